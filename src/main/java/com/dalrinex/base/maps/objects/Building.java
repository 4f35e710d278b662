package com.dalrinex.base.maps.objects;

import java.util.ArrayList;

public class Building
{
	public ArrayList<Floor> floors = new ArrayList<>();
	/** Every room of the building, across its floors */
	public ArrayList<Room> roomList = new ArrayList<>();
}
