package com.syvatix.aphone.baseapp.model.account.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 支付结果查询: the server's status of a payment.
 */
public class RechargeCheckBag extends MessageBag {
	/**
	 * Stays 0 when the check fails, so read isOk before checkStatus.
	 */
	public int checkStatus;
}
