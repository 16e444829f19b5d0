/*
 * Tests the home page that MainActivity switches to. It is a pager of three tabs (custom, mine,
 * mall) chosen by radio buttons, plus a menu button and a notice button with an unread badge. The
 * static helpers home(), page(), shownPage() and tab() are reused by the other custom-tab tests.
 * home() builds the screen and switches to a new HomeFragment, tab() clicks and waits, and
 * shownPage() finds the pager's current page and checks that it is really on screen.
 * StandInServer.login before a test decides whether a guest or a user is checked.
 */
package com.syvatix.aphone.baseapp.ui.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.nextName;
import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.RadioButton;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.NoticeIndex;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.ui.AboutOurAPPFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
	@Rule
	public StandInServer server = new StandInServer();

	/** The main screen showing the custom home page, which opens on its custom tab. */
	static MainActivity home() {
		// The first idle lets the main screen's own startup calls finish before the content is
		// switched. The second lets the home page and its first tab load.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandInServer.idle();
		activity.switchContentF(new HomeFragment());
		StandInServer.idle();
		return activity;
	}

	/** The page at a tab, kept by the screen's own fragment manager under its pager's tag. */
	static Fragment page(MainActivity activity, int tab) {
		// "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each page
		// it adds. This finds a tab's fragment through the fragment manager alone.
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.ui_custom_home_viewpager + ":" + tab);
	}

	static Fragment shownPage(MainActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.ui_custom_home_viewpager);
		Fragment page = page(activity, pager.getCurrentItem());
		// All three must hold: shown to the user, resumed, and its view attached to the pager. A
		// page that the manager merely keeps does not pass.
		assertTrue(page.getUserVisibleHint() && page.isResumed() && page.getView().getParent() == pager);
		return page;
	}

	/**
	 * id is the tab's view id; idle lets the newly shown page finish its requests.
	 */
	static void tab(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		StandInServer.idle();
	}

	@Test
	public void eachTabShowsItsPage() throws Exception {
		// Logging in first lets the mine tab open rather than asking for login.
		StandInServer.login(7, "tk");
		MainActivity activity = home();
		assertTrue(shownPage(activity) instanceof GoToCustomFragment);

		tab(activity, R.id.ui_custom_home_rb_mine);
		assertTrue(shownPage(activity) instanceof MineFragment);
		// Leaving the custom tab clears its visible hint.
		assertFalse(page(activity, HomeFragment.TAB_CUSTOM).getUserVisibleHint());
		// the mine page loads its counts once it is shown
		assertEquals(1, server.requests("/v2_0/custom/mine/corner/statistics").size());

		tab(activity, R.id.ui_custom_home_rb_mall);
		assertTrue(shownPage(activity) instanceof ShoppingMallFragment);
		assertTrue(((RadioButton) activity.findViewById(R.id.ui_custom_home_rb_mall)).isChecked());

		tab(activity, R.id.ui_custom_home_rb_custom);
		assertTrue(shownPage(activity) instanceof GoToCustomFragment);
		assertTrue(((RadioButton) activity.findViewById(R.id.ui_custom_home_rb_custom)).isChecked());

		// The menu button opens the sliding menu that MainActivity keeps in its static
		// mSlidingMenu.
		activity.findViewById(R.id.ui_custom_home_btnmenu).performClick();
		assertTrue(MainActivity.mSlidingMenu.isMenuShowing());
	}

	@Test
	public void theHomePageShownAgainKeepsItsTabsAndShowsUnreadNotices() throws Exception {
		StandInServer.login(7, "tk");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// One HomeFragment instance is shown, replaced by another page, and shown again. Its tabs
		// must still switch afterwards.
		HomeFragment home = new HomeFragment();
		activity.switchContentF(home);
		StandInServer.idle();
		activity.switchContentF(new AboutOurAPPFragment());
		StandInServer.idle();
		// The unread count is set while the home page is away, so the badge must reflect a value
		// set before the page came back.
		UserInfo.setNoun(2);
		activity.switchContentF(home);
		StandInServer.idle();
		// The badge is the second child of the notice button's parent.
		TextView badge = (TextView) ((ViewGroup) activity.findViewById(R.id.ui_custom_home_btnnotice).getParent()).getChildAt(1);
		assertEquals(View.VISIBLE, badge.getVisibility());
		tab(activity, R.id.ui_custom_home_rb_mine);
		assertTrue(shownPage(activity) instanceof MineFragment);
		tab(activity, R.id.ui_custom_home_rb_custom);
		assertTrue(shownPage(activity) instanceof GoToCustomFragment);
	}

	@Test
	public void theMineTabAndNoticesAskAGuestToLogInAndOpenOnceLoggedIn() throws Exception {
		// The controller is kept so the test can later pause and resume the screen.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		activity.switchContentF(new HomeFragment());
		StandInServer.idle();
		// The test moves to mall first, so it can check that a guest tapping mine stays on mall
		// with mall still checked.
		tab(activity, R.id.ui_custom_home_rb_mall);
		tab(activity, R.id.ui_custom_home_rb_mine);
		assertEquals(LoginActivity.class.getName(), nextName(activity));
		assertTrue(shownPage(activity) instanceof ShoppingMallFragment);
		assertTrue(((RadioButton) activity.findViewById(R.id.ui_custom_home_rb_mall)).isChecked());
		// A guest's mine tap sends no statistics request.
		assertTrue(server.requests("/v2_0/custom/mine/corner/statistics").isEmpty());
		activity.findViewById(R.id.ui_custom_home_btnnotice).performClick();
		assertEquals(LoginActivity.class.getName(), nextName(activity));

		// back from logging in
		StandInServer.login(7, "tk");
		// Pausing and resuming stands for returning from the login screen. Afterwards mine opens
		// and the notice button opens NoticeIndex.
		controller.pause().resume();
		StandInServer.idle();
		tab(activity, R.id.ui_custom_home_rb_mine);
		assertTrue(shownPage(activity) instanceof MineFragment);
		activity.findViewById(R.id.ui_custom_home_btnnotice).performClick();
		assertEquals(NoticeIndex.class.getName(), nextName(activity));
	}
}
