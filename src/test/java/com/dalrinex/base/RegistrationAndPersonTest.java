/*
 * Parses Registration and InvolvementPerson from JSON with the app's Gson and checks their derived
 * text and clean-up methods. The Registration tests cover key spelling, the round trip back to
 * JSON and the open window. The person tests run one full fixture and some sparse records through
 * the name, detail and address strings, the contact lookups, the clear-empty methods and validity.
 */
package com.dalrinex.base;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.dalrinex.base.core.helpers.GsonHelper;
import com.dalrinex.base.involvement.objects.InvolvementPerson;
import com.dalrinex.base.people.objects.Contact;
import com.dalrinex.base.registrations.objects.Registration;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.*;
import java.util.regex.Pattern;

/** Registration and InvolvementPerson as the app's Gson reads them. */
public class RegistrationAndPersonTest {
    /**
     * Beside the valid entries, the fixture holds decoys for each lookup: contacts where only the
     * type or only the label matches, an address with an empty state, and empty family and
     * relative names.
     */
    private static final String ANN = "{first:'Ann',last:'Lee',suffix:'Jr',gender:'F',age:42,deceased:1,primaryAddress:'Family',"
            + "addresses:{Family:{address:'1 Main',city:'Town',state:'TX',zip:'75001'},Personal:{address:'2 Oak',state:''}},"
            + "emailPhone:[{type:2,label:'Cell',info:'x'},{type:1,label:'EMail1',info:'y'},{type:1,label:'Cell',info:'555'},{type:1,label:'Work',info:'666'},"
            + "{type:1,label:'Home',info:'777'},{type:2,label:'EMail1',info:'a@b'},{type:2,label:'EMail2',info:''}],"
            + "family:{a:{name:'Bo'},b:{name:''}},relatives:[{familyName:'Li'},{familyName:''},{}]}";

    private static List<InvolvementPerson> people(String... json) {
        return TestData.fromJson("[" + String.join(",", json) + "]", InvolvementPerson[].class);
    }

    @Test
    public void registrationReadsPascalOrCamelKeys() {
        String pascal = "{OrgId:5,RegEnd:'2030-03-04T10:00:00',RegStart:'2020-01-02T09:30:00',UseRegisterLink2:true,"
                + "Name:'Camp',MoreInfo:'m',Category:'c',PublicSortOrder:'p',Description:'d'}";
        // The lookbehind matches only a capital right after { or a comma, which here is the start
        // of each key, so OrgId becomes orgId while quoted values stay as they are.
        String camel = Pattern.compile("(?<=[{,])[A-Z]").matcher(pascal).replaceAll(m -> m.group().toLowerCase());
        for (Registration r : TestData.fromJson("[" + pascal + "," + camel + "]", Registration[].class)) {
            // Both spellings must read into the same object, and that object writes the PascalCase
            // keys back out.
            assertEquals(JsonParser.parseString(pascal), GsonHelper.create().toJsonTree(r));
        }
    }

    @Test
    public void registrationIsOpenOnlyInsideItsBounds() {
        List<String> got = new ArrayList<>();
        String json = "[{},{RegEnd:'2020-01-02'},{RegStart:'2999-01-02'},{RegEnd:'2999-01-02'},{RegStart:'2020-01-02'},{RegStart:'2020-01-02',RegEnd:'2999-03-04'},"
                + "{RegStart:'2020-01-02',RegEnd:'2020-03-04'},{RegStart:'2999-01-02',RegEnd:'2999-03-04'}]";
        // Appends a midnight time to each date that ends in a digit followed by a quote, giving
        // the full timestamp form the first test uses.
        for (Registration r : TestData.fromJson(json.replaceAll("(\\d)'", "$1T00:00:00'"), Registration[].class)) {
            got.add(r.getTimeExplanation() + " " + r.canRegister());
        }
        // No bounds means open now. A single bound shows Until or Starts and is open only if the
        // end is still ahead or the start has already passed. Two bounds show a range and are open
        // only when the present lies between them. Dates appear as month/day/year without leading
        // zeros.
        assertEquals(asList("Registration: Now true", "Registration: Until 1/2/2020 false", "Registration: Starts 1/2/2999 false",
                "Registration: Until 1/2/2999 true", "Registration: Starts 1/2/2020 true",
                "Registration: 1/2/2020 - 3/4/2999 true", "Registration: 1/2/2020 - 3/4/2020 false", "Registration: 1/2/2999 - 3/4/2999 false"), got);
    }

