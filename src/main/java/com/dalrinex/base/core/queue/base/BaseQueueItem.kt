package com.dalrinex.base.core.queue.base

import android.os.Bundle
import com.dalrinex.base.core.activity.BaseActivity

/**
 * A request to show screens: getAction returns a fragment or a list of fragments, shown with
 * getBundle or the bundles of getBundles at the same positions.
 */
abstract class BaseQueueItem {
    abstract fun getAction(activity: BaseActivity): Any

    open fun getBundle(): Bundle = Bundle()

    open fun getBundles(): List<Bundle> = emptyList()
}
