package com.dalrinex.base.core.stores;

import com.dalrinex.base.core.CacheTime;
import com.dalrinex.base.core.objects.Campus;
import com.dalrinex.base.core.objects.Country;
import com.dalrinex.base.core.objects.EnvelopeOption;
import com.dalrinex.base.core.objects.Gender;
import com.dalrinex.base.core.objects.MaritalStatus;
import com.dalrinex.base.core.objects.State;
import com.dalrinex.base.core.objects.Titles;

import java.util.ArrayList;

/**
 * Process-wide lists. The references are final, and updates clear and refill them in place, so a
 * caller holding a list sees later replacements.
 */
public class SystemStore {

    // List of genders
    final public static ArrayList<Gender> genderList;
    // List of envelope options
    final public static ArrayList<EnvelopeOption> envelopeOptionList;
    // Keeps track of our campus list
    final public static ArrayList<Campus> campusesList;
    // Keeps track of marital status
    final public static ArrayList<MaritalStatus> maritalList;
    // Keeps track of our country list
    final public static ArrayList<Country> countryList;
    // Keeps track of our state/province list
    final public static ArrayList<State> stateList;
    // Keeps track of our titles list
    final public static ArrayList<Titles> titlesList;
    // The last time that the data was pulled
    private static long updated = 0;
    // Static blocks to populate our default lists like gender and envelope options.
    static {
        // Gender and envelope lists are fixed here. The other lists stay empty until their update
        // method runs.
        genderList = new ArrayList<>();
        genderList.add(new Gender(0, "Not Specified"));
        genderList.add(new Gender(1, "Male"));
        genderList.add(new Gender(2, "Female"));
        // Envelope Options
        envelopeOptionList = new ArrayList<>();
        envelopeOptionList.add(new EnvelopeOption(0, "Not Specified"));
        envelopeOptionList.add(new EnvelopeOption(1, "Individual"));
        envelopeOptionList.add(new EnvelopeOption(2, "Joint"));
        // ID 9 sits at list index 3. getEnvelopeOption takes a list position, so
        // getEnvelopeOption(3) returns ID 9, and getEnvelopeOption(9) returns a blank option.
        envelopeOptionList.add(new EnvelopeOption(9, "None"));
        // Campuses
        campusesList = new ArrayList<>();
        // Keep track of the country list
        countryList = new ArrayList<>();
        // Keep track of our marital statuses
        maritalList = new ArrayList<>();
        // State list
        stateList = new ArrayList<>();
        // Titles list
        titlesList = new ArrayList<>();
    }

    /**
     * Check when the last time the system store was updated.
     *
     * @return TRUE if the system store is older than a week.
     */
    public static boolean expired() {
        // updated starts at 0, so this is true until the first update. Any single update resets
        // the timer for every list.
        return System.currentTimeMillis() - updated > CacheTime.SYSTEM;
    }

    public static EnvelopeOption getEnvelopeOption(int index) {
        // Only positions past the end fall back to a blank option, and a new blank one is created
        // on each miss.
        if (index >= envelopeOptionList.size()) {
            return new EnvelopeOption();
        } else {
            return envelopeOptionList.get(index);
        }
    }

    public static Gender getGender(int index) {
        if (index >= genderList.size()) {
            return new Gender();
        } else {
            return genderList.get(index);
        }
    }

    /**
     * Gets a marital status for the provided ID.
     *
     * @param maritalID The ID for the marital status.
     * @return The found marital ID. Returns a new {@link MaritalStatus} if not available.
     */
    public static MaritalStatus getMaritalStatus(int maritalID) {
        // Matches by id, not by position, and returns the first match.
        for (MaritalStatus status : SystemStore.maritalList) {
            if (status.id == maritalID)
                return status;
        }
        // Return a blank status
        return new MaritalStatus();
    }

    /**
     * Replaces the known campus list.
     *
     * @param campusList The list of {@link Campus}
     */
    public static void updateCampuses(ArrayList<Campus> campusList) {
        // Passing campusesList itself would clear it before copying and leave it empty. The same
        // holds for every update method in this class.
        campusesList.clear();
        campusesList.addAll(campusList);
        updated = System.currentTimeMillis();
    }

    /**
     * Replaces the known country list
     *
     * @param countryList The list of current countries.
     */
    public static void updateCountries(ArrayList<Country> countryList) {
        SystemStore.countryList.clear();
        SystemStore.countryList.addAll(countryList);
        updated = System.currentTimeMillis();
    }

    /**
     * Replaces all known maritalStatuses.
     *
     * @param maritalStatuses The list of maritalStatuses
     */
    public static void updateMaritalStatuses(ArrayList<MaritalStatus> maritalStatuses) {
        maritalList.clear();
        maritalList.addAll(maritalStatuses);
        updated = System.currentTimeMillis();
    }


    /**
     * Replaces all known state/provinces.
     *
     * @param states The list of states/provinces
     */
    public static void updateStates(ArrayList<State> states) {
        stateList.clear();
        stateList.addAll(states);
        updated = System.currentTimeMillis();

    }

    /**
     * Replaces all known titles.
     *
     * @param titles The list of titles.
     */
    public static void updateTitles(ArrayList<Titles> titles) {
        titlesList.clear();
        titlesList.addAll(titles);
        updated = System.currentTimeMillis();
    }

}
