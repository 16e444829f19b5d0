/*
 * Maps a seller JSON object onto a fresh ShopSeller and returns that new object, not this one, so
 * the receiver is left unchanged. A null argument yields an instance with default fields. canShare
 * is true only when the "canShare" number equals 1.
 */
package com.syvatix.aphone.baseapp.model.shop;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopSeller {
	
	public long sellerId;
	public String sellerName;
	public String upyunPhotoUrl;
	public String certStatus;
	public String sellerType;
	public String collectCount;
	public boolean isCollect = false;
	public boolean canShare = false;	//是否可以分享

	public ShopSeller valueOfParam(JSONObject jsonObject) throws JSONException {
		ShopSeller info = new ShopSeller();
		if (jsonObject != null) {
			info.sellerId = jsonObject.optLong("id");
			info.sellerName = jsonObject.optString("realName");
			info.upyunPhotoUrl = jsonObject.optString("upyunPhotoUrl");
			info.certStatus = jsonObject.optString("certStatus");
			info.sellerType = jsonObject.optString("sellerType");
			info.collectCount = jsonObject.optString("collectCount");
			info.isCollect = jsonObject.optBoolean("isCollect");
			info.canShare = (jsonObject.optInt("canShare") == 1);
		}
		return info;
	}

}
