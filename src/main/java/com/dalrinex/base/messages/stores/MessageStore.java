package com.dalrinex.base.messages.stores;

import com.dalrinex.base.messages.objects.MessageItem;

import java.util.ArrayList;

public class MessageStore
{
	private static final ArrayList<MessageItem> allMessages = new ArrayList<>();
	/**
	 * Starts at 0, so expired() reports true until updateMessages() is first called.
	 */
	private static long lastUpdate = 0; // update every 15 minutes
	/**
	 * 1000 * 60 * 15 = 900,000 ms, which is fifteen minutes.
	 */
	private static final int EXPIRY_TIME_MS = 1000 * 60 * 15;

	/**
	 * Updates the current internal update timestamp, which effectively expires it without clearing the current data
	 **/
	public static synchronized void expire()
	{
		// Setting 0 makes the next expired() call report true while the messages stay readable.
		lastUpdate = 0;
	}
	
	/** Checks the time since the last messages update and whether another update should be performed */
	public static synchronized boolean expired()
	{
		// Uses >=, so exactly 900,000 ms after an update already counts as expired.
		return ((System.currentTimeMillis() - lastUpdate) >= EXPIRY_TIME_MS);
	}
	
	/** Gets the number of messages in the store */
	public static synchronized int getCount()
	{
		return allMessages.size();
	}
	
	/**
	 * Get a message item from the index specified
	 * @param index The index of the item to retrieve
	 * @return A message item at the index specified or an empty message item if the index is invalid
	 */
	public static synchronized MessageItem getMessage(int index)
	{
		if (allMessages.size() > index)
		{
			return allMessages.get(index);
		}
		else
		{
			// A new empty item each call; it is not added to the store.
			return new MessageItem();
		}
	}
	
	/**
	 * Replaces the current store contents with the message items provided
	 * @param items The messages to add to the store
	 */
	public static synchronized void updateMessages(ArrayList<MessageItem> items)
	{
		allMessages.clear();
		allMessages.addAll(items);
		lastUpdate = System.currentTimeMillis();
	}
}
