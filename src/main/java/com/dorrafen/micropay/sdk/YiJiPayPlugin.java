package com.dorrafen.micropay.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a card payment: the caller gets the result (PayResultCodes) in onActivityResult under its
 * request code.
 */
public final class YiJiPayPlugin {

	private YiJiPayPlugin() {
	}

	public static void startPay(Activity activity, int requestCode, String partnerId, String merchantId,
			String orderId, String securityCheckKey, String memberId) {
		Intent intent = new Intent(activity, YijiPayActivity.class);
		// YijiPayActivity copies these extras into pageData under the same keys.
		intent.putExtra("kYjParamPartnerID", partnerId);
		intent.putExtra("kYjParamMerchantID", merchantId);
		intent.putExtra("kYjParamOrderID", orderId);
		intent.putExtra("kYjParamSecurityCheckKey", securityCheckKey);
		intent.putExtra("kYjParamMemberID", memberId);
		// The result code comes back as a PayResultCodes value, not as Activity.RESULT_OK.
		activity.startActivityForResult(intent, requestCode);
	}
}
