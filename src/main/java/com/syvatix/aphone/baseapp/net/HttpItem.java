package com.syvatix.aphone.baseapp.net;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * A job in the HttpQueue: its callback, and the bag that its get() returned, read by its update().
 */
public class HttpItem {
	public HttpCallback callback;
	/**
	 * Null until get() has finished. It is set on the background thread before update() runs.
	 */
	public MessageBag msgBag;
}
