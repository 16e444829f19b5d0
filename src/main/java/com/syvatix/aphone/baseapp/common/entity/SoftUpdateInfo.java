package com.syvatix.aphone.baseapp.common.entity;

import org.json.JSONObject;

/**
 * The newest client version that the version check reported.
 */
public class SoftUpdateInfo {
	/**
	 * This stays null until valueOf is first called; one value is shared by the whole process.
	 */
	public static JSONObject info;

	public static void valueOf(JSONObject data) {
		info = data;
	}
}
