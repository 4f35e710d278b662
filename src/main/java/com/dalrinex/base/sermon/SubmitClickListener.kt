/*
 * Sends the notes field's current text through FreeFormSaveRunnable and reports the outcome in a
 * snackbar. Success also clears the fragment's changed flag, and failure leaves it set.
 * SaveClickListener reuses save and this success handling.
 */
package com.dalrinex.base.sermon

import android.view.View
import com.dalrinex.base.R
import com.dalrinex.base.core.helpers.SnackBarHelper
import com.dalrinex.base.core.loaders.LoaderListener
import com.dalrinex.base.core.loaders.LoaderRunnable
import com.dalrinex.base.sermon.runnables.FreeFormSaveRunnable

// The submit image: saves the typed notes to the server
open class SubmitClickListener(protected val fragment: SermonFreeFormNotesFragment) : View.OnClickListener, LoaderListener {

    override fun onClick(v: View?) {
        save()
    }

    fun save() {
        // toString never returns null here, so this always takes the save request and never the
        // delete one.
        FreeFormSaveRunnable(fragment.notesID, fragment.sermonEntriesET?.text.toString()).execute(this)
    }

    override fun onLoaderSuccess(runnable: LoaderRunnable?) {
        fragment.noteHasBeenChanged = false
        SnackBarHelper.showNotification(fragment.view, fragment.getString(R.string.sermonnotes_saved), false)
    }

    override fun onLoaderFailed(runnable: LoaderRunnable?) {
        SnackBarHelper.showWarning(fragment.view, fragment.getString(R.string.general_server_error), false)
    }
}
