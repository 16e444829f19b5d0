package com.syvatix.aphone.baseapp.common;

import android.content.pm.PackageInfo;

import com.syvatix.aphone.baseapp.APPProxy;
import com.syvatix.aphone.baseapp.R;

/**
 * The app's settings. The app key comes from R.string.app_key; the server roots come from the
 * settings root_server_url / test_root_server_url (string resources), which the system properties
 * yzd.root_server_url and yzd.test_root_server_url override; yzd.test (or R.bool.is_test) picks
 * the test server.
 */
public class BaseConfig {
	/**
	 * ActivityTaskManager's keys use this fixed name, not the installed package name that
	 * getVersionCode reads.
	 */
	private static final String PACKAGE_NAME = "com.syvatix.aphone.baseapp";

	public static String getAppKey() {
		return APPProxy.ctx.getString(R.string.app_key);
	}

	/** The package that ActivityTaskManager's names start with. */
	public static String getPackageName() {
		return PACKAGE_NAME;
	}

	/** The installed version code, or -1 when it can't be read. */
	public static int getVersionCode() {
		try {
			PackageInfo info = APPProxy.ctx.getPackageManager().getPackageInfo(APPProxy.ctx.getPackageName(), 0);
			return info.versionCode;
		} catch (Exception ex) {
			return -1;
		}
	}

	public static boolean isTest() {
		String test = System.getProperty("yzd.test");
		// A set yzd.test wins even when it says false. Only "true", in any case, reads as true.
		return test != null ? Boolean.parseBoolean(test) : APPProxy.ctx.getResources().getBoolean(R.bool.is_test);
	}

	public static String RootServerUrl() {
		return setting("yzd.root_server_url", R.string.root_server_url);
	}

	public static String TestRootServerUrl() {
		return setting("yzd.test_root_server_url", R.string.test_root_server_url);
	}

	private static String setting(String property, int resId) {
		String value = System.getProperty(property);
		// A property set to an empty string still overrides the resource; only an unset one falls
		// back.
		return value != null ? value : APPProxy.ctx.getString(resId);
	}
}
