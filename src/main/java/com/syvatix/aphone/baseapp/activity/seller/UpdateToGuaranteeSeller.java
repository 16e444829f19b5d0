package com.syvatix.aphone.baseapp.activity.seller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

/**
 * 升级为担保卖家: an ordinary seller applies to become a guarantee seller, with the guarantee amount
 * ("guaranteeAmount") it takes. Opened for a result by SellerServeFragment, which reports the
 * application on RESULT_OK.
 */
public class UpdateToGuaranteeSeller extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_to_guarantee_seller);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		((TextView) findViewById(R.id.update_to_guarantee_seller_txtamount)).setText("品质担保金："
				+ GeneralUtil.doubleDeal(getIntent().getDoubleExtra("guaranteeAmount", 0)) + "元");
		findViewById(R.id.update_to_guarantee_seller_btnsubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result is set before back() leaves. The return button sets none, so the
				// caller gets the default result and reports no application.
				setResult(RESULT_OK);
				back();
			}
		});
	}
}
