/*
 * A RowView for one track; populate sets only the row's title, to the track's name, so calling it
 * again replaces it.
 */
package com.dalrinex.base.media.views;

import android.content.Context;
import android.view.ViewGroup;

import com.dalrinex.base.core.views.RowView;
import com.dalrinex.base.media.objects.MediaTrack;

public class MediaTrackView extends RowView {
    public MediaTrackView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public void populate(MediaTrack track) {
        setTitle(track.getName());
    }
}
