/*
 * Parses a JSON array of custom orders into CustomList items, each with seller id, name, avatar
 * URL, create time, order id and its own pictures. The scalar fields use opt getters and default
 * to 0 or an empty string.
 */
package com.syvatix.aphone.baseapp.model.custom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomList {
	public String realName;
	public String upyunUrl="";
	public String timeStr;
	public String customOrderId;
	public long userId; // 卖家
	public ArrayList<PictureList> pictureList=new ArrayList<PictureList>();
	
	public List<CustomList> valueOfParam(JSONArray jsonArray) throws JSONException{
		List<CustomList> customLists=new ArrayList<CustomList>();
		for (int i=0;i<jsonArray.length();i++) {
			CustomList  cls=new CustomList();
			JSONObject jtem= jsonArray.getJSONObject(i);
			cls.userId=jtem.optLong("userId");
			cls.realName=jtem.optString("realName");
			cls.timeStr=jtem.optString("createTime");
			cls.upyunUrl = jtem.optString("upyunUrl");
			cls.customOrderId=jtem.optString("id");
			// getJSONArray throws JSONException when pictureList is absent, and getString or
			// getInt throw when a picture lacks imgUrl or type.
			if(jtem.getJSONArray("pictureList")!=null){
				for(int j=0;j<jtem.getJSONArray("pictureList").length();j++){
					PictureList picList=new PictureList();
					JSONObject pic=jtem.getJSONArray("pictureList").getJSONObject(j);
					// The suffix is appended unconditionally: "a.jpg" becomes "a.jpg!m".
					picList.imgUrl=pic.getString("imgUrl")+"!"+"m";
					picList.type=pic.getInt("type");
					cls.pictureList.add(picList);
				}
			}
			customLists.add(cls);
		}
		
		return customLists;
	}
}
