/*
 * An id and a description; toString returns the description, and the no-argument constructor
 * leaves the id at 0.
 */
package com.dalrinex.base.core.objects;

public class EnvelopeOption {
    public int id;
    public String description = "";

    public EnvelopeOption() {
    }

    public EnvelopeOption(int id, String description) {
        this.id = id;
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
