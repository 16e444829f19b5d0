package com.syvatix.aphone.baseapp.activity.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 推荐到圈子: the details pages open it for a result with the dynamic ("DYNAMIC_ID") or product
 * ("PRODUCT_ID") to recommend; -1 stands for none. Nothing is sent from here, so leaving hands back
 * no result and the details page shows no success.
 */
public class Details_Send extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_send);
		findViewById(R.id.details_send_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		// -1 stands for "not handed" for both ids.
		long dynamicId = getIntent().getLongExtra("DYNAMIC_ID", -1);
		long productId = getIntent().getLongExtra("PRODUCT_ID", -1);
		((TextView) findViewById(R.id.details_send_txtobject)).setText(productId != -1 ? "商品编号: " + productId : "动态编号: " + dynamicId);
	}
}
