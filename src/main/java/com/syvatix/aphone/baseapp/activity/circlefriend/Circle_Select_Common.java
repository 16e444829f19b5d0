package com.syvatix.aphone.baseapp.activity.circlefriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 选择圈子: the notice list opens it for a result when a friend request is agreed to, and sends the
 * ids that it hands back ("circleIds", comma separated) with the consent.
 */
public class Circle_Select_Common extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_select_common);
		findViewById(R.id.circle_select_common_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returning this way sets no result, so the caller gets RESULT_CANCELED and no
				// ids.
				back();
			}
		});
		final EditText edtCircleIds = (EditText) findViewById(R.id.circle_select_common_edtcircleids);
		findViewById(R.id.circle_select_common_btnok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				// The trimmed text is handed back exactly as typed. It is not checked and may be
				// empty.
				data.putExtra("circleIds", edtCircleIds.getText().toString().trim());
				// The result is set before back() so that it is already in place when the screen
				// closes.
				setResult(RESULT_OK, data);
				back();
			}
		});
	}
}
