/*
 * Holds one person's details: name parts, gender, age, status, picture data, keyed addresses and
 * family members, a list of contacts and a list of relatives. Contact lookups scan emailPhone for
 * the first entry with a matching type number and label, and return a new empty Contact when none
 * matches. The clearEmpty methods prune blank entries in place and keep the order of what remains.
 * removeWorkandHomePhone drops two contact kinds the same way. lastUpdated is set at construction
 * and zeroed by invalidate, and isValid checks it against CacheTime.PERSON.
 */
package com.dalrinex.base.involvement.objects;

import com.dalrinex.base.core.CacheTime;
import com.dalrinex.base.people.objects.Address;
import com.dalrinex.base.people.objects.Contact;
import com.dalrinex.base.people.objects.FamilyMember;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class InvolvementPerson {
    private String birthday;
    public LinkedHashMap<String, Address> addresses = new LinkedHashMap<>();
    public ArrayList<Contact> emailPhone = new ArrayList<>();

    public LinkedHashMap<String, FamilyMember> family = new LinkedHashMap<>();
    public ArrayList<InvolvementRelative> relatives = new ArrayList<>();

    public ArrayList<String> statusFlags = new ArrayList<>();
    private int id = 0;
    private int familyID = 0;

    /**
     * Marked transient, so Java serialization skips it; it starts at the construction time set in
     * the constructor.
     */
    private transient long lastUpdated = 0;
    private String first = "";
    private String last = "";
    private String suffix = "";

    private String gender = "";
    private int age = 0;
    private int deceased = 0;
    private int status;
    private String statusText;

    private int pictureX;
    private int pictureY;

    private byte[] pictureBytes;
    private String picture = "";
    private String pictureUrl = "";
    /**
     * Key into addresses naming the primary entry. getPrimaryAddress looks it up directly, while
     * getNonPrimaryAddress only acts on the keys Family and Personal.
     */
    private String primaryAddress = "";

    /**
     * Stamping the creation time means a new object counts as fresh for isValid until
     * CacheTime.PERSON has elapsed.
     */
    public InvolvementPerson() {
        this.lastUpdated = System.currentTimeMillis();
    }

    public ArrayList<String> getStatusFlags() {
        return statusFlags;
    }

    public void setStatusFlags(ArrayList<String> statusFlags) {
        this.statusFlags = statusFlags;
    }

    public int getAddressCount() {
        return addresses != null ? addresses.size() : 0;
    }

    /**
     * Rebuilds the contact list in place, so other holders of the same emailPhone reference see
     * the change. Only type 1 entries labeled Work or Home are dropped; a type 1 Cell entry, for
     * example, is kept.
     */
    public void removeWorkandHomePhone() {
        ArrayList<Contact> temp = new ArrayList<>();
        for (Contact contact : emailPhone) {
            if ((contact.type == 1 && contact.label.equals("Work")) || (contact.type == 1 && contact.label.equals("Home"))) {
                // Work and home phone numbers are dropped
            } else {
                temp.add(contact);
            }
        }
        emailPhone.clear();
        emailPhone.addAll(temp);
    }

    /**
     * Keeps the contacts whose info is non-empty, in their original order, and leaves a null
     * emailPhone untouched. Clearing and refilling the same list keeps existing references to it
     * valid.
     */
    public void clearEmptyEmailPhone() {
        ArrayList<Contact> contacts = new ArrayList<>();
        if (emailPhone != null) {
            for (Contact contact : emailPhone) {
                if (!contact.info.isEmpty()) {
                    contacts.add(contact);
                }
            }
            emailPhone.clear();
            emailPhone.addAll(contacts);
        }
    }


    /**
     * Returns the first type 2 contact labeled EMail2; on a miss it returns an empty Contact, so
     * callers get an object rather than null.
     */
    public Contact getAltEmail() {
        for (Contact contact : emailPhone) {
            if (contact.type == 2 && contact.label.equals("EMail2")) {
                return contact;
            }
        }
        return new Contact();
    }

    public Contact getCellPhone() {
        for (Contact contact : emailPhone) {
            if (contact.type == 1 && contact.label.equals("Cell")) {
                return contact;
            }
        }
        return new Contact();
    }

    public Contact getWorkPhone() {
        for (Contact contact : emailPhone) {
            if (contact.type == 1 && contact.label.equals("Work")) {
                return contact;
            }
        }
        return new Contact();
    }

    public Contact getHomePhone() {
        for (Contact contact : emailPhone) {
            if (contact.type == 1 && contact.label.equals("Home")) {
                return contact;
            }
        }
        return new Contact();
    }

    public String getBirthday() {
        return birthday;
    }

    public int getFamilyID() {
        return familyID;
    }

    public String getFirst() {
        return first;
    }

    public String getLast() {
        return last;
    }

    /**
     * Example: first Ann, last Lee and suffix Jr give Ann Lee, Jr; a null or empty suffix gives
     * Ann Lee.
     */
    public String getFullName() {
        String formattedSuffix = "";
        if (suffix != null && suffix.length() > 0) {
            formattedSuffix = ", " + suffix;
        }
        return first + " " + last + formattedSuffix;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Example: gender F, age 42 and deceased 1 give F, 42, Deceased. Age 0 omits the age, giving F
     * or F, Deceased. Any positive deceased value counts.
     */
    public String getGenderAgeDeceased() {
        String tmp = "";
        if (age == 0) {
            tmp = gender;
        } else {
            tmp = gender + ", " + age;
        }
        if (deceased > 0) {
            tmp = tmp + ", Deceased";
        }
        return tmp;
    }

    public String getGenderAgeShort() {
        if (age == 0) {
            return gender;
        } else {
            return gender + ", " + age;
        }
    }

    /**
     * Age 0 is treated as unset and yields an empty string; any other age comes back as its
     * digits, so 7 gives 7.
     */
    public String getAgeShort() {
        if (age == 0) {
            return "";
        } else {
            return "" + age;
        }
    }

    public int getID() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public byte[] getPictureBytes() {
        return pictureBytes;
    }

    public void setPictureBytes(byte[] b) {
        pictureBytes = b;
    }

    public int getPictureX() {
        return pictureX;
    }

    public int getPictureY() {
        return pictureY;
    }

    /**
     * Keeps only the addresses whose state is non-empty. The LinkedHashMap keeps the remaining
     * entries in their original key order.
     */
    public void clearEmptyAddresses() {
        LinkedHashMap<String, Address> tempAddresses = new LinkedHashMap<>();
        if (addresses != null) {
            for (Map.Entry<String, Address> entry : addresses.entrySet()) {
                if (!entry.getValue().getState().isEmpty()) {

                    tempAddresses.put(entry.getKey(), entry.getValue());
                }
            }
            addresses.clear();
            addresses.putAll(tempAddresses);
        }
    }

    /**
     * Formats the address stored under the primaryAddress key. A null map, a null key or a missing
     * key gives an empty string, and a NullPointerException raised while formatting is also turned
     * into an empty string.
     */
    public String getPrimaryAddress() {
        try {
            if (addresses != null && primaryAddress != null) {
                if (addresses.containsKey(primaryAddress)) {
                    return addresses.get(primaryAddress).getFormatted();
                }
            }
        } catch (NullPointerException npe) {

        }
        return "";
    }

    /**
     * Returns the other of the two known keys: a primary of Family gives the Personal address, and
     * a primary of Personal gives the Family one. Any other primary key yields an empty string.
     * When the opposite entry is absent, get returns null, and the resulting NullPointerException
     * is caught and turned into an empty string.
     */
    public String getNonPrimaryAddress() {
        try {
            if (addresses != null && primaryAddress != null) {
                if (primaryAddress.equals("Family")) {
                    return addresses.get("Personal").getFormatted();
                } else if (primaryAddress.equals("Personal")) {
                    return addresses.get("Family").getFormatted();
                }
            }
        } catch (NullPointerException npe) {

        }
        return "";
    }

    public Contact getPrimaryEmail() {
        for (Contact contact : emailPhone) {
            if (contact.type == 2 && contact.label.equals("EMail1")) {
                return contact;
            }
        }
        return new Contact();
    }

    public String getStatusText() {
        return statusText;
    }

    public boolean hasID() {
        return id > 0;
    }

    public boolean hasPicture() {
        return pictureBytes != null;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void invalidate() {
        lastUpdated = 0;
    }

    public boolean isDeceased() {
        return deceased > 0;
    }

    /**
     * Valid for one hour; invalidate() sets the stamp to 0 so this turns false.
     */
    public boolean isValid() {
        return (System.currentTimeMillis() - this.lastUpdated) < CacheTime.PERSON;
    }

    /**
     * Drops the family entries with an empty name and keeps the remaining keys in their original
     * order.
     */
    public void clearEmptyFamilyMembers() {
        LinkedHashMap<String, FamilyMember> tempMembers = new LinkedHashMap<>();
        if (family != null) {
            for (Map.Entry<String, FamilyMember> familyMember : family.entrySet()) {
                if (!familyMember.getValue().name.isEmpty()) {
                    tempMembers.put(familyMember.getKey(), familyMember.getValue());
                }
            }
            family.clear();
            family.putAll(tempMembers);
        }
    }


    public void clearEmptyRelatives() {
        ArrayList<InvolvementRelative> tempRelatives = new ArrayList<>();
        if (relatives != null) {
            for (InvolvementRelative relative : relatives) {
                // Keeps relatives whose family name is null or non-empty, so only those with an
                // empty family name are dropped.
                if (relative.getFamilyName() == null || (!(relative.getFamilyName() != null && relative.getFamilyName().isEmpty()))) {
                    tempRelatives.add(relative);
                }
            }
            relatives.clear();
            relatives.addAll(tempRelatives);
        }
    }
}
