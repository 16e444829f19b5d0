/*
 * Drives the DetailsIndex screen of dynamic 88, a shared product, through Robolectric. Replies are
 * registered per path on a StandInServer rule before the activity asks for them, and the tests
 * read back the request parameters the server recorded. Each test opens the page through open,
 * which answers the detail, comment list and product standard requests, and then clicks views and
 * checks toasts, started intents and the parameters sent. The static dynamic, COMMENTS, send,
 * deleteOwnComment and reportAndDelete are also called from Details_IndexTest, so their ids,
 * contents and paths hold for both screens.
 */
package com.syvatix.aphone.baseapp.activity.dynamic;

import static com.syvatix.aphone.baseapp.ScreenDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.CommentList;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.easemob.chatuidemo.activity.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A dynamic that shares a product (type 3), by 小王, of the product 31 that 织女坊 sells. */
@RunWith(RobolectricTestRunner.class)
public class DetailsIndexTest {
	/**
	 * JUnit builds a new test instance, and so a new server, for each test, so the indexes passed
	 * to requests(...) count only that test's calls.
	 */
	@Rule
	public StandInServer server = new StandInServer();

	/**
	 * Product 31 as it is embedded in the dynamic. Its groupsPrice 99 is the price the first test
	 * expects on screen, and its id is sent as productId to the standard list and as objectId to
	 * the chat.
	 */
	private static final String PRODUCT = "{\"id\":31,\"name\":\"羊毛围巾\",\"type\":1,\"description\":\"手工编织\",\"pictures\":[{\"upyunUrl\":\"http://img/a\"}],"
			+ "\"price\":120,\"groupsPrice\":99,\"recommendCount\":3,\"salesRegion\":\"全国\",\"transactionCount\":12,\"unitName\":\"条\",\"deliveryMode\":1,"
			+ "\"count\":1,\"provenance\":\"杭州\",\"inventory\":5,\"bearTheFreight\":0,\"shipCity\":\"杭州\",\"cityFreight\":0,\"nationalFreight\":10,\"detail\":\"\"}";

	/** The dynamic 88 as /v2_0/dynamic/detailinfo gives it, of the type, by the creator. */
	static String dynamic(int type, long creatorId) {
		// The id 88 is the dynamicId the tests pass in and expect back in the remove, collect and
		// comment list requests. commentCount 7 is shown as （7条） here and as 评论数：（7） on
		// Details_Index, and sellerId 9 is the chat partner of the consult button. Every test
		// passes creatorId 5, so the user logged in as 7 is never the creator.
		return "{\"appKey\":\"YZD\",\"id\":88,\"type\":" + type + ",\"creatorInfo\":{\"creatorId\":" + creatorId + ",\"creatorRealName\":\"小王\","
				+ "\"creatorUpyunPhotoUrl\":\"\",\"createTime\":\"2015-01-01 10:00:00\"},\"commentCount\":7,\"content\":\"推荐这条围巾\",\"limitCount\":0,"
				+ "\"pictures\":[{\"upyunUrl\":\"http://img/p\"}],\"shareRecordId\":\"66\",\"buttonAuthority\":{\"canBuy\":true,"
				+ "\"share\":{\"babyShare\":true,\"socialityShare\":true},\"canRemove\":true,\"canCollect\":true,\"canReport\":true},"
				+ "\"sellerRealName\":\"织女坊\",\"sellerId\":9,\"sellerUpyunPhotoUrl\":\"\",\"sharingInfo\":\"\",\"product\":" + PRODUCT + ","
				+ "\"sellerInfo\":{\"sellerId\":9,\"sellerRealName\":\"织女坊\",\"certStatus\":\"已认证\",\"sellerType\":\"担保卖家\"},\"productAnnexs\":[]}";
	}

	/** 小王's comment 1 and the user's (7) comment 2. */
	static final String COMMENTS = "{\"status\":0,\"data\":[{\"id\":1,\"creatorId\":5,\"creatorRealName\":\"小王\",\"content\":\"很暖和\",\"createTime\":\"t1\"},"
			+ "{\"id\":2,\"creatorId\":7,\"creatorRealName\":\"小林\",\"content\":\"不错\",\"createTime\":\"t2\"}]}";

	/**
	 * Opens the default case: a product share of type 3, created by user 5.
	 */
	private DetailsIndex open() throws Exception {
		return open(dynamic(3, 5));
	}

	private DetailsIndex open(String dynamic) throws Exception {
		// The replies are set before the activity is built, because building it sends these
		// requests. The standard list answers limitCount 0 and no colours.
		server.ok("/v2_0/dynamic/detailinfo", dynamic);
		server.reply("/v2_0/dynamic/comment/list", COMMENTS);
		server.reply("/v2_0/product/standard/list", "{\"status\":0,\"data\":{\"limitCount\":0}}");
		// The activity finds its dynamic through the long extra dynamicId, and setup() takes it
		// through create, start and resume.
		DetailsIndex activity = Robolectric.buildActivity(DetailsIndex.class, new Intent().putExtra("dynamicId", 88L)).setup().get();
		settle();
		return activity;
	}

