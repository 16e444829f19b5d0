package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports where it is scrolled to. The lists laid in it show all their rows
 * (ScrollOverListView.setIsMaster) and are handed to it by SetListView.
 */
public class AbScrollView extends ScrollView {

	/** 滚动监听 */
	public interface OnScrollListener {
		/** scrollY: how far the view is scrolled down, in pixels. */
		void onScroll(int scrollY);
	}

	/**
	 * While this is null, nobody is told of scrolling.
	 */
	private OnScrollListener onScrollListener;

	public AbScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	/**
	 * Takes a list that lies in this view: the list takes no focus, so that this view does not
	 * jump to it when its rows load.
	 */
	public void SetListView(ScrollOverListView listView) {
		listView.setFocusable(false);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			// t is the new vertical offset, reported on every change, including scrolls made in
			// code.
			onScrollListener.onScroll(t);
		}
	}
}
