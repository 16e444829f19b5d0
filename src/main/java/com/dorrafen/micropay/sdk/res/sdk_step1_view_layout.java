/*
 * Builds the first payment screen entirely in code and returns its root view; no state is kept, so
 * each createView call makes a new, independent tree. The root is a RelativeLayout holding a
 * vertical column pinned to the top and a footer line pinned to the bottom. The column stacks a
 * header bar, an order summary row, dividers, a card-number input row, a row with a status text
 * and a bank-list link, and a full-width next button. Views that need filling or wiring later get
 * IDs, so code holding the returned root can reach them with findViewById. All sizes, colours and
 * the footer text come from ResLoader lookups.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.yangzhidao.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_step1_view_layout{

	/**
	 * Returns the RelativeLayout root without layout params of its own; the caller decides how it
	 * fits its parent. Only Context is used, so this can be called before any window exists.
	 */
	public View createView(Context context){
		RelativeLayout root = new RelativeLayout(context);
		root.setBackgroundColor(ResLoader.getColor(R.anim.push_top_out));
		//=======================================================
		LinearLayout Content = new LinearLayout(context);
		// Each section below is appended to Content in source order, so moving a block changes its
		// on-screen position.
		Content.setOrientation(LinearLayout.VERTICAL);
		//=======================================================
		//标题
		{
		RelativeLayout Header = new RelativeLayout(context);
		Header.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
		// The same horizontal padding resource appears on the header, the order row, the input row
		// and the link row, and as the next button's side margins, so all their contents share one
		// left and right inset; change them together.
		Header.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		{
			ImageButton Header_back = new ImageButton(context);Header_back.setId(com.syvatix.aphone.baseapp.R.color.quote_text_color_blue);
			Header_back.setBackgroundDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.about_ico_01));
			// The back button gets a fixed width and height from ResLoader rather than
			// wrap_content, and FIT_CENTER scales the drawable to fit inside that box.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.com_ico_43),ResLoader.getDim(R.raw.db_clean));
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			Header_back.setScaleType(ImageView.ScaleType.FIT_CENTER);
			Header.addView(Header_back, lp);
		}
		{
			TextView Header_title = new TextView(context);Header_title.setTextColor(Color.WHITE);Header_title.setText("收银台-易极付");Header_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			// CENTER_IN_PARENT centres the title on the full header width, not on the space beside
			// the back button.
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			Header.addView(Header_title, lp);
		}
		// The header height is a fixed dimension, so the vertically centred children sit in the
		// middle of that band.
		Content.addView(Header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.raw.db_create)));
		}
		//=======================================================
		//订单信息
		{
		LinearLayout Block = new LinearLayout(context);
		Block.setGravity(Gravity.CENTER_VERTICAL);
		// The whole order row has an ID, so it can be shown, hidden or restyled as one unit.
		Block.setId(com.syvatix.aphone.baseapp.R.color.directory_forum_item_content_text_color);
		Block.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_out_to_left));
		Block.setOrientation(LinearLayout.HORIZONTAL);
		Block.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		{
			LinearLayout Block1 = new LinearLayout(context);
			Block1.setOrientation(LinearLayout.VERTICAL);
			{
				// This first line has an ID but no text; it stays empty until filled through that
				// ID. Single line with middle ellipsis keeps both the start and the end of a long
				// value visible.
				TextView Block1_item = new TextView(context);Block1_item.setId(com.syvatix.aphone.baseapp.R.color.header_tab_text_color);Block1_item.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));Block1_item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				Block1_item.setSingleLine();
				Block1_item.setEllipsize(TextUtils.TruncateAt.MIDDLE);					
				Block1.addView(Block1_item, lp);
			}
			{
				LinearLayout Block2 = new LinearLayout(context);
				Block2.setOrientation(LinearLayout.HORIZONTAL);				
				{
					// The label reads "order number:", and the ID-bearing view after it holds the
					// value.
					TextView Block2_item = new TextView(context);Block2_item.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));;Block2_item.setText("订单号:");Block2_item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					Block2.addView(Block2_item, lp);
				}
				{
					TextView Block2_item = new TextView(context);Block2_item.setId(com.syvatix.aphone.baseapp.R.color.header_tab_text_color_highlight);Block2_item.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));Block2_item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					// Same truncation rule as the first line: a long order number is cut in the
					// middle, not at the end.
					Block2_item.setSingleLine();Block2_item.setEllipsize(TextUtils.TruncateAt.MIDDLE);
					Block2.addView(Block2_item, lp);
				}
				Block1.addView(Block2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			{
				LinearLayout Block2 = new LinearLayout(context);Block2.setId(com.syvatix.aphone.baseapp.R.color.home_data_content_background_color);
				{
					// The "$0.00" text and the empty view two steps later are placeholders meant
					// to be replaced through their IDs.
					TextView Block2_item = new TextView(context);Block2_item.setId(com.syvatix.aphone.baseapp.R.color.home_data_content_time_color);Block2_item.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));Block2_item.setText("$0.00");Block2_item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
					Block2.addView(Block2_item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				{
					// Reads "exchange rate:"; the left margin separates it from the amount before
					// it on the same line.
					TextView Block2_item = new TextView(context);Block2_item.setId(com.syvatix.aphone.baseapp.R.color.home_data_content_divider_color);Block2_item.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));Block2_item.setText("汇率：");Block2_item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.setMargins(ResLoader.getDim(2131034144), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
					Block2.addView(Block2_item,lp);
				}
				{
					TextView Block2_item = new TextView(context);Block2_item.setId(com.syvatix.aphone.baseapp.R.color.menu_full_background);Block2_item.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));Block2_item.setText("");Block2_item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
					Block2.addView(Block2_item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// GONE rather than INVISIBLE, so this exchange-rate line takes no height at all
				// until it is set visible through its ID.
				Block2.setVisibility(View.GONE);
				Block1.addView(Block2, lp);
			}
			// Zero width plus weight lets the row split its width by weight: Block1 has 3 and the
			// amount area 2, so with 500 px left after padding Block1 gets 300 px and the amount
			// gets 200 px.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.weight = 3;
			Block.addView(Block1, lp);
		}
		{
			RelativeLayout Block2 = new RelativeLayout(context);
			{
				// The amount uses the same text-size resource as the header title and the next
				// button, larger than the order details beside it.
				TextView Block2_item = new TextView(context);Block2_item.setId(com.syvatix.aphone.baseapp.R.color.image_full_background);Block2_item.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));Block2_item.setText("￥0.00");Block2_item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Aligning to the parent's right edge puts the amount flush against the right
				// padding of the order row.
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lp.addRule(RelativeLayout.CENTER_VERTICAL);
				Block2.addView(Block2_item, lp);
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.weight = 2;
			Block.addView(Block2, lp);
		}
		// The order row has a fixed height, so when the hidden exchange-rate line is shown it must
		// fit within that height.
		Content.addView(Block, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034124)));
		}
		//=======================================================
		//分割线
		{
		View vline = new View(context);vline.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		// Two 1 dp dividers follow the order row: this one sits right under it, and the next
		// starts after a top margin, leaving a band of Content's background between them.
		Content.addView(vline, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
		}
		{
		View vline = new View(context);vline.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
		lp.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034138), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		Content.addView(vline, lp);
		}
		//=======================================================
		//输入框
		{
		// The input row's background colour separates it from the root background behind the gaps
		// and margins.
		LinearLayout tWrap2 = new LinearLayout(context);tWrap2.setGravity(Gravity.CENTER_VERTICAL);tWrap2.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
		tWrap2.setOrientation(LinearLayout.HORIZONTAL);tWrap2.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		{
			TextView tWrap2_label = new TextView(context);
			tWrap2_label.setText("卡号");tWrap2_label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
			// Label weight 2 and field weight 9 split the row 2:9; with 440 px left after padding
			// the label gets 80 px and the field 360 px.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.weight = 2;tWrap2.addView(tWrap2_label, lp);
		}
		{
			EditText tWrap2_data = new EditText(context);
			tWrap2_data.setId(com.syvatix.aphone.baseapp.R.color.unread_green);
			// IME_ACTION_NEXT makes the keyboard action key move focus forward, TYPE_CLASS_NUMBER
			// requests a numeric keyboard, and a null background removes the default field
			// underline so the row colour shows through.
			tWrap2_data.setImeOptions(EditorInfo.IME_ACTION_NEXT);tWrap2_data.setInputType(InputType.TYPE_CLASS_NUMBER);tWrap2_data.setBackgroundDrawable(null);
			tWrap2_data.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.umeng_socialize_fade_in));tWrap2_data.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
			tWrap2_data.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));tWrap2_data.setHint("请输入银行卡卡号");
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.weight = 9;
			tWrap2.addView(tWrap2_data, lp);
		}
		// The input row uses a fixed height from ResLoader and centres its label and field
		// vertically inside it.
		Content.addView(tWrap2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034141)));
		}
		//=======================================================
		//=======================================================
		//分割线
		{
		View vline = new View(context);vline.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
		// The bottom margin on this divider is the gap between the input row and the link row.
		lp.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034127));
		Content.addView(vline, lp);
		}
		//=======================================================
		//按钮区域
		{
		RelativeLayout tWrap3 = new RelativeLayout(context);
		tWrap3.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		{
			TextView tWrapSub = new TextView(context);
			tWrapSub.setId(com.syvatix.aphone.baseapp.R.color.yellow_dark);
			tWrapSub.setBackgroundDrawable(null);tWrapSub.setTextColor(ResLoader.getColor(R.anim.push_bottom_out));
			// Starts with empty text; wrap_content then gives it no width until text is set
			// through its ID.
			tWrapSub.setText("");tWrapSub.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			tWrap3.addView(tWrapSub, lp);
		}
		{
			TextView tWrapSub2 = new TextView(context);
			tWrapSub2.setId(com.syvatix.aphone.baseapp.R.color.alpha_grey);
			tWrapSub2.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
			// Marked clickable and given an ID, but no listener is attached here; tapping does
			// nothing until a listener is added through that ID. It reads "query the list of
			// supported banks".
			tWrapSub2.setText("查询支持的银行列表");tWrapSub2.setClickable(true);tWrapSub2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(2131034136));
			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp1.addRule(RelativeLayout.CENTER_VERTICAL);
			tWrap3.addView(tWrapSub2, lp1);
		}
		// The link row uses wrap_content height, so it is as tall as its taller text.
		Content.addView(tWrap3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		//=======================================================
		//下一步
		{
		// A flat background colour replaces the platform's standard button background.
		Button tWrap4 = new Button(context);tWrap4.setId(com.syvatix.aphone.baseapp.R.color.directory_forum_item_title_text_color);tWrap4.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
		tWrap4.setTextColor(ResLoader.getColor(R.anim.push_right_in));
		tWrap4.setText("下一步");tWrap4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034129));
		// The side margins reuse the shared inset so the button lines up with the rows above; the
		// top margin separates it from the link row.
		lp.setMargins(ResLoader.getDim(2131034123), ResLoader.getDim(2131034128), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		Content.addView(tWrap4,lp);
		}
		//=======================================================
		{
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Content is pinned to the top of the root, and the footer below is pinned to the bottom
		// independently; neither is positioned relative to the other.
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		root.addView(Content, lp);
		}
		//=======================================================
		{
		// The footer text comes from ResLoader.getString rather than a literal. Gravity CENTER on
		// a full-width view centres the text horizontally.
		TextView Footer = new TextView(context);Footer.setGravity(Gravity.CENTER);Footer.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.umeng_socialize_fade_in));Footer.setText(ResLoader.getString(com.actionbarsherlock.R.id.tabMode));Footer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The bottom margin lifts the footer off the root's bottom edge.
		lp.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034131));
		root.addView(Footer,lp);
		}
		//=======================================================
		LinearLayout.LayoutParams lp  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The returned root is a new tree each call; views found by ID belong to this tree only.
		return root;
	}
}
