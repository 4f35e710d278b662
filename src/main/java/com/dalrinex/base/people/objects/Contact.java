package com.dalrinex.base.people.objects;

/**
 * A phone number or e-mail address; type 1 is a phone, 2 an e-mail.
 */
public class Contact {
    public int type;
    public String label = "";
    public String info = "";
}
