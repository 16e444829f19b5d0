package com.syvatix.aphone.baseapp.activity.account;

import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 账户充值. The seller serve page opens it for a result when the balance is short. No recharge is
 * made here, so leaving hands back no result and the seller page reloads the balance as it resumes.
 */
public class Account_Recharge extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_recharge);
		findViewById(R.id.account_recharge_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No setResult is made, so a caller that opened this for a result gets
				// RESULT_CANCELED with no data.
				back();
			}
		});
	}
}
