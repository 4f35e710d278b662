package com.dalrinex.base.media.objects;

import java.util.ArrayList;

public class MediaPlaylist
{
	public int id;
	private String name = "";
	private ArrayList<MediaTrack> tracks = new ArrayList<>();

	public int getID()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getCount()
	{
		return tracks.size();
	}

	/** The track at the index, or a new empty track when the index is out of range */
	public MediaTrack getTrack(int index)
	{
		if (index >= 0 && index < getCount())
		{
			return tracks.get(index);
		}
		return new MediaTrack();
	}

	/** The index of the first track with the ID, or -1 */
	public int getTrackForID(int id)
	{
		for (int i = 0; i < getCount(); i++)
		{
			if (tracks.get(i).id == id)
			{
				return i;
			}
		}
		return -1;
	}
}
