package com.dalrinex.base.core.helpers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeHelper {

    // e.g. "March 5, 2024"; a new format each call, since SimpleDateFormat is not thread-safe
    fun getLongDate(date: Date): String {
        return SimpleDateFormat("MMMM d, yyyy", Locale.US).format(date)
    }

    // e.g. "3/5/2024"
    fun getShortDate(date: Date): String {
        return SimpleDateFormat("M/d/yyyy", Locale.US).format(date)
    }
}
