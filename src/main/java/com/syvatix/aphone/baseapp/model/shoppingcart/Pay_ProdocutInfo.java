/*
 * Converts an order's product array into new Pay_ProdocutInfo objects, returning an empty list for
 * a null array, without using the receiver's fields. Every field except standardDescription is
 * required, so a missing one makes getLong, getString, getInt or getDouble throw JSONException.
 */
package com.syvatix.aphone.baseapp.model.shoppingcart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pay_ProdocutInfo {
	public long id;
	public String name;
	public String upyunUrl;
	public String unitName;
	public int quantity;
	public double price;
	public String standardDescription;

	public List<Pay_ProdocutInfo> valueOfParam(JSONArray jsonArray) throws JSONException {
		List<Pay_ProdocutInfo> listProduct = new ArrayList<Pay_ProdocutInfo>();
		if(jsonArray==null)
			return listProduct;
		
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = jsonArray.getJSONObject(i);
			Pay_ProdocutInfo product = new Pay_ProdocutInfo();
			product.id = json.getLong("id");
			product.name = json.getString("name");
			// An empty upyunUrl stays empty; otherwise "!s" is appended.
			product.upyunUrl = json.getString("upyunUrl").equals("") ? "" : (json.getString("upyunUrl") + "!s");
			product.unitName = json.getString("unitName");
			product.quantity = json.getInt("quantity");
			product.price = json.getDouble("price");
			product.quantity = json.getInt("quantity");
			product.standardDescription = json.optString("standardDescription");

			listProduct.add(product);
		}
		return listProduct;
	}

}
