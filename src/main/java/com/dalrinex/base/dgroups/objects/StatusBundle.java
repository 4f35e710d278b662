/*
 * Holds a list of GroupType; the getter returns the live list, not a copy.
 */
package com.dalrinex.base.dgroups.objects;

import java.util.ArrayList;

public class StatusBundle {
    private ArrayList<GroupType> groupTypeList = new ArrayList<>();

    public ArrayList<GroupType> getGroupTypeList() {
        return groupTypeList;
    }
}
