package com.syvatix.aphone.baseapp.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The open screens, each under its class name. Callers name a screen either in full
 * ("com.syvatix.aphone.baseapp.activity.MainActivity") or from below the app's package
 * ("activity.shop.ShopDetails"); both find the same screen.
 */
public class ActivityTaskManager {
	private static ActivityTaskManager instance;
	private final Map<String, Activity> activities = new LinkedHashMap<String, Activity>();

	public static synchronized ActivityTaskManager getInstance() {
		if (instance == null) {
			instance = new ActivityTaskManager();
		}
		return instance;
	}

	/**
	 * Full and short names share one key: "activity.shop.ShopDetails" becomes
	 * "com.syvatix.aphone.baseapp.activity.shop.ShopDetails", while a full name stays as it is.
	 */
	private static String key(String name) {
		String pkg = BaseConfig.getPackageName() + ".";
		return name.startsWith(pkg) ? name : pkg + name;
	}

	public void putActivity(String name, Activity activity) {
		activities.put(key(name), activity);
	}

	public Activity getActivity(String name) {
		return activities.get(key(name));
	}

	/** Forgets the screen only when it is still the one kept under its name. */
	public void forgetActivity(String name, Activity activity) {
		// This compares by identity, so a newer screen put under the same name since is kept.
		if (activities.get(key(name)) == activity) {
			activities.remove(key(name));
		}
	}

	/** Closes the screen kept under the name, if one is open. */
	public void removeActivity(String name) {
		Activity activity = activities.remove(key(name));
		// A screen already finishing is only forgotten, not finished twice.
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}

	/** Closes every kept screen but the named one. */
	public void closeAllActivityExceptOne(String name) {
		String keep = key(name);
		// The names are copied because removeActivity changes the map during the loop.
		List<String> names = new ArrayList<String>(activities.keySet());
		for (String n : names) {
			if (!n.equals(keep)) {
				removeActivity(n);
			}
		}
	}
}
