/*
 * Holds a quick sign-in user's name, which is empty until set.
 */
package com.dalrinex.base.welcome.objects;

public class QuickSignInUser {
    private String name = "";

    public String getName() {
        return name;
    }
}
