package com.syvatix.aphone.baseapp.common.entity;

import android.graphics.Bitmap;

/**
 * A downloaded image, or the error code ("<@>10x<@>") and message of a failed download.
 */
public class ImageBag {
	/**
	 * A new bag counts as failed, with empty text, until a download fills it.
	 */
	public boolean isOk = false;
	public String message = "";
	public String errorCode = "";
	public Bitmap bitmap;
}
