package com.dorrafen.download;

import android.content.Context;
import android.widget.ImageView;

/**
 * Fetches an image for the view that is to show it.
 */
public class ImageDownloadTask extends DownloadTask {

	/**
	 * The listener reaches this view through the task it is handed.
	 */
	public final ImageView imageView;

	public ImageDownloadTask(DownloadListener listener, Context context, String url, ImageView imageView) {
		super(listener, context, url);
		this.imageView = imageView;
	}
}
