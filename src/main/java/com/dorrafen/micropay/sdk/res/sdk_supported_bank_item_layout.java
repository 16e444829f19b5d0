/*
 * Builds one list row in code: a narrow colored marker on the left, then a fixed-height body. The
 * body has a header above a 1-dp divider. The header holds an image, a text placed to the right of
 * that image, and a column of two limit labels pinned to the right edge. The image and the name
 * text are left empty and given ids, so code holding the row can fill them in with findViewById.
 * Each call returns a new tree with no parent.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Has no fields; each createView call is independent.
 */
public class sdk_supported_bank_item_layout
{
  public View createView(Context ctx)
  {
    LinearLayout itemRoot = new LinearLayout(ctx);
    itemRoot.setGravity(Gravity.CENTER_VERTICAL);
    itemRoot.setOrientation(LinearLayout.HORIZONTAL);
    {
      View marker = new View(ctx);
      marker.setId(R.color.tab_unselect_blue);
      marker.setBackgroundColor(ResLoader.getColor(R.anim.fade_in));
      // The marker's width comes from ResLoader.getDim(10, "dp"). Its height uses the same
      // resource as the body's height, so the marker runs the full height of the row.
      itemRoot.addView(marker, new LinearLayout.LayoutParams(ResLoader.getDim(10, "dp"), ResLoader.getDim(2131034158)));
    }
    {
      LinearLayout body = new LinearLayout(ctx);
      body.setGravity(Gravity.CENTER_VERTICAL);
      body.setOrientation(LinearLayout.VERTICAL);
      {
        RelativeLayout header = new RelativeLayout(ctx);
        {
          ImageView iv = new ImageView(ctx);
          iv.setId(R.color.txt_click_color);
          // The image size comes from two dimension resources. FIT_XY below stretches the image to
          // exactly that box, ignoring its aspect ratio.
          RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ResLoader.getDim(2131034160), ResLoader.getDim(2131034159));
          rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
          rlp.addRule(RelativeLayout.CENTER_VERTICAL);
          iv.setScaleType(ImageView.ScaleType.FIT_XY);
          // A margin of 15 on both sides keeps the image off the marker and leaves a gap before
          // the name text.
          rlp.setMargins(ResLoader.getDim(15, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(15, "dp"), ResLoader.getDim(0, "dp"));
          header.addView(iv, rlp);
          
          TextView tv = new TextView(ctx);
          tv.setId(R.color.app_title_blue);
          tv.setTextColor(ResLoader.getColor(R.anim.umeng_socialize_shareboard_animation_in));
          tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
          rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
          // RIGHT_OF refers to the image's id, so that id and the image's setId must stay the same
          // and the image must remain in this RelativeLayout. If they differ, the name is no
          // longer placed beside the image.
          rlp.addRule(RelativeLayout.RIGHT_OF, R.color.txt_click_color);
          rlp.addRule(RelativeLayout.CENTER_VERTICAL);
          header.addView(tv, rlp);
          
          // The limits column holds two stacked labels, for the per-transaction and the daily
          // limit, each with its own id.
          LinearLayout limits = new LinearLayout(ctx);
          {
            limits.setGravity(Gravity.CENTER_VERTICAL);
            limits.setOrientation(LinearLayout.VERTICAL);
            {
              TextView tv1 = new TextView(ctx);
              tv1.setId(R.color.word_default_color);
              tv1.setTextColor(ResLoader.getColor(com.syvatix.aphone.yangzhidao.R.anim.slide_out_to_right));
              tv1.setText("笔限");
              tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
              limits.addView(tv1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
              
              TextView tv2 = new TextView(ctx);
              tv2.setId(R.color.word_click_color);
              tv2.setTextColor(ResLoader.getColor(com.syvatix.aphone.yangzhidao.R.anim.slide_out_to_right));
              tv2.setText("日限");
              tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
              limits.addView(tv2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // The column takes the header's full height and is pinned to the right edge, with a 15
            // right margin to match the image's inset on the left.
            rlp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(15, "dp"), ResLoader.getDim(0, "dp"));
            header.addView(limits, rlp);
          }
          // A height of 0 combined with weight 1 gives the header all the body height left after
          // the divider. For example, a 60 px body with a 1 px divider leaves a 59 px header.
          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(0, "dp"));
          lp.weight = 1;
          body.addView(header, lp);
        }
      }
      {
        View divider = new View(ctx);
        {
          divider.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.yangzhidao.R.anim.slide_out_to_right));
          body.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
        }
      }
      // The body's width is 0 with weight 3. The marker has a fixed width and no weight, so the
      // body takes all the remaining row width; the value 3 matters only relative to other
      // weighted children, and there are none.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResLoader.getDim(0,"dp"), ResLoader.getDim(2131034158));
      lp.weight = 3;
      itemRoot.addView(body,lp);
    }
    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    return itemRoot;
  }
}
