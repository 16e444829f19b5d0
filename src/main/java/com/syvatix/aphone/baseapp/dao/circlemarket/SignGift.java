/*
 * Fetches the tips for the experience channel and builds an ExperienceTipsInfo from the reply into
 * msgBag.item. One shared instance is created on the first getInstance call and reused afterwards.
 * An exception is logged and reported as isOk false.
 */
package com.syvatix.aphone.baseapp.dao.circlemarket;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.circlemarket.ExperienceTipsInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 签到有礼、体验券
 */
public class SignGift extends BaseAPI {
	/**
	 * Holds the shared instance, created lazily by getInstance.
	 */
	private static SignGift _instance = null;

	/**
	 * Creates the instance on the first call and returns that same object each time after.
	 */
	public static SignGift getInstance() {
		if (_instance == null) {
			_instance = new SignGift();
		}
		return _instance;
	}

	/**
	 * 获取体验频道提示信息
	 */
	public MessageBag experienceTips() {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			// The request carries no parameters, so an empty list is sent.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_HOME_ACTIVITY_EXPERIENCE_TIPS, params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// item is filled only on success.
				msgBag.item = new ExperienceTipsInfo().valueOfParam(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
}
