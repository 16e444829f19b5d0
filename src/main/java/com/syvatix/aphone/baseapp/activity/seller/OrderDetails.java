/*
 * Shows the seller order layout and writes the order id from the launching intent into one text
 * view; the return button calls back().
 */
package com.syvatix.aphone.baseapp.activity.seller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * A seller's order: opened by NoticeList with the order's id ("orderId"), which it shows.
 */
public class OrderDetails extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_order_details);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		TextView txtOrderId = (TextView) findViewById(R.id.seller_order_details_txtorderid);
		// A missing "orderId" extra reads as 0, so the label then shows 订单编号：0 rather than
		// failing.
		txtOrderId.setText("订单编号：" + getIntent().getLongExtra("orderId", 0));
	}
}
