package com.syvatix.aphone.baseapp.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 企业卖家申请: the seller application form. Opened by OpenSellerEntrance, SellerServeFragment (a new
 * application, for a result) and NoticeList; its result (RESULT_OK) names the application:
 * "applyType" "enterprise".
 */
public class OpenEnterpriseSeller extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_enterprise_seller);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		findViewById(R.id.open_enterprise_seller_btnsubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "applyType" tells the caller which form was sent. The return button hands back
				// no result.
				setResult(RESULT_OK, new Intent().putExtra("applyType", "enterprise"));
				back();
			}
		});
	}
}
