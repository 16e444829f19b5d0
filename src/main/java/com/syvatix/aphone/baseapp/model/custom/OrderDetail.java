/*
 * Maps a JSON array of order lines to OrderDetail items with id, image URL, quantity, amount and
 * standard description.
 */
package com.syvatix.aphone.baseapp.model.custom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetail {
    public String id;
    public String upyunUrl;
    public Double quantity;
    public Double amount;
    public String standardDescription;

    /**
     * data must be non-null and hold only JSONObjects. Missing keys give empty strings, and a
     * missing quantity or amount gives NaN, which is boxed into the Double fields.
     */
    public List<OrderDetail> valueOfParam(JSONArray data) throws JSONException {
        List<OrderDetail> newData = new ArrayList<OrderDetail>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject _item = (JSONObject) data.get(i);
            OrderDetail _order = new OrderDetail();
            _order.id = _item.optString("id");
            _order.upyunUrl = _item.optString("upyunUrl");
            _order.quantity = _item.optDouble("quantity");
            _order.amount = _item.optDouble("amount");
            _order.standardDescription = _item.optString("standardDescription");
            newData.add(_order);
        }
        return newData;
    }
}
