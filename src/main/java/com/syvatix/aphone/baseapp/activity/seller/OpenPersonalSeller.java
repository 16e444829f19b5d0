package com.syvatix.aphone.baseapp.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 个人卖家申请: the seller application form. Opened by OpenSellerEntrance and SellerServeFragment (a
 * new application); its result (RESULT_OK) names the application: "applyType" "personal".
 */
public class OpenPersonalSeller extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_personal_seller);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		findViewById(R.id.open_personal_seller_btnsubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "applyType" tells the caller which form was sent. The return button hands back
				// no result.
				setResult(RESULT_OK, new Intent().putExtra("applyType", "personal"));
				back();
			}
		});
	}
}
