/*
 * Shows the fees passed in its Intent and relays the outcome of an application form. Each button
 * starts its form with REQUEST_APPLY. When that form returns RESULT_OK, onActivityResult hands its
 * data, including "applyType", up as this screen's result and closes it. A cancelled form leaves
 * this screen open with no result set.
 */
package com.syvatix.aphone.baseapp.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

/**
 * 开通担保卖家: shows the service fee ("yearServiceAmount") and the guarantee ("guaranteeAmount") and
 * opens the personal or the enterprise application form. Opened for a result by
 * SellerServeFragment: the form's result (RESULT_OK with "applyType") is handed back to it.
 */
public class OpenSellerEntrance extends BaseActivity {
	/**
	 * Both forms share this one request code; the returned "applyType" is what tells them apart.
	 */
	private static final int REQUEST_APPLY = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_seller_entrance);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		Intent intent = getIntent();
		TextView txtAmount = (TextView) findViewById(R.id.open_seller_entrance_txtamount);
		// A missing extra reads as 0, so the fee still shows as a number.
		txtAmount.setText("平台服务费：" + GeneralUtil.doubleDeal(intent.getDoubleExtra("yearServiceAmount", 0)) + "元/年\n品质担保金："
				+ GeneralUtil.doubleDeal(intent.getDoubleExtra("guaranteeAmount", 0)) + "元");
		findViewById(R.id.open_seller_entrance_btnpersonal).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(OpenSellerEntrance.this, OpenPersonalSeller.class), REQUEST_APPLY);
			}
		});
		findViewById(R.id.open_seller_entrance_btnenterprise).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(OpenSellerEntrance.this, OpenEnterpriseSeller.class), REQUEST_APPLY);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as leaving the form with its return button, is ignored and this
		// screen stays open.
		if (requestCode == REQUEST_APPLY && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			back();
		}
	}
}
