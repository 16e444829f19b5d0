package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新: a vertical layout that is pulled down to refresh. Pulled far enough and let go, it
 * shows that it is refreshing and tells its listener, until finishRefresh().
 */
public class RefreshableView extends LinearLayout {

	/** 刷新监听 */
	public interface RefreshListener {
		void onRefresh(RefreshableView view);
	}

	private RefreshListener refreshListener;
	/** Shows the pull's state above the content; 0 high when nothing is pulled. */
	private TextView header;
	/** How far the header must be pulled out to refresh. */
	private int refreshHeight;
	private int touchSlop;
	private float downY;
	private boolean isRefreshing;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setTextColor(Color.DKGRAY);
		// Put first with height 0, so it sits above later children and is hidden until pulled.
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/** The refresh is done: the header closes. */
	public void finishRefresh() {
		isRefreshing = false;
		setHeaderHeight(0);
	}

	/** Whether a pull down starts a refresh now. */
	protected boolean canPull() {
		return true;
	}

	/** Called when a pull has started a refresh. */
	protected void onRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Kept so that every later move is measured from where the finger went down.
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Takes over only a downward move past the touch slop, so taps and small moves still
			// reach the children.
			return !isRefreshing && ev.getY() - downY > touchSlop && canPull();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// Returns true so that the moves and the release that follow come here too.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!isRefreshing && canPull()) {
				// The header opens half as far as the finger moves: 100 px of pull gives 50 px.
				// Moving back above the start keeps it at 0.
				setHeaderHeight((int) Math.max(0, (ev.getY() - downY) / 2));
				header.setText(header.getLayoutParams().height >= refreshHeight ? "松开刷新" : "下拉刷新");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release while refreshing leaves the header open.
			if (!isRefreshing) {
				if (header.getLayoutParams().height >= refreshHeight) {
					isRefreshing = true;
					// The header stays open at refreshHeight until finishRefresh().
					setHeaderHeight(refreshHeight);
					header.setText("正在刷新...");
					onRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	private void setHeaderHeight(int height) {
		header.getLayoutParams().height = height;
		// The new height takes effect only after a new layout.
		header.requestLayout();
	}
}
