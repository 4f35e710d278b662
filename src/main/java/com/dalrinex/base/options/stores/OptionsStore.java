/*
 * Keeps the current option lists in one static map that updateLists replaces as a whole and
 * getList reads, falling back to a shared empty list for unknown ids. Every method locks on the
 * class, so a reader never sees a half-replaced map.
 */
package com.dalrinex.base.options.stores;

import com.dalrinex.base.options.objects.OptionList;

import java.util.HashMap;

/**
 * Options Store
 * Holds the options lists, keyed by list id.
 */

public class OptionsStore {
    private static final HashMap<Integer, OptionList> optionLists = new HashMap<>();
    private static final OptionList emptyList = new OptionList();
    private static long lastUpdate = 0;

    public static synchronized void updateLists(HashMap<Integer, OptionList> optionSets){
        optionLists.clear();
        optionLists.putAll(optionSets);
        lastUpdate = System.currentTimeMillis();
    }

    public static synchronized OptionList getList(int id){
        if(optionLists.containsKey(id))
            return optionLists.get(id);
        else
            return emptyList;
    }

    public static synchronized boolean expired(){
        long now = System.currentTimeMillis();
        // 1000 * 60 * 15 is fifteen minutes in milliseconds; lastUpdate starts at 0, so this is
        // true until the first updateLists call.
        return (now - lastUpdate >= 1000 * 60 * 15);
    }
}
