/*
 * Holds one carve-out entry of the activity lists, parsed from JSON. The single-object
 * valueOfParam fills this instance and returns it. The array version builds a new instance per
 * element and collects them.
 */
package com.syvatix.aphone.baseapp.model.activityarea;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创意+活动 (carve-out) of the activity lists.
 */
public class CarveOutInfo
{
    public String id;

    public String name;

    public String description;

    public String upyunUrl;

    public CarveOutInfo valueOfParam(JSONObject carveOutJsonItem) throws JSONException
    {
        // Each key is optional, and a missing one leaves the field as "".
        id = carveOutJsonItem.optString("id");
        name = carveOutJsonItem.optString("name");
        description = carveOutJsonItem.optString("description");
        upyunUrl = carveOutJsonItem.optString("upyunUrl");

        return this;
    }

    public List<CarveOutInfo> valueOfParam(JSONArray parmJsonArray) throws JSONException
    {
        List<CarveOutInfo> list = new ArrayList<CarveOutInfo>();
        for (int i = 0; i < parmJsonArray.length(); i++)
        {
            // getJSONObject throws for an element that is not an object, so the whole list fails.
            list.add(new CarveOutInfo().valueOfParam(parmJsonArray.getJSONObject(i)));
        }

        return list;
    }
}
