package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The market's product list, with the advert carousel and the entries in its header.
 */
public class AbListView extends ListView {

	/**
	 * Only the two-argument constructor exists, the one the layout inflater uses.
	 */
	public AbListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
