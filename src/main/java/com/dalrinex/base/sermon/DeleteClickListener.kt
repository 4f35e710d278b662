/*
 * Deletes the fragment's notes by running FreeFormSaveRunnable with null notes, which selects the
 * delete request. The field is emptied only after the loader reports success. On failure a warning
 * snackbar shows the general server error and the text stays.
 */
package com.dalrinex.base.sermon

import android.content.DialogInterface
import com.dalrinex.base.R
import com.dalrinex.base.core.helpers.SnackBarHelper
import com.dalrinex.base.core.loaders.LoaderListener
import com.dalrinex.base.core.loaders.LoaderRunnable
import com.dalrinex.base.sermon.runnables.FreeFormSaveRunnable

// Delete of the delete dialog: deletes the notes on the server and empties the field
class DeleteClickListener(private val fragment: SermonFreeFormNotesFragment) : DialogInterface.OnClickListener, LoaderListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        FreeFormSaveRunnable(fragment.notesID, null).execute(this)
    }

    override fun onLoaderSuccess(runnable: LoaderRunnable?) {
        fragment.sermonEntriesET?.setText("")
    }

    override fun onLoaderFailed(runnable: LoaderRunnable?) {
        SnackBarHelper.showWarning(fragment.view, fragment.getString(R.string.general_server_error), false)
    }
}
