package com.dalrinex.base.core.objects;

public class Campus {
    public int id;
    public String name = "";

    @Override
    public String toString() {
        return name;
    }
}
