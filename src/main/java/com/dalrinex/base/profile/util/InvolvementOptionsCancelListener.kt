/*
 * Dismisses the dialog that reports the cancel, and does nothing else.
 */
package com.dalrinex.base.profile.util

import android.content.DialogInterface

class InvolvementOptionsCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
