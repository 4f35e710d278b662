package com.dalrinex.base.events.interfaces;

/**
 * Anything an EventList can hold.
 */
public interface EventInterface {
}
