/*
 * Parses collected-product records from JSON, either one object at a time or as an array whose
 * elements are each parsed into a new instance in order.
 */
package com.syvatix.aphone.baseapp.model.buyer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏商品数据模型
 *
 */
public class CollectProductInfo
{

    
    public long dynamicId;
    
    public long id;
    
    public long productId;

    public String name;

    public double price;

    public String upyunUrl;

    public String unitName;

    public String realName;

    public String sellerUpyunPhotoUrl;

    

    public CollectProductInfo valueOfParam(JSONObject paramJSONObject) throws JSONException
    {
    	// The six keys from dynamicId through upyunUrl are required and throw JSONException when
    	// missing; the last three fall back to empty strings.
    	dynamicId=paramJSONObject.getLong("dynamicId");
    	id=paramJSONObject.getLong("id");
    	productId=paramJSONObject.getLong("productId");
        name = paramJSONObject.getString("name");
        price = paramJSONObject.getDouble("price");
        upyunUrl = paramJSONObject.getString("upyunUrl")+"!s";
        unitName = paramJSONObject.optString("unitName");
        realName = paramJSONObject.optString("realName");
        // The seller photo is read from the key upyunPhotoUrl, not sellerUpyunPhotoUrl.
        sellerUpyunPhotoUrl = paramJSONObject.optString("upyunPhotoUrl");
        return this;
    }

    
    public List<CollectProductInfo> valueOfParam(JSONArray paramJSONObject) throws JSONException
    {
        List<CollectProductInfo> arrFriend = new ArrayList<CollectProductInfo>();

        for (int j = 0; j < paramJSONObject.length(); j++)
        {
            // Each element is cast to JSONObject, so a non-object element fails with
            // ClassCastException.
            JSONObject jsonItem = (JSONObject) paramJSONObject.get(j);
            arrFriend.add(new CollectProductInfo().valueOfParam(jsonItem));
        }
        return arrFriend;

    }

}
