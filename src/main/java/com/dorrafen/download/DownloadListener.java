package com.dorrafen.download;

/**
 * Hears a DownloadTask's end: {@code sources} is the bytes fetched, or the failure.
 */
public interface DownloadListener {
	/**
	 * Tell the two apart with instanceof byte[]; this is called on the main thread.
	 */
	void onDownloaded(DownloadTask task, Object sources);
}
