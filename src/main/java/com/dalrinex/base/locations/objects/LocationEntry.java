/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package com.dalrinex.base.locations.objects;

public class LocationEntry {
}
