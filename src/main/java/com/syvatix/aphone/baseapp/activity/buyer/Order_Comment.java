package com.syvatix.aphone.baseapp.activity.buyer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 评价订单: the comment page of the product order ("productOrderId") that the order pages hand it.
 * Leaving it hands back no result: the order list then keeps a received order as it was.
 */
public class Order_Comment extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyer_order_comment);
		findViewById(R.id.buyer_order_comment_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves with RESULT_CANCELED, since no setResult is made. A missing id shows as
				// -1.
				back();
			}
		});
		((TextView) findViewById(R.id.buyer_order_comment_txtorderid)).setText("订单编号: " + getIntent().getLongExtra("productOrderId", -1));
	}
}
