/*
 * Parses a JSON array of reward products into Spread_Product_Reward objects, one per element in
 * array order, with name, price, unit and thumbnail URL. A null array gives an empty list.
 */
package com.syvatix.aphone.baseapp.model.spread;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推广奖励产品实体类
 */
public class Spread_Product_Reward {

	public long productId;
	public String name;
	public String upyunUrl;
	public double price;
	public String unitName;
	
	 public List<Spread_Product_Reward> valueOfParam(JSONArray array,int maxLogoPx) throws JSONException {
		 
		 List<Spread_Product_Reward> arrProduct = new ArrayList<Spread_Product_Reward>();
		 
		 if(array != null){
			 
			 JSONObject jsonItem;
			 
			 Spread_Product_Reward product;
			 
			 for (int i = 0; i <array.length(); i++) {
				
				 jsonItem = array.getJSONObject(i);
				 
				 product = new Spread_Product_Reward();
				 
				 // Any missing key throws JSONException, abandoning the whole array.
				 product.productId = jsonItem.getLong("productId");
				 product.name = jsonItem.getString("name");
				 product.price = jsonItem.getDouble("price");
				 product.unitName = jsonItem.getString("unitName");
				 // The "!s" suffix is added only to non-empty URLs.
				 product.upyunUrl = jsonItem.getString("upyunUrl").equals("")?"":jsonItem.getString("upyunUrl") + "!s";
				 
				 arrProduct.add(product);
			 }
		 }
		
		 return arrProduct;
	 }
}
