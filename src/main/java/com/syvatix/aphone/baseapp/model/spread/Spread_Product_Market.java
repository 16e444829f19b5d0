/*
 * Parses a JSON array of market ranking entries into Spread_Product_Market objects in array order.
 * Each object takes its price, transaction and recommendation counts, commission, description and
 * share record id from one element. A null array gives an empty list.
 */
package com.syvatix.aphone.baseapp.model.spread;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 市场排行榜产品实体类
 */
public class Spread_Product_Market {

	public long productId;
	public String productName;
	public String upyunUrl;
	public double price;
	public int transactionCount;
	public double commission;
	public int recommendCount;
	public String description;
	public String shareRecordId;
	
	 public List<Spread_Product_Market> valueOfParam(JSONArray array,int maxLogoPx) throws JSONException {
		 
		 List<Spread_Product_Market> arrProduct = new ArrayList<Spread_Product_Market>();
		 
		 if(array != null){
			 
			 JSONObject jsonItem;
			 
			 Spread_Product_Market product;
			 
			 for (int i = 0; i <array.length(); i++) {
				
				 jsonItem = array.getJSONObject(i);
				 
				 product = new Spread_Product_Market();
				 
				 // Every key is read with a strict getter, so any missing key throws JSONException
				 // and no partial list is returned.
				 product.productId = jsonItem.getLong("productId");
				 product.productName = jsonItem.getString("productName");
				 // An empty URL stays empty; otherwise "!s" is appended.
				 product.upyunUrl = jsonItem.getString("upyunUrl").equals("")?"":jsonItem.getString("upyunUrl") + "!s";
				 product.price = jsonItem.getDouble("price");
				 product.transactionCount = jsonItem.getInt("transactionCount");
				 product.commission = jsonItem.getDouble("commission");
				 product.recommendCount = jsonItem.getInt("recommendCount");
				 product.description = jsonItem.getString("description");
				 product.shareRecordId = jsonItem.getString("shareRecordId");
				 
				 arrProduct.add(product);
			 }
		 }
		
		 return arrProduct;
	 }
}
