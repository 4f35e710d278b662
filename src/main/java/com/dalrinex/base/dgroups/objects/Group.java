/*
 * Exposes a private id through getId; nothing here sets it.
 */
package com.dalrinex.base.dgroups.objects;

public class Group {
    private int id;

    public int getId() {
        return id;
    }
}
