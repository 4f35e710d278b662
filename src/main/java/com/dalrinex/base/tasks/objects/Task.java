package com.dalrinex.base.tasks.objects;

public class Task {
    public int id;
    // 0 pending, 1 active, 2 delegated, 3 completed
    public int type;
}
