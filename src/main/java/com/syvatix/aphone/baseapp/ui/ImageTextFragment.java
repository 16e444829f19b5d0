package com.syvatix.aphone.baseapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.circledynamic.Dynamic;

/**
 * The 图文 tab of a shop (ShopDetails' pager, which hands each tab the shop's "sellerId"): the
 * shop's 图文 dynamics (type 1).
 */
public class ImageTextFragment extends DynamicListFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initList keeps the first view it built, so on later calls this inflated one is dropped.
		return initList(inflater.inflate(R.layout.image_text_fragment, container, false));
	}

	@Override
	protected MessageBag getList(long checkId) {
		// Runs from get(), off the UI thread. The seller id comes from the arguments ShopDetails
		// sets, and 1 selects the 图文 dynamics.
		return Dynamic.getInstance().getPDynamic(getArguments().getLong("sellerId"), checkId, BaseConfig.getAppKey(), displayWidth, 1);
	}
}
