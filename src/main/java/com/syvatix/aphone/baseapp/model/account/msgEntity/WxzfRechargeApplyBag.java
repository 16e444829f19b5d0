package com.syvatix.aphone.baseapp.model.account.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 微信支付申请: the fields of the WeChat pay request and the trade number to check afterwards.
 */
public class WxzfRechargeApplyBag extends MessageBag {
	/**
	 * All eight are null after a failed apply, and "" for any key the reply lacks.
	 */
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
	public String outTradeNo;
}
