package com.dorrafen.micropay.sdk.res;

import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import com.syvatix.aphone.yangzhidao.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Builds the checkout screen for a user who already has a password. It shows a title bar, then a
 * scrolling form with an SMS code row, a forgot-password link, a password row, an info text, a
 * block of card fields and a next button. Callers find the inputs and buttons by the ids set here.
 */
public class sdk_havepwd_paycheck_view_layout {
	public android.view.View createView(android.content.Context context){
		android.widget.RelativeLayout _ctx1 = new android.widget.RelativeLayout(context);
		android.widget.LinearLayout _ctx2 = new android.widget.LinearLayout(context);
		// This outer vertical column stacks the title bar on top of the scroll area. It fills the
		// root RelativeLayout through the MATCH_PARENT params given when it is added at the end.
		_ctx2.setBackgroundColor(ResLoader.getColor(R.anim.push_top_out));
		_ctx2.setOrientation(android.widget.LinearLayout.VERTICAL);
		android.widget.RelativeLayout _ctx3 = new android.widget.RelativeLayout(context);
		_ctx3.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
		_ctx3.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		android.widget.ImageButton _ctx4 = new android.widget.ImageButton(context);
		_ctx4.setId(com.syvatix.aphone.baseapp.R.color.quote_text_color_blue);
		_ctx4.setBackgroundDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.about_ico_01));
		android.widget.RelativeLayout.LayoutParams _ctx4_params = new android.widget.RelativeLayout.LayoutParams(ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.com_ico_43),ResLoader.getDim(R.raw.db_clean));
		// The image button is pinned to the left and centred vertically. The title text is centred
		// in the parent on its own, so it stays centred however wide the button is.
		_ctx4_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		_ctx4_params.addRule(RelativeLayout.CENTER_VERTICAL);
		_ctx4.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
		_ctx3.addView(_ctx4,_ctx4_params);
		android.widget.TextView _ctx5 = new android.widget.TextView(context);
		_ctx5.setTextColor(-1);
		_ctx5.setText("收银台-易极付");
		_ctx5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
		android.widget.RelativeLayout.LayoutParams _ctx5_params = new android.widget.RelativeLayout.LayoutParams(-2,-2);
		_ctx5_params.addRule(RelativeLayout.CENTER_IN_PARENT);
		_ctx3.addView(_ctx5,_ctx5_params);
		android.widget.LinearLayout.LayoutParams _ctx3_params = new android.widget.LinearLayout.LayoutParams(-1,ResLoader.getDim(R.raw.db_create));
		_ctx2.addView(_ctx3,_ctx3_params);
		// Everything below the title bar sits inside this ScrollView. On a short screen, or with
		// the soft keyboard up, the lower fields and the next button can still be reached. A
		// ScrollView holds only one direct child, so all rows go into the single vertical column
		// _ctx7.
		android.widget.ScrollView _ctx6 = new android.widget.ScrollView(context);
		android.widget.LinearLayout _ctx7 = new android.widget.LinearLayout(context);
		_ctx7.setOrientation(android.widget.LinearLayout.VERTICAL);
		android.widget.LinearLayout _ctx8 = new android.widget.LinearLayout(context);
		// Centres the info text in this fixed-height band.
		_ctx8.setGravity(Gravity.CENTER);
		_ctx8.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_out_to_left));
		_ctx8.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		android.widget.TextView _ctx9 = new android.widget.TextView(context);
		_ctx9.setId(com.syvatix.aphone.baseapp.R.color.entry_background_blue);
		_ctx9.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
		_ctx9.setText(ResLoader.getString(com.actionbarsherlock.R.id.useLogo));
		_ctx9.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		_ctx9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		android.widget.LinearLayout.LayoutParams _ctx9_params = new android.widget.LinearLayout.LayoutParams(-2,-2);
		_ctx8.addView(_ctx9,_ctx9_params);
		android.widget.LinearLayout.LayoutParams _ctx8_params = new android.widget.LinearLayout.LayoutParams(-1,ResLoader.getDim(2131034124));
		_ctx7.addView(_ctx8,_ctx8_params);
		// One-pixel-high dividers like this one separate the form rows. They all share the same
		// colour resource, so changing that resource restyles every divider at once.
		android.view.View _ctx10 = new android.view.View(context);
		_ctx10.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		android.widget.LinearLayout.LayoutParams _ctx10_params = new android.widget.LinearLayout.LayoutParams(-1,ResLoader.getDim(1d, "dp"));
		_ctx7.addView(_ctx10,_ctx10_params);
		android.widget.LinearLayout _ctx11 = new android.widget.LinearLayout(context);
		_ctx11.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		_ctx11.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		android.widget.EditText _ctx12 = new android.widget.EditText(context);
		// The digits listener limits typing to 0-9. Input type 2 (TYPE_CLASS_NUMBER) asks for a
		// numeric soft keyboard.
		_ctx12.setKeyListener(android.text.method.DigitsKeyListener.getInstance("1234567890"));
		_ctx12.setId(R.color.transparent);
		// The keyboard's action key moves focus to the next
		// field.
		_ctx12.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		_ctx12.setInputType(InputType.TYPE_CLASS_NUMBER);
		_ctx12.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
		_ctx12.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
		_ctx12.setPadding(ResLoader.getDim(2131034151),ResLoader.getDim(0d, "dp"),ResLoader.getDim(0d, "dp"),ResLoader.getDim(0d, "dp"));
		_ctx12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		_ctx12.setHint("填写验证码");
		// A zero width with weight 1 makes the code field take all the space left after the
		// wrap-content button. Only the button's own width and its 10dp left margin are held back.
		android.widget.LinearLayout.LayoutParams _ctx12_params = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),-1);
		// setSingleLine keeps the field one line high, so the enter key does not grow the row past
		// its fixed height.
		_ctx12.setSingleLine();
		_ctx12_params.weight = 1;
		_ctx11.addView(_ctx12,_ctx12_params);
		android.widget.Button _ctx13 = new android.widget.Button(context);
		_ctx13.setId(com.syvatix.aphone.baseapp.R.color.entry_tab_text_shadow_color);
		_ctx13.setBackgroundColor(ResLoader.getColor(R.anim.slide_in_from_left));
		_ctx13.setTextColor(ResLoader.getColor(R.anim.push_right_in));
		_ctx13.setText("获取验证码");
		_ctx13.setPadding(ResLoader.getDim(10d, "dp"),ResLoader.getDim(10d, "dp"),ResLoader.getDim(10d, "dp"),ResLoader.getDim(10d, "dp"));
		_ctx13.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		// -1 height makes the button fill the row height set by _ctx11_params, so it lines up with
		// the code field.
		android.widget.LinearLayout.LayoutParams _ctx13_params = new android.widget.LinearLayout.LayoutParams(-2,-1);
		_ctx13.setSingleLine();
		_ctx13_params.setMargins(ResLoader.getDim(10d, "dp"),ResLoader.getDim(0d, "dp"),ResLoader.getDim(0d, "dp"),ResLoader.getDim(0d, "dp"));
		_ctx11.addView(_ctx13,_ctx13_params);
		android.widget.LinearLayout.LayoutParams _ctx11_params = new android.widget.LinearLayout.LayoutParams(-1,ResLoader.getDim(2131034148));
		_ctx11_params.setMargins(ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034147),ResLoader.getDim(0d, "dp"),ResLoader.getDim(0d, "dp"));
		_ctx7.addView(_ctx11,_ctx11_params);
		android.widget.TextView _ctx14 = new android.widget.TextView(context);
		// Right-aligns the forgot-password text across the full-width
		// row.
		_ctx14.setGravity(Gravity.RIGHT);
		_ctx14.setId(com.syvatix.aphone.baseapp.R.color.entry_tab_text_shadow_highlight_color);
		// The background is cleared so the link shows as plain text, not as a boxed view.
		_ctx14.setBackgroundDrawable(null);
		_ctx14.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
		_ctx14.setText("忘记密码?");
		// This is made clickable explicitly because a plain TextView does not react to taps. Any
		// click listener attached later depends on it.
		_ctx14.setClickable(true);
		_ctx14.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		_ctx14.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		android.widget.LinearLayout.LayoutParams _ctx14_params = new android.widget.LinearLayout.LayoutParams(-1,-2);
		_ctx14_params.setMargins(ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034157),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034157));
		_ctx7.addView(_ctx14,_ctx14_params);
		android.view.View _ctx15 = new android.view.View(context);
		_ctx15.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		android.widget.LinearLayout.LayoutParams _ctx15_params = new android.widget.LinearLayout.LayoutParams(-1,ResLoader.getDim(1d, "dp"));
		_ctx7.addView(_ctx15,_ctx15_params);
		android.widget.LinearLayout _ctx16 = new android.widget.LinearLayout(context);
		// Centres the label and field vertically within the
		// fixed-height row.
		_ctx16.setGravity(Gravity.CENTER_VERTICAL);
		_ctx16.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
		_ctx16.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		_ctx16.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		android.widget.TextView _ctx17 = new android.widget.TextView(context);
		_ctx17.setText("密码");
		_ctx17.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		// The label and field split the row width 2:9 through zero widths and weights. For
		// example, a 330px content width gives the label 60px and the field 270px. The other
		// labelled rows use the same 2:9 split so their columns line up.
		android.widget.LinearLayout.LayoutParams _ctx17_params = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),-2);
		_ctx17_params.weight = 2;
		_ctx16.addView(_ctx17,_ctx17_params);
		android.widget.EditText _ctx18 = new android.widget.EditText(context);
		_ctx18.setId(com.syvatix.aphone.baseapp.R.color.entry_tab_text_color);
		_ctx18.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// The password variation keeps the keyboard from suggesting or learning the text. The dots
		// come from the PasswordTransformationMethod set below.
		_ctx18.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Clearing the background removes the EditText underline, so the row's own background and
		// the dividers frame the field.
		_ctx18.setBackgroundDrawable(null);
		_ctx18.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		_ctx18.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
		// The transformation method shows each typed character as a dot. The actual text returned
		// by getText is unchanged.
		_ctx18.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
		_ctx18.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		_ctx18.setHint("请输入密码");
		android.widget.LinearLayout.LayoutParams _ctx18_params = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),-2);
		_ctx18_params.weight = 9;
		_ctx16.addView(_ctx18,_ctx18_params);
		android.widget.LinearLayout.LayoutParams _ctx16_params = new android.widget.LinearLayout.LayoutParams(-1,ResLoader.getDim(2131034141));
		_ctx7.addView(_ctx16,_ctx16_params);
		android.view.View _ctx19 = new android.view.View(context);
		_ctx19.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		android.widget.LinearLayout.LayoutParams _ctx19_params = new android.widget.LinearLayout.LayoutParams(-1,ResLoader.getDim(1d, "dp"));
		_ctx7.addView(_ctx19,_ctx19_params);
		android.widget.LinearLayout _ctx20 = new android.widget.LinearLayout(context);
		_ctx20.setOrientation(android.widget.LinearLayout.VERTICAL);
		_ctx20.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		android.widget.TextView _ctx21 = new android.widget.TextView(context);
		_ctx21.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		_ctx21.setText(ResLoader.getString(com.actionbarsherlock.R.id.showHome));
		_ctx21.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
		android.widget.LinearLayout.LayoutParams _ctx21_params = new android.widget.LinearLayout.LayoutParams(-2,-2);
		_ctx21_params.setMargins(ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034142),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034142));
		_ctx20.addView(_ctx21,_ctx21_params);
		android.widget.LinearLayout.LayoutParams _ctx20_params = new android.widget.LinearLayout.LayoutParams(-1,-2);
		_ctx7.addView(_ctx20,_ctx20_params);
		// The expiry and CVN2 rows are grouped in one container with its own id. This lets caller
		// code show or hide the whole card-detail block at once.
		android.widget.LinearLayout _ctx22 = new android.widget.LinearLayout(context);
		_ctx22.setId(com.syvatix.aphone.baseapp.R.color.directory_grid_item_text_color);
		_ctx22.setOrientation(android.widget.LinearLayout.VERTICAL);
		android.view.View _ctx23 = new android.view.View(context);
		_ctx23.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		android.widget.LinearLayout.LayoutParams _ctx23_params = new android.widget.LinearLayout.LayoutParams(-1,ResLoader.getDim(1d, "dp"));
		_ctx22.addView(_ctx23,_ctx23_params);
		android.widget.LinearLayout _ctx24 = new android.widget.LinearLayout(context);
		_ctx24.setGravity(Gravity.CENTER_VERTICAL);
		_ctx24.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
		_ctx24.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		_ctx24.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		android.widget.TextView _ctx25 = new android.widget.TextView(context);
		_ctx25.setText("有效期");
		_ctx25.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		android.widget.LinearLayout.LayoutParams _ctx25_params = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),-2);
		_ctx25_params.weight = 2;
		_ctx24.addView(_ctx25,_ctx25_params);
		android.widget.EditText _ctx26 = new android.widget.EditText(context);
		// The digits listener allows 0-9 and '/'. The hint, however, asks for the date without a
		// slash, for example 03/13 typed as 0313.
		_ctx26.setKeyListener(android.text.method.DigitsKeyListener.getInstance("1234567890/"));
		_ctx26.setId(com.syvatix.aphone.baseapp.R.color.gray_text_color);
		// The keyboard shows a done key on this field and on
		// the CVN2 field.
		_ctx26.setImeOptions(EditorInfo.IME_ACTION_DONE);
		_ctx26.setInputType(InputType.TYPE_CLASS_NUMBER);
		_ctx26.setBackgroundDrawable(null);
		_ctx26.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		_ctx26.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
		_ctx26.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		_ctx26.setHint("卡正面有效期，如03/13就输入0313");
		android.widget.LinearLayout.LayoutParams _ctx26_params = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),-2);
		_ctx26_params.weight = 9;
		_ctx24.addView(_ctx26,_ctx26_params);
		android.widget.LinearLayout.LayoutParams _ctx24_params = new android.widget.LinearLayout.LayoutParams(-1,ResLoader.getDim(2131034141));
		_ctx22.addView(_ctx24,_ctx24_params);
		android.view.View _ctx27 = new android.view.View(context);
		_ctx27.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		android.widget.LinearLayout.LayoutParams _ctx27_params = new android.widget.LinearLayout.LayoutParams(-1,ResLoader.getDim(1d, "dp"));
		_ctx22.addView(_ctx27,_ctx27_params);
		android.widget.LinearLayout _ctx28 = new android.widget.LinearLayout(context);
		_ctx28.setGravity(Gravity.CENTER_VERTICAL);
		_ctx28.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
		_ctx28.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		_ctx28.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		android.widget.TextView _ctx29 = new android.widget.TextView(context);
		_ctx29.setText("CVN2");
		_ctx29.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		android.widget.LinearLayout.LayoutParams _ctx29_params = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),-2);
		_ctx29_params.weight = 2;
		_ctx28.addView(_ctx29,_ctx29_params);
		android.widget.EditText _ctx30 = new android.widget.EditText(context);
		// The digits listener allows digits only. The hint expects the last three or four digits
		// from the back of the card, but no length limit is set here.
		_ctx30.setKeyListener(android.text.method.DigitsKeyListener.getInstance("1234567890"));
		_ctx30.setId(com.syvatix.aphone.baseapp.R.color.directory_list_item_text_color);
		_ctx30.setImeOptions(EditorInfo.IME_ACTION_DONE);
		_ctx30.setInputType(InputType.TYPE_CLASS_NUMBER);
		_ctx30.setBackgroundDrawable(null);
		_ctx30.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		_ctx30.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
		_ctx30.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		_ctx30.setHint("银行卡背面末三位或四位数字");
		android.widget.LinearLayout.LayoutParams _ctx30_params = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),-2);
		_ctx30_params.weight = 9;
		_ctx28.addView(_ctx30,_ctx30_params);
		android.widget.LinearLayout.LayoutParams _ctx28_params = new android.widget.LinearLayout.LayoutParams(-1,ResLoader.getDim(2131034141));
		_ctx22.addView(_ctx28,_ctx28_params);
		android.view.View _ctx31 = new android.view.View(context);
		_ctx31.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		android.widget.LinearLayout.LayoutParams _ctx31_params = new android.widget.LinearLayout.LayoutParams(-1,ResLoader.getDim(1d, "dp"));
		_ctx22.addView(_ctx31,_ctx31_params);
		android.widget.LinearLayout.LayoutParams _ctx22_params = new android.widget.LinearLayout.LayoutParams(-1,-2);
		_ctx7.addView(_ctx22,_ctx22_params);
		android.widget.LinearLayout _ctx32 = new android.widget.LinearLayout(context);
		_ctx32.setOrientation(android.widget.LinearLayout.VERTICAL);
		_ctx32.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		android.widget.Button _ctx33 = new android.widget.Button(context);
		_ctx33.setId(com.syvatix.aphone.baseapp.R.color.directory_forum_item_title_text_color);
		_ctx33.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
		_ctx33.setTextColor(ResLoader.getColor(R.anim.push_right_in));
		_ctx33.setText("下一步");
		_ctx33.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
		// The next button spans the full width inside a padded container. The padding insets it to
		// match the form rows, and its height is a fixed dimension.
		android.widget.LinearLayout.LayoutParams _ctx33_params = new android.widget.LinearLayout.LayoutParams(-1,ResLoader.getDim(2131034129));
		_ctx32.addView(_ctx33,_ctx33_params);
		android.widget.LinearLayout.LayoutParams _ctx32_params = new android.widget.LinearLayout.LayoutParams(-1,-2);
		_ctx32_params.setMargins(ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034154),ResLoader.getDim(0d, "dp"),ResLoader.getDim(0d, "dp"));
		_ctx7.addView(_ctx32,_ctx32_params);
		// FrameLayout params are used because the ScrollView takes FrameLayout.LayoutParams for
		// its child.
		android.widget.FrameLayout.LayoutParams _ctx7_params = new android.widget.FrameLayout.LayoutParams(-1,-1);
		_ctx6.addView(_ctx7,_ctx7_params);
		// MATCH_PARENT height lets the scroll area fill the space left below the fixed-height
		// title bar.
		android.widget.LinearLayout.LayoutParams _ctx6_params = new android.widget.LinearLayout.LayoutParams(-1,-1);
		_ctx2.addView(_ctx6,_ctx6_params);
		android.widget.RelativeLayout.LayoutParams _ctx2_params = new android.widget.RelativeLayout.LayoutParams(-1,-1);
		_ctx1.addView(_ctx2,_ctx2_params);
		android.widget.LinearLayout.LayoutParams _ctx1_params = new android.widget.LinearLayout.LayoutParams(-1,-1);
		return _ctx1;
	}
}
