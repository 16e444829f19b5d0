/*
 * Robolectric tests for OrderDetails, the screen for one custom order showing its fields,
 * timeline, comments and the actions for its status. open primes the detail and comment replies
 * for a given status, show status and delivery mode, then starts the screen for order o3. The
 * tests click controls and check either the intent that was started, the request that was sent, or
 * the toast and alert text. The comment tests log in first, and so does the first test.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.next;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.texts;
import static org.junit.Assert.*;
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
import com.syvatix.aphone.baseapp.activity.common.LogisticsQuery;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
	@Rule
	public StandInServer server = new StandInServer();

	private OrderDetails open(int status, int showStatus, int deliveryMode) throws Exception {
		// Status, showStatus and deliveryMode vary by test and choose which buttons appear.
		// commentCount 6 drives the comment count label.
		server.ok("/v2_0/custom/order/detailinfo", "{\"sellerId\":31,\"sellerRealName\":\"织女工作室\",\"sellerMobile\":\"13800000000\","
				+ "\"subject\":\"小熊毛衣\",\"status\":" + status + ",\"showStatus\":" + showStatus + ",\"deliveryMode\":" + deliveryMode
				+ ",\"freightAmount\":8,\"totalAmount\":136,\"orderProductCount\":2,\"orderNumber\":\"NO2024\",\"commentCount\":6,"
				+ "\"contactName\":\"张三\",\"contactMobile\":\"13900000000\",\"contactAddress\":\"杭州\",\"logisticsId\":\"L1\","
				+ "\"productOrderId\":55,\"logisticsCompany\":\"顺丰\",\"pictureList\":" + PICTURES + ",\"orderDetailList\":["
				+ "{\"standardDescription\":\"红色 110\",\"quantity\":1},{\"standardDescription\":\"蓝色 120\",\"quantity\":1}],"
				+ "\"timeList\":[{\"title\":\"提交定制\",\"timeStr\":\"6-1\"},{\"title\":\"付款\",\"timeStr\":\"6-2\"}]}");
		// Six comments are returned for the first page.
		server.ok("/v2_0/custom/order/comment/list", ShowDetailInfoTest.comments(6));
		// open does not log in, so tests that need the user's identity call login before it.
		return start(OrderDetails.class, new Intent().putExtra("customOrderId", "o3"));
	}

	@Test
	public void showsTheOrderWithItsCommentsAndOpensWhatItLinks() throws Exception {
		StandInServer.login(7, "tk");
		OrderDetails activity = open(3, 1, 1);
		assertEquals("o3", server.requests("/v2_0/custom/order/detailinfo").get(0).get("customOrderId"));
		// The comment page asks for six entries.
		assertEquals("6", server.requests("/v2_0/custom/order/comment/list").get(0).get("pageSize"));
		List<String> shown = texts(activity.findViewById(R.id.abScrollView));
		// Freight 8 is shown as "8.0" inside the delivery label for mode 1. totalAmount 136 gets
		// two decimals, and commentCount appears as （6条）.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("织女工作室", "小熊毛衣", "快递(快递费:8.0元)", "NO2024", "136.00元",
				"张三", "顺丰", "（6条）", "红色 110", "蓝色 120", "提交定制", "付款")));
		// Status 3 shows the cancel, change and pay buttons, which are read from the whole window
		// because they sit outside the scroll view.
		assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("取消定制", "修改订单", "去付款")));
		ListView comments = ((PullDownView) activity.findViewById(R.id.cod_ordercommentlist)).getListView();
		// Six comments come back, five rows are shown, and the more-comments box is visible.
		assertEquals(5, rows(comments).size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.box_morecomment).getVisibility());

		activity.findViewById(R.id.cod_boxlogisticsdetails).performClick();
		Intent logistics = next(activity);
		assertEquals(LogisticsQuery.class.getName(), logistics.getComponent().getClassName());
		// The logistics screen gets productOrderId 55 as a long extra.
		assertEquals(55, logistics.getLongExtra("productOrderId", 0));
		activity.findViewById(R.id.cod_boxtrader).performClick();
		Intent seller = next(activity);
		assertEquals(ShopDetails.class.getName(), seller.getComponent().getClassName());
		// The seller box opens ShopDetails with peopleId 31 as a long extra.
		assertEquals(31, seller.getLongExtra("peopleId", 0));
		activity.findViewById(R.id.cod_boxim).performClick();
		assertEquals("31", next(activity).getStringExtra("userId"));
		activity.findViewById(R.id.cod_boxstory).performClick();
		Intent story = next(activity);
		assertEquals(OrderStory.class.getName(), story.getComponent().getClassName());
		// The story box opens OrderStory with idComment set to true.
		assertTrue(story.getBooleanExtra("idComment", false));
		activity.findViewById(R.id.box_morecomment).performClick();
		Intent more = next(activity);
		assertEquals(CustomCommentList.class.getName(), more.getComponent().getClassName());
		assertEquals("o3", more.getStringExtra("customOrderId"));
		activity.findViewById(R.id.cod_imgeffect).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		server.ok("/v2_0/custom/order/share", "{\"customTopic\":\"小熊毛衣\",\"shareUrl\":\"http://yzd/s/o3\"}");
		activity.findViewById(R.id.cod_btnshare).performClick();
		// Share sends a request, and its reply opens a share dialog that contains the qqhy target.
		StandInServer.idle();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.qqhy));
	}

	@Test
	public void aWaitingOrderIsChangedPaidOrCancelled() throws Exception {
		OrderDetails activity = open(3, 1, 1);
		// For status 3, change reopens OrderConfirm with isChange, and the right button opens
		// OrderPay for a result.
		activity.findViewById(R.id.cod_btnchange).performClick();
		Intent change = next(activity);
		assertEquals(OrderConfirm.class.getName(), change.getComponent().getClassName());
		assertTrue(change.getBooleanExtra("isChange", false));
		activity.findViewById(R.id.cod_btnright).performClick();
		assertEquals("o3", forResult(activity, OrderPay.class).getStringExtra("customOrderId"));

		server.ok("/v2_0/custom/order/cancel", "{}");
		activity.findViewById(R.id.cod_btnleft).performClick();
		// Cancel asks for confirmation first. On success the screen sets RESULT_OK and finishes.
		confirm();
		assertEquals("o3", server.requests("/v2_0/custom/order/cancel").get(0).get("customOrderId"));
		assertEquals("取消订单操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());

		activity = open(2, 1, 1);
		// For status 2 the right button reads 选择模版 and opens a screen carrying the order id.
		assertEquals("选择模版", ((TextView) activity.findViewById(R.id.cod_btnright)).getText().toString());
		activity.findViewById(R.id.cod_btnright).performClick();
		assertEquals("o3", next(activity).getStringExtra("customOrderId"));
	}

	@Test
	public void aDeliveredOrderIsReceivedAndShown() throws Exception {
		OrderDetails activity = open(6, 1, 0);
		// deliveryMode 0 shows the self-pickup box, and tapping the contact mobile dials it.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.cod_boxself).getVisibility());
		activity.findViewById(R.id.cod_txtcontactmoblie).performClick();
		assertEquals("tel:13900000000", next(activity).getData().toString());

		server.ok("/v2_0/custom/order/show/add", "{}");
		TextView show = (TextView) activity.findViewById(R.id.cod_btnleft);
		assertEquals("去展览", show.getText().toString());
		show.performClick();
		StandInServer.idle();
		assertEquals("o3", server.requests("/v2_0/custom/order/show/add").get(0).get("customOrderId"));
		// The show request for status 6 switches the same button's label to 取消展览.
		assertEquals("取消展览", show.getText().toString());

		server.ok("/v2_0/custom/order/receipt", "{}");
		activity.findViewById(R.id.cod_btnright).performClick();
		// Receiving is confirmed first. The story prompt then offers OrderStory, which opens for a
		// result when accepted.
		confirm();
		assertEquals("分享我的作品故事?", tip());
		confirm();
		assertEquals("o3", forResult(activity, OrderStory.class).getStringExtra("customOrderId"));
		activity.findViewById(R.id.cod_btnright).performClick();
		confirm();
		// On a second receipt, declining the story prompt still shows the success toast and
		// finishes the screen.
		lastTip().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		StandInServer.idle();
		assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void commentsAreAddedAndDeleted() throws Exception {
		StandInServer.login(7, "tk");
		OrderDetails activity = open(7, 2, 1);
		ListView comments = ((PullDownView) activity.findViewById(R.id.cod_ordercommentlist)).getListView();
		server.ok("/v2_0/custom/order/comment/add", "{\"id\":\"m9\",\"createTime\":\"刚刚\"}");
		activity.findViewById(R.id.box_addcomment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_send).performClick();
		// Sending an empty comment makes no request.
		assertTrue(server.requests("/v2_0/custom/order/comment/add").isEmpty());
		((EditText) dialog.findViewById(R.id.edt_comment)).setText("很满意");
		dialog.findViewById(R.id.btn_send).performClick();
		StandInServer.idle();
		assertEquals("很满意", server.requests("/v2_0/custom/order/comment/add").get(0).get("content"));
		// The added comment goes to the top of the list, and the count rises from 6 to 7.
		assertTrue(texts(rows(comments).get(0)).contains("很满意"));
		assertEquals("（7条）", ((TextView) activity.findViewById(R.id.txt_comments)).getText().toString());

		server.ok("/v2_0/custom/order/comment/remove", "{}");
		rows(comments).get(2).performClick(); // the user's own comment "评论2"
		// Tapping the user's own comment opens a popup whose delete sends that comment's id, m2.
		// The count then drops back to 6.
		shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_delect).performClick();
		StandInServer.idle();
		assertEquals("m2", server.requests("/v2_0/custom/order/comment/remove").get(0).get("commentId"));
		assertFalse(texts(comments).contains("评论2"));
		assertEquals("（6条）", ((TextView) activity.findViewById(R.id.txt_comments)).getText().toString());
	}

	@Test
	public void aRefusedOrderIsTold() throws Exception {
		server.reply("/v2_0/custom/order/detailinfo", "{\"status\":3,\"message\":\"无权查看该订单\",\"data\":{}}");
		server.ok("/v2_0/custom/order/comment/list", ShowDetailInfoTest.comments(1));
		start(OrderDetails.class, new Intent().putExtra("customOrderId", "o3"));
		// A refused detail load shows the reply's message in an alert.
		assertEquals("无权查看该订单", tip());
	}
}
