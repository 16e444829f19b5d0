/*
 * Tests the mine tab for a logged-in user. It shows counts of orders per state as badges and a
 * pending-order list, and opens an order list or other screen for each box. mine() logs in, builds
 * the home screen, switches to the mine tab and returns the shown page's view. Replies must
 * therefore be stored before calling it, because the tab asks for its statistics and list as soon
 * as it is shown. A refused statistics reply is shown as a tip.
 */
package com.syvatix.aphone.baseapp.ui.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.next;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.nextName;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.custom.MineShowList;
import com.syvatix.aphone.baseapp.activity.custom.OrderConfirm;
import com.syvatix.aphone.baseapp.activity.custom.OrderList;
import com.syvatix.aphone.baseapp.activity.user.Register_ServiceContract;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
	@Rule
	public StandInServer server = new StandInServer();

	/**
	 * Logs in as user 7 before the home screen is built, so the mine tab opens instead of sending
	 * the guest to login.
	 */
	private View mine() throws Exception {
		StandInServer.login(7, "tk");
		MainActivity activity = HomeFragmentTest.home();
		HomeFragmentTest.tab(activity, R.id.ui_custom_home_rb_mine);
		return HomeFragmentTest.shownPage(activity).getView();
	}

	/**
	 * Reads the text view placed as second child beside a badge image. It returns "" when that
	 * view is hidden, so waitPayment 0 compares as "".
	 */
	private static String badge(View page, int image) {
		ViewGroup frame = (ViewGroup) page.findViewById(image).getParent();
		TextView badge = (TextView) frame.getChildAt(1);
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
	}

	@Test
	public void theMineTabCountsOrdersPerStateAndOpensEachList() throws Exception {
		server.ok("/v2_0/custom/mine/corner/statistics", "{\"waitSubmit\":2,\"waitPayment\":0,\"waitProduction\":1,"
				+ "\"waitGoodsReceipt\":3,\"flowGraphicUrl\":\"http://yzd/flow.png\"}");
		server.ok("/v2_0/custom/mine/list", "{\"orderList\":[{\"id\":\"o1\",\"subject\":\"小熊毛衣\",\"pictureList\":" + PICTURES
				+ "},{\"id\":\"o2\",\"subject\":\"彩虹围巾\",\"pictureList\":" + PICTURES + "}]}");
		View page = mine();
		// The page's context is the MainActivity, so next() reads the screens its clicks start.
		MainActivity activity = (MainActivity) page.getContext();
		assertEquals("2", badge(page, R.id.mine_index_imgsubmit));
		assertEquals("", badge(page, R.id.mine_index_imgpay));
		assertEquals("1", badge(page, R.id.mine_index_imgdelivery));
		assertEquals("3", badge(page, R.id.mine_index_imgreceiving));
		// The pending list is asked for with listType "2".
		assertEquals("2", server.requests("/v2_0/custom/mine/list").get(0).get("listType"));

		ListView pending = (ListView) page.findViewById(R.id.mine_index_lstpending);
		List<View> rows = rows(pending);
		assertEquals(2, rows.size());
		assertEquals("彩虹围巾", ((TextView) rows.get(1).findViewById(R.id.mine_indexitem_txtsubject)).getText().toString());
		// Clicking the second row opens OrderConfirm for order o2.
		rows.get(1).performClick();
		Intent confirm = next(activity);
		assertEquals(OrderConfirm.class.getName(), confirm.getComponent().getClassName());
		assertEquals("o2", confirm.getStringExtra("customOrderId"));

		// Pairs of box id and the orderKind that box passes: 0, 1, 3, 4, 5. Kind 2 belongs to the
		// pending box, which is checked after the loop.
		int[][] boxes = { { R.id.mine_index_boxall, 0 }, { R.id.mine_index_boxsubmit, 1 }, { R.id.mine_index_boxpay, 3 },
				{ R.id.mine_index_boxdelivery, 4 }, { R.id.mine_index_boxreceiving, 5 } };
		// Each click starts one OrderList, and next() reads it before the following click.
		for (int[] box : boxes) {
			page.findViewById(box[0]).performClick();
			Intent list = next(activity);
			assertEquals(OrderList.class.getName(), list.getComponent().getClassName());
			assertEquals(box[1], list.getIntExtra("orderKind", -1));
		}
		page.findViewById(R.id.order_index_boxpending).performClick();
		assertEquals(2, next(activity).getIntExtra("orderKind", -1));

		page.findViewById(R.id.mine_index_boxpreview).performClick();
		assertEquals(MineShowList.class.getName(), nextName(activity));
		// The flow box opens Register_ServiceContract with the reply's flowGraphicUrl as its url.
		page.findViewById(R.id.mine_index_boxdzlc).performClick();
		Intent flow = next(activity);
		assertEquals(Register_ServiceContract.class.getName(), flow.getComponent().getClassName());
		assertEquals("http://yzd/flow.png", flow.getStringExtra("url"));
	}

	@Test
	public void aFailedCountIsTold() throws Exception {
		// The list gets an empty ok reply, so the refused statistics reply is the only source of a
		// tip.
		server.ok("/v2_0/custom/mine/list", "{\"orderList\":[]}");
		server.reply("/v2_0/custom/mine/corner/statistics", "{\"status\":9,\"message\":\"登录已过期\",\"data\":{}}");
		mine();
		assertEquals("登录已过期", tip());
	}
}
