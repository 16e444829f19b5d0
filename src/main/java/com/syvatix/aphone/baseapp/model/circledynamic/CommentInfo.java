package com.syvatix.aphone.baseapp.model.circledynamic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论: one comment of a post or product. creatorId is -1 when its author has been deleted.
 */
public class CommentInfo {
	public long id;
	public long creatorId;
	public String creatorRealName;
	public String creatorUpyunPhotoUrl;
	public String content;
	public String createTime;

	/**
	 * Used as the receiver for valueOfParam.
	 */
	public CommentInfo() {
	}

	/**
	 * A comment just posted by the user, shown before the list is fetched again. It declares
	 * JSONException, which its callers catch.
	 */
	public CommentInfo(long id, long creatorId, String creatorRealName, String creatorUpyunPhotoUrl, String content,
			String createTime) throws JSONException {
		this.id = id;
		this.creatorId = creatorId;
		this.creatorRealName = creatorRealName;
		this.creatorUpyunPhotoUrl = creatorUpyunPhotoUrl;
		this.content = content;
		this.createTime = createTime;
	}

	/**
	 * Builds new objects and leaves the receiver untouched.
	 */
	public List<CommentInfo> valueOfParam(JSONArray data) throws JSONException {
		List<CommentInfo> list = new ArrayList<CommentInfo>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject item = data.getJSONObject(i);
			// A missing creatorId becomes -1, the same marker as a deleted author. id is required,
			// so an item without it fails the whole list.
			list.add(new CommentInfo(item.getLong("id"), item.optLong("creatorId", -1), item.optString("creatorRealName"),
					item.optString("creatorUpyunPhotoUrl"), item.optString("content"), item.optString("createTime")));
		}
		return list;
	}
}
