/*
 * Checks the category products list of a seller's plate, opened with sellerId 5 and tabType 1. It
 * covers the first request, two-product rows, footer loading and pull-to-refresh. It also covers
 * the retry after a failed page and the add button, which is gated by a seller check. open()
 * queues the first reply before building the activity, then keeps the list for later steps.
 */
package com.syvatix.aphone.baseapp.ui;

import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.more.More_Search;
import com.syvatix.aphone.baseapp.activity.seller.Product_Info;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** The products of a plate's "more": SearchResultFragment in More_Search. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultFragmentTest {
	private static final String CATEGORY = "/v2_0/search/new/category";

	@Rule
	public StandInServer server = new StandInServer();

	private More_Search page;
	private ListView list;

	private void open(String reply) throws Exception {
		server.reply(CATEGORY, reply);
		// The sellerId extra, 5, is what the first request carries as sellerId.
		page = Robolectric.buildActivity(More_Search.class, new Intent().putExtra("sellerId", 5L).putExtra("tabType", 1)).setup().get();
		StandInServer.idle();
		list = pullDown(page).getListView();
	}

	/**
	 * The page field, as a string, of the request at that index in the server's log.
	 */
	private String page(int request) {
		return server.requests(CATEGORY).get(request).get("page");
	}

	@Test
	public void listsTwoProductsARowRefreshesAndLoadsMore() throws Exception {
		open(products(100, 13));
		Map<String, String> first = server.requests(CATEGORY).get(0);
		assertEquals(Arrays.asList("5", "1", "0", "20"), Arrays.asList(first.get("sellerId"), first.get("sort"), first.get("page"), first.get("pageSize")));
		// The + 1 in each count is the footer row.
		assertEquals(5 + 1, list.getAdapter().getCount());
		View row = row(list, 2);
		assertEquals(Arrays.asList("货104", "￥8.0", "热卖", "货105", "￥8.0", "热卖"), texts(row));
		// Row 2 holds 104 and 105: the left box opens 104, the right 105, and a click on the row
		// opens the left one.
		row.findViewById(R.id.box_left).performClick();
		assertEquals(104, next(page).getLongExtra("productId", 0));
		row.findViewById(R.id.box_right).performClick();
		assertEquals(105, next(page).getLongExtra("productId", 0));
		list.performItemClick(row, 2, 2);
		assertEquals(104, next(page).getLongExtra("productId", 0));

		// An empty next page, asked for as page 2 in pages of 10, hides the footer.
		server.reply(CATEGORY, products(200, 0));
		footer(list).performClick();
		StandInServer.idle();
		assertEquals("2", page(1));
		assertEquals("10", server.requests(CATEGORY).get(1).get("pageSize"));
		assertEquals(7 + 1, list.getAdapter().getCount());
		assertEquals(View.GONE, footer(list).getVisibility());

		// A pull asks for page 0 again and replaces the rows, leaving two.
		server.reply(CATEGORY, products(300, 3));
		pull(pullDown(page));
		assertEquals("0", page(2));
		assertEquals(2 + 1, list.getAdapter().getCount());
	}

	@Test
	public void aFailedPageCanBeAskedForAgain() throws Exception {
		open(products(100, 20));
		// A failed page shows its message and puts the footer text back, so the footer can be
		// clicked again.
		server.reply(CATEGORY, "{\"status\":1,\"message\":\"网络忙\"}");
		footer(list).performClick();
		StandInServer.idle();
		assertEquals("网络忙", tip());
		assertEquals("加载更多", footer(list).getText().toString());

		server.reply(CATEGORY, products(120, 10));
		footer(list).performClick();
		StandInServer.idle();
		// Both the failed request and the retry ask for page 2.
		assertEquals(Arrays.asList("2", "2"), Arrays.asList(page(1), page(2)));
		assertEquals(10 + 1, list.getAdapter().getCount());
	}

	@Test
	public void addingAProductOpensItsPageForANormalSellerOnly() throws Exception {
		open(products(100, 2));
		// The token from this login is sent with the seller check.
		StandInServer.login(7, "tk");
		server.ok("/v2_0/seller/normal/check", "{\"isNormalSeller\":false,\"errMessage\":\"请先开通卖家\"}");
		page.findViewById(R.id.more_search_btnadd).performClick();
		StandInServer.idle();
		assertEquals("tk", server.requests("/v2_0/seller/normal/check").get(0).get("token"));
		assertEquals("请先开通卖家", ShadowToast.getTextOfLatestToast());
		assertNull(next(page));

		// Only a normal seller gets the product page, opened with TYPE true.
		server.ok("/v2_0/seller/normal/check", "{\"isNormalSeller\":true}");
		page.findViewById(R.id.more_search_btnadd).performClick();
		StandInServer.idle();
		Intent add = next(page);
		assertEquals(Product_Info.class.getName(), add.getComponent().getClassName());
		assertTrue(add.getBooleanExtra("TYPE", false));
	}
}
