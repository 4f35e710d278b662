/*
 * Holds one action's fields, most of them private and unread here; only type and hash have
 * getters.
 */
package com.dalrinex.base.hero.objects;

/**
 * Same fields as OptionItem, plus the hash it is looked up by.
 */
public class Action {
    private String origin = "";
    private String title;
    private int type;
    private int option;
    private int item;
    private String data;
    private int direct;
    private int payments;
    private int onepage;
    /**
     * Neither constructor sets hash, so both leave it at its initial value.
     */
    private String hash = "";

    /**
     * Leaves every field at its default: the numbers at 0, and title and data null.
     */
    public Action() {
    }

    public Action(String origin, String title, int type, int option, int item, String data, int direct, int payments, int onepage) {
        this.origin = origin;
        this.title = title;
        this.type = type;
        this.option = option;
        this.item = item;
        this.data = data;
        this.direct = direct;
        this.payments = payments;
        this.onepage = onepage;
    }

    public String getHash() {
        return hash;
    }

    public int getType() {
        return type;
    }
}
