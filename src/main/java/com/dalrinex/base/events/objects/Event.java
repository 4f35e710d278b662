/*
 * An EventInterface with no fields or methods, so an EventList can hold it.
 */
package com.dalrinex.base.events.objects;

import com.dalrinex.base.events.interfaces.EventInterface;

public class Event implements EventInterface {
}
