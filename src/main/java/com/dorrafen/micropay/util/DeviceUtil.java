package com.dorrafen.micropay.util;

import android.content.Context;
import android.os.Build;

/**
 * Describes the device to the pay service.
 */
public final class DeviceUtil {

	private DeviceUtil() {
	}

	public static String getDeviceInfo(Context context) {
		// Reads as "MANUFACTURER MODEL; Android RELEASE".
		return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE;
	}
}
