/*
 * Holds a campus name, which toString returns for text display.
 */
package com.dalrinex.base.core.objects;

public class Campus {
    public String name = "";

    @Override
    public String toString() {
        return name;
    }
}
