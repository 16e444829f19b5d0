/*
 * Drives the OrderComment screen for order o6 under Robolectric against the StandInServer rule: a
 * test fills the content box or ticks the show box, clicks submit, runs pending work with
 * StandInServer.idle(), then reads the form recorded for the comment/add path. A plain reply must
 * close the screen with RESULT_OK, while a reply carrying status 7 and a message must show that
 * message through tip() and keep the screen open.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderCommentTest {
	@Rule
	public StandInServer server = new StandInServer();

	/**
	 * Shared by the first and third tests. The text is set before the click so the submitted form
	 * carries it, and idle() runs after the click so the request and its reply are processed
	 * before the caller asserts.
	 */
	private OrderComment comment(String text) {
		OrderComment activity = start(OrderComment.class, new Intent().putExtra("customOrderId", "o6"));
		((EditText) activity.findViewById(R.id.coc_edtcontent)).setText(text);
		activity.findViewById(R.id.coc_btnsubmit).performClick();
		StandInServer.idle();
		return activity;
	}

	@Test
	public void theCommentIsSentAndTheScreenCloses() throws Exception {
		server.ok("/v2_0/custom/order/comment/add", "{}");
		// The surrounding spaces are typed on purpose, because the asserts below expect the sent
		// content without them.
		OrderComment activity = comment(" 毛衣很暖和 ");
		Map<String, String> sent = server.requests("/v2_0/custom/order/comment/add").get(0);
		assertEquals("o6", sent.get("customOrderId"));
		assertEquals("毛衣很暖和", sent.get("content"));
		// The show box is left unticked, so isShow must go out as "0"; the next test covers "1".
		assertEquals("0", sent.get("isShow"));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theTickedShowOptionIsSent() throws Exception {
		server.ok("/v2_0/custom/order/comment/add", "{}");
		// Starts the screen itself rather than through comment(), because the checkbox must be
		// ticked before submit is clicked.
		OrderComment activity = start(OrderComment.class, new Intent().putExtra("customOrderId", "o6"));
		((CheckBox) activity.findViewById(R.id.coc_chkshow)).setChecked(true);
		activity.findViewById(R.id.coc_btnsubmit).performClick();
		StandInServer.idle();
		assertEquals("1", server.requests("/v2_0/custom/order/comment/add").get(0).get("isShow"));
	}

	@Test
	public void aRefusedCommentIsToldAndTheScreenStays() throws Exception {
		// Stored as a whole reply with status 7 and a message, unlike ok(), which is given only
		// the data part; the screen must show that message.
		server.reply("/v2_0/custom/order/comment/add", "{\"status\":7,\"message\":\"评论不能为空\",\"data\":{}}");
		// Submits empty text; the refusal comes only from the stored reply, not from any check in
		// the test.
		OrderComment activity = comment("");
		assertEquals("评论不能为空", tip());
		assertFalse(activity.isFinishing());
	}
}
