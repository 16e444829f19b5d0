package com.dorrafen.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog without a title that shows a layout from ResLoader (a View, or a layout resource id)
 * while a request is under way.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, Object layout) {
		this(context, layout, true);
	}

	public LoadingDialog(Context context, Object layout, boolean cancelable) {
		super(context);
		// requestWindowFeature must come before setContentView; Android throws if a feature is
		// asked for after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (layout instanceof Integer) {
			setContentView(((Integer) layout).intValue());
		} else if (layout instanceof View) {
			setContentView((View) layout);
		}
		setCancelable(cancelable);
	}
}
