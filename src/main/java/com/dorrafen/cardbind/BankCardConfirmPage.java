/*
 * Shows the bound bank card and the pending trade for confirmation, then checks that the card's
 * bank is supported before asking for an SMS code. initViews reads bindBank and tradeDetailInfo
 * from pageData, the keys TradeLoadingPage writes, and fills the card and trade views. The confirm
 * click stores the card under cardBindInfo and starts querySupportBank. onResponse turns a
 * supported reply into a bankBinInfo entry and a getVerifyCode request, whose reply moves on to
 * page 6, while an unsupported card leads to page 1.
 */
package com.dorrafen.cardbind;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.graphics.ShapeDrawables;
import com.dorrafen.page.BasePage;
import com.dorrafen.page.PageNavigator;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.SdkClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardConfirmPage extends BasePage {

	private TextView accountTailView;
	private View confirmButton;
	/**
	 * Card taken from pageData under bindBank; its account number, mobile number, bank name and
	 * card type feed the views and both requests, so initViews has to run before any click or
	 * response.
	 */
	private CardBindInfo cardBindInfo;
	private TradeDetailInfo tradeInfo;

	public BankCardConfirmPage(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected final Object createLayout() {
		return ResLoader.getLayout(R.layout.abs__action_menu_item_layout);
	}

	@Override
	public final void onActivityResult(int requestCode, Intent data) {
		// Only request code 1 with a non-negative selectedIdx redraws, and the views are refilled
		// from the current cardBindInfo rather than from the selected index.
		if (requestCode == 1) {
			if (data.hasExtra("selectedIdx")) {
				int selectedIdx = data.getIntExtra("selectedIdx", -1);
				if (selectedIdx >= 0) {
					((TextView) findViewById(R.color.app_title_blue)).setText(cardBindInfo.bankName);
					((TextView) findViewById(R.color.tab_unselect_blue))
							.setText(SDKApplication.getCardTypeName(cardBindInfo.cardType));
					((TextView) findViewById(R.color.unread_green)).setText("**"
							+ cardBindInfo.bankAccountNo.substring(cardBindInfo.bankAccountNo.length() - 4));
				}
			}
		}
	}

	@Override
	protected final void initViews() {
		super.initViews();
		confirmButton = findViewById(R.color.directory_forum_item_title_text_color);
		confirmButton.setOnClickListener(this);
		// The same resource colour is passed for both colour arguments of the shape background.
		int fillColor = ResLoader.getColor(R.anim.fade_in);
		confirmButton.setBackgroundDrawable(ShapeDrawables.create(1, ResLoader.getDim(2131034134),
				fillColor, fillColor, null));

		// These casts expect TradeLoadingPage's entries; a missing entry leaves the field null and
		// the view filling below throws.
		cardBindInfo = (CardBindInfo) pageData.get("bindBank");
		tradeInfo = (TradeDetailInfo) pageData.get("tradeDetailInfo");
		findViewById(R.color.quote_text_color_blue).setOnClickListener(this);
		findViewById(R.color.menu_text_color).setOnClickListener(this);
		accountTailView = (TextView) findViewById(R.color.unread_green);
		// Only the last four characters are shown after two asterisks, e.g. account
		// 6222020200001234 shows as **1234.
		accountTailView.setText("**"
				+ cardBindInfo.bankAccountNo.substring(cardBindInfo.bankAccountNo.length() - 4));
		((TextView) findViewById(R.color.app_title_blue)).setText(cardBindInfo.bankName);
		((TextView) findViewById(R.color.tab_unselect_blue)).setText(SDKApplication
				.getCardTypeName(cardBindInfo.cardType));
		((TextView) findViewById(R.color.header_tab_text_color)).setText(tradeInfo.sellerRealName);
		((TextView) findViewById(R.color.image_full_background)).setText("￥" + tradeInfo.tradeAmount);
		((TextView) findViewById(R.color.home_data_content_time_color)).setText(SDKApplication
				.getCurrencySymbol(tradeInfo.swapCurrency) + tradeInfo.swapAmount);
		// The rate row is shown only when the rate is not exactly 1; a rate of 1 hides it.
		if (tradeInfo.rate != 1) {
			findViewById(R.color.home_data_content_background_color).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.color.menu_full_background)).setText(tradeInfo.rate + "");
		} else {
			findViewById(R.color.home_data_content_background_color).setVisibility(View.GONE);
		}
		((TextView) findViewById(R.color.header_tab_text_color_highlight)).setText((String) pageData
				.get("kYjParamOutOrderID"));
	}

	@Override
	public final void onResponse(int statusCode, String url, JSONObject json, Throwable error) {
		if (statusCode == 200 && error == null) {
			if ("querySupportBank".equals(url)) {
				try {
					// The banks array is parsed before resultCode is checked, so a reply without
					// banks throws, and the catch hands that exception to super.onResponse as the
					// error.
					List<CardBinInfo> infos = (List<CardBinInfo>) jsonMapper().fromJson(
							json.getJSONArray("banks").toString(), new BankListTypeToken(this).getType());
					String resultCode = json.getString("resultCode");
					if ("SUCCESS".equals(resultCode) || "EXECUTE_SUCCESS".equals(resultCode)) {
						if (infos != null && infos.size() > 0) {
							CardBinInfo info = infos.get(0);
							// Only the first bank entry is used; it takes the card number from
							// cardBindInfo so VerifyCodePayPage can send it as bankBinInfo.cardNo.
							info.cardNo = cardBindInfo.bankAccountNo;
							pageData.put("bankBinInfo", infos.get(0));
							loadUrl(SdkClient.getVerifyCode(cardBindInfo.mobileNo, tradeInfo.tradeNo));
						} else {
							// An empty bank list and a non-success resultCode both show the
							// unsupported-card message and go to page 1.
							showMessage("你选择的银行卡暂时不受支持,请换一张再试");
							PageNavigator.navigate(activity, 1);
						}
					} else {
						showMessage("你选择的银行卡暂时不受支持,请换一张再试");
						PageNavigator.navigate(activity, 1);
					}
				} catch (Exception e) {
					error = e;
					e.printStackTrace();
				}
			} else if ("getVerifyCode".equals(url)) {
				try {
					Object resultCode = json.get("resultCode");
					if ("EXECUTE_SUCCESS".equals(resultCode)) {
						showMessage("短信发送成功");
					} else {
						showMessage("短信发送失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Page 6 follows whatever the SMS result, even when resultCode cannot be read.
				PageNavigator.navigate(activity, 6);
			}
		}
		// Every response also reaches the base handler, with error replaced by any parse exception
		// caught above.
		super.onResponse(statusCode, url, json, error);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.color.directory_forum_item_title_text_color) {
			// The card is saved under cardBindInfo before the request because VerifyCodePayPage
			// reads it from that key.
			pageData.put("cardBindInfo", cardBindInfo);
			loadUrl(SdkClient.querySupportBank(cardBindInfo.bankAccountNo));
		} else if (v.getId() == R.color.quote_text_color_blue) {
			finishPage();
		} else if (v.getId() == R.color.menu_text_color) {
			PageNavigator.navigate(activity, 1);
		}
	}
}
