/*
 * Fills this object from one custom order's JSON. Seller, time, subject, story and comment count
 * are read with opt getters, pictures are converted by PictureList.valueOfParam, and story images
 * are built with the inner StoryImgList class. It returns this for chaining.
 */
package com.syvatix.aphone.baseapp.model.custom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomOrderShow {
	public String id;
	public long userId;
	public String sellerReaName;
	public String sellerUpyunPhotoUrl;
	public String createTime;
	public String subject;//主题
	public String story;//故事
	public int commentCount;
	
	public List<PictureList> PictureList ;
	public List<StoryImgList> storyImgList ;
	public class StoryImgList{
		public String upYunUrl;
	}
	public CustomOrderShow valueOfParam(JSONObject jsonObject) throws JSONException{
		id = jsonObject.optString("id");
		userId=jsonObject.optLong("userId");
		sellerReaName=jsonObject.optString("realName");
		sellerUpyunPhotoUrl=jsonObject.optString("upyunPhotoUrl");
		createTime=jsonObject.optString("createTime");
		subject=jsonObject.optString("subject");
		story=jsonObject.optString("story");
		commentCount=jsonObject.optInt("commentCount",0);
		// getJSONArray throws JSONException instead of returning null when a key is missing, so
		// both pictureList and storyImgList must be present.
		if(jsonObject.getJSONArray("pictureList")!=null){
			PictureList pictureList=new PictureList();
			PictureList=pictureList.valueOfParam(jsonObject.getJSONArray("pictureList"));
		}
		if(jsonObject.getJSONArray("storyImgList")!=null){
			storyImgList = new ArrayList<StoryImgList>();
			for(int i=0;i<jsonObject.getJSONArray("storyImgList").length();i++){
				// This local variable shadows the field, which is why the add below goes through
				// this.storyImgList.
				StoryImgList storyImgList=new StoryImgList();
				JSONObject item=jsonObject.getJSONArray("storyImgList").getJSONObject(i);
				storyImgList.upYunUrl=item.getString("imgUrl");
				this.storyImgList.add(storyImgList);
			}
			return this;
		}else{
			return this;
		}
	}
}
