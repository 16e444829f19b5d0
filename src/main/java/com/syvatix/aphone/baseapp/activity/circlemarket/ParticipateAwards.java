/*
 * Shows the participate_awards layout with a return button that calls back(). The screen holds no
 * state and loads nothing.
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 参与有奖, opened from the experience products' coupon box.
 */
public class ParticipateAwards extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.participate_awards);
		findViewById(R.id.participate_awards_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
}
