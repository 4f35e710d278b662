package com.dalrinex.base.dgroups.objects;

public class Resource {
    private int id;
}
