/*
 * Maps a JSON array of order lines to ModelProductInfo items, renaming upyunUrl to imgProductUrl
 * and standardDescription to standardStr, and copying quantity, cpId and csqId.
 */
package com.syvatix.aphone.baseapp.model.custom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelProductInfo {
    public String imgProductUrl;
    public String standardStr;
    public int quantity;
    public String cpId;
    public String csqId;

    public List<ModelProductInfo> valueOfParam(JSONArray data) throws JSONException {
        List<ModelProductInfo> newData = new ArrayList<ModelProductInfo>();
        for (int i = 0; i < data.length(); i++) {
            // Elements must be JSONObjects. Missing keys give empty strings or a quantity of 0
            // rather than an exception, and a null data makes length() throw NullPointerException.
            JSONObject _item = (JSONObject) data.get(i);
            ModelProductInfo _info = new ModelProductInfo();
            _info.imgProductUrl = _item.optString("upyunUrl");
            _info.standardStr = _item.optString("standardDescription");
            _info.quantity = _item.optInt("quantity");
            _info.cpId = _item.optString("cpId");
            _info.csqId = _item.optString("csqId");
            newData.add(_info);
        }
        return newData;
    }

}
