/*
 * Exposes a person's id and an absent flag, both read-only, neither set here.
 */
package com.dalrinex.base.dgroups.objects;

public class GroupMember {
    private int personID;
    private boolean absent;

    public int getPersonID() {
        return personID;
    }

    public boolean isAbsent() {
        return absent;
    }
}
