/*
 * Represents one seller's group in the cart: it parses the group's products and keeps the group's
 * checked flag consistent with its products' flags. setChecked derives the group flag from the
 * products. The setItemChecked overloads push the group flag down to the products. The overload
 * taking a Cart_BaseInfo then has the whole cart re-evaluate its all-selected flag and totals.
 */
package com.syvatix.aphone.baseapp.model.shoppingcart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cart_CartInfo {

	public long userId;
	public String realName;
	public String upyunPhotoUrl;
	public List<Cart_ProdocutInfo> productList = new ArrayList<Cart_ProdocutInfo>();
	public int groupQuantity;
	public double groupAmount;
	public boolean isChecked = false;

	public void setProductList(JSONArray jsonArray) throws JSONException {
		JSONObject json;
		for (int i = 0; i < jsonArray.length(); i++) {
			// Each element must be a JSON object, and getLong, getString, getDouble and getInt
			// throw on missing required fields.
			json = (JSONObject) jsonArray.get(i);
			Cart_ProdocutInfo product = new Cart_ProdocutInfo();
			product.shoppingCartId = json.getLong("shoppingCartId");
			product.productId = json.getLong("productId");
			product.name = json.getString("name");
			product.groupPrice = json.getDouble("price");
			product.unitName = json.getString("unitName");
			product.inventory = json.optDouble("inventory");
			product.upyunUrl = json.getString("upyunUrl").equals("") ? "" : (json.getString("upyunUrl") + "!s");
			product.quantity = json.getInt("quantity");
			product.standardDescription = json.optString("standardDescription");
			product.limitCount = json.optInt("limitCount");
			product.psqcId = json.optString("psqcId");
			product.psqcStatus = json.optBoolean("psqcStatus");
			productList.add(product);
		}
	}

	public void setItemChecked() {
		for (Cart_ProdocutInfo product : productList) {
			// Unlike the overload below, this copies the flag to every product regardless of
			// psqcStatus.
			product.isChecked = isChecked;
		}
	}

	public void setChecked() {
		int index = 0,n=0;
		for (Cart_ProdocutInfo product : productList) {
			if(product.psqcStatus){
				if (product.isChecked) 
					index++;
			}else
				 n++;
		}
		// Products with psqcStatus false are left out of the comparison. With 4 products, one of
		// them false, the group is checked when the other 3 are all checked.
		isChecked = index == productList.size()-n;
	}

	public void setItemChecked(Cart_BaseInfo baseCart) {
		for (Cart_ProdocutInfo product : productList) {
			if(product.psqcStatus){
			product.isChecked = isChecked;
			}
		}
		baseCart.setChecked();
	}
}
