package com.syvatix.aphone.baseapp.ui.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.activityarea.Lottery_Details;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShoppingMallFragmentTest {
	@Rule
	public StandInServer server = new StandInServer();

	@Test
	public void theMallTabShowsTheMarketAndOpensItsProducts() throws Exception {
		server.ok("/v2_0/index/new/info", "{\"advert\":[],\"activityLottery\":{\"id\":\"L5\",\"name\":\"毛线抽奖\",\"price\":20,"
				+ "\"groupsPrice\":10,\"unitName\":\"份\",\"lotteryCount\":3},\"newest\":[{\"productId\":201,\"name\":\"手织毛衣\","
				+ "\"groupsPrice\":238},{\"productId\":202,\"name\":\"编织手套\",\"groupsPrice\":35}],\"heatSell\":[]}");
		MainActivity activity = HomeFragmentTest.home();
		HomeFragmentTest.tab(activity, R.id.ui_custom_home_rb_mall);
		View page = HomeFragmentTest.shownPage(activity).getView();
		List<String> shown = texts(page);
		assertTrue(shown.toString(), shown.contains("毛线抽奖") && shown.contains("3人参与抽奖"));

		ListView list = (ListView) page.findViewById(R.id.circle_dynamic_ablistview);
		View row = rows(list).get(0);
		assertTrue(texts(row).toString(), texts(row).contains("手织毛衣") && texts(row).contains("编织手套"));
		row.findViewById(R.id.circle_market_item_right_boxproduct).performClick();
		Intent product = next(activity);
		assertEquals(Details_Product.class.getName(), product.getComponent().getClassName());
		assertEquals(202, product.getLongExtra("productId", 0));

		page.findViewById(R.id.index_header_boxlottery).performClick();
		Intent lottery = next(activity);
		assertEquals(Lottery_Details.class.getName(), lottery.getComponent().getClassName());
		assertEquals("L5", lottery.getStringExtra("alId"));

		page.findViewById(R.id.index_header_boxcart).performClick();
		assertEquals(LoginActivity.class.getName(), nextScreen(activity));
		StandInServer.login(7, "tk");
		page.findViewById(R.id.index_header_boxcart).performClick();
		assertEquals(ShoppingCart.class.getName(), nextScreen(activity));
	}
}
