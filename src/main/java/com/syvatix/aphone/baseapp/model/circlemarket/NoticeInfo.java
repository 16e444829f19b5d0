/*
 * Parses a list of notices from a JSON array into read-only items. The fields are set only inside
 * valueOfParam and exposed through getters.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息（公告、系统、活动等）
 */
public class NoticeInfo {
	private long id;
	private int type;
	private String objectId;
	private long userId;
	private String avatarUrl;
	private String template;
	private String content;
	private String contentUrl;
	private String createTime;

	/**
	 * Each element becomes a new NoticeInfo, and the receiver itself is left unchanged. id is
	 * required and throws if missing. The other keys default to 0 or "".
	 */
	public List<NoticeInfo> valueOfParam(JSONArray array) throws JSONException {
		List<NoticeInfo> list = new ArrayList<NoticeInfo>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			NoticeInfo item = new NoticeInfo();
			item.id = json.getLong("id");
			item.type = json.optInt("type");
			item.objectId = json.optString("objectId");
			item.userId = json.optLong("userId");
			item.avatarUrl = json.optString("avatarUrl");
			item.template = json.optString("template");
			item.content = json.optString("content");
			item.contentUrl = json.optString("contentUrl");
			item.createTime = json.optString("createTime");
			list.add(item);
		}
		return list;
	}

	public long getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getObjectId() {
		return objectId;
	}

	public long getUserId() {
		return userId;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getTemplate() {
		return template;
	}

	public String getContent() {
		return content;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public String getCreateTime() {
		return createTime;
	}
}
