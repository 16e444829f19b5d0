package com.syvatix.aphone.baseapp.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 选择地区, or 选择学校 when opened with "type" 1: the market opens it for a result and reloads once
 * a choice is confirmed (RESULT_OK).
 */
public class Region_Select extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.region_select);
		findViewById(R.id.region_select_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		// "type" defaults to 0, so only an explicit 1 changes the title to the school choice.
		if (getIntent().getIntExtra("type", 0) == 1) {
			((TextView) findViewById(R.id.region_select_txttitle)).setText("选择学校");
		}
		findViewById(R.id.region_select_btnok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only confirming sets RESULT_OK. The return button leaves with no result, so the
				// market does not reload.
				setResult(RESULT_OK);
				back();
			}
		});
	}
}
