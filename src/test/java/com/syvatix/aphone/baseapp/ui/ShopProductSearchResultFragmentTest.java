package com.syvatix.aphone.baseapp.ui;

import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.seller.Product_Info;
import com.syvatix.aphone.baseapp.activity.shop.Shop_Search;
import com.syvatix.aphone.baseapp.activity.shop.Shop_SearchProduct_Result;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/** A search in a shop: Shop_Search, then ShopProductSearchResultFragment in Shop_SearchProduct_Result. */
@RunWith(RobolectricTestRunner.class)
public class ShopProductSearchResultFragmentTest {
	/**
	 * The search path. Both the stored replies and the recorded requests are keyed by it, and
	 * requests(KEY) is read by index 0, 1, 2 in call order.
	 */
	private static final String KEY = "/v2_0/search/new/key";

	@Rule
	public StandInServer server = new StandInServer();

	private Shop_SearchProduct_Result page;
	private ListView list;

	/**
	 * The reply is stored first, because the first search request goes out while the result screen
	 * starts (it is request 0 in both tests).
	 */
	private void search(String reply) throws Exception {
		server.reply(KEY, reply);
		// sellerId 5 is read back as "5" in the first request's fields.
		Shop_Search search = Robolectric.buildActivity(Shop_Search.class, new Intent().putExtra("sellerId", 5L)).setup().get();
		((EditText) search.findViewById(R.id.shop_search_edtkey)).setText("毛衣");
		search.findViewById(R.id.shop_search_btnsearch).performClick();
		// The intent Shop_Search started is reused, so the key and seller it carries reach the
		// result screen.
		page = Robolectric.buildActivity(Shop_SearchProduct_Result.class, next(search)).setup().get();
		// Lets the queued request and its reply finish before the list is read.
		StandInServer.idle();
		list = pullDown(page).getListView();
	}

	@Test
	public void findsTheShopsProductsByKeyRefreshesAndLoadsMore() throws Exception {
		search(products(100, 12));
		Map<String, String> first = server.requests(KEY).get(0);
		// The first request carries the seller, the typed key, page "0" and pageSize "20".
		assertEquals(Arrays.asList("5", "毛衣", "0", "20"), Arrays.asList(first.get("sellerId"), first.get("key"), first.get("page"), first.get("pageSize")));
		// The adapter counts one more than the rows; the later checks subtract that one.
		assertEquals(5 + 1, list.getAdapter().getCount());
		View row = row(list, 0);
		// One row shows two products, left and right, each as name, price and label.
		assertEquals(Arrays.asList("货100", "￥8.0", "热卖", "货101", "￥8.0", "热卖"), texts(row));
		// The right box opens the row's second product (101); an item click on row 1 opens 102.
		row.findViewById(R.id.box_right).performClick();
		assertEquals(101, next(page).getLongExtra("productId", 0));
		list.performItemClick(row(list, 1), 1, 1);
		assertEquals(102, next(page).getLongExtra("productId", 0));

		server.reply(KEY, products(200, 1));
		// Loading more keeps the key and asks page "2" with pageSize "10", adding one row.
		footer(list).performClick();
		StandInServer.idle();
		assertEquals(Arrays.asList("毛衣", "2", "10"), Arrays.asList(server.requests(KEY).get(1).get("key"), server.requests(KEY).get(1).get("page"), server.requests(KEY).get(1).get("pageSize")));
		assertEquals(6 + 1, list.getAdapter().getCount());

		// Pulling down asks page "0" again and keeps only the stored one-product reply.
		pull(pullDown(page));
		assertEquals("0", server.requests(KEY).get(2).get("page"));
		assertEquals(1, list.getAdapter().getCount() - 1);
	}

	@Test
	public void aFailedPageCanBeAskedForAgainAndAddingAProductChecksTheSeller() throws Exception {
		search(products(100, 11));
		// A status of 1 is a refused reply; its message is shown as the tip.
		server.reply(KEY, "{\"status\":1,\"message\":\"网络忙\"}");
		footer(list).performClick();
		StandInServer.idle();
		assertEquals("网络忙", tip());
		server.reply(KEY, products(120, 0));
		footer(list).performClick();
		StandInServer.idle();
		// Both footer clicks ask page "2", so a failed page is asked for again rather than
		// skipped.
		assertEquals(Arrays.asList("2", "2"), Arrays.asList(server.requests(KEY).get(1).get("page"), server.requests(KEY).get(2).get("page")));
		// An empty reply adds no rows and leaves the 6 from the first page.
		assertEquals(6, list.getAdapter().getCount() - 1);

		// The add button first checks the seller. With isNormalSeller true, it opens Product_Info
		// with TYPE set.
		server.ok("/v2_0/seller/normal/check", "{\"isNormalSeller\":true}");
		page.findViewById(R.id.shop_search_product_result_btnadd).performClick();
		StandInServer.idle();
		Intent add = next(page);
		assertEquals(Product_Info.class.getName(), add.getComponent().getClassName());
		assertTrue(add.getBooleanExtra("TYPE", false));
	}
}
