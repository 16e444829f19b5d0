/*
 * Fetches a URL off the calling thread. run starts a new thread that reads the whole reply body
 * into memory with fetch, then posts the byte array, or the IOException in its place, to the
 * listener on the context's main looper. run returns at once, so each call starts a separate
 * fetch.
 */
package com.dorrafen.download;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL on a thread of its own when run, and hands the bytes (or the IOException) to its
 * listener on the main thread.
 */
public class DownloadTask implements Runnable {

	private final DownloadListener listener;

	private final Context context;

	private final String url;

	public DownloadTask(DownloadListener listener, Context context, String url) {
		this.listener = listener;
		this.context = context;
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public void run() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object sources;
				try {
					sources = fetch();
				} catch (IOException e) {
					sources = e;
				}
				// sources is assigned in two branches, so the posted Runnable needs this final
				// copy to capture it.
				final Object result = sources;
				new Handler(context.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						listener.onDownloaded(DownloadTask.this, result);
					}
				});
			}
		}).start();
	}

	private byte[] fetch() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the stream, which ends the loop; only the n bytes
			// filled on each pass are copied out.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
