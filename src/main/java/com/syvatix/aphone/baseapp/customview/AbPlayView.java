package com.syvatix.aphone.baseapp.customview;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 广告轮播: shows the views added to it (addView) one page at a time, turns to the next page by
 * itself (startPlay), marks the page shown with a row of dots, and reports which page was tapped.
 */
public class AbPlayView extends FrameLayout {

	/** 点击监听 */
	public interface AbOnItemClickListener {
		/** position: the page tapped, in the order the views were added. */
		void onClick(int position);
	}

	/** Time each page is shown, in milliseconds. */
	private static final int PLAY_DELAY = 4000;

	private List<View> pages = new ArrayList<View>();
	private ViewPager pager;
	private LinearLayout pageLine;
	private AbOnItemClickListener onItemClickListener;
	private boolean isPlaying;

	/**
	 * Each run turns one page, wrapping from the last to the first (with 3 pages, page 2 goes to
	 * 0), then posts itself again. With one page or none it only reschedules.
	 */
	private Runnable next = new Runnable() {
		@Override
		public void run() {
			if (pages.size() > 1) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
			}
			postDelayed(this, PLAY_DELAY);
		}
	};

	public AbPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		pager.setAdapter(new PageAdapter());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updatePageLine();
			}
		});
		// super.addView puts the pager and the dot row in the frame itself, because this class's
		// addView takes pages instead.
		super.addView(pager, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pageLine = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				android.view.Gravity.BOTTOM);
		lp.bottomMargin = dip(6);
		super.addView(pageLine, -1, lp);
	}

	/** Adds a page. */
	@Override
	public void addView(View child) {
		// Pages live in the list, not as children of this frame; the pager places them.
		pages.add(child);
		pager.getAdapter().notifyDataSetChanged();
		updatePageLine();
	}

	/** Removes all the pages. */
	@Override
	public void removeAllViews() {
		pages.clear();
		pager.getAdapter().notifyDataSetChanged();
		updatePageLine();
	}

	/** Where the row of dots lies across the bottom (Gravity.LEFT, CENTER, RIGHT). */
	public void setPageLineHorizontalGravity(int gravity) {
		pageLine.setGravity(gravity);
	}

	public void setOnItemClickListener(AbOnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/** 开始轮播, from the first page. */
	public void startPlay() {
		pager.setCurrentItem(0, false);
		// A pending run is removed first, or two runs would turn pages twice as fast.
		removeCallbacks(next);
		isPlaying = true;
		postDelayed(next, PLAY_DELAY);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Playing resumes when the view is attached again, since detaching drops the pending run.
		if (isPlaying) {
			removeCallbacks(next);
			postDelayed(next, PLAY_DELAY);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The pending run is removed so that no turn is posted while the view is off screen.
		removeCallbacks(next);
		super.onDetachedFromWindow();
	}

	private void updatePageLine() {
		pageLine.removeAllViews();
		// No dots are drawn for a single page or none.
		for (int i = 0; pages.size() > 1 && i < pages.size(); i++) {
			View dot = new View(getContext());
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.OVAL);
			shape.setColor(i == pager.getCurrentItem() ? Color.WHITE : Color.GRAY);
			dot.setBackgroundDrawable(shape);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip(7), dip(7));
			lp.leftMargin = lp.rightMargin = dip(3);
			pageLine.addView(dot, lp);
		}
	}

	private int dip(int value) {
		// This converts dp to pixels, rounded: 7 dp at density 1.5 gives 11 px.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	private class PageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View page = pages.get(position);
			// A page still held by a container from an earlier build is taken out first, since a
			// view can have only one parent.
			if (page.getParent() != null) {
				((ViewGroup) page.getParent()).removeView(page);
			}
			container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			page.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						// position is the page's index in pages, in the order the views were
						// added.
						onItemClickListener.onClick(position);
					}
				}
			});
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Pages are rebuilt when views are added or removed.
			return POSITION_NONE;
		}
	}
}
