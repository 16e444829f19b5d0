package com.syvatix.aphone.baseapp.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 注册: the registration step after LoginActivity has checked the mobile number; opened with
 * "mobile" and "password", it shows the mobile number.
 */
public class Register_CheckValidateCode extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_check_validate_code);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		TextView txtMobile = (TextView) findViewById(R.id.register_check_validate_code_txtmobile);
		// Only the mobile number is shown; "password" is not read here. Without "mobile" the text
		// ends in "null".
		txtMobile.setText("手机号码：" + getIntent().getStringExtra("mobile"));
	}
}