    private static List<String> describe(List<InvolvementPerson> people) {
        List<String> got = new ArrayList<>();
        for (InvolvementPerson p : people) got.add(p.getFullName() + "|" + p.getGenderAgeDeceased() + "|" + p.getPrimaryAddress() + "|" + p.getNonPrimaryAddress());
        return got;
    }

    @Test
    public void personShowsNameDetailsPhoneAndAddresses() {
        List<InvolvementPerson> ann = people(ANN);
        // The suffix follows the full name after a comma, and the details join gender, age and a
        // Deceased marker. The primary address spans two lines, and the other address leaves out
        // its empty state.
        assertEquals(asList("Ann Lee, Jr|F, 42, Deceased|1 Main\nTown, TX 75001|2 Oak"), describe(ann));
    }

    @Test
    public void missingPartsAreLeftOutAndOtherAddressPairsFamilyAndPersonal() {
        // A missing age, suffix or address part leaves no separator behind. A primary address that
        // is not in the map gives an empty string, and a Work primary has no other address even
        // though Family exists.
        assertEquals(asList("Bo Li|M||Town", "Cy Li|M, 30|1|", " ||2|"), describe(people(
                "{first:'Bo',last:'Li',gender:'M',suffix:null,primaryAddress:'Personal',addresses:{Family:{city:'Town'}}}",
                "{first:'Cy',last:'Li',gender:'M',age:30,primaryAddress:'Family',addresses:{Family:{zip:'1'}}}",
                "{primaryAddress:'Work',addresses:{Family:{zip:'1'},Work:{zip:'2'}}}")));
    }

    @Test
    public void contactsAreFoundByTypeAndLabelElseEmpty() {
        List<InvolvementPerson> p = people(ANN, "{}");
        for (InvolvementPerson q : p) {
            // Phones must be type 1 and emails type 2, so the type-2 Cell and type-1 EMail1
            // entries are passed over. A person with no contacts gets empty info, not null.
            assertEquals(q == p.get(0) ? "555 666 777 a@b " : "    ",
                    q.getCellPhone().info + " " + q.getWorkPhone().info + " " + q.getHomePhone().info + " " + q.getPrimaryEmail().info + " " + q.getAltEmail().info);
        }
    }

    @Test
    public void clearEmptyDropsEmptyEntriesAndSkipsMissingLists() {
        List<InvolvementPerson> p = people(ANN, "{addresses:null,emailPhone:null,family:null,relatives:null}");
        for (InvolvementPerson q : p) {
            q.clearEmptyAddresses();
            q.clearEmptyEmailPhone();
            q.clearEmptyFamilyMembers();
            q.clearEmptyRelatives();
        }
        InvolvementPerson ann = p.get(0);
        String infos = "";
        for (Contact c : ann.emailPhone) infos += c.info + " ";
        // Only the Family address, six of the seven contacts and one family member remain.
        assertEquals("[Family] x y 555 666 777 a@b [a]", ann.addresses.keySet() + " " + infos + ann.family.keySet());
        // Of the relatives, the one with an empty name is dropped, while the one with no name is
        // kept with a null name.
        assertEquals("2 Li null", ann.relatives.size() + " " + ann.relatives.get(0).getFamilyName() + " " + ann.relatives.get(1).getFamilyName());
        // Null lists are skipped, so the clear methods do not throw and the address count is 0.
        assertEquals(0, p.get(1).getAddressCount());
    }

    @Test
    public void personIsValidUntilInvalidated() {
        InvolvementPerson ann = people(ANN).get(0);
        assertTrue(ann.isValid());
        ann.invalidate();
        assertFalse(ann.isValid());
    }
}
