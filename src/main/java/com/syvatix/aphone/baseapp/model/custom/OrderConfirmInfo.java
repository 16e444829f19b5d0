/*
 * Fills this order-confirmation model from one JSON object: seller details, subject, pictures,
 * delivery and contact data, freight, status, remark and the order lines. Scalar fields use opt
 * getters, so a missing key becomes an empty string, 0 or, for freightAmount, NaN. Pictures go
 * through ModelPicture.valueOfParam and order lines through ModelProductInfo.valueOfParam, and the
 * method returns this.
 */
package com.syvatix.aphone.baseapp.model.custom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：订单确认Model的Model Info
 */
public class OrderConfirmInfo {

    /**
     * 卖家Id
     */
    public long sellerId;
    /**
     * 卖家实名
     */
    public String sellerReaName;
    /**
     * 卖家头像
     */
    public String sellerUpyunPhotoUrl;
    /**
     * 卖家手机号码
     */
    public String sellerMobile;
    /**
     * 主题
     */
    public String subject;
    /**
     * 图片列表
     */
    public List<ModelPicture> listModelPicture = new ArrayList<ModelPicture>();
    /**
     * 金额总计
     */
    public double orderAmount;
    /**
     * 商品列表产品
     */
    public List<ModelProductInfo> listProduct = new ArrayList<ModelProductInfo>();
    /**
     * 选择的商品项
     */
    public String sellerConfigId;
    /**
     * 配送方式
     * （0：自取，1：快递）
     */
    public int deliveryMode;
    /**
     * 收货地址Id
     */
    public long receivingId;
    /**
     * 收货人
     */
    public String contactName;
    /**
     * 收货人电话
     */
    public String contactMobile;
    /**
     * 收货地址
     */
    public String contactAddress;
    /**
     * 运费
     */
    public double freightAmount;
    /**
     * 状态
     */
    public int status;
    /**
     * These three fields are filled by valueOfParam; orderId comes from the JSON key id.
     */
    public String imgUrl;
    public String orderId;
    public String remark;

    public OrderConfirmInfo valueOfParam(JSONObject data) throws JSONException {
        this.orderId = data.optString("id");
        this.sellerId = data.optLong("sellerId");
        this.sellerReaName = data.optString("sellerReaName");
        this.sellerUpyunPhotoUrl = data.optString("sellerUpyunPhotoUrl");
        this.sellerMobile = data.optString("sellerMobile");
        this.subject = data.optString("subject");
        // The response must carry pictureList, because optJSONArray returns null when it is absent
        // and ModelPicture.valueOfParam reads that array's length.
        this.listModelPicture = new ModelPicture().valueOfParam(data.optJSONArray("pictureList"));
        this.imgUrl = data.optString("imgUrl");
        this.deliveryMode = data.optInt("deliveryMode");
        this.receivingId = data.optLong("receivingId");
        this.contactName = data.optString("contactName");
        this.contactMobile = data.optString("contactMobile");
        this.contactAddress = data.optString("contactAddress");
        this.freightAmount = data.optDouble("freightAmount");
        this.sellerConfigId = data.optString("sellerConfigId");
        this.status = data.optInt("status");
        // orderAmount is read from orderProductAmount and falls back to 0.0 when the key is
        // missing, unlike freightAmount above, which becomes NaN.
        this.orderAmount = data.optDouble("orderProductAmount", 0.00);
        this.remark = data.optString("remark");
        // When orderDetailList is missing, listProduct keeps its current list, which is initially
        // empty.
        if (data.optJSONArray("orderDetailList") != null) {
            this.listProduct = new ModelProductInfo().valueOfParam(data.optJSONArray("orderDetailList"));
        }
        return this;
    }

}
