package com.dorrafen.cardbind;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The wait before another verify code may be asked for: the code button is off and shows the
 * seconds left, then comes back.
 */
final class VerifyCodeTimer extends CountDownTimer {

	private final Button codeButton;

	VerifyCodeTimer(MobilePayPage page, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		codeButton = page.verifyCodeButton;
	}

	VerifyCodeTimer(VerifyCodePayPage page, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		codeButton = page.sendCodeButton;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Turned off on every tick, so the button stays off for the whole wait.
		codeButton.setEnabled(false);
		// Whole seconds, rounded down: 59,999 ms left shows 59.
		codeButton.setText(String.valueOf(millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		codeButton.setEnabled(true);
		codeButton.setText("获取验证码");
	}
}
