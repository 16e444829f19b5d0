/*
 * Runs product searches and fetches the user's collected shops. Each search starts from
 * pageParams, appends its own filters (tag, sellerId, key, categoryId), and goes through
 * getProductList. getProductList parses the "data" array into ListProductInfo using the caller's
 * displayWidth. One shared instance is created on the first getInstance call. No call sets
 * isNoMore, so paging ends are judged by callers.
 */
package com.syvatix.aphone.baseapp.dao.shop;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.circlemarket.ListProductInfo;
import com.syvatix.aphone.baseapp.model.shop.ShopCollect;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 商品搜索（全部或某店铺：sellerId 为 0 时不限店铺）及店铺收藏列表
 */
public class ShopSearch extends BaseAPI {
	/**
	 * Holds the shared instance, created lazily by getInstance.
	 */
	private static ShopSearch _instance = null;

	/**
	 * Creates the instance on the first call and returns that same object each time after.
	 */
	public static ShopSearch getInstance() {
		if (_instance == null) {
			_instance = new ShopSearch();
		}
		return _instance;
	}

	/**
	 * 品牌标签下的商品列表
	 */
	public MessageBag getSearchNewTag(int page, int pageSize, String tag, int sort, int displayWidth) {
		// The tag search sends no sellerId, so it is never limited to one shop.
		List<BasicNameValuePair> params = pageParams(page, pageSize, sort);
		params.add(new BasicNameValuePair("tag", tag));
		return getProductList(ApiPath.URL_SEARCH_NEW_TAG, params, displayWidth);
	}

	/**
	 * 按关键字搜索商品
	 */
	public MessageBag getSearchNewKey(long sellerId, int page, int pageSize, String key, int sort, int displayWidth) {
		List<BasicNameValuePair> params = pageParams(page, pageSize, sort);
		params.add(new BasicNameValuePair("sellerId", Long.toString(sellerId)));
		params.add(new BasicNameValuePair("key", key));
		return getProductList(ApiPath.URL_SEARCH_NEW_KEY, params, displayWidth);
	}

	/**
	 * 类别下的商品列表
	 */
	public MessageBag getSearchNewCategory(long sellerId, int page, int pageSize, long categoryId, String key, int sort, int displayWidth) {
		List<BasicNameValuePair> params = pageParams(page, pageSize, sort);
		params.add(new BasicNameValuePair("sellerId", Long.toString(sellerId)));
		params.add(new BasicNameValuePair("categoryId", Long.toString(categoryId)));
		params.add(new BasicNameValuePair("key", key));
		return getProductList(ApiPath.URL_SEARCH_NEW_CATEGORY, params, displayWidth);
	}

	/**
	 * 最新普通卖商品列表
	 */
	public MessageBag getSearchNewProduct(long sellerId, int page, int pageSize, int sort, int displayWidth) {
		List<BasicNameValuePair> params = pageParams(page, pageSize, sort);
		params.add(new BasicNameValuePair("sellerId", Long.toString(sellerId)));
		return getProductList(ApiPath.URL_SEARCH_NEW_PRODUCT, params, displayWidth);
	}

	/**
	 * 最新精品卖（特卖）商品列表
	 */
	public MessageBag getSearchNewSale(long sellerId, int page, int pageSize, int displayWidth) {
		// Passing -1 as sort sends no sort parameter for the sale list.
		List<BasicNameValuePair> params = pageParams(page, pageSize, -1);
		params.add(new BasicNameValuePair("sellerId", Long.toString(sellerId)));
		return getProductList(ApiPath.URL_SEARCH_NEW_SALE, params, displayWidth);
	}

	/**
	 * 我收藏的店铺列表
	 */
	public MessageBag getSearchNewTag(int page, int pageSize) {
		// This overload has the tag search's name, but it fetches collected shops as ShopCollect
		// items. Which one runs depends only on the argument list.
		MessageBag msgBag = new MessageBag();
		try {
			// Only page and pageSize are sent, because -1 drops sort.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(ApiPath.URL_SHOP_COOLET_MINE, pageParams(page, pageSize, -1)));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				msgBag.list = new ShopCollect().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	// A sort of -1 leaves the sort parameter out, so the server applies its own order.
	private List<BasicNameValuePair> pageParams(int page, int pageSize, int sort) {
		// A new list is built on each call so that callers can append their own filters.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("page", Integer.toString(page)));
		params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));
		if (sort != -1) {
			params.add(new BasicNameValuePair("sort", Integer.toString(sort)));
		}
		return params;
	}

	/**
	 * Used by every product search. displayWidth goes to ListProductInfo and is not sent to the
	 * server.
	 */
	private MessageBag getProductList(String path, List<BasicNameValuePair> params, int displayWidth) {
		MessageBag msgBag = new MessageBag();
		try {
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(path, params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// On failure the list keeps its MessageBag default; a missing "data" array throws
				// into the catch.
				msgBag.list = new ListProductInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"), displayWidth);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
}
