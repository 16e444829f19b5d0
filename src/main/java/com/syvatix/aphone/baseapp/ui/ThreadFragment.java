package com.syvatix.aphone.baseapp.ui;

import com.syvatix.aphone.baseapp.net.HttpQueue;

/**
 * A page that fetches from the server: doWork() starts the job that the page has chosen, through
 * mHttpQueue.
 */
public class ThreadFragment extends BaseFragment {
	protected HttpQueue mHttpQueue = HttpQueue.getInstance();

	/**
	 * Does nothing here; a page that fetches overrides it.
	 */
	public void doWork() {
	}
}
