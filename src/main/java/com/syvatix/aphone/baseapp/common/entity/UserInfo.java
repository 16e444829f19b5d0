package com.syvatix.aphone.baseapp.common.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvatix.aphone.baseapp.APPProxy;

import org.json.JSONObject;

/**
 * The logged-in user, kept in static fields mirrored to the private "sp_userinfo" preferences
 * file, as UpYun keeps its settings. The getters load the stored values once per process; an empty
 * token means nobody is logged in.
 */
public class UserInfo {
	/** -1 until the stored values are loaded. */
	public static int sourceEx = -1;

	private static long userID;
	private static String TOKEN = "";
	private static String realName = "";
	private static String avatar = "";
	private static String previewAvatar = "";
	private static String signature = "";
	private static double balance;
	private static double validScore;
	private static int noun;

	private static SharedPreferences sp() {
		return APPProxy.ctx.getSharedPreferences("sp_userinfo", Context.MODE_PRIVATE);
	}

	private static void load() {
		// Loads once per process; valueOf and clear set sourceEx back to -1 to force a reload.
		if (sourceEx != -1) {
			return;
		}
		SharedPreferences sp = sp();
		userID = sp.getLong("userId", 0);
		TOKEN = sp.getString("token", "");
		realName = sp.getString("realName", "");
		avatar = sp.getString("avatar", "");
		previewAvatar = sp.getString("previewAvatar", "");
		signature = sp.getString("signature", "");
		// Doubles are stored as their long bits, because preferences keep no double; the default 0
		// bits read back as 0.0.
		balance = Double.longBitsToDouble(sp.getLong("balance", 0));
		validScore = Double.longBitsToDouble(sp.getLong("validScore", 0));
		// valueOf never writes noun, so a login keeps the stored unread count.
		noun = sp.getInt("noun", 0);
		sourceEx = 0;
	}

	/** Keeps the user that a login reply describes. */
	public static void valueOf(JSONObject user) {
		SharedPreferences.Editor editor = sp().edit();
		editor.putLong("userId", user.optLong("userId"));
		editor.putString("token", user.optString("token"));
		editor.putString("realName", user.optString("realName"));
		editor.putString("avatar", user.optString("avatar"));
		editor.putString("previewAvatar", user.optString("previewAvatar"));
		editor.putString("signature", user.optString("signature"));
		editor.putLong("balance", Double.doubleToLongBits(user.optDouble("balance", 0)));
		editor.putLong("validScore", Double.doubleToLongBits(user.optDouble("validScore", 0)));
		editor.commit();
		// The values are committed first and then reloaded into the fields, so the getters see the
		// new user at once.
		sourceEx = -1;
		load();
	}

	/** Forgets the user: nobody is logged in afterwards. */
	public static void clear() {
		// After clearing, the reload finds no keys: the token is "" and the ids and amounts are 0.
		sp().edit().clear().commit();
		sourceEx = -1;
		load();
	}

	public static long getUserID() {
		load();
		return userID;
	}

	public static String getTOKEN() {
		load();
		return TOKEN;
	}

	public static String getRealName() {
		load();
		return realName;
	}

	public static String getAvatar() {
		load();
		return avatar;
	}

	public static String getPreviewAvatar() {
		load();
		return previewAvatar;
	}

	public static String getSignature() {
		load();
		return signature;
	}

	public static double getBalance() {
		load();
		return balance;
	}

	public static void setBalance(double value) {
		// It is written to the preferences as well, so a later reload keeps the new balance.
		sp().edit().putLong("balance", Double.doubleToLongBits(value)).commit();
		balance = value;
	}

	public static double getValidScore() {
		load();
		return validScore;
	}

	/** The count of unread notices. */
	public static int getNoun() {
		load();
		return noun;
	}

	public static void setNoun(int value) {
		sp().edit().putInt("noun", value).commit();
		noun = value;
	}
}
