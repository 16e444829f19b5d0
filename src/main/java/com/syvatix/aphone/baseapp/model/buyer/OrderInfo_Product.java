/*
 * Models the products inside an order. valueOfParam turns a JSON array into a list of new items,
 * and getshareRecordId derives a share record id from the product, the current user and the app
 * key.
 */
package com.syvatix.aphone.baseapp.model.buyer;

import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单商品数据模型
 *
 */
public class OrderInfo_Product
{

    public long dynamicId;

    public long productId;

    public int status;

    public String name;

    public String standardDesc;

    public String description;

    public String upyunUrl;

    /**
     * 单位名称
     */
    public String unitName;

    /**
     * 价格
     */
    public double price;

    /**
     * 数量
     */
    public int quantity;

    /**
     * 合计
     */
    public double amount;

    public List<OrderInfo_Product> valueOfParam(JSONArray paramJSONArray) throws JSONException
    {
        List<OrderInfo_Product> listProduct = new ArrayList<OrderInfo_Product>();
        // A null array yields an empty list.
        if (null != paramJSONArray)
        {
            for (int j = 0; j < paramJSONArray.length(); j++)
            {
                JSONObject jsonItem = (JSONObject) paramJSONArray.optJSONObject(j);

                OrderInfo_Product item = new OrderInfo_Product();
                // dynamicId falls back to -1 when missing, while the other numeric fields fall
                // back to 0 or, for doubles, NaN.
                item.dynamicId = jsonItem.optLong("dynamicId", -1);
                item.productId = jsonItem.optLong("productId");
                item.status = jsonItem.optInt("status");
                item.name = jsonItem.optString("name");
                item.standardDesc = jsonItem.optString("standardDescription");
                item.description = jsonItem.optString("description");
                // An empty or missing image URL stays empty; otherwise the literal suffix "!s" is
                // appended.
                item.upyunUrl = jsonItem.optString("upyunUrl").equals("") ? "" : jsonItem.optString("upyunUrl") + "!s";
                item.unitName = jsonItem.optString("unitName");
                item.price = jsonItem.optDouble("price");
                item.quantity = jsonItem.optInt("quantity");
                item.amount = jsonItem.optDouble("amount");
                listProduct.add(item);
            }
        }

        return listProduct;
    }

    public String getshareRecordId()
    {

        try
        {
            String productId = Long.toString(this.productId);
            String shareUserId = String.valueOf(UserInfo.getUserID());
            // The three parts are concatenated and fed to a name-based, MD5 version 3 UUID, so the
            // same app key, product and user always give the same id. Removing the dashes leaves
            // 32 hex characters.
            String srId = BaseConfig.getAppKey() + productId + shareUserId;
            UUID _sessionUUID = UUID.nameUUIDFromBytes(srId.getBytes());
            return _sessionUUID.toString().replaceAll("-", "");
        }
        catch (Exception ex)
        {
            return "";
        }
    }

}
