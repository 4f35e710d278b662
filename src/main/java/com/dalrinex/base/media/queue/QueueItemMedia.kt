/*
 * Queues navigation to the media screens (the playlist list, one playlist's tracks, or one track's
 * details) and chooses which fragments to push and which bundles to give them. getAction checks
 * the activity's top fragment and records in onPlaylist whether a playlist screen is already
 * showing. getBundle and getBundles branch on that flag, so getAction must run first. When
 * getAction returns a single fragment, getBundle supplies its arguments; when it returns a list,
 * getBundles returns a list of the same length, matched entry for entry.
 */
package com.dalrinex.base.media.queue

import android.os.Bundle
import com.dalrinex.base.core.BundleKey
import com.dalrinex.base.core.activity.BaseActivity
import com.dalrinex.base.core.queue.base.BaseQueueItem
import com.dalrinex.base.media.MediaDetailsFragment
import com.dalrinex.base.media.MediaPlaylistFragment
import com.dalrinex.base.media.MediaTracksFragment
import com.dalrinex.base.media.stores.MediaStore

/**
 * option is the playlist id and item is the track id. Any value of zero or below means "none",
 * because every check uses > 0.
 */
class QueueItemMedia(private val option: Int = 0, private val item: Int = 0, private val direct: Boolean = false) : BaseQueueItem() {
    private var onPlaylist = false

    /**
     * Resolves a playlist index to that playlist's id, with no track.
     */
    constructor(playlistIndex: Int) : this(MediaStore.getPlaylist(playlistIndex).id, 0, false)

    /**
     * Because playlistIndex defaults to 0, calling with only trackIndex picks a track from the
     * first playlist.
     */
    constructor(playlistIndex: Int = 0, trackIndex: Int) : this(
            MediaStore.getPlaylist(playlistIndex).id,
            MediaStore.getPlaylist(playlistIndex).getTrack(trackIndex).id,
            false
    )

    // Returns the fragment, or list of fragments, needed to reach the requested playlist or track
    override fun getAction(activity: BaseActivity): Any {
        // Set here and read by both bundle methods.
        onPlaylist = activity.topFragment is MediaPlaylistFragment

        // direct jumps straight to the deepest screen. For example, direct with option 5 and item
        // 9 pushes only MediaDetailsFragment.
        return if (direct && option > 0 && item > 0)
            MediaDetailsFragment()
        else if (direct && option > 0)
            MediaTracksFragment()
        else if (onPlaylist && option > 0 && item > 0)
            // The playlist list is already on top, so only the screens below it are pushed.
            arrayListOf(MediaTracksFragment(), MediaDetailsFragment())
        else if (onPlaylist && option > 0)
            MediaTracksFragment()
        else if (option > 0 && item > 0)
            // Starting elsewhere, the whole chain is pushed: playlist list, then tracks, then
            // details.
            arrayListOf(MediaPlaylistFragment(), MediaTracksFragment(), MediaDetailsFragment())
        else if (option > 0)
            arrayListOf(MediaPlaylistFragment(), MediaTracksFragment())
        else
            MediaPlaylistFragment()
    }

    override fun getBundle(): Bundle {
        val bundlePlaylist = Bundle()
        bundlePlaylist.putInt(BundleKey.MEDIA_PLAYLIST_ID, option)

        val bundleTrack = Bundle()
        bundleTrack.putInt(BundleKey.MEDIA_PLAYLIST_ID, option)
        bundleTrack.putInt(BundleKey.MEDIA_TRACK_ID, item)

        // Covers the single-fragment cases of getAction. The lone MediaPlaylistFragment case falls
        // through to the base bundle.
        return if (direct && option > 0 && item > 0)
            bundleTrack
        else if ((direct && option > 0) || (onPlaylist && option > 0))
            bundlePlaylist
        else
            super.getBundle()
    }

    override fun getBundles(): List<Bundle> {
        val bundlePlaylist = Bundle()
        bundlePlaylist.putInt(BundleKey.MEDIA_PLAYLIST_ID, option)

        val bundleTrack = Bundle()
        bundleTrack.putInt(BundleKey.MEDIA_PLAYLIST_ID, option)
        bundleTrack.putInt(BundleKey.MEDIA_TRACK_ID, item)

        // Both direct cases return one fragment and take their arguments from getBundle, so they
        // get the base list here.
        return if (direct && option > 0 && item > 0)
            super.getBundles()
        else if (direct && option > 0)
            super.getBundles()
        else if (onPlaylist && option > 0 && item > 0)
            arrayListOf(bundlePlaylist, bundleTrack)
        else if (onPlaylist && option > 0)
            super.getBundles()
        else if (option > 0 && item > 0)
            // The first entry is empty because the playlist list fragment needs no id.
            arrayListOf(Bundle(), bundlePlaylist, bundleTrack)
        else if (option > 0)
            arrayListOf(Bundle(), bundlePlaylist)
        else
            super.getBundles()
    }
}
