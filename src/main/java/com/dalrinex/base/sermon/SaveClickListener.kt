package com.dalrinex.base.sermon

import android.content.DialogInterface
import com.dalrinex.base.core.loaders.LoaderRunnable

// Save of the leave dialog: saves the notes, then leaves the screen
class SaveClickListener(fragment: SermonFreeFormNotesFragment) : SubmitClickListener(fragment), DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        save()
    }

    override fun onLoaderSuccess(runnable: LoaderRunnable?) {
        super.onLoaderSuccess(runnable)
        fragment.baseActivity?.popFragment()
    }
}
