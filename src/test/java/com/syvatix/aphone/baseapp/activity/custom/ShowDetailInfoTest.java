/*
 * Covers the showcase detail page. open serves a showcase with a long story, two story pictures
 * and five comments. The tests walk the story fold, the picture viewer, the full comment list,
 * adding, answering and deleting comments, sharing, chat, and the guest path that sends each
 * action to login. comments(count) makes comment 2 the only one by user 7, which lets the delete
 * step find the user's own row.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.next;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.nextName;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShowDetailInfoTest {
	@Rule
	public StandInServer server = new StandInServer();

	/** Comments 1..count; comment 2 is the logged-in user's (7), the others are user 8's. */
	static String comments(int count) {
		// Ids run m1 up to m plus count, with content 评论 plus the index. The creator is 7 only
		// when the index is 2.
		return "{\"commentList\":" + items(1, count, i -> "{\"id\":\"m" + i + "\",\"creatorId\":" + (i == 2 ? 7 : 8)
				+ ",\"creatorRealName\":\"" + (i == 2 ? "我" : "阿梅") + "\",\"creatorUpyunPhotoUrl\":\"\",\"content\":\"评论" + i
				+ "\",\"createTime\":\"1小时前\"}") + "}";
	}

	/** A story too long to show whole at first. */
	private static final String STORY = "女儿画的小熊" + new String(new char[120]).replace('\0', '织');

	private ShowDetailInfo open(Intent intent) throws Exception {
		// A commentCount of 7 is shown as "(7条)" even though only five comments are served.
		server.ok("/v2_0/custom/order/show/detailinfo", "{\"id\":\"c1\",\"userId\":31,\"realName\":\"织女工作室\",\"subject\":\"小熊毛衣\","
				+ "\"story\":\"" + STORY + "\",\"commentCount\":7,\"createTime\":\"3天前\",\"pictureList\":" + PICTURES
				+ ",\"storyImgList\":[{\"imgUrl\":\"http://img/s1.jpg\"},{\"imgUrl\":\"http://img/s2.jpg\"}]}");
		server.ok("/v2_0/custom/order/comment/list", comments(5));
		return start(ShowDetailInfo.class, intent.putExtra("customOrderId", "c1"));
	}

	/**
	 * Rows of the list held inside the pull-down view.
	 */
	private static List<View> comments(ShowDetailInfo activity) {
		return rows(((PullDownView) activity.findViewById(R.id.details_listview)).getListView());
	}

	/**
	 * Fills the comment box of the latest dialog and presses send.
	 */
	private static void send(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edt_comment)).setText(text);
		dialog.findViewById(R.id.btn_send).performClick();
		StandInServer.idle();
	}

	@Test
	public void showsTheShowcaseWithItsFirstCommentsAndOpensTheRest() throws Exception {
		ShowDetailInfo activity = open(new Intent());
		List<String> shown = texts(activity.findViewById(R.id.abScrollView));
		// The story is shown folded to its first 110 of 126 characters: 6 lead characters plus 120
		// repeats.
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("织女工作室", "小熊毛衣", STORY.substring(0, 110), "(7条)")));
		// The arrow unfolds the whole story. Two story pictures leave the third slot hidden.
		activity.findViewById(R.id.box_arrow).performClick();
		assertEquals(STORY, ((TextView) activity.findViewById(R.id.txt_story)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.img_story3).getVisibility());
		assertEquals(5, comments(activity).size());
		assertTrue(texts(comments(activity).get(0)).contains("评论1"));

		// Pressing the second picture opens the viewer at index 1 of the three pictures.
		activity.findViewById(R.id.img_showimg2).performClick();
		ViewPager pictures = (ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.guidePages2);
		assertEquals(1, pictures.getCurrentItem());
		assertEquals(3, pictures.getAdapter().getCount());

		activity.findViewById(R.id.box_morecomment).performClick();
		Intent more = next(activity);
		assertEquals(CustomCommentList.class.getName(), more.getComponent().getClassName());
		// The full list fetches again, so its request is index 1. Its header uses full-width
		// brackets.
		server.ok("/v2_0/custom/order/comment/list", comments(7));
		CustomCommentList all = start(CustomCommentList.class, more);
		assertEquals("c1", server.requests("/v2_0/custom/order/comment/list").get(1).get("customOrderId"));
		assertEquals("（7条）", ((TextView) all.findViewById(R.id.txt_comments)).getText().toString());
	}

	@Test
	public void aCommentIsAddedAnsweredAndDeleted() throws Exception {
		StandInServer.login(7, "tk");
		ShowDetailInfo activity = open(new Intent());
		server.ok("/v2_0/custom/order/comment/add", "{\"id\":\"m9\",\"createTime\":\"刚刚\"}");
		activity.findViewById(R.id.box_addcomment).performClick();
		// An empty send makes no request.
		send("");
		assertTrue(server.requests("/v2_0/custom/order/comment/add").isEmpty());
		send("真可爱");
		Map<String, String> sent = server.requests("/v2_0/custom/order/comment/add").get(0);
		assertEquals("真可爱", sent.get("content"));
		// A fresh comment names no comment to answer.
		assertNull(sent.get("replyCommentId"));
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		// The new comment tops the list, and the list still shows five rows.
		assertTrue(texts(comments(activity).get(0)).contains("真可爱"));
		assertEquals(5, comments(activity).size());

		// The rows are now m9, m1, m2, m3, m4. Row 1 is m1, by user 8, so the dialog becomes a
		// reply and its hint names that author.
		comments(activity).get(1).performClick();
		assertEquals("@阿梅", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_comment)).getHint().toString());
		send("谢谢");
		sent = server.requests("/v2_0/custom/order/comment/add").get(1);
		// The reply carries m1 and its author 8, and shows first with a 回复@ prefix.
		assertEquals("m1", sent.get("replyCommentId"));
		assertEquals("8", sent.get("replyUserId"));
		assertTrue(texts(comments(activity).get(0)).contains("回复@阿梅:谢谢"));

		server.ok("/v2_0/custom/order/comment/remove", "{}");
		// After the reply the rows are the reply, m9, m1, m2 and m3. Row 3 is therefore m2, which
		// opens the delete popup rather than a reply box.
		comments(activity).get(3).performClick(); // the user's own comment
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_delect).performClick();
		StandInServer.idle();
		// Deleting sends m2 and drops a row, leaving four.
		assertEquals("m2", server.requests("/v2_0/custom/order/comment/remove").get(0).get("commentId"));
		assertEquals("删除评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals(4, comments(activity).size());
		assertFalse(texts(activity.findViewById(R.id.details_listview)).contains("评论2"));
	}

	@Test
	public void opensFromAnOrderWithTheCommentBoxAndSharesAndChats() throws Exception {
		StandInServer.login(7, "tk");
		// Opened from an order, the page shows the comment box at once; it is dismissed before the
		// share step.
		ShowDetailInfo activity = open(new Intent().putExtra("fromOrder", true));
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edt_comment).isShown());
		ShadowDialog.getLatestDialog().dismiss();

		server.ok("/v2_0/custom/order/share", "{\"customTopic\":\"小熊毛衣\",\"shareUrl\":\"http://yzd/s/c1\"}");
		activity.findViewById(R.id.btn_share).performClick();
		StandInServer.idle();
		Dialog platforms = ShadowDialog.getLatestDialog();
		// Choosing a platform closes the panel, and the toast names the platform.
		platforms.findViewById(R.id.wxhy).performClick();
		assertFalse(platforms.isShowing());
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("WEIXIN"));

		// The chat goes to the showcase owner, user 31.
		activity.findViewById(R.id.order_details_boxim).performClick();
		Intent chat = next(activity);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("31", chat.getStringExtra("userId"));
	}

	@Test
	public void aGuestIsAskedToLogInAndARefusedShowcaseIsTold() throws Exception {
		// No one is logged in here, and the refused showcase's message is shown.
		server.reply("/v2_0/custom/order/show/detailinfo", "{\"status\":6,\"message\":\"展览已关闭\",\"data\":{}}");
		server.ok("/v2_0/custom/order/comment/list", comments(1));
		ShowDetailInfo activity = start(ShowDetailInfo.class, new Intent().putExtra("customOrderId", "c1"));
		assertEquals("展览已关闭", tip());
		// Commenting, sharing and chatting each open LoginActivity.
		for (int id : new int[] { R.id.box_addcomment, R.id.btn_share, R.id.order_details_boxim }) {
			activity.findViewById(id).performClick();
			assertEquals(LoginActivity.class.getName(), nextName(activity));
		}
	}
}
