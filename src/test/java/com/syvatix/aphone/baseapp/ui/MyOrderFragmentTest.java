/*
 * Checks the buyer's order overview. It covers the count badges over each order box, the
 * pending-orders list with its per-status action button, and the boxes that open the order lists.
 * It also covers receipt: the confirmation, the comment offer and a server refusal. open() runs
 * before each test, queueing the counts and a two-order list before building the activity, so both
 * replies are in place when it loads.
 */
package com.syvatix.aphone.baseapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.buyer.OrderDetails;
import com.syvatix.aphone.baseapp.activity.buyer.OrderList;
import com.syvatix.aphone.baseapp.activity.buyer.Order_Comment;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart_GoPay;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyOrderFragmentTest {
	@Rule
	public StandInServer server = new StandInServer();

	private MyOrderActivity activity;
	private ListView pending;

	@Before
	public void open() throws Exception {
		StandInServer.login(7, "tk");
		// A count of zero is expected to leave its badge hidden; any other count is shown as its
		// number.
		server.ok("/v2_0/product/buyer", "{\"waitPay\":2,\"waitDelivery\":0,\"waitReceiving\":1,\"waitComment\":3,\"waitReturn\":0,\"waitRefund\":4}");
		// Order 31 with status 0 gets the pay action, and order 32 with status 2 gets confirm
		// receipt.
		server.ok("/v2_0/order/buyer/list", "[{\"id\":31,\"status\":0,\"productList\":[{\"name\":\"手织毛衣\"}]},"
				+ "{\"id\":32,\"status\":2,\"productList\":[{\"name\":\"编织手套\"}]}]");
		activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		StandInServer.idle();
		pending = activity.findViewById(R.id.order_index_lstpending);
	}

	/**
	 * The badge is the second child of the parent holding the box's image; a hidden badge reads as
	 * "", so waitDelivery 0 gives "" and waitPay 2 gives "2".
	 */
	private static String badge(View box, int img) {
		View badge = ((ViewGroup) box.findViewById(img).getParent()).getChildAt(1);
		return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
	}

	private View row(int position) {
		// Position 0 of the list is the pending box above the rows.
		return pending.getAdapter().getView(position + 1, null, pending);
	}

	private Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsTheCountsAndPendingOrdersAndEachBoxOpensItsList() throws Exception {
		// The pending list is loaded with orderKind 0.
		assertEquals("0", server.requests("/v2_0/order/buyer/list").get(0).get("orderKind"));
		View page = activity.findViewById(R.id.my_order_activity_boxcontent);
		assertEquals("2", badge(page, R.id.order_index_imgpay));
		assertEquals("", badge(page, R.id.order_index_imgdelivery));
		assertEquals("1", badge(page, R.id.order_index_imgreceiving));
		assertEquals("3", badge(page, R.id.order_index_imgcomment));
		assertEquals("", badge(page, R.id.order_index_imgreturn));
		assertEquals("4", badge(page, R.id.order_index_imgrefund));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_return).getVisibility());

		assertEquals("手织毛衣", ((TextView) row(0).findViewById(R.id.order_indexitem_txtname)).getText().toString());
		assertEquals("去 付 款", ((TextView) row(0).findViewById(R.id.order_indexitem_btnoperate)).getText().toString());
		assertEquals("确认收货", ((TextView) row(1).findViewById(R.id.order_indexitem_btnoperate)).getText().toString());

		// The array order is the orderKind each box passes on: pending is 0, pay 1, and so on up
		// to history at 7.
		int[] boxes = { R.id.order_index_boxpending, R.id.order_index_boxpay, R.id.order_index_boxdelivery,
				R.id.order_index_boxreceiving, R.id.order_index_boxcomment, R.id.order_index_boxrefund,
				R.id.order_index_boxreturn, R.id.order_index_boxhistory };
		for (int kind = 0; kind < boxes.length; kind++) {
			activity.findViewById(boxes[kind]).performClick();
			Intent list = next();
			assertEquals(OrderList.class.getName(), list.getComponent().getClassName());
			assertEquals(kind, list.getIntExtra("orderKind", -1));
		}

		// Adapter position 2 is row(1), order 32, because position 0 is the pending box.
		pending.performItemClick(row(1), 2, pending.getAdapter().getItemId(2));
		Intent details = next();
		assertEquals(OrderDetails.class.getName(), details.getComponent().getClassName());
		assertEquals(32L, details.getLongExtra("orderId", -1));

		// Paying order 31 passes its id as a string in productOrderIds.
		row(0).findViewById(R.id.order_indexitem_btnoperate).performClick();
		Intent pay = next();
		assertEquals(ShoppingCart_GoPay.class.getName(), pay.getComponent().getClassName());
		assertEquals("31", pay.getStringExtra("productOrderIds"));
	}

	@Test
	public void confirmingReceiptAsksFirstThenOffersTheComment() throws Exception {
		server.ok("/v2_0/order/receipt", "{}");
		// The first click only asks; nothing is sent until the positive button is pressed.
		row(1).findViewById(R.id.order_indexitem_btnoperate).performClick();
		assertEquals(0, server.requests("/v2_0/order/receipt").size());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StandInServer.idle();
		assertEquals("32", server.requests("/v2_0/order/receipt").get(0).get("productOrderId"));

		// After a successful receipt, a second dialog offers the comment; accepting it opens the
		// comment screen for order 32.
		AlertDialog comment = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.comment_tips), shadowOf(comment).getMessage().toString());
		comment.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StandInServer.idle();
		Intent intent = next();
		assertEquals(Order_Comment.class.getName(), intent.getComponent().getClassName());
		assertEquals(32L, intent.getLongExtra("productOrderId", -1));
	}

	@Test
	public void aReceiptTheServerRefusesIsToldAndOffersNoComment() throws Exception {
		// A non-zero status with a message: the message is shown in an alert, and dismissing it
		// starts no activity.
		server.reply("/v2_0/order/receipt", "{\"status\":4,\"message\":\"订单状态已改变\"}");
		row(1).findViewById(R.id.order_indexitem_btnoperate).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StandInServer.idle();
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("订单状态已改变", shadowOf(tip).getMessage().toString());
		tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StandInServer.idle();
		assertNull(next());
	}
}
