/*
 * Asks the activity's queue to show a new ProfileInvolvementDirectoryFragment and hands it the
 * involvement id, enrolled date and name as arguments.
 */
package com.dalrinex.base.profile.queue

import android.os.Bundle
import com.dalrinex.base.core.BundleKey
import com.dalrinex.base.core.activity.BaseActivity
import com.dalrinex.base.core.queue.base.BaseQueueItem
import com.dalrinex.base.profile.ProfileInvolvementDirectoryFragment

// Opens the directory of one involvement
class QueueItemProfileInvolvementDirectory(private val id: Int, private val enrolledDate: String?, private val name: String?) : BaseQueueItem() {

    override fun getAction(activity: BaseActivity): Any = ProfileInvolvementDirectoryFragment()

    /**
     * The keys match those the fragment reads in onCreateView; the name becomes the screen title,
     * and null strings are stored as null.
     */
    override fun getBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt(BundleKey.ORGANIZATION_ID, id)
        bundle.putString(ProfileInvolvementDirectoryFragment.ENROLLED_DATE, enrolledDate)
        bundle.putString(BundleKey.TITLE, name)
        return bundle
    }
}
