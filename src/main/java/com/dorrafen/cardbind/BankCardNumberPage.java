/*
 * Lets the user enter a bank card number for a pending trade and checks whether the card's bank is
 * supported. initViews fills the trade summary from the TradeDetailInfo cached under
 * "tradeDetailInfo", so that entry must exist before the page is built. Tapping confirm strips
 * spaces from the number and sends querySupportBank. onResponse then takes the first bank entry,
 * stamps the typed number on it, caches it as "bankBinInfo" and forwards to page 2, whose
 * initViews reads that entry. Every response, handled or not, ends in super.onResponse.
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
import com.dorrafen.micropay.util.CardNumberFormatWatcher;
import com.dorrafen.micropay.util.SdkClient;

import java.util.List;

import org.json.JSONObject;

/**
 * 银行卡号
 */
public class BankCardNumberPage extends BasePage {

    // 下一步
    private View confirmButton;

    // 错误提示
    private TextView messageView;

    // 交易信息
    private TradeDetailInfo tradeDetail;

    public BankCardNumberPage(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected final Object createLayout() {
        return ResLoader.getLayout(R.layout.abs__action_mode_close_item);
    }

    /**
     * Only a 200 reply with no error and tag "querySupportBank" is examined here; every other
     * reply goes straight to super.onResponse unchanged.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public final void onResponse(final int statusCode, final String tag,
            JSONObject response, Throwable error) {

        // 查询成功
        if (statusCode == 200 && error == null) {
            if ("querySupportBank".equals(tag)) {
                try {

                    // A reply without a "banks" array is treated as an unsupported bank, not as an
                    // error.
                    if (response.has("banks")) {
                        // The array is parsed before resultCode is checked, so a malformed array
                        // or a missing resultCode throws and ends in the catch block rather than
                        // showing the unsupported-bank text.
                        List<CardBinInfo> list = (List<CardBinInfo>) getJsonParser().fromJson(
                                response.getJSONArray("banks").toString(),
                                new BankListTypeToken(this).getType());
                        // Both "SUCCESS" and "EXECUTE_SUCCESS" count as success; an empty or null
                        // list still shows the unsupported-bank text.
                        if ("SUCCESS".equals(response.getString("resultCode"))
                                || "EXECUTE_SUCCESS".equals(response
                                        .getString("resultCode"))) {

                            if (list != null && list.size() > 0) {
                                // The number is read from the field again at reply time, with
                                // spaces removed, e.g. "6222 0212 3456 7890" becomes
                                // "6222021234567890".
                                String str = ((EditText) findViewById(R.color.unread_green))
                                        .getText().toString()
                                        .replace(" ", "");
                                // Only the first entry is used, and it must be cached before
                                // forwarding because the next page reads "bankBinInfo" in its
                                // initViews.
                                list.get(0).cardNo = str;
                                dataCache.put("bankBinInfo", list.get(0));
                                PageNavigator.forward(activity, 2);

                            } else {

                                messageView.setText("不支持该银行");
                            }

                        } else {
                            messageView.setText("不支持该银行");
                        }

                    } else {
                        messageView.setText("不支持该银行");
                    }

                } catch (Exception e) {
                    // Replacing error hands the parse failure on to super.onResponse instead of
                    // dropping it.
                    error = e;
                    e.printStackTrace();
                }
            }
        }

        super.onResponse(statusCode, tag, response, error);
    }

    @Override
    protected final void initViews() {
        super.initViews();

        // 下一步
        confirmButton = findViewById(R.color.directory_forum_item_title_text_color);
        {
            int c = ResLoader.getColor(R.anim.fade_in);
            confirmButton.setBackgroundDrawable(ShapeDrawables.create(
                    1, ResLoader.getDim(2131034134),
                    c, c, null));
            confirmButton.setOnClickListener(this);
        }
        // 取消
        findViewById(R.color.quote_text_color_blue).setOnClickListener(this);
        // 帮助
        findViewById(R.color.alpha_grey).setOnClickListener(this);
        // 错误提示
        messageView = (TextView) findViewById(R.color.yellow_dark);

        // Read from dataCache and dereferenced by the text fields below, so the cache must hold it
        // before initViews runs.
        tradeDetail = (TradeDetailInfo) dataCache.get("tradeDetailInfo");
        // 卡号格式
        EditText et = ((EditText) findViewById(R.color.unread_green));
        // Spaces this watcher may put into the text are why every reader of this field strips
        // them.
        et.addTextChangedListener(new CardNumberFormatWatcher(et));

        // 收款方姓名
        ((TextView) findViewById(R.color.header_tab_text_color)).setText(tradeDetail.sellerRealName);
        // 交易金额
        ((TextView) findViewById(R.color.image_full_background)).setText("￥"
                + tradeDetail.tradeAmount);

        // 支付金额
        ((TextView) findViewById(R.color.home_data_content_time_color)).setText(SDKApplication.getCurrencySymbol(tradeDetail.swapCurrency)
                                                + tradeDetail.swapAmount);
        // 汇率
        if (tradeDetail.rate != 1.0) {
            // The rate row appears only when rate is not exactly 1.0, e.g. 6.5 shows it and 1.0
            // hides it.
            findViewById(R.color.home_data_content_background_color).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.color.menu_full_background)).setText(tradeDetail.rate + "");
            
        } else {
            findViewById(R.color.home_data_content_background_color).setVisibility(View.GONE);
        }
        
        // 商户单号
        ((TextView) findViewById(R.color.header_tab_text_color_highlight)).setText((String) dataCache.get("kYjParamOutOrderID"));

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.color.directory_forum_item_title_text_color) {
            String str = ((EditText) findViewById(R.color.unread_green))
                    .getText().toString().replace(" ", "");
            // Input of only spaces, such as "   ", is empty after stripping and shows a prompt
            // instead of sending a request.
            if (str.trim().length() == 0) {
                showMessage("请输入有效的银行卡号");
                return;
            }

            try {

                // Failures while building or sending the request are only printed; the user sees
                // no message.
                sendRequest(SdkClient.querySupportBank(str));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.color.quote_text_color_blue) {
            // 关闭按钮
            finishPage();

        } else if (v.getId() == R.color.alpha_grey) {
            // 帮助按钮
            PageNavigator.open(activity, 8, true);
        }

    }

}
