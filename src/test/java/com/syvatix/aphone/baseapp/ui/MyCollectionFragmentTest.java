/*
 * Checks the collection page's two tabs in the main activity. The product tab uses cursor paging
 * and deletes only on confirmation, and its failures are tested too. The shop tab pages by number
 * through a footer. open() queues the first product reply, attaches the fragment, queues the reply
 * for later pages, then idles and keeps the product list for the helpers. The shop tab asks for
 * nothing until it is selected.
 */
package com.syvatix.aphone.baseapp.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionFragmentTest {
	@Rule
	public StandInServer server = new StandInServer();

	private static final String PRODUCTS = "/v2_0/product/collect/list";
	private static final String SHOPS = "/v2_0/shop/collect/mine/list";

	private MainActivity activity;
	private MyCollectionFragment page;
	private ListView products;

	/**
	 * As in the bought-products test, productId is id plus 100; unitName 件 is what the row shows
	 * as 元/件.
	 */
	static String product(long id, String name) {
		return "{\"dynamicId\":1,\"id\":" + id + ",\"productId\":" + (id + 100) + ",\"name\":\"" + name
				+ "\",\"price\":12.5,\"upyunUrl\":\"\",\"unitName\":\"件\",\"realName\":\"王阿姨\"}";
	}

	/** Shows the page with the first reply, and answers each further page with the second. */
	private void open(String first, String more) throws Exception {
		StandInServer.login(7, "tk");
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandInServer.idle();
		server.ok(PRODUCTS, first);
		page = new MyCollectionFragment();
		activity.switchContentF(page);
		activity.getSupportFragmentManager().executePendingTransactions();
		server.ok(PRODUCTS, more);
		StandInServer.idle();
		products = ((PullDownView) page.getView().findViewById(R.id.list_collectlist)).getListView();
	}

	/**
	 * Builds a fresh view for the position and reads the text of one child by id.
	 */
	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the delete icon of a freshly built row and returns the dialog it opened, for the test
	 * to answer.
	 */
	private Dialog askToDelete(int position) {
		products.getAdapter().getView(position, null, products).findViewById(R.id.img_delect).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void listsTheCollectedProductsPageByPageAndOpensOne() throws Exception {
		open("[" + product(1, "手织毛衣") + "," + product(2, "编织手套") + "]", "[" + product(3, "围巾") + "]");
		List<Map<String, String>> requests = server.requests(PRODUCTS);
		assertEquals(null, requests.get(0).get("checkId"));
		assertEquals("2", MyBoughtFragmentTest.firstWithCursor(requests).get("checkId"));
		// The shop list is not asked for while the product tab is showing.
		assertEquals(0, server.requests(SHOPS).size());
		assertEquals("编织手套", text(products, 1, R.id.txt_goodsname));
		assertEquals("元/件", text(products, 1, R.id.unit));
		assertEquals("围巾", text(products, 2, R.id.txt_goodsname));

		// Position 1 is product id 2, so the opened productId is 102.
		products.performItemClick(null, 1, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Details_Product.class.getName(), intent.getComponent().getClassName());
		assertEquals(102L, intent.getLongExtra("productId", -1));
	}

	@Test
	public void aProductIsDeletedOnlyOnceConfirmed() throws Exception {
		open("[" + product(1, "手织毛衣") + "," + product(2, "编织手套") + "]", "[]");
		server.ok("/v2_0/product/collect/remove", "{}");
		// Answering no sends no remove request.
		askToDelete(0).findViewById(R.id.no).performClick();
		StandInServer.idle();
		assertEquals(0, server.requests("/v2_0/product/collect/remove").size());

		askToDelete(0).findViewById(R.id.yes).performClick();
		StandInServer.idle();
		// collectId is the row's id, 1, not its productId.
		assertEquals("1", server.requests("/v2_0/product/collect/remove").get(0).get("collectId"));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Every count here subtracts one non-product row, so one product remains and 编织手套 moves to
		// position 0.
		assertEquals(1, products.getAdapter().getCount() - 1);
		assertEquals("编织手套", text(products, 0, R.id.txt_goodsname));

		// A refusal with a message shows that message in an alert and leaves the row in place.
		server.reply("/v2_0/product/collect/remove", "{\"status\":1,\"message\":\"收藏不存在\"}");
		askToDelete(0).findViewById(R.id.yes).performClick();
		StandInServer.idle();
		assertEquals("收藏不存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("编织手套", text(products, 0, R.id.txt_goodsname));
	}

	@Test
	public void theShopTabListsTheCollectedShopsPageByPageAndOpensOne() throws Exception {
		open("[]", "[]");
		StringBuilder shops = new StringBuilder();
		// Twelve shops, sellerId 50 to 61 and names 店0 to 店11.
		for (int i = 0; i < 12; i++) {
			shops.append(i > 0 ? "," : "").append("{\"sellerId\":" + (50 + i) + ",\"realName\":\"店" + i + "\"}");
		}
		server.ok(SHOPS, "[" + shops + "]");
		TabHost tabs = page.getView().findViewById(R.id.commoditymanage_tab);
		tabs.getTabWidget().getChildAt(1).performClick();
		StandInServer.idle();
		assertEquals(1, tabs.getCurrentTab());
		assertEquals("0", server.requests(SHOPS).get(0).get("page"));
		ListView list = ((PullDownView) page.getView().findViewById(R.id.list_shopcollect)).getListView();
		// Only ten of them show after the first load.
		assertEquals(10, list.getAdapter().getCount() - 1);
		assertEquals("店1", text(list, 1, R.id.txt_name));

		server.ok(SHOPS, "[{\"sellerId\":90,\"realName\":\"店X\"}]");
		// The footer is the first child of the adapter's last view; clicking it asks for the next
		// page.
		View footer = ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
		footer.performClick();
		StandInServer.idle();
		// The second shop request asks for page 2, after page 0.
		assertEquals("2", server.requests(SHOPS).get(1).get("page"));
		assertEquals(12, list.getAdapter().getCount() - 1);
		assertEquals("店11", text(list, 11, R.id.txt_name));

		// Position 11 is 店11, sellerId 50 + 11 = 61, passed on as peopleId.
		list.performItemClick(null, 11, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShopDetails.class.getName(), intent.getComponent().getClassName());
		assertEquals(61L, intent.getLongExtra("peopleId", -1));
	}
}
