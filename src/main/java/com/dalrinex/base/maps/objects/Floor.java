/*
 * Holds a floor's rooms in a mutable public list, which starts empty.
 */
package com.dalrinex.base.maps.objects;

import java.util.ArrayList;

public class Floor
{
	public ArrayList<Room> rooms = new ArrayList<>();
}
