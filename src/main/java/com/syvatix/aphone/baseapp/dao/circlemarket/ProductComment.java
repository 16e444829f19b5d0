/*
 * Lists, creates and deletes a product's comments, in the same shape as the post comments but
 * keyed by productId. The list fills CommentInfo items and judges the last page by pageSize.
 * create returns a CommentBag with the new id and createTime. One shared instance is created on
 * the first getInstance call, and every later call reuses it.
 */
package com.syvatix.aphone.baseapp.dao.circlemarket;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.circledynamic.CommentInfo;
import com.syvatix.aphone.baseapp.model.circledynamic.msgEntity.CommentBag;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 商品评论. As in DynamicComment, -1 for checkId (the id of the last comment shown) or for an
 * optional id leaves it out of the request.
 */
public class ProductComment extends BaseAPI {
	/**
	 * Holds the shared instance, created lazily by getInstance.
	 */
	private static ProductComment _instance = null;

	/**
	 * Builds the instance on the first call and returns that same object from then on; there is no
	 * locking around the check.
	 */
	public static ProductComment getInstance() {
		if (_instance == null) {
			_instance = new ProductComment();
		}
		return _instance;
	}

	/** 获取商品评论列表: the list holds CommentInfo; a page shorter than pageSize is the last. */
	public MessageBag getCommentList(long productId, long checkId, int pageSize) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("productId", Long.toString(productId)));
			// A checkId of -1 means the first page, so no checkId parameter is sent.
			if (checkId != -1) {
				params.add(new BasicNameValuePair("checkId", Long.toString(checkId)));
			}
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(ApiPath.URL_HOME_PRODUCT_COMMENT_LIST, params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				msgBag.list = new CommentInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
				// With pageSize 10, a page of 4 comments sets isNoMore; a full page of 10 needs
				// one more request to find the end.
				msgBag.isNoMore = msgBag.list.size() < pageSize;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 添加商品评论
	 * @param orderId 从订单评价时的订单Id
	 * @param replyCommentId 所回复的评论Id
	 * @param replyUserId 所回复的评论人Id
	 */
	public CommentBag create(long productId, long orderId, String content, long replyCommentId, long replyUserId) {
		CommentBag msgBag = new CommentBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("productId", Long.toString(productId)));
			params.add(new BasicNameValuePair("content", content));
			// An order id of -1 leaves productOrderId out. Otherwise the comment is tied to that
			// order.
			if (orderId != -1) {
				params.add(new BasicNameValuePair("productOrderId", Long.toString(orderId)));
			}
			// replyUserId goes out only with replyCommentId and is not checked on its own.
			if (replyCommentId != -1) {
				params.add(new BasicNameValuePair("replyCommentId", Long.toString(replyCommentId)));
				params.add(new BasicNameValuePair("replyUserId", Long.toString(replyUserId)));
			}

			// Parsed with parseJson, so the new comment's fields are read directly from dataJson.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_HOME_PRODUCT_COMMENT_ADD, params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// A reply missing id or createTime throws here. That throw ends in the catch with
				// isOk false.
				msgBag.Id = jsonBag.dataJson.getLong("id");
				msgBag.createTime = jsonBag.dataJson.getString("createTime");
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "评论失败";
		}
		return msgBag;
	}

	/** 删除商品评论 */
	public MessageBag delete(long commentId) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("commentId", Long.toString(commentId)));

			// Only status and message come back; nothing else is read.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(ApiPath.URL_HOME_PRODUCT_COMMENT_REMOVE, params));
			bagMap(msgBag, jsonBag);
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "删除评论失败";
		}
		return msgBag;
	}
}
