/*
 * Runs the last step of a card payment. The user enters an SMS verification code, and, when saving
 * the card, a payment password entered twice, then taps pay. Trade, card and cardholder data are
 * read from the shared dataStore and sent in a mobilePay request. After that the trade status is
 * polled through queryTradeInfo and a delayed RetryTask until a final status arrives or the retry
 * count runs out. Every final path writes PAY_RESULT, unregisters the SMS content observer and
 * calls finishPayment. A VerifyCodeTimer starts in initViews and starts again after each
 * successful code request.
 */
package com.dorrafen.cardbind;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.graphics.ShapeDrawables;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.DialogUtil;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.page.BasePage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机支付流程界面类
 */
public class MobilePayPage extends BasePage {

	private View payButton;
	private EditText verifyCodeInput;
	Button verifyCodeButton;
	/**
	 * False until mobilePay succeeds. onResponse uses it to decide whether a failed request is
	 * retried or ends the payment as WAIT_BUYER_PAY.
	 */
	boolean payStarted;
	/**
	 * One budget shared by the first status query after payment and by scheduleRetry, with each
	 * query or retry using one. initViews replaces it from dataStore.
	 */
	private int remainingTryCount = 10; // 查询交易状态次数
	private int tryPayInterval = 5 * 1000; // 查询交易状态时间间隔, 单位毫秒
	private CheckBox saveCardCheckBox;// 保存卡checkBox
	private CardBinInfo cardBinInfo;

	TradeDetailInfo tradeInfo;
	private VerifyCodeTimer codeTimer; // 倒计时计时器

