package com.syvatix.aphone.baseapp.util;

import android.content.res.Resources;

/**
 * dip and pixel conversions by the screen's density.
 */
public class DensityUtil {

	/** dip to pixels. */
	public static int dip2px(float dpValue) {
		// Adding 0.5 before the cast rounds positive values: 11 dip at density 1.5 is 16.5, giving
		// 17.
		return (int) (dpValue * density() + 0.5f);
	}

	/** pixels to dip. */
	public static int px2dip(float pxValue) {
		return (int) (pxValue / density() + 0.5f);
	}

	private static float density() {
		// The system resources need no Context.
		return Resources.getSystem().getDisplayMetrics().density;
	}
}
