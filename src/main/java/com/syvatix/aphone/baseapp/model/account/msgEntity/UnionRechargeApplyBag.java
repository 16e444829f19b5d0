package com.syvatix.aphone.baseapp.model.account.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 银联支付申请: the trade number (tn) handed to the UnionPay plug-in and the order to check afterwards.
 */
public class UnionRechargeApplyBag extends MessageBag {
	/**
	 * Both are null after a failed apply, and "" for any key the reply lacks.
	 */
	public String orderId;
	public String tn;
}
