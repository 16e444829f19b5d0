package com.syvatix.aphone.baseapp.model.shop;

import org.json.JSONObject;

/**
 * 店铺卖家的详细信息（ShopIndex.getShopSellerInfo）, shown by Shop_SellerInfo. Nothing of the first
 * commit names the fields of this reply, so it reads the seller's fields by the keys of the seller
 * reply (ShopSeller).
 */
public class SellerInfo {
	public String realName;
	public String upyunPhotoUrl;
	public String sellerType;
	public String certStatus;

	/**
	 * Every key is optional, and a missing one leaves its field an empty string. It returns this,
	 * so the call can be chained.
	 */
	public SellerInfo valueOfParam(JSONObject json) {
		realName = json.optString("realName");
		upyunPhotoUrl = json.optString("upyunPhotoUrl");
		sellerType = json.optString("sellerType");
		certStatus = json.optString("certStatus");
		return this;
	}
}
