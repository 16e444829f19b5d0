/*
 * Holds one order as shown in the app, filled from a server JSON object by valueOfParam. The
 * method copies scalar fields and derives the status, the delivery label and the delivery text
 * from other fields. It ends by parsing the productList array into OrderInfo_Product items.
 * Required keys use get getters and throw JSONException when absent; optional ones use opt getters
 * with defaults.
 */
package com.syvatix.aphone.baseapp.model.buyer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo
{

    public long id;

    public String orderNumber;

    public double orderProductAmount;

    public double freightAmount;

    public double totalAmount;

    public int orderProductCount;

    public String remark;

    public boolean canClose;

    public int payStatus;

    public int status;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 支付时间
     */
    public String paymentTime;

    /**
     * 发货时间
     */
    public String deliveryTime;

    /**
     * 确认收货时间
     */
    public String receiveTime;

    /**
     * 订单取消的时间
     */
    public String cancelTime;

    /**
     * 申请退款时间
     */
    public String applyRefundTime;

    /**
     * 退款原因
     */
    public String refundReason;

    /**
     * 退款时间
     */
    public String refundTime;

    /**
     * 申请退货时间
     */
    public String applyReturnTime;

    /**
     * 退货原因
     */
    public String returnReason;

    /**
     * 评价时间
     */
    public String evaluateTime;

    public long buyerId;

    public String buyerMobile;

    public String buyerRealName;

    public String buyerUpyunPhotoUrl;

    public long sellerId;

    public String sellerMobile;

    /**
     * Filled from the JSON key sellerRealName.
     */
    public String sellerReaName;

    public String sellerUpyunPhotoUrl;

    public int deliveryMode;

    public String deliveryModeName;

    public String deliveryInfo;

    public String logisticsId;

    public String logisticsCompany;

    public String logisticsNumber;

    public String logisticsRoutes;

    public String contactName;

    public String contactMobile;

    public String contactAddress;

    /**
     * Replaced, not appended to, by valueOfParam.
     */
    public List<OrderInfo_Product> listProduct = new ArrayList<OrderInfo_Product>();

    public OrderInfo valueOfParam(JSONObject paramJSONObject, int displayWidth) throws JSONException
    {

        this.id = paramJSONObject.getLong("id");

        this.orderNumber = paramJSONObject.getString("orderNumber");

        // A missing value becomes NaN, unlike freightAmount, which defaults to 0.
        this.orderProductAmount = paramJSONObject.optDouble("orderProductAmount");

        // Must be read before deliveryInfo is built, because that text embeds this value.
        this.freightAmount = paramJSONObject.optDouble("freightAmount", 0);

        this.totalAmount = paramJSONObject.getDouble("totalAmount");

        this.orderProductCount = paramJSONObject.optInt("orderProductCount");

        this.remark = paramJSONObject.getString("remark");

        // canClose defaults to false when the key is missing.
        this.canClose = paramJSONObject.optBoolean("canClose", false);

        this.payStatus = paramJSONObject.optInt("payStatus");

        // When payStatus is 2, status is forced to 99 and the status key is not read at all, so it
        // may be absent; otherwise status is required. A missing payStatus reads as 0 and takes
        // the normal branch.
        this.status = this.payStatus == 2 ? 99 : paramJSONObject.getInt("status");

        // The timestamp and reason keys below are all required strings; none is parsed into a date
        // here.
        this.createTime = paramJSONObject.getString("createTime");

        this.paymentTime = paramJSONObject.getString("paymentTime");

        this.deliveryTime = paramJSONObject.getString("deliveryTime");

        this.receiveTime = paramJSONObject.getString("receiveTime");

        this.cancelTime = paramJSONObject.getString("cancelTime");

        this.applyRefundTime = paramJSONObject.getString("applyRefundTime");

        this.refundReason = paramJSONObject.getString("refundReason");

        this.refundTime = paramJSONObject.getString("refundTime");

        this.applyReturnTime = paramJSONObject.getString("applyReturnTime");

        this.returnReason = paramJSONObject.getString("returnReason");

        this.evaluateTime = paramJSONObject.getString("evaluateTime");

        this.buyerId = paramJSONObject.optLong("buyerId");

        this.buyerMobile = paramJSONObject.optString("buyerMobile");

        this.buyerRealName = paramJSONObject.optString("buyerRealName");

        this.buyerUpyunPhotoUrl = paramJSONObject.optString("buyerUpyunPhotoUrl");

        this.sellerId = paramJSONObject.optLong("sellerId");

        this.sellerMobile = paramJSONObject.optString("sellerMobile");

        this.sellerReaName = paramJSONObject.optString("sellerRealName");

        this.sellerUpyunPhotoUrl = paramJSONObject.optString("sellerUpyunPhotoUrl");

        // deliveryMode is required. 0 selects the self-pickup label and text, and any other value,
        // including negatives, selects courier delivery.
        this.deliveryMode = paramJSONObject.getInt("deliveryMode");

        this.deliveryModeName = 0 == this.deliveryMode ? "自取" : "快递";

        if (0 == this.deliveryMode)
        {
            this.deliveryInfo = "自取";
        }
        else
        {
            // For example, freightAmount 10 gives 快递(快递费:10.0元), because a double prints with a
            // decimal point; a missing freight gives 0.0.
            this.deliveryInfo = "快递(快递费:" + this.freightAmount + "元)";
        }

        this.logisticsId = paramJSONObject.optString("logisticsId");

        this.logisticsCompany = paramJSONObject.optString("logisticsCompany");

        this.logisticsNumber = paramJSONObject.optString("logisticsNumber");

        this.logisticsRoutes = paramJSONObject.optString("logisticsRoutes");

        this.contactName = paramJSONObject.optString("contactName");

        this.contactMobile = paramJSONObject.optString("contactMobile");

        this.contactAddress = paramJSONObject.optString("contactAddress");

        // productList is required, though it may be empty; each element becomes an
        // OrderInfo_Product.
        this.listProduct = new OrderInfo_Product().valueOfParam(paramJSONObject.getJSONArray("productList"));

        return this;
    }
}
