package com.syvatix.aphone.baseapp.activity.buyer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart_GoPay;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
	@Rule
	public StandInServer server = new StandInServer();

	private OrderList activity;
	private ListView list;

	/**
	 * Builds one order's JSON with seller 5, freight 8 and one product line; only id, status and
	 * product name vary, and the tests tell rows apart by those.
	 */
	static String order(long id, int status, String name) {
		return "{\"id\":" + id + ",\"status\":" + status + ",\"sellerId\":5,\"sellerRealName\":\"王阿姨\",\"deliveryMode\":1,"
				+ "\"freightAmount\":8,\"orderProductCount\":2,\"totalAmount\":46,\"paymentTime\":\"2014-05-01 10:00\","
				+ "\"deliveryTime\":\"2014-05-02 10:00\",\"productList\":[{\"name\":\"" + name + "\",\"quantity\":2,\"unitName\":\"件\",\"amount\":38}]}";
	}

	private void open(int kind, String... orders) throws Exception {
		StandInServer.login(7, "tk");
		server.ok("/v2_0/order/buyer/list", "[" + String.join(",", orders) + "]");
		activity = Robolectric.buildActivity(OrderList.class, new Intent().putExtra("orderKind", kind)).setup().get();
		StandInServer.idle();
		list = ((PullDownView) activity.findViewById(R.id.order_list_pdvorder)).getListView();
	}

	/**
	 * The adapter counts one item beyond the orders, the footer, so 10 orders give a count of 11
	 * and rows() returns 10.
	 */
	private int rows() {
		return list.getAdapter().getCount() - 1;
	}

	/**
	 * Each call asks the adapter for a new view of the position, so it reflects the current data
	 * even for rows not laid out on screen.
	 */
	private String text(int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the control on a freshly built view of the row, then idles so any request the click
	 * starts finishes.
	 */
	private void click(int position, int id) {
		list.getAdapter().getView(position, null, list).findViewById(id).performClick();
		StandInServer.idle();
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StandInServer.idle();
	}

	private static String tip() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void listsTheKindsOrdersPageByPageAndOpensOneOrItsSeller() throws Exception {
		// Ten orders with ids 40 to 49 fill the first page, and kind 3 gives the title asserted
		// below.
		String[] page = new String[10];
		for (int i = 0; i < page.length; i++) {
			page[i] = order(40 + i, 2, "毛衣" + i);
		}
		open(3, page);
		assertEquals("待收货订单", ((TextView) activity.findViewById(R.id.order_list_txttitle)).getText().toString());
		assertEquals(10, rows());
		assertEquals("王阿姨", text(0, R.id.order_listitem_txttradername));
		assertEquals("毛衣1", text(1, R.id.order_listitem_txtproductname));
		// The row text joins a label with the delivery time, and the freight of 8 is shown as 8.0.
		assertEquals("发货时间：2014-05-02 10:00", text(1, R.id.order_listitem_txtordertime));
		assertEquals("快递(快递费:8.0元)", text(1, R.id.order_listitem_txtdelivery));

		server.ok("/v2_0/order/buyer/list", "[" + order(60, 2, "围巾") + "]");
		// The footer sits at position 10, just past the ten orders; its first child is what loads
		// the next page.
		View footer = ((ViewGroup) list.getAdapter().getView(10, null, list)).getChildAt(0);
		footer.performClick();
		StandInServer.idle();
		// The second list request sends checkId 49, the id of the last order already shown. The
		// one returned order is appended as row 10, and the footer then hides.
		assertEquals("49", server.requests("/v2_0/order/buyer/list").get(1).get("checkId"));
		assertEquals(11, rows());
		assertEquals("围巾", text(10, R.id.order_listitem_txtproductname));
		assertEquals(View.GONE, footer.getVisibility());

		click(0, R.id.order_listitem_boxim);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("5", chat.getStringExtra("userId"));
		// Position 10 is now the appended order, so its details open with id 60.
		list.performItemClick(null, 10, 0);
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderDetails.class.getName(), details.getComponent().getClassName());
		assertEquals(60L, details.getLongExtra("orderId", -1));
	}

	@Test
	public void aRefundTakesItsReasonAndLeavesTheListWhileAReminderStays() throws Exception {
		// Kind 2 with two orders of status 1; the left button on row 0 asks for a refund through a
		// reason dialog.
		open(2, order(41, 1, "毛衣"), order(42, 1, "手套"));
		server.ok("/v2_0/order/refund/apply", "{}");
		click(0, R.id.order_listitem_btnleft);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("请填写退款原因", ((TextView) dialog.findViewById(R.id.pop_order_applyreason_txttitle)).getText().toString());
		((EditText) dialog.findViewById(R.id.pop_order_applyreason_edtreason)).setText(" 不想要了 ");
		dialog.findViewById(R.id.pop_order_applyreason_btnsubmit).performClick();
		StandInServer.idle();
		assertEquals("41", server.requests("/v2_0/order/refund/apply").get(0).get("productOrderId"));
		// The reason arrives trimmed of its surrounding spaces, and the refunded order 41 leaves
		// the list, leaving only order 42.
		assertEquals("不想要了", server.requests("/v2_0/order/refund/apply").get(0).get("reason"));
		assertEquals("申请退款操作成功", tip());
		assertEquals(1, rows());
		assertEquals("手套", text(0, R.id.order_listitem_txtproductname));

		server.ok("/v2_0/order/remind/delivery", "{}");
		// A reminder succeeds with a tip but keeps the order, so one row remains.
		click(0, R.id.order_listitem_btnremind);
		assertEquals("42", server.requests("/v2_0/order/remind/delivery").get(0).get("productOrderId"));
		assertEquals("提醒卖家发货成功", tip());
		assertEquals(1, rows());
	}

	@Test
	public void aCancelIsAskedFirstAndOneTheServerRefusesKeepsTheOrderToPay() throws Exception {
		// Kind 1 with two orders of status 0; the left button on row 1 cancels order 44.
		open(1, order(43, 0, "毛衣"), order(44, 0, "手套"));
		// A non-zero status is a refusal: its message is shown as the tip and both orders stay.
		server.reply("/v2_0/order/cancel", "{\"status\":2,\"message\":\"订单已付款，不能取消\"}");
		click(1, R.id.order_listitem_btnleft);
		assertEquals(0, server.requests("/v2_0/order/cancel").size());
		confirm();
		assertEquals("44", server.requests("/v2_0/order/cancel").get(0).get("productOrderId"));
		assertEquals("订单已付款，不能取消", tip());
		assertEquals(2, rows());

		click(1, R.id.order_listitem_btnright);
		IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ShoppingCart_GoPay.class.getName(), pay.intent.getComponent().getClassName());
		assertEquals("44", pay.intent.getStringExtra("productOrderIds"));
		// A RESULT_OK from the pay screen removes the paid order 44 from the list, leaving order
		// 43 alone.
		shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, null);
		assertEquals(1, rows());
		assertEquals("毛衣", text(0, R.id.order_listitem_txtproductname));
	}

	@Test
	public void aReceiptGoesOnToTheCommentAndACommentedOrderLeavesTheList() throws Exception {
		// Order 45 has status 2 and order 46 status 3, so their right buttons differ: receipt for
		// the first, comment for the second.
		open(0, order(45, 2, "毛衣"), order(46, 3, "手套"));
		server.ok("/v2_0/order/receipt", "{}");
		click(0, R.id.order_listitem_btnright);
		confirm();
		assertEquals("45", server.requests("/v2_0/order/receipt").get(0).get("productOrderId"));
		// The second confirm accepts the follow-up offer to comment, which starts the comment
		// screen for a result. Even a cancelled comment leaves the received order out of the list.
		confirm();
		IntentForResult comment = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Order_Comment.class.getName(), comment.intent.getComponent().getClassName());
		assertEquals(45L, comment.intent.getLongExtra("productOrderId", -1));
		shadowOf(activity).receiveResult(comment.intent, Activity.RESULT_CANCELED, null);
		assertEquals("收货成功", tip());
		assertEquals(1, rows());

		assertEquals("去评价", text(0, R.id.order_listitem_btnright));
		click(0, R.id.order_listitem_btnright);
		comment = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(46L, comment.intent.getLongExtra("productOrderId", -1));
		shadowOf(activity).receiveResult(comment.intent, Activity.RESULT_OK, null);
		// A successful comment removes the last order, and the empty-list panel becomes visible.
		assertEquals(0, rows());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.order_list_boxempty).getVisibility());
	}
}
