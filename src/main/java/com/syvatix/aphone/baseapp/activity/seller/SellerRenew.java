/*
 * Shows the renewal layout with one text view that lists the yearly platform fee and the guarantee
 * deposit. Both are read as doubles from the launching intent and formatted by
 * GeneralUtil.doubleDeal, and the return button calls back().
 */
package com.syvatix.aphone.baseapp.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

/**
 * 卖家续费: opened by SellerServeFragment with the service fee ("yearServiceAmount") and the guarantee
 * ("guaranteeAmount") that a renewal takes, which it shows.
 */
public class SellerRenew extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_renew);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		Intent intent = getIntent();
		TextView txtAmount = (TextView) findViewById(R.id.seller_renew_txtamount);
		// Both amounts default to 0 when their extras are missing, and the two figures share one
		// view, split by a line break.
		txtAmount.setText("平台服务费：" + GeneralUtil.doubleDeal(intent.getDoubleExtra("yearServiceAmount", 0)) + "元/年\n品质担保金："
				+ GeneralUtil.doubleDeal(intent.getDoubleExtra("guaranteeAmount", 0)) + "元");
	}
}
