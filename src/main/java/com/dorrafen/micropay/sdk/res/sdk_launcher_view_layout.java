/*
 * Builds a screen of five images over a background drawable, as one RelativeLayout. Each image is
 * placed only against the parent's edges (the top plus the left, the right or the horizontal
 * centre), using margins from ResLoader, and never against another image. The images can therefore
 * overlap, and the order they are added decides which is drawn on top.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.actionbarsherlock.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_launcher_view_layout{
	
	/**
	 * Returns a new, unattached tree on each call. Four of the images carry ids so they can be
	 * found later; imageview5 has none.
	 */
	public View createView(Context context){
		RelativeLayout root = new RelativeLayout(context);
		root.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.abs__ab_solid_shadow_holo));

			ImageView imageview1 = new ImageView(context);
			imageview1.setId(com.syvatix.aphone.baseapp.R.color.link_color);
			imageview1.setImageDrawable(ResLoader.getDrawable(R.drawable.abs__ab_bottom_transparent_light_holo));
			RelativeLayout.LayoutParams params_imageview1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
			params_imageview1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); // ALIGN_PARENT_RIGHT
			params_imageview1.addRule(RelativeLayout.ALIGN_PARENT_TOP); // ALIGN_PARENT_TOP
			// The right and top margins offset this image from the top-right corner; the left and
			// bottom margins use the 0 dp value.
			params_imageview1.setMargins(ResLoader.getDim(0.0,"dp"),ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.db_upgrade),ResLoader.getDim(com.syvatix.aphone.yangzhidao.R.raw.db_init),ResLoader.getDim(0.0,"dp"));
		root.addView(imageview1, params_imageview1);

			ImageView imageview2 = new ImageView(context);
			imageview2.setId(com.syvatix.aphone.baseapp.R.color.section_color);
			// Uses the same drawable as imageview3. Every image is WRAP_CONTENT, so each one's
			// size follows its drawable.
			imageview2.setImageDrawable(ResLoader.getDrawable(R.drawable.abs__ab_share_pack_holo_dark));
			RelativeLayout.LayoutParams params_imageview2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
			params_imageview2.addRule(RelativeLayout.ALIGN_PARENT_TOP); // ALIGN_PARENT_TOP
			params_imageview2.addRule(RelativeLayout.CENTER_HORIZONTAL); // CENTER_HORIZONTAL
			params_imageview2.setMargins(ResLoader.getDim(0.0,"dp"),ResLoader.getDim(2131034117),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(0.0,"dp"));
		root.addView(imageview2, params_imageview2);

			ImageView imageview3 = new ImageView(context);
			imageview3.setId(com.syvatix.aphone.baseapp.R.color.load_color);
			imageview3.setImageDrawable(ResLoader.getDrawable(R.drawable.abs__ab_share_pack_holo_dark));
			RelativeLayout.LayoutParams params_imageview3 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
			// imageview3 and imageview4 both anchor to the top-left corner and differ only in
			// their margin dimensions. Changing either margin can make them overlap, and
			// imageview4, added later, would be drawn above.
			params_imageview3.addRule(RelativeLayout.ALIGN_PARENT_LEFT); // ALIGN_PARENT_LEFT
			params_imageview3.addRule(RelativeLayout.ALIGN_PARENT_TOP); // ALIGN_PARENT_TOP
			params_imageview3.setMargins(ResLoader.getDim(2131034118),ResLoader.getDim(2131034119),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(0.0,"dp"));
		root.addView(imageview3, params_imageview3);

			ImageView imageview4 = new ImageView(context);
			imageview4.setId(com.syvatix.aphone.baseapp.R.color.white_text_shadow);
			imageview4.setImageDrawable(ResLoader.getDrawable(R.drawable.abs__ab_share_pack_holo_light));
			RelativeLayout.LayoutParams params_imageview4 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
			params_imageview4.addRule(RelativeLayout.ALIGN_PARENT_LEFT); // ALIGN_PARENT_LEFT
			params_imageview4.addRule(RelativeLayout.ALIGN_PARENT_TOP); // ALIGN_PARENT_TOP
			params_imageview4.setMargins(ResLoader.getDim(2131034120),ResLoader.getDim(2131034121),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(0.0,"dp"));
		root.addView(imageview4, params_imageview4);

			ImageView imageview5 = new ImageView(context);
			imageview5.setImageDrawable(ResLoader.getDrawable(R.drawable.abs__ab_stacked_solid_dark_holo));
			RelativeLayout.LayoutParams params_imageview5 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
			// Shares the top-centre anchor with imageview2 but uses its own top margin. It is
			// added last, so it is drawn over every other image.
			params_imageview5.addRule(RelativeLayout.ALIGN_PARENT_TOP); // ALIGN_PARENT_TOP
			params_imageview5.addRule(RelativeLayout.CENTER_HORIZONTAL); // CENTER_HORIZONTAL
			params_imageview5.setMargins(ResLoader.getDim(0.0,"dp"),ResLoader.getDim(2131034122),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(0.0,"dp"));
		root.addView(imageview5, params_imageview5);
		LinearLayout.LayoutParams root_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	
		return root;
	}
}
