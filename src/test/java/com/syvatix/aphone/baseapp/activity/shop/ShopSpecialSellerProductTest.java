package com.syvatix.aphone.baseapp.activity.shop;

import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.buyer.OrderConfirm;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopSpecialSellerProductTest {
	private static final String SALE = "/v2_0/search/new/sale";

	@Rule
	public StandInServer server = new StandInServer();

	private ShopSpecialSellerProduct page;
	private ListView list;

	/**
	 * The reply is set before the screen is built because building it sends the first list
	 * request, and idle lets that request finish before the list is read; page and list are null
	 * until this runs.
	 */
	private void open(String reply) throws Exception {
		server.reply(SALE, reply);
		page = Robolectric.buildActivity(ShopSpecialSellerProduct.class, new Intent().putExtra("sellerId", 5L)).setup().get();
		StandInServer.idle();
		list = pullDown(page).getListView();
	}

	/** Rows of products, less the footer. */
	private int rows() {
		// The adapter's last item is the 加载更多 footer, so 10 products give a count of 11.
		return list.getAdapter().getCount() - 1;
	}

	@Test
	public void listsRefreshesAndLoadsMoreUntilNoneAreLeft() throws Exception {
		open(products(100, 13));
		Map<String, String> first = server.requests(SALE).get(0);
		// The first request covers two pages of 10 at once, page 0 with a pageSize of 20, which is
		// why the next request below asks for page 2.
		assertEquals(Arrays.asList("5", "0", "20"), Arrays.asList(first.get("sellerId"), first.get("page"), first.get("pageSize")));
		assertEquals(10, rows());
		assertEquals(Arrays.asList("货101", "￥8", "￥10", "购买"), texts(row(list, 1)));
		list.performItemClick(row(list, 1), 1, 1);
		assertEquals(101, next(page).getLongExtra("productId", 0));

		// The rest of the first reply shows at once; the next page is asked for behind it.
		server.reply(SALE, products(200, 0));
		footer(list).performClick();
		StandInServer.idle();
		assertEquals(13, rows());
		assertEquals(Arrays.asList("2", "10"), Arrays.asList(server.requests(SALE).get(1).get("page"), server.requests(SALE).get(1).get("pageSize")));
		// An empty second reply hides the footer, since no products are left to load.
		assertEquals(View.GONE, footer(list).getVisibility());

		server.reply(SALE, products(300, 2));
		pull(pullDown(page));
		// A pull refreshes from page 0, and its 2 products replace all 13 rows.
		assertEquals("0", server.requests(SALE).get(2).get("page"));
		assertEquals(2, rows());
		assertEquals(Arrays.asList("货301", "￥8", "￥10", "购买"), texts(row(list, 1)));
	}

	@Test
	public void buyNeedsALoginAndOrdersOnlyAProductThatCanBeOrderedHere() throws Exception {
		open(products(101, 2));
		View buy = row(list, 1).findViewById(R.id.txt_buy);
		buy.performClick();
		assertEquals(LoginActivity.class.getName(), nextName(page));

		StandInServer.login(7, "tk");
		server.ok("/v2_0/product/info", product(true, 3));
		buy.performClick();
		StandInServer.idle();
		Intent standards = next(page);
		assertEquals(Details_Product.class.getName(), standards.getComponent().getClassName());
		// A product with standards is not ordered from the row; the details screen opens for a
		// standard to be picked.
		assertTrue(standards.getBooleanExtra("showStandard", false));

		server.ok("/v2_0/product/info", product(false, 0));
		buy.performClick();
		StandInServer.idle();
		assertEquals("购买的商品库存为0，暂时无法购买", ShadowToast.getTextOfLatestToast());
		// With an inventory of 0 only a toast shows: no screen starts and no order request is
		// sent.
		assertNull(next(page));
		assertTrue(server.requests("/v2_0/order/new/detailinfo").isEmpty());

		server.ok("/v2_0/product/info", product(false, 3));
		server.ok("/v2_0/order/new/detailinfo", order());
		buy.performClick();
		StandInServer.idle();
		assertEquals("102", server.requests("/v2_0/order/new/detailinfo").get(0).get("productId"));
		Intent confirm = next(page);
		assertEquals(OrderConfirm.class.getName(), confirm.getComponent().getClassName());
		assertEquals("王", confirm.getStringExtra("CONSIGNEE_NAME"));
	}

	@Test
	public void aFailedListShowsTheServersMessage() throws Exception {
		open("{\"status\":4,\"message\":\"服务忙\"}");
		assertEquals("服务忙", tip());
		assertEquals(0, list.getAdapter().getCount() - 1);
		assertEquals(View.VISIBLE, page.findViewById(R.id.box_empty).getVisibility());
	}
}
