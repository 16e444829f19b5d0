/*
 * Collects the card holder's name, mobile number, ID number and, for non-debit cards, the expiry
 * and CVN2 for the card cached as "bankBinInfo" by the card number page. The confirm tap copies
 * every input into dataCache, validates the inputs on the device and sends validateBankCard. A
 * successful validation reply triggers sendSmsCode for the entered mobile and the trade number. A
 * successful SMS reply forwards to page 3, so the two requests run in that order. initViews needs
 * both "bankBinInfo" and "tradeDetailInfo" in dataCache.
 */
package com.dorrafen.cardbind;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.graphics.ShapeDrawables;
import com.dorrafen.page.BasePage;
import com.dorrafen.page.PageNavigator;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.SdkClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡详细信息
 */
public class CardDetailsPage extends BasePage {

    // 下一步
    private View nextButton;

    // 卡BIN信息
    private CardBinInfo cardInfo;

    // 交易信息
    private TradeDetailInfo tradeDetail;

    public CardDetailsPage(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected final Object createLayout() {
        return ResLoader.getLayout(R.layout.abs__activity_chooser_view);
    }

    /**
     * 网络请求完成后的回调方法，在此方法中对UI进行刷新
     */
    @Override
    public final void onResponse(final int statusCode, final String tag,
            JSONObject response, Throwable error) {
        // 请求成功
        if (statusCode == 200 && error == null) {

            // Any tag other than "validateBankCard" is treated as the SMS reply handled in the
            // else branch.
            if ("validateBankCard".equals(tag)) {
                try {
                    // Only "EXECUTE_SUCCESS" counts here; a missing resultCode throws
                    // JSONException, which is passed on to super as the error.
                    if ("EXECUTE_SUCCESS".equals(response.get("resultCode"))) {
                        // The mobile number is read from the field again at reply time, not from
                        // the "mobile" value cached on the confirm tap.
                        sendRequest(SdkClient.sendSmsCode(((EditText) findViewById(R.color.no_color))
                                .getText().toString().trim(), tradeDetail.tradeNo));

                    } else {
                        showMessage("请核对输入信息与银行卡信息是否一致");
                    }

                } catch (JSONException e) {
                    error = e;
                    e.printStackTrace();
                }
            } else {
                try {
                    if ("EXECUTE_SUCCESS".equals(response.get("resultCode"))) {

                        showMessage("短信发送成功");
                        // Forwards to page 3 only after the SMS reply reports success.
                        PageNavigator.forward(activity, 3);

                    } else {
                        showMessage("短信发送失败");
                    }

                } catch (JSONException e2) {
                    // Replacing error hands the parse failure to super.onResponse.
                    error = e2;
                    e2.printStackTrace();
                }
            }
        }

        super.onResponse(statusCode, tag, response, error);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // 下一步
        nextButton = findViewById(R.color.directory_forum_item_title_text_color);
        {
            int c = ResLoader.getColor(R.anim.fade_in);
            nextButton.setBackgroundDrawable(ShapeDrawables.create(
                    1, ResLoader.getDim(2131034134),
                    c, c, null));
            nextButton.setOnClickListener(this);
        }

        // Set by the card number page with the space-free number as cardNo; the masked display
        // below takes its last four characters, so cardNo needs at least four.
        cardInfo = (CardBinInfo) dataCache.get("bankBinInfo");

        tradeDetail = (TradeDetailInfo) dataCache.get("tradeDetailInfo");

        // Only the exact type "DEBIT_CARD" hides the expiry and CVN2 views; any other type,
        // including null, keeps them, and onClick then requires them.
        if ("DEBIT_CARD".equals(cardInfo.cardType)) {

            // 借记卡无需卡有效期和CVN2
            findViewById(com.syvatix.aphone.yangzhidao.R.color.yzm).setVisibility(View.GONE);
            findViewById(R.color.blue).setVisibility(View.GONE);

        }

        // 取消
        findViewById(R.color.quote_text_color_blue)
                .setOnClickListener(this);
        // 收款方姓名
        ((TextView) findViewById(R.color.header_tab_text_color)).setText(tradeDetail.sellerRealName);
        // 帮助
        findViewById(com.syvatix.aphone.yangzhidao.R.color.qgreate).setOnClickListener(this);
        // 银行卡末尾号
        ((TextView) findViewById(R.color.unread_green)).setText("**"
                + cardInfo.cardNo.substring(cardInfo.cardNo.length() - 4));
        // 卡类型
        ((TextView) findViewById(R.color.tab_unselect_blue)).setText(SDKApplication
                .getCardTypeName(cardInfo.cardType));
        // 银行名称
        ((TextView) findViewById(R.color.app_title_blue))
                .setText(cardInfo.bankName);
        // 交易金额
        ((TextView) findViewById(R.color.image_full_background)).setText("￥"
                + tradeDetail.tradeAmount);
        // 支付金额
        ((TextView) findViewById(R.color.home_data_content_time_color)).setText(SDKApplication.getCurrencySymbol(tradeDetail.swapCurrency)
                                                + tradeDetail.swapAmount);
        // 汇率
        if (tradeDetail.rate != 1.0) {
            // Shown only when rate is not exactly 1.0.
            findViewById(R.color.home_data_content_background_color).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.color.menu_full_background)).setText(tradeDetail.rate + "");

        } else {
            findViewById(R.color.home_data_content_background_color).setVisibility(View.GONE);
        }

