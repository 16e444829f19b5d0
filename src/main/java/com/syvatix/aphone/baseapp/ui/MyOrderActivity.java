package com.syvatix.aphone.baseapp.ui;

import android.os.Bundle;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * The buyer's orders as a screen of its own (opened from the market pages): MyOrderFragment with
 * "withReturn", so that the page shows its back button instead of the menu button.
 */
public class MyOrderActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_activity);
		// Only on a fresh start. After recreation the fragment manager restores the fragment
		// itself, and adding it again would show two.
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
			args.putBoolean("withReturn", true);
			MyOrderFragment fragment = new MyOrderFragment();
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.my_order_activity_boxcontent, fragment).commit();
		}
	}
}