	/** Writes the comment in the open comment box and sends it, which the server takes as the comment id. */
	static void send(StandInServer server, String comment, long id) throws Exception {
		((EditText) dialog().findViewById(R.id.edt_comment)).setText(comment);
		// This reply is registered before the send click. It gives the new comment the id that
		// callers later pass to deleteOwnComment, such as 50 in
		// aCommentIsAddedAndTheUsersOwnDeleted.
		server.ok("/v2_0/dynamic/comment/add", "{\"id\":" + id + ",\"createTime\":\"t\"}");
		click(dialog().findViewById(R.id.btn_send));
	}

	/** Deletes the user's own comment of the id and the content at the row of the list. */
	static void deleteOwnComment(StandInServer server, ListView list, int position, String id, String content) throws Exception {
		// The remove reply is in place before the clicks that send the request.
		server.ok("/v2_0/dynamic/comment/remove", "{}");
		// Tapping the row's comment box opens a popup, and for the user's own comment that popup
		// holds btn_delect.
		click(row(list, position).findViewById(R.id.box_comment));
		click(popup().findViewById(R.id.btn_delect));
		assertEquals("删除评论成功", toast());
		// The id goes out as the string parameter commentId, and the row's content must then be
		// gone from the list.
		assertEquals(id, server.requests("/v2_0/dynamic/comment/remove").get(0).get("commentId"));
		assertFalse(texts(list).contains(content));
	}

	/** Reports the dynamic for the reason of the radio button, then deletes it. */
	static void reportAndDelete(Activity activity, StandInServer server, int reason, String category) throws Exception {
		// The title button opens a popup with report and delete entries. Reporting opens a dialog
		// of reasons, and each radio button in it sends its own category string.
		click(activity.findViewById(R.id.btn_datailetitle));
		click(popup().findViewById(R.id.box_report));
		((RadioButton) dialog().findViewById(reason)).setChecked(true);
		server.ok("/v2_0/dynamic/report/add", "{}");
		click(dialog().findViewById(R.id.dynamic_details_reportdialog_btnreport));
		assertEquals("举报成功", toast());
		// The callers show the mapping: radbutton1 is sent as 违规商品 and radbutton6 as 侵权行为.
		assertEquals(category, server.requests("/v2_0/dynamic/report/add").get(0).get("category"));

		// The popup is opened a second time for the delete. After confirm, the remove request
		// carries dynamicId 88 and the activity finishes.
		click(activity.findViewById(R.id.btn_datailetitle));
		click(popup().findViewById(R.id.box_delect));
		server.ok("/v2_0/dynamic/remove", "{}");
		confirm();
		assertEquals("88", server.requests("/v2_0/dynamic/remove").get(0).get("dynamicId"));
		assertTrue(activity.isFinishing());
	}

	/**
	 * Clicks box_comment before taking the list, so the tests here read comments only after that
	 * click. Details_IndexTest reads its list without it.
	 */
	private static ListView comments(DetailsIndex activity) {
		click(activity.findViewById(R.id.box_comment));
		return ((PullDownView) activity.findViewById(R.id.details_listview)).getListView();
	}

