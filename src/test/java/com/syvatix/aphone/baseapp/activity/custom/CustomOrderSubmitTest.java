/*
 * Tests the screen shown after a custom order is sent. It shows the tips text from its intent. The
 * first tap on share fetches the share data for the order and opens the share dialog, and tapping
 * a platform closes that dialog. The close button finishes the screen. open passes the order id
 * co9 and the tips text.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomOrderSubmitTest {
	@Rule
	public StandInServer server = new StandInServer();

	private CustomOrderSubmit open() {
		return start(CustomOrderSubmit.class, new Intent().putExtra("customOrderId", "co9").putExtra("tips", "定制已提交"));
	}

	@Test
	public void showsTheTipsSharesTheOrderAndCloses() throws Exception {
		server.ok("/v2_0/custom/order/share", "{\"customTopic\":\"一只小熊\",\"shareUrl\":\"http://yzd/s/co9\"}");
		CustomOrderSubmit activity = open();
		assertEquals("定制已提交", ((TextView) activity.findViewById(R.id.txt_text)).getText().toString());
		activity.findViewById(R.id.btn_share).performClick();
		StandInServer.idle();
		assertEquals("co9", server.requests("/v2_0/custom/order/share").get(0).get("customOrderId"));
		// The share dialog opens once the share data has arrived.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.wxhy).performClick();
		// Tapping a platform closes the share dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// the share data is kept: sharing again asks the server nothing
		activity.findViewById(R.id.btn_share).performClick();
		StandInServer.idle();
		// Still one request after the second tap.
		assertEquals(1, server.requests("/v2_0/custom/order/share").size());

		activity.findViewById(R.id.btn_close).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aRefusedShareIsTold() throws Exception {
		// The share request is refused with status 5, and its message must show as a tip.
		server.reply("/v2_0/custom/order/share", "{\"status\":5,\"message\":\"订单不存在\",\"data\":{}}");
		CustomOrderSubmit activity = open();
		activity.findViewById(R.id.btn_share).performClick();
		StandInServer.idle();
		assertEquals("订单不存在", tip());
	}
}
