/*
 * Tests the comment list of a custom order: paging, adding, deleting, replying, and a guest who
 * logs in. Replies are built with ShowDetailInfoTest.comments(n). Rows are read from the ListView
 * inside the PullDownView, with header and footer rows left out. Each test logs in and registers
 * replies before starting the screen, because the list is requested as the screen starts. A guest
 * who taps add is sent to LoginActivity, and after logging in and a resume the list is asked for
 * again from page 0 with the token.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.nextName;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CustomCommentListTest {
	@Rule
	public StandInServer server = new StandInServer();

	/**
	 * The PullDownView wraps the ListView, and the rows are read from the inner list.
	 */
	private static ListView list(CustomCommentList activity) {
		return ((PullDownView) activity.findViewById(R.id.details_listview)).getListView();
	}

	@Test
	public void listsAPageAtATimeAndAddsAndDeletes() throws Exception {
		StandInServer.login(7, "tk");
		server.ok("/v2_0/custom/order/comment/list", ShowDetailInfoTest.comments(12));
		CustomCommentList activity = start(CustomCommentList.class, new Intent().putExtra("customOrderId", "c1"));
		Map<String, String> asked = server.requests("/v2_0/custom/order/comment/list").get(0);
		assertEquals("c1", asked.get("customOrderId"));
		// 20 are asked for and 12 arrive, but only 10 rows are shown at first.
		assertEquals("20", asked.get("pageSize"));
		assertEquals(10, rows(list(activity)).size());

		server.ok("/v2_0/custom/order/comment/list", "{\"commentList\":[]}");
		// Page 2 comes back empty, yet the row count goes from 10 to 12, because the 2 held back
		// from the first reply are shown now.
		more((PullDownView) activity.findViewById(R.id.details_listview));
		assertEquals("2", server.requests("/v2_0/custom/order/comment/list").get(1).get("page"));
		assertEquals(12, rows(list(activity)).size());

		// The add reply gives the new comment's id and time.
		server.ok("/v2_0/custom/order/comment/add", "{\"id\":\"m20\",\"createTime\":\"刚刚\"}");
		activity.findViewById(R.id.img_addcomment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_send).performClick();
		// A send with an empty field sends no request.
		assertTrue(server.requests("/v2_0/custom/order/comment/add").isEmpty());
		((EditText) dialog.findViewById(R.id.edt_comment)).setText("织得真好");
		dialog.findViewById(R.id.btn_send).performClick();
		StandInServer.idle();
		assertEquals("织得真好", server.requests("/v2_0/custom/order/comment/add").get(0).get("content"));
		// The new comment is shown at the top, and the count rises from 12 to 13.
		assertTrue(texts(rows(list(activity)).get(0)).contains("织得真好"));
		assertEquals(13, rows(list(activity)).size());

		server.ok("/v2_0/custom/order/comment/remove", "{}");
		rows(list(activity)).get(2).performClick(); // the user's own comment "评论2"
		// Tapping the user's own comment opens a popup window, whose delete button sends the
		// remove request.
		shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_delect).performClick();
		StandInServer.idle();
		// The request names the tapped row's comment id. After success the row goes, the count
		// falls back to 12 and its text is no longer listed.
		assertEquals("m2", server.requests("/v2_0/custom/order/comment/remove").get(0).get("commentId"));
		assertEquals("删除评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals(12, rows(list(activity)).size());
		assertFalse(texts(list(activity)).contains("评论2"));
	}

	@Test
	public void aGuestLogsInToCommentAndTheListIsLoadedAgainForTheUser() throws Exception {
		server.ok("/v2_0/custom/order/comment/list", ShowDetailInfoTest.comments(2));
		// The activity is built here rather than with start, so that the controller can pause and
		// resume it later.
		ActivityController<CustomCommentList> controller = Robolectric.buildActivity(CustomCommentList.class,
				new Intent().putExtra("customOrderId", "c1")).setup();
		StandInServer.idle();
		CustomCommentList activity = controller.get();
		activity.findViewById(R.id.img_addcomment).performClick();
		// With no login, tapping add opens LoginActivity.
		assertEquals(LoginActivity.class.getName(), nextName(activity));

		StandInServer.login(7, "tk");
		// Pausing and resuming after login makes the screen ask for the list again.
		controller.pause().resume();
		StandInServer.idle();
		assertEquals(2, server.requests("/v2_0/custom/order/comment/list").size());
		assertEquals("tk", server.requests("/v2_0/custom/order/comment/list").get(1).get("token"));
		// The second request starts again at page 0 and carries the token tk.
		assertEquals("0", server.requests("/v2_0/custom/order/comment/list").get(1).get("page"));
	}

	@Test
	public void aRefusedCommentIsTold() throws Exception {
		StandInServer.login(7, "tk");
		server.ok("/v2_0/custom/order/comment/list", ShowDetailInfoTest.comments(1));
		// The add is refused with status 7 and a message.
		server.reply("/v2_0/custom/order/comment/add", "{\"status\":7,\"message\":\"含有敏感词\",\"data\":{}}");
		CustomCommentList activity = start(CustomCommentList.class, new Intent().putExtra("customOrderId", "c1"));
		rows(list(activity)).get(0).performClick(); // another user's comment: a reply
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edt_comment)).setText("xx");
		dialog.findViewById(R.id.btn_send).performClick();
		StandInServer.idle();
		// The reply names the tapped comment through replyCommentId, m1.
		assertEquals("m1", server.requests("/v2_0/custom/order/comment/add").get(0).get("replyCommentId"));
		assertEquals("含有敏感词", tip());
		// The refused comment is not added, and the list still has one row.
		assertEquals(1, rows(list(activity)).size());
	}
}
