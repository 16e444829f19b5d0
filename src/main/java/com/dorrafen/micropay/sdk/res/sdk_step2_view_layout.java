/*
 * Builds, in code and without XML, the view tree for a card-details step of a checkout screen, and
 * returns its root. The tree has a fixed title bar on top and a scrolling body below it. The body
 * holds an order summary, a card-type row, input rows for name, ID number, phone and expiry date,
 * a CVN2 block, an agreement row, a tip and a "next" button. Every color, size and drawable comes
 * from ResLoader. Views whose text or visibility must change later get IDs so other code can find
 * them with findViewById. No listeners are attached and no state is kept, so each call produces an
 * independent tree.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvatix.aphone.yangzhidao.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Has no fields; its only behaviour is createView, so any number of instances can coexist and a
 * single one can be reused to build several screens.
 */
public class sdk_step2_view_layout {

    /**
     * Creates every view with the given context and nests them bottom-up: each child is fully
     * configured before addView, and each container is added to its parent last. Because of this
     * order, when a new row is inserted, the row must be added to linearLayout5 at the point where
     * it should appear, since LinearLayout stacks children in the order they are added.
     */
    public View createView(Context context) {
        // Root container and the object returned. It is vertical, holding the title bar first and
        // the scroll view second, so the title stays put while the body scrolls. Its background
        // shows through the gaps left by margins further down.
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setBackgroundColor(ResLoader.getColor(R.anim.push_top_out));
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        // Wrapper around the title bar with its own ID, so the whole header can be looked up and
        // changed as one view.
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setId(com.syvatix.aphone.baseapp.R.color.section_title_shadow_color);
        linearLayout3.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        // Full width, with a height from ResLoader. params3 below has identical values, so the
        // header and the row inside it come out the same height.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(R.raw.db_create));
        // The title bar is a RelativeLayout so the back button can be pinned left while the title
        // is centred on the whole bar, not just on the space left over beside the button.
        RelativeLayout relativeLayout3 = new RelativeLayout(context);
        relativeLayout3.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(R.raw.db_create));
        // Same horizontal padding resource on both sides and the value for 0 dp top and bottom.
        // The vertical space is therefore controlled only by the bar height and the
        // CENTER_VERTICAL rules.
        relativeLayout3.setPadding(ResLoader.getDim(2131034123), ResLoader
                        .getDim(0, "dp"),
                ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp")
        );

