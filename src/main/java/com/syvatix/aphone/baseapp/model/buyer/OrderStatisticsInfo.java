/*
 * Parses the counts of the buyer's orders in each waiting state from one JSON object. valueOfParam
 * fills this instance and returns it.
 */
package com.syvatix.aphone.baseapp.model.buyer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 买家订单统计: the number of orders waiting in each state.
 */
public class OrderStatisticsInfo
{
    public long waitPayCount;

    public long waitDeliveryCount;

    public long waitReceivingCount;

    public long commentReceivingCount;

    public long returnReceivingCount;

    public long refundReceivingCount;

    public OrderStatisticsInfo valueOfParam(JSONObject data) throws JSONException
    {
        // A missing or non-numeric key gives 0. The last three fields read waitComment, waitReturn
        // and waitRefund, even though their own names say Receiving.
        this.waitPayCount = data.optLong("waitPay");
        this.waitDeliveryCount = data.optLong("waitDelivery");
        this.waitReceivingCount = data.optLong("waitReceiving");
        this.commentReceivingCount = data.optLong("waitComment");
        this.returnReceivingCount = data.optLong("waitReturn");
        this.refundReceivingCount = data.optLong("waitRefund");
        return this;
    }
}
