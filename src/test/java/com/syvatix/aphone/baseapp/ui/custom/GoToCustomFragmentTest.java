package com.syvatix.aphone.baseapp.ui.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.next;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.nextName;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.texts;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.custom.CustomMoreList;
import com.syvatix.aphone.baseapp.activity.custom.IWantWeaving;
import com.syvatix.aphone.baseapp.activity.custom.ShowDetailInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoToCustomFragmentTest {
	@Rule
	public StandInServer server = new StandInServer();

	@Test
	public void theCustomTabShowsShowcasesWithTipsAndOpensThem() throws Exception {
		// The first showcase uses the shared PICTURES list; the second has a single picture of its
		// own.
		server.ok("/v2_0/custom/show/list", "{\"orderList\":[{\"id\":\"c1\",\"realName\":\"王织\",\"createTime\":\"3天前\",\"pictureList\":"
				+ PICTURES + "},{\"id\":\"c2\",\"realName\":\"李编\",\"createTime\":\"1天前\",\"pictureList\":[{\"imgUrl\":\"http://img/o.jpg\",\"type\":1}]}]}");
		server.ok("/v2_0/custom/get/tips", "{\"tips\":\"上传孩子的画，我们织成毛衣\"}");
		MainActivity activity = HomeFragmentTest.home();
		View page = HomeFragmentTest.shownPage(activity).getView();
		// The tips are asked for with type "2".
		assertEquals("2", server.requests("/v2_0/custom/get/tips").get(0).get("type"));
		List<String> shown = texts(page);
		// The shown texts are the failure message, so a missing name prints what was shown
		// instead.
		assertTrue(shown.toString(), shown.contains("上传孩子的画，我们织成毛衣") && shown.contains("王织") && shown.contains("李编"));

		ListView list = (ListView) ((com.syvatix.aphone.baseapp.customview.PullDownView) page.findViewById(R.id.listview)).getListView();
		// ListView positions count header views too, so the header count is added to reach the
		// second showcase (c2).
		list.performItemClick(rows(list).get(1), list.getHeaderViewsCount() + 1, 0);
		Intent detail = next(activity);
		assertEquals(ShowDetailInfo.class.getName(), detail.getComponent().getClassName());
		assertEquals("c2", detail.getStringExtra("customOrderId"));

		// box_more opens CustomMoreList, and img_wydz opens IWantWeaving.
		page.findViewById(R.id.box_more).performClick();
		assertEquals(CustomMoreList.class.getName(), nextName(activity));
		page.findViewById(R.id.img_wydz).performClick();
		assertEquals(IWantWeaving.class.getName(), nextName(activity));
	}

	@Test
	public void aRefusedListIsTold() throws Exception {
		// A non-zero status goes through reply rather than ok, so the list is refused and its
		// message is shown.
		server.reply("/v2_0/custom/show/list", "{\"status\":3,\"message\":\"展览暂停\",\"data\":{}}");
		server.ok("/v2_0/custom/get/tips", "{\"tips\":\"t\"}");
		HomeFragmentTest.home();
		assertEquals("展览暂停", tip());
	}
}