        // Image button at the left of the title bar. Its ID is the hook for attaching a click
        // action elsewhere, since none is set here.
        ImageButton imageButton = new ImageButton(context);
        imageButton.setId(com.syvatix.aphone.baseapp.R.color.quote_text_color_blue);
        imageButton.setBackgroundDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.about_ico_01));
        // Fixed width and height from two different resources. Together with FIT_CENTER below, the
        // drawable is scaled to fit inside that box without cropping.
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
                ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.com_ico_43),
                ResLoader.getDim(R.raw.db_clean));
        // Left edge plus vertical centre. Changing the bar height keeps the button centred without
        // touching these rules.
        params5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params5.addRule(RelativeLayout.CENTER_VERTICAL);
        imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        relativeLayout3.addView(imageButton, params5);

        // Title text, "cashier" followed by the service name. It is white and sized in dip from a
        // ResLoader value, so it scales with screen density.
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setText("收银台-易极付");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034135));
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centres against the full bar, so the title stays in the middle whatever
        // the button's width. A very long title could overlap the button, because no LEFT_OF or
        // RIGHT_OF rule keeps them apart.
        params6.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout3.addView(textView, params6);

        // The inner bar goes into its wrapper, and only then is the wrapper added to the root.
        // This keeps the header as a single child of the root ahead of the scroll view.
        linearLayout3.addView(relativeLayout3, params2);
        linearLayout2.addView(linearLayout3, params3);

        // The ScrollView gets one child, linearLayout_scroll, which gathers the form, the tip and
        // the button. ScrollView accepts only one direct child.
        ScrollView scrollView1 = new ScrollView(context);
        LinearLayout linearLayout_scroll = new LinearLayout(context);
        linearLayout_scroll.setOrientation(LinearLayout.VERTICAL);
        // Vertical column of the form rows and their 1 dp dividers, added in screen order from the
        // order summary down to the agreement row.
        LinearLayout linearLayout5 = new LinearLayout(context);
        linearLayout5.setOrientation(LinearLayout.VERTICAL);
        // Order summary row: a weighted left column of text lines and a weighted right column with
        // the total amount, both centred vertically.
        LinearLayout linearLayout6 = new LinearLayout(context);
        linearLayout6.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout6.setId(com.syvatix.aphone.baseapp.R.color.directory_forum_item_content_text_color);
        linearLayout6.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_out_to_left));
        linearLayout6.setOrientation(LinearLayout.HORIZONTAL);
        // The summary row's height comes from its own resource, which differs from the input rows
        // further down.
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(2131034124));
        linearLayout6.setPadding(
                ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"),
                ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp")
        );
        // Left column of the summary. It stacks a single-line text, the "order number:" line and a
        // hidden rate line.
        LinearLayout linearLayout8 = new LinearLayout(context);
        linearLayout8.setOrientation(LinearLayout.VERTICAL);
        // No text is set here; the view starts empty, and its ID lets other code fill it.
        TextView textView9 = new TextView(context);
        textView9.setId(com.syvatix.aphone.baseapp.R.color.header_tab_text_color);
        textView9.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
        textView9.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034137));
        LinearLayout.LayoutParams params13 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Single line with a middle ellipsis. A value too wide for its column keeps its first and
        // last characters and shows "…" in between, so both ends of a long identifier stay
        // readable.
        textView9.setSingleLine();
        textView9.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        linearLayout8.addView(textView9, params13);
        // Horizontal line pairing the "order number:" label with the value view beside it.
        LinearLayout linearLayout9 = new LinearLayout(context);
        linearLayout9.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView16 = new TextView(context);
        textView16.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
        textView16.setText("订单号:");
        textView16.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034137));
        LinearLayout.LayoutParams params20 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout9.addView(textView16, params20);
        // Order-number value, empty at first and reachable by ID. It is also single-line with a
        // middle ellipsis, so a long number never wraps the summary row.
        TextView textView17 = new TextView(context);
        textView17.setId(com.syvatix.aphone.baseapp.R.color.header_tab_text_color_highlight);
        textView17.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
        textView17.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034137));
        LinearLayout.LayoutParams params21 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView17.setSingleLine();
        textView17.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        linearLayout9.addView(textView17, params21);
        linearLayout8.addView(linearLayout9, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Line for an amount and an exchange rate. Every view in it has an ID so the texts can be
        // changed at run time.
        LinearLayout linearLayout10 = new LinearLayout(context);
        linearLayout10.setId(com.syvatix.aphone.baseapp.R.color.home_data_content_background_color);
        TextView textView18 = new TextView(context);
        textView18.setId(com.syvatix.aphone.baseapp.R.color.home_data_content_time_color);
        textView18.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
        // Initial amount text for this line, shown only once the line is made visible.
        textView18.setText("$0.00");
        textView18.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034137));
        LinearLayout.LayoutParams params22 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout10.addView(textView18, params22);
        // Label meaning "exchange rate:". The empty view after it holds the rate value.
        TextView textView19 = new TextView(context);
        textView19.setId(com.syvatix.aphone.baseapp.R.color.home_data_content_divider_color);
        textView19.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
        textView19.setText("汇率：");
        textView19.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034137));
        LinearLayout.LayoutParams params23 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left margin only, which separates the rate label from the amount before it on the same
        // line.
        params23.setMargins(ResLoader.getDim(2131034144),
                ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"),
                ResLoader.getDim(0, "dp"));
        linearLayout10.addView(textView19, params23);
        TextView textView20 = new TextView(context);
        textView20.setId(com.syvatix.aphone.baseapp.R.color.menu_full_background);
        textView20.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
        textView20.setText("");
        textView20.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034137));
        LinearLayout.LayoutParams params24 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout10.addView(textView20, params24);
        LinearLayout.LayoutParams params14 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // GONE, not INVISIBLE: the line takes no space at all, so the summary's height covers only
        // the first two lines until something calls setVisibility(View.VISIBLE) on it through its
        // ID.
        linearLayout10.setVisibility(View.GONE);
        linearLayout8.addView(linearLayout10, params14);
        // The width is the value for 0 dp with a weight, so the row's free width is split by
        // weight. Here weights 3 and 2 give the left column 3/5 and the amount column 2/5; for
        // example, 500 units of width inside the padding become 300 and 200.
        LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(
                                ResLoader.getDim(0, "dp"),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params11.weight = 3;
        linearLayout6.addView(linearLayout8, params11);
        // The right column is a RelativeLayout so the total can be pinned to its right edge,
        // regardless of how wide the column is.
        RelativeLayout relativeLayout5 = new RelativeLayout(context);
        TextView tv_total = new TextView(context);
        tv_total.setId(com.syvatix.aphone.baseapp.R.color.image_full_background);
        tv_total.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
        // Initial total shown in yuan, larger than the summary text because it uses the size
        // resource shared with the title. Other code updates it through its ID.
        tv_total.setText("￥0.00");
        tv_total.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034135));
        RelativeLayout.LayoutParams params18 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Right-aligned and vertically centred, the amount lines up with the row's right padding
        // edge.
        params18.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params18.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout5.addView(tv_total, params18);
        LinearLayout.LayoutParams params15 =
                new LinearLayout.LayoutParams(
                                ResLoader.getDim(0, "dp"),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params15.weight = 2;
        linearLayout6.addView(relativeLayout5, params15);
        linearLayout5.addView(linearLayout6, params7);
        // 1 dp divider under the summary. Every divider in this form uses the same color resource
        // and fills the full width.
        View view3 = new View(context);
        view3.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        linearLayout5.addView(view3, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(1.0, "dp")));

        // This divider has a top margin, so a strip of background sits between the summary and the
        // card-type group, splitting the form into visual sections.
        View vie = new View(context);
        vie.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        LinearLayout.LayoutParams v2= new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(1.0, "dp"));
        v2.setMargins(
                ResLoader.getDim(0, "dp")
                ,ResLoader.getDim(2131034138)
                ,ResLoader.getDim(0, "dp")
                ,ResLoader.getDim(0, "dp")
        );
        linearLayout5.addView(vie, v2);

        // Card-type row. This and every following input row share one white-style background
        // resource, one height resource and one horizontal padding resource, so their edges and
        // heights line up.
        LinearLayout linearLayout15 = new LinearLayout(context);
        linearLayout15.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout15.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
        linearLayout15.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params31 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(2131034141));
        linearLayout15.setPadding(ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"));
        // Fixed "card type" label. Weight 2 against 9 for the value side gives it 2/11 of the row:
        // of 330 units of usable width, 60 go to the label and 270 to the value.
        TextView kaDianaaa = new TextView(context);
        kaDianaaa.setText("卡类型");
        kaDianaaa.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        LinearLayout.LayoutParams params33 = new LinearLayout.LayoutParams(
                ResLoader.getDim(0, "dp"),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params33.weight = 2;
        linearLayout15.addView(kaDianaaa, params33);
        // The value side is a RelativeLayout holding three texts, each with an ID: one at the
        // start, one placed after it, and one against the right edge.
        RelativeLayout relativeLayout11 = new RelativeLayout(context);
        TextView kaType = new TextView(context);
        // The first value text has a left margin from ResLoader. Its ID is also the anchor the
        // next text's RIGHT_OF rule refers to.
        kaType.setId(com.syvatix.aphone.baseapp.R.color.app_title_blue);
        kaType.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
        kaType.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        RelativeLayout.LayoutParams params40 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params40.setMargins(ResLoader.getDim(2131034144),
                ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"),
                ResLoader.getDim(0, "dp"));
        relativeLayout11.addView(kaType, params40);
        TextView textView43 = new TextView(context);
        textView43.setId(com.syvatix.aphone.baseapp.R.color.tab_unselect_blue);
        textView43.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
        textView43.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        RelativeLayout.LayoutParams params41 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // RIGHT_OF names the ID given to kaType above. If either ID is changed without the other,
        // the rule no longer matches and textView43 falls back to the top-left of the layout.
        params41.addRule(RelativeLayout.RIGHT_OF, com.syvatix.aphone.baseapp.R.color.app_title_blue);
        // Fixed 8.5 dp gap between the two texts, separate from the dimension resources used
        // elsewhere.
        params41.setMargins(ResLoader.getDim(8.5, "dp"), ResLoader.getDim(0, "dp"),
                ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));

        relativeLayout11.addView(textView43, params41);
        TextView textView44 = new TextView(context);
        textView44.setId(com.syvatix.aphone.baseapp.R.color.unread_green);
        textView44.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
        textView44.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        // Pinned to the right edge. This text has no CENTER_VERTICAL rule, so it sits at the top
        // of its cell.
        RelativeLayout.LayoutParams params42 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params42.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        relativeLayout11.addView(textView44, params42);
        // Weight 9 pairs with the label's weight 2 to give the 2:9 split shared by every input row
        // below.
        LinearLayout.LayoutParams params34 =
                new LinearLayout.LayoutParams(
                                ResLoader.getDim(0, "dp"),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params34.weight = 9;
        linearLayout15.addView(relativeLayout11, params34);
        linearLayout5.addView(linearLayout15, params31);

        View view12 = new View(context);
        view12.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        linearLayout5.addView(view12, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(1.0, "dp"))
        );

        // Section prompt asking for the details registered with the bank. It is padded to match
        // the rows, so its text lines up with the row labels.
        TextView textView46 = new TextView(context);
        textView46.setTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
        textView46.setText("请填写银行预留信息");
        textView46.setPadding(ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"));
        textView46.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        LinearLayout.LayoutParams params48 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Equal top and bottom margins from one resource set the prompt apart from the dividers
        // above and below it.
        params48.setMargins(ResLoader.getDim(0, "dp"),
                ResLoader.getDim(2131034142),
                ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034142));
        linearLayout5.addView(textView46, params48);

        View view29 = new View(context);
        view29.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        linearLayout5.addView(view29, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(1.0, "dp"))
        );

        // Cardholder name row: a label plus a free-text field.
        LinearLayout linearLayout23 = new LinearLayout(context);
        linearLayout23.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout23.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
        linearLayout23.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params78 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(2131034141));
        linearLayout23.setPadding(ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"));
        TextView xmtv = new TextView(context);
        xmtv.setText("姓名");
        xmtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        LinearLayout.LayoutParams params53 = new LinearLayout.LayoutParams(
                                ResLoader.getDim(0, "dp"),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params53.weight = 2;
        linearLayout23.addView(xmtv, params53);
        // Name field. Plain TYPE_CLASS_TEXT, with no key listener limiting characters, so any text
        // the keyboard produces is accepted.
        EditText xm = new EditText(context);
        xm.setId(com.syvatix.aphone.baseapp.R.color.blue_me);
        // The keyboard's action key moves focus to
        // the next field.
        xm.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        xm.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
        // The background is removed so the field shows no default underline and blends into the
        // row. Rows are separated only by the divider views.
        xm.setBackgroundDrawable(null);
        xm.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
        // The hint uses a different color resource from the typed text, so an empty field looks
        // different from a filled one.
        xm.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
        xm.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        xm.setHint("持卡人姓名");
        LinearLayout.LayoutParams params55 =
                new LinearLayout.LayoutParams(
                                ResLoader.getDim(0, "dp"),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params55.weight = 9;
        linearLayout23.addView(xm, params55);
        linearLayout5.addView(linearLayout23, params78);
        View view24 = new View(context);
        view24.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        linearLayout5.addView(view24, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(1.0, "dp"))
        );

        // ID-number row, built the same way as the name row.
        LinearLayout linearLayout25 = new LinearLayout(context);
        linearLayout25.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout25.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
        linearLayout25.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params80 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(2131034141));
        linearLayout25.setPadding(ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"));
        TextView sftv = new TextView(context);
        sftv.setText("证件号");
        sftv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        LinearLayout.LayoutParams params55a = new LinearLayout.LayoutParams(
                                ResLoader.getDim(0, "dp"),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params55a.weight = 2;
        linearLayout25.addView(sftv, params55a);
        EditText sf1 = new EditText(context);
        // DigitsKeyListener accepts only the listed characters: digits and uppercase X. Other
        // characters are dropped as they are typed, so typing "11010x" leaves "11010".
        sf1.setKeyListener(DigitsKeyListener
                .getInstance("1234567890X"));
        sf1.setId(R.color.touming);
        sf1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // setRawInputType changes only the requested keyboard and keeps the key listener set
        // above, so the X filter stays active while a text keyboard lets X be typed. Calling
        // setInputType here could replace that listener.
        sf1.setRawInputType(android.text.InputType.TYPE_CLASS_TEXT);
        sf1.setBackgroundDrawable(null);
        sf1.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
        sf1.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
        sf1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        sf1.setHint("身份证号");
        LinearLayout.LayoutParams params58 =
                new LinearLayout.LayoutParams(
                                ResLoader.getDim(0, "dp"),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params58.weight = 9;
        linearLayout25.addView(sf1, params58);

        linearLayout5.addView(linearLayout25, params80);
        View view26 = new View(context);
        view26.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        linearLayout5.addView(view26, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(1.0, "dp"))
        );

        // A second divider with a top margin opens a gap before the phone and card-data group, the
        // same way as before the card-type row.
        View view27 = new View(context);
        view27.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        LinearLayout.LayoutParams v27= new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResLoader.getDim(1.0, "dp"));
        v27.setMargins(
                ResLoader.getDim(0, "dp")
                ,ResLoader.getDim(2131034138)
                ,ResLoader.getDim(0, "dp")
                ,ResLoader.getDim(0, "dp")
        );
        linearLayout5.addView(view27, v27);

        // Phone-number row. The label reads "phone number" and the hint asks for the number
        // registered with the bank.
        LinearLayout linearLayout28 = new LinearLayout(context);
        linearLayout28.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout28.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
        linearLayout28.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params87 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(2131034141));
        linearLayout28.setPadding(ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"));
        TextView yhtv = new TextView(context);
        yhtv.setText("手机号");
        yhtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        LinearLayout.LayoutParams params62 = new LinearLayout.LayoutParams(
                                ResLoader.getDim(0, "dp"),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params62.weight = 2;
        linearLayout28.addView(yhtv, params62);
        // Phone field. A digits-only listener is set, followed by a number input type and the DONE
        // action.
        EditText sfz = new EditText(context);
        sfz.setKeyListener(DigitsKeyListener
                .getInstance("1234567890"));
        sfz.setId(com.syvatix.aphone.baseapp.R.color.no_color);
        // The action key finishes input instead of
        // moving on.
        sfz.setImeOptions(EditorInfo.IME_ACTION_DONE);
        sfz.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        sfz.setBackgroundDrawable(null);
        sfz.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
        sfz.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
        sfz.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        sfz.setHint("银行预留手机号");
        LinearLayout.LayoutParams params64 =
                new LinearLayout.LayoutParams(
                                ResLoader.getDim(0, "dp"),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params64.weight = 9;
        linearLayout28.addView(sfz, params64);
        linearLayout5.addView(linearLayout28, params87);
        View view29a = new View(context);
        view29a.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        linearLayout5.addView(view29a, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(1.0, "dp"))
        );

        // Expiry-date row. It is the only input row whose container gets an ID, so the whole row
        // can be found and hidden or shown as one view.
        LinearLayout linearLayout30 = new LinearLayout(context);
        linearLayout30.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout30.setId(com.syvatix.aphone.baseapp.R.color.blue);
        linearLayout30.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
        linearLayout30.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params89 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(2131034141));
        linearLayout30.setPadding(ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"));
        TextView dtv = new TextView(context);
        dtv.setText("有效期");
        dtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        LinearLayout.LayoutParams params67 = new LinearLayout.LayoutParams(
                                ResLoader.getDim(0, "dp"),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params67.weight = 2;
        linearLayout30.addView(dtv, params67);
        // Expiry field. It starts with empty text and takes number input.
        EditText dateTv = new EditText(context);
        dateTv.setKeyListener(DigitsKeyListener
                .getInstance("1234567890/"));
        dateTv.setId(com.syvatix.aphone.baseapp.R.color.gray_text_color);
        dateTv.setImeOptions(EditorInfo.IME_ACTION_DONE);
        dateTv.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        dateTv.setBackgroundDrawable(null);
        dateTv.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
        dateTv.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
        dateTv.setText("");
        dateTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        // The hint asks for the month and year printed on the card as four digits without the
        // slash: a card showing 03/13 is entered as 0313.
        dateTv.setHint("卡正面有效期，如03/13就输入0313");
        LinearLayout.LayoutParams params69 =
                new LinearLayout.LayoutParams(
                                ResLoader.getDim(0, "dp"),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params69.weight = 9;
        linearLayout30.addView(dateTv, params69);
        linearLayout5.addView(linearLayout30, params89);

        // Container for the CVN2 row together with its dividers above and below. Because the
        // dividers sit inside it, setting this one view to GONE through its ID removes the row and
        // both lines, with no stray double divider left behind.
        LinearLayout linearLayout_yan = new LinearLayout(context);
        linearLayout_yan.setId(R.color.yzm);
        linearLayout_yan.setOrientation(LinearLayout.VERTICAL);
        View view32a = new View(context);
        view32a.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        linearLayout_yan.addView(view32a, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(1.0, "dp"))
        );
        // CVN2 row layout, matching the other input rows in height, padding and 2:9 weights.
        LinearLayout linearLayout32 = new LinearLayout(context);
        linearLayout32.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout32.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
        linearLayout32.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params91 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(2131034141));
        linearLayout32.setPadding(ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"));
        final TextView yza = new TextView(context);
        yza.setText("CVN2");
        yza.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        LinearLayout.LayoutParams params71 = new LinearLayout.LayoutParams(
                                ResLoader.getDim(0, "dp"),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params71.weight = 2;
        linearLayout32.addView(yza, params71);
        // CVN2 field: number input with the DONE action. The hint asks for the last three or four
        // digits on the back of the card. No length limit or key listener is set here, so the
        // length is not enforced by the view.
        EditText yzm = new EditText(context);
        yzm.setId(com.syvatix.aphone.baseapp.R.color.red_a);
        yzm.setImeOptions(EditorInfo.IME_ACTION_DONE);
        yzm.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        yzm.setBackgroundDrawable(null);
        yzm.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
        yzm.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
        yzm.setText("");
        yzm.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        yzm.setHint("银行卡背面末三位或四位数字");
        LinearLayout.LayoutParams params73 =
                new LinearLayout.LayoutParams(
                                ResLoader.getDim(0, "dp"),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params73.weight = 9;
        linearLayout32.addView(yzm, params73);
        linearLayout_yan.addView(linearLayout32, params91);
        View view33a = new View(context);
        view33a.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        linearLayout_yan.addView(view33a, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(1.0, "dp"))
        );
        // The block wraps its content height, so when it is visible it grows to one row plus two 1
        // dp dividers.
        linearLayout5.addView(linearLayout_yan,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
        );

        // Agreement row. It has its own ID and no background, so the root background shows behind
        // it.
        RelativeLayout relativeLayout35 = new RelativeLayout(context);
        relativeLayout35.setId(R.color.qgreate);
        // Clickable as a whole, so a press anywhere in the padded row counts for the row. No
        // listener is set here.
        relativeLayout35.setClickable(true);
        relativeLayout35.setPadding(ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"));
        // Link-style text reading "view quick payment service agreement", placed just to the left
        // of the arrow image.
        TextView tv_ks = new TextView(context);
        tv_ks.setBackgroundDrawable(null);
        tv_ks.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
        tv_ks.setText("查看快捷支付服务协议");
        tv_ks.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034136));
        RelativeLayout.LayoutParams params97 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // LEFT_OF names the ID given to iv_jkaa, which is added after this text. RelativeLayout
        // resolves these rules among all its children at measure time, so the order of addView
        // does not matter, but both IDs must stay in step.
        params97.addRule(RelativeLayout.LEFT_OF, R.color.textgreate);
        params97.addRule(RelativeLayout.CENTER_VERTICAL);
        // A right margin from its own resource keeps a gap between the text and the image.
        params97.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"),
                ResLoader.getDim(2131034145),
                ResLoader.getDim(0, "dp"));
        relativeLayout35.addView(tv_ks, params97);
        // Image at the right end of the agreement row, with a fixed size from two resources and
        // centred vertically. Its ID is what the text's LEFT_OF rule refers to.
        ImageView iv_jkaa = new ImageView(context);
        iv_jkaa.setId(R.color.textgreate);
        iv_jkaa.setImageDrawable(ResLoader.getDrawable(com.actionbarsherlock.R.drawable.abs__ab_bottom_solid_dark_holo));
        RelativeLayout.LayoutParams params98 = new RelativeLayout.LayoutParams(
                ResLoader.getDim(2131034140),
                ResLoader.getDim(2131034139));
        params98.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params98.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout35.addView(iv_jkaa, params98);
        // The agreement row uses the same height resource as the input rows, so it reads as one
        // more line of the list.
        linearLayout5.addView(relativeLayout35, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(2131034141))
        );


        // The whole form column becomes the first entry of the scrolling content, ahead of the tip
        // and the button.
        linearLayout_scroll.addView(linearLayout5, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
        );

        // Tip text below the form. Its content comes from ResLoader.getString, and its ID lets
        // other code change it.
        TextView orderTip = new TextView(context);
        orderTip.setId(R.color.anhei);
        orderTip.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.umeng_socialize_fade_in));
        orderTip.setText(ResLoader.getString(com.actionbarsherlock.R.id.homeAsUp));
        orderTip.setPadding(ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp"));
        orderTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034137));
        LinearLayout.LayoutParams params103 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only a top margin is set, which separates the tip from the form. Its side padding
        // matches the rows.
        params103.setMargins(ResLoader.getDim(0, "dp"),
                ResLoader.getDim(2131034143),
                ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
        linearLayout_scroll.addView(orderTip, params103);

        // "Next" button. Its ID is the hook for the submit action, since no click handler is set
        // here. Its text color uses the same resource as the input rows' backgrounds.
        Button sure = new Button(context);
        sure.setId(com.syvatix.aphone.baseapp.R.color.directory_forum_item_title_text_color);
        sure.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
        sure.setTextColor(ResLoader.getColor(R.anim.push_right_in));
        sure.setText("下一步");
        sure.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                ResLoader.getDim(2131034135));
        // Full width minus equal side margins, with its own height resource. The top margin is
        // larger than the tip's, which sets the button apart from the text above.
        LinearLayout.LayoutParams params106 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        ResLoader.getDim(2131034129));
        params106.setMargins(ResLoader.getDim(2131034123),
                ResLoader.getDim(2131034146),
                ResLoader.getDim(2131034123),
                ResLoader.getDim(0, "dp")
        );
        linearLayout_scroll.addView(sure, params106);
        // ScrollView extends FrameLayout, so its child takes FrameLayout.LayoutParams. The
        // WRAP_CONTENT height lets the content grow taller than the screen, and the scroll view
        // then scrolls it.
        scrollView1.addView(linearLayout_scroll,
                new FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
        );
        // The scroll view wraps its content height inside the root. On a short screen it is
        // limited by the root's height and scrolls; on a tall one it ends below the button.
        LinearLayout.LayoutParams params2scrollView1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout2.addView(scrollView1, params2scrollView1);

        new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Returns the root without attaching it to any window or parent. The caller must add it,
        // and the views with IDs can then be looked up in this returned tree.
        return linearLayout2;
    }
}
