/*
 * Fills this payment model from one JSON order: seller and buyer, subject, amounts, balance,
 * delivery mode, and one OrderDetail per element of orderDetailList. Most fields use strict
 * getters, so any missing or non-convertible key throws JSONException. Only productOrderId,
 * orderProductCount and deliveryMode fall back to 0, and the method returns this.
 */
package com.syvatix.aphone.baseapp.model.custom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderInfo {
    /**
     * 订单id
     */
    public String id;
    public long productOrderId;
    /**
     * 卖家id
     */
    public long sellerId;
    /**
     * 卖家用户姓名
     */
    public String sellerRealName;
    /**
     * 卖家头像
     */
    public String sellerUpyunPhotoUrl;
    /**
     * 买家id
     */
    public long buyerId;
    /**
     * 卖家电话
     */
    public String sellerMobile;
    /**
     * 主题
     */
    public String subject;
    
    /**
     * 订单产品数量
     */
    public int orderProductCount;

    /**
     * 订单详细信息
     */
    public List<OrderDetail> listOrderDetails = new ArrayList<OrderDetail>();

    /**
     * 总金额
     */
    public double totalAmount;
    /**
     * 运费
     */
    public double freightAmount;
    /**
     * 产品金额
     */
    public double orderProductAmount;
    /**
     * 余额
     */
    public double balance;
    
    /**
     * 配送方式(0：自取，1：快递）
     */
    public int deliveryMode;
    
    public PayOrderInfo valueOfParam(JSONObject jsonObject) throws JSONException {
        // The array is read first, so a response without orderDetailList fails before any field is
        // assigned.
        JSONArray _array = jsonObject.getJSONArray("orderDetailList");
        this.id = jsonObject.getString("id");
        this.productOrderId = jsonObject.optLong("productOrderId");
        this.sellerId = jsonObject.getLong("sellerId");
        this.sellerRealName = jsonObject.getString("sellerRealName");
        this.sellerUpyunPhotoUrl = jsonObject.getString("sellerUpyunPhotoUrl");
        this.sellerMobile = jsonObject.getString("sellerMobile");
        this.buyerId = jsonObject.getLong("buyerId"); // 买家
        this.subject = jsonObject.getString("subject");
        this.orderProductAmount = jsonObject.getDouble("orderProductAmount");
        this.freightAmount = jsonObject.getDouble("freightAmount");
        this.orderProductCount = jsonObject.optInt("orderProductCount");
        this.deliveryMode = jsonObject.optInt("deliveryMode");

        // totalAmount and balance are taken as sent; the code does not derive them from the
        // product and freight amounts.
        this.totalAmount = jsonObject.getDouble("totalAmount"); // 总金额
        this.balance = jsonObject.getDouble("balance"); // 余额
        // Order lines are appended to listOrderDetails, which is not cleared here, so calling
        // valueOfParam twice on one instance doubles the lines.
        for (int i = 0; i < _array.length(); i++) {
            JSONObject item = _array.getJSONObject(i);
            OrderDetail orderDetail = new OrderDetail();
            // Unlike OrderDetail.valueOfParam, which uses opt getters, these strict getters throw
            // on a missing id, upyunUrl, quantity, amount or standardDescription.
            orderDetail.id = item.getString("id");
            orderDetail.upyunUrl = item.getString("upyunUrl");
            orderDetail.quantity = item.getDouble("quantity");
            orderDetail.amount = item.getDouble("amount");
            orderDetail.standardDescription = item.getString("standardDescription");
            this.listOrderDetails.add(orderDetail);
        }
        return this;
    }
}
