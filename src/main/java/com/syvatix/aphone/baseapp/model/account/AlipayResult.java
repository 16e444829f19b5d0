package com.syvatix.aphone.baseapp.model.account;

/**
 * 支付宝支付结果: the result string that the wallet's pay() hands back, made of
 * "key={value}" parts joined by ";". resultStatus stays "" when the string has none.
 */
public class AlipayResult {
	public String resultStatus = "";

	public AlipayResult(String rawResult) {
		// A null input is read as "", which has no match, so resultStatus stays "". For
		// "a={x};resultStatus={123}" the result is "123", and a later match overwrites an earlier
		// one.
		for (String part : (rawResult == null ? "" : rawResult).split(";")) {
			// Leading spaces are allowed, but the part has to end exactly with "}".
			if (part.trim().startsWith("resultStatus={") && part.endsWith("}")) {
				resultStatus = part.substring(part.indexOf('{') + 1, part.length() - 1);
			}
		}
	}
}
