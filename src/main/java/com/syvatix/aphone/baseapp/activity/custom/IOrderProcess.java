/*
 * Callbacks for acting on the order at a given list position, covering steps from payment and
 * cancellation through receipt, review and display.
 */
package com.syvatix.aphone.baseapp.activity.custom;

/**
 * 订单处理接口
 */
public interface IOrderProcess 
{	
	public void goPay(int position);	
	public void cancel(int position);
	public void submit(int position);
	public void change(int position);
	public void revoke(int position);
	public void receipt(int position);
	public void goComment(int position);
	public void show(int position);
	public void chioce(int position);
}
