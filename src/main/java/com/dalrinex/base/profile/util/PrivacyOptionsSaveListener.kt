/*
 * Sends the whole privacy item list with the fragment's involvement id and closes the dialog at
 * once, without waiting for the reply. Success does nothing. On failure an error message goes to
 * the fragment's view, or to the given view when the fragment has none.
 */
package com.dalrinex.base.profile.util

import android.content.DialogInterface
import android.view.View
import com.dalrinex.base.core.loaders.LoaderListener
import com.dalrinex.base.core.loaders.LoaderRunnable
import com.dalrinex.base.profile.ProfileInvolvementDirectoryFragment
import com.dalrinex.base.profile.runnables.InvolvementPrivacySaveRunnable
import com.dalrinex.base.profile.stores.ProfileStore

// Save of the privacy dialog: sends the privacy items of both pages to the server
class PrivacyOptionsSaveListener(private val view: View, private val fragment: ProfileInvolvementDirectoryFragment) : DialogInterface.OnClickListener, LoaderListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        InvolvementPrivacySaveRunnable(fragment.involvementID, ProfileStore.involvementPrivacyItemList).execute(this)
        dialog.dismiss()
    }

    override fun onLoaderSuccess(runnable: LoaderRunnable?) {
    }

    override fun onLoaderFailed(runnable: LoaderRunnable?) {
        InvolvementUtil().getServerErrorMessage(fragment.view ?: view)
    }
}
