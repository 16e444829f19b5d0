/*
 * Maps an order status to the action views of one row or page and routes each click to the
 * IOrderProcess with that order's position. setView must come before setListener, because
 * setListener dereferences all four views. setListener can run again on every bind of a recycled
 * row: it hides all four views first, then shows only those that the new status uses.
 */
package com.syvatix.aphone.baseapp.activity.buyer;

import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.common.constant.General.OrderStatus;

/**
 * Shows the actions that a product order of a status (General.OrderStatus) allows on the four
 * views of its row or page, and hands their clicks to the IOrderProcess with the order's position.
 */
public class OrderOpreate {

	/**
	 * For every status handled below, at most two of these four views are made visible.
	 */
	private TextView btnLeft, btnRemind, btnRight, txtRight;
	private IOrderProcess process;

	public OrderOpreate(IOrderProcess process) {
		this.process = process;
	}

	public void setView(TextView left, TextView remind, TextView right, TextView text) {
		btnLeft = left;
		btnRemind = remind;
		btnRight = right;
		txtRight = text;
	}

	/**
	 * Every view is hidden first, so only those of this status show; a status without actions
	 * shows its name.
	 */
	public void setListener(int status, final int position) {
		btnLeft.setVisibility(View.GONE);
		btnRemind.setVisibility(View.GONE);
		btnRight.setVisibility(View.GONE);
		txtRight.setVisibility(View.GONE);

		// A status with no case here leaves all four views hidden.
		switch (status) {
		case OrderStatus.WAIT_PAY:
			// The position is captured as final, so a click reports the position given at the
			// latest bind.
			show(btnLeft, "取消订单", new View.OnClickListener() {
				public void onClick(View v) {
					process.cancel(position);
				}
			});
			show(btnRight, "去付款", new View.OnClickListener() {
				public void onClick(View v) {
					process.goPay(position);
				}
			});
			break;
		case OrderStatus.WAIT_DELIVERY:
			show(btnLeft, "申请退款", new View.OnClickListener() {
				public void onClick(View v) {
					process.applyRefund(position);
				}
			});
			show(btnRemind, "提醒发货", new View.OnClickListener() {
				public void onClick(View v) {
					process.remindDelivery(position);
				}
			});
			break;
		case OrderStatus.WAIT_RECEIVING:
			show(btnLeft, "申请退货", new View.OnClickListener() {
				public void onClick(View v) {
					process.applyReturn(position);
				}
			});
			show(btnRight, "确认收货", new View.OnClickListener() {
				public void onClick(View v) {
					process.receipt(position);
				}
			});
			break;
		case OrderStatus.WAIT_COMMENT:
			show(btnRight, "去评价", new View.OnClickListener() {
				public void onClick(View v) {
					process.goComment(position);
				}
			});
			break;
		case OrderStatus.WAIT_REFUND:
			show(btnLeft, "取消退款", new View.OnClickListener() {
				public void onClick(View v) {
					process.cancelApplyRefund(position);
				}
			});
			// The status text is shown with a null listener, so show leaves its click handling
			// untouched.
			show(txtRight, "待退款", null);
			break;
		case OrderStatus.WAIT_RETURN:
			show(btnLeft, "取消退货", new View.OnClickListener() {
				public void onClick(View v) {
					process.cancelApplyReturn(position);
				}
			});
			show(txtRight, "待退货", null);
			break;
		case OrderStatus.HAS_COMMENTED:
			show(txtRight, "已评价", null);
			break;
		case OrderStatus.HAS_CLOSED:
			show(txtRight, "订单关闭", null);
			break;
		case OrderStatus.HAS_CANCEL:
			show(txtRight, "订单取消", null);
			break;
		case OrderStatus.HAS_REFUND:
			show(txtRight, "已退款", null);
			break;
		case OrderStatus.HAS_RETURN:
			show(txtRight, "已退货", null);
			break;
		case OrderStatus.WAIT_PAY_CHECK:
			show(txtRight, "付款处理中", null);
			break;
		}
	}

	/**
	 * A null listener is skipped rather than set. A button shown for one status and then hidden
	 * for the next keeps its old listener, but a GONE view receives no clicks.
	 */
	private void show(TextView view, String text, View.OnClickListener listener) {
		view.setText(text);
		view.setVisibility(View.VISIBLE);
		if (listener != null) {
			view.setOnClickListener(listener);
		}
	}
}
