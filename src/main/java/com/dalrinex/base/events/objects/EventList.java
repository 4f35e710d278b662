/*
 * Holds an ordered list of EventInterface items read by index. updateEvents swaps in new contents,
 * and getEvent throws for an index outside 0 to count() - 1.
 */
package com.dalrinex.base.events.objects;

import com.dalrinex.base.events.interfaces.EventInterface;

import java.util.ArrayList;

public class EventList {
    private final ArrayList<EventInterface> events = new ArrayList<>();

    public void clear() {
        events.clear();
    }

    public int count() {
        return events.size();
    }

    public EventInterface getEvent(int index) {
        return events.get(index);
    }

    /**
     * Replaces the held events with a copy of the given ones.
     */
    public void updateEvents(ArrayList<? extends EventInterface> list) {
        events.clear();
        events.addAll(list);
    }
}
