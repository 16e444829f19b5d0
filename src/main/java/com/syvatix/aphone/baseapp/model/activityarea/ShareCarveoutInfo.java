package com.syvatix.aphone.baseapp.model.activityarea;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创意+分享: what a shared carve-out shows (its text, the page it links to and its picture).
 */
public class ShareCarveoutInfo
{
    public String description;

    public String showUrl;

    public String imgUrl;

    /**
     * Every key is optional, so showUrl or imgUrl may come back as "".
     */
    public ShareCarveoutInfo valueOfParam(JSONObject paramJSONObject) throws JSONException
    {
        description = paramJSONObject.optString("description");
        showUrl = paramJSONObject.optString("showUrl");
        imgUrl = paramJSONObject.optString("imgUrl");

        return this;
    }
}
