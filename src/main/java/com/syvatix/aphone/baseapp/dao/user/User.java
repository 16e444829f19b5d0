/*
 * Logs a user in and checks whether a mobile number is already registered. Both methods send their
 * parameters to an endpoint, map the reply's status into a bag through bagMap, and read data only
 * on success. Any exception becomes a failed bag with a fixed message.
 */
package com.syvatix.aphone.baseapp.dao.user;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.user.msgEntity.UserCheckBag;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 用户登录、手机号检测
 */
public class User extends BaseAPI {

	/**
	 * 用户登录，成功后保存登录用户（UserInfo）
	 */
	public MessageBag login(String mobile, String password) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("password", password));

			// The mobile number and password are sent as plain request parameters.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_USER_LOGIN, params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// UserInfo.valueOf is called only for its effect, and its return value is not
				// kept. The bag itself carries only the status.
				UserInfo.valueOf(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "登录失败";
		}
		return msgBag;
	}

	/**
	 * 判断手机号是否已注册
	 */
	public UserCheckBag isExists(String mobile, String password) {
		UserCheckBag msgBag = new UserCheckBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("mobile", mobile));

			// Only mobile is sent to the check endpoint.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_USER_MOBILEEXITS, params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// getBoolean throws if isExist is missing, so such a reply ends up as a failure
				// with "获取数据失败".
				msgBag.isExist = jsonBag.dataJson.getBoolean("isExist");
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
}
