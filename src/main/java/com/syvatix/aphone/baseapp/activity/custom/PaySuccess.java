/*
 * Shows the post-payment screen for one custom order. On start it fetches a tip text with
 * Base.getTips and lists its parts, and its share button opens the UMSocialShare box with a topic,
 * content, image and link from an OrderShare. The share data is fetched through
 * Order.getOrderShare on the first tap only and cached in orderShare, so later taps open the box
 * without a request. initShareConfig runs before initData because UMSocialShare is built from
 * mController there, and mDoWork is set before each doWork call to pick the request.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.UMSocialShare;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.common.Base;
import com.syvatix.aphone.baseapp.dao.custom.Order;
import com.syvatix.aphone.baseapp.model.custom.OrderShare;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

public class PaySuccess extends ThreadActivity{
	private ImageButton btnClose;
	private Button btnShare;
	private ListView listTips;
	
	private String customOrderId = "";
	/**
	 * Null until the SHARE request succeeds; the share button uses it as a cache.
	 */
	private OrderShare orderShare;

	private enum DoWork {
		DATALOAD,
		SHARE
	}
	private DoWork mDoWork;
	private UMSocialShare externalShare;
	private UMSocialService mController;
	/**
	 * Callbacks from UMSocialShare: showShareBox opens the given view as custom dialog 1, and
	 * choosing a platform closes that same dialog.
	 */
	private UMSocialShare.OnExternalShareListener mClickAppShare = new UMSocialShare.OnExternalShareListener() {
		@Override
		public void showShareBox(View dialogView) {
			showDialog(1, dialogView, 160, 0, true, true, false, true);
		}
		@Override
		public void shareAppPlatform(int _shareType) {
			removeCustomDialog(1);

		}
		@Override
		public void shareCircle() {

		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_pay_success);
		
		initShareConfig();

		initView();
		
		setListener();
		
		initData();
	}

	/**
	 * 初始化分享配置
	 */
	private void initShareConfig() {
		// Registers the SSO handlers on the same service config that UMSocialShare later receives
		// in initData.
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");

		//设置新浪SSO handler
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		//设置腾讯微博SSO handler
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

		mController.getConfig().openToast();
	}
	
	private void initView(){
		btnClose = (ImageButton) findViewById(R.id.btn_close);
		btnShare = (Button) findViewById(R.id.btn_share);
		listTips = (ListView) findViewById(R.id.txt_tips);
		
		
		
		this.mHttpQueue= HttpQueue.getInstance();
		
	}
	
	private void initData(){
		customOrderId = this.getIntent().getStringExtra("customOrderId");
		externalShare = new UMSocialShare(PaySuccess.this,mController,mClickAppShare);
		mDoWork = DoWork.DATALOAD;
		doWork();		
	}
	
	private void setListener(){
		
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once cached, the share data is reused; otherwise SHARE fetches it and its
				// callback opens the box.
				if(orderShare != null){
					externalShare.showExternalShare(orderShare.topic, orderShare.content, orderShare.imgUrl, orderShare.url);
				}
				else{
					mDoWork = DoWork.SHARE;
					doWork();
				}
			}
		});
		
	}
	
	@Override
	public void doWork(){
		showProgressDialog("...");
		
		final HttpItem item = new HttpItem();
		switch(mDoWork){
		case DATALOAD:
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if(!item.msgBag.isOk)
					{
						tipMessage(item.msgBag);
					}
					else
					{
						try{
							String[] tips;
							// The text is split only when a ';' appears after the first character:
							// "a;b" gives two list rows, while ";a" (index 0) or "a" is shown as
							// one row.
							int noticINt = item.msgBag.item.toString().indexOf(";");
							if(noticINt > 0)
								tips = item.msgBag.item.toString().split(";");
							else
								tips = new String[]{item.msgBag.item.toString()};
							
							ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(PaySuccess.this, R.layout.lottery_item,R.id.txt_lotterydate,tips);
							
							listTips.setDivider(null);
							listTips.setAdapter(arrayAdapter);

						}
						catch(Exception exception)
						{
							listTips.setVisibility(View.GONE);
						}
					}
				}

				@Override
				public MessageBag get() {
					return new Base().getTips(1,customOrderId);
				}
			
    		};
    		this.mHttpQueue.download(item);

			break;
			case SHARE:
	    		final HttpItem item_share = new HttpItem();
	    		item_share.callback = new HttpCallback() {
	    			@Override
	    			public void update() {
	    				updateProgressDialog();
	    				if (!item_share.msgBag.isOk) {
	    					tipMessage(item_share.msgBag);
	    				} else {
	    					// Cached so that a second tap skips the request.
	    					orderShare = (OrderShare)item_share.msgBag.item;
							externalShare.showExternalShare(orderShare.topic, orderShare.content, orderShare.imgUrl, orderShare.url);
	    				}
	    			}

	    			@Override
	    			public MessageBag get() {
	    				return Order.getInstance().getOrderShare(customOrderId);
	    			}
	    		};
	    		
	    		this.mHttpQueue.download(item_share);
				break;
		}

	}
}
