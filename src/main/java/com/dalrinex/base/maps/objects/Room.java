package com.dalrinex.base.maps.objects;

public class Room
{
	public String room = "";
	/** Centre of the room on its floor */
	public float x, y;
}