	@Test
	public void loadsTheDynamicItsProductWithItsStandardsAndItsComments() throws Exception {
		DetailsIndex activity = open();
		List<String> shown = texts(activity);
		// Each shown value traces to the JSON: 小王 is the creator, 99 the groupsPrice, （7条） the
		// commentCount 7 and 织女坊 the seller.
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("小王", "推荐这条围巾", "羊毛围巾", "99", "（7条）", "织女坊")));
		// The standard list is asked for with the product's id 31, not the dynamic's 88.
		assertEquals("31", server.requests("/v2_0/product/standard/list").get(0).get("productId"));
		List<String> comments = texts(comments(activity));
		assertTrue(comments.toString(), comments.contains("很暖和") && comments.contains("不错"));
	}

	@Test
	public void anOffShelfProductOffersNoBuying() throws Exception {
		// Inserting detailStatus 1 before appKey puts the field at the start of the JSON object.
		// With it, the buy button is gone and the txt_dowm label is shown instead.
		DetailsIndex activity = open(dynamic(3, 5).replace("\"appKey\"", "\"detailStatus\":1,\"appKey\""));
		assertEquals(View.GONE, activity.findViewById(R.id.btn_buy).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_dowm).getVisibility());
	}

	@Test
	public void aCommentIsAddedAndTheUsersOwnDeleted() throws Exception {
		// Logged in as 7, the author of comment 2, so a comment the user sends is an own comment
		// that can be deleted.
		StandInServer.login(7, "tk");
		DetailsIndex activity = open();
		ListView list = comments(activity);
		click(activity.findViewById(R.id.box_addcomment));
		send(server, "好看", 50);
		assertEquals("发表成功", toast());
		assertEquals("好看", server.requests("/v2_0/dynamic/comment/add").get(0).get("content"));
		// The new comment goes to row 0, above comments 1 and 2, so deleting row 0 sends its
		// server id 50.
		assertEquals("好看", ((TextView) row(list, 0).findViewById(R.id.txt_content)).getText().toString());
		deleteOwnComment(server, list, 0, "50", "好看");
	}

	@Test
	public void moreCommentsOpenTheListAndTheReturnReloadsThePage() throws Exception {
		StandInServer.login(7, "tk");
		// This standard list holds one colour, c1. The test sets its replies itself instead of
		// calling open, so that this reply can differ.
		server.reply("/v2_0/product/standard/list", "{\"status\":0,\"data\":{\"standardColorList\":[{\"id\":\"c1\",\"psName\":\"红\",\"imgUrl\":\"http://img/red\"}]}}");
		server.ok("/v2_0/dynamic/detailinfo", dynamic(3, 5));
		server.reply("/v2_0/dynamic/comment/list", COMMENTS);
		ActivityController<DetailsIndex> controller = Robolectric.buildActivity(DetailsIndex.class, new Intent().putExtra("dynamicId", 88L)).setup();
		settle();
		DetailsIndex activity = controller.get();
		// The user's own comment offers its deletion, which is let be.
		click(row(comments(activity), 1).findViewById(R.id.box_comment));
		// Row 1 is comment 2 by user 7, and cancel closes its popup without sending a request.
		click(popup().findViewById(R.id.btn_cancel));
		click(activity.findViewById(R.id.box_morecomment));
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommentList.class.getName(), more.getComponent().getClassName());
		// The comment list is started with the dynamic id 88 under the extra name productId.
		assertEquals(88L, more.getLongExtra("productId", 0));

		// Pausing and resuming reloads the page, so detailinfo is asked for a second time.
		controller.pause().resume();
		settle();
		assertEquals(2, server.requests("/v2_0/dynamic/detailinfo").size());
		// The gallery holds the colour pictures once.
		click(activity.findViewById(R.id.img_picturedetails));
		// The pictures are the children of the horizontal scroll view's single child, so that
		// child's count is the number of pictures.
		assertEquals(1, ((ViewGroup) ((ViewGroup) dialog().findViewById(R.id.id_horizontalScrollView)).getChildAt(0)).getChildCount());
	}

	@Test
	public void moreCommentsListTheDynamicsComments() throws Exception {
		DetailsIndex activity = open();
		click(activity.findViewById(R.id.box_morecomment));
		// The started intent builds CommentList itself. Its comment list request is therefore at
		// index 1, after the page's own at index 0, and it carries dynamicId 88.
		CommentList comments = Robolectric.buildActivity(CommentList.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		settle();
		assertEquals("88", server.requests("/v2_0/dynamic/comment/list").get(1).get("dynamicId"));
		assertTrue(texts(comments).containsAll(java.util.Arrays.asList("很暖和", "不错")));
	}

	@Test
	public void itIsCollectedSharedReportedAndDeleted() throws Exception {
		StandInServer.login(7, "tk");
		DetailsIndex activity = open();
		server.ok("/v2_0/product/collect/add", "{}");
		// Collecting sends the dynamic's id 88, not product 31, to the product collect path.
		click(activity.findViewById(R.id.box_collect));
		assertEquals("收藏成功", toast());
		assertEquals("88", server.requests("/v2_0/product/collect/add").get(0).get("dynamicId"));

		server.ok("/v2_0/dynamic/sociality/share/add", "{}");
		click(activity.findViewById(R.id.box_share));
		// Choosing qqhy in the share dialog records a sociality share with shareSource 3.
		click(dialog().findViewById(R.id.qqhy));
		assertEquals("3", server.requests("/v2_0/dynamic/sociality/share/add").get(0).get("shareSource"));

		reportAndDelete(activity, server, R.id.dynamic_details_reportdialog_radbutton1, "违规商品");
	}

	@Test
	public void theSellerIsConsultedAndALoginAskedForBeforeACommentOrCollect() throws Exception {
		DetailsIndex activity = open();
		// Consult needs no login. It opens a chat with seller 9 as a string userId and product 31
		// as a long objectId.
		click(activity.findViewById(R.id.box_consult));
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("9", chat.getStringExtra("userId"));
		assertEquals(31L, chat.getLongExtra("objectId", 0));
		// While logged out, both add-comment and collect start LoginActivity instead of doing
		// their action.
		for (int id : new int[] { R.id.box_addcomment, R.id.box_collect }) {
			click(activity.findViewById(id));
			assertEquals(LoginActivity.class.getName(), next(activity));
		}
	}

	@Test
	public void aFailedCommentIsTold() throws Exception {
		StandInServer.login(7, "tk");
		DetailsIndex activity = open();
		click(activity.findViewById(R.id.box_addcomment));
		((EditText) dialog().findViewById(R.id.edt_comment)).setText("好看");
		// A status 3 reply's message is shown as a tip in place of the 发表成功 toast.
		server.reply("/v2_0/dynamic/comment/add", "{\"status\":3,\"message\":\"评论太频繁\"}");
		click(dialog().findViewById(R.id.btn_send));
		assertEquals("评论太频繁", tip());
	}
}
