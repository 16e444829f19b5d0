package com.syvatix.aphone.baseapp.activity.seller;

import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 申请退担保金: a guarantee seller asks to become an ordinary seller again. Opened for a result by
 * SellerServeFragment, which reports the application on RESULT_OK.
 */
public class DegradeToOrdinarySeller extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.degrade_to_ordinary_seller);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		findViewById(R.id.degrade_to_ordinary_seller_btnsubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only submitting reports RESULT_OK. The return button leaves with no result, so
				// SellerServeFragment reports nothing.
				setResult(RESULT_OK);
				back();
			}
		});
	}
}
