/*
 * Parses product search results from a JSON array, one new item per element.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果中的商品
 */
public class SearchProductInfo {
	public long productId;
	public String name;
	public double price;
	public double groupsPrice;
	public String upyunUrl;

	/**
	 * 搜索结果列表转换（displayWidth 未使用，缩略图取 "!s"）
	 */
	public List<SearchProductInfo> valueOf(JSONArray array, int displayWidth) throws JSONException {
		List<SearchProductInfo> list = new ArrayList<SearchProductInfo>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			SearchProductInfo item = new SearchProductInfo();
			// productId, name, price and groupsPrice are required, so one element lacking any of
			// them makes the whole call throw.
			item.productId = json.getLong("productId");
			item.name = json.getString("name");
			item.price = json.getDouble("price");
			item.groupsPrice = json.getDouble("groupsPrice");
			// An empty or missing upyunUrl stays "". Any other URL U becomes "U!s".
			item.upyunUrl = json.optString("upyunUrl").equals("") ? "" : json.optString("upyunUrl") + "!s";
			list.add(item);
		}
		return list;
	}
}
