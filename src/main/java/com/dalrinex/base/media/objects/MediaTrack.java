/*
 * Holds a track's id, name and audio URL; hasAudioURL is false for a null or empty URL.
 */
package com.dalrinex.base.media.objects;

public class MediaTrack
{
	public int id;
	private String name = "";
	private String audioURL = "";

	public String getName()
	{
		return name;
	}

	public boolean hasAudioURL()
	{
		return audioURL != null && !audioURL.isEmpty();
	}
}
