/*
 * Builds one list row in code: a horizontal LinearLayout, padded on every side by ResLoader's 10dp
 * size, holding three text cells that share one text colour and one text size and split the row
 * width equally. createView returns a new, unattached row on each call.
 */
package com.dorrafen.micropay.sdk.res;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.util.TypedValue;
import android.view.Gravity;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_bind_bank_item_layout {
	public android.view.View createView(android.content.Context context){
		android.widget.LinearLayout row = new android.widget.LinearLayout(context);
		// The three cells are centred vertically within the 10dp
		// padded row.
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(ResLoader.getDim(10d, "dp"),ResLoader.getDim(10d, "dp"),ResLoader.getDim(10d, "dp"),ResLoader.getDim(10d, "dp"));
		android.widget.TextView firstCell = new android.widget.TextView(context);
		// The id lets code find this cell with findViewById on the returned row; the other two
		// cells get ids of their own.
		firstCell.setId(R.color.app_title_blue);
		firstCell.setTextColor(ResLoader.getColor(com.syvatix.aphone.yangzhidao.R.anim.push_left_out));
		firstCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		// Width 0 with weight 1 on all three cells shares out the row's inner width evenly, not by
		// text length: with 300px inside the padding, each cell gets 100px whatever it holds.
		android.widget.LinearLayout.LayoutParams firstCellParams = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),WRAP_CONTENT);
		firstCellParams.weight = 1;
		row.addView(firstCell,firstCellParams);
		android.widget.TextView secondCell = new android.widget.TextView(context);
		secondCell.setId(R.color.tab_unselect_blue);
		secondCell.setTextColor(ResLoader.getColor(com.syvatix.aphone.yangzhidao.R.anim.push_left_out));
		secondCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		android.widget.LinearLayout.LayoutParams secondCellParams = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),WRAP_CONTENT);
		secondCellParams.weight = 1;
		row.addView(secondCell,secondCellParams);
		android.widget.TextView thirdCell = new android.widget.TextView(context);
		thirdCell.setId(R.color.unread_green);
		thirdCell.setTextColor(ResLoader.getColor(com.syvatix.aphone.yangzhidao.R.anim.push_left_out));
		thirdCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		android.widget.LinearLayout.LayoutParams thirdCellParams = new android.widget.LinearLayout.LayoutParams(ResLoader.getDim(0d, "dp"),WRAP_CONTENT);
		thirdCellParams.weight = 1;
		row.addView(thirdCell,thirdCellParams);
		return row;
	}
}
