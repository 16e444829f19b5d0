/*
 * Builds, entirely in code, a vertical form screen and returns its root view. The screen has a
 * title bar that stays fixed at the top, then a scrolling column. That column holds a header
 * strip, a row with a digits-only code field and a button for requesting a code, and a checkbox
 * that starts checked. Below those come a block with two masked password rows and a note, then a
 * full-width next button with a note under it. Colors, sizes, drawables and most strings come from
 * ResLoader by resource id; only the title, the hints and the button and checkbox labels are
 * literal. Nothing is wired up here: no listeners are attached, and the setId calls are how other
 * code can reach the fields and buttons with findViewById.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Has no fields, so one instance can build any number of separate view trees.
 */
public class sdk_step3_view_layout
{
  /**
   * Every call allocates the whole tree anew and returns it with no parent. The caller must attach
   * it; adding the same returned view to a second parent makes Android throw
   * IllegalStateException.
   */
  public View createView(Context ctx)
  {
    LinearLayout root = new LinearLayout(ctx);
    // The root color shows only where no child paints over it; the title area below sets its own
    // background.
    root.setBackgroundColor(ResLoader.getColor(R.anim.push_top_out));
    root.setOrientation(LinearLayout.VERTICAL);
    
    LinearLayout titleLayout = new LinearLayout(ctx);
    // The id is set so this title container can be found by id; nothing in this method refers to
    // it.
    titleLayout.setId(com.syvatix.aphone.baseapp.R.color.section_title_shadow_color);
    titleLayout.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
    titleLayout.setOrientation(LinearLayout.VERTICAL);
    
    RelativeLayout titleBar = new RelativeLayout(ctx);
    titleBar.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
    // Left and right padding come from one dimension resource and top and bottom are zero. The
    // rows in the form reuse the same side padding, so their contents line up on one inset.
    titleBar.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));

    ImageButton iv = new ImageButton(ctx);
    iv.setId(com.syvatix.aphone.baseapp.R.color.quote_text_color_blue);
    iv.setBackgroundDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.about_ico_01));
    // Width and height come from two separate ResLoader dimensions. The two rules pin the button
    // to the bar's left edge and center it vertically.
    RelativeLayout.LayoutParams ivlp = new RelativeLayout.LayoutParams(ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.com_ico_43), ResLoader.getDim(R.raw.db_clean));
    ivlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    ivlp.addRule(RelativeLayout.CENTER_VERTICAL);
    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
    titleBar.addView(iv,ivlp);
    
    TextView title = new TextView(ctx);
    title.setTextColor(Color.WHITE);
    title.setText("收银台-易极付");
    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
    RelativeLayout.LayoutParams lpForTitle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // RelativeLayout lets children overlap, so CENTER_IN_PARENT centers the title over the full
    // bar width no matter how wide the left button is.
    lpForTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
    titleBar.addView(title, lpForTitle);
    
    // The bar and its container below get their heights from the same resource, so the bar fills
    // the title container exactly.
    titleLayout.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.raw.db_create)));
    // The title container is a direct child of root, outside the ScrollView, so it stays put while
    // the form scrolls under it.
    root.addView(titleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.raw.db_create)));

    // A ScrollView accepts only one direct child, which is why all form content goes into the
    // single RelativeLayout wrapper built next.
    ScrollView scrollView = new ScrollView(ctx);
    {
      RelativeLayout scrollContent = new RelativeLayout(ctx);
      {
        LinearLayout content = new LinearLayout(ctx);
        {
          // The id on the column gives other code one handle to the whole form body.
          content.setId(R.color.fenhong);
          content.setOrientation(LinearLayout.VERTICAL);
          {
            {
            // Header strip: a centered horizontal band that holds a single text taken from
            // ResLoader.
            LinearLayout section = new LinearLayout(ctx);
            {
              section.setGravity(Gravity.CENTER);
              section.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_out_to_left));
              section.setOrientation(LinearLayout.HORIZONTAL);
              {
                TextView tv = new TextView(ctx);
                tv.setId(com.syvatix.aphone.baseapp.R.color.entry_background_blue);
                tv.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
                // The text is looked up through ResLoader with this id, not set as a literal.
                tv.setText(ResLoader.getString(com.actionbarsherlock.R.id.useLogo));
                tv.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
                section.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
              }
              // The strip has a fixed height from a dimension resource rather than wrapping its
              // text.
              content.addView(section, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034124)));
            }
            }
            {
              // A thin full-width line that separates the header strip from the form rows.
              View divider = new View(ctx);
              {
                divider.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
                content.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
              }
            }
            {
              // Code row: the digit field on the left grows, and the request button on the right
              // keeps its natural width.
              LinearLayout section = new LinearLayout(ctx);
              {
                section.setOrientation(LinearLayout.HORIZONTAL);
                section.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
                {
                  EditText et = new EditText(ctx);
                  // Only the characters 0 to 9 are accepted, so typing "12a3" leaves "123" in the
                  // field.
                  et.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                  et.setId(R.color.transparent);
                  // The keyboard moves focus onward instead of closing.
                  et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                  // The number class asks for a numeric keyboard.
                  et.setInputType(InputType.TYPE_CLASS_NUMBER);
                  et.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
                  et.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
                  // Only the left padding is set from a resource, which insets the text from the
                  // field's left edge.
                  et.setPadding(ResLoader.getDim(2131034151), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
                  et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
                  et.setHint("填写验证码");
                  // A width of 0 combined with weight 1 makes the field take all the width the
                  // button does not use. For example, if the row's inner width is 300 px and the
                  // button plus its margin take 110 px, the field gets 190 px.
                  LinearLayout.LayoutParams etlp  = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.MATCH_PARENT);
                  // Single-line mode keeps Enter from inserting a newline, so the IME action set
                  // above is what the key triggers.
                  et.setSingleLine();
                  etlp.weight = 1;
                  section.addView(et, etlp);
                }
                {
                  Button bt = new Button(ctx);
                  // The button id is how a click handler would be attached to it elsewhere.
                  bt.setId(com.syvatix.aphone.baseapp.R.color.entry_tab_text_shadow_color);
                  bt.setBackgroundColor(ResLoader.getColor(R.anim.slide_in_from_left));
                  bt.setTextColor(ResLoader.getColor(R.anim.push_right_in));
                  bt.setText("获取验证码");
                  // Each side gets 10 from ResLoader.getDim(10, "dp").
                  bt.setPadding(ResLoader.getDim(10, "dp"), ResLoader.getDim(10, "dp"), ResLoader.getDim(10, "dp"), ResLoader.getDim(10, "dp"));
                  bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
                  LinearLayout.LayoutParams etlp  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                  bt.setSingleLine();
                  // The left margin keeps a gap between the field and the button.
                  etlp.setMargins(ResLoader.getDim(10, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
                  section.addView(bt, etlp);
                }
                // The row height comes from one resource and the gap above it from another.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034148));
                lp.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034147), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
                content.addView(section, lp);
              }
            }
            {

              // Checkbox section, laid out vertically with the shared side padding.
              LinearLayout section = new LinearLayout(ctx);
              {
                section.setOrientation(LinearLayout.VERTICAL);
                section.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
                {
                  CheckBox tv = new CheckBox(ctx);
                  tv.setId(R.color.yellew_b);
                  tv.setText("  开通快捷支付");
                  // Starts checked, so the option stays on unless the user clears it.
                  tv.setChecked(true);
                  tv.setPadding(ResLoader.getDim(2131034153), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
                  tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
                  LinearLayout.LayoutParams chklp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                  // Swaps the default check mark for a drawable from ResLoader. How checked and
                  // unchecked look now depends on the states defined in that drawable.
                  tv.setButtonDrawable(ResLoader.getDrawable(com.actionbarsherlock.R.drawable.abs__ab_bottom_transparent_dark_holo));
                  section.addView(tv, chklp);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The same resource sets the margin above and below, so the checkbox sits evenly
                // between its neighbors.
                lp.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034142), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034142));
                content.addView(section, lp);
              }
            }
            {
              // Password block: three full-width lines frame two label and field rows, followed by
              // a note row. The block has its own id so it can be found as a unit.
              LinearLayout section = new LinearLayout(ctx);
              {
                section.setId(com.syvatix.aphone.baseapp.R.color.btn_yellow_enter);
                section.setOrientation(LinearLayout.VERTICAL);
                {
                  View line = new View(ctx);
                  {
                    line.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
                    section.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
                  }
                }
                {
                  LinearLayout row = new LinearLayout(ctx);
                  {
                    // The row itself has no padding above or below, so CENTER_VERTICAL keeps the
                    // label and the field on a shared midline within the fixed row height.
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
                    {
                      TextView tv = new TextView(ctx);
                      tv.setText("设置密码");
                      tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
                      // Label and field split the row by weight, 3 to 9, after a width of 0 each.
                      // The label gets 3/12 and the field 9/12, so an inner width of 320 px gives
                      // 80 px and 240 px.
                      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
                      lp.weight = 3;
                      row.addView(tv, lp);

                      EditText et = new EditText(ctx);
                      et.setId(com.syvatix.aphone.baseapp.R.color.entry_tab_text_color);
                      // "Next" moves focus to the confirm field.
                      et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                      // The input type is the text password variation. The characters are also
                      // masked by the transformation method set below.
                      et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                      // Removing the EditText's default background lets the row's color show
                      // through; the 1-dp lines above and below take the place of a border.
                      et.setBackgroundDrawable(null);
                      et.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
                      et.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
                      et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                      et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
                      et.setHint("请输入密码");
                      // A fresh params object is needed because each view must own its own
                      // LayoutParams; only the variable is reused.
                      lp = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
                      lp.weight = 9;
                      row.addView(et, lp);
                    }
                    // Both password rows take their height from the same resource, so they match.
                    section.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034141)));
                  }
                }
                {
                  View line = new View(ctx);
                  {
                    line.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
                    section.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
                  }
                }
                {
                  // This row mirrors the one above, including the 3 to 9 weights, so the two
                  // labels and the two fields line up in columns.
                  LinearLayout row = new LinearLayout(ctx);
                  {
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
                    {
                      TextView tv = new TextView(ctx);
                      tv.setText("确认密码");
                      tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
                      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
                      lp.weight = 3;
                      row.addView(tv, lp);

                      EditText et = new EditText(ctx);
                      // This id is how other code reads the second password entry, separately from
                      // the first field's id.
                      et.setId(com.syvatix.aphone.baseapp.R.color.txt_default_color);
                      // "Done" closes the keyboard, since this is the last field on the
                      // form.
                      et.setImeOptions(EditorInfo.IME_ACTION_DONE);
                      et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                      et.setBackgroundDrawable(null);
                      et.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
                      et.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
                      et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                      et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
                      et.setHint("请再次输入密码");
                      lp = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
                      lp.weight = 9;
                      row.addView(et, lp);
                    }
                    section.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034141)));
                  }
                }
                {
                  View line = new View(ctx);
                  {
                    line.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
                    section.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
                  }
                }
                {
                  // Note row: a single text from ResLoader in the smaller text size, with equal
                  // margins above and below.
                  LinearLayout row = new LinearLayout(ctx);
                  {
                    row.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
                    {
                      TextView tv = new TextView(ctx);
                      tv.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
                      tv.setText(ResLoader.getString(com.actionbarsherlock.R.id.showHome));
                      tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
                      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                      lp.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034142), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034142));
                      row.addView(tv, lp);
                    }
                    section.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                  }
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The top margin sets this block apart from the checkbox section above.
                lp.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034146), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
                content.addView(section, lp);
              }
            }
            {
              LinearLayout section = new LinearLayout(ctx);
              {
                section.setOrientation(LinearLayout.VERTICAL);
                section.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
                {
                  // The next button spans the full width at a fixed height from a resource and
                  // uses the larger text size, the same one the title uses.
                  Button bt = new Button(ctx);
                  bt.setId(com.syvatix.aphone.baseapp.R.color.directory_forum_item_title_text_color);
                  bt.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
                  bt.setTextColor(ResLoader.getColor(R.anim.push_right_in));
                  bt.setText("下一步");
                  bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
                  LinearLayout.LayoutParams etlp  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034129));
                  section.addView(bt, etlp);

                  // A centered note below the button, with its text from ResLoader and a small top
                  // margin.
                  TextView tv = new TextView(ctx);
                  tv.setGravity(Gravity.CENTER);
                  tv.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.umeng_socialize_fade_in));
                  tv.setText(ResLoader.getString(com.actionbarsherlock.R.id.tabMode));
                  tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
                  LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                  lp.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034131), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
                  section.addView(tv, lp);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034154), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
                content.addView(section, lp);
              }
            }
            // The form column fills the RelativeLayout that wraps it inside the ScrollView.
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            scrollContent.addView(content, rllp);
          }
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(0, "dp"));
        scrollView.addView(scrollContent, lp);
      }
      // With a wrap_content height, the scroll area sits directly under the title bar in the
      // vertical root.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      root.addView(scrollView, lp);
    }
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    return root;

  }
}
