package com.syvatix.aphone.baseapp;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its tab specs run their own code in the tests (robolectric.properties names these
 * shadows): Robolectric's stock shadow looks the tab widget up in the activity, which doesn't hold a
 * page's views yet while the page builds them.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
	/**
	 * Overrides nothing, so TabSpec's own code runs; the class only has to exist to replace the
	 * stock shadow.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
