package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a PullDownView. setIsMaster() makes it show all its rows at their full height, for
 * a list that sits inside a scroll view and leaves the scrolling to it.
 */
public class ScrollOverListView extends ListView {

	private boolean isMaster;

	public ScrollOverListView(Context context) {
		super(context);
	}

	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows every row; the scroll view around the list scrolls it. */
	public void setIsMaster() {
		isMaster = true;
		// Measures again now, so the new height applies at once.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isMaster) {
			// Replaces the parent's limit, so the list is as tall as all its rows and the scroll
			// view around it does the scrolling.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
