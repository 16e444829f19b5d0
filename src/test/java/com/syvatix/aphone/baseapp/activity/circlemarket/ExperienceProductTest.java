/*
 * Drives the experience product list screen in Robolectric against queued server replies and
 * checks what it shows, what it asks for and which screens it opens. Each test first calls open,
 * which sets the tips reply and queues two list pages around the activity's start-up, then settles
 * before asserting. Paging is checked through the requests the server rule recorded, and the later
 * tests click rows, buttons and dialogs and read the next started intent. Login is set through the
 * server rule between two identical clicks, so the first leads to the login screen and the second
 * to the real target.
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import static com.syvatix.aphone.baseapp.ScreenDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.buyer.OrderConfirm;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExperienceProductTest {
	@Rule
	public StandInServer server = new StandInServer();

	/**
	 * Path of the list request, used both to queue replies and to read the recorded requests by
	 * their page parameter.
	 */
	private static final String LIST = "/v2_0/index/more/experience";

	/** The experience products from..from+count-1 of 织女坊 (9). */
	private static String products(int from, int count) {
		StringBuilder b = new StringBuilder("{\"status\":0,\"data\":[");
		for (int i = from; i < from + count; i++) {
			// A comma goes only before the second and later items, which keeps the array valid
			// JSON.
			b.append(i > from ? "," : "").append("{\"productId\":" + i + ",\"name\":\"体验" + i + "\",\"price\":20,\"groupsPrice\":10,\"upyunUrl\":\"\","
					+ "\"sellerInfo\":{\"sellerId\":9,\"sellerRealName\":\"织女坊\",\"sellerUpyunPhotoUrl\":\"\"}}");
		}
		return b.append("]}").toString();
	}

	/** Opens the list with the first page, then the next page as the later reply. */
	private ExperienceProduct open(String firstPage, String nextPage) throws Exception {
		server.ok("/v2_0/activity/experience/tips", "{\"tips\":\"签到可得体验券\",\"participateRule\":\"每日签到一次\",\"bstatus\":true}");
		server.reply(LIST, firstPage);
		// The second page is queued only after resume, so the list request made while the activity
		// starts takes the first page.
		ActivityController<ExperienceProduct> controller = Robolectric.buildActivity(ExperienceProduct.class).create().start().resume();
		server.reply(LIST, nextPage);
		controller.visible();
		settle();
		return controller.get();
	}

	private static ListView list(ExperienceProduct activity) {
		return ((PullDownView) activity.findViewById(R.id.circle_dynamic_pulllist)).getListView();
	}

	@Test
	public void listsTheProductsAndRefreshesAndLoadsMore() throws Exception {
		ExperienceProduct activity = open(products(1, 15), products(16, 3));
		ListView list = list(activity);
		assertTrue(texts(activity).contains("签到可得体验券"));
		// One adapter row is no product, hence the minus 1; of the 15 products in the first reply
		// only 10 are listed at first.
		assertEquals(10, list.getAdapter().getCount() - 1);
		toEnd(list);
		// The 5 kept back from the first reply are shown now, the next page is kept back.
		assertEquals(15, list.getAdapter().getCount() - 1);
		// The second recorded request, sent when the end was reached, asks for page 2.
		assertEquals("2", server.requests(LIST).get(1).get("page"));

		server.reply(LIST, products(30, 2));
		// Scrolls back to the top so the pull below refreshes; a refresh asks for page 0 and
		// replaces the rows, which is why 体验1 is gone.
		while (list.canScrollVertically(-1)) {
			list.scrollListBy(-list.getHeight());
		}
		pull(activity.findViewById(R.id.circle_dynamic_pulllist));
		assertEquals("0", server.requests(LIST).get(2).get("page"));
		List<String> shown = texts(list);
		assertTrue(shown.toString(), shown.contains("体验30") && shown.contains("体验31") && !shown.contains("体验1"));
	}

	@Test
	public void aProductAndItsSellerOpen() throws Exception {
		ExperienceProduct activity = open(products(1, 2), products(3, 0));
		ListView list = list(activity);
		// Row 1 is the second product, id 2, so its click must carry productId 2.
		list.performItemClick(row(list, 1), 1, 1);
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(Details_Product.class.getName(), details.getComponent().getClassName());
		assertEquals(2L, details.getLongExtra("productId", 0));
		// The seller title opens the seller's shop with sellerId 9 passed as peopleId.
		click(row(list, 0).findViewById(R.id.box_dynamic_toptitle));
		Intent shop = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShopDetails.class.getName(), shop.getComponent().getClassName());
		assertEquals(9L, shop.getLongExtra("peopleId", 0));
	}

	@Test
	public void buyingCreatesTheOrderAfterALogin() throws Exception {
		ExperienceProduct activity = open(products(1, 2), products(3, 0));
		click(row(list(activity), 1).findViewById(R.id.txt_buy));
		assertEquals(LoginActivity.class.getName(), next(activity));

		StandInServer.login(7, "tk");
		server.ok("/v2_0/product/info", Details_ProductTest.product(false));
		server.ok("/v2_0/order/new/detailinfo", "{\"sharingInfo\":\"s\"}");
		click(row(list(activity), 1).findViewById(R.id.txt_buy));
		// The order details are asked for the clicked row's product, id 2, before OrderConfirm
		// opens with the seller's name.
		assertEquals("2", server.requests("/v2_0/order/new/detailinfo").get(0).get("productId"));
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderConfirm.class.getName(), order.getComponent().getClassName());
		assertEquals("织女坊", order.getStringExtra("SELLER_NAME"));
	}

	@Test
	public void participatingTellsTheRulesAndCouponsOpenAfterALogin() throws Exception {
		ExperienceProduct activity = open(products(1, 2), products(3, 0));
		click(activity.findViewById(R.id.btn_participate));
		AlertDialog rules = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("每日签到一次", shadowOf(rules).getMessage().toString());
		rules.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertEquals(SignGift.class.getName(), next(activity));

		click(activity.findViewById(R.id.btn_coupons));
		// The coupons entry sits in a popup, so it is looked up there and clicked both before and
		// after the login.
		View coupons = popup().findViewById(R.id.box_coupons);
		click(coupons);
		assertEquals(LoginActivity.class.getName(), next(activity));
		StandInServer.login(7, "tk");
		click(coupons);
		assertEquals(ParticipateAwards.class.getName(), next(activity));
	}

	@Test
	public void aFailedListIsTold() throws Exception {
		server.reply(LIST, "{\"status\":2,\"message\":\"活动已结束\"}");
		// Built with setup instead of open, so the status-2 list reply is the only reply set up.
		ExperienceProduct activity = Robolectric.buildActivity(ExperienceProduct.class).setup().get();
		settle();
		assertEquals("活动已结束", tip());
		// No tips came, so there are no rules to take part by.
		assertEquals(View.GONE, activity.findViewById(R.id.btn_participate).getVisibility());
	}
}
