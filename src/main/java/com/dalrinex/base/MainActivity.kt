/*
 * Sets up the main screen: its layout, then the image cache store, and on a first launch only, the
 * screens a default QueueItemMedia names, shown through BaseActivity's fragment container.
 */
package com.dalrinex.base

import android.os.Bundle
import com.dalrinex.base.core.activity.BaseActivity
import com.dalrinex.base.core.stores.ImageCacheStore
import com.dalrinex.base.media.queue.QueueItemMedia

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ImageCacheStore.initialize(this)
        // A recreated activity gets its fragments back from the saved state
        if (savedInstanceState == null) {
            processActionQueue(QueueItemMedia())
        }
    }
}
