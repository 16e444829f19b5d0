package com.dorrafen.micropay.util;

/**
 * The result codes that YijiPayActivity hands back to the caller of YiJiPayPlugin.startPay.
 */
public final class PayResultCodes {
	/**
	 * These differ from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so callers must compare
	 * against these values.
	 */
	public static final int RESULT_SUCCESS = 200;
	public static final int RESULT_PROCESSING = 201;
	public static final int RESULT_CANCELED = 300;
	public static final int RESULT_FAILED = 400;

	private PayResultCodes() {
	}
}
