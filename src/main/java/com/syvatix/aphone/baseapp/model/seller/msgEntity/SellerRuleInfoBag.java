/*
 * Holds the seller service terms read from one JSON object: the guarantee and yearly service
 * amounts as numbers, and the transaction rate in two text forms.
 */
package com.syvatix.aphone.baseapp.model.seller.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

import org.json.JSONObject;

/**
 * 商家服务规则：保证金、年服务费、交易费率
 */
public class SellerRuleInfoBag extends MessageBag {
	private double guaranteeAmount;
	private double yearServiceAmount;
	private String transactionRate;
	private String transactionRateDb;

	/**
	 * Missing amount keys become 0, and missing rate keys become the empty string that optString
	 * returns by default. So a reply without these keys still fills every field and never throws.
	 */
	public void valueOfParam(JSONObject json) {
		guaranteeAmount = json.optDouble("guaranteeAmount", 0);
		yearServiceAmount = json.optDouble("yearServiceAmount", 0);
		transactionRate = json.optString("transactionRate");
		transactionRateDb = json.optString("transactionRateDb");
	}

	public double getGuaranteeAmount() {
		return guaranteeAmount;
	}

	public double getYearServiceAmount() {
		return yearServiceAmount;
	}

	public String getTransactionRate() {
		return transactionRate;
	}

	public String getTransactionRateDb() {
		return transactionRateDb;
	}
}
