package com.syvatix.aphone.baseapp.util;

import android.content.Context;

/**
 * Where the app keeps its files when there is no mounted external storage.
 */
public class MyStorageManager {

	private Context context;

	public MyStorageManager(Context context) {
		this.context = context;
	}

	/** The root for the app's work folders: its own files folder on the device. */
	public String getSDCard() {
		// The app's private storage, removed with the app; it needs no storage permission.
		return context.getFilesDir().getAbsolutePath();
	}
}
