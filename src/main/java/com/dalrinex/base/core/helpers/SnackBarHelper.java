/*
 * Shows Snackbars on a view: plain ones, and coloured ones whose text turns white and may have a
 * start icon. Warnings are the coloured kind, with a fixed colour and no icon.
 */
package com.dalrinex.base.core.helpers;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages at the bottom of the screen. The boolean asks for the long duration. A null view
 * shows nothing.
 */
public class SnackBarHelper {
    /**
     * Background for warnings, an ARGB int like those in Common.
     */
    private final static int COLOR_WARNING = 0xFFE65100;

    public static void showWarning(View view, String message, boolean longDuration) {
        showNotificationWithColorAndDrawable(view, message, longDuration, COLOR_WARNING, 0);
    }

    public static void showNotification(View view, String message, boolean longDuration) {
        if (view != null) {
            make(view, message, longDuration).show();
        }
    }

    public static void showNotificationWithColorAndDrawable(View view, String message, boolean longDuration, int color, int drawable) {
        if (view != null) {
            Snackbar snackbar = make(view, message, longDuration);
            snackbar.getView().setBackgroundColor(color);
            // The message's TextView is found by the Material library's own id, so the colour and
            // the icon reach the text.
            TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            text.setTextColor(0xFFFFFFFF);
            // Drawable 0 shows no icon; any other drawable sits before the text.
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0);
            snackbar.show();
        }
    }

    /**
     * Maps the boolean to LENGTH_LONG or LENGTH_SHORT.
     */
    private static Snackbar make(View view, String message, boolean longDuration) {
        return Snackbar.make(view, message, longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
    }
}
