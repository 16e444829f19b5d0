/*
 * Maps a JSON array of pictures to ModelPicture items, each holding an id and an image URL.
 */
package com.syvatix.aphone.baseapp.model.custom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelPicture {
    public String id;
    public String imgUrl;

    /**
     * data must not be null because its length is read first; an empty array gives an empty list.
     */
    public List<ModelPicture> valueOfParam(JSONArray data) throws JSONException {
        List<ModelPicture> newData = new ArrayList<ModelPicture>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject _item = (JSONObject) data.get(i);
            ModelPicture _picture = new ModelPicture();
            _picture.id = _item.optString("id");
            // A missing imgUrl still yields the string "!s".
            _picture.imgUrl = _item.optString("imgUrl") + "!s";
            newData.add(_picture);
        }
        return newData;
    }
}
