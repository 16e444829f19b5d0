package com.syvatix.aphone.baseapp.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The page after a custom order is paid: its tips, its share panel and close. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessTest {
	@Rule
	public StandInServer server = new StandInServer();

	private static final String TIPS = "/v2_0/custom/get/tips";
	private static final String SHARE = "/v2_0/custom/order/share";

	private PaySuccess open() throws Exception {
		StandInServer.login(7, "tk");
		PaySuccess page = Robolectric.buildActivity(PaySuccess.class, new Intent().putExtra("customOrderId", "c1")).setup().get();
		StandInServer.idle();
		return page;
	}

	@Test
	public void theOrdersTipsAreListedOneByOne() throws Exception {
		server.ok(TIPS, "{\"tips\":\"织女将在三日内开工;完工后寄出\"}");
		PaySuccess page = open();
		// The tips request carries type 1 and the order id.
		assertEquals("1", server.requests(TIPS).get(0).get("type"));
		assertEquals("c1", server.requests(TIPS).get(0).get("customOrderId"));
		ListView tips = page.findViewById(R.id.txt_tips);
		// The tips string is split at the semicolon into one row per part, so two parts give two
		// rows.
		assertEquals(2, tips.getChildCount());
		assertEquals("完工后寄出", ((TextView) tips.getChildAt(1).findViewById(R.id.txt_lotterydate)).getText().toString());

		// A refused tips load shows its message in an alert.
		server.reply(TIPS, "{\"status\":1,\"message\":\"没有提示\"}");
		open();
		assertEquals("没有提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void shareIsFetchedOnceAndOffersThePlatformsThenCloseLeaves() throws Exception {
		// Tips answer empty, so this test is about sharing alone.
		server.ok(TIPS, "{\"tips\":\"\"}");
		// The first share fetch is refused and its message is shown.
		server.reply(SHARE, "{\"status\":1,\"message\":\"分享失败\"}");
		PaySuccess page = open();
		page.findViewById(R.id.btn_share).performClick();
		StandInServer.idle();
		assertEquals("分享失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// The second press fetches again and now gets the share content, so the platform panel
		// opens.
		server.ok(SHARE, "{\"customTopic\":\"我的围巾\",\"content\":\"来看看\",\"upyunUrl\":\"s.jpg\",\"shareUrl\":\"http://x/s\"}");
		page.findViewById(R.id.btn_share).performClick();
		StandInServer.idle();
		Dialog panel = ShadowDialog.getLatestDialog();
		assertTrue(panel.isShowing());
		// Picking a platform closes the panel. With no share service in the test, a toast says the
		// share was not made.
		panel.findViewById(R.id.wxhy).performClick();
		StandInServer.idle();
		assertFalse(panel.isShowing());
		assertEquals("Not shared to WEIXIN: no share service", ShadowToast.getTextOfLatestToast());
		// The third press shows the panel with no new fetch. The two requests are the refused one
		// and the served one.
		page.findViewById(R.id.btn_share).performClick();
		StandInServer.idle();
		assertEquals(2, server.requests(SHARE).size());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// Close finishes the page.
		page.findViewById(R.id.btn_close).performClick();
		assertTrue(page.isFinishing());
	}
}
