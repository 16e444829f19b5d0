package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that can show given parts of its text in another colour.
 */
public class MyTextView extends TextView {

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows text with every occurrence of specified in color. */
	public void setSpecifiedTextsColor(String text, String specified, int color) {
		SpannableString span = new SpannableString(text);
		int start = text.indexOf(specified);
		// An empty specified would match at every index and never move on, so it colours nothing.
		while (specified.length() > 0 && start >= 0) {
			span.setSpan(new ForegroundColorSpan(color), start, start + specified.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Searches on from the match's end, so matches never overlap: "aa" in "aaa" colours
			// only 0 to 2.
			start = text.indexOf(specified, start + specified.length());
		}
		setText(span);
	}
}
