package com.syvatix.aphone.baseapp.util;

import com.syvatix.aphone.baseapp.common.entity.JsonBag;

import org.json.JSONObject;

/**
 * Reads a server reply. A reply is a JSON object {"status": 0, "message": "...", "data": ...}:
 * status 0 means it went well, any other status is a failure told by its message. HttpUtil hands
 * over "<@>10x<@>" instead of a reply when the request itself failed.
 */
public class JsonParser {

	/** The reply's "data" object becomes dataJson. */
	public static JsonBag parseJson(String content) {
		JsonBag bag = parseWholeJson(content);
		// dataJson is null after a failure, and such a bag is given back as is.
		if (bag.dataJson != null) {
			JSONObject data = bag.dataJson.optJSONObject("data");
			// A missing "data", or one that is no object, becomes an empty object, so callers need
			// no null check.
			bag.dataJson = data != null ? data : new JSONObject();
		}
		return bag;
	}

	/** The whole reply becomes dataJson (for replies whose data is an array). */
	public static JsonBag parseWholeJson(String content) {
		JsonBag bag = new JsonBag();
		// A null reply counts as a failed request too, with the general message.
		if (content == null || content.startsWith("<@>")) {
			bag.status = -1;
			bag.message = failure(content);
			return bag;
		}
		try {
			JSONObject json = new JSONObject(content);
			// A missing or non-numeric status reads as -1, a failure.
			bag.status = json.optInt("status", -1);
			// isOk is set only here, never on the failure paths.
			bag.isOk = bag.status == 0;
			bag.message = json.optString("message");
			// parseJson depends on dataJson being set only here.
			bag.dataJson = json;
		} catch (Exception ex) {
			bag.status = -1;
			bag.message = "数据解析失败";
		}
		return bag;
	}

	/** The message for one of HttpUtil's failure codes. */
	private static String failure(String code) {
		// Codes not listed, such as "<@>102<@>", get the general message.
		if ("<@>100<@>".equals(code)) {
			return "请求超时!";
		} else if ("<@>101<@>".equals(code)) {
			return "IO错误!";
		} else if ("<@>103<@>".equals(code)) {
			return "网络故障，请稍后再试!";
		} else if ("<@>105<@>".equals(code)) {
			return "用户信息未加载!";
		} else if ("<@>106<@>".equals(code)) {
			return "无法连接服务器!";
		}
		return "请求失败!";
	}
}
