package com.dalrinex.base.media.stores;

import com.dalrinex.base.media.objects.MediaPlaylist;
import com.dalrinex.base.media.objects.MediaTrack;

import java.util.ArrayList;

public class MediaStore
{
	private static final ArrayList<MediaPlaylist> playlists = new ArrayList<>();
	/**
	 * Starts at 0, so expired() reports true until updatePlaylists() is first called.
	 */
	private static long lastUpdated = 0; // 1 hour expiry
	/**
	 * 1000 * 60 * 60 = 3,600,000 ms, which is one hour.
	 */
	private static final int EXPIRY_TIME_MS = 1000 * 60 * 60;
	
	/** Retrieves the total number of playlists in the store */
	public static synchronized int count()
	{
		return playlists.size();
	}
	
	/** Indicates whether enough time has elapsed to warrant updating the store from the server */
	public static synchronized boolean expired()
	{
		return ((System.currentTimeMillis() - lastUpdated) > EXPIRY_TIME_MS);
	}
	
	/**
	 * Retrieves a playlist from the store based on the index provided
	 * @param index The index of the playlist to retrieve
	 * @return The playlist at the given index or an empty playlist if the index is out of range
	 */
	public static synchronized MediaPlaylist getPlaylist(int index)
	{
		if (index >= 0 && playlists.size() > index)
		{
			return playlists.get(index);
		}
		else
		{
			// A new empty playlist each call; it is not added to the store.
			return new MediaPlaylist();
		}
	}
	
	/**
	 * Finds the provided playlist ID in the store and returns its index
	 * @param id The id of the playlist to search for
	 * @return The index of the playlist or -1 if that playlist is not found
	 */
	public static synchronized int getPlaylistForID(int id)
	{
        int playlistIndex = -1;
		
		// The first playlist with a matching ID wins.
		for (int i = 0; i < playlists.size(); i++)
		{
			if (playlists.get(i).getID() == id)
			{
				playlistIndex = i;
				break;
			}
		}
		
		return playlistIndex;
	}
	
	/**
	 * Retrieves the next index of a track in the playlist that actually has a URL 
	 * @param playlistIndex The index of the playlist to check
	 * @param trackIndex The track index to move beyond to get the next one
	 * @return The next valid track's index, or -1 if the playlist has no track with a URL
	 */
	public static synchronized int getPlaylistNextIndex(int playlistIndex, int trackIndex)
	{
		// The nested call takes the same class lock again, which Java allows.
		MediaPlaylist playlist = getPlaylist(playlistIndex);
		
		if (playlist.getCount() == 0)
		{
			return -1;
		}
		
		boolean valid = false;
		int checked = 0;
		
		while (!valid)
		{
			// Stop once every track has been checked without finding one with a URL
			if (checked++ >= playlist.getCount())
			{
				return -1;
			}
			
			// The start track itself is tested last. With 3 tracks, start 1, and only track 1
			// playable, the order is 2, 0, 1, and 1 is returned.
			trackIndex++;
			
			if (playlist.getCount() <= trackIndex)
			{
				// Wraps past the end, so from the last of 4 tracks (index 3) the search goes on at
				// 0.
				trackIndex = 0;
			}

			if (playlist.getTrack(trackIndex).hasAudioURL())
			{
				valid = true;
			}
		}
		
		return trackIndex;
	}
	
	/**
	 * Retrieves the previous index of a track in the playlist that actually has a URL
	 * @param playlistIndex The index of the playlist to check
	 * @param trackIndex The track index to move before to get the previous one
	 * @return The previous valid track's index, or -1 if the playlist has no track with a URL
	 */
	public static synchronized int getPlaylistPreviousIndex(int playlistIndex, int trackIndex)
	{
		MediaPlaylist playlist = getPlaylist(playlistIndex);
		
		if (playlist.getCount() == 0)
		{
			return -1;
		}
		
		boolean valid = false;
		int checked = 0;
		
		while (!valid)
		{
			// Stop once every track has been checked without finding one with a URL
			if (checked++ >= playlist.getCount())
			{
				return -1;
			}
			
			trackIndex--;
			
			if (trackIndex < 0)
			{
				// Wraps before the start, so from index 0 of 4 tracks the search goes on at 3.
				trackIndex = playlist.getCount() - 1;
			}
			
			if (playlist.getTrack(trackIndex).hasAudioURL())
			{
				valid = true;
			}
		}
		
		return trackIndex;
	}
	
	/**
	 * Retrieves a track at the given indexes
	 * @param playlistIndex The index of the playlist to check for a track
	 * @param trackIndex The index of the track in the playlist to retrieve
	 * @return The track at the given index
	 */
	public static synchronized MediaTrack getTrackFromPlaylist(int playlistIndex, int trackIndex)
	{
		MediaPlaylist playlist = getPlaylist(playlistIndex);
		return playlist.getTrack(trackIndex);
	}
	
	/**
	 * Retrieves the name of a track, based on IDs and not indexes
	 * @param playlistID The ID of the playlist to check
	 * @param trackID The ID of the track on that playlist to retrieve
	 * @return The name of the track, based on the IDs passed in, or a blank string if there is no matching track
	 */
	public static synchronized String getTrackName(int playlistID, int trackID)
	{
		int playlistIndex = getPlaylistForID(playlistID);
		
		if (playlistIndex > -1)
		{
			int trackIndex = getPlaylist(playlistIndex).getTrackForID(trackID);
			
			if (trackIndex > -1)
			{
				// The playlist is looked up by index twice, once for the track index and once for
				// the track.
				return getPlaylist(playlistIndex).getTrack(trackIndex).getName();
			}
		}

		return "";
	}

	/**
	 * Replaces the whole list and sets the timestamp in one locked step, so no reader sees
	 * half-updated data.
	 */
	public synchronized static void updatePlaylists(ArrayList<MediaPlaylist> data)
	{
		playlists.clear();
		playlists.addAll(data);
		lastUpdated = System.currentTimeMillis();
	}
}
