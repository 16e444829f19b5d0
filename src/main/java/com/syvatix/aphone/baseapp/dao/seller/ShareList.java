/*
 * Turns a JSON array of share records into a list of ShareList objects, one per element, copying
 * each field by key in array order.
 */
package com.syvatix.aphone.baseapp.dao.seller;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareList
{
    public long productId;
    public String productName;
    public String upyunUrl;
    public double amount;
    public double reward;
    public String description;
    public String shareRecordId;
    public long productOrderId;

    /**
     * Builds new instances rather than filling this one, so any ShareList can act as the parser. A
     * null array yields an empty list, and a missing key or a non-object element throws
     * JSONException.
     */
    public List<ShareList> valueOfParam(JSONArray paramJSONArray, int displayWidth) throws JSONException
    {
        List<ShareList> arrProduct = new ArrayList<ShareList>();
        if (paramJSONArray != null)
        {
            for (int j = 0; j < paramJSONArray.length(); j++)
            {
                JSONObject jsonItem = (JSONObject) paramJSONArray.getJSONObject(j);

                ShareList item = new ShareList();
                item.productId = jsonItem.getLong("productId");
                item.productName = jsonItem.getString("productName");
                // An empty image URL stays empty; otherwise the literal suffix "!s" is appended,
                // so "a.jpg" becomes "a.jpg!s".
                item.upyunUrl = jsonItem.getString("upyunUrl").equals("") ? "" : jsonItem.getString("upyunUrl") + "!s";
                item.amount = jsonItem.getDouble("amount");
                item.reward = jsonItem.getDouble("reward");
                item.description = jsonItem.getString("description");
                item.shareRecordId = jsonItem.getString("shareRecordId");
                item.productOrderId = jsonItem.getLong("productOrderId");

                arrProduct.add(item);
            }
        }

        return arrProduct;
    }

}
