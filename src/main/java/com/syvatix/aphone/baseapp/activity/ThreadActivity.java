package com.syvatix.aphone.baseapp.activity;

import com.syvatix.aphone.baseapp.net.HttpQueue;

/**
 * A screen that fetches from the server: doWork() starts the job that the screen has chosen,
 * through mHttpQueue.
 */
public class ThreadActivity extends BaseActivity {
	protected HttpQueue mHttpQueue = HttpQueue.getInstance();

	/**
	 * Empty here. Subclasses override it and call it again to reload or to fetch the next page.
	 */
	public void doWork() {
	}
}
