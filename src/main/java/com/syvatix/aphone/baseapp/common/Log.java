package com.syvatix.aphone.baseapp.common;

/**
 * The app's error log: writes a caught exception with its stack trace to the system log.
 */
public class Log {
	private static final String TAG = "YZD";

	public static void write(Exception ex) {
		// String.valueOf turns a null message into "null" for the log line.
		android.util.Log.e(TAG, String.valueOf(ex.getMessage()), ex);
	}
}
