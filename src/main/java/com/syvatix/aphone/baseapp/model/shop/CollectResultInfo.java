/*
 * Holds the reply to collecting a shop: a message, the collect count as text and the collected
 * flag.
 */
package com.syvatix.aphone.baseapp.model.shop;

import org.json.JSONObject;

/**
 * 收藏店铺的结果：提示、收藏数及当前是否已收藏
 */
public class CollectResultInfo {
	public String message;
	public String collectCount;
	public boolean isCollect;

	/**
	 * Returns this so that parsing can be chained onto construction. Absent keys give the empty
	 * string and false.
	 */
	public CollectResultInfo valueOfParam(JSONObject json) {
		message = json.optString("message");
		collectCount = json.optString("collectCount");
		isCollect = json.optBoolean("isCollect");
		return this;
	}
}
