/*
 * Checks that the logistics screen asks for the order named in its intent and shows the reply: the
 * company, the number and the list of entries. open builds and sets up the activity for order 58,
 * then idles the StandInServer so that the request and its reply are done before anything is read.
 * A refused reply, one with a nonzero status, must show its message in an alert and leave the list
 * empty.
 */
package com.syvatix.aphone.baseapp.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LogisticsQueryTest {
	/**
	 * Both tests register their reply on this path, and the first also reads the sent request back
	 * from it.
	 */
	private static final String QUERY = "/v2_0/order/logistics/query/info";

	@Rule
	public StandInServer server = new StandInServer();

	private static LogisticsQuery open() {
		// The id goes into the intent as a long, and the request carries it as the string "58", as
		// the first test asserts.
		LogisticsQuery activity = Robolectric.buildActivity(LogisticsQuery.class, new Intent().putExtra("productOrderId", 58L)).setup().get();
		// Without idling, the reply would not yet be applied and every view would still be empty.
		StandInServer.idle();
		return activity;
	}

	/**
	 * Looks up from any root view, so it serves the activity's decor view and a row built by the
	 * adapter alike.
	 */
	private static String text(android.view.View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheOrdersLogistics() throws Exception {
		// The reply lists two entries with the newest first, and the assertions below expect the
		// adapter to keep that order.
		server.ok(QUERY, "{\"logisticsCompany\":\"顺丰速运\",\"logisticsNumber\":\"SF1001\",\"logisticsInfoList\":["
				+ "{\"time\":\"2015-05-02 09:00\",\"content\":\"已签收\"},{\"time\":\"2015-05-01 18:00\",\"content\":\"已发货\"}]}");
		LogisticsQuery activity = open();
		assertEquals("58", server.requests(QUERY).get(0).get("productOrderId"));
		assertEquals("顺丰速运", text(activity.getWindow().getDecorView(), R.id.txt_logisticsCompany));
		// The number is shown with a label in front of it, in the view whose id is txt_time.
		assertEquals("物流编号：SF1001", text(activity.getWindow().getDecorView(), R.id.txt_time));
		ListView list = activity.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		// A null convertView makes the adapter inflate a fresh row, so what the row shows depends
		// only on its position.
		android.view.View latest = list.getAdapter().getView(0, null, list);
		assertEquals("2015-05-02 09:00", text(latest, R.id.txt_date_time));
		assertEquals("已签收", text(latest, R.id.txt_date_content));
		// Position 0 and position 1 are expected in different content colours, which sets the top
		// entry apart from older ones.
		assertEquals(0xFFFFA500, ((TextView) latest.findViewById(R.id.txt_date_content)).getCurrentTextColor());
		android.view.View earlier = list.getAdapter().getView(1, null, list);
		assertEquals("已发货", text(earlier, R.id.txt_date_content));
		assertEquals(0xFF949494, ((TextView) earlier.findViewById(R.id.txt_date_content)).getCurrentTextColor());
	}

	@Test
	public void aRefusedQueryShowsItsMessage() throws Exception {
		// The reply carries status 1 and a message, with empty data.
		server.reply(QUERY, "{\"status\":1,\"message\":\"暂无物流信息\",\"data\":{}}");
		LogisticsQuery activity = open();
		assertEquals("暂无物流信息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(0, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
	}
}