	public MobilePayPage(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected final Object getContentLayout() {
		return ResLoader.getLayout(R.layout.abs__activity_chooser_view_list_item);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		payButton = findViewById(R.color.directory_forum_item_title_text_color);
		payButton.setOnClickListener(this);
		int c = ResLoader.getColor(R.anim.fade_in);
		payButton.setBackgroundDrawable(ShapeDrawables.createRoundRect(1, ResLoader.getDim(2131034134), c, c, null));
		verifyCodeButton = (Button) findViewById(R.color.entry_tab_text_shadow_color);
		verifyCodeButton.setBackgroundDrawable(ShapeDrawables.createRoundRect(1, ResLoader.getDim(2131034134), -5723992, -5723992, new int[] { -5723992, -3947581, -5723992 }));
		verifyCodeInput = (EditText) findViewById(com.syvatix.aphone.yangzhidao.R.color.transparent);
		c = ResLoader.getColor(R.anim.slide_in_from_right);
		verifyCodeInput.setBackgroundDrawable(ShapeDrawables.createRoundRect(1, ResLoader.getDim(2131034134), c, -1, null));
		tradeInfo = (TradeDetailInfo) dataStore.get("tradeDetailInfo");
		cardBinInfo = (CardBinInfo) dataStore.get("bankBinInfo");
		findViewById(R.color.quote_text_color_blue).setOnClickListener(this);
		String mobile = (String) dataStore.get("mobile");
		TextView tv_mobile_tip = (TextView) findViewById(R.color.entry_background_blue);
		// Needs a mobile entry of at least four characters. It keeps the first three and last
		// four, so "12345678901" becomes "123****8901".
		mobile = new StringBuilder(String.valueOf(mobile.substring(0, 3))).append("****").append(mobile.substring(mobile.length() - 4)).toString();
		tv_mobile_tip.setText(String.format(ResLoader.getString(com.actionbarsherlock.R.id.useLogo), mobile));
		saveCardCheckBox = (CheckBox) findViewById(com.syvatix.aphone.yangzhidao.R.color.yellew_b);
		saveCardCheckBox.setOnCheckedChangeListener(new SaveCardCheckListener(this));
		// 启动计时器
		codeTimer = new VerifyCodeTimer(this, 60000L, 1000L);
		codeTimer.start();
		findViewById(R.color.entry_tab_text_shadow_color).setOnClickListener(this);
		findViewById(R.color.quote_text_color_blue).setOnClickListener(this);
		// The defaults, 10 tries and 5000 ms, are the same as the field initializers.
		remainingTryCount = dataStore.getInt("tryPayCount", 10);
		tryPayInterval = dataStore.getInt("tryPayInterval", 5000);
		payButton.setEnabled(true);
		smsObserver = new SmsObserver(this, (YijiPayActivity) getContext(), new Handler(), (EditText) findViewById(com.syvatix.aphone.yangzhidao.R.color.transparent));
		// Registered on each initViews. It is unregistered on every final payment result, on
		// goBack and on onFinish.
		getContext().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
	}

	@Override
	public final void onResponse(int statusCode, String url, JSONObject json, Throwable exception) {
		if (statusCode == 200 && exception == null) {
			if ("mobilePay".equals(url)) {
				try {
					String resultCode = json.getString("resultCode");
					if ("EXECUTE_SUCCESS".equals(resultCode)) {
						// Post-decrement: with 10 left, the query is sent and 9 remain. With 0
						// left the count becomes -1 and the trade ends as WAIT_BUYER_PAY without a
						// query.
						if (remainingTryCount-- > 0) {
							payStarted = true;
							sendRequest(SdkClient.queryTradeInfo(tradeInfo.tradeNo), true);
							return;
						}
						dataStore.put("PAY_RESULT", "WAIT_BUYER_PAY");
						unregisterSmsObserver();
						finishPayment();
						DialogUtil.dismissProgress();
					} else if ("EXECUTE_PROCESSING".equals(resultCode)) {
						// payStarted stays false on this path, so a later network failure is still
						// retried.
						scheduleRetry();
					} else if ("PAY_FAIL".equals(resultCode)) {
						dataStore.put("PAY_RESULT", "TRADE_PAY_FAIL");
						dataStore.put("PAY_RESULT_MSG", json.getString("resultMessage"));
						unregisterSmsObserver();
						finishPayment();
						DialogUtil.dismissProgress();
					} else if ("NO_MONEY".equals(resultCode)) {
						dataStore.put("PAY_RESULT", "NO_MONEY");
						unregisterSmsObserver();
						finishPayment();
						DialogUtil.dismissProgress();
					} else if ("DEDUCT_FAIL".equals(resultCode)) {
						dataStore.put("PAY_RESULT", "DEDUCT_FAIL");
						unregisterSmsObserver();
						finishPayment();
						DialogUtil.dismissProgress();
					} else {
						// Unknown codes show the server error and keep the page and the SMS
						// observer active, so the user can submit again.
						showError(json);
						DialogUtil.dismissProgress();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					exception = e;
				}
			} else if ("getVerifyCode".equals(url)) {
				try {
					if ("EXECUTE_SUCCESS".equals(json.get("resultCode"))) {
						showToast("短信发送成功");
						codeTimer.start();
					} else {
						showToast("短信发送失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					exception = e;
				}
			} else if ("queryTradeInfo".equals(url)) {
				// This local tradeInfo hides the field; the field keeps the trade number and
				// amount loaded in initViews.
				TradeDetailInfo tradeInfo = getJsonParser().fromJson(json.toString(), TradeDetailInfo.class);
				if ("EXECUTE_SUCCESS".equals(tradeInfo.getResultCode())) {
					// These four statuses mean the trade is still in progress, so polling goes on.
					// Any other status is final and is stored as PAY_RESULT.
					if ("WAIT_BUYER_PAY".equals(tradeInfo.tradeStatus) || "DEDUCT_APPLY".equals(tradeInfo.tradeStatus) || "WAIT_DEDUCT_NOTIFY".equals(tradeInfo.tradeStatus) || "TRADE_PAY".equals(tradeInfo.tradeStatus)) {
						scheduleRetry();
					} else {
						dataStore.put("PAY_RESULT", tradeInfo.tradeStatus);
						unregisterSmsObserver();
						finishPayment();
						DialogUtil.dismissProgress();
					}
				} else {
					scheduleRetry();
				}
			}
		}
		// Checked after the block above, so JSON errors assigned to exception are handled here. A
		// non-200 status with no exception goes to super.onResponse.
		if (exception != null && "getVerifyCode".equals(url)) {
			showToast("短信发送失败");
		} else if (exception != null) {
			if (!payStarted) {
				scheduleRetry();
			} else {
				dataStore.put("PAY_RESULT", "WAIT_BUYER_PAY");
				unregisterSmsObserver();
				finishPayment();
				DialogUtil.dismissProgress();
			}
		} else {
			super.onResponse(statusCode, url, json, exception);
		}
	}

	private void scheduleRetry() {
		// For example, with 10 tries and 5000 ms, up to ten RetryTasks run about 5 s apart before
		// the result falls back to WAIT_BUYER_PAY. The delay uses payButton's message queue.
		if (remainingTryCount-- > 0) {
			payButton.postDelayed(new RetryTask(this), tryPayInterval);
		} else {
			dataStore.put("PAY_RESULT", "WAIT_BUYER_PAY");
			unregisterSmsObserver();
			finishPayment();
			DialogUtil.dismissProgress();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.color.directory_forum_item_title_text_color) { // 立即支付
			try {
				// Paying stops the countdown and enables the code button again, so a new code can
				// be requested if this attempt fails.
				if (codeTimer != null) {
					codeTimer.cancel();
					verifyCodeButton.setEnabled(true);
					verifyCodeButton.setText("　获取验证码　 ");
				}
				String verifyCode = ((EditText) findViewById(com.syvatix.aphone.yangzhidao.R.color.transparent)).getText().toString();
				if (verifyCode.trim().length() == 0) {
					showToast("请输入验证码");
				} else {
					String payPassword = ((EditText) findViewById(R.color.entry_tab_text_color)).getText().toString().trim();
					// A password is only required when saving the card. It must be at least 6
					// characters after trimming and must match the confirmation field.
					if (saveCardCheckBox.isChecked() && payPassword.length() < 6) {
						showToast("保存卡前,请至少输入６位支付密码");
					} else {
						String payPassword2 = ((EditText) findViewById(R.color.txt_default_color)).getText().toString().trim();
						if (!saveCardCheckBox.isChecked() || payPassword.equals(payPassword2)) {
							// Each of these dataStore entries must be present. A missing one
							// throws in toString, which the catch below only prints, and no
							// request is sent.
							String owner = dataStore.get("bankAccountName").toString();
							String bankPhone = dataStore.get("mobile").toString();
							String certNo = dataStore.get("certNo").toString();
							String validateDeadline = dataStore.get("validTime").toString();
							String cvv2 = dataStore.get("cvv").toString();
							// Reset so that a network failure on this new request is retried
							// instead of ending the payment.
							payStarted = false;
							String tradeNo = tradeInfo.tradeNo;
							String currency = tradeInfo.swapCurrency;
							sendRequest(SdkClient.mobilePay(tradeNo, owner, bankPhone, certNo, cardBinInfo.cardNo, cardBinInfo.bankCode, cardBinInfo.cardType, validateDeadline, cvv2, saveCardCheckBox.isChecked(), payPassword, verifyCode), true);
						} else {
							// An empty confirmation clears and focuses that field only. A mismatch
							// clears both fields and focuses the first.
							if (payPassword2.length() == 0) {
								((EditText) findViewById(R.color.txt_default_color)).setText("");
								((EditText) findViewById(R.color.txt_default_color)).requestFocus();
								showToast("请再次确认输入支付密码");
							} else {
								((EditText) findViewById(R.color.entry_tab_text_color)).setText("");
								((EditText) findViewById(R.color.txt_default_color)).setText("");
								((EditText) findViewById(R.color.entry_tab_text_color)).requestFocus();
								showToast("两次输入支付密码不同，请重新设置");
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.getId() == R.color.entry_tab_text_shadow_color) { // 发送短信验证码
			try {
				// The countdown starts again only when onResponse sees EXECUTE_SUCCESS for this
				// request.
				sendRequest(SdkClient.getVerifyCode(dataStore.get("mobile").toString(), tradeInfo.tradeNo));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.getId() == R.color.quote_text_color_blue) { // 返回
			goBack();
		}
	}

	private SmsObserver smsObserver;

	@Override
	public final void onFinish() {
		unregisterSmsObserver();
		super.onFinish();
	}

	@Override
	public final void goBack() {
		unregisterSmsObserver();
		super.goBack();
	}

	private void unregisterSmsObserver() {
		if (smsObserver != null)
			getContext().getContentResolver().unregisterContentObserver(smsObserver);
	}

	private void finishPayment() {
		// Stores the amount from the trade loaded in initViews before showing the result dialog.
		dataStore.put("PAY_MONEY", tradeInfo.tradeAmount);
		DialogUtil.showContentDialog(getContext());
	}

}
