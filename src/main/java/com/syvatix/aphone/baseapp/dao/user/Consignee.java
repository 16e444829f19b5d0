/*
 * Fetches the current user's list of consignee addresses. getList sends an empty parameter list to
 * the consignee-list endpoint, maps the reply's status into a MessageBag and, on success, fills
 * the bag's list from the reply. Callers share one lazily created instance through getInstance.
 */
package com.syvatix.aphone.baseapp.dao.user;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.user.ConsigneeInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 收货地址: the user's consignees.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class Consignee extends BaseAPI {
	private static Consignee _instance = null;

	// Creates the shared instance on the first call and returns that same object afterwards.
	public static Consignee getInstance() {
		if(_instance == null) {
			_instance = new Consignee();
		}

		return _instance;
	}

	/** 收货地址列表: the list holds ConsigneeInfo. */
	public MessageBag getList() {
		MessageBag msgBag = new MessageBag();

		try {
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(ApiPath.URL_TRANSACTION_CONSIGNEE_LIST, new ArrayList<BasicNameValuePair>()));
			bagMap(msgBag, jsonBag);

			if(msgBag.isOk) {
				// The list comes from the "data" array inside dataJson. If that array is missing,
				// getJSONArray throws, and the catch turns the bag into a failure with no list.
				msgBag.list = new ConsigneeInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
			}
		} catch(Exception ex) {
			Log.write(ex);

			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}
}
