/*
 * A RowView for one playlist; populate sets only the row's title, to the playlist's name, so
 * calling it again replaces that title.
 */
package com.dalrinex.base.media.views;

import android.content.Context;
import android.view.ViewGroup;

import com.dalrinex.base.core.views.RowView;
import com.dalrinex.base.media.objects.MediaPlaylist;

public class MediaPlaylistView extends RowView {
    public MediaPlaylistView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public void populate(MediaPlaylist playlist) {
        setTitle(playlist.getName());
    }
}
