package com.syvatix.aphone.baseapp.net;

import android.os.AsyncTask;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs the screens' jobs one after another, in the order they came: each job's get() in the
 * background, then its update() on the UI thread.
 */
public class HttpQueue {
	private static HttpQueue instance;
	/** Queued jobs whose get() has not begun yet. */
	private final Set<HttpItem> waiting = new HashSet<HttpItem>();

	public static synchronized HttpQueue getInstance() {
		if (instance == null) {
			instance = new HttpQueue();
		}
		return instance;
	}

	/** Queues the job. */
	public void download(HttpItem item) {
		synchronized (waiting) {
			waiting.add(item);
		}
		new Job().execute(item);
	}

	/** Drops the jobs still waiting, then queues this one. */
	public void downloadBeforeClean(HttpItem item) {
		synchronized (waiting) {
			// A dropped job keeps its task, but doInBackground no longer finds it and returns
			// null, so neither get() nor update() runs for it.
			waiting.clear();
		}
		download(item);
	}

	private class Job extends AsyncTask<HttpItem, Void, HttpItem> {
		@Override
		protected HttpItem doInBackground(HttpItem... items) {
			HttpItem item = items[0];
			synchronized (waiting) {
				// The same item queued twice is one set entry, so only the first task runs it.
				if (!waiting.remove(item)) {
					return null;
				}
			}
			item.msgBag = item.callback.get();
			return item;
		}

		@Override
		protected void onPostExecute(HttpItem item) {
			if (item != null) {
				item.callback.update();
			}
		}
	}
}
