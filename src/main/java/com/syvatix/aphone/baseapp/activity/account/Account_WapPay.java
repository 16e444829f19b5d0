package com.syvatix.aphone.baseapp.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 网页支付. The order pay page opens it for a result with the pay "channel" (4). No payment is made
 * here, so leaving hands back no result and the pay page reports the payment as failed.
 */
public class Account_WapPay extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_wappay);
		findViewById(R.id.account_wappay_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No setResult is made, so the caller receives RESULT_CANCELED. The channel line
				// shows 0 when no "channel" extra is handed.
				back();
			}
		});
		((TextView) findViewById(R.id.account_wappay_txtchannel)).setText("支付渠道: " + getIntent().getIntExtra("channel", 0));
	}
}
