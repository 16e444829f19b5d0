/*
 * Copies the shop name, photo URL and share link from a JSON object into this instance and returns
 * it, leaving content untouched.
 */
package com.syvatix.aphone.baseapp.model.shop;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareInfo {

    public String topic;
    public String content;
    public String imgUrl;
    public String url;

    public ShareInfo valueOfParam(JSONObject json) throws JSONException {
        this.topic = json.optString("shopName");
        this.imgUrl = json.optString("upyunPhotoUrl");
        this.url = json.optString("shareUrl");
        return this;
    }
}
