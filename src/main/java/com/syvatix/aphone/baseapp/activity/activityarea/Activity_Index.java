package com.syvatix.aphone.baseapp.activity.activityarea;

import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 活动专区, opened from the market's activity box.
 */
public class Activity_Index extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		findViewById(R.id.activity_index_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
}
