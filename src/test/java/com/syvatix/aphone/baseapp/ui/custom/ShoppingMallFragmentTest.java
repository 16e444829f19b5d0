/*
 * Tests the mall tab. Its market page is built from one /v2_0/index/new/info reply holding
 * adverts, a lottery, a carve-out activity, recommended sellers, and newest and hot lists. Each
 * test stores that reply, builds the home screen, switches to the mall tab and searches the shown
 * page's views. The test then checks the screen each entry opens. The first test starts as a
 * guest, so the cart asks for login until StandInServer.login is called. The second logs in first,
 * so the advert link can carry the user and token.
 */
package com.syvatix.aphone.baseapp.ui.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.next;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.nextName;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.texts;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.activityarea.Lottery_Details;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart;
import com.syvatix.aphone.baseapp.activity.activityarea.Activity_Index;
import com.syvatix.aphone.baseapp.activity.circlemarket.ExperienceProduct;
import com.syvatix.aphone.baseapp.activity.circlemarket.ShareAwards;
import com.syvatix.aphone.baseapp.activity.circlemarket.SignGift;
import com.syvatix.aphone.baseapp.activity.circlemarket.SpecialSellingProduct;
import com.syvatix.aphone.baseapp.activity.common.GeneralizeMarket;
import com.syvatix.aphone.baseapp.activity.dynamic.Search_Tag;
import com.syvatix.aphone.baseapp.activity.circlemarket.IndexRecommendSeller;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.activity.user.Register_ServiceContract;
import com.syvatix.aphone.baseapp.ui.MyOrderActivity;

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
		// lotteryCount 3 is shown as "3人参与抽奖". The two newest products share the list's first row.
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
		// The row's right box opens the second product, 202.
		row.findViewById(R.id.circle_market_item_right_boxproduct).performClick();
		Intent product = next(activity);
		assertEquals(Details_Product.class.getName(), product.getComponent().getClassName());
		assertEquals(202, product.getLongExtra("productId", 0));

		// The lottery box opens Lottery_Details with the lottery id L5 as alId.
		page.findViewById(R.id.index_header_boxlottery).performClick();
		Intent lottery = next(activity);
		assertEquals(Lottery_Details.class.getName(), lottery.getComponent().getClassName());
		assertEquals("L5", lottery.getStringExtra("alId"));

		// As a guest, the cart opens LoginActivity. After logging in, the same button on the same
		// page opens ShoppingCart, so login is checked at click time.
		page.findViewById(R.id.index_header_boxcart).performClick();
		assertEquals(LoginActivity.class.getName(), nextName(activity));
		StandInServer.login(7, "tk");
		page.findViewById(R.id.index_header_boxcart).performClick();
		assertEquals(ShoppingCart.class.getName(), nextName(activity));
	}

	@Test
	public void eachEntryOfTheHeaderAndAdvertsOpenTheirScreens() throws Exception {
		// The advert url carries appunique, userunique and usertoken. The page replaces them
		// before opening it; they are checked later against user 7 and token tk.
		server.ok("/v2_0/index/new/info", "{\"advert\":[{\"type\":0,\"name\":\"编织节\",\"url\":\"http://yzd/ad?a=appunique&u=userunique"
				+ "&t=usertoken\"}],\"activityCarveOut\":{\"id\":\"C8\",\"name\":\"创业\"},\"recommend\":[{\"sellerId\":11,"
				+ "\"realName\":\"杨氏编织\",\"productList\":[{\"productId\":101,\"name\":\"羊毛围巾\"}]}],\"newest\":[],\"heatSell\":[]}");
		StandInServer.login(7, "tk");
		MainActivity activity = HomeFragmentTest.home();
		HomeFragmentTest.tab(activity, R.id.ui_custom_home_rb_mall);
		View page = HomeFragmentTest.shownPage(activity).getView();
		// Pairs of header view id and the screen it opens. The carve-out box has an
		// activityCarveOut in the reply, so it opens Register_ServiceContract.
		Object[][] entries = { { R.id.index_header_boxsort, Search_Tag.class }, { R.id.index_header_boxorder, MyOrderActivity.class },
				{ R.id.index_header_boxspread, GeneralizeMarket.class }, { R.id.box_signin, SignGift.class },
				{ R.id.box_sharereward, ShareAwards.class }, { R.id.box_participation, ExperienceProduct.class },
				{ R.id.box_help, SpecialSellingProduct.class }, { R.id.index_header_boxactivity, Activity_Index.class },
				{ R.id.index_header_boxcarveout, Register_ServiceContract.class } };
		for (Object[] entry : entries) {
			// The id comes back out of the Object array as an Integer.
			page.findViewById((Integer) entry[0]).performClick();
			assertEquals(((Class<?>) entry[1]).getName(), nextName(activity));
		}
		ListView list = (ListView) page.findViewById(R.id.circle_dynamic_ablistview);
		// With no newest products, the first row is the recommended seller's row.
		View sellers = rows(list).get(0);
		sellers.findViewById(R.id.circle_market_item_boxtype).performClick();
		assertEquals(IndexRecommendSeller.class.getName(), nextName(activity));
		sellers.findViewById(R.id.circle_market_item_left_boxseller).performClick();
		Intent seller = next(activity);
		assertEquals(ShopDetails.class.getName(), seller.getComponent().getClassName());
		// The seller's sellerId 11 is passed on as peopleId.
		assertEquals(11, seller.getLongExtra("peopleId", 0));

		ViewGroup adverts = (ViewGroup) page.findViewById(R.id.index_playview);
		// The banner's advert picture is found by a search, since its image views are built from
		// the advert list.
		advert(adverts).performClick();
		Intent advert = next(activity);
		assertEquals(Register_ServiceContract.class.getName(), advert.getComponent().getClassName());
		assertEquals("http://yzd/ad?a=YZD&u=7&t=tk", advert.getStringExtra("url"));
	}

	/** The first advert picture that the banner shows. */
	private static View advert(View view) {
		// Depth-first: a clickable ImageView is returned as soon as it is met; otherwise the
		// children are searched in order.
		if (view instanceof ImageView && view.hasOnClickListeners()) {
			return view;
		}
		// The instanceof check in the loop condition stops plain views without a cast; a view with
		// no match yields null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = advert(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
