/*
 * Fetches shop data from the server for a seller id and wraps each result in a MessageBag. Every
 * public call follows the same path: build a single sellerId parameter, request a fixed path
 * through HttpUtil.getString, parse the text with JsonParser.parseJson, and let bagMap fill the
 * bag from the parsed result. Only when the bag is ok is dataJson turned into the matching model.
 * One shared instance is handed out by getInstance.
 */
package com.syvatix.aphone.baseapp.dao.shop;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.shop.CollectResultInfo;
import com.syvatix.aphone.baseapp.model.shop.SellerInfo;
import com.syvatix.aphone.baseapp.model.shop.ShareInfo;
import com.syvatix.aphone.baseapp.model.shop.ShopIndexInfo;
import com.syvatix.aphone.baseapp.model.shop.ShopSeller;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 店铺信息相关接口访问
 *
 */
public class ShopIndex extends BaseAPI
{
	
	/**
	 * Created on the first call to getInstance and then reused for every later call.
	 */
	private static ShopIndex _instance=null;


	public static ShopIndex getInstance()
	{
		if (_instance == null)
		{
			_instance = new ShopIndex();
		}
		return _instance;
	}


	/**
	 * 取得店铺卖家信息
	 * @param sellerId
	 */
	public MessageBag<ShopSeller> getShopSeller(long sellerId)
	{
		MessageBag<ShopSeller> msgBag = new  MessageBag<ShopSeller>();

		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("sellerId", Long.toString(sellerId)));

			// The path selects the endpoint; the other methods differ only in the path and in the
			// model that parses dataJson.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/shop/seller", params));

			bagMap(msgBag, jsonBag);

			// Parsing is skipped when bagMap leaves isOk false, so item stays unset for a rejected
			// request.
			if (msgBag.isOk)
			{
				msgBag.item = new ShopSeller().valueOfParam(jsonBag.dataJson);
			}
		}
		catch (Exception ex)
		{
			// Any failure in the request, the parsing or the model mapping lands here. It is
			// logged, isOk is forced false, and a fixed failure message replaces whatever bagMap
			// set, so callers never see the exception.
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		// The bag is always returned, never null, whether the call succeeded or failed.
		return msgBag;
	}


	/**
	 * 取得店铺卖家的详细信息
	 * @param sellerId
	 */
	public MessageBag<SellerInfo> getShopSellerInfo(long sellerId)
	{
		MessageBag<SellerInfo> msgBag = new  MessageBag<SellerInfo>();

		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("sellerId", Long.toString(sellerId)));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/shop/seller/info", params));

			bagMap(msgBag, jsonBag);

			if (msgBag.isOk)
			{
				msgBag.item = new SellerInfo().valueOfParam(jsonBag.dataJson);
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
	 * 获取商铺首页数据
	 * @param sellerId
	 * @param displayWidth
	 */
	public MessageBag<ShopIndexInfo> getShopIndex(long sellerId,int displayWidth)
	{
		MessageBag<ShopIndexInfo> msgBag = new  MessageBag<ShopIndexInfo>();

		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("sellerId", Long.toString(sellerId)));
			
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/shop/index", params));
			
			bagMap(msgBag, jsonBag);

			if (msgBag.isOk)
			{
				// Only this call passes displayWidth on to its model.
				msgBag.item = new ShopIndexInfo().valueOfParam(jsonBag.dataJson,displayWidth);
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
	 * Same request pattern as getShopSeller against the collect path; the CollectResultInfo comes
	 * from dataJson only on success.
	 */
	public MessageBag<CollectResultInfo> shopCollect(long sellerId)
	{
		MessageBag<CollectResultInfo> msgBag = new  MessageBag<CollectResultInfo>();

		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("sellerId", Long.toString(sellerId)));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/shop/collect", params));

			bagMap(msgBag, jsonBag);

			if (msgBag.isOk)
			{
				msgBag.item = new CollectResultInfo().valueOfParam(jsonBag.dataJson);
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
	 * Same request pattern against the share path, returning ShareInfo parsed from dataJson on
	 * success.
	 */
	public MessageBag<ShareInfo> shopShare(long sellerId)
	{
		MessageBag<ShareInfo> msgBag = new  MessageBag<ShareInfo>();

		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("sellerId", Long.toString(sellerId)));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/shop/share", params));

			bagMap(msgBag, jsonBag);

			if (msgBag.isOk)
			{
				msgBag.item = new ShareInfo().valueOfParam(jsonBag.dataJson);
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
