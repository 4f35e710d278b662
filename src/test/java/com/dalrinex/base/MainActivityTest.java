/*
 * Seeds the media store with two playlists, starts MainActivity under Robolectric and checks that
 * the first screen is the playlist list, with one row per playlist in store order.
 */
package com.dalrinex.base;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrinex.base.media.MediaPlaylistFragment;
import com.dalrinex.base.media.objects.MediaPlaylist;
import com.dalrinex.base.media.stores.MediaStore;
import com.dalrinex.base.options.views.OptionTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsThePlaylistsByName() {
        MediaStore.updatePlaylists(TestData.fromJson("[{id:3,name:'Sunday Sermons'},{id:4,name:'Worship'}]", MediaPlaylist[].class));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestData.idle();
        assertEquals(MediaPlaylistFragment.class, activity.getTopFragment().getClass());
        // The cast requires the playlist fragment's root view to be the RecyclerView itself.
        RecyclerView list = (RecyclerView) activity.getTopFragment().getView();
        assertEquals(Arrays.asList("Sunday Sermons", "Worship"), TestData.rowTexts(list));
    }
}
