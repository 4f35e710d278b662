/*
 * Shows one track's name, as MediaStore gives it for two ids from the arguments, in a single
 * padded TextView with large text.
 */
package com.dalrinex.base.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrinex.base.core.BundleKey
import com.dalrinex.base.core.fragment.base.BaseFragment
import com.dalrinex.base.media.stores.MediaStore

// Shows the track named by the "MediaPlaylistID" and "MediaTrackID" arguments
class MediaDetailsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val textView = TextView(inflater.context)
        textView.setPadding(32, 32, 32, 32)
        textView.textSize = 20f
        // A missing key gives getInt's 0 and null arguments give 0 through the elvis, so a
        // fragment shown without a bundle asks for track 0 of playlist 0.
        textView.text = MediaStore.getTrackName(arguments?.getInt(BundleKey.MEDIA_PLAYLIST_ID) ?: 0, arguments?.getInt(BundleKey.MEDIA_TRACK_ID) ?: 0)
        return textView
    }
}
