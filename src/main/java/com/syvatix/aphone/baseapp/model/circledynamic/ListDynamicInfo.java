/*
 * Builds lightweight list entries for dynamics from JSON. The single-object valueOfParam fills the
 * receiver with id, type, optional creator data, content, one picture URL and, for type 3, a
 * miniProductInfo. The array overload creates a fresh instance per element through it and returns
 * them in order. valueOfProuct instead turns plain product objects into entries with id 0 and type
 * 2. Missing required keys throw JSONException.
 */
package com.syvatix.aphone.baseapp.model.circledynamic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态实例类
 */
public class ListDynamicInfo {
	
	//=================base============
	public long id;        //动态ID
	
	public int type;           //动态类型:1,图文,2:纯文字动态,3:分享动态
	
	public long creatorId;          //创建者ID
	public String creatorRealName;     //创建者名字
	public String creatorUpyunPhotoUrl; //创建者头像
	public String createTime;          //动态创建时间
	public String content;             //动态内容
	/**
	 * Holds an empty string when the source has no picture; otherwise the URL carries the "!m"
	 * suffix.
	 */
	public String upyunUrl;            //动态图片
	
	//=================type=3==========
	public miniProductInfo product;     //产品
	
	//返回的动将具体信息
	public ListDynamicInfo valueOfParam(JSONObject objDynamic) throws JSONException {
		
		JSONObject subObject;
		
		this.id             = objDynamic.getLong("id");
		this.type           = objDynamic.getInt("type");
		
		//创建者信息
		subObject = objDynamic.optJSONObject("creatorInfo");
		
		// creatorInfo is optional; if absent, the creator fields keep their defaults (0 and null),
		// and if present all four keys are required.
		if(subObject != null)
		{
			this.creatorId   = subObject.getLong("creatorId");
			this.creatorRealName = subObject.getString("creatorRealName");
			this.creatorUpyunPhotoUrl = subObject.getString("creatorUpyunPhotoUrl");
			this.createTime    = subObject.getString("createTime");
		}
		
		this.content     = objDynamic.getString("content");
		
		// upyunUrl itself is required: "" stays "", while "x.jpg" becomes "x.jpg!m".
		this.upyunUrl     = objDynamic.getString("upyunUrl").equals("") ? "" : objDynamic.getString("upyunUrl") + "!m";
		
		//如果是分享动态
		if(this.type == 3){
			//产品
			subObject = objDynamic.optJSONObject("product");
			this.product = new miniProductInfo();
			this.product.name = subObject.getString("name");
			// Only groupsPrice is optional here (optDouble gives NaN when absent); the other
			// product keys are required.
			this.product.groupsPrice = subObject.optDouble("groupsPrice");
			this.product.price    = subObject.getDouble("price");
			this.product.unitName = subObject.getString("unitName"); 
			this.product.provenance = subObject.getString("provenance");
			this.product.delivery_mode  = subObject.getInt("deliveryMode");
		}
		
		return this;
	}
	
	//返回的动将列表
	public List<ListDynamicInfo> valueOfParam(JSONArray objArrayList,int width) throws JSONException {
		
		// The receiver is not modified; each element gets its own instance. Elements are cast to
		// JSONObject, so a non-object element throws ClassCastException, and an empty array gives
		// an empty list.
		List<ListDynamicInfo> arrFriend = new ArrayList<ListDynamicInfo>();
		ListDynamicInfo objDynamicInfo;

		
		for(int nIndex = 0 ; nIndex < objArrayList.length() ;nIndex++)
		{
			JSONObject scObject = (JSONObject) objArrayList.get(nIndex);
			
			objDynamicInfo = new ListDynamicInfo().valueOfParam(scObject);
			
			arrFriend.add(objDynamicInfo);
		}
		return arrFriend;
	}
	
	// 解析产品数据
	public List<ListDynamicInfo> valueOfProuct(JSONArray objJSONArray) throws JSONException {
		
		// Each product becomes an entry with id 0, type 2 and no creator or content. Unlike the
		// single parse, "!m" is appended even to an empty upyunUrl, and groupsPrice is required.
		List<ListDynamicInfo> products = new ArrayList<ListDynamicInfo>();
		
		for(int nIndex = 0 ; nIndex < objJSONArray.length() ;nIndex++)
		{
			JSONObject scObject = (JSONObject) objJSONArray.get(nIndex);
			
			ListDynamicInfo listDynamicInfo = new ListDynamicInfo();
			
			//动态ID
			listDynamicInfo.id = 0;
			listDynamicInfo.type = 2;
			listDynamicInfo.upyunUrl  = scObject.getString("upyunUrl") + "!m";
			listDynamicInfo.product = new miniProductInfo();
			listDynamicInfo.product.id = scObject.getLong("productId");
			listDynamicInfo.product.name  = scObject.getString("name");
			listDynamicInfo.product.groupsPrice = scObject.getDouble("groupsPrice");
			listDynamicInfo.product.price = scObject.getDouble("price");
			listDynamicInfo.product.unitName  = scObject.getString("unitName");
			listDynamicInfo.product.provenance  = scObject.getString("provenance");
			listDynamicInfo.product.delivery_mode = scObject.getInt("deliveryMode");
			products.add(listDynamicInfo);
		}
		return products;
	}
	
	/**
	 * Shared by both parse paths; id is only filled by valueOfProuct.
	 */
	public class miniProductInfo{
		
		public long id; //产品ID
		public String name; //产品名称
		public double groupsPrice;//组合价
		public double price;//原价
		public String unitName;//单位名称
		public String provenance;//产品产地
		public int delivery_mode;//发货方式
	}
}
