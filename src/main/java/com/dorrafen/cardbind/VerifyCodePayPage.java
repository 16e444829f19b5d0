/*
 * Collects the SMS code, pay password and, for non-debit cards, expiry and CVN2, submits
 * mobileBindPay, then polls the trade status until it settles or the try budget runs out. The pay
 * click validates input and sends the payment. onResponse routes the mobileBindPay, getVerifyCode
 * and queryTradeInfo replies, and scheduleRetry posts RetryTask after tryInterval while tryCount
 * lasts. Every final outcome stores PAY_RESULT, unregisters the SMS observer, records the amount
 * through reportPayMoney and dismisses the progress dialog. The observer is registered in
 * initViews and removed on pause, on finish or at a final outcome.
 */
package com.dorrafen.cardbind;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.graphics.ShapeDrawables;
import com.dorrafen.page.BasePage;
import com.dorrafen.page.PageNavigator;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.DialogUtil;
import com.dorrafen.micropay.util.SdkClient;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodePayPage extends BasePage {

	private View payButton;

	/**
	 * Created and started in initViews, cancelled on the pay click and started again after a
	 * successful getVerifyCode reply.
	 */
	private VerifyCodeTimer verifyCodeTimer;

	private EditText topEdit;

	Button sendCodeButton;

	private EditText expiryInput;

	private EditText payPasswordInput;

	private EditText cvnInput;

	TradeDetailInfo tradeInfo;

	private CardBindInfo cardBindInfo;

	/**
	 * Bank entry stored by BankCardConfirmPage after querySupportBank; its cardType decides
	 * whether expiry and CVN2 are required, and its cardNo is sent with the payment.
	 */
	private CardBinInfo bankBinInfo;

	/**
	 * Shared budget of status checks: the mobileBindPay success path and scheduleRetry both test
	 * it before decrementing, so 10 passes ten tests (10 down to 1) and the test at 0 ends polling
	 * with WAIT_BUYER_PAY.
	 */
	private int tryCount = 10;

	/**
	 * Delay in milliseconds between retries; initViews overwrites both fields from tryPayCount and
	 * tryPayInterval in pageData, with these values as defaults.
	 */
	private int tryInterval = 5000;

	/**
	 * Kept so that the same instance can be unregistered from the content resolver.
	 */
	private SmsObserver smsObserver;

	public VerifyCodePayPage(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected final Object createLayout() {
		return ResLoader.getLayout(R.layout.abs__action_bar_title_item);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		payButton = findViewById(R.color.directory_forum_item_title_text_color);
		payButton.setOnClickListener(this);
		int fillColor = ResLoader.getColor(R.anim.fade_in);
		payButton.setBackgroundDrawable(ShapeDrawables.create(1,
				ResLoader.getDim(2131034134), fillColor, fillColor, null));

		sendCodeButton = (Button) findViewById(R.color.entry_tab_text_shadow_color);
		int[] sendCodeButtonColor = new int[]{0xffa8a8a8,0xffc3c3c3,0xffa8a8a8};
		sendCodeButton.setBackgroundDrawable(ShapeDrawables.create(
				1, ResLoader.getDim(2131034134),
				0xffa8a8a8, 0xffa8a8a8, sendCodeButtonColor));

		topEdit = (EditText) findViewById(com.syvatix.aphone.yangzhidao.R.color.transparent);
		topEdit.setBackgroundDrawable(ShapeDrawables.create(1,
				ResLoader.getDim(2131034134), 0xffc7d0d6, 0xffffffff, null));
		// Built with 60000 and 1000 and started at once when the page opens.
		verifyCodeTimer = new VerifyCodeTimer(this, 60000, 1000);
		verifyCodeTimer.start();
		expiryInput = (EditText) findViewById(R.color.gray_text_color);
		payPasswordInput = (EditText) findViewById(R.color.entry_tab_text_color);
		cvnInput = (EditText) findViewById(R.color.directory_list_item_text_color);
		bankBinInfo = (CardBinInfo) pageData.get("bankBinInfo");
		tradeInfo = (TradeDetailInfo) pageData.get("tradeDetailInfo");
		cardBindInfo = (CardBindInfo) pageData.get("cardBindInfo");
		// Debit cards hide the view with id R.color.directory_grid_item_text_color, and the pay
		// click skips the expiry and CVN2 checks for them.
		if ("DEBIT_CARD".equals(bankBinInfo.cardType)) {
			findViewById(R.color.directory_grid_item_text_color).setVisibility(
					View.GONE);
		}
		findViewById(R.color.entry_tab_text_shadow_color)
				.setOnClickListener(this);
		findViewById(R.color.quote_text_color_blue).setOnClickListener(this);
		findViewById(R.color.entry_tab_text_shadow_highlight_color)
				.setOnClickListener(this);
		TextView phoneNo = (TextView) findViewById(R.color.entry_background_blue);
		// Mask the middle digits of the mobile number
		String mobileNoStr = cardBindInfo.mobileNo.substring(0, 3) + "****"
				+ cardBindInfo.mobileNo.substring(cardBindInfo.mobileNo.length() - 4);
		// For example, 13812345678 becomes 138****5678, which is formatted into the prompt string.
		phoneNo.setText(String.format(
				ResLoader.getString(com.actionbarsherlock.R.id.useLogo),
				mobileNoStr));
		tryCount = pageData.get("tryPayCount", 10);
		tryInterval = pageData.get("tryPayInterval", 5000);
		payButton.setEnabled(true);

		// Watch the SMS content provider; the observer is given the verification code field
		smsObserver = new SmsObserver(this, (YijiPayActivity) getContext(), new Handler(),
				(EditText) findViewById(com.syvatix.aphone.yangzhidao.R.color.transparent));
		getContext().getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.color.directory_forum_item_title_text_color) {
			try {
				if (verifyCodeTimer != null) {
					// Pressing pay stops the countdown and re-enables the send-code button, so a
					// new code can be requested if this attempt fails.
					verifyCodeTimer.cancel();
					sendCodeButton.setEnabled(true);
					sendCodeButton.setText("　获取验证码　");
				}
				String verifyCode = ((EditText) findViewById(com.syvatix.aphone.yangzhidao.R.color.transparent))
						.getText().toString();
				if (verifyCode.trim().length() == 0) {
					showMessage("请输入验证码");
					return;
				}
				String newPayPas = payPasswordInput.getText().toString().trim();
				// The password is trimmed first, so surrounding spaces do not count toward the six
				// characters.
				if (newPayPas.length() < 6) {
					showMessage("请输入至少６位支付密码");
					return;
				}
				String expiry = expiryInput.getText().toString();
				// Example: an entry of 1225 becomes 2512, while an entry of 12 stays 12 because
				// its first part is empty.
				if (expiry != null && expiry.length() > 0) {
					// Swap the two halves of the entered expiry date
					expiry = expiry.substring(2) + expiry.substring(0, 2);
				}
				String cvn = cvnInput.getText().toString();
				if (!"DEBIT_CARD".equals(bankBinInfo.cardType)) {
					// The swap keeps the length, so a non-debit card needs exactly 4 entered
					// characters, and CVN2 must be 3 or 4 characters.
					if (expiry.length() != 4) {
						showMessage("请填写4位有效期");
						return;
					}
					if (cvn.length() != 3 && cvn.length() != 4) {
						showMessage("请填写3位或者4位CVN2");
						return;
					}
				}
				// false marks the submission itself, so a network error on it schedules a retry
				// instead of ending with WAIT_BUYER_PAY.
				retrying = false;
				loadUrl(SdkClient.mobileBindPay(newPayPas,
						tradeInfo.tradeNo, bankBinInfo.cardNo, expiry, cvn, verifyCode), true);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (v.getId() == R.color.entry_tab_text_shadow_color) {
			try {
				// The countdown restarts only when the reply to this request reports
				// EXECUTE_SUCCESS.
				loadUrl(SdkClient.getVerifyCode(cardBindInfo.mobileNo,
						tradeInfo.tradeNo));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.getId() == R.color.quote_text_color_blue) {
			finishPage();
		} else if (v.getId() == R.color.entry_tab_text_shadow_highlight_color) {
			PageNavigator.navigate(activity, 2);
		}
	}

	boolean retrying;

	@Override
	public final void onResponse(int statusCode, String url, JSONObject json, Throwable error) {
		if (statusCode == 200 && error == null) {
			if ("mobileBindPay".equals(url)) {
				try {
					String resultCode = json.getString("resultCode");
					if ("EXECUTE_SUCCESS".equals(resultCode)) {
						// An accepted payment is confirmed by querying the trade; retrying becomes
						// true so that a later error ends with WAIT_BUYER_PAY, and returning skips
						// super.onResponse.
						if (tryCount-- > 0) {
							retrying = true;
							loadUrl(SdkClient.queryTradeInfo(tradeInfo.tradeNo), true);
							return;
						} else {
							pageData.put("PAY_RESULT", "WAIT_BUYER_PAY");
							unregisterSmsObserver();
							reportPayMoney();
							DialogUtil.dismissProgress();
							return;
						}
					} else if ("EXECUTE_PROCESSING".equals(resultCode)) {
						// Processing consumes one try and polls again after tryInterval.
						scheduleRetry();
					} else if ("PAY_FAIL".equals(resultCode)) {
						pageData.put("PAY_RESULT", "TRADE_PAY_FAIL");
						pageData.put("PAY_RESULT_MSG", json.getString("resultMessage"));
						unregisterSmsObserver();
						reportPayMoney();
						DialogUtil.dismissProgress();
					} else if ("DEDUCT_FAIL".equals(resultCode)) {
						pageData.put("PAY_RESULT", "DEDUCT_FAIL");
						unregisterSmsObserver();
						reportPayMoney();
						DialogUtil.dismissProgress();
					} else {
						// Any other result code goes to handleFailure without setting PAY_RESULT
						// here.
						handleFailure(json);
						DialogUtil.dismissProgress();
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					// A reply without resultCode becomes the error and is handled by the error
					// branch below.
					error = e1;
				}
			} else if ("getVerifyCode".equals(url)) {
				try {
					Object resultCode = json
							.get("resultCode");
					if ("EXECUTE_SUCCESS".equals(resultCode)) {
						showMessage("短信发送成功");
						verifyCodeTimer.start();
					} else {
						showMessage("短信发送失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					error = e;
				}

			} else if ("queryTradeInfo".equals(url)) {
				TradeDetailInfo ret = jsonMapper().fromJson(json.toString(), TradeDetailInfo.class);
				if ("EXECUTE_SUCCESS".equals(ret.getResultCode())) {
					// These four statuses mean the trade has not settled, so polling goes on; any
					// other status becomes PAY_RESULT as it is, and a non-success query result
					// also retries.
					if ("WAIT_BUYER_PAY".equals(ret.tradeStatus)
							|| "DEDUCT_APPLY".equals(ret.tradeStatus)
							|| "WAIT_DEDUCT_NOTIFY".equals(ret.tradeStatus)
							|| "TRADE_PAY".equals(ret.tradeStatus)) {
						scheduleRetry();
					} else {
						pageData.put("PAY_RESULT", ret.tradeStatus);
						unregisterSmsObserver();
						reportPayMoney();
						DialogUtil.dismissProgress();
					}
				} else {
					scheduleRetry();
				}
			}
		}
		// A failed SMS request only shows the failure message. Other errors retry while the
		// payment itself was being submitted but end with WAIT_BUYER_PAY once polling has started,
		// and only error-free responses reach super.onResponse.
		if (error != null && "getVerifyCode".equals(url)) {
			showMessage("短信发送失败");
		} else if (error != null) {
			if (!retrying) {
				scheduleRetry();
			} else {
				pageData.put("PAY_RESULT", "WAIT_BUYER_PAY");
				unregisterSmsObserver();
				reportPayMoney();
				DialogUtil.dismissProgress();
			}
		} else {
			super.onResponse(statusCode, url, json, error);
		}
	}

	private void unregisterSmsObserver() {
		// Called from onPause, finishPage and every final outcome; the field is null only before
		// initViews has run.
		if (smsObserver != null) {
			getContext().getContentResolver().unregisterContentObserver(
					smsObserver);
		}
	}

	private void scheduleRetry() {
		// Example with tryCount 1: the test sees 1, leaves 0 and posts one RetryTask; the next
		// call sees 0 and reports WAIT_BUYER_PAY.
		if (tryCount-- > 0) {
			payButton.postDelayed(new RetryTask(this), tryInterval);
		} else {
			pageData.put("PAY_RESULT", "WAIT_BUYER_PAY");
			unregisterSmsObserver();
			reportPayMoney();
			DialogUtil.dismissProgress();
		}
	}

	@Override
	public final void onPause() {
		// The observer stops watching SMS changes while the page is paused.
		unregisterSmsObserver();
		super.onPause();
	}

	private void reportPayMoney() {
		// Every final outcome passes through here, storing the trade amount under PAY_MONEY before
		// the dialog is shown.
		pageData.put("PAY_MONEY", tradeInfo.tradeAmount);
		DialogUtil.showContentDialog(getContext());
	}

	@Override
	public final void finishPage() {
		unregisterSmsObserver();
		super.finishPage();
	}

}
