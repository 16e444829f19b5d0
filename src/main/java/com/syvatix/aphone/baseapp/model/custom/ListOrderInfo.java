/*
 * Converts a JSON array of custom orders into ListOrderInfo items for a list. Every field is read
 * with an opt getter, so a missing key yields an empty string, 0 or, for totalAmount, NaN instead
 * of an exception. Pictures are handed to PictureList.valueOfParam.
 */
package com.syvatix.aphone.baseapp.model.custom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListOrderInfo {
    /**
     * 订制订单Id
     */
    public String id;
    /**
     * 订制订单状态
     */
    public int status;
    /**
     * 卖家Id
     */
    public long userId;
    /**
     * 卖家实名
     */
    public String realName;
    /**
     * 卖家头像Url
     */
    public String upyunUrl;
    /**
     * 订单产品数量
     */
    public int orderProductCount;
    /**
     * 时间字符串
     */
    public String timeStr;
    /**
     * 主题
     */
    public String subject;
    /**
     * 图片列表
     */
    public List<PictureList> pictureList;
    /**
     * 总金额
     */
    public Double totalAmount;
    /**
     * 是否显示的状态
     */
    public int showStatus;

    public List<ListOrderInfo> valueOfParam(JSONArray data) throws JSONException {
        List<ListOrderInfo> newData = new ArrayList<ListOrderInfo>();
        for (int i = 0; i < data.length(); i++) {
            // Each element must be a JSONObject or the cast throws ClassCastException.
            JSONObject josnobject = (JSONObject) data.get(i);
            ListOrderInfo item = new ListOrderInfo();
            item.id = josnobject.optString("id");
            item.status = josnobject.optInt("status");
            item.userId=josnobject.optLong("userId");
            item.realName=josnobject.optString("realName");
            item.upyunUrl=josnobject.optString("upyunUrl");
            item.timeStr=josnobject.optString("timeStr");
            item.subject=josnobject.optString("subject");
            item.showStatus=josnobject.optInt("showStatus");
            // optJSONArray returns null when pictureList is missing, and that null is passed on as
            // is.
            item.pictureList = new PictureList().valueOfParam(josnobject.optJSONArray("pictureList"));
            // optDouble gives NaN for a missing or non-numeric value, which is then boxed into the
            // Double field.
            item.totalAmount=josnobject.optDouble("totalAmount");
            item.orderProductCount=josnobject.optInt("orderProductCount");
            newData.add(item);
        }
        return newData;
    }

}
