package com.dorrafen.micropay.util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the card-payment service's client: a billing service that can't be had here. Each
 * call names the service's operation, which the pages hear the reply under; the reply is a refusal
 * ({"resultCode":"EXECUTE_FAIL"}): no trade found, no card bound or supported, no code sent, nothing
 * paid. Only a test's own call to {@link #answer} sets another reply for an operation.
 */
public final class SdkClient {

	private static final String REFUSED = "{\"resultCode\":\"EXECUTE_FAIL\"}";

	private static final Map<String, String> answers = new HashMap<String, String>();

	/** The operation, and the tag of its reply. */
	public final String tag;

	private SdkClient(String tag) {
		this.tag = tag;
	}

	public static SdkClient queryTradeInfo(String tradeNo) {
		return new SdkClient("queryTradeInfo");
	}

	public static SdkClient queryBindCard(String memberId, String deviceInfo) {
		return new SdkClient("queryBindCard");
	}

	public static SdkClient querySupportBank(String cardNo) {
		return new SdkClient("querySupportBank");
	}

	public static SdkClient getVerifyCode(String mobile, String tradeNo) {
		return new SdkClient("getVerifyCode");
	}

	public static SdkClient sendSmsCode(String mobile, String tradeNo) {
		return new SdkClient("sendSmsCode");
	}

	public static SdkClient validateBankCard(String cardNo, String certNo, String name, String cardType,
			String mobile, String cvv2, String validTime, String bankCode) {
		return new SdkClient("validateBankCard");
	}

	public static SdkClient mobilePay(String tradeNo, String owner, String mobile, String certNo, String cardNo,
			String bankCode, String cardType, String validTime, String cvv2, boolean saveCard, String payPassword,
			String verifyCode) {
		return new SdkClient("mobilePay");
	}

	public static SdkClient mobileBindPay(String payPassword, String tradeNo, String cardNo, String validTime,
			String cvv2, String verifyCode) {
		return new SdkClient("mobileBindPay");
	}

	/** The service's reply: the answer a test set for this operation, else the refusal. */
	public JSONObject reply() throws JSONException {
		String answer;
		synchronized (answers) {
			answer = answers.get(tag);
		}
		return new JSONObject(answer != null ? answer : REFUSED);
	}

	/** For tests only: the reply to {@code operation} from now on; null gives the refusal again. */
	public static void answer(String operation, String json) {
		synchronized (answers) {
			answers.put(operation, json);
		}
	}
}
