/*
 * Wraps the buyer's product endpoints and turns each reply into a fresh MessageBag. The two paged
 * lists share getList, and only their path differs. Adding and removing a collection post ids and
 * map the reply through bagMap. Any exception raised inside a request is logged and becomes isOk
 * false with a fixed message, so callers check the bag instead of catching.
 */
package com.syvatix.aphone.baseapp.dao.buyer;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.buyer.CollectProductInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The buyer's products: those bought and those collected. The lists page by the id of the last
 * item already shown (-1 for the first page); a page with fewer items than pageSize, or an empty
 * one, is the last.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class Product extends BaseAPI {

	/** 购买商品列表 */
	public MessageBag getBuyList(long checkId, int pageSize) {
		// Delegates to getList with the bought-products path.
		return getList(ApiPath.URL_TRANSACTION_PRODUCT_BUY_LIST, checkId, pageSize);
	}

	/** 商品收藏列表 */
	public MessageBag getCollectList(long checkId, int pageSize) {
		return getList(ApiPath.URL_TRANSACTION_PRODUCT_COLLECT_LIST, checkId, pageSize);
	}

	/**
	 * 添加商品收藏
	 * @param dynamicId 商品动态Id，-1时不发送
	 * @param productId 商品Id，-1时不发送
	 */
	public MessageBag addCollect(long dynamicId, long productId) {
		MessageBag msgBag = new MessageBag();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// A caller can pass -1 for either id. If both are -1, the request goes out with no
			// parameters at all.
			if(dynamicId != -1) {
				params.add(new BasicNameValuePair("dynamicId", Long.toString(dynamicId)));
			}
			if(productId != -1) {
				params.add(new BasicNameValuePair("productId", Long.toString(productId)));
			}

			// The reply is parsed, and bagMap copies its status and message into msgBag; nothing
			// else is read on success.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(ApiPath.URL_TRANSACTION_PRODUCT_COLLECT_ADD, params));
			bagMap(msgBag, jsonBag);
		} catch(Exception ex) {
			Log.write(ex);

			msgBag.isOk = false;
			msgBag.message = "收藏失败";
		}

		return msgBag;
	}

	/** 删除商品收藏 */
	public MessageBag removeCollect(String collectId) {
		MessageBag msgBag = new MessageBag();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("collectId", collectId));

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(ApiPath.URL_TRANSACTION_PRODUCT_COLLECT_REMOVE, params));
			bagMap(msgBag, jsonBag);
		} catch(Exception ex) {
			Log.write(ex);

			msgBag.isOk = false;
			msgBag.message = "删除收藏失败";
		}

		return msgBag;
	}

	// Sends pageSize to the server and also uses it to judge the last page, so the two must agree.
	private MessageBag getList(String path, long checkId, int pageSize) {
		MessageBag msgBag = new MessageBag();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// A checkId of -1 means the first page, so no checkId parameter is sent.
			if(checkId != -1) {
				params.add(new BasicNameValuePair("checkId", Long.toString(checkId)));
			}
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(path, params));
			bagMap(msgBag, jsonBag);

			// The list is filled only on success; on failure it keeps whatever MessageBag starts
			// with.
			if(msgBag.isOk) {
				msgBag.list = new CollectProductInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
				// With pageSize 10, a page of 7 items sets isNoMore. A full page of 10 does not,
				// even if nothing follows; the next request then returns 0 items and sets it. The
				// empty test adds anything only when pageSize is 0 or less.
				msgBag.isNoMore = msgBag.list.size() == 0 || msgBag.list.size() < pageSize;
			}
		} catch(Exception ex) {
			// A missing "data" array also lands here, as does any network or parse error.
			Log.write(ex);

			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}
}
