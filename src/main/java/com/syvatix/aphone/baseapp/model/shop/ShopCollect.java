package com.syvatix.aphone.baseapp.model.shop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏的店铺
 */
public class ShopCollect {
	public String realName;
	public String upyunUrl;

	public List<ShopCollect> valueOfParam(JSONArray array) throws JSONException {
		List<ShopCollect> list = new ArrayList<ShopCollect>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			ShopCollect item = new ShopCollect();
			item.realName = json.optString("realName");
			item.upyunUrl = json.optString("upyunUrl");
			list.add(item);
		}
		return list;
	}
}
