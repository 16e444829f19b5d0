/*
 * Shows the sign_gift layout with a return button that calls back(). The screen holds no state and
 * loads nothing.
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 签到有礼, opened from the market's sign-in box.
 */
public class SignGift extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_gift);
		findViewById(R.id.sign_gift_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
}
