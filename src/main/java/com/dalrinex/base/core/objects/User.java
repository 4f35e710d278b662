package com.dalrinex.base.core.objects;

/**
 * The signed-in user, as the server sends it.
 */
public class User {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
