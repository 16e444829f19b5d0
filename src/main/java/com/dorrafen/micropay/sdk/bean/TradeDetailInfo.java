package com.dorrafen.micropay.sdk.bean;

/**
 * A trade as the pay service's queryTradeInfo replies: its numbers, status, payee and amounts (the
 * amount paid in swapCurrency at the given rate).
 */
public class TradeDetailInfo {
	public String resultCode;
	public String resultMessage;
	public String tradeNo;
	public String outOrderNo;
	public String tradeStatus;
	public String sellerRealName;
	public String tradeAmount;
	public String swapAmount;
	public String swapCurrency;
	/**
	 * Gson keeps this default when the reply has no rate, since the class has a no-argument
	 * constructor.
	 */
	public double rate = 1;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}
}
