package com.syvatix.aphone.baseapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.common.Base;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.ui.LeftSlidingMenuFragment;

/**
 * The launcher: the side menu (LeftSlidingMenuFragment) beside a content frame that shows the page
 * chosen in the menu. It opens on the market page that the menu's own rule picks.
 */
public class MainActivity extends BaseActivity {
	/**
	 * Static so other screens can call openOrClose without a reference to this activity. It stays
	 * null until onCreate runs, and it is replaced each time the activity is created.
	 */
	public static SlidingMenu mSlidingMenu;
	/**
	 * Process-wide flag, false until setIsSpreadReward changes it. It outlives this activity and
	 * is never reset here.
	 */
	private static boolean isSpreadReward = false;
	public LeftSlidingMenuFragment menuFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The picture host's settings, which every picture upload uses.
		HttpItem upyunItem = new HttpItem();
		// Nothing is done with the result on this screen, so update is left empty.
		upyunItem.callback = new HttpCallback() {
			public MessageBag get() {
				return new Base().getUpyun();
			}

			public void update() {
			}
		};
		// Queued before any view is built, so the fetch does not wait for the layout.
		HttpQueue.getInstance().download(upyunItem);
		FrameLayout menuFrame = new FrameLayout(this);
		// The ids let the fragment transactions below and in switchContentF find these frames as
		// containers.
		menuFrame.setId(R.id.main_menu_frame);
		FrameLayout contentFrame = new FrameLayout(this);
		contentFrame.setId(R.id.main_content_frame);
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setMenu(menuFrame);
		mSlidingMenu.setContent(contentFrame);
		setContentView(mSlidingMenu);

		menuFragment = new LeftSlidingMenuFragment();
		// The commit runs later, not here. onPostCreate reads menuFragment.view, so it relies on
		// this transaction having run by then.
		getSupportFragmentManager().beginTransaction().replace(R.id.main_menu_frame, menuFragment).commit();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The menu's market entry picks the landing page from the app key.
		menuFragment.view.findViewById(R.id.txt_circlemarket).performClick();
	}

	/** Shows the page in the content frame and closes the menu. */
	public void switchContentF(Fragment fragment) {
		getSupportFragmentManager().executePendingTransactions(); // a switch still pending counts too
		if (!fragment.isAdded()) { // replacing the page shown with itself would remove it
			getSupportFragmentManager().beginTransaction().replace(R.id.main_content_frame, fragment).commitAllowingStateLoss(); // also while stopped under another screen
		}
		mSlidingMenu.showContent();
	}

	/** Opens the side menu, or closes it when it is open. */
	public static void openOrClose() {
		// Throws if called before any MainActivity has been created, since mSlidingMenu is still
		// null.
		mSlidingMenu.toggle();
	}

	/** Marks that the seller service page is entered for the spread reward. */
	public static void setIsSpreadReward(boolean value) {
		isSpreadReward = value;
	}

	public static boolean getIsSpreadReward() {
		return isSpreadReward;
	}
}
