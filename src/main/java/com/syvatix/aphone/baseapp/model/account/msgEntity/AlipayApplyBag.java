package com.syvatix.aphone.baseapp.model.account.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 支付宝支付申请: the order string handed to the wallet and the trade number to check afterwards.
 */
public class AlipayApplyBag extends MessageBag {
	/**
	 * Both are null after a failed apply, and "" for any key the reply lacks.
	 */
	public String outTradeNo;
	public String payInfo;
}
