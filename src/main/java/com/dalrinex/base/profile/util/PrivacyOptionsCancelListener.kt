/*
 * A dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.dalrinex.base.profile.util

import android.content.DialogInterface

class PrivacyOptionsCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
