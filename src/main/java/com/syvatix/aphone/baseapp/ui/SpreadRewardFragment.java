package com.syvatix.aphone.baseapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.MainActivity;

/**
 * 推广有奖: a page of the side menu (LeftSlidingMenuFragment), with the button that opens the menu and
 * the one that opens the seller service as its spread-reward entry.
 */
public class SpreadRewardFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false returns the layout's own root unattached; the fragment manager adds it to
		// the container itself.
		View view = inflater.inflate(R.layout.spread_reward_fragment, container, false);
		view.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.openOrClose();
			}
		});
		// The page must sit in MainActivity: this click casts its activity to it, and
		// getActivity() is null once the fragment is detached.
		view.findViewById(R.id.spread_reward_btnopenseller).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).menuFragment.spreaRewardswitchToSellerService();
			}
		});
		return view;
	}
}
