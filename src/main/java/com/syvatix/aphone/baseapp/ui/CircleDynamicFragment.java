/*
 * Supplies a side-menu page to DynamicListFragment. It inflates its layout and wires the menu
 * button to MainActivity.openOrClose. It then hands the view to initList, which sets up the list
 * and loads it page by page through getList.
 */
package com.syvatix.aphone.baseapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.circledynamic.Dynamic;

/**
 * 圈子动态: a page of the side menu (LeftSlidingMenuFragment), with the button that opens the menu,
 * listing the user's own dynamics.
 */
public class CircleDynamicFragment extends DynamicListFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.circle_dynamic_fragment, container, false);
		view.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.openOrClose();
			}
		});
		// initList returns the first view it was given if one already exists, so the layout
		// inflated here may be discarded when the page is rebuilt.
		return initList(view);
	}

	@Override
	protected MessageBag getList(long checkId) {
		// Runs inside the queued job's get(). checkId is -1 for the first request and the last
		// shown id after that. displayWidth comes from BaseFragment.onAttach.
		return Dynamic.getInstance().getMyDynamic(-1L, checkId, displayWidth);
	}
}
