package com.syvatix.aphone.baseapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.ui.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public StandInServer server = new StandInServer();

	private MainActivity start() throws Exception {
		server.ok("/v2_0/index/new/info", "{\"advert\":[{\"name\":\"春季新品\"}],\"newest\":[{\"productId\":201,"
				+ "\"name\":\"手织毛衣\",\"groupsPrice\":238},{\"productId\":202,\"name\":\"编织手套\",\"groupsPrice\":35}],\"heatSell\":[]}");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandInServer.idle();
		return activity;
	}

	private static Fragment page(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.main_content_frame);
	}

	/**
	 * Collects the texts of all TextViews depth first in child order, without checking visibility,
	 * so hidden texts are included too.
	 */
	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	@Test
	public void startShowsTheMarketWithTheServersItems() throws Exception {
		MainActivity activity = start();
		// The first page is the market, and it shows the product names from the home page reply.
		assertTrue(page(activity) instanceof CircleMarketFragment);
		List<String> shown = texts(page(activity).getView());
		assertTrue(shown.toString(), shown.contains("手织毛衣") && shown.contains("编织手套"));
	}

	@Test
	public void eachMenuEntryShowsItsPageAndAskedForLoginWhenLoggedOut() throws Exception {
		MainActivity loggedOut = start();
		// Logged out, an entry that needs a user starts LoginActivity instead, while the about
		// page opens without one.
		menu(loggedOut, R.id.txt_myorder);
		assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
		menu(loggedOut, R.id.txt_about);
		assertTrue(page(loggedOut) instanceof AboutOurAPPFragment);

		// The login happens before a second activity is built, so that screen starts with the user
		// in place; every entry in the table then shows its own fragment class.
		StandInServer.login(7, "tk");
		MainActivity activity = start();
		Object[][] entries = { { R.id.txt_circledynamic, CircleDynamicFragment.class },
				{ R.id.txt_shoppingcart, ShoppingCartFragment.class }, { R.id.txt_friendsmanage, FriendsManageFragment.class },
				{ R.id.txt_myorder, MyOrderFragment.class }, { R.id.txt_mybought, MyBoughtFragment.class },
				{ R.id.txt_mycollection, MyCollectionFragment.class }, { R.id.txt_ordermanage, OrderManageFragment.class },
				{ R.id.txt_commoditymanage, CommodityManageFragment.class },
				{ R.id.txt_logisticsmanage, LogisticsManageFragment.class }, { R.id.txt_sellerserve, SellerServeFragment.class },
				{ R.id.txt_personalinformation, PersonalInformationFragment.class },
				{ R.id.txt_accountinformation, AccountInformationFragment.class },
				{ R.id.txt_addressmanage, ConsigneeManageFragment.class }, { R.id.txt_myactivity, MyActivityFragment.class },
				{ R.id.txt_generalizeincome, GeneralizeIncomeFragment.class },
				{ R.id.txt_generalizemarket, GeneralizeMarketFragment.class },
				{ R.id.txt_generalizeexpense, GeneralizeExpenseFragment.class },
				{ R.id.txt_awardstrategy, SpreadRewardFragment.class }, { R.id.txt_about, AboutOurAPPFragment.class },
				{ R.id.txt_circlemarket, CircleMarketFragment.class } };
		// The table starts right after the market and ends with it, so every entry switches away
		// from the page shown before it.
		for (Object[] entry : entries) {
			menu(activity, (Integer) entry[0]);
			assertEquals(entry[1], page(activity).getClass());
		}
	}

	@Test
	public void reselectingTheShownPageKeepsItAndClosesTheMenu() throws Exception {
		MainActivity activity = start();
		menu(activity, R.id.txt_circlemarket);
		assertShown(activity, CircleMarketFragment.class);
		menu(activity, R.id.txt_about);
		menu(activity, R.id.txt_about);
		assertShown(activity, AboutOurAPPFragment.class);

		// A double tap: the second click comes before the first switch has run.
		menu(activity, R.id.txt_circlemarket);
		// The menu is opened and the entry clicked with no idle in between, then menu() clicks the
		// same entry again, so two switches to one page are pending together.
		MainActivity.openOrClose();
		activity.menuFragment.view.findViewById(R.id.txt_about).performClick();
		menu(activity, R.id.txt_about);
		assertShown(activity, AboutOurAPPFragment.class);
		// A plain switch away and back confirms the screen still switches normally after the
		// double tap.
		menu(activity, R.id.txt_circlemarket);
		menu(activity, R.id.txt_about);
		assertShown(activity, AboutOurAPPFragment.class);
	}

	@Test
	public void logoutClearsTheUserAndReturnsToTheMarket() throws Exception {
		StandInServer.login(7, "tk");
		MainActivity activity = start();
		menu(activity, R.id.txt_myorder);
		activity.menuFragment.view.findViewById(R.id.box_exit).performClick();
		StandInServer.idle();
		// Logout leaves an empty token rather than null, and brings the market back even though an
		// order page was shown.
		assertEquals("", UserInfo.getTOKEN());
		assertTrue(page(activity) instanceof CircleMarketFragment);
	}

	private static void menu(MainActivity activity, int id) {
		MainActivity.openOrClose();
		activity.menuFragment.view.findViewById(id).performClick();
		StandInServer.idle();
	}

	private static void assertShown(MainActivity activity, Class<?> shown) {
		// Both the fragment's class and its view being on screen are required, and the menu must
		// have closed after the click.
		assertTrue(shown.isInstance(page(activity)) && page(activity).getView().isShown());
		assertFalse(MainActivity.mSlidingMenu.isMenuShowing());
	}
}
