/*
 * Wraps the buyer's order requests to the server, each returning a MessageBag. Every method builds
 * its name-value parameters, sends them with HttpUtil.getString, parses the reply, and copies its
 * outcome into the bag with bagMap. Only an ok reply is parsed further, into an item or a list.
 * The buyer's actions on one order share operate(), which differs per action only in endpoint,
 * whether a reason goes along, and the failure message. A thrown exception is logged and gives a
 * failed bag with a message for that call.
 */
package com.syvatix.aphone.baseapp.dao.buyer;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.buyer.CreateOrderInfo;
import com.syvatix.aphone.baseapp.model.buyer.ListOrderInfo;
import com.syvatix.aphone.baseapp.model.buyer.OrderInfo;
import com.syvatix.aphone.baseapp.model.buyer.OrderStatisticsInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The buyer's product orders: statistics, the list by order kind (General.OrderKind), details, a
 * new order and the buyer's actions on an order. Every call returns a MessageBag rather than
 * throwing.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class Order extends BaseAPI {
	private static Order _instance = null;

	// Lazily created on the first call; later calls share the instance.
	public static Order getInstance() {
		if(_instance == null) {
			_instance = new Order();
		}

		return _instance;
	}

	/**
	 * 买家订单统计
	 */
	public MessageBag getStatistics() {
		MessageBag msgBag = new MessageBag();

		try {
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_TRANSACTION_STATISTICS_ORDER_BUYER, new ArrayList<BasicNameValuePair>()));

			bagMap(msgBag, jsonBag);

			if(msgBag.isOk) {
				msgBag.item = new OrderStatisticsInfo().valueOfParam(jsonBag.dataJson);
			}
		} catch(Exception ex) {
			Log.write(ex);

			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}

	/**
	 * 买家订单列表
	 * @param orderKind 订单类别 (General.OrderKind)
	 * @param checkOrderId 上一页最后一个订单的Id，首页为-1
	 * @param pageSize 每页个数
	 */
	public MessageBag getList(int orderKind, long checkOrderId, int pageSize) {
		MessageBag msgBag = new MessageBag();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			params.add(new BasicNameValuePair("orderKind", Integer.toString(orderKind)));
			// -1 asks for the first page, and is left out of the request.
			if(checkOrderId != -1) {
				params.add(new BasicNameValuePair("checkId", Long.toString(checkOrderId)));
			}
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(ApiPath.URL_TRANSACTION_ORDER_BUYER_LIST, params));

			bagMap(msgBag, jsonBag);

			if(msgBag.isOk) {
				// The orders are read from the "data" array inside dataJson.
				msgBag.list = new ListOrderInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
				// A short page is taken as the last one. With pageSize 10, a reply of 7 orders
				// sets isNoMore to true; a reply of exactly 10 leaves it false, so the next
				// request may come back empty.
				msgBag.isNoMore = msgBag.list.size() < pageSize;
			}
		} catch(Exception ex) {
			Log.write(ex);

			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}

	/**
	 * 订单信息
	 */
	public MessageBag getOrderInfo(long orderId, int displayWidth) {
		MessageBag msgBag = new MessageBag();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			params.add(new BasicNameValuePair("productOrderId", Long.toString(orderId)));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_TRANSACTION_ORDER_DETAILINFO, params));

			bagMap(msgBag, jsonBag);

			if(msgBag.isOk) {
				// displayWidth is only passed on to the parser of the details.
				msgBag.item = new OrderInfo().valueOfParam(jsonBag.dataJson, displayWidth);
			}
		} catch(Exception ex) {
			Log.write(ex);

			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}

	/**
	 * 生成订单: what the order confirmation of the product starts from.
	 * @param dynamicId 动态Id，不是从动态购买时为-1
	 * @param psqcId 所选规格的Id，无规格时为""
	 */
	public MessageBag create(long productId, long dynamicId, String psqcId, int count) {
		MessageBag msgBag = new MessageBag();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			params.add(new BasicNameValuePair("productId", Long.toString(productId)));
			// Always sent, -1 included, unlike checkId in getList, which leaves -1 out.
			params.add(new BasicNameValuePair("dynamicId", Long.toString(dynamicId)));
			params.add(new BasicNameValuePair("psqcId", psqcId));
			params.add(new BasicNameValuePair("count", Integer.toString(count)));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_TRANSACTION_ORDER_NEW_DETAILINFO, params));

			bagMap(msgBag, jsonBag);

			if(msgBag.isOk) {
				msgBag.item = new CreateOrderInfo().valueOfParam(jsonBag.dataJson);
			}
		} catch(Exception ex) {
			Log.write(ex);

			msgBag.isOk = false;
			// A failure of its own, so the screen can tell a failed order from a failed read.
			msgBag.message = "生成订单失败";
		}

		return msgBag;
	}

	// Like the other actions below, this one only picks the endpoint and failure message for
	// operate; a null reason sends no reason parameter.
	public MessageBag cancel(long orderId) {
		return operate(ApiPath.URL_TRANSACTION_ORDER_CANCEL, orderId, null, "取消订单失败");
	}

	public MessageBag applyRefund(long orderId, String reason) {
		// A null reason here would leave the reason parameter out of the request.
		return operate(ApiPath.URL_TRANSACTION_ORDER_REFUND_APPLY, orderId, reason, "申请退款失败");
	}

	public MessageBag cancelApplyRefund(long orderId) {
		return operate(ApiPath.URL_TRANSACTION_ORDER_REFUND_APPLY_CANCEL, orderId, null, "取消退款申请失败");
	}

	public MessageBag applyReturn(long orderId, String reason) {
		return operate(ApiPath.URL_TRANSACTION_ORDER_RETURN_APPLY, orderId, reason, "申请退货失败");
	}

	public MessageBag cancelApplyReturn(long orderId) {
		return operate(ApiPath.URL_TRANSACTION_ORDER_RETURN_APPLY_CANCEL, orderId, null, "取消退货申请失败");
	}

	public MessageBag remindDelivery(long orderId) {
		return operate(ApiPath.URL_TRANSACTION_ORDER_REMIND_DELIVERY, orderId, null, "提醒卖家发货失败");
	}

	public MessageBag receipt(long orderId) {
		return operate(ApiPath.URL_TRANSACTION_ORDER_RECEIPT, orderId, null, "确认收货失败");
	}

	/**
	 * 订单商品分享记录
	 * @param shareSource 分享到的平台
	 */
	public MessageBag DynamicShareAdd(long productId, long orderId, int shareSource) {
		MessageBag msgBag = new MessageBag();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			params.add(new BasicNameValuePair("productId", Long.toString(productId)));
			params.add(new BasicNameValuePair("productOrderId", Long.toString(orderId)));
			params.add(new BasicNameValuePair("shareSource", Integer.toString(shareSource)));

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(ApiPath.DYNAMIC_SCOIALITY_ORDER_PRODUVT_SHARE_ADD, params));

			// Only the outcome is copied; nothing is read from the reply's data.
			bagMap(msgBag, jsonBag);
		} catch(Exception ex) {
			Log.write(ex);

			msgBag.isOk = false;
			// The generic read-failure text is used here too, though this call records a share.
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}

	/** An action on one order; reason is sent only where the action takes one. */
	private MessageBag operate(String path, long orderId, String reason, String failMessage) {
		MessageBag msgBag = new MessageBag();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			params.add(new BasicNameValuePair("productOrderId", Long.toString(orderId)));
			// Only null drops the parameter; an empty string is still sent as reason.
			if(reason != null) {
				params.add(new BasicNameValuePair("reason", reason));
			}

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(path, params));
			// Actions read no data back: the bag carries only outcome, status and message.
			bagMap(msgBag, jsonBag);
		} catch(Exception ex) {
			Log.write(ex);

			msgBag.isOk = false;
			// The caller's text tells which action failed.
			msgBag.message = failMessage;
		}

		return msgBag;
	}
}
