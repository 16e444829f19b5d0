/*
 * Searches products by keyword or by brand tag through one shared search routine that differs only
 * in path and parameter name. The page number and page size are sent as given. No last-page flag
 * is set, so callers must judge paging from the list size themselves.
 */
package com.syvatix.aphone.baseapp.dao.circlemarket;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.circlemarket.SearchProductInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 按关键字或品牌标签搜索商品
 */
public class Search extends BaseAPI {

	/**
	 * 根据关键字获得商品
	 */
	public MessageBag getKey(String key, int page, int pageSize) {
		// The search text goes out under the parameter name "key".
		return search(ApiPath.URL_SEARCH_KEY, "key", key, page, pageSize);
	}

	/**
	 * 根据品牌标签获得商品
	 */
	public MessageBag getTag(String tag, int page, int pageSize) {
		// The tag goes out under the parameter name "tag", to its own path.
		return search(ApiPath.URL_SEARCH_TAG, "tag", tag, page, pageSize);
	}

	/**
	 * name chooses which request parameter carries value, so one routine serves both searches.
	 */
	private MessageBag search(String path, String name, String value, int page, int pageSize) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));
			params.add(new BasicNameValuePair(name, value));

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(path, params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// The list is built only on success; isNoMore is left at its default.
				msgBag.list = new SearchProductInfo().valueOf(jsonBag.dataJson.getJSONArray("data"), 0);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
}
