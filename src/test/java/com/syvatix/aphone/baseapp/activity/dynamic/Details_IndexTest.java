/*
 * Drives Details_Index, the page of a picture dynamic (type 1) by user 5, reusing
 * DetailsIndexTest's dynamic JSON, its comments and its send, deleteOwnComment and reportAndDelete
 * helpers. This page's comment list is read without a prior click, and a further comment page is
 * asked for at the end of the first, so open registers one comment reply before create and one
 * after. The tests cover the comment count, replies to a comment, consulting the creator, circle
 * sharing, reporting, deleting and the login demand.
 */
package com.syvatix.aphone.baseapp.activity.dynamic;

import static com.syvatix.aphone.baseapp.ScreenDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.easemob.chatuidemo.activity.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** A picture dynamic (type 1) by 小王 (5). */
@RunWith(RobolectricTestRunner.class)
public class Details_IndexTest {
	@Rule
	public StandInServer server = new StandInServer();

	/** Opens the dynamic with the first page of comments, then the next page as the second reply. */
	private Details_Index open(String firstPage, String nextPage) throws Exception {
		server.ok("/v2_0/dynamic/detailinfo", DetailsIndexTest.dynamic(1, 5));
		server.reply("/v2_0/dynamic/comment/list", firstPage);
		// The first requests go out as the page is made.
		ActivityController<Details_Index> controller = Robolectric.buildActivity(Details_Index.class,
				new Intent().putExtra("dynamicId", 88L)).create();
		// Replacing the reply after create means the second comment-list request, the one for the
		// next page, gets nextPage.
		server.reply("/v2_0/dynamic/comment/list", nextPage);
		controller.start().resume().visible();
		settle();
		return controller.get();
	}

	private Details_Index open() throws Exception {
		return open(DetailsIndexTest.COMMENTS, DetailsIndexTest.COMMENTS);
	}

	private static ListView comments(Details_Index activity) {
		return ((PullDownView) activity.findViewById(R.id.details_listview)).getListView();
	}

	/**
	 * Builds a reply of count comments with ids from to from+count-1, all by user 5, each with the
	 * content 评 followed by its id. For example, page(1, 10) gives ids 1 to 10.
	 */
	private static String page(int from, int count) {
		StringBuilder page = new StringBuilder("{\"status\":0,\"data\":[");
		for (int i = from; i < from + count; i++) {
			page.append(i > from ? "," : "").append("{\"id\":" + i + ",\"creatorId\":5,\"creatorRealName\":\"小王\",\"content\":\"评" + i
					+ "\",\"createTime\":\"t\"}");
		}
		return page.append("]}").toString();
	}

	@Test
	public void loadsTheDynamicAndItsCommentsAndTheNextPageAtTheirEnd() throws Exception {
		// With a first page of 10 comments, a second request follows. It carries checkId 10, the
		// id of the last comment held, and its 2 comments are appended, so both 评1 and 评12 are
		// listed.
		Details_Index activity = open(page(1, 10), page(11, 2));
		List<String> shown = texts(activity);
		assertTrue(shown.toString(), shown.contains("推荐这条围巾") && shown.contains("评论数：（7）"));
		List<Map<String, String>> asked = server.requests("/v2_0/dynamic/comment/list");
		assertEquals(2, asked.size());
		assertEquals("10", asked.get(1).get("checkId"));
		List<String> comments = texts(comments(activity));
		assertTrue(comments.toString(), comments.contains("评1") && comments.contains("评12"));
	}

	@Test
	public void aCommentIsAddedRepliedToAndTheUsersOwnDeleted() throws Exception {
		StandInServer.login(7, "tk");
		Details_Index activity = open();
		click(activity.findViewById(R.id.box_addcomment));
		DetailsIndexTest.send(server, "好看", 50);
		assertEquals("发表成功", toast());
		// The count goes from the dynamic's 7 to 8 after the comment is sent.
		assertTrue(texts(activity).contains("评论数：（8）"));

		ListView list = comments(activity);
		// The rows are now 50, 1, 2, so row 1 is 小王's comment 1. Its comment box starts a reply,
		// which is sent with replyCommentId 1.
		click(row(list, 1).findViewById(R.id.box_comment));
		DetailsIndexTest.send(server, "谢谢", 51);
		assertEquals("1", server.requests("/v2_0/dynamic/comment/add").get(1).get("replyCommentId"));
		// Reply 51 goes to row 0 with the 回复@name: prefix, leaving 50, 1 and 2 in rows 1 to 3.
		// That puts the user's comment 2 at row 3.
		assertEquals("回复@小王:谢谢", ((TextView) row(list, 0).findViewById(R.id.txt_content)).getText().toString());

		DetailsIndexTest.deleteOwnComment(server, list, 3, "2", "不错");
	}

	@Test
	public void theCreatorIsConsultedEvenAfterACommentWasAnswered() throws Exception {
		StandInServer.login(7, "tk");
		Details_Index activity = open();
		// Row 1 is comment 2, and clicking its box first sets up a reply. The consult button must
		// still open a chat with the creator 5 and that creator's name.
		click(row(comments(activity), 1).findViewById(R.id.box_comment));
		click(activity.findViewById(R.id.btn_consult));
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("5", chat.getStringExtra("userId"));
		assertEquals("小王", chat.getStringExtra("realName"));
	}

	@Test
	public void itIsSharedReportedAndDeleted() throws Exception {
		StandInServer.login(7, "tk");
		Details_Index activity = open();
		click(activity.findViewById(R.id.btn_share));
		click(dialog().findViewById(R.id.circle));
		// Circle sharing starts Details_Send for a result, with the dynamic id under DYNAMIC_ID.
		Intent send = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Details_Send.class.getName(), send.getComponent().getClassName());
		assertEquals(88L, send.getLongExtra("DYNAMIC_ID", 0));
		DetailsIndexTest.reportAndDelete(activity, server, R.id.dynamic_details_reportdialog_radbutton6, "侵权行为");
	}

	@Test
	public void aCommentAsksForALoginWhenLoggedOut() throws Exception {
		Details_Index activity = open();
		click(activity.findViewById(R.id.box_addcomment));
		assertEquals(LoginActivity.class.getName(), next(activity));
	}
}
