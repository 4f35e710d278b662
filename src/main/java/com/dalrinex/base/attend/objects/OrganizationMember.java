/*
 * A member of the organization, known here only by a name.
 */
package com.dalrinex.base.attend.objects;

public class OrganizationMember {
    public String name = "";
}
