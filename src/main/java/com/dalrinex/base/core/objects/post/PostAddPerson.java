package com.dalrinex.base.core.objects.post;

import java.util.Date;

/**
 * A new person as posted to the server. A familyID of 0 starts a new family, which sends the address fields.
 */
public class PostAddPerson {
    public int familyID;
    public String firstName;
    public String goesBy;
    public String lastName;
    public String cellPhone;
    public String eMail;
    public int genderID;
    public int maritalStatusID;
    public Date birthday;
    public String homePhone;
    public String address;
    public String address2;
    public String city;
    public String state;
    public String zipcode;
    public String country;
    public int visitMeeting;
}
