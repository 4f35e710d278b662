/*
 * Caches a list of Location objects in static state. updateLocations replaces the list wholesale
 * and stamps the time that expired compares against CacheTime.LOCATIONS. Lookups by ID or by
 * system ID scan in list order and return the first match. The index-based getters fall back to a
 * new empty Location or LocationEntry instead of throwing.
 */
package com.dalrinex.base.locations.stores;

import com.dalrinex.base.core.CacheTime;
import com.dalrinex.base.locations.objects.Location;
import com.dalrinex.base.locations.objects.LocationEntry;

import java.util.ArrayList;

public class LocationsStore {
    private static final ArrayList<Location> locationList = new ArrayList<>();
    private static long lastUpdate = 0;

    public static boolean expired() {
        return (System.currentTimeMillis() - lastUpdate) >= CacheTime.LOCATIONS;
    }

    /**
     * Returns the list position of the first Location with the given ID, or -1 when none matches.
     * For example, IDs 5, 9, 9 searched for 9 give 1.
     */
    public static int findLocationIndexForID(int id) {
        int index = -1;
        for (int i = 0; i < locationList.size(); i++) {
            if(locationList.get(i).getID() == id){
                index = i;
                break;
            }
        }
        return index;
    }

    public static Location findLocationForID(int id) {
        for (int i = 0; i < locationList.size(); i++) {
            if(locationList.get(i).getID() == id){
                return locationList.get(i);
            }
        }
        // A miss gives a new empty Location rather than null, so callers can't tell a miss from a
        // real match by a null check.
        return new Location();
    }

    public static Location findLocationForSystemID(int systemID) {
        for (int i = 0; i < locationList.size(); i++) {
            if(locationList.get(i).getSystemID() == systemID){
                return locationList.get(i);
            }
        }
        return new Location();
    }

    public static int getCount() {
        return locationList.size();
    }

    /**
     * The entry index must lie between 0 and the entry count minus one, otherwise a new empty
     * LocationEntry is returned. getLocation runs up to three times here, and for an in-range
     * location index each call returns the same list element.
     */
    public static LocationEntry getEntry(int indexLocation, int indexEntry) {
        if (getLocation(indexLocation) != null && getLocation(indexLocation).getEntryCount() > indexEntry && indexEntry >= 0) {
            return getLocation(indexLocation).getEntry(indexEntry);
        } else {
            return new LocationEntry();
        }
    }

    /**
     * When the location index is past the end, the count comes from a new empty Location.
     */
    public static int getEntryCount(int indexLocation) {
        return getLocation(indexLocation).getEntryCount();
    }

    public static Location getLocation(int index) {
        if (locationList.size() > index) {
            return locationList.get(index);
        } else {
            return new Location();
        }
    }

    /**
     * Clears the list before copying in the new one and only then refreshes the stamp, so expired
     * reflects the time of this replacement.
     */
    public static void updateLocations(ArrayList<Location> locations) {
        locationList.clear();
        locationList.addAll(locations);
        lastUpdate = System.currentTimeMillis();
    }
}
