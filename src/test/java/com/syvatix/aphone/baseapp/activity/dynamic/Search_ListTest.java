/*
 * Drives Search_List, which lists products for a word (type 2, /v2_0/search/key) or a tag (type 1,
 * /v2_0/search/tag) given as the keyOrTag extra. open answers the first request before create and
 * sets the reply for the later page afterwards. The tests then count list rows, check the page and
 * key parameters sent and check the product opened from a row.
 */
package com.syvatix.aphone.baseapp.activity.dynamic;

import static com.syvatix.aphone.baseapp.ScreenDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Search_ListTest {
	@Rule
	public StandInServer server = new StandInServer();

	/**
	 * Builds a reply of count products with productIds from onward, each named 围巾 followed by its
	 * id.
	 */
	static String products(int from, int count) {
		StringBuilder b = new StringBuilder("{\"status\":0,\"data\":[");
		for (int i = from; i < from + count; i++) {
			b.append(i > from ? "," : "").append("{\"productId\":" + i + ",\"name\":\"围巾" + i + "\",\"price\":20,\"groupsPrice\":10,\"upyunUrl\":\"\"}");
		}
		return b.append("]}").toString();
	}

	/** Opens a search of the type for the word, with the first page, then the next page as the later reply. */
	private Search_List open(String path, int type, String firstPage, String nextPage) throws Exception {
		// The first page must be in place before create, which sends the first search. The next
		// page is registered after it.
		server.reply(path, firstPage);
		ActivityController<Search_List> controller = Robolectric.buildActivity(Search_List.class,
				new Intent().putExtra("type", type).putExtra("keyOrTag", "围巾")).create();
		server.reply(path, nextPage);
		controller.start().resume().visible();
		settle();
		return controller.get();
	}

	private static ListView list(Search_List activity) {
		// The rows sit in the PullDownView's inner ListView. Its adapter counts one row more than
		// the products shown, hence the - 1 below.
		return ((PullDownView) activity.findViewById(R.id.serach_list)).getListView();
	}

	@Test
	public void searchesByWordLoadsMoreAndOpensAProduct() throws Exception {
		Search_List activity = open("/v2_0/search/key", 2, products(1, 25), products(26, 3));
		ListView list = list(activity);
		// Of the 25 products in the first reply, only 20 are listed at first. Reaching the end
		// lists all 25 and asks for page 2.
		assertEquals(20, list.getAdapter().getCount() - 1);
		toEnd(list);
		assertEquals(25, list.getAdapter().getCount() - 1);
		List<Map<String, String>> asked = server.requests("/v2_0/search/key");
		assertEquals("围巾", asked.get(0).get("key"));
		assertEquals("2", asked.get(1).get("page"));

		// Position 20 is the 21st row, which holds productId 21 because the ids start at 1.
		list.performItemClick(row(list, 20), 20, 0);
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(Details_Product.class.getName(), details.getComponent().getClassName());
		assertEquals(21L, details.getLongExtra("productId", 0));

		// A new word starts over.
		server.reply("/v2_0/search/key", products(40, 2));
		((EditText) activity.findViewById(R.id.txt_search)).setText("手套");
		// A new word sends a third request with the key 手套, and its 2 products replace the list
		// instead of being appended.
		click(activity.findViewById(R.id.btn_seach));
		assertEquals("手套", server.requests("/v2_0/search/key").get(2).get("key"));
		assertEquals(2, list.getAdapter().getCount() - 1);
	}

	@Test
	public void anEmptyWordIsRefused() throws Exception {
		Search_List activity = open("/v2_0/search/key", 2, products(1, 25), products(26, 3));
		((EditText) activity.findViewById(R.id.txt_search)).setText("");
		click(activity.findViewById(R.id.btn_seach));
		assertEquals("请输入搜索关键字(10个字以内)", toast());
		// The empty word gets the toast and sends no request, so only the first search is
		// recorded.
		assertEquals(1, server.requests("/v2_0/search/key").size());
		// Loading more still asks for the word searched.
		toEnd(list(activity));
		assertEquals("围巾", server.requests("/v2_0/search/key").get(1).get("key"));
	}

	@Test
	public void aTagSearchLoadsMoreToo() throws Exception {
		Search_List activity = open("/v2_0/search/tag", 1, products(1, 25), products(26, 3));
		// The tag 围巾 appears among the page's texts.
		assertTrue(texts(activity).contains("围巾"));
		ListView list = list(activity);
		toEnd(list);
		assertEquals(25, list.getAdapter().getCount() - 1);
		List<Map<String, String>> asked = server.requests("/v2_0/search/tag");
		// The tag search asks for 40 products a page.
		assertEquals("40", asked.get(0).get("pageSize"));
		assertEquals("2", asked.get(1).get("page"));
	}
}
