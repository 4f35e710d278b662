package com.dalrinex.base.sermon.objects;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SermonDetails {
    private String title;
    private String speaker;
    private Date date;

    public String getTitle() {
        return title;
    }

    public String getSpeaker() {
        return speaker;
    }

    /**
     * @return The date like "Dec 07, 2026 10:30 AM", or null when the sermon has none.
     */
    public String getDateFormatted() {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.US).format(date);
    }
}
