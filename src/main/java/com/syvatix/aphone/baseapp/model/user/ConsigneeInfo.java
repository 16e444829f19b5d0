/*
 * Turns a JSON array of consignees into a list of entries, each with an id, name, mobile, region
 * and address.
 */
package com.syvatix.aphone.baseapp.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货人（自提联系人）信息
 */
public class ConsigneeInfo {
	public long id;
	public String name;
	public String mobile;
	public String region;
	public String address;

	/**
	 * Creates fresh objects and leaves the receiver's fields untouched. An empty array yields an
	 * empty list.
	 */
	public List<ConsigneeInfo> valueOfParam(JSONArray data) throws JSONException {
		List<ConsigneeInfo> list = new ArrayList<ConsigneeInfo>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject item = data.getJSONObject(i);
			ConsigneeInfo info = new ConsigneeInfo();
			// id, name, mobile and address are required: if any is missing, getLong or getString
			// throws and the whole call fails.
			info.id = item.getLong("id");
			info.name = item.getString("name");
			info.mobile = item.getString("mobile");
			// Only region is optional, and it becomes the empty string when absent.
			info.region = item.optString("region");
			info.address = item.getString("address");
			list.add(info);
		}
		return list;
	}
}
