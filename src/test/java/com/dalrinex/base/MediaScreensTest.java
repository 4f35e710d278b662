/*
 * Drives the media screens of a started MainActivity against a fixed store of two playlists: id 3
 * at index 0 with four tracks, of which only the second and fourth have audio, and id 4 at index 1
 * with one silent track. Screens are reached by clicking rows or by queueing QueueItemMedia
 * through processActionQueue. Each test then reads the top fragment, its row texts and the back
 * stack names. The store's next, previous and name lookups are checked by direct calls.
 */
package com.dalrinex.base;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dalrinex.base.media.MediaDetailsFragment;
import com.dalrinex.base.media.MediaTracksFragment;
import com.dalrinex.base.media.objects.MediaPlaylist;
import com.dalrinex.base.media.queue.QueueItemMedia;
import com.dalrinex.base.media.stores.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Track ids such as 33 and 34 are what the three-argument queue items and getTrackName
        // use, while the index lookups count tracks from 0 in this order.
        MediaStore.updatePlaylists(TestData.fromJson("[{id:3,name:'Sermons',tracks:[{id:31,name:'Advent'},{id:32,name:'Hope',audioURL:'h.mp3'},"
                + "{id:33,name:'Joy'},{id:34,name:'Peace',audioURL:'p.mp3'}]},{id:4,name:'Worship',tracks:[{id:41,name:'Quiet'}]}]", MediaPlaylist[].class));
        activity = Robolectric.setupActivity(MainActivity.class);
        TestData.idle();
    }

    private View screen() {
        return activity.getTopFragment().getView();
    }

    private void queue(QueueItemMedia item) {
        activity.processActionQueue(item);
        TestData.idle();
    }

    /** The back stack's entry names, oldest first. */
    private List<String> stack() {
        FragmentManager manager = activity.getSupportFragmentManager();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            // Stripping the two words turns, for example, MediaTracksFragment into Tracks. Every
            // entry must be added with a name, because getName() is null for unnamed entries and
            // replace would then throw.
            names.add(manager.getBackStackEntryAt(i).getName().replace("Fragment", "").replace("Media", ""));
        }
        return names;
    }

    @Test
    public void playlistClickShowsItsTracksAndTrackClickShowsTheTrack() {
        // Child 1 below is the second playlist row, so its tracks screen lists only its one track.
        TestData.rowTexts(screen());
        ((android.view.ViewGroup) screen()).getChildAt(1).performClick();
        TestData.idle();
        assertEquals(MediaTracksFragment.class, activity.getTopFragment().getClass());
        assertEquals(Arrays.asList("Quiet"), TestData.rowTexts(screen()));

        ((android.view.ViewGroup) screen()).getChildAt(0).performClick();
        TestData.idle();
        assertEquals(MediaDetailsFragment.class, activity.getTopFragment().getClass());
        assertEquals(Arrays.asList("Quiet"), TestData.rowTexts(screen()));
        // The first Playlist entry already exists when the activity starts, so this click path
        // leaves three entries.
        assertEquals(Arrays.asList("Playlist", "Tracks", "Details"), stack());
    }

    @Test
    public void queueItemsRouteThroughTheParentsTheyNeed() {
        // On the playlists screen, a track goes through its playlist's tracks.
        queue(new QueueItemMedia(0, 1));
        // Item (0, 1) ends on the details of the first playlist's second track, and its Tracks
        // screen is pushed before it.
        assertEquals(Arrays.asList("Playlist", "Tracks", "Details"), stack());
        assertEquals(Arrays.asList("Hope"), TestData.rowTexts(screen()));

        // Elsewhere, the playlists screen comes first, with an empty bundle.
        queue(new QueueItemMedia(3, 33, false));
        assertEquals(Arrays.asList("Playlist", "Tracks", "Details", "Playlist", "Tracks", "Details"), stack());
        assertEquals(Arrays.asList("Joy"), TestData.rowTexts(screen()));
        queue(new QueueItemMedia(4, 0, false));
        // A track of 0 stops at the playlist's tracks screen, which adds only two entries and
        // brings the stack to eight.
        assertEquals(Arrays.asList("Playlist", "Tracks"), stack().subList(6, 8));
        assertEquals(Arrays.asList("Quiet"), TestData.rowTexts(screen()));

        // Direct items open only their own screen.
        queue(new QueueItemMedia(3, 0, true));
        // A direct item adds a single entry, taking the stack from eight to nine.
        assertEquals(9, stack().size());
        assertEquals(Arrays.asList("Advent", "Hope", "Joy", "Peace"), TestData.rowTexts(screen()));
        queue(new QueueItemMedia(3, 34, true));
        assertEquals(Arrays.asList("Peace"), TestData.rowTexts(screen()));
        // A playlist that is not in the store shows no tracks.
        queue(new QueueItemMedia(99, 0, true));
        assertEquals(MediaTracksFragment.class, activity.getTopFragment().getClass());
        assertEquals(Arrays.asList(), TestData.rowTexts(screen()));
    }

    @Test
    public void nextAndPreviousSkipUnplayableTracksAndWrapAround() {
        // In playlist index 0 only track indexes 1 and 3 have audio. So next from 1 skips index 2
        // to reach 3, and from 3 it wraps past index 0 to 1. Previous from 1 skips index 0 and
        // wraps to 3, and from 3 it skips index 2 to reach 1.
        assertEquals(3, MediaStore.getPlaylistNextIndex(0, 1));
        assertEquals(1, MediaStore.getPlaylistNextIndex(0, 3));
        assertEquals(3, MediaStore.getPlaylistPreviousIndex(0, 1));
        assertEquals(1, MediaStore.getPlaylistPreviousIndex(0, 3));
        // A playlist with no playable track, or an index past the end, gives -1.
        assertEquals(-1, MediaStore.getPlaylistNextIndex(1, 0));
        assertEquals(-1, MediaStore.getPlaylistPreviousIndex(1, 0));
        assertEquals(-1, MediaStore.getPlaylistNextIndex(5, 0));
        // getTrackName takes ids, not indexes. It gives an empty string when the track is not in
        // that playlist or the playlist is unknown.
        assertEquals("Peace", MediaStore.getTrackName(3, 34));
        assertEquals("", MediaStore.getTrackName(3, 41));
        assertEquals("", MediaStore.getTrackName(9, 31));
    }
}
