/*
 * Fetches circle-market home page data from the server through HttpUtil and turns the JSON reply
 * into model objects inside a MessageBag. Each method builds its query parameters, calls an
 * endpoint path, parses the reply, and copies the status into the bag through the inherited
 * bagMap. Models are built only when the bag then reports success. An exception is logged and
 * becomes a failed bag with a fixed message, so callers get a MessageBag back rather than an
 * exception.
 */
package com.syvatix.aphone.baseapp.dao.circlemarket;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.circlemarket.IndexInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.ShopInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class Index extends BaseAPI
{	
	/**
	 * Shared instance, created on the first getInstance call and returned again on every later
	 * call.
	 */
	private static Index _instance =null;
	
	public static Index getInstance()
	{
		
		if (_instance == null)
			_instance = new Index();
			
		return _instance;
	}
	
	public  MessageBag getIndexInfo(int displayWidth)
	{		
		MessageBag msgBag = new MessageBag();
		try
		{
			// The parameter list stays empty, so the info endpoint is called with no query
			// parameters.
			List<BasicNameValuePair> params=new ArrayList<BasicNameValuePair>();
			
			String content= HttpUtil.getString("/v2_0/index/new/info",params);		
			JsonBag jsonBag= JsonParser.parseJson(content);
			bagMap(msgBag,jsonBag);
			
			if (msgBag.isOk)
			{			
				// displayWidth is passed through to IndexInfo together with dataJson.
				IndexInfo item = new IndexInfo().valueOf(jsonBag.dataJson, displayWidth);					
				msgBag.item = item;
			}
		}
		catch (Exception ex)
		{
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
	
	/**
	 * 推荐的商家
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public MessageBag getMoreRecommendSeller(int pageNo, int pageSize)
	{
		MessageBag msgBag = new MessageBag();
		try
		{
			List<BasicNameValuePair> params=new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page",Integer.toString(pageNo)));
			params.add(new BasicNameValuePair("pageSize",Integer.toString(pageSize)));
			
			String content= HttpUtil.getString("/v2_0/index/more/recommend/seller",params);		
			JsonBag jsonBag= JsonParser.parseWholeJson(content);
			bagMap(msgBag,jsonBag);
			
			if (msgBag.isOk)
			{			
				// The shop array sits under a nested "data" key inside dataJson, and optJSONArray
				// yields null instead of throwing when that key is absent.
				List<ShopInfo> list = new ShopInfo().valueOf(jsonBag.dataJson.optJSONArray("data"));
				msgBag.list = list;
			}
		}
		catch (Exception ex)
		{
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
}
