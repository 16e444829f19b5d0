/*
 * Inflates the seller home layout and wires its return button to back(); it reads no intent extras
 * and fetches no data, so only the layout's fixed content appears.
 */
package com.syvatix.aphone.baseapp.activity.seller;

import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 卖家首页: the seller's home page, opened by NoticeList.
 */
public class SellerIndex extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_index);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
}
