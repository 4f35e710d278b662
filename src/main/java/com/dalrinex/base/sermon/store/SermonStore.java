/*
 * Keeps the free-form notes and the sermon details in static fields shared by every caller.
 * FreeFormRunnable sets both from a reply, and FreeFormSaveRunnable overwrites the notes. Both are
 * null until first set.
 */
package com.dalrinex.base.sermon.store;

import com.dalrinex.base.sermon.objects.SermonDetails;

/**
 * The free-form notes on screen and the details of their sermon.
 */
public class SermonStore {
    private static String freeFormNotes;
    private static SermonDetails details;

    public static String getFreeFormNotes() {
        return freeFormNotes;
    }

    public static void setFreeFormNotes(String notes) {
        freeFormNotes = notes;
    }

    public static SermonDetails getDetails() {
        return details;
    }

    public static void setDetails(SermonDetails sermonDetails) {
        details = sermonDetails;
    }
}
