package com.syvatix.aphone.baseapp.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 选择收货地址: the custom order's confirm page opens it for a result with its consignee
 * ("consigneeId") and shows the consignee that it hands back: that id with the name, mobile and
 * address entered here.
 */
public class Consignee_Select extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consignee_select);
		findViewById(R.id.consignee_select_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		final long consigneeId = getIntent().getLongExtra("consigneeId", -1);
		final EditText edtName = (EditText) findViewById(R.id.consignee_select_edtname);
		final EditText edtMobile = (EditText) findViewById(R.id.consignee_select_edtmobile);
		final EditText edtAddress = (EditText) findViewById(R.id.consignee_select_edtaddress);
		findViewById(R.id.consignee_select_btnok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("consigneeId", consigneeId);
				data.putExtra("consigneeName", edtName.getText().toString().trim());
				data.putExtra("consigneeMobile", edtMobile.getText().toString().trim());
				data.putExtra("consigneeAddress", edtAddress.getText().toString().trim());
				setResult(RESULT_OK, data);
				back();
			}
		});
	}
}
