/*
 * Carries one option entry and builds a fresh Action from all nine fields on each getAction call.
 * The direct, payments and onepage integers act as flags that read true only for exactly 1, so 0,
 * 2 or a negative value all mean false.
 */
package com.dalrinex.base.options.objects;

import com.dalrinex.base.hero.objects.Action;

public class OptionItem {
    private String origin = "";
    private String title;
    private int type;
    private int option;
    private int item;
    private String data;
    private int direct;
    private int payments;
    private int onepage;

    public Action getAction()
    {
        return new Action(origin, title, type, option, item, data, direct, payments, onepage);
    }

    public String getData() {
        return data;
    }

    public int getItem() {
        return item;
    }

    public int getOption() {
        return option;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean hasPayments() { return payments == 1; }

    public boolean isDirect() {
        return direct == 1;
    }

    public boolean useOnepage() { return onepage == 1; }
}
