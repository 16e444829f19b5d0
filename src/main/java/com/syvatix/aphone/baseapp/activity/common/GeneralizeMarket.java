/*
 * Shows the generalize_market layout with a return button that calls back(). The screen holds no
 * state and loads nothing.
 */
package com.syvatix.aphone.baseapp.activity.common;

import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 推广市场, opened from the market's spread box.
 */
public class GeneralizeMarket extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generalize_market);
		findViewById(R.id.generalize_market_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
}
