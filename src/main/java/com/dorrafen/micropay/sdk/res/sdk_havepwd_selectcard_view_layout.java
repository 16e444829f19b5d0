/*
 * Builds the screen for choosing a saved bank card to pay with, entirely in code, and returns it
 * as one view tree. createView stacks these pieces in a vertical column: a title bar, an order
 * summary row, a heading, a card-details row, an "use another bank card" link and a "next step"
 * button. It then lays a footer text over the bottom of the whole screen. Colors, sizes, drawables
 * and the footer string all come from ResLoader lookups. Several text views get ids but no text,
 * so they stay empty until something finds them by id and fills them, and each call builds a fresh
 * tree that shares nothing with earlier calls.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_havepwd_selectcard_view_layout{
	
	/**
	 * Builds top-down: each child gets its settings and layout params before it is added, and a
	 * container is added to its own parent only after its children, so the indentation mirrors the
	 * view nesting. The returned RelativeLayout is not attached to any parent, so the caller must
	 * add it somewhere or set it as content.
	 */
	public View createView(Context context){
		RelativeLayout root = new RelativeLayout(context);
		root.setBackgroundColor(ResLoader.getColor(R.anim.push_top_in2));

			// Main column; it fills the root, and its children appear top to bottom in exactly the
			// order of the addView calls below, so moving a block of code moves that row on
			// screen.
			LinearLayout linearlayout1 = new LinearLayout(context);
			linearlayout1.setOrientation(LinearLayout.VERTICAL);

			RelativeLayout relativelayout1 = new RelativeLayout(context);
			relativelayout1.setBackgroundColor(ResLoader.getColor(R.anim.dialog_bottom_in));
			// Left and right padding come from one looked-up dimension, while top and bottom use
			// the 0 dp value, so only the horizontal edges are inset. Later rows reuse the same
			// dimension id, which keeps their content on the same left edge.
			relativelayout1.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0.0,"dp"));

				// The button has an id but no click listener in this method, so anything that
				// reacts to it has to look it up by that id.
				ImageButton imgbutton1 = new ImageButton(context);
				imgbutton1.setId(R.color.quote_text_color_blue);
				imgbutton1.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.about_ico_01));

				// Size is fixed by two looked-up dimensions. The rules pin it to the bar's left
				// edge and centre it vertically within the bar's height.
				RelativeLayout.LayoutParams params_imgbutton1 = new RelativeLayout.LayoutParams(ResLoader.getDim(R.raw.com_ico_43),ResLoader.getDim(com.syvatix.aphone.yangzhidao.R.raw.db_clean));
				params_imgbutton1.addRule(RelativeLayout.ALIGN_PARENT_LEFT); // ALIGN_PARENT_LEFT
				params_imgbutton1.addRule(RelativeLayout.CENTER_VERTICAL); // CENTER_VERTICAL
				imgbutton1.setScaleType(ImageView.ScaleType.FIT_CENTER); // FIT_CENTER
				relativelayout1.addView(imgbutton1, params_imgbutton1);

				TextView textview1 = new TextView(context);
				textview1.setTextColor(Color.WHITE);
				textview1.setText("收银台-易极付"); // 收银台-易极付
				textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));

				RelativeLayout.LayoutParams params_textview1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
				// Centred against the whole bar rather than against the space right of the button,
				// so the title stays at the screen's horizontal centre whatever width the button
				// has.
				params_textview1.addRule(RelativeLayout.CENTER_IN_PARENT); // CENTER_IN_PARENT
				relativelayout1.addView(textview1, params_textview1);

			// Full width, with a height fixed from a looked-up dimension, so the bar does not grow
			// with its content.
			linearlayout1.addView(relativelayout1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(com.syvatix.aphone.yangzhidao.R.raw.db_create))); // MATCH_PARENT

			LinearLayout linearlayout2 = new LinearLayout(context);
			// Keeps the order summary centred in its
			// fixed-height row.
			linearlayout2.setGravity(Gravity.CENTER_VERTICAL);
			linearlayout2.setId(R.color.directory_forum_item_content_text_color);
			linearlayout2.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_left));
			linearlayout2.setOrientation(LinearLayout.HORIZONTAL);
			linearlayout2.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0.0,"dp"));

				// Left part of the summary row: a vertical stack of an empty first line, the
				// order-number line and a hidden exchange-rate line.
				LinearLayout linearlayout4 = new LinearLayout(context);
				linearlayout4.setOrientation(LinearLayout.VERTICAL);

					TextView textview3 = new TextView(context);
					textview3.setId(R.color.header_tab_text_color);
					textview3.setTextColor(ResLoader.getColor(R.anim.fade_in));
					textview3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
					LinearLayout.LayoutParams params_textview3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
					// Together with the middle ellipsis below, a value too wide for the space
					// keeps its start and end and loses the middle: "ABCDEFGHIJ" with room for
					// about seven characters shows as "ABC…HIJ".
					textview3.setSingleLine();
					textview3.setEllipsize(TextUtils.TruncateAt.MIDDLE);
					linearlayout4.addView(textview3, params_textview3);
					// Order-number line: the fixed label "订单号:" ("order number:") followed by
					// textview7, which has an id but no text until set.
					LinearLayout linearlayout5 = new LinearLayout(context);
					linearlayout5.setOrientation(LinearLayout.HORIZONTAL);
						TextView textview6 = new TextView(context);
						textview6.setTextColor(ResLoader.getColor(R.anim.fade_in));
						textview6.setText("订单号:"); // 订单号:
						textview6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
						LinearLayout.LayoutParams params_textview6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
						linearlayout5.addView(textview6, params_textview6);
						TextView textview7 = new TextView(context);
						textview7.setId(R.color.header_tab_text_color_highlight);
						textview7.setTextColor(ResLoader.getColor(R.anim.fade_in));
						textview7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
						LinearLayout.LayoutParams params_textview7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
						textview7.setSingleLine();
						textview7.setEllipsize(TextUtils.TruncateAt.MIDDLE);
						linearlayout5.addView(textview7, params_textview7);
					linearlayout4.addView(linearlayout5, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)); // WRAP_CONTENT, WRAP_CONTENT

					// No orientation is set, so LinearLayout's default horizontal orientation puts
					// the amount, the "汇率：" ("exchange rate:") label and the empty rate value on
					// one line.
					LinearLayout linearlayout6 = new LinearLayout(context);
					linearlayout6.setId(R.color.home_data_content_background_color);
						TextView textview8 = new TextView(context);
						textview8.setId(R.color.home_data_content_time_color);
						textview8.setTextColor(ResLoader.getColor(R.anim.fade_in));
						textview8.setText("$0.00"); // $0.00
						textview8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
						LinearLayout.LayoutParams params_textview8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
						linearlayout6.addView(textview8, params_textview8);
						TextView textview9 = new TextView(context);
						textview9.setId(R.color.home_data_content_divider_color);
						textview9.setTextColor(ResLoader.getColor(R.anim.fade_in));
						textview9.setText("汇率："); // 汇率：
						textview9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
						LinearLayout.LayoutParams params_textview9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
						// Only the left margin is non-zero, which separates the label from the
						// amount before it.
						params_textview9.setMargins(ResLoader.getDim(2131034144),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(0.0,"dp"));
						linearlayout6.addView(textview9, params_textview9);
						TextView textview10 = new TextView(context);
						textview10.setId(R.color.menu_full_background);
						textview10.setTextColor(ResLoader.getColor(R.anim.fade_in));
						textview10.setText("");
						textview10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
						LinearLayout.LayoutParams params_textview10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
						linearlayout6.addView(textview10, params_textview10);
					LinearLayout.LayoutParams params_linearlayout6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
					// GONE removes the line from measurement, so the stack holds only its first
					// two lines until visibility changes; INVISIBLE would still reserve its
					// height.
					linearlayout6.setVisibility(View.GONE);
					linearlayout4.addView(linearlayout6, params_linearlayout6);
				// Width 0 with weight 3 here and weight 2 on relativelayout2 splits the padded row
				// 3:2. For example, 500 px of inner width gives 300 px and 200 px. The width must
				// stay 0 for the split to be exact; with WRAP_CONTENT the weights would only share
				// the space left over after measuring content.
				LinearLayout.LayoutParams params_linearlayout4 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT); // 0, WRAP_CONTENT
				params_linearlayout4.weight = 3;
				linearlayout2.addView(linearlayout4, params_linearlayout4);

				RelativeLayout relativelayout2 = new RelativeLayout(context);
					TextView textview11 = new TextView(context);
					textview11.setId(R.color.image_full_background);
					textview11.setTextColor(ResLoader.getColor(R.anim.fade_in));
					// Placeholder amount, pinned to the right edge and vertically centred inside
					// the right-hand two-fifths of the row.
					textview11.setText("￥0.00"); // ￥0.00
					textview11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
					RelativeLayout.LayoutParams params_textview11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
					params_textview11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); // ALIGN_PARENT_RIGHT
					params_textview11.addRule(RelativeLayout.CENTER_VERTICAL); // CENTER_VERTICAL
					relativelayout2.addView(textview11, params_textview11);
				LinearLayout.LayoutParams params_relativelayout2 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT); // 0, WRAP_CONTENT
				params_relativelayout2.weight = 2;
				linearlayout2.addView(relativelayout2, params_relativelayout2);

			linearlayout1.addView(linearlayout2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(2131034124))); // MATCH_PARENT

				// A 1 dp high, full-width view used as a horizontal rule. All three rules in the
				// column use the same color lookup, so they look identical.
				View view1 = new View(context);
				view1.setBackgroundColor(ResLoader.getColor(R.anim.slide_in_from_right));
			linearlayout1.addView(view1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(1.0,"dp"))); // MATCH_PARENT, 1

				// Heading "选择支付的银行卡" ("choose the bank card to pay with"). It gets equal top and
				// bottom margins from one dimension id and the same horizontal padding as the
				// rows.
				TextView textview12 = new TextView(context);
				textview12.setTextColor(ResLoader.getColor(R.anim.head_in));
				textview12.setText("选择支付的银行卡"); // 选择支付的银行卡
				textview12.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0.0,"dp"));
				textview12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
				LinearLayout.LayoutParams params_textview12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT); // MATCH_PARENT, WRAP_CONTENT
				params_textview12.setMargins(ResLoader.getDim(0.0,"dp"),ResLoader.getDim(2131034155),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(2131034155));
			linearlayout1.addView(textview12, params_textview12);

				View view2 = new View(context);
				view2.setBackgroundColor(ResLoader.getColor(R.anim.slide_in_from_right));
			linearlayout1.addView(view2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(1.0,"dp"))); // MATCH_PARENT, 1

				// Card row: label and details share the width 2:9, so 440 px of inner width gives
				// the label 80 px and the details 360 px. Its height is fixed below.
				LinearLayout linearlayout8 = new LinearLayout(context);
				linearlayout8.setGravity(Gravity.CENTER_VERTICAL);
				linearlayout8.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.yangzhidao.R.anim.push_right_in));
				linearlayout8.setOrientation(LinearLayout.HORIZONTAL);
				linearlayout8.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0.0,"dp"));

					// No text color is set, so this label uses the TextView default rather than
					// the looked-up color its siblings use.
					TextView textview14 = new TextView(context);
					textview14.setText("卡类型"); // 卡类型
					textview14.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
					LinearLayout.LayoutParams params_textview14 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT); // 0, WRAP_CONTENT
					params_textview14.weight = 2;
					linearlayout8.addView(textview14, params_textview14);

					RelativeLayout relativelayout4 = new RelativeLayout(context);

						// Leftmost detail, offset by a left margin; textview16 is positioned
						// relative to this view's id.
						TextView textview15 = new TextView(context);
						textview15.setId(R.color.app_title_blue);
						textview15.setTextColor(ResLoader.getColor(R.anim.head_in));
						textview15.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
						RelativeLayout.LayoutParams params_textview15 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
						params_textview15.setMargins(ResLoader.getDim(2131034144),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(0.0,"dp"));
						relativelayout4.addView(textview15, params_textview15);

						TextView textview16 = new TextView(context);
						textview16.setId(R.color.tab_unselect_blue);
						textview16.setTextColor(ResLoader.getColor(R.anim.head_in));
						textview16.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
						RelativeLayout.LayoutParams params_textview16 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
						// RIGHT_OF is resolved by id among the siblings in relativelayout4, so
						// this id must stay equal to the one set on textview15. If they differ,
						// the rule finds no anchor and is ignored, and the text falls back to the
						// top-left corner on top of textview15.
						params_textview16.addRule(RelativeLayout.RIGHT_OF, R.color.app_title_blue); // RIGHT_OF
						params_textview16.setMargins(ResLoader.getDim(8.5,"dp"),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(0.0,"dp"));
						relativelayout4.addView(textview16, params_textview16);

						TextView textview17 = new TextView(context);
						textview17.setId(R.color.unread_green);
						textview17.setTextColor(ResLoader.getColor(R.anim.head_in));
						textview17.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
						RelativeLayout.LayoutParams params_textview17 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT, WRAP_CONTENT
						// Pinned to the right edge on its own rule, independent of the two texts
						// on the left.
						params_textview17.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); // ALIGN_PARENT_RIGHT
						relativelayout4.addView(textview17, params_textview17);
					LinearLayout.LayoutParams params_relativelayout4 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"),LinearLayout.LayoutParams.WRAP_CONTENT); // 0, WRAP_CONTENT
					params_relativelayout4.weight = 9;
					linearlayout8.addView(relativelayout4, params_relativelayout4);
				linearlayout1.addView(linearlayout8, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(2131034141))); // MATCH_PARENT

				View view3 = new View(context);
				view3.setBackgroundColor(ResLoader.getColor(R.anim.slide_in_from_right));
				LinearLayout.LayoutParams params_view3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(1.0,"dp")); // MATCH_PARENT, 1
				// Only the bottom margin is set, which spaces this last rule from the link below
				// it.
				params_view3.setMargins(ResLoader.getDim(0.0,"dp"),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(2131034127));
			linearlayout1.addView(view3, params_view3);

				TextView textview18 = new TextView(context);
				textview18.setId(R.color.menu_text_color);
				textview18.setTextColor(ResLoader.getColor(R.anim.fade_in));
				textview18.setText("使用其它银行卡>>"); // 使用其它银行卡>>
				// Clickable but given no listener in this method; a listener must be attached
				// through the view's id.
				textview18.setClickable(true);
				textview18.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0.0,"dp"));
				textview18.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
				LinearLayout.LayoutParams params_textview18 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT); // MATCH_PARENT, WRAP_CONTENT
				// Top and bottom margins come from two different dimension ids, so the gap above
				// the link and the gap below it can differ.
				params_textview18.setMargins(ResLoader.getDim(0.0,"dp"),ResLoader.getDim(2131034155),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(2131034156));
			linearlayout1.addView(textview18, params_textview18);

				Button button1 = new Button(context);
				button1.setId(R.color.directory_forum_item_title_text_color);
				// A plain color replaces the default button background drawable, so the button
				// loses the theme's pressed-state appearance.
				button1.setBackgroundColor(ResLoader.getColor(R.anim.push_top_out2));
				button1.setTextColor(ResLoader.getColor(com.syvatix.aphone.yangzhidao.R.anim.push_right_in));
				button1.setText("下一步"); // 下一步
				button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
				// Full width minus the left and right margins set below, with a height fixed from
				// a looked-up dimension.
				LinearLayout.LayoutParams params_button1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(2131034129)); // MATCH_PARENT
				params_button1.setMargins(ResLoader.getDim(2131034123),ResLoader.getDim(2131034156),ResLoader.getDim(2131034123),ResLoader.getDim(0.0,"dp"));
			linearlayout1.addView(button1, params_button1);
		root.addView(linearlayout1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT)); // MATCH_PARENT, MATCH_PARENT

			// Added to the root after the column, so it is drawn on top of it. With
			// ALIGN_PARENT_BOTTOM and a bottom margin, it covers any column content that reaches
			// that low.
			TextView textview20 = new TextView(context);
			textview20.setGravity(Gravity.CENTER);
			textview20.setTextColor(ResLoader.getColor(R.anim.umeng_socialize_fade_in));
			// The text comes from a ResLoader string lookup rather than a literal, unlike the
			// other texts in this layout.
			textview20.setText(ResLoader.getString(com.actionbarsherlock.R.id.tabMode));
			textview20.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
			RelativeLayout.LayoutParams params_textview20 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT); // MATCH_PARENT, WRAP_CONTENT
			params_textview20.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // ALIGN_PARENT_BOTTOM
			params_textview20.setMargins(ResLoader.getDim(0.0,"dp"),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(0.0,"dp"),ResLoader.getDim(2131034131));
		root.addView(textview20, params_textview20);
		LinearLayout.LayoutParams root_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	
		return root;
	}
}
