/*
 * Shows the final outcome of a payment by mapping the status string cached as "PAY_RESULT" to a
 * status label, its colour, a message and the activity result code. Only "TRADE_FINISHED" reports
 * success and fills in the amount. The four waiting statuses report processing, and every other
 * value, null included, reports failure. After filling the views, initViews dismisses the progress
 * dialog and schedules ResultFinishTask for five seconds later. The close button and finishPage
 * both finish the hosting activity.
 */
package com.dorrafen.cardbind;

import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.R;
import com.dorrafen.page.BasePage;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.util.DialogUtil;
import com.dorrafen.micropay.util.PayResultCodes;

/**
 * 结果提示页面
 */
public class PayResultPage extends BasePage {

    private View closeButton;

    private TextView messageView;

    private TextView amountView;

    private TextView statusView;

    public PayResultPage(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected final Object createLayout() {
        return ResLoader.getLayout(R.layout.abs__action_mode_bar);
    }

    @Override
    protected final void initViews() {
        super.initViews();

        closeButton = findViewById(com.syvatix.aphone.baseapp.R.color.directory_forum_item_title_text_color);
        closeButton.setOnClickListener(this);

        messageView = (TextView) findViewById(com.syvatix.aphone.baseapp.R.color.dialog_blue);
        amountView = (TextView) findViewById(com.syvatix.aphone.baseapp.R.color.pull_refresh_header_color);
        statusView = (TextView) findViewById(com.syvatix.aphone.baseapp.R.color.input_background_color);

        String payStatus = (String) dataCache.get("PAY_RESULT");
        // String concatenation turns a missing amount into the text "null"; an amount of 12.5
        // becomes "12.5" and is shown as "12.5元".
        String payAmount = dataCache.get("PAY_MONEY") + "";

        // These four statuses all mean the trade is still in progress and set the processing
        // result.
        if("WAIT_BUYER_PAY".equals(payStatus)
                || "DEDUCT_APPLY".equals(payStatus)
                || "TRADE_PAY".equals(payStatus)
                || "WAIT_DEDUCT_NOTIFY".equals(payStatus)) {

            statusView.setText("正在处理...");
            // Colours are opaque ARGB values; 0xffe84a49 is used for every failure label below.
            statusView.setTextColor(0xff1baccb);

            messageView.setText("正在处理...");
            // 提示文案
            messageView.setText("尊敬的用户您好！交易正在处理，请等待");
            activity.setResult(PayResultCodes.RESULT_PROCESSING);

        } else if("DEDUCT_FAIL".equals(payStatus)) {

            // 交易状态 提示文案
            statusView.setText("支付失败");
            statusView.setTextColor(0xffe84a49);
            messageView.setText("尊敬的用户您好！抱歉，交易处理失败");
            activity.setResult(PayResultCodes.RESULT_FAILED);

        } else if("TRADE_PAY_FAIL".equals(payStatus)) {

            // 交易状态 提示文案
            String msg = (String) dataCache.get("PAY_RESULT_MSG");
            // Falls back to a generic failure text when no "PAY_RESULT_MSG" was cached.
            if(msg == null) {
                msg = "支付失败";
            }

            statusView.setText("支付失败");
            statusView.setTextColor(0xffe84a49);
            messageView.setText(msg);
            activity.setResult(PayResultCodes.RESULT_FAILED);
        } else if("WAIT_DEPOSIT_BACK_NOTIFY".equals(payStatus)) {

            statusView.setText("支付失败");
            statusView.setTextColor(0xffe84a49);
            messageView.setText("尊敬的用户您好！抱歉，交易处理失败");
            activity.setResult(PayResultCodes.RESULT_FAILED);

        } else if("DEPOSIT_BACK_SUCCESS".equals(payStatus)) {

            statusView.setText("支付失败");
            statusView.setTextColor(0xffe84a49);
            messageView.setText("尊敬的用户您好！抱歉，交易处理失败");
            activity.setResult(PayResultCodes.RESULT_FAILED);

        } else if("DEPOSIT_BACK_SUCCESS".equals(payStatus)) {

            statusView.setText("支付失败");
            statusView.setTextColor(0xffe84a49);
            messageView.setText("尊敬的用户您好！抱歉，交易处理失败");
            activity.setResult(PayResultCodes.RESULT_FAILED);

        } else if("TRADE_FINISHED".equals(payStatus)) {

            statusView.setText("支付成功");
            // Success uses the same resource colour as the confirm buttons on the card pages.
            statusView.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));

            // 提示文案
            messageView.setText("尊敬的用户您好！您已成功支付");
            // Only the success branch writes the amount; other outcomes leave the amount view as
            // the layout defines it.
            amountView.setText(payAmount+"元");
            activity.setResult(PayResultCodes.RESULT_SUCCESS);

        } else if("NO_MONEY".equals(payStatus)) {

            statusView.setText("余额不足");
            statusView.setTextColor(0xffe84a49);
            messageView.setText("尊敬的用户您好！抱歉，交易处理失败");
            activity.setResult(PayResultCodes.RESULT_FAILED);

        }else {

            // Reached for any unlisted status, including a null "PAY_RESULT".
            statusView.setText("未知错误");
            statusView.setTextColor(0xffe84a49);
            messageView.setText("尊敬的用户您好！抱歉，交易处理失败");
            activity.setResult(PayResultCodes.RESULT_FAILED);

        }

        DialogUtil.dismissProgress();

        // View.postDelayed runs the task on the UI thread 5000 ms after this point.
        closeButton.postDelayed(new ResultFinishTask(this), 5000L);
    }

    @Override
    public final void finishPage() {

        // Finishes the whole hosting activity.
        activity.finish();
    }

    @Override
    public void onClick(View view) {
        // Only the close button is handled; clicks from other views do nothing.
        if(view.getId() == com.syvatix.aphone.baseapp.R.color.directory_forum_item_title_text_color) {
            activity.finish();
        }
    }
}
