/*
 * A single shared listener that cancels the clicked dialog; a null dialog is ignored.
 */
package com.dalrinex.base.sermon

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.cancel()
    }
}
