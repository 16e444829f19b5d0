/*
 * Fills this object's four lists from the matching arrays of one JSON object and returns this same
 * instance, so calling it again appends to the lists it already holds. Each array is read in
 * order. The standardInfo entries give a name and a type, the material and size arrays each give
 * an id plus the cscName value, and the quote entries pair an id with a material id and a size id.
 * A null argument leaves every list unchanged.
 */
package com.syvatix.aphone.baseapp.model.custom;

import com.syvatix.aphone.baseapp.model.circlemarket.StandardColorList;
import com.syvatix.aphone.baseapp.model.circlemarket.StandardConfigList;
import com.syvatix.aphone.baseapp.model.circlemarket.StandardInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.StandardSizeList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandardListInfo {
	public List<StandardInfo> standardInfoList = new ArrayList<StandardInfo>();  	//底图，模版图
	public List<StandardSizeList> standardMaterialList = new ArrayList<StandardSizeList>();		//材质
	public List<StandardColorList> standardSizeList = new ArrayList<StandardColorList>();		//尺寸
	public List<StandardConfigList> standardQuoteList = new ArrayList<StandardConfigList>();     //合计

	public StandardListInfo valueOf(JSONObject json) throws JSONException {

		if (json != null) {

			// getJSONArray throws JSONException when the key is absent or not an array, so all
			// four keys must be present for parsing to get past each of these checks.
			if (json.getJSONArray("standardInfo") != null) {
				JSONArray list_standardInfo = json.optJSONArray("standardInfo");
				for (int i = 0; i < list_standardInfo.length(); i++) {
					JSONObject json_standardInfo = list_standardInfo.getJSONObject(i);
					StandardInfo standardInfo = new StandardInfo();
					// getString and getInt throw on a missing field, so one incomplete entry
					// aborts the whole call, and the entries added before it stay in the list.
					standardInfo.name = json_standardInfo.getString("name");
					standardInfo.type = json_standardInfo.getInt("type");
					this.standardInfoList.add(standardInfo);
				}
			}

			if (json.getJSONArray("standardMaterialList") != null) {
				JSONArray list_standardMaterialList = json.optJSONArray("standardMaterialList");
				for (int i = 0; i < list_standardMaterialList.length(); i++) {
					JSONObject json_standardMaterialList = list_standardMaterialList.getJSONObject(i);
					StandardSizeList standardMaterialList = new StandardSizeList();
					standardMaterialList.id = json_standardMaterialList.getString("id");
					// The cscName value is stored as psName on each material entry.
					standardMaterialList.psName = json_standardMaterialList.getString("cscName");
					this.standardMaterialList.add(standardMaterialList);
				}

			}

			if (json.getJSONArray("standardSizeList") != null) {
				JSONArray list_standardSizeList = json.optJSONArray("standardSizeList");
				for (int i = 0; i < list_standardSizeList.length(); i++) {
					JSONObject json_standardSizeList = list_standardSizeList.getJSONObject(i);
					StandardColorList standardSizeList = new StandardColorList();
					standardSizeList.id = json_standardSizeList.getString("id");
					standardSizeList.psName = json_standardSizeList.getString("cscName");
					this.standardSizeList.add(standardSizeList);
				}
			}

			if (json.getJSONArray("standardQuoteList") != null) {
				JSONArray list_standardQuoteList = json.optJSONArray("standardQuoteList");
				for (int i = 0; i < list_standardQuoteList.length(); i++) {
					JSONObject json_standardQuoteList = list_standardQuoteList.getJSONObject(i);
					StandardConfigList standardQuoteList = new StandardConfigList();
					standardQuoteList.id = json_standardQuoteList.getString("id");
					// The quote's cscMaterialId is kept in psqColorId and its cscSizeId in
					// psqSizeId.
					standardQuoteList.psqColorId = json_standardQuoteList.getString("cscMaterialId");
					standardQuoteList.psqSizeId = json_standardQuoteList.getString("cscSizeId");
					this.standardQuoteList.add(standardQuoteList);
				}
			}
		}

		// Returns this instance so the call can be chained right after construction.
		return this;
	}
}
