/*
 * Robolectric tests for OrderList, the screen that lists the user's custom orders of one kind.
 * Each order state shows its own buttons and opens its own screen. ordersInEachState returns one
 * order per entry of STATES, in that order. row uses that order to find an order's row by its
 * status, and controls reads the visible button texts of a row. The tests check the labels per
 * status, the intents started by rows and buttons, and the requests for revoke, cancel, receipt,
 * show and paging. They also check when the list is reloaded.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.next;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
	@Rule
	public StandInServer server = new StandInServer();

	/** One order in each state, o0 (status 0), o1 (1), ..., with the given show status. */
	private static final int[] STATES = { 0, 1, 2, 3, 4, 6, 7, 10, 99 };

	private static String ordersInEachState() {
		// Entry i gets status STATES[i] and id "o" plus that status. Only status 7 gets showStatus
		// 2, which marks it as on show.
		return "{\"orderList\":" + items(0, STATES.length, i -> "{\"id\":\"o" + STATES[i] + "\",\"status\":" + STATES[i]
				+ ",\"showStatus\":" + (STATES[i] == 7 ? 2 : 1) + ",\"subject\":\"作品\",\"totalAmount\":99,\"pictureList\":"
				+ PICTURES + "}") + "}";
	}

	private OrderList open(int kind) throws Exception {
		// The orderKind extra is sent as listType, so kind 3 asks for listType "3".
		server.ok("/v2_0/custom/mine/list", ordersInEachState());
		return start(OrderList.class, new Intent().putExtra("orderKind", kind));
	}

	/**
	 * Only statuses in STATES have a row. Any other value, such as 5, fails with an
	 * AssertionError.
	 */
	private static View row(OrderList activity, int status) {
		ListView list = ((PullDownView) activity.findViewById(R.id.col_pdvorder)).getListView();
		for (int i = 0; i < STATES.length; i++) {
			if (STATES[i] == status) {
				return rows(list).get(i);
			}
		}
		throw new AssertionError(status);
	}

	private static List<String> controls(View row) {
		List<String> shown = new ArrayList<String>();
		// The texts are collected in the fixed order left, change, right, txtright, so each
		// expected list below follows that order.
		for (int id : new int[] { R.id.col_item_btnleft, R.id.col_item_btnchange, R.id.col_item_btnright, R.id.col_item_txtright }) {
			TextView control = (TextView) row.findViewById(id);
			if (control.getVisibility() == View.VISIBLE) {
				shown.add(control.getText().toString());
			}
		}
		return shown;
	}

	@Test
	public void listsTheOrdersOfAKindWithTheOperationsOfEachState() throws Exception {
		OrderList activity = open(3);
		assertEquals("待付款订单", ((TextView) activity.findViewById(R.id.col_txttitle)).getText().toString());
		assertEquals("3", server.requests("/v2_0/custom/mine/list").get(0).get("listType"));
		// Status 0 can be revoked or submitted, and status 1 is revocable while in design. Status
		// 3 can be cancelled, changed or paid.
		assertEquals("[撤销定制, 提交定制]", controls(row(activity, 0)).toString());
		assertEquals("[撤销定制, 努力设计中...]", controls(row(activity, 1)).toString());
		assertEquals("[取消定制, 选择模版]", controls(row(activity, 2)).toString());
		assertEquals("[取消定制, 修改订单, 去付款]", controls(row(activity, 3)).toString());
		assertEquals("[努力生产中...]", controls(row(activity, 4)).toString());
		assertEquals("[去展览, 确认收货]", controls(row(activity, 6)).toString());
		assertEquals("[取消展览]", controls(row(activity, 7)).toString());
		assertEquals("[已取消订单]", controls(row(activity, 10)).toString());
		assertEquals("[付款处理中]", controls(row(activity, 99)).toString());
		// The amount 99 is shown as "99.00", and the amount box is hidden for a status 1 order.
		assertTrue(texts(row(activity, 3)).contains("99.00"));
		assertEquals(View.GONE, row(activity, 1).findViewById(R.id.col_item_boxamount).getVisibility());
	}

	@Test
	public void eachOperationOpensItsScreen() throws Exception {
		OrderList activity = open(0);
		assertEquals("我的全部定制", ((TextView) activity.findViewById(R.id.col_txttitle)).getText().toString());
		// For status 0, both the right button and the row itself open IWantWeaving for a result.
		row(activity, 0).findViewById(R.id.col_item_btnright).performClick();
		assertEquals("o0", forResult(activity, IWantWeaving.class).getStringExtra("customOrderId"));
		row(activity, 0).performClick();
		assertEquals("o0", forResult(activity, IWantWeaving.class).getStringExtra("customOrderId"));
		row(activity, 1).performClick();
		Intent look = next(activity);
		assertEquals(IWantWeaving.class.getName(), look.getComponent().getClassName());
		// A status 1 row opens IWantWeaving as a plain start with showButton set to false.
		assertFalse(look.getBooleanExtra("showButton", true));
		row(activity, 2).findViewById(R.id.col_item_btnright).performClick();
		assertEquals("o2", forResult(activity, OrderConfirm.class).getStringExtra("customOrderId"));
		row(activity, 2).performClick();
		assertEquals("o2", forResult(activity, OrderConfirm.class).getStringExtra("customOrderId"));
		row(activity, 3).findViewById(R.id.col_item_btnchange).performClick();
		assertTrue(forResult(activity, OrderConfirm.class).getBooleanExtra("isChange", false));
		row(activity, 3).findViewById(R.id.col_item_btnright).performClick();
		assertEquals("o3", forResult(activity, OrderPay.class).getStringExtra("customOrderId"));
		row(activity, 3).performClick();
		assertEquals("o3", forResult(activity, OrderDetails.class).getStringExtra("customOrderId"));
		// Earlier starts are cleared, so the null check only sees what the status 10 row click
		// started.
		shadowOf(activity).clearNextStartedActivities();
		row(activity, 10).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void revokingAndCancellingAskFirstThenReload() throws Exception {
		OrderList activity = open(0);
		server.ok("/v2_0/custom/order/revoke", "{}");
		row(activity, 1).findViewById(R.id.col_item_btnleft).performClick();
		// Revoke sends nothing until the confirmation is accepted.
		assertTrue(server.requests("/v2_0/custom/order/revoke").isEmpty());
		confirm();
		assertEquals("o1", server.requests("/v2_0/custom/order/revoke").get(0).get("customOrderId"));
		assertEquals("撤销订单操作成功", tip());
		// A successful revoke reloads the list, so two list requests are recorded.
		assertEquals(2, server.requests("/v2_0/custom/mine/list").size());

		server.reply("/v2_0/custom/order/cancel", "{\"status\":2,\"message\":\"订单已在生产\",\"data\":{}}");
		row(activity, 3).findViewById(R.id.col_item_btnleft).performClick();
		confirm();
		assertEquals("o3", server.requests("/v2_0/custom/order/cancel").get(0).get("customOrderId"));
		// A refused cancel shows the server's message and does not reload, so the count stays at
		// two.
		assertEquals("订单已在生产", tip());
		assertEquals(2, server.requests("/v2_0/custom/mine/list").size());
	}

	@Test
	public void receivingOffersTheStoryAndShowingToggles() throws Exception {
		// Kind 5 is requested here, yet the rows still come from the same state fixture.
		OrderList activity = open(5);
		server.ok("/v2_0/custom/order/receipt", "{}");
		row(activity, 6).findViewById(R.id.col_item_btnright).performClick();
		confirm();
		assertEquals("o6", server.requests("/v2_0/custom/order/receipt").get(0).get("customOrderId"));
		assertEquals("分享我的作品故事?", tip());
		confirm();
		assertEquals("o6", forResult(activity, OrderStory.class).getStringExtra("customOrderId"));

		server.ok("/v2_0/custom/order/show/cancel", "{}");
		server.ok("/v2_0/custom/order/show/add", "{}");
		row(activity, 7).findViewById(R.id.col_item_btnleft).performClick();
		StandInServer.idle();
		assertEquals("o7", server.requests("/v2_0/custom/order/show/cancel").get(0).get("customOrderId"));
		assertEquals("取消展览成功", ShadowToast.getTextOfLatestToast());
		// After a successful show cancel, the same row's left button reads 去展览. A second click
		// then sends show/add for o7.
		assertEquals("去展览", ((TextView) row(activity, 7).findViewById(R.id.col_item_btnleft)).getText().toString());
		row(activity, 7).findViewById(R.id.col_item_btnleft).performClick();
		StandInServer.idle();
		assertEquals("o7", server.requests("/v2_0/custom/order/show/add").get(0).get("customOrderId"));
		assertEquals("展览成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadsMoreAtTheEnd() throws Exception {
		// Twelve orders come back, and ten rows are expected on the first page.
		server.ok("/v2_0/custom/mine/list", MineShowListTest.orders(1, 12, 4));
		OrderList activity = start(OrderList.class, new Intent().putExtra("orderKind", 4));
		PullDownView pull = (PullDownView) activity.findViewById(R.id.col_pdvorder);
		assertEquals(10, rows(pull.getListView()).size());
		server.ok("/v2_0/custom/mine/list", MineShowListTest.orders(13, 3, 4));
		more(pull);
		// The second request asks for page 2 and keeps listType 4. After its three orders, twelve
		// rows are expected.
		assertEquals("2", server.requests("/v2_0/custom/mine/list").get(1).get("page"));
		assertEquals("4", server.requests("/v2_0/custom/mine/list").get(1).get("listType"));
		assertEquals(12, rows(pull.getListView()).size());
	}
}
