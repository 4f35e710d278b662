/*
 * A message type that declares no fields or methods of its own.
 */
package com.dalrinex.base.messages.objects;

public class MessageItem
{
}
