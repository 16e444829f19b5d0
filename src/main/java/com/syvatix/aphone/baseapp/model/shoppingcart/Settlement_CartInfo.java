/*
 * Turns a JSON array of seller entries into Settlement_CartInfo objects, in array order. Each
 * object holds the seller fields plus products parsed by Settlement_ProdocutInfo from two optional
 * arrays.
 */
package com.syvatix.aphone.baseapp.model.shoppingcart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车结算-卖家信息实体类
 */
public class Settlement_CartInfo {

    public long userId;
    public String realName;
    public String upyunPhotoUrl;
    public double guaranteeAmount;

    /**
     * Defaults to an empty string, so orderBatchConfirm sends "" when no remark has been set.
     */
    public String remark = "";//订单备注信息

    public List<Settlement_ProdocutInfo> listProduct = new ArrayList<Settlement_ProdocutInfo>();

    //解析数组数据
    public List<Settlement_CartInfo> valueOfParam(JSONArray array) throws JSONException {

        List<Settlement_CartInfo> arrItem = new ArrayList<Settlement_CartInfo>();

        if(array != null){

            JSONObject jsonItem;
            Settlement_CartInfo item;

            // This instance serves only as the parser for both product arrays; its own fields are
            // never read.
            Settlement_ProdocutInfo product = new Settlement_ProdocutInfo();

            for (int i = 0; i <array.length(); i++) {

                jsonItem = array.getJSONObject(i);
                item = new Settlement_CartInfo();

                item.userId = jsonItem.getLong("userId");				//卖家ID
                item.realName = jsonItem.getString("realName");				//卖家用户名
                item.upyunPhotoUrl = jsonItem.getString("upyunPhotoUrl");				//卖家头像
                item.guaranteeAmount = jsonItem.getDouble("guaranteeAmount");				//保证金

                //常规订单和自提订单同时存在将需要进行合并
                item.listProduct.addAll(product.valueOfParam(jsonItem.optJSONArray("productList")));
                // Pickup products are appended after regular ones. An absent array adds nothing,
                // because optJSONArray gives null and the parser returns an empty list.
                item.listProduct.addAll(product.valueOfParam(jsonItem.optJSONArray("productPickupList")));

                arrItem.add(item);
            }
        }

        return arrItem;
    }
}
