/*
 * Exposes a private title through getTitle; nothing in the class sets it.
 */
package com.dalrinex.base.dgroups.objects;

public class Course {
    private String title = "";

    public String getTitle() {
        return title;
    }
}
