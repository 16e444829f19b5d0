/*
 * Builds one row of the buyer's order list from an order JSON object. The row flattens the order,
 * its seller and only the first product into plain fields. The single-object valueOfParam fills
 * this instance and returns it. The array version creates a new row per element. Only id and, when
 * payStatus is not 2, status are required; other keys default to 0 or "".
 */
package com.syvatix.aphone.baseapp.model.buyer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the buyer's order list: the order, its seller and its first product. The keys are
 * those of the order details (OrderInfo, OrderInfo_Product).
 */
public class ListOrderInfo
{
    public long id;

    public int status;

    public long userId;

    public String realName;

    public String upyunPhotoUrl;

    public String deliveryInfo;

    public int orderProductCount;

    public double totalAmount;

    public String product_upyunUrl;

    public String product_name;

    public String standard_desc;

    public int product_quantity;

    public String product_unitName;

    public double amount;

    public String createTime;

    public String paymentTime;

    public String deliveryTime;

    public String receiveTime;

    public String cancelTime;

    public String applyRefundTime;

    public String refundTime;

    public String applyReturnTime;

    public String evaluateTime;

    public ListOrderInfo valueOfParam(JSONObject json) throws JSONException
    {
        this.id = json.getLong("id");
        // As in OrderInfo, an order whose payment awaits review (payStatus 2) has status 99.
        this.status = json.optInt("payStatus") == 2 ? 99 : json.getInt("status");
        // The seller's id, name and photo are stored in userId, realName and upyunPhotoUrl.
        this.userId = json.optLong("sellerId");
        this.realName = json.optString("sellerRealName");
        this.upyunPhotoUrl = json.optString("sellerUpyunPhotoUrl");
        double freightAmount = json.optDouble("freightAmount", 0);
        // deliveryMode 0 (or missing) shows "自取". Any other mode shows the freight, formatted as a
        // double. For example, freightAmount 8 gives "快递(快递费:8.0元)", and a missing freight gives
        // "快递(快递费:0.0元)".
        this.deliveryInfo = json.optInt("deliveryMode") == 0 ? "自取" : "快递(快递费:" + freightAmount + "元)";
        this.orderProductCount = json.optInt("orderProductCount");
        this.totalAmount = json.optDouble("totalAmount", 0);

        JSONArray products = json.optJSONArray("productList");
        // Only the first product is kept. A missing or empty productList falls back to an empty
        // object, so every product field becomes "" or 0 instead of throwing.
        JSONObject product = products != null && products.length() > 0 ? products.getJSONObject(0) : new JSONObject();
        this.product_upyunUrl = product.optString("upyunUrl");
        this.product_name = product.optString("name");
        this.standard_desc = product.optString("standardDesc");
        this.product_quantity = product.optInt("quantity");
        this.product_unitName = product.optString("unitName");
        // amount is the first product's amount, separate from the order's totalAmount.
        this.amount = product.optDouble("amount", 0);

        // The timestamps are kept as the server's strings, and a step that has not happened yet
        // gives "".
        this.createTime = json.optString("createTime");
        this.paymentTime = json.optString("paymentTime");
        this.deliveryTime = json.optString("deliveryTime");
        this.receiveTime = json.optString("receiveTime");
        this.cancelTime = json.optString("cancelTime");
        this.applyRefundTime = json.optString("applyRefundTime");
        this.refundTime = json.optString("refundTime");
        this.applyReturnTime = json.optString("applyReturnTime");
        this.evaluateTime = json.optString("evaluateTime");
        return this;
    }

    public List<ListOrderInfo> valueOfParam(JSONArray data) throws JSONException
    {
        List<ListOrderInfo> list = new ArrayList<ListOrderInfo>();
        for (int i = 0; i < data.length(); i++)
        {
            list.add(new ListOrderInfo().valueOfParam(data.getJSONObject(i)));
        }
        return list;
    }
}
