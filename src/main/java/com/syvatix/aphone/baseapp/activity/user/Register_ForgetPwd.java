/*
 * Inflates the forgotten-password layout and wires its return button to back(); it reads no extras
 * and sends no request, so it shows only the layout's own views.
 */
package com.syvatix.aphone.baseapp.activity.user;

import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 忘记密码: opened by LoginActivity.
 */
public class Register_ForgetPwd extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_forget_pwd);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
}
