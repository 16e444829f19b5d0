package com.syvatix.aphone.baseapp.util;

/**
 * String helpers.
 */
public class StrUtil {
	/** True for null, "" and text of blanks only. */
	public static boolean isEmpty(String s) {
		// trim() drops characters up to U+0020, tabs and newlines included, but not the full-width
		// space U+3000.
		return s == null || s.trim().length() == 0;
	}
}
