package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The shop page's scroll view: the shop's header above a tab bar and the pages of the tabs. It
 * reports where it is scrolled to, and once it is scrolled up to the bar (setBarTop) the lists in
 * the pages (ShopListView) take the drags.
 */
public class ShopScrollView extends ScrollView {

	/** 滚动监听 */
	public interface OnScrollListener {
		/** scrollY: how far the view is scrolled down, in pixels. */
		void onChange(int scrollY);
	}

	private OnScrollListener onScrollListener;
	private int barTop;

	public ShopScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	/** Where the tab bar lies in the content, in pixels from its top. */
	public void setBarTop(int barTop) {
		this.barTop = barTop;
	}

	/** Whether the view is scrolled up to the bar, so that the bar sits at its top. */
	public boolean isAtBar() {
		// Until setBarTop is called barTop is 0, so the lists take the drags from the start.
		return getScrollY() >= barTop;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The parent is updated first, then the listener gets t, the new scrollY.
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			onScrollListener.onChange(t);
		}
	}
}
