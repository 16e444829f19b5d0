/*
 * Reads four order counters and a flow graphic URL from JSON under renamed keys: waitSubmit,
 * waitPayment, waitProduction and waitGoodsReceipt fill the submit, pay, delivery and receiving
 * counts. Missing keys give 0 or an empty string.
 */
package com.syvatix.aphone.baseapp.model.custom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单统计模型
 */
public class OrderStatisticsInfo {

	/**
	 * 待提交
	 */
	public long waitSubmitCount;
	/**
	 * 待付款
	 */
	public long waitPayCount;
	
	/**
	 * 待发货
	 */
	public long waitDeliveryCount;
	/**
	 * 待收货
	 */
	public long waitReceivingCount;
	
	public String flowGraphicUrl;
	
	public OrderStatisticsInfo valueOfParam(JSONObject data) throws JSONException{
		this.waitSubmitCount=data.optLong("waitSubmit");
		this.waitPayCount = data.optLong("waitPayment");
		this.waitDeliveryCount = data.optLong("waitProduction");
		this.waitReceivingCount = data.optLong("waitGoodsReceipt");
		this.flowGraphicUrl=data.optString("flowGraphicUrl");
		return this;
	}
}
