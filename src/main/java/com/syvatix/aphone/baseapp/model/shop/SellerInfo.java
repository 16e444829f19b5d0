package com.syvatix.aphone.baseapp.model.shop;

import org.json.JSONObject;

/**
 * 店铺卖家的详细信息（ShopIndex.getShopSellerInfo）。No screen of the first commit reads a field
 * of it yet, so it holds none.
 */
public class SellerInfo {

	public SellerInfo valueOfParam(JSONObject json) {
		return this;
	}
}
