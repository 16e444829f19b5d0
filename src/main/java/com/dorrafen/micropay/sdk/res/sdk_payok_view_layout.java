/*
 * Builds a screen as a vertical column with four parts: a fixed-height header with a centred
 * title, a centred row of two texts, a 1 dp high strip, and a fixed-height area holding a
 * full-width "确定" ("OK") button. The title and both middle texts carry ids and start empty, so
 * they show nothing until looked up by id and filled. No click listener is attached to the button
 * here; it has to be found by its id.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.syvatix.aphone.yangzhidao.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_payok_view_layout{
	
	public View createView(Context context){
		LinearLayout root = new LinearLayout(context);
		root.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
		root.setOrientation(LinearLayout.VERTICAL);

			LinearLayout linearlayout1 = new LinearLayout(context);
			linearlayout1.setId(com.syvatix.aphone.baseapp.R.color.section_title_shadow_color);
			linearlayout1.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
			linearlayout1.setOrientation(LinearLayout.VERTICAL);

				RelativeLayout relativelayout1 = new RelativeLayout(context);

					TextView textview1 = new TextView(context);
					textview1.setId(com.syvatix.aphone.baseapp.R.color.input_background_color);
					textview1.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
					textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
					RelativeLayout.LayoutParams params_textview1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
					params_textview1.addRule(RelativeLayout.CENTER_IN_PARENT); // CENTER_IN_PARENT
					relativelayout1.addView(textview1, params_textview1);
				// Height 0 with weight 1 gives relativelayout1 all of linearlayout1's height. For
				// example, a 48 px header gives it 48 px, so CENTER_IN_PARENT centres the title
				// vertically across the whole header.
				LinearLayout.LayoutParams params_relativelayout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(0.0,"dp")); // MATCH_PARENT, 0
				params_relativelayout1.weight = 1;
			linearlayout1.addView(relativelayout1, params_relativelayout1);
		// The header height comes from the same dimension as the bottom button area, so the two
		// bands are equally tall.
		root.addView(linearlayout1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(R.raw.db_create))); // MATCH_PARENT

			LinearLayout linearlayout2 = new LinearLayout(context);
			linearlayout2.setGravity(Gravity.CENTER);
			linearlayout2.setOrientation(LinearLayout.HORIZONTAL);
			// The padding is asymmetric: 20 dp above and 30 dp below the texts, with left and
			// right from the shared dimension id.
			linearlayout2.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(20.0,"dp"),ResLoader.getDim(2131034123),ResLoader.getDim(30.0,"dp"));

				TextView textview2 = new TextView(context);
				// Centring only has an effect if the caller's text wraps
				// to more than one line.
				textview2.setGravity(Gravity.CENTER_HORIZONTAL);
				textview2.setId(com.syvatix.aphone.baseapp.R.color.dialog_blue);
				// No text color is set, so this text uses the TextView default, unlike textview3.
				textview2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
				LinearLayout.LayoutParams params_textview2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
			linearlayout2.addView(textview2, params_textview2);

				// Both texts wrap their content in a horizontal row, so they sit side by side and
				// the parent's CENTER gravity centres the pair as a group.
				TextView textview3 = new TextView(context);
				textview3.setGravity(Gravity.CENTER_HORIZONTAL);
				textview3.setId(com.syvatix.aphone.baseapp.R.color.pull_refresh_header_color);
				textview3.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
				textview3.setText("");
				textview3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
				LinearLayout.LayoutParams params_textview3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
			linearlayout2.addView(textview3, params_textview3);
		root.addView(linearlayout2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)); // MATCH_PARENT, WRAP_CONTENT

			VideoView videoview1 = new VideoView(context);
			videoview1.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_right));
		root.addView(videoview1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(1.0,"dp"))); // MATCH_PARENT, 1

			LinearLayout linearlayout3 = new LinearLayout(context);
			// CENTER_VERTICAL centres the fixed-height button inside the taller fixed-height area
			// below.
			linearlayout3.setGravity(Gravity.CENTER_VERTICAL);
			linearlayout3.setOrientation(LinearLayout.VERTICAL);
			linearlayout3.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0.0,"dp"));

				Button button1 = new Button(context);
				button1.setId(com.syvatix.aphone.baseapp.R.color.directory_forum_item_title_text_color);
				// Clearing the background leaves only the text visible and drops the default
				// button drawable, along with its pressed-state appearance.
				button1.setBackgroundDrawable(null);
				button1.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
				button1.setText("确定"); // 确定
				button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
				LinearLayout.LayoutParams params_button1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(2131034129)); // MATCH_PARENT
			linearlayout3.addView(button1, params_button1);
		root.addView(linearlayout3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(R.raw.db_create))); // MATCH_PARENT
		LinearLayout.LayoutParams root_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	
		return root;
	}
}
