/*
 * Loads the trade for the order ID in pageData while four dots pulse, then loads the member's
 * bound card and routes to the next page. The queryTradeInfo reply records the outer order number
 * and trade details, or ends the activity as canceled when the trade is closed, already paid or
 * the query fails. Otherwise it chains queryBindCard, whose success stores the card under bindBank
 * and goes to page 5, with page 1 for any other outcome. Non-200 statuses and errors also finish
 * the activity as canceled.
 */
package com.dorrafen.cardbind;

import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.page.BasePage;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.DeviceUtil;
import com.dorrafen.micropay.util.PayResultCodes;
import com.dorrafen.micropay.util.SdkClient;

import org.json.JSONObject;

public class TradeLoadingPage extends BasePage {

	private ImageView dotFirst;
	private ImageView dotSecond;
	private ImageView dotThird;
	private ImageView dotFourth;

	public TradeLoadingPage(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected final Object createLayout() {
		return ResLoader.getLayout(R.layout.abs__action_menu_layout);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		dotFirst = (ImageView) findViewById(R.color.link_color);
		dotSecond = (ImageView) findViewById(R.color.section_color);
		dotThird = (ImageView) findViewById(R.color.load_color);
		dotFourth = (ImageView) findViewById(R.color.white_text_shadow);
		// One shared AlphaAnimation drives all four dots, fading from 70% to full opacity over
		// 1000 ms without end, so they pulse in step.
		AlphaAnimation aa = new AlphaAnimation(0.7f, 1.0f);
		aa.setDuration(1000);
		aa.setRepeatCount(Animation.INFINITE);
		dotFirst.startAnimation(aa);
		dotSecond.startAnimation(aa);
		dotThird.startAnimation(aa);
		dotFourth.startAnimation(aa);
		// The request starts as soon as the views exist; kYjParamOrderID must already be in
		// pageData, or toString throws on null.
		loadUrl(SdkClient.queryTradeInfo(pageData.get("kYjParamOrderID").toString()));
	}

	@Override
	public final void onResponse(int statusCode, String url, JSONObject json, Throwable error) {
		if (statusCode == 200 && error == null) {
			if ("queryTradeInfo".equals(url)) {
				TradeDetailInfo ret = jsonMapper().fromJson(json.toString(), TradeDetailInfo.class);
				// A blank or missing outOrderNo only logs a warning and leaves kYjParamOutOrderID
				// unset; processing goes on by result code.
				if (ret.outOrderNo == null || ret.outOrderNo.trim().length() == 0) {
					Log.w("SdkClient", "The trade info returned from server are not found!");
				} else {
					pageData.put("kYjParamOutOrderID", ret.outOrderNo);
				}
				if ("EXECUTE_SUCCESS".equals(ret.getResultCode())) {
					if ("TRADE_CLOSED".equals(ret.tradeStatus)) {
						showMessage("该笔交易已经关闭");
						activity.setResult(PayResultCodes.RESULT_CANCELED);
						activity.finish();
						// Returning here skips the status checks and super.onResponse, so a closed
						// or finished trade ends the activity without the base handler.
						return;
					} else if ("TRADE_FINISHED".equals(ret.tradeStatus)) {
						showMessage("该笔交易已经付款成功");
						activity.setResult(PayResultCodes.RESULT_CANCELED);
						activity.finish();
						return;
					} else {
						// BankCardConfirmPage and VerifyCodePayPage read tradeDetailInfo from
						// pageData, so it is stored before the bound-card request.
						pageData.put("tradeDetailInfo", ret);
						pageData.put("tradeNo", ret.tradeNo);
						loadUrl(SdkClient.queryBindCard(pageData.get("kYjParamMemberID").toString(),
								DeviceUtil.getDeviceInfo(activity)));
					}
				} else {
					showMessage(ret.getResultMessage());
					activity.setResult(PayResultCodes.RESULT_CANCELED);
					activity.finish();
				}
			} else if ("queryBindCard".equals(url)) {
				try {
					// Resources are cleared before parsing; a failed result or any exception while
					// parsing or navigating falls back to page 1.
					ResLoader.clearUp();
					CardBindInfo info = jsonMapper().fromJson(json.toString(), CardBindInfo.class);
					if ("EXECUTE_SUCCESS".equals(info.getResultCode())) {
						pageData.put("bindBank", info);
						com.dorrafen.page.PageNavigator.navigate(activity, 5);
					} else {
						com.dorrafen.page.PageNavigator.navigate(activity, 1);
					}
				} catch (Exception e) {
					com.dorrafen.page.PageNavigator.navigate(activity, 1);
				}
			}
		}
		// Both blocks run independently of the url: a non-200 status shows its code after the
		// colon, e.g. 500, and an error finishes without a message.
		if (statusCode != 200) {
			showMessage("获取数据出错：" + statusCode);
			activity.setResult(PayResultCodes.RESULT_CANCELED);
			activity.finish();
		}
		if (error != null) {
			activity.setResult(PayResultCodes.RESULT_CANCELED);
			activity.finish();
		}
		super.onResponse(statusCode, url, json, error);
	}
}
