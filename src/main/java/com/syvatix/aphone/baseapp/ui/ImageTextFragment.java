package com.syvatix.aphone.baseapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvatix.aphone.baseapp.R;

/**
 * The 图文 tab of a shop (ShopDetails' pager, which hands each tab the shop's "sellerId").
 */
public class ImageTextFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.image_text_fragment, container, false);
	}
}
