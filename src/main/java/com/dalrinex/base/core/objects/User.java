package com.dalrinex.base.core.objects;

/**
 * The signed-in user, as the server sends it.
 */
public class User {
    private String name;

    public String getName() {
        return name;
    }
}
