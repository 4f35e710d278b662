/*
 * Keeps one EventList per string key in a shared static map, and every method is synchronized on
 * the class so lookups, updates and clears don't interleave. updateEvents creates the entry on
 * first use, and later calls for the same key feed the existing list.
 */
package com.dalrinex.base.events.stores;

import com.dalrinex.base.events.interfaces.EventInterface;
import com.dalrinex.base.events.objects.EventList;

import java.util.ArrayList;
import java.util.HashMap;

public class EventStore {
    private static final HashMap<String, EventList> eventList = new HashMap<>();

    public static synchronized void clear(String id) {
        if (eventList.containsKey(id)) {
            eventList.get(id).clear();
        }
    }

    public static synchronized void clearAll() {
        eventList.clear();
    }

    public static synchronized EventList getEventList(String id) {
        if (EventStore.eventList.containsKey(id)) {
            return EventStore.eventList.get(id);
        } else {
            // The fresh list isn't put in the map, so anything added to it is lost; only
            // updateEvents creates stored entries.
            return new EventList();
        }
    }

    public static synchronized void updateEvents(String calendarIDs, ArrayList<? extends EventInterface> types) {
        if (eventList.containsKey(calendarIDs)) {
            eventList.get(calendarIDs).updateEvents(types);
        } else {
            EventList newEventList = new EventList();
            newEventList.updateEvents(types);
            eventList.put(calendarIDs, newEventList);
        }
    }
}
