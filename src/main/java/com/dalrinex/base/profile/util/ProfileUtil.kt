/*
 * Shows a one-button profile error alert; a null context shows nothing, and the OK button has no
 * listener, so it only closes the alert.
 */
package com.dalrinex.base.profile.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.dalrinex.base.R

class ProfileUtil {
    fun getProfileErrorDialog(context: Context?) {
        if (context != null) {
            AlertDialog.Builder(context)
                    .setMessage(R.string.profile_error)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
        }
    }
}
