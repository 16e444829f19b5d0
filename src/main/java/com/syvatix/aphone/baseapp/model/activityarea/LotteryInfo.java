/*
 * Maps lottery entries from JSON into LotteryInfo objects. The static method walks an array and
 * hands each element to the instance method, which fills the fields of a new object and returns
 * it.
 */
package com.syvatix.aphone.baseapp.model.activityarea;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryInfo
{

    /************* 字段 - 抽奖信息 ***************/
    /**
     * id
     */
    public String id;

    /**
     * 名称(产品名称)
     */
    public String name;

    /**
     * 描述(产品描述)
     */
    public String description;

    /**
     * 价格(产品单价)
     */
    public double price;

    /**
     * 团购价格
     */
    public double groupsPrice;

    /**
     * 单位名称
     */
    public String unitName;

    /**
     * 图片地址
     */
    public String upyunUrl;

    /**
     * 抽奖本状态
     */
    public int status;

    /**
     * 抽奖本状态名称
     */
    public String statusStr;

    /**
     * 抽奖次数
     */
    public int lotteryCount;

    /**
     * 提示信息
     */
    public String tips;

    public LotteryInfo valueOfParam(JSONObject lotteryJsonItem) throws JSONException
    {
        // Every field uses an opt getter, so missing keys never throw here: strings become empty,
        // ints become 0 and doubles become NaN.
        id = lotteryJsonItem.optString("id");
        name = lotteryJsonItem.optString("name");
        description = lotteryJsonItem.optString("description");
        price = lotteryJsonItem.optDouble("price");
        groupsPrice = lotteryJsonItem.optDouble("groupsPrice");
        unitName = lotteryJsonItem.optString("unitName");
        // The literal suffix "!m" is always appended, even when the key is missing, in which case
        // the URL is just "!m".
        upyunUrl = lotteryJsonItem.optString("upyunUrl") + "!m";
        status = lotteryJsonItem.optInt("status");
        statusStr = lotteryJsonItem.optString("statusStr");
        lotteryCount = lotteryJsonItem.optInt("lotteryCount");
        tips = lotteryJsonItem.optString("tips");

        return this;
    }

    /**
     * The array must be non-null. Each element must be a JSON object or getJSONObject throws
     * JSONException, and the output keeps the array's order.
     */
    public static List<LotteryInfo> valueOfParam(JSONArray parmJsonArray) throws JSONException
    {
        List<LotteryInfo> list = new ArrayList<LotteryInfo>();
        for (int i = 0; i < parmJsonArray.length(); i++)
        {
            JSONObject _object = (JSONObject) parmJsonArray.getJSONObject(i);

            list.add(new LotteryInfo().valueOfParam(_object));
        }

        return list;
    }
}
