package com.syvatix.aphone.baseapp.activity.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.syvatix.aphone.baseapp.activity.custom.OrderPay;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat's pay answer (the app's wxapi.WXPayEntryActivity): hands it to the screen that asked, named
 * in the request's extData, and closes. OrderPay ("OrderPay") has the payment checked by the server
 * when WeChat answers paid, and tells of the failure otherwise.
 */
public class WXBasePayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent passes WeChat's answer to onResp. This screen has nothing to show, so it
		// finishes at once.
		WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onResp(PayResp resp) {
		// Answers whose extData names another screen are dropped.
		if ("OrderPay".equals(resp.extData)) {
			OrderPay orderPay = (OrderPay) ActivityTaskManager.getInstance().getActivity("activity.custom.OrderPay");
			// If OrderPay is no longer kept, the answer is dropped.
			if (orderPay == null) {
				return;
			}
			if (resp.errCode == PayResp.ERR_OK) {
				orderPay.CheckWxPay();
			} else {
				orderPay.tipMessage("支付失败,请尝试重新支付!");
			}
		}
	}
}
