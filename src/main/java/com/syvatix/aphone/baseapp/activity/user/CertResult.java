/*
 * Inflates the certification result layout and wires its return button to back(); no extras are
 * read and no result is fetched, so only the layout's fixed content shows.
 */
package com.syvatix.aphone.baseapp.activity.user;

import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 认证结果: the personal certification's result, opened by NoticeList.
 */
public class CertResult extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cert_result);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
}
