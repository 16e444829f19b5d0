/*
 * Converts product-list JSON into ListProductInfo objects. The single-object parser fills this
 * instance in place. The array parser creates a fresh instance for each element and collects them
 * in order.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	public class ListProductInfo {


		public long productId;
		public String name;
		public double price;
		public double groupsPrice;
		public String unitName;
		public String provenance;
		public int delivery_mode;
		public String lastEditTime;
		public String upyunUrl;
		public long sellerId;
		public String sellerRealName;
		public String sellerUpyunPhotoUrl;
		public String statTab;
		public String rulesContent;
		
		/**
		 * productId, name, price, groupsPrice and upyunUrl are read with get* and throw
		 * JSONException when missing. The other keys fall back to empty strings or 0.
		 */
		public ListProductInfo valueOfParam(JSONObject paramJSONObject) throws JSONException{
						
			productId = paramJSONObject.getLong("productId");
			
			name = paramJSONObject.getString("name");
			
			price = paramJSONObject.getDouble("price");
			
			groupsPrice = paramJSONObject.getDouble("groupsPrice");
			
			unitName = paramJSONObject.optString("unitName");
			
			provenance = paramJSONObject.optString("provenance");
			
			delivery_mode = paramJSONObject.optInt("deliveryMode");
			
			lastEditTime = paramJSONObject.optString("lastEditTime");
			
			// Appends "!s" to the required image URL.
			upyunUrl = new StringBuilder(paramJSONObject.getString("upyunUrl")).append("!s").toString();
			
			statTab = paramJSONObject.optString("statTab");
			
			rulesContent = paramJSONObject.optString("rulesContent");
			
			// Seller fields are filled only when "sellerInfo" is present, and then all three of
			// its keys are required. Otherwise sellerId stays 0 and the two strings stay null.
			JSONObject sellerInfo = paramJSONObject.optJSONObject("sellerInfo");
			if(sellerInfo!=null){
				sellerId = sellerInfo.getLong("sellerId");
				
				sellerRealName = sellerInfo.getString("sellerRealName");
				
				sellerUpyunPhotoUrl = sellerInfo.getString("sellerUpyunPhotoUrl");
			}
			
			return this;
		}

		/**
		 * 显示商品列表转换
		 * @param paramJSONObject
		 * @param displayWidth
		 * @return
		 * @throws JSONException
		 */
		public List<ListProductInfo> valueOfParam(JSONArray paramJSONObject,int displayWidth) throws JSONException{
			
			// Leaves this instance unchanged and returns an empty list for an empty array. The
			// cast below throws ClassCastException if an element is not a JSONObject.
			List<ListProductInfo> arrFriend = new ArrayList<ListProductInfo>();//商品列表
			for (int i = 0; i < paramJSONObject.length(); i++) {
				JSONObject jsonItem = (JSONObject) paramJSONObject.get(i);
				ListProductInfo listProductInfo = new ListProductInfo().valueOfParam(jsonItem);
				arrFriend.add(listProductInfo);
			}
			return arrFriend;
		}

	}
