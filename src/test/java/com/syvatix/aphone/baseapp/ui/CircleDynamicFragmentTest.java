/*
 * Opens the user's own dynamics from the side menu of the main screen, and checks that the list
 * shows them, opens each one's details and loads the next page from its footer. dynamics builds a
 * two-item reply, a picture post and a product share, whose ids start at the given one;
 * showsAndOpens checks such a pair at a list position. The footer's next request carries the id of
 * the last dynamic shown.
 */
package com.syvatix.aphone.baseapp.ui;

import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.dynamic.DetailsIndex;
import com.syvatix.aphone.baseapp.activity.dynamic.Details_Index;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CircleDynamicFragmentTest {
	@Rule
	public StandInServer server = new StandInServer();

	/** A list of two dynamics: 图文 (the id first) by 小王, and 分享 (first + 1) of a product. */
	public static String dynamics(long first) {
		return "[{\"id\":" + first + ",\"type\":1,\"content\":\"新织的围巾\",\"upyunUrl\":\"\",\"creatorInfo\":{\"creatorId\":5,"
				+ "\"creatorRealName\":\"小王\",\"creatorUpyunPhotoUrl\":\"\",\"createTime\":\"t1\"}},{\"id\":" + (first + 1)
				+ ",\"type\":3,\"content\":\"推荐\",\"upyunUrl\":\"\",\"product\":{\"name\":\"羊毛围巾\",\"price\":120,\"unitName\":\"条\","
				+ "\"provenance\":\"杭州\",\"deliveryMode\":1}}]";
	}

	/** Checks the two dynamics of the list from the position, and that each opens its details. */
	public static void showsAndOpens(Activity activity, ListView list, int position, long id) {
		assertEquals(Arrays.asList("新织的围巾", "小王", "t1"), texts(row(list, position)));
		// In a product share's row, the product name is the second visible text.
		assertEquals("羊毛围巾", texts(row(list, position + 1)).get(1));
		list.performItemClick(row(list, position), position, 0);
		Intent details = next(activity);
		assertEquals(Details_Index.class.getName(), details.getComponent().getClassName());
		assertEquals(id, details.getLongExtra("dynamicId", 0));
		list.performItemClick(row(list, position + 1), position + 1, 0);
		details = next(activity);
		// The two types open different details screens: type 1 goes to Details_Index, type 3 to
		// DetailsIndex.
		assertEquals(DetailsIndex.class.getName(), details.getComponent().getClassName());
		assertEquals(id + 1, details.getLongExtra("dynamicId", 0));
	}

	@Test
	public void theMenusEntryListsTheUsersDynamicsPageByPageAndOpensThem() throws Exception {
		server.ok("/v2_0/dynamic/mine/list", dynamics(11));
		server.ok("/v2_0/dynamic/mine/ids", "[13]");
		StandInServer.login(7, "tk");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandInServer.idle();
		// Toggles the sliding menu before its circle dynamic entry is clicked.
		MainActivity.openOrClose();
		activity.menuFragment.view.findViewById(R.id.txt_circledynamic).performClick();
		StandInServer.idle();
		ListView list = ((PullDownView) activity.findViewById(R.id.circle_dynamic_pulllist)).getListView();
		// The first page holds ids 11 and 12, at positions 0 and 1.
		showsAndOpens(activity, list, 0, 11);

		server.ok("/v2_0/dynamic/mine/list", dynamics(13));
		footer(list).performClick();
		StandInServer.idle();
		// The ids reply [13] shows that more follow after 12, and the footer's request asks past
		// 12, the last id of the first page.
		assertEquals("12", server.requests("/v2_0/dynamic/mine/list").get(1).get("checkId"));
		showsAndOpens(activity, list, 2, 13);
	}
}
