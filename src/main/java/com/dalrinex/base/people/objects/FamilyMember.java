/*
 * Holds a family member's name, which is empty until set.
 */
package com.dalrinex.base.people.objects;

public class FamilyMember {
    public String name = "";
}
