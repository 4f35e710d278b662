/*
 * Exposes a family name, which is null until the private field is assigned.
 */
package com.dalrinex.base.involvement.objects;

public class InvolvementRelative {
    private String familyName;

    public String getFamilyName() {
        return familyName;
    }
}
