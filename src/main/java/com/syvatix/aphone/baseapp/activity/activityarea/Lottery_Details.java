/*
 * Shows a fixed page for one lottery: a return button and the lottery id taken from the intent's
 * "alId" extra.
 */
package com.syvatix.aphone.baseapp.activity.activityarea;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 抽奖详情 of the lottery whose id ("alId") the market hands it.
 */
public class Lottery_Details extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_details);
		// The return button leaves through BaseActivity.back() and sets no result.
		findViewById(R.id.lottery_details_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		((TextView) findViewById(R.id.lottery_details_txtid)).setText("抽奖编号: " + getIntent().getStringExtra("alId"));
	}
}
