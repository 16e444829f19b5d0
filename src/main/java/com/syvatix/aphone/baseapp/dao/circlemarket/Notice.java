/*
 * Serves the message centre. getCount stores the unread count in UserInfo's static state as a side
 * effect. getNoticeList pages one message type at 20 per page. remove clears every message of one
 * type. Each call maps status through bagMap and reports a fixed message when an exception occurs.
 */
package com.syvatix.aphone.baseapp.dao.circlemarket;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.circlemarket.NoticeInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 消息：未读数量、消息列表、清空
 */
public class Notice extends BaseAPI {
	// 每页消息数
	private static final int PAGE_SIZE = 20;

	/**
	 * 获取新消息数量，保存为未读数（UserInfo.getNoun）
	 */
	public MessageBag getCount() {
		MessageBag msgBag = new MessageBag();
		try {
			// The count request takes no parameters, so the list is sent empty.
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_NOTICE_NEWS_COUNT, params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// optInt yields 0 when "count" is absent, so a reply without it resets the unread
				// number to 0 instead of failing.
				UserInfo.setNoun(jsonBag.dataJson.optInt("count"));
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 获取某类消息中 checkId（上一页最后一条，-1 为第一页）之后的一页
	 */
	public MessageBag<NoticeInfo> getNoticeList(long checkId, int noticeType, int displayWidth) {
		MessageBag<NoticeInfo> msgBag = new MessageBag<NoticeInfo>();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// Unlike the other list calls, checkId is always sent, even when it is -1 for the
			// first page.
			params.add(new BasicNameValuePair("checkId", Long.toString(checkId)));
			params.add(new BasicNameValuePair("noticeType", Integer.toString(noticeType)));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(PAGE_SIZE)));

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(ApiPath.URL_NOTICE_LIST, params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				msgBag.list = new NoticeInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
				// With PAGE_SIZE 20, a page of 20 leaves paging open and a page of 19 or fewer
				// ends it.
				msgBag.isNoMore = msgBag.list.size() < PAGE_SIZE;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 清空某类消息
	 */
	public MessageBag remove(int noticeType) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("noticeType", Integer.toString(noticeType)));

			// Only the status is read; the caller must clear its own list.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(ApiPath.URL_NOTICE_REMOVE_BYTYPE, params));
			bagMap(msgBag, jsonBag);
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "清空消息失败";
		}
		return msgBag;
	}
}
