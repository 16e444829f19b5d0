package com.syvatix.aphone.baseapp.ui;

import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.customview.RefreshableView;
import com.syvatix.aphone.baseapp.customview.ShopListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The shop's product tabs (新品, 最热, 标签, 人气): MoreSearchFragment in ShopDetails. */
@RunWith(RobolectricTestRunner.class)
public class MoreSearchFragmentTest {
	/**
	 * Search path the tab posts to; sent() keeps only the requests on it that carry sort 1.
	 */
	private static final String NEWEST = "/v2_0/search/new/product";

	@Rule
	public StandInServer server = new StandInServer();

	/**
	 * The product list inside the view of the shop's page at index 1, so that page's fragment must
	 * already have its view.
	 */
	private ShopListView list(ShopDetails shop) {
		return (ShopListView) page(shop, 1).getView().findViewById(R.id.circle_dynamic_pulllist);
	}

	/** What the newest tab (sort 1) asked for, request by request. */
	private List<String> sent() {
		List<String> sent = new ArrayList<String>();
		for (Map<String, String> form : server.requests(NEWEST)) {
			if ("1".equals(form.get("sort"))) {
				// Each entry joins sellerId, page and pageSize with spaces, so "5 0 20" is seller
				// 5, page 0, 20 items; entries keep the order of the server's request log.
				sent.add(form.get("sellerId") + " " + form.get("page") + " " + form.get("pageSize"));
			}
		}
		return sent;
	}

	private static void scrollToTheEnd(ShopListView list) {
		int count = list.getAdapter().getCount();
		// Reports the whole adapter as visible from item 0, so the list sees its last row on
		// screen and starts loading the next page; idle then lets that reply arrive.
		list.onScroll(list, 0, count, count);
		StandInServer.idle();
	}

	@Test
	public void listsTwoProductsARowAndLoadsMoreUntilNoneAreLeft() throws Exception {
		server.ok("/v2_0/shop/index", "{\"advert\":[]}");
		server.reply(NEWEST, products(100, 15));
		ShopDetails shop = open(server, "担保卖家");
		// Switching to the second tab is what sends the first request.
		shop.findViewById(R.id.shop_details_tabtwo).performClick();
		StandInServer.idle();
		ShopListView list = list(shop);
		assertEquals(Arrays.asList("5 0 20"), sent());
		assertEquals(5, list.getAdapter().getCount());
		View row = row(list, 1);
		assertEquals(Arrays.asList("货102", "￥8.0", "热卖", "货103", "￥8.0", "热卖"), texts(row));
		// The right half of row 1 opens its second product, while a click on the row itself opens
		// the left one.
		row.findViewById(R.id.box_right).performClick();
		assertEquals(103, next(shop).getLongExtra("productId", 0));
		list.performItemClick(row, 1, 1);
		assertEquals(102, next(shop).getLongExtra("productId", 0));

		// After the first request of 20 from page 0, the next asks for page 2 in pages of 10; this
		// reply is empty.
		server.reply(NEWEST, products(200, 0));
		scrollToTheEnd(list);
		assertEquals(Arrays.asList("5 0 20", "5 2 10"), sent());
		assertEquals(8, list.getAdapter().getCount());
		// The last row shows no right-hand product.
		assertEquals(View.INVISIBLE, row(list, 7).findViewById(R.id.box_right).getVisibility());
		// After the empty page a further scroll sends nothing, so the log stays at two entries.
		scrollToTheEnd(list);
		assertEquals(2, sent().size());
	}

	@Test
	public void aFailedPageCanBeAskedForAgainAndAnEmptyListRefreshes() throws Exception {
		server.ok("/v2_0/shop/index", "{\"advert\":[]}");
		// An empty first reply makes the empty view visible; pulling it asks for page 0 again.
		server.reply(NEWEST, products(100, 0));
		ShopDetails shop = open(server, "担保卖家");
		ShopListView list = list(shop);
		RefreshableView empty = (RefreshableView) page(shop, 1).getView().findViewById(R.id.box_empty);
		assertEquals(View.VISIBLE, empty.getVisibility());
		server.reply(NEWEST, products(100, 12));
		pull(empty);
		assertEquals(Arrays.asList("5 0 20", "5 0 20"), sent());
		assertEquals(5, list.getAdapter().getCount());

		// A failed refresh keeps the list and the page that comes next. The pull closes after 500 ms.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// From here each request fails with a status and message, and the message is shown as a
		// tip for the refresh and for the next page alike.
		server.reply(NEWEST, "{\"status\":1,\"message\":\"网络忙\"}");
		pull(empty);
		assertEquals("网络忙", tip());
		scrollToTheEnd(list);
		assertEquals("网络忙", tip());
		// The retry asks for page 2 again, so the log ends with two "5 2 10" entries and one row
		// is added.
		server.reply(NEWEST, products(120, 2));
		scrollToTheEnd(list);
		assertEquals(Arrays.asList("5 0 20", "5 0 20", "5 0 20", "5 2 10", "5 2 10"), sent());
		assertEquals(6, list.getAdapter().getCount());
	}
}
