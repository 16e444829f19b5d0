package com.syvatix.aphone.baseapp.activity.buyer;

/**
 * 订单处理接口: the actions on a product order that OrderOpreate offers, for the order at a
 * position.
 */
public interface IOrderProcess {
	/**
	 * Each position indexes the caller's order list. OrderOpreate passes on the position given to
	 * setListener unchanged.
	 */
	public void goPay(int position);
	public void cancel(int position);
	public void applyRefund(int position);
	public void remindDelivery(int position);
	public void applyReturn(int position);
	public void receipt(int position);
	public void goComment(int position);
	public void cancelApplyRefund(int position);
	public void cancelApplyReturn(int position);
}
