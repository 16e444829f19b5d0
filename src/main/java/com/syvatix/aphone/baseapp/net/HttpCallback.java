package com.syvatix.aphone.baseapp.net;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * One job of a screen: get() fetches off the UI thread, update() then shows the result on it.
 */
public interface HttpCallback {
	/**
	 * Runs off the UI thread, so it must not touch views.
	 */
	MessageBag get();

	void update();
}
