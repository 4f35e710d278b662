/*
 * An id and a description; toString gives the description, and the no-argument constructor leaves
 * the id at 0.
 */
package com.dalrinex.base.core.objects;

public class Gender {
    public int id;
    public String description = "";

    public Gender() {
    }

    public Gender(int id, String description) {
        this.id = id;
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
