/*
 * Tests the showcase list: the first page, loading more, opening a showcase, going back, and a
 * reply that cannot be read. showcases builds an orderList whose entries are numbered i, with id
 * c<i>, author 作者<i> and the shared PICTURES. For example, showcases(13, 1) gives a single entry,
 * c13.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.next;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.texts;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CustomMoreListTest {
	@Rule
	public StandInServer server = new StandInServer();

	private static String showcases(int first, int count) {
		return "{\"orderList\":" + items(first, count, i -> "{\"id\":\"c" + i + "\",\"realName\":\"作者" + i + "\",\"pictureList\":"
				+ PICTURES + "}") + "}";
	}

	@Test
	public void showsAPageAtATimeAndOpensAShowcase() throws Exception {
		server.ok("/v2_0/custom/show/list", showcases(1, 12));
		CustomMoreList activity = start(CustomMoreList.class, new Intent());
		// The first request asks for 20, and the list shows 10 of the 12 entries that come back.
		assertEquals("20", server.requests("/v2_0/custom/show/list").get(0).get("pageSize"));
		PullDownView pull = (PullDownView) activity.findViewById(R.id.listview12);
		ListView list = pull.getListView();
		assertEquals(10, rows(list).size());
		assertTrue(texts(rows(list).get(9)).contains("作者10"));

		server.ok("/v2_0/custom/show/list", showcases(13, 1));
		more(pull);
		Map<String, String> asked = server.requests("/v2_0/custom/show/list").get(1);
		assertEquals("2", asked.get("page"));
		// Loading more asks for page 2 with a page size of 10. After it, 12 rows are shown.
		assertEquals("10", asked.get("pageSize"));
		assertEquals(12, rows(list).size());

		// Row 11 is the twelfth showcase, so the detail screen gets customOrderId c12.
		list.performItemClick(rows(list).get(11), 11, 0);
		Intent detail = next(activity);
		assertEquals(ShowDetailInfo.class.getName(), detail.getComponent().getClassName());
		assertEquals("c12", detail.getStringExtra("customOrderId"));
		activity.findViewById(R.id.btn_return).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aListThatCannotBeReadIsTold() throws Exception {
		// The reply has no orderList, and the screen shows its failure tip.
		server.ok("/v2_0/custom/show/list", "{}");
		start(CustomMoreList.class, new Intent());
		assertEquals("获取作品展览列表失败！", tip());
	}
}
