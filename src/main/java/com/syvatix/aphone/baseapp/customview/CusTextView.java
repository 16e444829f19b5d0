package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of a product's or a dynamic's description.
 */
public class CusTextView extends TextView {

	/**
	 * Only the two-argument constructor exists, the one the layout inflater uses.
	 */
	public CusTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
