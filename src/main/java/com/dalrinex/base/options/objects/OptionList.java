/*
 * Holds a titled, ordered list of OptionItems. getItem returns one shared empty OptionItem for an
 * index at or past the end instead of throwing, and the divider shows only when divider equals 1.
 */
package com.dalrinex.base.options.objects;

import java.util.ArrayList;

public class OptionList {
    private String title = "";
    private int divider = 1;
    private ArrayList<OptionItem> items = new ArrayList<>();

    private static final OptionItem emptyItem = new OptionItem();

    public String getTitle() {
        return title;
    }

    public boolean useDivider() {
        return divider == 1;
    }

    public int count(){
        return items.size();
    }

    public OptionItem getItem(int index){
        if(items.size() > index)
            return items.get(index);
        else
            return emptyItem;
    }
}
