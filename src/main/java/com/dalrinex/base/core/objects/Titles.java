/*
 * Holds one title, which toString returns as the spinner row text.
 */
package com.dalrinex.base.core.objects;

public class Titles {
    public String title = "";

    @Override
    public String toString() {
        return title;
    }
}
