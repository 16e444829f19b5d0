/*
 * Lists, creates and deletes the comments of a post. Each method builds its parameters, posts
 * through HttpUtil, parses the reply and maps status with bagMap. Only on success does it read the
 * payload: a CommentInfo list for paging, or the new comment's id and createTime for create. An
 * exception inside the request is logged and turned into isOk false with a fixed message.
 */
package com.syvatix.aphone.baseapp.dao.circledynamic;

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
 * 动态评论: the comments of a post. As in Dynamic, -1 for checkId (the id of the last comment
 * shown) or for an optional id leaves it out of the request, and pageSize defaults to 10 in the
 * shorter overloads.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class DynamicComment extends BaseAPI {

	// First page: no checkId parameter is sent, and 10 comments are requested.
	public MessageBag getCommentList(long dynamicId) {
		return getCommentList(dynamicId, -1L, 10);
	}

	// Next page: returns comments after checkId, 10 at a time.
	public MessageBag getCommentList(long dynamicId, long checkId) {
		return getCommentList(dynamicId, checkId, 10);
	}

	/** 获取动态的评论列表: the list holds CommentInfo; a page shorter than pageSize is the last. */
	public MessageBag getCommentList(long dynamicId, long checkId, int pageSize) {
		MessageBag msgBag = new MessageBag();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("dynamicId", Long.toString(dynamicId)));
			if (checkId != -1) {
				params.add(new BasicNameValuePair("checkId", Long.toString(checkId)));
			}
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(ApiPath.URL_CIRCLE_DYNAMIC_COMMENT_LIST, params));
			bagMap(msgBag, jsonBag);

			if (msgBag.isOk) {
				msgBag.list = new CommentInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
				// With pageSize 10, a full page of 10 leaves isNoMore false; the following call
				// returning 0 sets it. A shorter page ends paging at once.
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
	 * 动态发表评论
	 * @param orderId 从订单评价时的订单Id
	 * @param replyCommentId 所回复的评论Id
	 * @param replyUserId 所回复的评论人Id
	 */
	public CommentBag create(long dynamicId, long orderId, String content, long replyCommentId, long replyUserId) {
		// CommentBag extends the usual status with the new comment's id and createTime.
		CommentBag msgBag = new CommentBag();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("dynamicId", Long.toString(dynamicId)));
			params.add(new BasicNameValuePair("content", content));
			// The order id is sent under the name productOrderId, and only when it is not -1.
			if (orderId != -1) {
				params.add(new BasicNameValuePair("productOrderId", Long.toString(orderId)));
			}
			// replyUserId is sent only together with replyCommentId, and its own value is not
			// checked. If replyCommentId is set, a replyUserId of -1 is sent as "-1".
			if (replyCommentId != -1) {
				params.add(new BasicNameValuePair("replyCommentId", Long.toString(replyCommentId)));
				params.add(new BasicNameValuePair("replyUserId", Long.toString(replyUserId)));
			}

			// Unlike the list call, this parses with parseJson and reads fields straight from
			// dataJson.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_CIRCLE_DYNAMIC_COMMENT_ADD, params));
			bagMap(msgBag, jsonBag);

			if (msgBag.isOk) {
				// getLong and getString throw when the key is missing. That throw jumps to the
				// catch, which sets isOk false even though bagMap had marked success.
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

	/** 删除动态评论 */
	public MessageBag delete(long commentId) {
		MessageBag msgBag = new MessageBag();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("commentId", Long.toString(commentId)));

			// Only the status is read back; the caller must drop the comment from its own list.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(ApiPath.URL_CIRCLE_DYNAMIC_COMMENT_REMOVE, params));
			bagMap(msgBag, jsonBag);
		} catch (Exception ex) {
			Log.write(ex);

			msgBag.isOk = false;
			msgBag.message = "删除评论失败";
		}

		return msgBag;
	}
}
