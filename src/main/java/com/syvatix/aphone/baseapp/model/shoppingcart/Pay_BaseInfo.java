/*
 * Reads the payment total and balance, then appends the orders that Pay_OrderInfo parses from the
 * required orderList array. getJSONArray throws if that key is absent, and displayWidth is not
 * read.
 */
package com.syvatix.aphone.baseapp.model.shoppingcart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Pay_BaseInfo {

	public double totalAmount;
	public double balance;
	public List<Pay_OrderInfo> listOrder = new ArrayList<Pay_OrderInfo>();

	public Pay_BaseInfo valueOfParam(JSONObject jsonObject, int displayWidth) throws JSONException {
		this.totalAmount = jsonObject.optDouble("totalAmount");
		this.balance = jsonObject.optDouble("balance");
		listOrder.addAll(new Pay_OrderInfo().valueOfParam(jsonObject.getJSONArray("orderList")));
		
		return this;
	}
}
