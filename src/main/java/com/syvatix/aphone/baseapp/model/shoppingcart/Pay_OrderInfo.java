/*
 * Turns an array of order objects into new Pay_OrderInfo instances, each with its products parsed
 * by Pay_ProdocutInfo. The receiver only serves as a parser, and its own fields are not touched. A
 * null array gives an empty list.
 */
package com.syvatix.aphone.baseapp.model.shoppingcart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pay_OrderInfo {
	public long orderId; 
	public long sellerId;
	public String realName;
	public String upyunPhotoUrl;
	/**
	 * remark starts empty and isChecked starts true; parsing sets neither.
	 */
	public String remark = "";
	public List<Pay_ProdocutInfo> listProduct = new ArrayList<Pay_ProdocutInfo>();
	public double amount;
	public double freightAmount;
	public int orderProductCount;
	public int deliveryMode;
	public boolean isChecked = true;

	public List<Pay_OrderInfo> valueOfParam(JSONArray jsonArray) throws JSONException {
		List<Pay_OrderInfo> listOrder = new ArrayList<Pay_OrderInfo>();
		if (jsonArray == null) return listOrder;

		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = jsonArray.getJSONObject(i);
			Pay_OrderInfo list = new Pay_OrderInfo();
			list.orderId = json.getLong("id");
			list.sellerId = json.getLong("sellerId");
			list.realName = json.getString("realName");
			list.upyunPhotoUrl = json.getString("upyunPhotoUrl");
			 // productList is optional because optJSONArray may return null, which
			 // Pay_ProdocutInfo turns into an empty list. The other reads are required and throw
			 // JSONException when their field is absent.
			 list.listProduct.addAll(new Pay_ProdocutInfo().valueOfParam(json.optJSONArray("productList")));
			list.amount = json.getDouble("amount");
			list.freightAmount = json.getDouble("freightAmount");
			list.orderProductCount = json.getInt("orderProductCount");
			list.deliveryMode = json.getInt("deliveryMode");
			listOrder.add(list);
		}
		return listOrder;
	}
}
