package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list (getListView) that is pulled down at its top to refresh and loads more at its end, both
 * through its OnPullDownListener. Its screen tells it when each load is done (notifyDid...), and
 * whether the last page is shown.
 */
public class PullDownView extends RefreshableView implements AbsListView.OnScrollListener {

	/** 下拉刷新和加载更多的监听 */
	public interface OnPullDownListener {
		void onRefresh();

		void onLoadMore();
	}

	private ScrollOverListView listView;
	/** Below the last row: "加载更多" to tap, or that a page is loading. */
	private TextView footer;
	private OnPullDownListener onPullDownListener;
	private boolean isPullDown = true;
	private boolean isLoadMore = true;
	private boolean isAutoFetchMore;
	/** Auto fetch starts when the last row shown is this many rows before the end. */
	private int autoFetchIndex;
	private boolean isLoading;
	/** Nothing more is offered before the first page is loaded. */
	private boolean isNoMore = true;

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ScrollOverListView(context);
		listView.setOnScrollListener(this);
		// The list goes in after the header that RefreshableView's constructor put at index 0, so
		// the header stays above it.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// The text sits in a box, so that the box takes no room when the text is gone.
		LinearLayout footerBox = new LinearLayout(context);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setTextColor(Color.DKGRAY);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		footer.setPadding(0, padding, 0, padding);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		footerBox.addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Not selectable, so the list treats the footer as no item; its own click listener loads
		// more.
		listView.addFooterView(footerBox, null, false);
		// Hidden at first, since isNoMore starts true until a notifyDid call.
		updateFooter();
	}

	public ScrollOverListView getListView() {
		return listView;
	}

	public void setOnPullDownListener(OnPullDownListener onPullDownListener) {
		this.onPullDownListener = onPullDownListener;
	}

	/** Whether pulling the list down at its top refreshes it. */
	public void enablePullDown(boolean enable) {
		isPullDown = enable;
	}

	/** Whether more is offered at the end of the list at all. */
	public void enableLoadMore(boolean enable) {
		isLoadMore = enable;
		updateFooter();
	}

	/**
	 * Whether more is loaded by itself when the end comes into view (else by tapping "加载更多"),
	 * and how many rows before the end that starts.
	 */
	public void enableAutoFetchMore(boolean enable, int index) {
		isAutoFetchMore = enable;
		autoFetchIndex = index;
	}

	/** The first page is loaded. */
	public void notifyDidDataLoad(boolean isNoMore) {
		loadDone(isNoMore);
	}

	/** A refresh is done. */
	public void notifyDidRefresh(boolean isNoMore) {
		loadDone(isNoMore);
	}

	/** A further page is loaded. */
	public void notifyDidLoadMore(boolean isNoMore) {
		loadDone(isNoMore);
	}

	/** A load failed; more can be asked for again unless isNoMore. */
	public void notifyDidError(boolean isNoMore) {
		loadDone(isNoMore);
	}

	/**
	 * Every outcome ends the same way: loading stops, the refresh header closes and the footer
	 * shows whether more is offered.
	 */
	private void loadDone(boolean isNoMore) {
		this.isNoMore = isNoMore;
		isLoading = false;
		finishRefresh();
		updateFooter();
	}

	private void loadMore() {
		// No second request while one runs, after the last page, with loading more off, or with no
		// listener.
		if (isLoading || isNoMore || !isLoadMore || onPullDownListener == null) {
			return;
		}
		// Set before the listener is called, so a listener that calls notifyDid... at once leaves
		// isLoading false.
		isLoading = true;
		updateFooter();
		onPullDownListener.onLoadMore();
	}

	private void updateFooter() {
		footer.setVisibility(isLoadMore && !isNoMore ? View.VISIBLE : View.GONE);
		footer.setText(isLoading ? "正在加载..." : "加载更多");
	}

	@Override
	protected boolean canPull() {
		// No pull while a page loads, and only when the list cannot scroll further up.
		return isPullDown && !isLoading && !listView.canScrollVertically(-1);
	}

	@Override
	protected void onRefresh() {
		if (onPullDownListener != null) {
			onPullDownListener.onRefresh();
		}
	}

	/**
	 * Nothing is done on a state change; the interface asks for it.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount counts the footer too. With autoFetchIndex 2 and 20 in all, loading
		// starts once the first 18 are in view.
		if (isAutoFetchMore && !isLoading && !isNoMore && isLoadMore
				&& firstVisibleItem + visibleItemCount >= totalItemCount - autoFetchIndex) {
			// Not while the list is being laid out.
			post(new Runnable() {
				@Override
				public void run() {
					// Several scrolls may post before this runs; loadMore's isLoading check drops
					// all but the first.
					loadMore();
				}
			});
		}
	}
}
