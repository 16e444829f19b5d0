package com.dorrafen.micropay.sdk.res;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.util.TypedValue;
import android.view.Gravity;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Builds the body of a waiting dialog: a spinner above a fixed caption, stacked vertically.
 */
public class sdk_customprogressdialog {
	public android.view.View createView(android.content.Context context){
		android.widget.LinearLayout root = new android.widget.LinearLayout(context);
		// Both the spinner and the caption sit centred on the
		// horizontal axis.
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setBackgroundColor(ResLoader.getColor(R.anim.head_out));
		root.setOrientation(android.widget.LinearLayout.VERTICAL);
		android.widget.ProgressBar spinner = new android.widget.ProgressBar(context);
		// The spinner keeps its natural size, and the 10dp top margin keeps it
		// off the dialog edge.
		android.widget.LinearLayout.LayoutParams spinnerParams = new android.widget.LinearLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
		spinnerParams.setMargins(ResLoader.getDim(0d, "dp"),ResLoader.getDim(10d, "dp"),ResLoader.getDim(0d, "dp"),ResLoader.getDim(0d, "dp"));
		root.addView(spinner,spinnerParams);
		android.widget.TextView caption = new android.widget.TextView(context);
		caption.setId(R.color.guest_grey);
		caption.setTextColor(ResLoader.getColor(com.syvatix.aphone.yangzhidao.R.anim.push_right_in));
		caption.setText("请稍候");
		// The caption's size comes from an "sp" value already converted to pixels, so the unit
		// passed to the text view is PX.
		caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(20d, "sp"));
		android.widget.LinearLayout.LayoutParams captionParams = new android.widget.LinearLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
		captionParams.setMargins(ResLoader.getDim(10d, "dp"),ResLoader.getDim(15d, "dp"),ResLoader.getDim(10d, "dp"),ResLoader.getDim(10d, "dp"));
		root.addView(caption,captionParams);
		return root;
	}
}
