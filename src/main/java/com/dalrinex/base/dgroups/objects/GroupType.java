package com.dalrinex.base.dgroups.objects;

public class GroupType {
    private int id;
}
