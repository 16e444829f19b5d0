/*
 * Checks More_Recommend_Product, which lists the products of one recommendation, named by the id
 * and name extras, two to a row, and loads a further page at the end. The first reply is set
 * before create and the next page's after it. That lets the test count rows before and after toEnd
 * and follow each half of a row to its product details.
 */
package com.syvatix.aphone.baseapp.activity.more;

import static com.syvatix.aphone.baseapp.ScreenDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class More_Recommend_ProductTest {
	@Rule
	public StandInServer server = new StandInServer();

	private static final String LIST = "/v2_0/index/more/recommend/product";

	/**
	 * Builds a reply of count products with ids from onward, each named 推荐 followed by its id and
	 * carrying the statTab 热.
	 */
	private static String products(int from, int count) {
		StringBuilder b = new StringBuilder("{\"status\":0,\"data\":[");
		for (int i = from; i < from + count; i++) {
			b.append(i > from ? "," : "").append("{\"productId\":" + i + ",\"name\":\"推荐" + i + "\",\"price\":20,\"groupsPrice\":10,\"upyunUrl\":\"\",\"statTab\":\"热\"}");
		}
		return b.append("]}").toString();
	}

	@Test
	public void loadsTheRecommendedProductsInTwoColumnsAndMore() throws Exception {
		server.reply(LIST, products(1, 13));
		ActivityController<More_Recommend_Product> controller = Robolectric.buildActivity(More_Recommend_Product.class,
				new Intent().putExtra("id", "R7").putExtra("name", "冬季推荐")).create();
		server.reply(LIST, products(14, 2));
		More_Recommend_Product activity = controller.start().resume().visible().get();
		settle();
		List<String> shown = texts(activity);
		assertTrue(shown.toString(), shown.contains("冬季推荐") && shown.contains("推荐1") && shown.contains("推荐2"));
		assertEquals("R7", server.requests(LIST).get(0).get("recommendId"));

		ListView list = (ListView) activity.findViewById(R.id.more_recommend_product_listproduct);
		// The first 10 of the 13 products fill 5 rows, two per row.
		assertEquals(5, list.getCount());
		toEnd(list);
		// The 3 kept back from the first reply: 13 in 7 rows.
		assertEquals(7, list.getCount());
		assertEquals("2", server.requests(LIST).get(1).get("page"));

		// Row 0 pairs products 1 and 2: box_left opens the first and box_right the second, each by
		// its productId.
		click(row(list, 0).findViewById(R.id.box_left));
		Intent left = shadowOf(activity).getNextStartedActivity();
		assertEquals(Details_Product.class.getName(), left.getComponent().getClassName());
		assertEquals(1L, left.getLongExtra("productId", 0));
		click(row(list, 0).findViewById(R.id.box_right));
		assertEquals(2L, shadowOf(activity).getNextStartedActivity().getLongExtra("productId", 0));
	}
}
