/*
 * Parses a JSON array of shared-product records into Spread_Product_Share objects in array order.
 * A null array gives an empty list.
 */
package com.syvatix.aphone.baseapp.model.spread;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的分享实体类
 */
public class Spread_Product_Share {

	public long productId;
	public String name;
	public String upyunUrl;
	public double price;
	public double commission;
	/**
	 * Kept as the raw string received; no date parsing happens here.
	 */
	public String shareDate;

	 public List<Spread_Product_Share> valueOfParam(JSONArray array,int maxLogoPx) throws JSONException {
		 
		 List<Spread_Product_Share> arrProduct = new ArrayList<Spread_Product_Share>();
		 
		 if(array != null){

			 JSONObject jsonItem;
			 Spread_Product_Share product;
			 
			 for (int i = 0; i <array.length(); i++) {
				
				 jsonItem = array.getJSONObject(i);
				 product = new Spread_Product_Share();
				 
				 product.shareDate = jsonItem.getString("shareDate");
				 product.productId = jsonItem.getLong("productId");
				 // The name comes from the "productName" key.
				 product.name = jsonItem.getString("productName");
				 // Non-empty URLs get "!s" appended; an empty one stays empty.
				 product.upyunUrl = jsonItem.getString("upyunUrl").equals("")?"":jsonItem.getString("upyunUrl") + "!s";
				 product.price = jsonItem.getDouble("price");
				 // A missing key in any element throws JSONException, so callers get either the
				 // full list or an exception.
				 product.commission = jsonItem.getDouble("commission");
				 
				 arrProduct.add(product);
			 }
		 }

		 return arrProduct;
	 }

}
