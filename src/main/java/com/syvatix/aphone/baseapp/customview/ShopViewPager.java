package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager whose pages are changed by its screen's tabs only, not by swiping, so that the tabs
 * and the page shown always agree and the lists in the pages keep their own drags.
 */
public class ShopViewPager extends ViewPager {

	public ShopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Never takes a drag from its pages, so the lists in them keep it.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Swipes do not change the page; setCurrentItem still does.
		return false;
	}
}
