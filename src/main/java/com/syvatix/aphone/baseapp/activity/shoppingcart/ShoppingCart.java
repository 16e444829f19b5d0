/*
 * Inflates the shopping cart layout and wires its return button to back(); it reads no intent
 * extras and fetches nothing, so the layout shows only its fixed content.
 */
package com.syvatix.aphone.baseapp.activity.shoppingcart;

import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 购物车: opened from the market pages and the product details.
 */
public class ShoppingCart extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_cart);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
}
