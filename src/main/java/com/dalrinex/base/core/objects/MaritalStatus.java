/*
 * A status whose id is the spinner item id and whose description is the row text.
 */
package com.dalrinex.base.core.objects;

public class MaritalStatus {
    public int id;
    public String description = "";

    @Override
    public String toString() {
        return description;
    }
}
