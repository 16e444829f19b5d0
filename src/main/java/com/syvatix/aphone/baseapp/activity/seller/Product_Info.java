package com.syvatix.aphone.baseapp.activity.seller;

import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 商品信息: a seller's product page, opened by the search result pages (SearchResultFragment,
 * ShopProductSearchResultFragment) for a normal seller.
 */
public class Product_Info extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_info);
		// Only the return button is wired; the page reads no extras from the search pages that
		// open it.
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
}
