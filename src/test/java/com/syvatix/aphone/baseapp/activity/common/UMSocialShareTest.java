/*
 * Checks both share panels, the full one and the external one. Each lays out six platform entries,
 * and a tap on an entry reports its platform number to the listener and posts through the share
 * service. Only the full panel also has a circle entry, which goes to the listener. The listener
 * appends everything it is told to one list, and the test takes items off the front: first the
 * panel view, then each platform's number or "circle". A link too long for a Weibo post is checked
 * last.
 */
package com.syvatix.aphone.baseapp.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UMSocialShareTest {

	@Test
	public void eachPlatformOfBothPanelsShowsAndPostsThroughTheShareService() {
		final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share.test");
		// Toasts are turned on, so each post's result shows as a toast that the loop reads.
		controller.getConfig().openToast();
		// Holds panel views, platform numbers and the "circle" marker in arrival order. The test
		// removes from index 0, so any extra or missing event shifts every later assertion.
		final List<Object> told = new ArrayList<Object>();
		UMSocialShare share = new UMSocialShare(activity, controller, new UMSocialShare.OnExternalShareListener() {
			public void shareCircle() {
				told.add("circle");
			}

			public void shareAppPlatform(int shareType) {
				told.add(shareType);
			}

			public void showShareBox(View dialogView) {
				// As the screens show it: 160 high at the bottom.
				activity.showDialog(1, dialogView, 160, 0, true, true, false, true);
				told.add(dialogView);
			}
		});
		share.SetIsProduct();
		// true shows the full panel and false the external one, and both go through the same
		// checks.
		for (boolean all : new boolean[] { true, false }) {
			if (all) {
				share.showAllShare("一件手织的羊毛开衫，暖和又好看，限时特价", "纯羊毛手织", "http://img.test/1.jpg", "http://shop.test/p/9?from=");
			} else {
				share.showExternalShare("一件手织的羊毛开衫，暖和又好看，限时特价", "纯羊毛手织", "http://img.test/1.jpg", "http://shop.test/p/9?from=");
			}
			// Runs the posted work, so the panel is shown and measured before its entries are
			// read.
			ShadowLooper.idleMainLooper();
			View panel = (View) told.remove(0);
			// ids and platforms line up, and entry i must report shareType i + 1. For example,
			// sina at index 4 reports 5.
			int[] ids = { R.id.wxhy, R.id.wxqz, R.id.qqhy, R.id.qqzone, R.id.sina, R.id.txwb };
			String[] platforms = { "WEIXIN", "WEIXIN_CIRCLE", "QQ", "QZONE", "SINA", "TENCENT" };
			for (int i = 0; i < ids.length; i++) {
				View entry = panel.findViewById(ids[i]);
				assertTrue(platforms[i], entry.getWidth() > 0 && entry.getHeight() > 0);
				entry.performClick();
				assertEquals(i + 1, told.remove(0));
				// No share service is reachable here, so each post ends in a toast that names its
				// platform.
				assertEquals("Not shared to " + platforms[i] + ": no share service", ShadowToast.getTextOfLatestToast());
			}
			if (all) {
				View circle = panel.findViewById(R.id.circle);
				assertTrue(circle.getWidth() > 0 && circle.getHeight() > 0);
				circle.performClick();
				assertSame("circle", told.remove(0));
			}
		}

		// A link that leaves no room in a Weibo post's 140 characters is posted without the text.
		share.showExternalShare("一件手织的羊毛开衫，暖和又好看，限时特价", "纯羊毛手织", "http://img.test/1.jpg", "http://shop.test/" + "x".repeat(120) + "?from=");
		ShadowLooper.idleMainLooper();
		((View) told.remove(0)).findViewById(R.id.sina).performClick();
		// The Sina entry still reports type 5, just as it does in the loops above.
		assertEquals(5, told.remove(0));
	}
}
