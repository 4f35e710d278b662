/*
 * Holds an id, a system id and an ordered entry list read by index; getEntry throws for an index
 * outside 0 to getEntryCount() - 1.
 */
package com.dalrinex.base.locations.objects;

import java.util.ArrayList;

public class Location {
    private int id;
    private int systemID;
    private ArrayList<LocationEntry> entries = new ArrayList<>();

    public int getID() {
        return id;
    }

    public int getSystemID() {
        return systemID;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public LocationEntry getEntry(int index) {
        return entries.get(index);
    }
}
