package com.syvatix.aphone.baseapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvatix.aphone.baseapp.R;

/**
 * The 分享 tab of a shop (ShopDetails' pager, which hands each tab the shop's "sellerId").
 */
public class DetailsShareFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.details_share_fragment, container, false);
	}
}
