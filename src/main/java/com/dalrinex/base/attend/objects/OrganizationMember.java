package com.dalrinex.base.attend.objects;

public class OrganizationMember {
    public int peopleID;
    public String name = "";
}
