/*
 * Holds a state's code and name; toString, the spinner row text, gives the name.
 */
package com.dalrinex.base.core.objects;

public class State {
    public String code = "";
    public String name = "";

    @Override
    public String toString() {
        return name;
    }
}
