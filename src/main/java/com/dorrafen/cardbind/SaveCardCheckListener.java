/*
 * Shows one view of MobilePayPage while the save-card box is checked, and hides it with GONE,
 * freeing its space, when unchecked. onClick reads the same box's state when paying.
 */
package com.dorrafen.cardbind;

import android.view.View;
import android.widget.CompoundButton;

import com.syvatix.aphone.baseapp.R;

final class SaveCardCheckListener implements CompoundButton.OnCheckedChangeListener {

	SaveCardCheckListener(MobilePayPage mobilepaypage) {
		page = mobilepaypage;
	}

	private MobilePayPage page;

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		page.findViewById(R.color.btn_yellow_enter).setVisibility(flag ? View.VISIBLE : View.GONE);
	}
}
