package com.dalrinex.base.messages.objects;

public class MessageItem
{
	public int id;
	public String title = "";
}
