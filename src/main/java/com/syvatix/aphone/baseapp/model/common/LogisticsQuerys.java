/*
 * Fills this object from a logistics JSON response with the carrier name, the tracking number and
 * one entry per element of logisticsInfoList, each holding a content and a time string. valueOf
 * returns this so the call can be chained.
 */
package com.syvatix.aphone.baseapp.model.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：物流查询
 */
public class LogisticsQuerys {

	public String logisticsCompany;
	public String logisticsNumber;
	
	public List<LogisticsQueryList> logisticsInfoList;
	
	public LogisticsQuerys valueOf(JSONObject json)throws JSONException{
		// The list is rebuilt on every call, so a reused instance keeps no entries from an earlier
		// response; getJSONArray throws JSONException when logisticsInfoList is absent.
		logisticsInfoList = new ArrayList<LogisticsQueryList>();
		this.logisticsCompany = json.getString("logisticsCompany");
		this.logisticsNumber = json.getString("logisticsNumber");
		if(json.getJSONArray("logisticsInfoList")!=null){
			for(int i=0;i<json.getJSONArray("logisticsInfoList").length();i++){
				JSONObject item=json.getJSONArray("logisticsInfoList").getJSONObject(i);
				LogisticsQueryList list =new LogisticsQueryList();
				list.content=item.getString("content");
				list.time=item.getString("time");
				logisticsInfoList.add(list);
			}
		}
		return this;
	}
	
}
