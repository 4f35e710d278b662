package com.dalrinex.base.dgroups.objects;

public class Course {
    private int id;
    private String title = "";

    public String getTitle() {
        return title;
    }
}
