/*
 * Parses an advert's name, page address and image address from JSON, with missing keys becoming
 * "".
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

import org.json.JSONObject;

/**
 * 广告分享信息：广告名称、广告页地址、广告图片地址
 */
public class AdvertInfo {
	public String adName;
	public String adShowUrl;
	public String adUrl;

	public AdvertInfo valueOfParam(JSONObject json) {
		adName = json.optString("adName");
		adShowUrl = json.optString("adShowUrl");
		adUrl = json.optString("adUrl");
		return this;
	}
}
