/*
 * Parses a product's spec data: the limit per buyer, the spec names, the size and color options,
 * and the size+color combinations with their stock. valueOf appends to the four lists, which start
 * empty, and returns this instance. Each array is optional, but within a present array, name/type,
 * id/psName, and id/psqSizeId/psqColorId/inventory are required.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品规格和库存：规格名称、尺寸、颜色、组合库存及每人限购数（0 为不限）
 */
public class StabdardList {
	public int limitCount;
	/**
	 * The lists are created with the object and only ever appended to. Calling valueOf twice on
	 * one instance therefore duplicates every entry.
	 */
	public List<StandardInfo> standardInfoList = new ArrayList<StandardInfo>();
	public List<StandardSizeList> standardSizeList = new ArrayList<StandardSizeList>();
	public List<StandardColorList> standardColorList = new ArrayList<StandardColorList>();
	public List<StandardConfigList> standardConfigList = new ArrayList<StandardConfigList>();

	public StabdardList valueOf(JSONObject json) throws JSONException {
		// 0, which is also the value when the key is missing, means no limit.
		limitCount = json.optInt("limitCount");

		JSONArray array = json.optJSONArray("standardInfo");
		// The null check sits in the loop condition, so a missing array simply adds nothing.
		for (int i = 0; array != null && i < array.length(); i++) {
			StandardInfo item = new StandardInfo();
			item.name = array.getJSONObject(i).getString("name");
			item.type = array.getJSONObject(i).getInt("type");
			standardInfoList.add(item);
		}

		array = json.optJSONArray("standardSizeList");
		for (int i = 0; array != null && i < array.length(); i++) {
			StandardSizeList item = new StandardSizeList();
			item.id = array.getJSONObject(i).getString("id");
			item.psName = array.getJSONObject(i).getString("psName");
			standardSizeList.add(item);
		}

		array = json.optJSONArray("standardColorList");
		for (int i = 0; array != null && i < array.length(); i++) {
			StandardColorList item = new StandardColorList();
			item.id = array.getJSONObject(i).getString("id");
			item.psName = array.getJSONObject(i).getString("psName");
			// A color's picture is optional and becomes "" when missing.
			item.imgUrl = array.getJSONObject(i).optString("imgUrl");
			standardColorList.add(item);
		}

		array = json.optJSONArray("standardConfigList");
		for (int i = 0; array != null && i < array.length(); i++) {
			StandardConfigList item = new StandardConfigList();
			item.id = array.getJSONObject(i).getString("id");
			// Each combination refers to a size by psqSizeId and a color by psqColorId, which
			// match the ids of the two option lists above.
			item.psqSizeId = array.getJSONObject(i).getString("psqSizeId");
			item.psqColorId = array.getJSONObject(i).getString("psqColorId");
			item.inventory = array.getJSONObject(i).getDouble("inventory");
			standardConfigList.add(item);
		}
		return this;
	}
}
