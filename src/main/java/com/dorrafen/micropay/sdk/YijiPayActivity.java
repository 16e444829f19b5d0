package com.dorrafen.micropay.sdk;

import android.os.Bundle;

import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.util.PayResultCodes;
import com.dorrafen.page.PageNavigator;

/**
 * The SDK's pay screen: takes the payment's parameters from YiJiPayPlugin.startPay, shows the pay
 * flow's pages from the trade loading page on and hands the pages' PayResultCodes result back to the
 * caller; leaving before a result is a cancelled payment.
 */
public class YijiPayActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				// Each extra goes in under its own key, e.g. "kYjParamOrderID".
				pageData.put(key, extras.get(key));
			}
		}
		// Set first, so leaving before any page sets a result reports 300, a cancelled payment.
		setResult(PayResultCodes.RESULT_CANCELED);
		PageNavigator.navigate(this, 0);
	}
}
