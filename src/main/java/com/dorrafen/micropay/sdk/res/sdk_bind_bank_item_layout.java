package com.dorrafen.micropay.sdk.res;

import android.util.TypedValue;
import android.view.Gravity;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Builds one row of three equal-width text cells for a bank list item. The row view is built in
 * code rather than inflated from XML, and the caller reaches the cells through the ids set here.
 */
public class sdk_bind_bank_item_layout {
	public android.view.View createView(android.content.Context context){
		android.widget.LinearLayout _ctx1 = new android.widget.LinearLayout(context);
		// The three cells are centred vertically within the 10dp
		// padded row.
		_ctx1.setGravity(Gravity.CENTER_VERTICAL);
		_ctx1.setPadding(ResLoader.getDim(10d, "dp"),ResLoader.getDim(10d, "dp"),ResLoader.getDim(10d, "dp"),ResLoader.getDim(10d, "dp"));
		android.widget.TextView _ctx2 = new android.widget.TextView(context);
		_ctx2.setId(R.color.app_title_blue);
		_ctx2.setTextColor(ResLoader.getColor(com.syvatix.aphone.yangzhidao.R.anim.push_left_out));
		_ctx2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		// A zero width plus weight 1 on each of the three cells splits the row evenly. For
		// example, a 300px content width gives each cell 100px, whatever its text length.
		android.widget.LinearLayout.LayoutParams _ctx2_params = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),-2);
		_ctx2_params.weight = 1;
		_ctx1.addView(_ctx2,_ctx2_params);
		android.widget.TextView _ctx3 = new android.widget.TextView(context);
		_ctx3.setId(R.color.tab_unselect_blue);
		_ctx3.setTextColor(ResLoader.getColor(com.syvatix.aphone.yangzhidao.R.anim.push_left_out));
		_ctx3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		android.widget.LinearLayout.LayoutParams _ctx3_params = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),-2);
		_ctx3_params.weight = 1;
		_ctx1.addView(_ctx3,_ctx3_params);
		android.widget.TextView _ctx4 = new android.widget.TextView(context);
		_ctx4.setId(R.color.unread_green);
		_ctx4.setTextColor(ResLoader.getColor(com.syvatix.aphone.yangzhidao.R.anim.push_left_out));
		_ctx4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		android.widget.LinearLayout.LayoutParams _ctx4_params = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),-2);
		_ctx4_params.weight = 1;
		_ctx1.addView(_ctx4,_ctx4_params);
		android.widget.LinearLayout.LayoutParams _ctx1_params = new android.widget.LinearLayout.LayoutParams(-1,-1);
		return _ctx1;
	}
}
