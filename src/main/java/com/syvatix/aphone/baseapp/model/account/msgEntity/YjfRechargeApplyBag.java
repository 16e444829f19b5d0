package com.syvatix.aphone.baseapp.model.account.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 易极付支付申请: what the YiJi pay plug-in is started with.
 */
public class YjfRechargeApplyBag extends MessageBag {
	/**
	 * All three are null after a failed apply, and "" for any key the reply lacks.
	 */
	public String partnerId;
	public String orderId;
	public String securityCheckKey;
}
