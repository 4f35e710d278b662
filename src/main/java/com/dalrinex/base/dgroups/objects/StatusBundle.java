package com.dalrinex.base.dgroups.objects;

import java.util.ArrayList;

public class StatusBundle {
    private ArrayList<GroupType> groupTypeList = new ArrayList<>();

    public ArrayList<GroupType> getGroupTypeList() {
        // JSON may hold null here; callers expect a list
        if (groupTypeList == null) {
            groupTypeList = new ArrayList<>();
        }
        return groupTypeList;
    }
}
