/*
 * An immutable three-float vector; x, y and z are fixed at construction.
 */
package com.dalrinex.base.maps.objects;

public class GLVector
{
	public final float x, y, z;

	public GLVector(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
