package com.dorrafen.micropay.sdk.res;

import android.util.TypedValue;
import android.view.Gravity;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Builds the body of a waiting dialog: a spinner above a fixed caption, stacked vertically.
 */
public class sdk_customprogressdialog {
	public android.view.View createView(android.content.Context context){
		android.widget.LinearLayout _ctx1 = new android.widget.LinearLayout(context);
		// Both the spinner and the caption sit centred on the
		// horizontal axis.
		_ctx1.setGravity(Gravity.CENTER_HORIZONTAL);
		_ctx1.setBackgroundColor(ResLoader.getColor(R.anim.head_out));
		_ctx1.setOrientation(android.widget.LinearLayout.VERTICAL);
		android.widget.ProgressBar _ctx2 = new android.widget.ProgressBar(context);
		// -2 is WRAP_CONTENT. The spinner keeps its natural size, and the 10dp top margin keeps it
		// off the dialog edge.
		android.widget.LinearLayout.LayoutParams _ctx2_params = new android.widget.LinearLayout.LayoutParams(-2,-2);
		_ctx2_params.setMargins(ResLoader.getDim(0d, "dp"),ResLoader.getDim(10d, "dp"),ResLoader.getDim(0d, "dp"),ResLoader.getDim(0d, "dp"));
		_ctx1.addView(_ctx2,_ctx2_params);
		android.widget.TextView _ctx3 = new android.widget.TextView(context);
		_ctx3.setId(R.color.guest_grey);
		_ctx3.setTextColor(ResLoader.getColor(com.syvatix.aphone.yangzhidao.R.anim.push_right_in));
		_ctx3.setText("请稍候");
		// The caption's size comes from an "sp" value already converted to pixels, so the unit
		// passed to the text view is PX.
		_ctx3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResLoader.getDim(20d, "sp"));
		android.widget.LinearLayout.LayoutParams _ctx3_params = new android.widget.LinearLayout.LayoutParams(-2,-2);
		_ctx3_params.setMargins(ResLoader.getDim(10d, "dp"),ResLoader.getDim(15d, "dp"),ResLoader.getDim(10d, "dp"),ResLoader.getDim(10d, "dp"));
		_ctx1.addView(_ctx3,_ctx3_params);
		android.widget.LinearLayout.LayoutParams _ctx1_params = new android.widget.LinearLayout.LayoutParams(-1,-1);
		return _ctx1;
	}
}
