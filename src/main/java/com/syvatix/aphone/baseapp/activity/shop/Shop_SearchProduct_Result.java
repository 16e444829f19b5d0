package com.syvatix.aphone.baseapp.activity.shop;

import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.ui.ShopProductSearchResultFragment;

/**
 * A shop's product search results: ShopProductSearchResultFragment, with this screen's extras as its
 * arguments ("type": 1 by style "tag", 2 by "key", 3 by "key" in "categoryId"; "sort"; "sellerId").
 */
public class Shop_SearchProduct_Result extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_search_product_result);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		// 发布商品: the list checks that the user is a normal seller before the product page opens.
		findViewById(R.id.shop_search_product_result_btnadd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShopProductSearchResultFragment fragment = (ShopProductSearchResultFragment) getSupportFragmentManager()
						.findFragmentById(R.id.shop_search_product_result_boxcontent);
				// The mode is set before doWork(), so this run does the seller-status check.
				fragment.mDoWork = ShopProductSearchResultFragment.DoWork.CHECKSELLERSTATSU;
				fragment.doWork();
			}
		});
		Bundle args = getIntent().getExtras();
		// Without extras, the fragment still gets an empty Bundle as its arguments, never null.
		if (args == null) {
			args = new Bundle();
		}
		// Only on a fresh start. After a restore, the fragment manager re-adds the kept fragment,
		// and adding again would stack a second list in the box.
		if (savedInstanceState == null) {
			ShopProductSearchResultFragment fragment = new ShopProductSearchResultFragment();
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.shop_search_product_result_boxcontent, fragment)
					.commit();
		}
	}
}
