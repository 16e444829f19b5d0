/*
 * Parses the data an order confirmation starts from: sharing info, guarantee amount and the
 * buyer's default consignee. valueOfParam fills this instance and returns it, building a
 * ConsigneeInfo only when the reply has one.
 */
package com.syvatix.aphone.baseapp.model.buyer;

import com.syvatix.aphone.baseapp.model.user.ConsigneeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成订单: what the order confirmation of a product starts from.
 */
public class CreateOrderInfo
{
    public String sharingInfo;

    /**
     * 担保金额
     */
    public double guaranteeAmount;

    /**
     * 默认收货人; null when the buyer has none.
     */
    public ConsigneeInfo consignee;

    public CreateOrderInfo valueOfParam(JSONObject paramJSONObject) throws JSONException
    {
        this.sharingInfo = paramJSONObject.optString("sharingInfo");
        // A missing or non-numeric amount becomes 0.
        this.guaranteeAmount = paramJSONObject.optDouble("guaranteeAmount", 0);

        JSONObject jsonConsignee = paramJSONObject.optJSONObject("consignee");
        // consignee stays null when the key is absent or not an object.
        if (jsonConsignee != null)
        {
            this.consignee = new ConsigneeInfo();
            // id, name, mobile and address are required, and any of them missing throws out of the
            // whole parse. region alone may be absent and then becomes "".
            this.consignee.id = jsonConsignee.getLong("id");
            this.consignee.name = jsonConsignee.getString("name");
            this.consignee.mobile = jsonConsignee.getString("mobile");
            this.consignee.region = jsonConsignee.optString("region");
            this.consignee.address = jsonConsignee.getString("address");
        }
        return this;
    }
}
