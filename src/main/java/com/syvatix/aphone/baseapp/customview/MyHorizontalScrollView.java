package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of pictures that scrolls sideways: it shows one view of its adapter for each item
 * (initDatas) and reports which was tapped. The tapped one alone keeps the background its
 * listener gives it.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	/** 点击监听 */
	public interface OnItemClickListener {
		void onClick(View view, int position);
	}

	private OnItemClickListener onItemClickListener;
	private LinearLayout container;

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/** Shows a view for each item of the adapter, in a row. */
	public void initDatas(Adapter adapter) {
		// The row is looked up or made only on the first call; later calls reuse it and replace
		// its views.
		if (container == null) {
			// The row that the layout gives, or one of its own.
			if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
				container = (LinearLayout) getChildAt(0);
			} else {
				container = new LinearLayout(getContext());
				addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}
		// Drops the views of an earlier call so the items are not shown twice.
		container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			// No view is given to recycle, so every item's view is made anew.
			View item = adapter.getView(i, null, container);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clears every item before the listener runs, so the background the listener
					// then sets on the tapped view is the only one left.
					for (int j = 0; j < container.getChildCount(); j++) {
						container.getChildAt(j).setBackgroundColor(Color.TRANSPARENT);
					}
					if (onItemClickListener != null) {
						onItemClickListener.onClick(v, position);
					}
				}
			});
			container.addView(item);
		}
	}
}
