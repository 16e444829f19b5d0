/*
 * Drives the social notice list, opened with noticeType 3 for the logged-in user 7, and checks
 * paging, the notice badges, what each notice opens, the friend request answers and clearing. open
 * logs in, answers the seller check, queues the first page before create and the next page before
 * start, then settles. NOTICES holds one friend request, one product notice and one follow, while
 * notices builds plain type-1 pages. Tests assert on recorded requests, toasts, tips, dialog texts
 * and the next started activity.
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import static com.syvatix.aphone.baseapp.ScreenDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.circlefriend.Circle_Select_Common;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** The social notices (type 3) of the user 7. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {
	@Rule
	public StandInServer server = new StandInServer();

	private static final String LIST = "/v2_0/notice/list";

	/** 小李's friend request (invite 55), 小王's product (31) and 小王's (5) follow. */
	private static final String NOTICES = "{\"status\":0,\"data\":[{\"id\":101,\"type\":30,\"objectId\":\"55\",\"content\":\"小李请求加你为好友\"},"
			+ "{\"id\":102,\"type\":46,\"objectId\":\"31\",\"content\":\"小王推荐了商品\"},"
			+ "{\"id\":103,\"type\":31,\"objectId\":\"0\",\"userId\":5,\"content\":\"小王关注了你\"}]}";

	/**
	 * Builds a status-0 page of count type-1 notices with ids from..from+count-1; notices(1, 0) is
	 * an empty page that ends loading.
	 */
	private static String notices(int from, int count) {
		StringBuilder b = new StringBuilder("{\"status\":0,\"data\":[");
		for (int i = from; i < from + count; i++) {
			b.append(i > from ? "," : "").append("{\"id\":" + i + ",\"type\":1,\"objectId\":\"5\",\"content\":\"消息" + i + "\"}");
		}
		return b.append("]}").toString();
	}

	/** Opens the list with the first page, then the next page as the later reply. */
	private NoticeList open(String firstPage, String nextPage) throws Exception {
		StandInServer.login(7, "tk");
		server.ok("/v2_0/seller/check", "{\"isSeller\":false}");
		server.reply(LIST, firstPage);
		// The first page is queued before create and the next one after it, so the request made on
		// create takes the first page.
		ActivityController<NoticeList> controller = Robolectric.buildActivity(NoticeList.class, new Intent().putExtra("noticeType", 3)).create();
		server.reply(LIST, nextPage);
		controller.start().resume().visible();
		settle();
		return controller.get();
	}

	private static ListView list(NoticeList activity) {
		return ((PullDownView) activity.findViewById(R.id.notice_list_pdvnotice)).getListView();
	}

	@Test
	public void listsTheNoticesAndRefreshesAndLoadsMore() throws Exception {
		NoticeList activity = open(notices(1, 20), notices(21, 2));
		ListView list = list(activity);
		toEnd(list);
		// 20 from the first page plus 2 loaded at the end; one adapter row is no notice, hence the
		// minus 1.
		assertEquals(22, list.getAdapter().getCount() - 1);
		List<Map<String, String>> asked = server.requests(LIST);
		// The first request sends checkId -1 and the next one 20, the id of the last notice of the
		// first page (ids 1 to 20).
		assertEquals("-1", asked.get(0).get("checkId"));
		assertEquals("20", asked.get(1).get("checkId"));

		server.reply(LIST, NOTICES);
		while (list.canScrollVertically(-1)) {
			list.scrollListBy(-list.getHeight());
		}
		pull(activity.findViewById(R.id.notice_list_pdvnotice));
		// A pull from the top starts over with checkId -1 and replaces the rows, so 消息1 is gone.
		assertEquals("-1", server.requests(LIST).get(2).get("checkId"));
		List<String> shown = texts(list);
		assertTrue(shown.toString(), shown.contains("小李请求加你为好友") && !shown.contains("消息1"));
	}

	@Test
	public void readNoticesTakeTheNoticeBadgesAway() throws Exception {
		StandInServer.login(7, "tk");
		// After setNoun(2) the main screen is expected to show two visible badges, and none once a
		// notice list has been opened.
		com.syvatix.aphone.baseapp.common.entity.UserInfo.setNoun(2);
		com.syvatix.aphone.baseapp.activity.MainActivity main = Robolectric
				.buildActivity(com.syvatix.aphone.baseapp.activity.MainActivity.class).setup().get();
		settle();
		assertEquals(2, shownBadges(main.getWindow().getDecorView()));
		open(notices(1, 2), notices(1, 0));
		assertEquals(0, shownBadges(main.getWindow().getDecorView()));
	}

	/**
	 * Counts visible BadgeViews by walking the view tree depth first; a BadgeView counts 1 or 0
	 * without its children being searched, and any other leaf counts 0.
	 */
	private static int shownBadges(android.view.View view) {
		if (view instanceof com.readystatesoftware.viewbadger.BadgeView) {
			return view.getVisibility() == android.view.View.VISIBLE ? 1 : 0;
		}
		int shown = 0;
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				shown += shownBadges(((android.view.ViewGroup) view).getChildAt(i));
			}
		}
		return shown;
	}

	@Test
	public void aNoticeOpensWhatItPointsAt() throws Exception {
		NoticeList activity = open(NOTICES, notices(1, 0));
		ListView list = list(activity);
		// Row 1 is the type-46 notice and opens its objectId 31 as a product; row 2, the type-31
		// notice, opens its userId 5 as a shop rather than its objectId 0.
		list.performItemClick(row(list, 1), 1, 0);
		Intent product = shadowOf(activity).getNextStartedActivity();
		assertEquals(Details_Product.class.getName(), product.getComponent().getClassName());
		assertEquals(31L, product.getLongExtra("productId", 0));
		list.performItemClick(row(list, 2), 2, 0);
		Intent member = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShopDetails.class.getName(), member.getComponent().getClassName());
		assertEquals(5L, member.getLongExtra("peopleId", 0));
	}

	@Test
	public void aFriendRequestIsAgreedToRefusedOrIgnored() throws Exception {
		NoticeList activity = open(NOTICES, notices(1, 0));
		ListView list = list(activity);
		server.ok("/v2_0/circle/friend/invite/info", "{\"status\":0,\"realName\":\"小李\",\"description\":\"我是小李\"}");
		// Clicking the friend request asks for the invite info and shows its description in a
		// dialog.
		list.performItemClick(row(list, 0), 0, 0);
		settle();
		assertTrue(texts(dialog()).contains("我是小李"));
		click(dialog().findViewById(R.id.circlefriend_requst_pop_btnagree));
		// Agreeing first lets the user pick circles; the picked circleIds come back as the result
		// and go with inviteId 55 into the consent request.
		Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Circle_Select_Common.class.getName(), select.getComponent().getClassName());
		server.ok("/v2_0/circle/friend/invite/consent", "{}");
		shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("circleIds", "3,4"));
		settle();
		assertEquals("添加成功", toast());
		Map<String, String> consent = server.requests("/v2_0/circle/friend/invite/consent").get(0);
		assertEquals("55", consent.get("inviteId"));
		assertEquals("3,4", consent.get("circleIds"));

		String[][] answers = { { "refuse", "拒绝成功" }, { "ignore", "忽略成功" } };
		for (String[] answer : answers) {
			server.ok("/v2_0/circle/friend/invite/" + answer[0], "{}");
			list.performItemClick(row(list, 0), 0, 0);
			settle();
			// The button follows the answer's path part, and each answer is sent to its own path
			// with the same inviteId 55.
			click(dialog().findViewById(answer[0].equals("refuse") ? R.id.circlefriend_requst_pop_btnrefuse : R.id.circlefriend_requst_pop_btnignore));
			assertEquals(answer[1], toast());
			assertEquals("55", server.requests("/v2_0/circle/friend/invite/" + answer[0]).get(0).get("inviteId"));
		}

		// A request answered before is only told about.
		server.ok("/v2_0/circle/friend/invite/info", "{\"status\":3}");
		list.performItemClick(row(list, 0), 0, 0);
		settle();
		assertEquals("你已拒绝该邀请", toast());
	}

	@Test
	public void theNoticesAreClearedAfterAQuestion() throws Exception {
		NoticeList activity = open(NOTICES, notices(1, 0));
		server.ok("/v2_0/notice/noticetype/remove", "{}");
		// Clearing asks first; after confirm the remove request carries this list's noticeType 3
		// and the empty text replaces the rows.
		click(activity.findViewById(R.id.notice_list_btnclear));
		confirm();
		assertEquals("3", server.requests("/v2_0/notice/noticetype/remove").get(0).get("noticeType"));
		List<String> shown = texts(activity);
		assertTrue(shown.toString(), shown.contains("暂无社交相关的消息"));
		assertFalse(shown.contains("小王关注了你"));
	}

	@Test
	public void aFailedClearIsTold() throws Exception {
		NoticeList activity = open(NOTICES, notices(1, 0));
		// No reply is set for the remove path here, and the test expects the failure tip with the
		// notices kept.
		click(activity.findViewById(R.id.notice_list_btnclear));
		confirm();
		assertEquals("请求失败!", tip());
		assertTrue(texts(activity).contains("小王关注了你"));
	}
}
