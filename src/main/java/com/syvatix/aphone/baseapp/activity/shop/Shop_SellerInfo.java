/*
 * Loads one seller's profile over the network and fills the avatar, name, seller type and
 * certification views. onCreate sets the layout, creates the image loader, then calls doWork.
 * doWork shows a progress dialog and queues an HttpItem on mHttpQueue: its get() asks ShopIndex
 * for the seller, and its update() calls updateProgressDialog, then shows either the error or the
 * profile.
 */
package com.syvatix.aphone.baseapp.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.shop.ShopIndex;
import com.syvatix.aphone.baseapp.model.shop.SellerInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

/**
 * 卖家信息: opened from a shop's avatar (ShopDetails, with "sellerId"); shows what
 * ShopIndex.getShopSellerInfo returns.
 */
public class Shop_SellerInfo extends ThreadActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_seller_info);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		// The image loader must exist before doWork runs, since update() shows the avatar through
		// it.
		createImageLoaderInstance();
		doWork();
	}

	@Override
	public void doWork() {
		showProgressDialog("进程处理中...");
		// A missing "sellerId" reaches the request as -1.
		long sellerId = getIntent().getLongExtra("sellerId", -1);
		HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {

			@Override
			public void update() {
				updateProgressDialog();
				// On failure the reply's message is shown and the views keep their layout
				// defaults.
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					SellerInfo info = (SellerInfo) item.msgBag.item;
					imageLoader.displayImage(info.upyunPhotoUrl, (ImageView) findViewById(R.id.shop_seller_info_imgavatar),
							getImageAvatarOptions(200));
					((TextView) findViewById(R.id.shop_seller_info_txtname)).setText(info.realName);
					((TextView) findViewById(R.id.shop_seller_info_txtsellertype)).setText(info.sellerType);
					((TextView) findViewById(R.id.shop_seller_info_txtcertstatus)).setText(info.certStatus);
				}
			}

			@Override
			public MessageBag get() {
				return ShopIndex.getInstance().getShopSellerInfo(sellerId);
			}
		};
		mHttpQueue.download(item);
	}
}
