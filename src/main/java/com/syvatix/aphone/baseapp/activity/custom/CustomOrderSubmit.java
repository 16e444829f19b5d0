/*
 * Confirmation screen shown after a custom order is submitted; it displays the tips text passed in
 * the intent and offers a share button. The first tap fetches share content for the intent's
 * customOrderId through HttpQueue and then opens the share box. The result is cached in
 * orderShare, so later taps reuse it without a new request. Sharing goes through a UMSocialShare
 * built on the Umeng service set up in initShareConfig.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.UMSocialShare;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.custom.Order;
import com.syvatix.aphone.baseapp.model.custom.OrderShare;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

/**
 *
 *简介:帮我选，订单提交后页面
 */
public class CustomOrderSubmit extends ThreadActivity{
	private ImageButton btnClose;
	private Button btnShare;
	private TextView txtTips;
	private UMSocialShare externalShare;
	private UMSocialService mController;
	/**
	 * Null until the first successful fetch; doWork's callback sets it and the share button then
	 * reuses it.
	 */
	private OrderShare orderShare;
	private String customOrderId="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customoredrconfirm);
		// Must run before initData, which builds UMSocialShare from mController.
		initShareConfig();
		initView();
		setListener();
		initData();
	}
	private void initShareConfig() {
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		mController.getConfig().openToast();
	}
	private void initView() {
		btnClose=(ImageButton) findViewById(R.id.btn_close);
		btnShare= (Button) findViewById(R.id.btn_share);
		txtTips=(TextView) findViewById(R.id.txt_text);
		// Assigned here so doWork can queue its request on it when the share button is tapped.
		mHttpQueue = HttpQueue.getInstance();
	}
	private void initData() {
		customOrderId=getIntent().getStringExtra("customOrderId");
		externalShare=new UMSocialShare(this,mController,mClickAppShare);
		txtTips.setText(getIntent().getStringExtra("tips"));
	}
	private void setListener() {
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(orderShare!=null){
					externalShare.showExternalShare(orderShare.topic,orderShare.content, orderShare.imgUrl, orderShare.url);
				}else{
					doWork();
				}
			}
		});
	}
	@Override
	public void doWork() {
		this.showProgressDialog("...");
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();
				// On failure orderShare stays null, so the next tap sends the request again.
				if(item.msgBag.isOk==false) {
					tipMessage(item.msgBag);
				} else {
					orderShare=(OrderShare) item.msgBag.item;
					externalShare.showExternalShare(orderShare.topic,orderShare.content, orderShare.imgUrl, orderShare.url);
				}
			}

			@Override
			public MessageBag get() {
				return Order.getInstance().getOrderShare(customOrderId);
			}
		};
		mHttpQueue.download(item);
	}
	/**
	 * Initialised with the instance, so it already exists when initData passes it to
	 * UMSocialShare.
	 */
	private UMSocialShare.OnExternalShareListener mClickAppShare = new UMSocialShare.OnExternalShareListener() {
		@Override
		public void showShareBox(View view) {
			// Dialog id 1 is opened here and closed with the same id once a platform is chosen.
			showDialog(1, view, 160, 0, true, true, false, true);
		}
		@Override
		public void shareAppPlatform(int _shareType) {
			removeCustomDialog(1);
		}
		@Override
		public void shareCircle() {
		}
	};
}
