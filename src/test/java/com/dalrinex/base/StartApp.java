package com.dalrinex.base;

import com.dalrinex.base.media.objects.MediaPlaylist;
import com.dalrinex.base.media.stores.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts MainActivity in Robolectric, with the playlists of
 * the "playlists" property (JSON) in MediaStore, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MediaStore.updatePlaylists(TestData.fromJson(System.getProperty("playlists", "[]"), MediaPlaylist[].class));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestData.idle();
        System.out.println("Screen: " + activity.getTopFragment().getClass().getSimpleName());
        for (String text : TestData.rowTexts(activity.getTopFragment().getView())) {
            System.out.println("  " + text);
        }
    }
}
