/*
 * Builds, in code, a vertical view with the same header bar as sdk_supportedbank_view_layout, a
 * left button and a fixed title centred in the bar, followed by a WebView that fills the rest.
 * createView returns the root without attaching it. The button and the WebView carry ids so they
 * can be found once the tree is attached. Nothing here loads content into the WebView.
 */
package com.dorrafen.micropay.sdk.res;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.yangzhidao.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_userprotocol_view_layout {
	/**
	 * Each call creates a fresh tree. The header is added before the WebView because a vertical
	 * LinearLayout stacks children in the order they are added, so swapping the two calls would
	 * put the header at the bottom.
	 */
	public View createView(Context context){
	RelativeLayout.LayoutParams localLayoutParams10 = null;
	LinearLayout linearLayout = new LinearLayout(context);
	linearLayout.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
	linearLayout.setOrientation(LinearLayout.VERTICAL);
	
	RelativeLayout relativeLayout = new RelativeLayout(context);
	relativeLayout.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
	relativeLayout.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0D, "dp"));
	
	
			ImageButton imageButton = new ImageButton(context);
			imageButton.setId(com.syvatix.aphone.baseapp.R.color.quote_text_color_blue);
			imageButton.setBackgroundDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.about_ico_01));
			localLayoutParams10 = new RelativeLayout.LayoutParams(ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.com_ico_43), ResLoader.getDim(R.raw.db_clean));
			localLayoutParams10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			localLayoutParams10.addRule(RelativeLayout.CENTER_VERTICAL);
			imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
			relativeLayout.addView(imageButton, localLayoutParams10);
		
	
		
			TextView localTextView1 = new TextView(context);
			localTextView1.setTextColor(Color.WHITE);
			localTextView1.setText("收银台-易极付");
			localTextView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
			localLayoutParams10 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
			localLayoutParams10.addRule(RelativeLayout.CENTER_IN_PARENT);
			relativeLayout.addView(localTextView1, localLayoutParams10);
			
		linearLayout.addView(relativeLayout, new LinearLayout.LayoutParams(MATCH_PARENT, ResLoader.getDim(R.raw.db_create)));
			
		//WEBVIEW
		WebView webView = new WebView(context);
		// The id lets the WebView be looked up to load a page into it.
		webView.setId(com.syvatix.aphone.baseapp.R.color.titletip);
		// Coming after the fixed-height header, a MATCH_PARENT height gives the WebView the
		// remaining height of the root.
		linearLayout.addView(webView, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
	
	
		return linearLayout;
}
	
	
}
