package com.syvatix.aphone.baseapp.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 店内搜索: searches one shop's products by keyword. Opened by ShopDetails with the shop's
 * "sellerId"; shows the products in Shop_SearchProduct_Result (search type 2, by keyword).
 */
public class Shop_Search extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_search);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		findViewById(R.id.shop_search_btnsearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Shop_Search.this, Shop_SearchProduct_Result.class);
				// Type 2 makes the result page search this one shop by keyword.
				intent.putExtra("type", 2);
				// The keyword is trimmed; an empty box still starts a search with an empty key.
				intent.putExtra("key", ((EditText) findViewById(R.id.shop_search_edtkey)).getText().toString().trim());
				// The shop id is passed on from this screen's own intent; without it the search
				// gets seller 0.
				intent.putExtra("sellerId", getIntent().getLongExtra("sellerId", 0));
				startActivity(intent);
			}
		});
	}
}
