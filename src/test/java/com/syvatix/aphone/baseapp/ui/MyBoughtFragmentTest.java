/*
 * Shows the bought-products page inside the main activity and checks its paging cursor, rows and
 * item clicks. It also checks the empty state, which leads to the circle market. The shared open()
 * queues the first reply, attaches the fragment and then swaps in the reply for later pages, so
 * the first and later pages can differ.
 */
package com.syvatix.aphone.baseapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyBoughtFragmentTest {
	@Rule
	public StandInServer server = new StandInServer();

	/**
	 * productId is id plus 100, so product(3, ...) opens product 103.
	 */
	static String product(long id, String name) {
		return "{\"dynamicId\":1,\"id\":" + id + ",\"productId\":" + (id + 100) + ",\"name\":\"" + name + "\",\"price\":12.5,\"upyunUrl\":\"\"}";
	}

	private MainActivity activity;
	private MyBoughtFragment page;

	/** Shows the page with the first reply, and answers each further page with the second. */
	private void open(String first, String more) throws Exception {
		StandInServer.login(7, "tk");
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandInServer.idle();
		// The first reply must be queued before the fragment starts; executePendingTransactions
		// starts it at once, and only after that is the reply for later pages set.
		server.ok("/v2_0/product/buy/list", first);
		page = new MyBoughtFragment();
		activity.switchContentF(page);
		activity.getSupportFragmentManager().executePendingTransactions();
		server.ok("/v2_0/product/buy/list", more);
		StandInServer.idle();
	}

	/**
	 * Returns the first request carrying a checkId cursor, and fails with the whole request list
	 * if no later page was asked for; the collection test reuses it.
	 */
	static Map<String, String> firstWithCursor(List<Map<String, String>> requests) {
		for (Map<String, String> request : requests) {
			if (request.containsKey("checkId")) {
				return request;
			}
		}
		throw new AssertionError("no further page asked for: " + requests);
	}

	@Test
	public void listsTheBoughtProductsPageByPageAndOpensOne() throws Exception {
		open("[" + product(1, "手织毛衣") + "," + product(2, "编织手套") + "]", "[" + product(3, "围巾") + "]");
		ListView list = ((PullDownView) page.getView().findViewById(R.id.list_buyinglist)).getListView();
		List<Map<String, String>> requests = server.requests("/v2_0/product/buy/list");
		// The first page asks from the start, the next from the last product shown.
		assertEquals(null, requests.get(0).get("checkId"));
		assertEquals("2", firstWithCursor(requests).get("checkId"));
		assertEquals("编织手套", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txt_goodsname)).getText().toString());
		// Position 2 holds the single product of the second reply, appended after the first two.
		assertEquals("围巾", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.txt_goodsname)).getText().toString());

		// Position 2 is the product with id 3, whose productId is 103.
		list.performItemClick(null, 2, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Details_Product.class.getName(), intent.getComponent().getClassName());
		assertEquals(103L, intent.getLongExtra("productId", -1));
	}

	@Test
	public void withNothingBoughtItOffersGoingShopping() throws Exception {
		// With both replies empty, the empty box shows and its go-shopping button swaps the main
		// content to the circle market fragment.
		open("[]", "[]");
		assertEquals(android.view.View.VISIBLE, page.getView().findViewById(R.id.box_emptyy).getVisibility());
		page.getView().findViewById(R.id.box_gocircle).performClick();
		StandInServer.idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content_frame) instanceof CircleMarketFragment);
	}
}
