/*
 * Tests that a WeChat pay answer reaches OrderPay. answer() sends a PayReq marked "OrderPay"
 * through WXAPIFactory, builds WXPayEntryActivity from the intent that the call started, and
 * requires that screen to finish at once. With the default answer, OrderPay shows its failure
 * dialog and sends no payment check. After setNextErrCodeForTest(ERR_OK), one check request is
 * sent.
 */
package com.syvatix.aphone.yangzhidao.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.custom.OrderPay;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
	private static final String CHECK = "/v2_0/pay/order/payment/check";

	@Rule
	public StandInServer server = new StandInServer();

	/** WeChat's answer to a payment that OrderPay asked for, delivered to the app's pay screen. */
	private static WXPayEntryActivity answer(OrderPay orderPay) {
		PayReq req = new PayReq();
		// extData names the screen that asked, so the answer is delivered to OrderPay.
		req.extData = "OrderPay";
		WXAPIFactory.createWXAPI(orderPay, null).sendReq(req);
		Intent intent = shadowOf(orderPay).getNextStartedActivity();
		WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
		StandInServer.idle();
		// The entry screen finishes right away once it has passed the answer on.
		assertTrue(screen.isFinishing());
		return screen;
	}

	@Test
	public void thePayAnswerGoesToTheOrderBeingPaid() throws Exception {
		StandInServer.login(7, "tk7");
		OrderPay orderPay = Robolectric.buildActivity(OrderPay.class, new Intent().putExtra("customOrderId", "CO5")).setup().get();
		StandInServer.idle();

		answer(orderPay);
		assertEquals("支付失败,请尝试重新支付!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(server.requests(CHECK).isEmpty());

		// The next answer carries ERR_OK, so only this payment leads to a check request.
		WXAPIFactory.setNextErrCodeForTest(PayResp.ERR_OK);
		answer(orderPay);
		assertEquals(1, server.requests(CHECK).size());
	}

}
