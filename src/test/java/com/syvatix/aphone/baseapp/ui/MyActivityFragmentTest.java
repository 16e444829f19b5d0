/*
 * Opens the user's own activities from the main menu and checks that the list pages through
 * lotteries first, then carve-outs. It also checks that each row opens the screen for its kind.
 * Replies are queued per path ahead of the clicks and scrolls that ask for them.
 */
package com.syvatix.aphone.baseapp.ui;

import static com.syvatix.aphone.baseapp.ScreenDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.activityarea.Lottery_Details;
import com.syvatix.aphone.baseapp.activity.user.Register_ServiceContract;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyActivityFragmentTest {
	@Rule
	public StandInServer server = new StandInServer();

	private static final String LOTTERIES = "/v2_0/activity/lottery/mine/list";
	private static final String CARVEOUTS = "/v2_0/activity/carveout/mine/list";

	/** A list reply with n activities, numbered from the first. */
	private static String activities(String kind, int first, int n) {
		StringBuilder list = new StringBuilder();
		for (int i = first; i < first + n; i++) {
			// activities("L", 1, 2) gives
			// {"status":0,"data":[{"id":"L1","name":"L活动1"},{"id":"L2","name":"L活动2"}]}; every
			// entry but the first is preceded by a comma.
			list.append(i > first ? "," : "").append("{\"id\":\"" + kind + i + "\",\"name\":\"" + kind + "活动" + i + "\"}");
		}
		return "{\"status\":0,\"data\":[" + list + "]}";
	}

	@Test
	public void listsTheUsersLotteriesThenCarveOutsPageByPageAndOpensThem() throws Exception {
		// Logs in as user 7 with token tk before the activity is built.
		StandInServer.login(7, "tk");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		server.reply(LOTTERIES, activities("L", 1, 10));
		server.reply(CARVEOUTS, activities("C", 1, 2));
		// Toggles the side menu so that its my-activity entry can be clicked.
		MainActivity.openOrClose();
		click(activity.menuFragment.view.findViewById(R.id.txt_myactivity));
		// Queued once the first page is loaded: the next lottery page holds the single item L11.
		server.reply(LOTTERIES, activities("L", 11, 1));
		ListView list = ((PullDownView) activity.getSupportFragmentManager().findFragmentById(R.id.main_content_frame).getView()
				.findViewById(R.id.circle_dynamic_pulllist)).getListView();
		assertTrue(texts(list).containsAll(Arrays.asList("L活动1", "L活动2")));
		click(row(list, 1));
		Intent lottery = shadowOf(activity).getNextStartedActivity();
		assertEquals(Lottery_Details.class.getName(), lottery.getComponent().getClassName());
		assertEquals("L2", lottery.getStringExtra("alId"));

		// The lotteries end on a short page; the carve-outs follow.
		toEnd(list);
		// Lottery request 1 asks for page 1, and the first carve-out request starts from page 0.
		assertEquals("1", server.requests(LOTTERIES).get(1).get("page"));
		assertEquals("0", server.requests(CARVEOUTS).get(0).get("page"));
		toEnd(list);
		// Rows 0 to 10 are L1 to L11 and row 11 is C1, so row 12 is C2.
		click(row(list, 12));
		Intent carveOut = shadowOf(activity).getNextStartedActivity();
		assertEquals(Register_ServiceContract.class.getName(), carveOut.getComponent().getClassName());
		// Carve-outs open the service-contract screen with kind 5 and their id as acoId.
		assertEquals(5, carveOut.getIntExtra("kind", 0));
		assertEquals("C2", carveOut.getStringExtra("acoId"));
	}
}
