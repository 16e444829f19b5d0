/*
 * Fills this share model from JSON. The topic comes from customTopic, and the image URL always
 * gets "!ss" appended, even when upyunUrl is missing.
 */
package com.syvatix.aphone.baseapp.model.custom;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderShare {
	public String topic;
	public String content;
	public String imgUrl;
	public String url;
	
	public OrderShare valueOfParam(JSONObject item) throws JSONException {
		topic = item.optString("customTopic");
		content = item.optString("content");
		
		imgUrl = item.optString("upyunUrl") + "!ss";
		url = item.optString("shareUrl");
		return this;
	}
	
}
