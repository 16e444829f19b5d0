/*
 * Builds order texts for the buyer's screens: a list title for each General.OrderKind, and for
 * each General.OrderStatus the name of the time to show and the matching time of the order.
 * getOrderTimeTitleByStatus and timeByStatus switch on the same statuses in the same groups, so a
 * name and its time always match. A status added to one switch must be added to the other.
 */
package com.syvatix.aphone.baseapp.util;

import com.syvatix.aphone.baseapp.common.constant.General.OrderKind;
import com.syvatix.aphone.baseapp.common.constant.General.OrderStatus;
import com.syvatix.aphone.baseapp.model.buyer.ListOrderInfo;
import com.syvatix.aphone.baseapp.model.buyer.OrderInfo;

/**
 * Texts of the buyer's orders: the list title of an order kind, and which time an order shows
 * for its status.
 */
public class OrderUtil {

	/** 订单列表标题 of an order kind (General.OrderKind). */
	public static String getOrderTitleByKind(int orderKind) {
		// A kind not listed here gets 未处理订单.
		switch (orderKind) {
		case OrderKind.WAIT_PAY:
			return "待付款订单";
		case OrderKind.WAIT_DELIVERY:
			return "待发货订单";
		case OrderKind.WAIT_RECEIVING:
			return "待收货订单";
		case OrderKind.WAIT_COMMENT:
			return "待评论订单";
		case OrderKind.WAIT_REFUND:
			return "退款协商订单";
		case OrderKind.WAIT_RETURN:
			return "退货协商订单";
		case OrderKind.HISTORY_SUCCESS:
			return "历史成交订单";
		default:
			return "未处理订单";
		}
	}

	/** The name of the time that an order of this status (General.OrderStatus) shows. */
	public static String getOrderTimeTitleByStatus(int status) {
		switch (status) {
		case OrderStatus.WAIT_DELIVERY:
			return "付款时间";
		case OrderStatus.WAIT_RECEIVING:
			return "发货时间";
		case OrderStatus.WAIT_COMMENT:
			return "收货时间";
		case OrderStatus.HAS_COMMENTED:
			return "评价时间";
		// Closed and cancelled orders share one name, as refunded and returned orders do further
		// down.
		case OrderStatus.HAS_CLOSED:
		case OrderStatus.HAS_CANCEL:
			return "取消时间";
		case OrderStatus.WAIT_REFUND:
			return "申请退款时间";
		case OrderStatus.HAS_REFUND:
		case OrderStatus.HAS_RETURN:
			return "退款时间";
		case OrderStatus.WAIT_RETURN:
			return "申请退货时间";
		// Any status not listed shows the creation time under 下单时间.
		default:
			return "下单时间";
		}
	}

	/** The time named by getOrderTimeTitleByStatus, from the order's details. */
	public static String getOrderTimeByInfo(OrderInfo info) {
		// Each caller passes its own object's fields, so both order types pick their time through
		// the one switch.
		return timeByStatus(info.status, info.createTime, info.paymentTime, info.deliveryTime, info.receiveTime,
				info.evaluateTime, info.cancelTime, info.applyRefundTime, info.refundTime, info.applyReturnTime);
	}

	/** A list row's time with its name, e.g. "付款时间：2014-05-01 10:00:00". */
	public static String getOrderTimeInfoByInfo(ListOrderInfo info) {
		// For WAIT_DELIVERY this gives 付款时间, a full-width colon and paymentTime. A null time shows
		// as the text null.
		return getOrderTimeTitleByStatus(info.status) + "："
				+ timeByStatus(info.status, info.createTime, info.paymentTime, info.deliveryTime, info.receiveTime,
						info.evaluateTime, info.cancelTime, info.applyRefundTime, info.refundTime, info.applyReturnTime);
	}

	/**
	 * The switch hands back one of its arguments unchanged, so any formatting is left to the
	 * caller.
	 */
	private static String timeByStatus(int status, String createTime, String paymentTime, String deliveryTime,
			String receiveTime, String evaluateTime, String cancelTime, String applyRefundTime, String refundTime,
			String applyReturnTime) {
		switch (status) {
		case OrderStatus.WAIT_DELIVERY:
			return paymentTime;
		case OrderStatus.WAIT_RECEIVING:
			return deliveryTime;
		case OrderStatus.WAIT_COMMENT:
			return receiveTime;
		case OrderStatus.HAS_COMMENTED:
			return evaluateTime;
		case OrderStatus.HAS_CLOSED:
		case OrderStatus.HAS_CANCEL:
			return cancelTime;
		case OrderStatus.WAIT_REFUND:
			return applyRefundTime;
		case OrderStatus.HAS_REFUND:
		case OrderStatus.HAS_RETURN:
			return refundTime;
		case OrderStatus.WAIT_RETURN:
			return applyReturnTime;
		default:
			return createTime;
		}
	}
}
