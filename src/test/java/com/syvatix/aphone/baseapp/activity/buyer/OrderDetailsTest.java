/*
 * Opens the order-detail screen for order 31 as user 7, with a server reply whose status field is
 * set per test. It then checks the fields shown, the buttons that status offers and what each
 * button sends or starts. open() writes the detail reply before building the activity, so the
 * first load finds it. next() pops the next started intent and checks its class, and confirm()
 * presses a button on the latest alert dialog and idles so any request it triggers finishes.
 */
package com.syvatix.aphone.baseapp.activity.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.activity.common.LogisticsQuery;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart_GoPay;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
	@Rule
	public StandInServer server = new StandInServer();

	private OrderDetails activity;

	private void open(int status) throws Exception {
		StandInServer.login(7, "tk");
		// Status 2 yields a delivery-time title with the delivery time plus return and receipt
		// buttons, while status 0 yields pay and cancel. The seller id 5 is what the shop and chat
		// links pass on.
		server.ok("/v2_0/order/detailinfo", "{\"id\":31,\"orderNumber\":\"NO31\",\"totalAmount\":46,\"orderProductCount\":2,\"remark\":\"尽快发货\","
				+ "\"status\":" + status + ",\"createTime\":\"2014-05-01\",\"paymentTime\":\"2014-05-02\",\"deliveryTime\":\"2014-05-03\","
				+ "\"receiveTime\":\"\",\"cancelTime\":\"\",\"applyRefundTime\":\"\",\"refundReason\":\"\",\"refundTime\":\"\",\"applyReturnTime\":\"\","
				+ "\"returnReason\":\"\",\"evaluateTime\":\"\",\"sellerId\":5,\"sellerRealName\":\"王阿姨\",\"sellerMobile\":\"13900000000\","
				+ "\"deliveryMode\":1,\"freightAmount\":8,\"logisticsId\":\"L1\",\"logisticsCompany\":\"顺丰\",\"logisticsNumber\":\"SF1\","
				+ "\"contactName\":\"张三\",\"contactMobile\":\"13800000000\",\"contactAddress\":\"北京\",\"productList\":["
				+ "{\"productId\":201,\"name\":\"手织毛衣\",\"quantity\":1,\"unitName\":\"件\",\"amount\":30},"
				+ "{\"productId\":202,\"name\":\"编织手套\",\"quantity\":1,\"unitName\":\"双\",\"amount\":8}]}");
		activity = Robolectric.buildActivity(OrderDetails.class, new Intent().putExtra("orderId", 31L)).setup().get();
		StandInServer.idle();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private Intent next(Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void confirm(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		StandInServer.idle();
	}

	@Test
	public void showsTheOrderAndOpensItsProductsShopSellerAndLogistics() throws Exception {
		open(2);
		// The order id from the intent extra reaches the server as productOrderId.
		assertEquals("31", server.requests("/v2_0/order/detailinfo").get(0).get("productOrderId"));
		assertEquals("王阿姨", text(R.id.order_details_txttradername));
		assertEquals("NO31", text(R.id.order_details_txtorderno));
		assertEquals("发货时间", text(R.id.order_details_txttimetitle));
		assertEquals("2014-05-03", text(R.id.order_details_txtordertime));
		assertEquals("顺丰", text(R.id.order_details_txtfreightcompany));
		assertEquals("申请退货", text(R.id.order_details_btnleft));
		assertEquals("确认收货", text(R.id.order_details_btnright));
		ListView products = activity.findViewById(R.id.order_details_lstitem);
		assertEquals(2, products.getAdapter().getCount());
		// Row 1 is built fresh from the adapter; clicking it and its share icon act on the second
		// product, id 202.
		View row = products.getAdapter().getView(1, null, products);
		assertEquals("编织手套", ((TextView) row.findViewById(R.id.order_details_item_txtproductname)).getText().toString());

		row.performClick();
		assertEquals(202L, next(Details_Product.class).getLongExtra("productId", -1));
		activity.findViewById(R.id.order_details_boxtrader).performClick();
		assertEquals(5L, next(ShopDetails.class).getLongExtra("peopleId", -1));
		activity.findViewById(R.id.order_details_boxim).performClick();
		// The chat screen takes the seller id as a string, unlike the long extras the other
		// screens take.
		assertEquals("5", next(ChatActivity.class).getStringExtra("userId"));
		activity.findViewById(R.id.order_details_boxlogisticsdetails).performClick();
		assertEquals(31L, next(LogisticsQuery.class).getLongExtra("productOrderId", -1));

		// Sharing a product records the platform picked.
		server.ok("/v2_0/dynamic/sociality/order/product/share/add", "{}");
		row.findViewById(R.id.order_details_item_imgshare).performClick();
		// The platform picked in the share dialog is sent as shareSource, here 1, along with the
		// product's id.
		ShadowDialog.getLatestDialog().findViewById(R.id.wxhy).performClick();
		StandInServer.idle();
		assertEquals("202", server.requests("/v2_0/dynamic/sociality/order/product/share/add").get(0).get("productId"));
		assertEquals("1", server.requests("/v2_0/dynamic/sociality/order/product/share/add").get(0).get("shareSource"));
	}

	@Test
	public void aReturnTheServerRefusesStaysAndAReceiptClosesThePageAsChanged() throws Exception {
		open(2);
		// Any non-zero status is a refusal here: its message appears in an alert and the page
		// stays open.
		server.reply("/v2_0/order/return/apply", "{\"status\":3,\"message\":\"已超过退货期限\"}");
		activity.findViewById(R.id.order_details_btnleft).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.pop_order_applyreason_edtreason)).setText("尺码不对");
		// The reason typed into the dialog is what the return request sends.
		dialog.findViewById(R.id.pop_order_applyreason_btnsubmit).performClick();
		StandInServer.idle();
		assertEquals("尺码不对", server.requests("/v2_0/order/return/apply").get(0).get("reason"));
		assertEquals("已超过退货期限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(activity.isFinishing());

		server.ok("/v2_0/order/receipt", "{}");
		activity.findViewById(R.id.order_details_btnright).performClick();
		// The receipt asks first, and only the positive button sends it. The second confirm
		// presses the negative button of the dialog that follows, after which the page closes with
		// RESULT_OK.
		confirm(AlertDialog.BUTTON_POSITIVE);
		assertEquals("31", server.requests("/v2_0/order/receipt").get(0).get("productOrderId"));
		confirm(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void anOrderToPayIsPaidOrCancelledAfterAsking() throws Exception {
		open(0);
		activity.findViewById(R.id.order_details_btnright).performClick();
		// Paying passes the order id as a string extra; the pay screen is started directly from
		// the button.
		assertEquals("31", next(ShoppingCart_GoPay.class).getStringExtra("productOrderIds"));

		server.ok("/v2_0/order/cancel", "{}");
		activity.findViewById(R.id.order_details_btnleft).performClick();
		// Cancelling asks first: no request is sent until the positive button is pressed.
		assertEquals(0, server.requests("/v2_0/order/cancel").size());
		confirm(AlertDialog.BUTTON_POSITIVE);
		assertEquals("31", server.requests("/v2_0/order/cancel").get(0).get("productOrderId"));
		assertEquals("取消订单操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
