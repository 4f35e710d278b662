/*
 * Shows one playlist's tracks as a vertical list and, when a row is tapped, passes the playlist's
 * id and that row's track id to the activity's action queue. The playlist is resolved to an index
 * into MediaStore each time the view is built, and clicks read the playlist again through that
 * index.
 */
package com.dalrinex.base.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrinex.base.core.BundleKey
import com.dalrinex.base.core.fragment.base.BaseFragment
import com.dalrinex.base.media.adapters.MediaTracksAdapter
import com.dalrinex.base.media.queue.QueueItemMedia
import com.dalrinex.base.media.stores.MediaStore

// Lists the tracks of the playlist whose id is the "MediaPlaylistID" argument
class MediaTracksFragment : BaseFragment(), MediaTracksAdapter.MediaTracksAdapterListener {
    /**
     * An index from MediaStore.getPlaylistForID, not the playlist id itself; it stays -1 until
     * onCreateView runs.
     */
    private var playlistIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no arguments, or no id in them, the id looked up is 0.
        playlistIndex = MediaStore.getPlaylistForID(arguments?.getInt(BundleKey.MEDIA_PLAYLIST_ID) ?: 0)
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = MediaTracksAdapter(this, playlistIndex)
        return recyclerView
    }

    override fun onTrackClick(adapterPosition: Int) {
        val playlist = MediaStore.getPlaylist(playlistIndex)
        // getTrack returns a new MediaTrack, whose int id defaults to 0, when the position is
        // outside the playlist, so the queued track id is then 0.
        baseActivity?.processActionQueue(QueueItemMedia(playlist.id, playlist.getTrack(adapterPosition).id, true))
    }
}
