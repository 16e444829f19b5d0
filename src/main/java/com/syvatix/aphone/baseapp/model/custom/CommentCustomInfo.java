/*
 * Turns a JSON array of comments into CommentCustomInfo objects, one per element, copying id,
 * creator id, creator name, creator photo URL, content and create time. valueOfParam reads nothing
 * from the instance it is called on, so any instance, such as one from the no-argument
 * constructor, can serve as the factory.
 */
package com.syvatix.aphone.baseapp.model.custom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentCustomInfo {
    public CommentCustomInfo() {
    }
    public CommentCustomInfo(String id, long creatorId, String creatorRealName,
                             String creatorUpyunPhotoUrl, String content, String createTime) throws JSONException {
        this.id = id;
        this.creatorId = creatorId;

        this.creatorRealName = creatorRealName;
        this.creatorUpyunPhotoUrl = creatorUpyunPhotoUrl;
        this.content = content;
        this.createTime = createTime;
    }

    public String id;
    public long creatorId;
    public String creatorRealName;
    public String creatorUpyunPhotoUrl;
    public String content;
    public String createTime;

    public List<CommentCustomInfo> valueOfParam(JSONArray json) throws JSONException {
        List<CommentCustomInfo> arrFriend = new ArrayList<CommentCustomInfo>();
        for (int i = 0; i < json.length(); i++) {
            // Every element must be a JSONObject or the cast throws ClassCastException; each
            // getString or getLong throws JSONException when its key is missing, so one incomplete
            // comment fails the whole array.
            JSONObject jsonItem = (JSONObject) json.get(i);
            arrFriend.add(new CommentCustomInfo(jsonItem.getString("id"), jsonItem.getLong("creatorId"),
                    jsonItem.getString("creatorRealName"), jsonItem.getString("creatorUpyunPhotoUrl"),
                    jsonItem.getString("content"), jsonItem.getString("createTime")));
        }
        return arrFriend;
    }
}
