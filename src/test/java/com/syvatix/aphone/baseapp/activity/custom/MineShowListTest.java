/*
 * Robolectric tests for MineShowList, the screen that lists the user's orders on show in a
 * PullDownView, loads a further page and cancels one show. Each test primes replies with server.ok
 * or server.reply before starting the activity. It then reads the parameters the activity sent
 * from server.requests, in the order the requests were made. StandInServer.idle() follows any
 * click that sends a request, so the reply is handled before the asserts run.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.next;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.texts;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineShowListTest {
	@Rule
	public StandInServer server = new StandInServer();

	/** Orders o1..o(count), each status 7 (received), on show (showStatus 2). */
	static String orders(int first, int count, int status) {
		// The pictures and most fields are the same for every entry, and items numbers the entries
		// from first. With first = 1 the second row carries id o2, which the click asserts below
		// rely on.
		return "{\"orderList\":" + items(first, count, i -> "{\"id\":\"o" + i + "\",\"status\":" + status + ",\"showStatus\":2,"
				+ "\"userId\":31,\"realName\":\"织女工作室\",\"subject\":\"作品" + i + "\",\"totalAmount\":128.5,"
				+ "\"orderProductCount\":2,\"pictureList\":" + PICTURES + "}") + "}";
	}

	@Test
	public void listsTheShowsAndTakesOneOffShow() throws Exception {
		server.ok("/v2_0/custom/mine/show/list", orders(1, 11, 7));
		MineShowList activity = start(MineShowList.class, new Intent());
		// The first page asks for twenty entries, but the row counts below come from the list
		// adapter's rows and not from that page size.
		assertEquals("20", server.requests("/v2_0/custom/mine/show/list").get(0).get("pageSize"));
		PullDownView pull = (PullDownView) activity.findViewById(R.id.col_pdvorder);
		ListView list = pull.getListView();
		// Eleven orders come back and ten rows are expected. The eleventh row only appears after
		// more(pull), even though the second reply is empty.
		assertEquals(10, rows(list).size());
		// The amount 128.5 is shown with two decimals as "128.50", and the product count 2 is
		// shown as plain text.
		assertTrue(texts(rows(list).get(0)).containsAll(java.util.Arrays.asList("作品1", "128.50", "2")));

		server.ok("/v2_0/custom/mine/show/list", "{\"orderList\":[]}");
		more(pull);
		// The load-more request is the second one recorded and asks for page 2.
		assertEquals("2", server.requests("/v2_0/custom/mine/show/list").get(1).get("page"));
		assertEquals(11, rows(list).size());

		// Row 1 holds order o2, so the detail intent and the cancel request both carry that id.
		rows(list).get(1).performClick();
		Intent detail = next(activity);
		assertEquals(ShowDetailInfo.class.getName(), detail.getComponent().getClassName());
		assertEquals("o2", detail.getStringExtra("customOrderId"));
		// The chat box inside the row opens ChatActivity with the seller's userId 31 passed as a
		// string extra.
		rows(list).get(1).findViewById(R.id.col_item_boxim).performClick();
		Intent chat = next(activity);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("31", chat.getStringExtra("userId"));

		server.ok("/v2_0/custom/order/show/cancel", "{}");
		// On a show row the left button reads 取消展览, which is what routes the click to the
		// show/cancel path.
		TextView cancel = (TextView) rows(list).get(1).findViewById(R.id.col_item_btnleft);
		assertEquals("取消展览", cancel.getText().toString());
		cancel.performClick();
		StandInServer.idle();
		assertEquals("o2", server.requests("/v2_0/custom/order/show/cancel").get(0).get("customOrderId"));
		assertEquals("取消展览成功", ShadowToast.getTextOfLatestToast());
		// After a successful cancel the row is removed locally, so 11 rows drop to 10 and 作品2 is
		// no longer in the list.
		assertEquals(10, rows(list).size());
		assertFalse(texts(list).contains("作品2"));
	}

	@Test
	public void anEmptyListSaysSoAndARefusalIsTold() throws Exception {
		server.ok("/v2_0/custom/mine/show/list", "{\"orderList\":[]}");
		MineShowList activity = start(MineShowList.class, new Intent());
		// An empty orderList makes the empty box visible with its message instead of showing rows.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.col_boxempty).getVisibility());
		assertEquals("暂时没有我的定制展览", ((TextView) activity.findViewById(R.id.col_txtempty)).getText().toString());

		server.ok("/v2_0/custom/mine/show/list", orders(1, 1, 7));
		// A non-zero status with a message counts as a refusal, and tip() reads that message from
		// the latest alert.
		server.reply("/v2_0/custom/order/show/cancel", "{\"status\":8,\"message\":\"展览不存在\",\"data\":{}}");
		activity = start(MineShowList.class, new Intent());
		ListView list = ((PullDownView) activity.findViewById(R.id.col_pdvorder)).getListView();
		rows(list).get(0).findViewById(R.id.col_item_btnleft).performClick();
		StandInServer.idle();
		assertEquals("展览不存在", tip());
		// A refused cancel leaves the single row in place.
		assertEquals(1, rows(list).size());
	}
}
