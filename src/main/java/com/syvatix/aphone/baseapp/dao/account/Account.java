/*
 * Fetches the list of payment channels from the server and returns it in a MessageBag for a
 * screen. One shared instance is made on the first getInstance() call. getChannelList sends no
 * parameters, copies the reply's outcome into the bag with bagMap, and fills the bag's list only
 * when the reply is ok. Any exception is logged and becomes a failed bag instead of being thrown.
 */
package com.syvatix.aphone.baseapp.dao.account;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.account.PayChannelInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 账户: the user's account with the shop.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class Account extends BaseAPI {
	private static Account _instance = null;

	public static Account getInstance() {
		// Created on the first call; every later call returns that same object.
		if(_instance == null) {
			_instance = new Account();
		}

		return _instance;
	}

	/** 获取支付方式列表: the list holds PayChannelInfo. */
	public MessageBag getChannelList() {
		MessageBag msgBag = new MessageBag();

		try {
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(ApiPath.URL_MORE_ACCOUNT_PAY_CHANNEL_LIST, new ArrayList<BasicNameValuePair>()));
			bagMap(msgBag, jsonBag);

			if(msgBag.isOk) {
				// The rows come from the "data" array inside dataJson, so a reply without that
				// array throws and ends as a failed bag.
				msgBag.list = new PayChannelInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
			}
		} catch(Exception ex) {
			Log.write(ex);

			// Set to false here even when bagMap had already copied true, so a parse failure after
			// an ok reply still reads as failed.
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}
}
