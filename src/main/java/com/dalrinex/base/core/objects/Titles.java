package com.dalrinex.base.core.objects;

public class Titles {
    public int id;
    public String title = "";

    @Override
    public String toString() {
        return title;
    }
}
