package com.dalrinex.base.maps.stores;

import com.dalrinex.base.maps.objects.Building;
import com.dalrinex.base.maps.objects.Floor;
import com.dalrinex.base.maps.objects.GLVector;
import com.dalrinex.base.maps.objects.Room;

import java.util.ArrayList;

/**
 * Holds every building in one static list shared by all callers; each method locks on the class.
 */
public class MapStore
{
	/** The age of the information before the store should be updated from the server again */
	private static final int UPDATE_TIME = 1000 * 60 * 60 * 24;
	/** Full store of all buildings for the app */
	private final static ArrayList<Building> buildings = new ArrayList<>();
	/** Timestamp of the last update time */
	private static long lastUpdate = 0;
	
	/**
	 * Removes all buildings and floors from the memory store
	 */
	public static synchronized void clear()
	{
		// Only the buildings go; lastUpdate is kept, so expired() can still report false with an
		// empty store.
		buildings.clear();
	}
	
	/**
	 * Indicates, based on age, whether the map store data should be updated from the server
	 * @return True if it has been longer than the expected time frame since map store has been updated
	 */
	public static synchronized boolean expired()
	{
		return (System.currentTimeMillis() - lastUpdate) > UPDATE_TIME;
	}
	
	/**
	 * Retrieve a list of all floors from all buildings in the database
	 * @return A list of all floors in the store
	 */
	public static synchronized ArrayList<Floor> getAllFloors()
	{
		// A new list each call, but the Floor objects in it are the ones held by the buildings.
		ArrayList<Floor> floors = new ArrayList<>();
        for (Building b : buildings)
        {
            // Floors are appended in store order, building by building.
            floors.addAll(b.floors);
        }
		
		return floors;
	}
	
	/**
	 * Retrieves a building at a given index in the store or null if that index is out of bounds
	 * @param index The index of the building to retrieve
	 * @return The building at that index, or null if the index is out of range
	 */
	public static synchronized Building getBuilding(int index)
	{
		if (buildings.size() > index)
		{
			return buildings.get(index);
		}
		
		return null;
	}
	
	/**
	 * Retrieves the number of buildings in the store
	 * @return The number of buildings in the store
	 */
	public static synchronized int getBuildingCount()
	{
		return buildings.size();
	}
	
	/**
	 * Retrieves a floor from the store, by the floor and building index
	 * @param building The index of the building to check in the store
	 * @param floor The index of the floor check in the building at the specified building index
	 * @return The specified floor at the given building and floor index's or null if the building index is out of range
	 */
	public static synchronized Floor getFloor(int building, int floor)
	{
		if (buildings.size() <= building)
		{
			return null;
		}
		
		// Only the building index is tested here; the floor index goes straight to the floor list.
		return (buildings.get(building).floors.get(floor));
	}
	
	/**
	 * Retrieves the number of floors in a building at the given index in the store
	 * @param index The index of the building to check for floors
	 * @return The number of floors in the building or 0 if the index is out of range
	 */
	public static synchronized int getFloorCount(int index)
	{
		if (buildings.size() <= index)
		{
			return 0;
		}
		else
		{
			return (buildings.get(index).floors.size());
		}
	}
	
	/**
	 * Retrieves a list of floors from a building at a given index in the store
	 * @param index The index of the building to check for floors
	 * @return A list of all floors in the requested building or null of the index is out of range
	 */
	public static synchronized ArrayList<Floor> getFloors(int index)
	{
		if (buildings.size() <= index)
		{
			return null;
		}
		else
		{
			// This is the building's own floor list, not a copy.
			return (buildings.get(index).floors);
		}
	}
	
	/**
	 * Retrieves a list of a rooms and their floors in a given building at the given index in the store
	 * @param index The index of the building to check for rooms
	 * @return A list of all rooms at the requested building and floors for each room, which is blank of the index is out of range
	 */
	public static synchronized ArrayList<Room> getRoomList(int index)
	{
		if (buildings.size() <= index)
		{
			// A fresh empty list for an out-of-range index, unlike getFloors(), which gives null.
			return new ArrayList<>();
		}
		else
		{
			// This is the building's own room list, not a copy.
			return (buildings.get(index).roomList);
		}
	}
	
	/**
	 * Searches the store for a given room name, returning a GLVector with 'x' and 'y' being the coordinates for the center
	 * of the room and 'z' being the floor index of the room
	 * @param room The name of the room to search for
	 * @return A GLVector with 'x' and 'y' being the coordinates for the center of the room and 'z' being the floor index if it is
	 * found, or null if it is not in the store
	 */
	public static synchronized GLVector getRoomLocation(String room)
	{
		// Buildings and floors are searched in store order, and the first room whose name matches
		// wins.
		for (Building b : buildings)
		{
			for (int i = 0; i < b.floors.size(); i++)
			{
				for (Room f : b.floors.get(i).rooms)
				{
					// The match ignores case, so "Lab 1" finds "LAB 1".
					if (f.room.toLowerCase().equals(room.toLowerCase()))
					{
						// z is the list position plus one, so the third floor in a building (i =
						// 2) gives z = 3.
						return new GLVector(f.x, f.y, i + 1);
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Adds a list of buildings to the store to be accessed through the class
	 * @param data The list of buildings to store in the class
	 */
	public static synchronized void setBuildings(ArrayList<Building> data)
	{
		// This appends to what is already held, so call clear() first to replace the store.
		buildings.addAll(data);
	}
	
	/**
	 * Update the store's timestamp to the latest time available, which extends the validity of the store in memory
	 */
	public static synchronized void setLastUpdate()
	{
		lastUpdate = System.currentTimeMillis();
	}
}
