package com.syvatix.aphone.baseapp.activity.shoppingcart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 订单付款: opened for a result with the ids of the orders to pay ("productOrderIds"), which it shows.
 * Nothing is paid here, so it hands back no RESULT_OK: the callers keep the orders unpaid.
 */
public class ShoppingCart_GoPay extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_cart_gopay);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		TextView txtOrderIds = (TextView) findViewById(R.id.shopping_cart_gopay_txtorderids);
		// The ids come as one string and are shown as given; without the extra the text ends in
		// "null".
		txtOrderIds.setText("订单编号：" + getIntent().getStringExtra("productOrderIds"));
	}
}
