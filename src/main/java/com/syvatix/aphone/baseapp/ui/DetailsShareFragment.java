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
 * The 分享 tab of a shop (ShopDetails' pager, which hands each tab the shop's "sellerId"): the
 * shop's 分享 dynamics (type 3).
 */
public class DetailsShareFragment extends DynamicListFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return initList(inflater.inflate(R.layout.details_share_fragment, container, false));
	}

	@Override
	protected MessageBag getList(long checkId) {
		// Runs from get(), off the UI thread. The seller id comes from the arguments ShopDetails
		// sets, and 3 selects the 分享 dynamics.
		return Dynamic.getInstance().getPDynamic(getArguments().getLong("sellerId"), checkId, BaseConfig.getAppKey(), displayWidth, 3);
	}
}
