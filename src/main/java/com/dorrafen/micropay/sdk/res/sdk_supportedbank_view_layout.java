/*
 * Builds, in code, a screen whose root is a vertical LinearLayout. The root holds a header bar
 * with a button and a title, a row with two coloured legend entries, a thin divider and a list.
 * Each call to createView makes fresh views from the given context and returns the root without
 * attaching it. Colours, sizes and drawables come through ResLoader. Several children get ids so
 * they can be found with findViewById once the tree is attached.
 */
package com.dorrafen.micropay.sdk.res;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.yangzhidao.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_supportedbank_view_layout {
	/**
	 * Every view is built with the given context, and the root is returned without a parent, so
	 * the caller must attach it, for example as an activity's content view.
	 */
	public View createView(Context context){
	// These holders are reused below: localLayoutParams10 is reassigned for each header child, and
	// localLayoutParams5 and localLayoutParams6 for the swatch and label of a legend half.
	LinearLayout.LayoutParams localLayoutParams4 = null;
	LinearLayout.LayoutParams localLayoutParams5 = null;
	LinearLayout.LayoutParams localLayoutParams6 = null;
	RelativeLayout.LayoutParams localLayoutParams10 = null;
	LinearLayout linearLayout = new LinearLayout(context);
	linearLayout.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
	// Children stack in the order they are added below.
	linearLayout.setOrientation(LinearLayout.VERTICAL);
	
	// The header is a RelativeLayout, so the button and title share one row and are placed by
	// rules rather than by the order they are added. Its left and right padding both use dimension
	// 2131034123, and its top and bottom padding get zero.
	RelativeLayout relativeLayout = new RelativeLayout(context);
	relativeLayout.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
	relativeLayout.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0D, "dp"));
	
	
			// The id lets the button be looked up later, for example to attach a click listener.
			// Its width and its height come from two separate dimension resources.
			ImageButton imageButton = new ImageButton(context);
			imageButton.setId(com.syvatix.aphone.baseapp.R.color.quote_text_color_blue);
			imageButton.setBackgroundDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.about_ico_01));
			localLayoutParams10 = new RelativeLayout.LayoutParams(ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.com_ico_43), ResLoader.getDim(R.raw.db_clean));
			// The button is pinned to the left edge, centred in the bar.
			localLayoutParams10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			localLayoutParams10.addRule(RelativeLayout.CENTER_VERTICAL);
			// FIT_CENTER scales the image content to fit inside the bounds and keeps its aspect
			// ratio. The drawable set above is the background, which is stretched to the bounds
			// instead.
			imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
			relativeLayout.addView(imageButton, localLayoutParams10);
		
	
		
			TextView localTextView1 = new TextView(context);
			localTextView1.setTextColor(Color.WHITE);
			localTextView1.setText("收银台-易极付");
			// The size from getDim is read as dp.
			localTextView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
			localLayoutParams10 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
			// The title stays centred whatever the button width.
			localLayoutParams10.addRule(RelativeLayout.CENTER_IN_PARENT);
			relativeLayout.addView(localTextView1, localLayoutParams10);
			
		// The header fills the width and takes a fixed height from R.raw.db_create, which gives
		// the button and title a defined row to centre in vertically.
		linearLayout.addView(relativeLayout, new LinearLayout.LayoutParams(MATCH_PARENT, ResLoader.getDim(R.raw.db_create)));
			
	
		LinearLayout linearLayout2 = new LinearLayout(context);
		// The two legend entries sit side by side.
		linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
		// Only vertical padding is set, and it uses the same dimension as the header's side
		// padding.
		linearLayout2.setPadding(ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(2131034123));
		{
		LinearLayout subLinearLayout = new LinearLayout(context);
		// The swatch and label stay centred in each half.
		subLinearLayout.setGravity(Gravity.CENTER);
		// This half and its swatch both get ids. In the second half below, only the container gets
		// one.
		subLinearLayout.setId(com.syvatix.aphone.baseapp.R.color.register_txtbackground);
		
	
		
		View tView = new View(context);
		tView.setId(com.syvatix.aphone.baseapp.R.color.register_txtcolor);
		tView.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
		tView.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(0.0D, "dp"));
		// getDim(15.0D, "dp") is used for both width and height, so the swatch is square. Its left
		// margin, which the second half's swatch lacks, moves it in from the left edge.
		localLayoutParams5 = new LinearLayout.LayoutParams(ResLoader.getDim(15.0D, "dp"), ResLoader.getDim(15.0D, "dp"));
		localLayoutParams5.setMargins(ResLoader.getDim(2131034123), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(0.0D, "dp"));
		
		subLinearLayout.addView(tView, localLayoutParams5);
		
		
		TextView localTextView2 = new TextView(context);
		localTextView2.setText("储蓄卡");
		localTextView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		localLayoutParams6 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		localLayoutParams6.setMargins(ResLoader.getDim(5.0D, "dp"), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(0.0D, "dp"));
		
		subLinearLayout.addView(localTextView2, localLayoutParams6);
		
		
		// Both halves have width 0 and weight 1, so all of the row's width is shared equally by
		// weight. With a 720 px row, each half gets 360 px whatever the length of its label.
		localLayoutParams4 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0D, "dp"), WRAP_CONTENT);
		localLayoutParams4.weight = 1.0F;
		linearLayout2.addView(subLinearLayout, localLayoutParams4);
		}
		{
		LinearLayout subLinearLayout = new LinearLayout(context);
		subLinearLayout.setGravity(Gravity.CENTER);
		subLinearLayout.setId(R.color.black);
		
		
		// This half has the same structure as the first, but its swatch has no id, no padding and
		// no margin, and its colour comes from a different resource.
		View tView = new View(context);
		tView.setBackgroundColor(ResLoader.getColor(R.anim.push_top_in));
		
		subLinearLayout.addView(tView, new LinearLayout.LayoutParams(ResLoader.getDim(15.0D, "dp"), ResLoader.getDim(15.0D, "dp")));
		
		TextView localTextView2 = new TextView(context);
		localTextView2.setText("信用卡");
		localTextView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		localLayoutParams6 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		localLayoutParams6.setMargins(ResLoader.getDim(5.0D, "dp"), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(0.0D, "dp"), ResLoader.getDim(0.0D, "dp"));
		
		subLinearLayout.addView(localTextView2, localLayoutParams6);
		
		localLayoutParams4 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0D, "dp"), WRAP_CONTENT);
		localLayoutParams4.weight = 1.0F;
		linearLayout2.addView(subLinearLayout, localLayoutParams4);
		
		}
		
		// The legend row fills the width and is as tall as its taller half plus the padding.
		linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
		

		
			// This divider separates the legend from the list; it fills the width and its height
			// is getDim(2.0D, "dp").
			View localView5 = new View(context);
			localView5.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_right));
			
			linearLayout.addView(localView5, new LinearLayout.LayoutParams(MATCH_PARENT, ResLoader.getDim(2.0D, "dp")));
	
			// The list gets an id, and no adapter is set here. As the last child of the root, it
			// sits directly below the divider.
			ListView listview = new ListView(context);
			listview.setId(R.color.white);
			linearLayout.addView(listview, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
			
		

		localLayoutParams4 = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
	
	
		return linearLayout;
}
	
	
}
