/*
 * A country whose toString returns its description, the spinner's row text.
 */
package com.dalrinex.base.core.objects;

public class Country {
    public String description = "";

    @Override
    public String toString() {
        return description;
    }
}
