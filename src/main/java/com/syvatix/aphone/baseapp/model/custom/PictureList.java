/*
 * Parses a JSON array of picture entries into PictureList objects, keeping only the first three,
 * and sorts them by numeric type, so entries of types 4, 1, 5 come out as 1, 4, 5.
 */
package com.syvatix.aphone.baseapp.model.custom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureList implements Comparable<PictureList> {

	public static int Original = 1;
	public static int Effect = 4;
	public static int Object = 5;

	public Integer type;
	public String imgUrl = "";
	public String bigImgUrl = "";

	public List<PictureList> valueOfParam(JSONArray jsonArray) throws JSONException {
		List<PictureList> list = new ArrayList<PictureList>();//图片最多只加载3张
		// Math.min caps the loop at three entries, and an empty array yields an empty list.
		for (int i = 0; i < Math.min(3, jsonArray.length()); i++) {
			JSONObject jo = (JSONObject) jsonArray.get(i);
			PictureList info = new PictureList();
			info.type = jo.optInt("type");
			// imgUrl gets "!s" appended, while bigImgUrl keeps the raw value.
			info.imgUrl = jo.optString("imgUrl") + "!s";
			info.bigImgUrl = jo.optString("imgUrl");
			list.add(info);
		}
		Collections.sort(list);
		return list;
	}

	@Override
	public int compareTo(PictureList info) {
		return this.type.compareTo(info.type);
	}
}
