package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list in a page of the shop (ShopScrollView). It takes the drags once the shop's view is
 * scrolled up to the tab bar, gives them back when it is at its own top and pulled down, and
 * asks its listener for more rows when its end comes into view.
 */
public class ShopListView extends ListView implements AbsListView.OnScrollListener {

	/** 加载更多 */
	public interface OnLoadMoreListener {
		void loadMore();
	}

	private ShopScrollView shopScrollView;
	private OnLoadMoreListener onLoadMoreListener;
	private boolean isLoading;
	/** Nothing is asked for before the first page is loaded (notifyDidLoadMore). */
	private boolean isNoMore = true;
	private float lastY;

	public ShopListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Listens to its own scrolling for the load trigger; a later setOnScrollListener by a
		// caller would replace this.
		super.setOnScrollListener(this);
	}

	public void setShopScrollView(ShopScrollView shopScrollView) {
		this.shopScrollView = shopScrollView;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	/** A load is done; isNoMore: the last page is shown. */
	public void notifyDidLoadMore(boolean isNoMore) {
		this.isNoMore = isNoMore;
		isLoading = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (shopScrollView != null) {
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
				lastY = ev.getY();
			} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
				// A drag downwards while the list is at its own top goes back to the shop's scroll
				// view.
				boolean pullDownAtTop = ev.getY() > lastY && !canScrollVertically(-1);
				// true keeps the scroll view from taking the drag, so the list scrolls; false lets
				// the scroll view take it. Decided again on every move.
				shopScrollView.requestDisallowInterceptTouchEvent(shopScrollView.isAtBar() && !pullDownAtTop);
				// Taken on every move, so the direction is that of the last step, not of the whole
				// drag.
				lastY = ev.getY();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// An empty list is not taken as its end.
		if (onLoadMoreListener != null && !isLoading && !isNoMore && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Set at once, so further scroll calls before the posted request runs ask for nothing
			// more.
			isLoading = true;
			// Posted, so the listener runs after the scroll callback has returned.
			post(new Runnable() {
				@Override
				public void run() {
					onLoadMoreListener.loadMore();
				}
			});
		}
	}
}
