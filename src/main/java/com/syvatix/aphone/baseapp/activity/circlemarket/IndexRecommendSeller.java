package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 推荐卖家, opened from the market's recommended-seller plate.
 */
public class IndexRecommendSeller extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_recommend_seller);
		findViewById(R.id.index_recommend_seller_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
}
