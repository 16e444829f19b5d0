package com.syvatix.aphone.baseapp.common.entity;

import java.util.List;

/**
 * What a request hands back to its screen: whether it went well, the message to show when it
 * didn't, and the item or list it fetched.
 */
public class MessageBag<T> {
	/**
	 * A new bag counts as failed, with an empty message, until the request fills it in.
	 */
	public boolean isOk = false;
	public String message = "";
	/** The reply's status code (0 when it went well). */
	public int status;
	public T item;
	public List list;
	/** A paged list: true when this page was the last one. */
	public boolean isNoMore = false;
}
