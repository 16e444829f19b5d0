/*
 * Holds a shopping cart grouped by seller and keeps its selected count and total in step with
 * selection changes. valueOfParam fills listCart from the response, with each group parsing its
 * own products, then recomputes the totals. setItemChecked and setChecked change or read the
 * selection flags and likewise end by recalculating. shoppingCartTotal derives shoppingCartCount
 * and totalAmount, so it overwrites the server's shoppingCartCount right after parsing.
 */
package com.syvatix.aphone.baseapp.model.shoppingcart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cart_BaseInfo {

	public int shoppingCartCount;
	public int invalidProductCount;
	public double totalAmount = 0;
	public List<Cart_CartInfo> listCart = new ArrayList<Cart_CartInfo>();
	public boolean isChecked = false;

	public Cart_BaseInfo valueOfParam(JSONObject jsonObject, int displayWidth) throws JSONException {
		this.shoppingCartCount = jsonObject.optInt("shoppingCartCount");
		this.invalidProductCount = jsonObject.optInt("invalidProductCount");

		JSONObject json_shoppingCartList;
		// getJSONArray throws when shoppingCartList is missing, and the getLong and getString
		// reads throw on an incomplete group.
		for (int i = 0; i < jsonObject.getJSONArray("shoppingCartList").length(); i++) {
			json_shoppingCartList = jsonObject.getJSONArray("shoppingCartList").getJSONObject(i);
			Cart_CartInfo list = new Cart_CartInfo();
			list.userId = json_shoppingCartList.getLong("userId");
			list.realName = json_shoppingCartList.getString("realName");
			list.upyunPhotoUrl = json_shoppingCartList.getString("upyunPhotoUrl");
			list.setProductList(json_shoppingCartList.getJSONArray("productList"));
			listCart.add(list);
		}

		shoppingCartTotal();
		return this;
	}

	/**
	 * Parses a product array with the same field rules as Cart_CartInfo.setProductList, but
	 * returns a standalone list without touching this cart. displayWidth is not read.
	 */
	public List<Cart_ProdocutInfo> getInvaildProductList(JSONArray jsonArray, int displayWidth) throws JSONException {
		List<Cart_ProdocutInfo> listProduct = new ArrayList<Cart_ProdocutInfo>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = jsonArray.getJSONObject(i);
			Cart_ProdocutInfo product = new Cart_ProdocutInfo();
			product.shoppingCartId = json.getLong("shoppingCartId");
			product.productId = json.getLong("productId");
			product.name = json.getString("name");
			product.groupPrice = json.getDouble("price");
			product.unitName = json.getString("unitName");
			product.inventory = json.optDouble("inventory");
			// An empty upyunUrl stays empty; otherwise "!s" is appended.
			product.upyunUrl = json.getString("upyunUrl").equals("") ? "" : (json.getString("upyunUrl") + "!s");
			product.quantity = json.getInt("quantity");
			product.standardDescription = json.optString("standardDescription");
			product.limitCount = json.optInt("limitCount");
			product.psqcId = json.optString("psqcId");
			product.psqcStatus = json.optBoolean("psqcStatus");
			
			listProduct.add(product);
		}
		return listProduct;
	}

	public void shoppingCartTotal() {
		int _shopingCartcount = 0;
		double _totalamount = 0;
		for (Cart_CartInfo cart : listCart) {
			for (Cart_ProdocutInfo product : cart.productList) {
				// Only products with psqcStatus true that are also checked are counted. For
				// example, checked items of quantity 2 at 3.5 and quantity 1 at 10 give a count of
				// 3 and a total of 17.0.
				if (product.psqcStatus && product.isChecked){
					_shopingCartcount += product.quantity;
					_totalamount += product.quantity * product.groupPrice;
				}
			}
		}

		shoppingCartCount = _shopingCartcount;
		totalAmount = _totalamount;
	}

	/**
	 * 全选，全不选
	 * @param checked
	 */
	public void setItemChecked(boolean checked) {
		for (Cart_CartInfo cart : listCart) {
			cart.isChecked = checked;
			for (Cart_ProdocutInfo product : cart.productList) {
				// Products whose psqcStatus is false keep their current checked state.
				if(product.psqcStatus)
					product.isChecked = checked;
			}
		}
		shoppingCartTotal();
	}

	/**
	 * 判断是否全选
	 */
	public void setChecked() {
		// isChecked becomes true only when every group is checked. An empty cart counts as all
		// selected, since 0 equals 0.
		int index = 0;
		for (Cart_CartInfo cart : listCart) {
			if (cart.isChecked) index++;
		}
		isChecked = index == listCart.size();

		shoppingCartTotal();
	}
}
