/*
 * Builds in code the view tree for a checkout screen that asks for a verification code, a
 * password, and the card's expiry date and CVN2. A root RelativeLayout holds one vertical column:
 * a title bar with a back button and centred title, then a ScrollView whose form stacks an info
 * band, the code row, a forgot-password link, the password row, a note, the card block and the
 * next button, with 1dp dividers between. Colours, sizes and some texts come from ResLoader.
 * createView sets ids but attaches no listeners, and returns a new, unattached tree on each call.
 */
package com.dorrafen.micropay.sdk.res;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import com.syvatix.aphone.yangzhidao.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_havepwd_paycheck_view_layout {
	public android.view.View createView(android.content.Context context){
		// The root only wraps the column, which fills it through MATCH_PARENT in both directions.
		android.widget.RelativeLayout root = new android.widget.RelativeLayout(context);
		android.widget.LinearLayout column = new android.widget.LinearLayout(context);
		// This colour shows through every child that sets no background of its own, such as the
		// ScrollView, the form, the note box and the gaps between rows.
		column.setBackgroundColor(ResLoader.getColor(R.anim.push_top_out));
		column.setOrientation(android.widget.LinearLayout.VERTICAL);
		android.widget.RelativeLayout titleBar = new android.widget.RelativeLayout(context);
		titleBar.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
		// The side padding uses the same ResLoader size as every padded row below, so the back
		// button starts at the same inset as the form's text.
		titleBar.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		android.widget.ImageButton backButton = new android.widget.ImageButton(context);
		backButton.setId(com.syvatix.aphone.baseapp.R.color.quote_text_color_blue);
		backButton.setBackgroundDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.about_ico_01));
		// Width and height come from two separate resource sizes, so the button is not necessarily
		// square.
		android.widget.RelativeLayout.LayoutParams backButtonParams = new android.widget.RelativeLayout.LayoutParams(ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.com_ico_43),ResLoader.getDim(R.raw.db_clean));
		backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backButton.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
		titleBar.addView(backButton,backButtonParams);
		android.widget.TextView title = new android.widget.TextView(context);
		title.setTextColor(Color.WHITE);
		// The title is a fixed literal, not a ResLoader string, so it does not follow any string
		// resource.
		title.setText("收银台-易极付");
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
		android.widget.RelativeLayout.LayoutParams titleParams = new android.widget.RelativeLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
		// CENTER_IN_PARENT centres the title on the whole bar, not in the space right of the back
		// button, so it stays mid-screen whatever the button's width.
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(title,titleParams);
		// The bar has a fixed resource height, and the ScrollView added after it gets the column
		// height left below it.
		android.widget.LinearLayout.LayoutParams titleBarParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,ResLoader.getDim(R.raw.db_create));
		column.addView(titleBar,titleBarParams);
		// Everything below the title bar sits inside this ScrollView. On a short screen, or with
		// the soft keyboard up, the lower fields and the next button can still be reached. A
		// ScrollView holds only one direct child, so all rows go into the single vertical
		// column, form.
		android.widget.ScrollView scroll = new android.widget.ScrollView(context);
		// Rows appear top to bottom in the order of their addView calls on form, so a new row goes
		// between its neighbours' calls.
		android.widget.LinearLayout form = new android.widget.LinearLayout(context);
		form.setOrientation(android.widget.LinearLayout.VERTICAL);
		android.widget.LinearLayout infoBand = new android.widget.LinearLayout(context);
		// Centres the info text in this fixed-height band.
		infoBand.setGravity(Gravity.CENTER);
		infoBand.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_out_to_left));
		infoBand.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		android.widget.TextView infoText = new android.widget.TextView(context);
		infoText.setId(com.syvatix.aphone.baseapp.R.color.entry_background_blue);
		infoText.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
		// The info text is looked up through ResLoader rather than set as a literal like the other
		// labels here.
		infoText.setText(ResLoader.getString(com.actionbarsherlock.R.id.useLogo));
		infoText.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		android.widget.LinearLayout.LayoutParams infoTextParams = new android.widget.LinearLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
		infoBand.addView(infoText,infoTextParams);
		// The band's height is a fixed resource size, so text that needs more lines does not make
		// the band taller.
		android.widget.LinearLayout.LayoutParams infoBandParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,ResLoader.getDim(2131034124));
		form.addView(infoBand,infoBandParams);
		// Each divider is a plain full-width View one dp tall, painted in one shared colour; the
		// same pattern repeats under each section below.
		android.view.View infoDivider = new android.view.View(context);
		infoDivider.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		android.widget.LinearLayout.LayoutParams infoDividerParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,ResLoader.getDim(1d, "dp"));
		form.addView(infoDivider,infoDividerParams);
		// The row has no background of its own, so the column colour shows in the 10dp gap between
		// the code field and the get-code button.
		android.widget.LinearLayout codeRow = new android.widget.LinearLayout(context);
		codeRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		codeRow.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		android.widget.EditText codeInput = new android.widget.EditText(context);
		codeInput.setKeyListener(android.text.method.DigitsKeyListener.getInstance("1234567890"));
		// The id lets the screen's code reach the entered code with findViewById.
		codeInput.setId(R.color.transparent);
		// The keyboard's action key moves focus to the next
		// field.
		codeInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
		codeInput.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
		// Padding only on the left moves the text and hint in from the field's coloured edge by a
		// resource size.
		codeInput.setPadding(ResLoader.getDim(2131034151),ResLoader.getDim(0d, "dp"),ResLoader.getDim(0d, "dp"),ResLoader.getDim(0d, "dp"));
		codeInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		codeInput.setHint("填写验证码");
		// Width 0 with weight 1 gives the field all the width the button leaves: with 600px inside
		// the row padding and a 200px button plus its 20px left margin, the field gets 380px.
		android.widget.LinearLayout.LayoutParams codeInputParams = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),MATCH_PARENT);
		codeInput.setSingleLine();
		codeInputParams.weight = 1;
		codeRow.addView(codeInput,codeInputParams);
		android.widget.Button codeButton = new android.widget.Button(context);
		codeButton.setId(com.syvatix.aphone.baseapp.R.color.entry_tab_text_shadow_color);
		codeButton.setBackgroundColor(ResLoader.getColor(R.anim.slide_in_from_left));
		codeButton.setTextColor(ResLoader.getColor(R.anim.push_right_in));
		// The code field's hint and this button's label are literals asking the user to enter and
		// to get a verification code.
		codeButton.setText("获取验证码");
		codeButton.setPadding(ResLoader.getDim(10d, "dp"),ResLoader.getDim(10d, "dp"),ResLoader.getDim(10d, "dp"),ResLoader.getDim(10d, "dp"));
		codeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		// MATCH_PARENT height makes the button fill the row height set by codeRowParams, so it lines up with
		// the code field.
		android.widget.LinearLayout.LayoutParams codeButtonParams = new android.widget.LinearLayout.LayoutParams(WRAP_CONTENT,MATCH_PARENT);
		// A single line keeps the label from wrapping, so the button's wrapped width is the full
		// label width and the code field shrinks instead.
		codeButton.setSingleLine();
		codeButtonParams.setMargins(ResLoader.getDim(10d, "dp"),ResLoader.getDim(0d, "dp"),ResLoader.getDim(0d, "dp"),ResLoader.getDim(0d, "dp"));
		codeRow.addView(codeButton,codeButtonParams);
		// The row's height and top margin are fixed resource sizes; both children take that height
		// through MATCH_PARENT.
		android.widget.LinearLayout.LayoutParams codeRowParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,ResLoader.getDim(2131034148));
		codeRowParams.setMargins(ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034147),ResLoader.getDim(0d, "dp"),ResLoader.getDim(0d, "dp"));
		form.addView(codeRow,codeRowParams);
		android.widget.TextView forgotPassword = new android.widget.TextView(context);
		// Right-aligns the forgot-password text across the full-width
		// row.
		forgotPassword.setGravity(Gravity.RIGHT);
		forgotPassword.setId(com.syvatix.aphone.baseapp.R.color.entry_tab_text_shadow_highlight_color);
		// With no background the link is bare text over the column colour; being clickable lets it
		// take press and click events.
		forgotPassword.setBackgroundDrawable(null);
		forgotPassword.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
		forgotPassword.setText("忘记密码?");
		forgotPassword.setClickable(true);
		forgotPassword.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		forgotPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		android.widget.LinearLayout.LayoutParams forgotPasswordParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,WRAP_CONTENT);
		// Equal top and bottom margins from one resource size space the link evenly between the
		// code row and the divider below.
		forgotPasswordParams.setMargins(ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034157),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034157));
		form.addView(forgotPassword,forgotPasswordParams);
		android.view.View forgotDivider = new android.view.View(context);
		forgotDivider.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		android.widget.LinearLayout.LayoutParams forgotDividerParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,ResLoader.getDim(1d, "dp"));
		form.addView(forgotDivider,forgotDividerParams);
		android.widget.LinearLayout passwordRow = new android.widget.LinearLayout(context);
		// Centres the label and field vertically within the
		// fixed-height row.
		passwordRow.setGravity(Gravity.CENTER_VERTICAL);
		passwordRow.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
		passwordRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		passwordRow.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		android.widget.TextView passwordLabel = new android.widget.TextView(context);
		passwordLabel.setText("密码");
		passwordLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		// Width 0 with weights 2 and 9 splits the inner width 2:9 between label and field: with
		// 550px inside the padding, the label gets 100px and the field 450px. The expiry and CVN2
		// rows use the same split, so all three fields start at the same x position.
		android.widget.LinearLayout.LayoutParams passwordLabelParams = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),WRAP_CONTENT);
		passwordLabelParams.weight = 2;
		passwordRow.addView(passwordLabel,passwordLabelParams);
		android.widget.EditText passwordInput = new android.widget.EditText(context);
		passwordInput.setId(com.syvatix.aphone.baseapp.R.color.entry_tab_text_color);
		passwordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// The password variation keeps the keyboard from suggesting or learning the text. The dots
		// come from the PasswordTransformationMethod set below.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// A null background removes the EditText's default box, leaving the row background and the
		// divider below to mark the field.
		passwordInput.setBackgroundDrawable(null);
		passwordInput.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		passwordInput.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
		passwordInput.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
		passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		passwordInput.setHint("请输入密码");
		android.widget.LinearLayout.LayoutParams passwordInputParams = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),WRAP_CONTENT);
		passwordInputParams.weight = 9;
		passwordRow.addView(passwordInput,passwordInputParams);
		// The password, expiry and CVN2 rows share this resource height, so they stack as equal
		// bands.
		android.widget.LinearLayout.LayoutParams passwordRowParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,ResLoader.getDim(2131034141));
		form.addView(passwordRow,passwordRowParams);
		android.view.View passwordDivider = new android.view.View(context);
		passwordDivider.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		android.widget.LinearLayout.LayoutParams passwordDividerParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,ResLoader.getDim(1d, "dp"));
		form.addView(passwordDivider,passwordDividerParams);
		// The note gets its own padded box so its side inset matches the rows, while the note's
		// margins set the gap above and below.
		android.widget.LinearLayout noteBox = new android.widget.LinearLayout(context);
		noteBox.setOrientation(android.widget.LinearLayout.VERTICAL);
		noteBox.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		android.widget.TextView note = new android.widget.TextView(context);
		note.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		note.setText(ResLoader.getString(com.actionbarsherlock.R.id.showHome));
		note.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
		android.widget.LinearLayout.LayoutParams noteParams = new android.widget.LinearLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
		noteParams.setMargins(ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034142),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034142));
		noteBox.addView(note,noteParams);
		android.widget.LinearLayout.LayoutParams noteBoxParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,WRAP_CONTENT);
		form.addView(noteBox,noteBoxParams);
		// The expiry and CVN2 rows and their dividers share one container with an id, so code can
		// reach and show or hide them as one view.
		android.widget.LinearLayout cardBlock = new android.widget.LinearLayout(context);
		cardBlock.setId(com.syvatix.aphone.baseapp.R.color.directory_grid_item_text_color);
		cardBlock.setOrientation(android.widget.LinearLayout.VERTICAL);
		// The top divider, which separates the block from the note, lives inside the block, so it
		// goes along with the block if the block is hidden.
		android.view.View cardTopDivider = new android.view.View(context);
		cardTopDivider.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		android.widget.LinearLayout.LayoutParams cardTopDividerParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,ResLoader.getDim(1d, "dp"));
		cardBlock.addView(cardTopDivider,cardTopDividerParams);
		android.widget.LinearLayout expiryRow = new android.widget.LinearLayout(context);
		expiryRow.setGravity(Gravity.CENTER_VERTICAL);
		expiryRow.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
		expiryRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		expiryRow.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		android.widget.TextView expiryLabel = new android.widget.TextView(context);
		expiryLabel.setText("有效期");
		expiryLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		android.widget.LinearLayout.LayoutParams expiryLabelParams = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),WRAP_CONTENT);
		expiryLabelParams.weight = 2;
		expiryRow.addView(expiryLabel,expiryLabelParams);
		android.widget.EditText expiryInput = new android.widget.EditText(context);
		expiryInput.setKeyListener(android.text.method.DigitsKeyListener.getInstance("1234567890/"));
		// The id lets the screen's code read the expiry value with findViewById.
		expiryInput.setId(com.syvatix.aphone.baseapp.R.color.gray_text_color);
		// The keyboard shows a done key on this field and on
		// the CVN2 field.
		expiryInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		expiryInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		expiryInput.setBackgroundDrawable(null);
		expiryInput.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		expiryInput.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
		expiryInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		// The hint asks for the date printed on the card front as four digits: printed 03/13 is
		// entered as 0313.
		expiryInput.setHint("卡正面有效期，如03/13就输入0313");
		android.widget.LinearLayout.LayoutParams expiryInputParams = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),WRAP_CONTENT);
		expiryInputParams.weight = 9;
		expiryRow.addView(expiryInput,expiryInputParams);
		android.widget.LinearLayout.LayoutParams expiryRowParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,ResLoader.getDim(2131034141));
		cardBlock.addView(expiryRow,expiryRowParams);
		android.view.View expiryDivider = new android.view.View(context);
		expiryDivider.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		android.widget.LinearLayout.LayoutParams expiryDividerParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,ResLoader.getDim(1d, "dp"));
		cardBlock.addView(expiryDivider,expiryDividerParams);
		android.widget.LinearLayout cvnRow = new android.widget.LinearLayout(context);
		cvnRow.setGravity(Gravity.CENTER_VERTICAL);
		cvnRow.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
		cvnRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		cvnRow.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		android.widget.TextView cvnLabel = new android.widget.TextView(context);
		cvnLabel.setText("CVN2");
		cvnLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		android.widget.LinearLayout.LayoutParams cvnLabelParams = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),WRAP_CONTENT);
		cvnLabelParams.weight = 2;
		cvnRow.addView(cvnLabel,cvnLabelParams);
		android.widget.EditText cvnInput = new android.widget.EditText(context);
		cvnInput.setKeyListener(android.text.method.DigitsKeyListener.getInstance("1234567890"));
		cvnInput.setId(com.syvatix.aphone.baseapp.R.color.directory_list_item_text_color);
		cvnInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		cvnInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		cvnInput.setBackgroundDrawable(null);
		cvnInput.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		cvnInput.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
		cvnInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		// The hint asks for the last three or four digits on the back of the card; no length limit
		// is set here, so either length fits.
		cvnInput.setHint("银行卡背面末三位或四位数字");
		android.widget.LinearLayout.LayoutParams cvnInputParams = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),WRAP_CONTENT);
		cvnInputParams.weight = 9;
		cvnRow.addView(cvnInput,cvnInputParams);
		android.widget.LinearLayout.LayoutParams cvnRowParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,ResLoader.getDim(2131034141));
		cardBlock.addView(cvnRow,cvnRowParams);
		android.view.View cvnDivider = new android.view.View(context);
		cvnDivider.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		android.widget.LinearLayout.LayoutParams cvnDividerParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,ResLoader.getDim(1d, "dp"));
		cardBlock.addView(cvnDivider,cvnDividerParams);
		android.widget.LinearLayout.LayoutParams cardBlockParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,WRAP_CONTENT);
		form.addView(cardBlock,cardBlockParams);
		android.widget.LinearLayout nextBox = new android.widget.LinearLayout(context);
		nextBox.setOrientation(android.widget.LinearLayout.VERTICAL);
		nextBox.setPadding(ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034123),ResLoader.getDim(0d, "dp"));
		android.widget.Button nextButton = new android.widget.Button(context);
		nextButton.setId(com.syvatix.aphone.baseapp.R.color.directory_forum_item_title_text_color);
		nextButton.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
		nextButton.setTextColor(ResLoader.getColor(R.anim.push_right_in));
		nextButton.setText("下一步");
		nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
		// The button fills the box's width inside its side padding, at a fixed resource height.
		android.widget.LinearLayout.LayoutParams nextButtonParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,ResLoader.getDim(2131034129));
		nextBox.addView(nextButton,nextButtonParams);
		android.widget.LinearLayout.LayoutParams nextBoxParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,WRAP_CONTENT);
		// The top margin, a resource size, sets the gap between the card block and the next
		// button.
		nextBoxParams.setMargins(ResLoader.getDim(0d, "dp"),ResLoader.getDim(2131034154),ResLoader.getDim(0d, "dp"),ResLoader.getDim(0d, "dp"));
		form.addView(nextBox,nextBoxParams);
		// ScrollView is a FrameLayout, so form takes FrameLayout params; the ScrollView still
		// measures its child's height from content, so a long form scrolls rather than being cut
		// off.
		android.widget.FrameLayout.LayoutParams formParams = new android.widget.FrameLayout.LayoutParams(MATCH_PARENT,MATCH_PARENT);
		scroll.addView(form,formParams);
		// MATCH_PARENT height gives the ScrollView the column height left below the title bar.
		android.widget.LinearLayout.LayoutParams scrollParams = new android.widget.LinearLayout.LayoutParams(MATCH_PARENT,MATCH_PARENT);
		column.addView(scroll,scrollParams);
		android.widget.RelativeLayout.LayoutParams columnParams = new android.widget.RelativeLayout.LayoutParams(MATCH_PARENT,MATCH_PARENT);
		root.addView(column,columnParams);
		// Each child is added to its parent before that parent is added upward, and the root is
		// returned unattached to any window.
		return root;
	}
}
