package com.dorrafen.micropay.sdk.bean;

/**
 * The card that a member has bound, as the pay service's queryBindCard replies.
 */
public class CardBindInfo {
	public String resultCode;
	public String bankName;
	public String cardType;
	public String bankAccountNo;
	public String mobileNo;

	public String getResultCode() {
		return resultCode;
	}
}
