/*
 * Checks a shop's home tab: the advert carousel, the sale products with their buy button, and the
 * newest-products list with its column header. openTheShop() queues the shop index reply and a
 * product search reply before opening the shop. The index reply holds two adverts, two sale
 * products and three newest products. Every test therefore starts from the same loaded page and
 * then reads the intents the shop starts.
 */
package com.syvatix.aphone.baseapp.ui;

import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.buyer.OrderConfirm;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.activity.more.More_Search;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.activity.shop.ShopSpecialSellerProduct;
import com.syvatix.aphone.baseapp.activity.user.Register_ServiceContract;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopIndexFramentTest {
	@Rule
	public StandInServer server = new StandInServer();

	private ShopDetails shop;

	private static String item(long id) {
		// Price 10 with group price 8: the list shows ￥8.0 and the tag 新, and the sale box shows
		// both ￥8 and ￥10.
		return "{\"productId\":" + id + ",\"name\":\"货" + id + "\",\"upyunUrl\":\"p\",\"price\":10,\"groupsPrice\":8,\"statTab\":\"新\"}";
	}

	@Before
	public void openTheShop() throws Exception {
		server.ok("/v2_0/shop/index", "{\"advert\":[{\"type\":1,\"name\":\"新品\",\"upyunUrl\":\"a\",\"url\":\"301\"},"
				+ "{\"type\":0,\"name\":\"活动\",\"upyunUrl\":\"b\",\"url\":\"http://h5/?k=appunique&u=userunique&t=usertoken\",\"adId\":\"7\"}],"
				+ "\"saleProduct\":[" + item(101) + "," + item(102) + "],\"newest\":[" + item(201) + "," + item(202) + "," + item(203) + "]}");
		server.reply("/v2_0/search/new/product", products(400, 2));
		shop = open(server, "担保卖家");
	}

	/**
	 * Takes the next started activity, asserts it is the product details screen and returns its
	 * productId.
	 */
	private long openedProduct() {
		Intent intent = next(shop);
		assertEquals(Details_Product.class.getName(), intent.getComponent().getClassName());
		return intent.getLongExtra("productId", 0);
	}

	private ViewGroup saleItems() {
		return (ViewGroup) shop.findViewById(R.id.shop_index_header_boxsaleproductitem);
	}

	@Test
	public void homeShowsCarouselSaleProductsAndColumnsThatOpenTheirPages() throws Exception {
		assertEquals("5", server.requests("/v2_0/shop/index").get(0).get("sellerId"));
		// The carousel sits two levels inside the advert box, and its children are the two adverts
		// in reply order.
		ViewGroup carousel = (ViewGroup) ((ViewGroup) ((ViewGroup) shop.findViewById(R.id.shop_index_header_boxadvert)).getChildAt(0)).getChildAt(0);
		assertEquals(2, carousel.getChildCount());
		carousel.getChildAt(0).performClick();
		// A type 1 advert opens the product whose id is its url, 301.
		assertEquals(301, openedProduct());
		StandInServer.login(7, "tk");
		// After login, the web advert's url placeholders appunique, userunique and usertoken are
		// replaced by YZD, the user id 7 and the token tk.
		carousel.getChildAt(1).performClick();
		Intent h5 = next(shop);
		assertEquals(Register_ServiceContract.class.getName(), h5.getComponent().getClassName());
		assertEquals("http://h5/?k=YZD&u=7&t=tk", h5.getStringExtra("url"));

		assertEquals(2, saleItems().getChildCount());
		assertTrue(texts(saleItems()).containsAll(Arrays.asList("货101", "货102", "￥8", "￥10")));
		// Child 1 is the second sale product, 102.
		saleItems().getChildAt(1).performClick();
		assertEquals(102, openedProduct());
		shop.findViewById(R.id.shop_index_header_boxsaleproductmore).performClick();
		Intent more = next(shop);
		assertEquals(ShopSpecialSellerProduct.class.getName(), more.getComponent().getClassName());
		assertEquals(5L, more.getLongExtra("sellerId", 0));

		// Row 0 of the list is its header; then the newest products, two a row.
		ListView list = (ListView) shop.findViewById(R.id.shop_index_listview);
		// Row 1 carries the column title and its more link along with 201 and 202.
		View first = row(list, 1);
		assertEquals(Arrays.asList("最新商品", "更多", "货201", "￥8.0", "新", "货202", "￥8.0", "新"), texts(first));
		first.findViewById(R.id.shop_index_item_boxright).performClick();
		assertEquals(202, openedProduct());
		// Three newest products leave row 2 with only 203, so its right box is invisible and the
		// left one opens 203.
		View second = row(list, 2);
		assertEquals(View.INVISIBLE, second.findViewById(R.id.shop_index_item_boxright).getVisibility());
		second.findViewById(R.id.shop_index_item_boxleft).performClick();
		assertEquals(203, openedProduct());
		// The column title opens the plate list for seller 5 with tabType 0.
		first.findViewById(R.id.shop_index_item_boxtype).performClick();
		Intent plate = next(shop);
		assertEquals(More_Search.class.getName(), plate.getComponent().getClassName());
		assertEquals(5L, plate.getLongExtra("sellerId", 0));
		assertEquals(0, plate.getIntExtra("tabType", -1));
	}

	@Test
	public void buyingASaleProductNeedsALoginAndCreatesTheOrder() throws Exception {
		server.ok("/v2_0/product/info", product(false, 3));
		server.ok("/v2_0/order/new/detailinfo", order());
		View buy = saleItems().getChildAt(1).findViewById(R.id.txt_buy);
		// Without a login, the buy button opens the login screen instead.
		buy.performClick();
		assertEquals(LoginActivity.class.getName(), nextName(shop));

		// Once logged in, buying first fetches product 102, then asks for the order details with
		// count 1, and opens the confirmation with seller 5 and the sharing and consignee values
		// asserted below.
		StandInServer.login(7, "tk");
		buy.performClick();
		StandInServer.idle();
		assertEquals("102", server.requests("/v2_0/product/info").get(0).get("productId"));
		Map<String, String> sent = server.requests("/v2_0/order/new/detailinfo").get(0);
		assertEquals("102", sent.get("productId"));
		assertEquals("1", sent.get("count"));
		Intent confirm = next(shop);
		assertEquals(OrderConfirm.class.getName(), confirm.getComponent().getClassName());
		assertEquals(5L, confirm.getLongExtra("SELLER_ID", 0));
		assertEquals("s1", confirm.getStringExtra("sharingInfo"));
		assertEquals(9L, confirm.getLongExtra("CONSIGNEE_ID", 0));
		assertTrue(confirm.getStringExtra("PRODUCT").contains("\"id\":102"));
	}

	@Test
	public void aFailedOrderShowsTheServersMessage() throws Exception {
		server.ok("/v2_0/product/info", product(false, 3));
		// A refusal with status 2 shows its message as a tip and starts no activity.
		server.reply("/v2_0/order/new/detailinfo", "{\"status\":2,\"message\":\"已下架\"}");
		StandInServer.login(7, "tk");
		saleItems().getChildAt(0).findViewById(R.id.txt_buy).performClick();
		StandInServer.idle();
		assertEquals("已下架", tip());
		assertEquals(null, next(shop));
	}
}