        // 提示
        ((TextView) findViewById(com.syvatix.aphone.yangzhidao.R.color.anhei)).setText(String.format(ResLoader.getString(com.actionbarsherlock.R.id.homeAsUp),
                cardInfo.singleMaxAmount, cardInfo.dailyMaxAmount));
        // 商户单号
        ((TextView) findViewById(R.color.header_tab_text_color_highlight)).setText((String) dataCache.get("kYjParamOutOrderID"));

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.color.directory_forum_item_title_text_color) {
            // 真实姓名
            String userName = ((EditText) findViewById(R.color.blue_me)).getText().toString()
                    .trim();
            // All inputs are cached before validation, so the cache holds them even when a check
            // below rejects the form.
            dataCache.put("bankAccountName", userName);
            // 手机号码
            String phoneNumber = ((EditText) findViewById(R.color.no_color))
                    .getText().toString().trim();
            dataCache.put("mobile", phoneNumber);
            // 证件号码
            String cardId = ((EditText) findViewById(com.syvatix.aphone.yangzhidao.R.color.touming))
                    .getText().toString().trim();
            dataCache.put("certNo", cardId);
            // 卡有效期，MMYY 转为 YYMM
            String cardTime = ((EditText) findViewById(R.color.gray_text_color))
                    .getText().toString().trim();
            // Moves the first two characters to the end, e.g. MMYY "0927" becomes YYMM "2709"; a
            // three-character entry such as "927" becomes "792" and fails the four-character check
            // for non-debit cards.
            if (cardTime != null && cardTime.length() >= 2) {

                String str1 = cardTime.substring(2);
                String str2 = cardTime.substring(0, 2);
                cardTime = str1 + str2;
            }
            // The cached validTime is the swapped form.
            dataCache.put("validTime", cardTime);
            // cvn2
            String cvn2 = ((EditText) findViewById(R.color.red_a))
                    .getText().toString().trim();
            dataCache.put("cvv", cvn2);

            // Checks run in order: an empty name, mobile or ID number first, then a mobile length
            // other than 11 characters; digits are not checked.
            if (userName.length() == 0 || phoneNumber.length() == 0
                    || cardId.length() == 0) {

                showMessage("请将信息填写完整");

            } else if (phoneNumber.length() != 11) {
                showMessage("手机号错误");

            } else {
                // Non-debit cards need exactly four expiry characters and a three- or
                // four-character CVN2; debit cards skip both checks and send whatever the hidden
                // fields hold.
                if (!"DEBIT_CARD".equals(cardInfo.cardType)) {

                    if (cardTime.length() != 4) {

                        showMessage("请填写4位数有效期");
                        return;
                    }
                    if (cvn2.length() != 3 && cvn2.length() != 4) {

                        showMessage("请填写3位或4位CVN2");
                        return;
                    }

                }
                // Card number, type and bank code come from the cached card info, and the expiry
                // is sent in its swapped form.
                sendRequest(SdkClient.validateBankCard(cardInfo.cardNo, cardId, userName,
                        cardInfo.cardType, phoneNumber, cvn2, cardTime,
                        cardInfo.bankCode));
            }

        } else if (v.getId() == R.color.quote_text_color_blue) {
            finishPage();// 取消按钮

        } else if (v.getId() == com.syvatix.aphone.yangzhidao.R.color.qgreate) {
            // 帮助提示

            PageNavigator.forward(activity, 9);
        }

    }
}
