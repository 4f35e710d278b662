/*
 * Shows a vertical RecyclerView filled by MediaPlaylistsAdapter. Clicks come back to this
 * fragment, which hands a QueueItemMedia for the clicked position to the host activity.
 */
package com.dalrinex.base.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrinex.base.core.fragment.base.BaseFragment
import com.dalrinex.base.media.adapters.MediaPlaylistsAdapter
import com.dalrinex.base.media.queue.QueueItemMedia

// Lists MediaStore's playlists; a click opens the playlist's tracks
class MediaPlaylistFragment : BaseFragment(), MediaPlaylistsAdapter.MediaAdapterListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        // The fragment itself is the click listener that the adapter calls.
        recyclerView.adapter = MediaPlaylistsAdapter(this)
        return recyclerView
    }

    override fun onPlaylistClick(adapterPosition: Int) {
        // Each fragment the item names replaces this one and goes on the back stack, so Back
        // returns here. While the fragment is detached, baseActivity is null and the click is
        // dropped.
        baseActivity?.processActionQueue(QueueItemMedia(adapterPosition))
    }
}
