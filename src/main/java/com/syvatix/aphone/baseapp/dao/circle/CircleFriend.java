/*
 * Handles a relatives invitation: inviteInfo reads its details into an InviteInfo, and consent,
 * ignore and refuse answer it. Every request starts from params, which builds a new list holding
 * inviteId. The three answers go through answer, which maps only status and message and reports
 * "操作失败" when an exception occurs.
 */
package com.syvatix.aphone.baseapp.dao.circle;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.circle.InviteInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 亲友邀请: an invitation to become relatives, and the user's answer to it.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class CircleFriend extends BaseAPI {

	/** 查看邀请信息: the item is an InviteInfo. */
	public MessageBag inviteInfo(long inviteId) {
		MessageBag msgBag = new MessageBag();

		try {
			// This call parses with parseJson and reads dataJson, while the answers use
			// parseWholeJson and read nothing beyond the status.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_CIRCLE_FRIEND_INVITE_INFO, params(inviteId)));
			bagMap(msgBag, jsonBag);

			if(msgBag.isOk) {
				msgBag.item = new InviteInfo().valueOfParam(jsonBag.dataJson);
			}
		} catch(Exception ex) {
			Log.write(ex);

			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}

	/** 同意: the inviter joins the circles chosen (ids joined by ","). */
	public MessageBag inviteConsent(long inviteId, String circleIds) {
		// params returns a new list, so appending circleIds here does not reach any other request.
		List<BasicNameValuePair> params = params(inviteId);
		// circleIds is passed through as given; this code neither checks nor splits it.
		params.add(new BasicNameValuePair("circleIds", circleIds));
		return answer(ApiPath.URL_CIRCLE_FRIEND_INVITE_CONSENT, params);
	}

	/** 忽略 */
	public MessageBag inviteIgnore(long inviteId) {
		return answer(ApiPath.URL_CIRCLE_FRIEND_INVITE_IGNORE, params(inviteId));
	}

	/** 拒绝 */
	public MessageBag inviteRefuse(long inviteId) {
		return answer(ApiPath.URL_CIRCLE_FRIEND_INVITE_REFUSE, params(inviteId));
	}

	// Builds the mutable base list that every invitation request starts from, with inviteId as its
	// first entry.
	private List<BasicNameValuePair> params(long inviteId) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("inviteId", Long.toString(inviteId)));
		return params;
	}

	// The single failure text below covers all three answers, so a caller cannot tell them apart
	// from the message alone.
	private MessageBag answer(String path, List<BasicNameValuePair> params) {
		MessageBag msgBag = new MessageBag();

		try {
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(path, params));
			bagMap(msgBag, jsonBag);
		} catch(Exception ex) {
			Log.write(ex);

			msgBag.isOk = false;
			msgBag.message = "操作失败";
		}

		return msgBag;
	}
}
