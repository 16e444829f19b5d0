/*
 * Fetches an advert's share details by adId. On success it builds an AdvertInfo from the reply's
 * data into msgBag.item. An exception during the request or the parsing is logged and reported as
 * isOk false with a fixed message.
 */
package com.syvatix.aphone.baseapp.dao.circlemarket;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.circlemarket.AdvertInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 广告
 */
public class Advert extends BaseAPI {

	/**
	 * 获取广告的分享信息
	 */
	public MessageBag getAdvertInfo(long adId) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("adId", Long.toString(adId)));

			// parseJson is used here, so the item is built from dataJson rather than from a "data"
			// array.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_INDEX_ADVERT_SHARE, params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// item is set only on success; otherwise it stays at its MessageBag default.
				msgBag.item = new AdvertInfo().valueOfParam(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
}
