/*
 * Shows a web page in a WebView and lets a logged-in user share it to social platforms through the
 * Umeng SDK. initData picks the page from intent extras and, in two of its cases, chooses which
 * share info doWork will fetch. Tapping the share button sends a logged-out user to LoginActivity.
 * Otherwise the first tap fetches the share title, text, link and image on the HttpQueue and opens
 * the share dialog, and later taps reuse the stored fields. Each dialog entry fills in platform
 * content, closes the dialog and posts the share, and onActivityResult hands SSO login results
 * back to the SDK.
 */
package com.syvatix.aphone.baseapp.activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.activityarea.LotteryDetailInfo;
import com.syvatix.aphone.baseapp.dao.circlemarket.Advert;
import com.syvatix.aphone.baseapp.model.activityarea.ShareCarveoutInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.AdvertInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 服务协议
 */
public class Register_ServiceContract extends ThreadActivity{

    private ImageButton btnReturn;//后退按钮
    private WebView webView = null;

	private ImageView btnShare;
	//友盟SDK
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	private LinearLayout sina,txwb,wxhy,wxqz,qqhy,qqZone;
	private TextView txtTitle;
    private String url;
	private boolean isAd = false;
	/**
	 * Becomes true only after a successful share-info request and is never reset, so later taps
	 * reuse the fetched fields without another request.
	 */
	private boolean isLoaded = false;
	/**
	 * Stays -1 when the intent has no "adId" extra; it is the id passed to getAdvertInfo for the
	 * INIT_AD request.
	 */
	private long adId;
	/**
	 * These are filled only by doWork's success callbacks and stay null until one of them runs.
	 */
	private String shareTitle,shareContent,shareTargetUrl,shareImageUrl;
	/**
	 * Only initData assigns this: INIT_CARVEOUT for kind 5 and INIT_AD for the ad branch. No other
	 * branch sets it.
	 */
	private DoWork doWork;
	private String acoId;	//创业大赛活动id

	/**
	 * Is -1 when the intent has no "kind" extra; only the value 5, the carve-out detail page, is
	 * tested.
	 */
	private int mWebViewKind = -1; //判断Webview类型
	/**
	 * In the ad branch, true hides the share button.
	 */
	private boolean type = false; //是否隐藏分享按钮(没有则显示)

    public enum DoWork {
		/** 执行广告分享 */
		INIT_AD,
		/** 执行创业大赛分享 */
		INIT_CARVEOUT
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.user_register_servicecontract);
        // initView must run first, because initData writes to txtTitle and btnShare, which
        // initView looks up.
        this.initView();
        this.initData();
    }

    /**
     * 初始化视图
     */
    private void initView(){
        //标题
    	txtTitle = (TextView)this.findViewById(R.id.txt_next);

        //后退按钮
        this.btnReturn = (ImageButton)this.findViewById(R.id.btn_return);
        this.btnReturn.setOnClickListener(this.btnReturn_OnClick);

        webView = (WebView)findViewById(R.id.webview);
        // JavaScript is enabled for every page loaded here.
        webView.getSettings().setJavaScriptEnabled(true);

		//分享按钮
		btnShare = (ImageView) findViewById(R.id.btn_share);

        webView.setWebViewClient(new ContractWebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
                {
                    return super.onJsAlert(view, url, message, result);
                }
        });
		// doWork queues its share-info requests on this queue.
		mHttpQueue = HttpQueue.getInstance();
		
		btnShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
		        //未登录时跳转登录
	        	if(UserInfo.getUserID()==0){
	        		Intent intent = new Intent(Register_ServiceContract.this, LoginActivity.class);
	    	        startActivity(intent);
	        	}
	        	else{
	        		// isLoaded is set only once the share-info request has succeeded, so later taps
	        		// open the dialog right away with the fetched share fields.
	        		if(isLoaded){
	        			showShareDialog();
	        		}else{
	        			doWork();
	        		}
	        	}
			}
		});
    }

    /**
     * 初始化数据
     */
    private void initData(){
		Intent it = this.getIntent();
        // -1 marks that no productId was passed, which rules out the graphic-detail branch.
        long productId = it.getLongExtra("productId", -1);
        url = it.getStringExtra("url");
        mWebViewKind = it.getIntExtra("kind", -1);
        type = it.getBooleanExtra("type", false);
        //创业大赛活动详情
        if(mWebViewKind==5){
        	txtTitle.setText("创业大赛");
        	acoId = it.getStringExtra("acoId");
        	// Builds the carve-out detail URL from the test or live root, app key, user token and
        	// acoId; for example, acoId "12" makes the URL end in "&acoId=12".
        	url = (BaseConfig.isTest() ? BaseConfig.TestRootServerUrl() : BaseConfig.RootServerUrl()) + "/v2_0/activity/carveout/detailinfo"
					+ "?appKey=" + BaseConfig.getAppKey() 
					+ "&token=" + UserInfo.getTOKEN()
					+ "&acoId=" + acoId;
			//分享按钮显示
			btnShare.setVisibility(View.VISIBLE);
			doWork = DoWork.INIT_CARVEOUT ;
        }
        else if(productId != -1){//如果是图文信息
            txtTitle.setText("图文详情");
            // Builds the graphic-detail URL the same way, ending in "&productId=" plus the id.
            url = (BaseConfig.isTest() ? BaseConfig.TestRootServerUrl() : BaseConfig.RootServerUrl()) + "/v2_0/product/graphic/detail"
					+ "?appKey=" + BaseConfig.getAppKey() 
					+ "&token=" + UserInfo.getTOKEN()
					+ "&productId=" + productId;
        }
        else if(url != null && !url.equals(""))
        {
        	 // A non-empty "url" extra is treated as an ad page and is loaded as given.
        	 isAd = true;
        	 txtTitle.setText(it.getStringExtra("title"));
        	 adId = it.getLongExtra("adId", -1);
        	 // Both branches choose the ad share; only the button's visibility differs.
        	 if(type){
	        	 btnShare.setVisibility(View.GONE);
	        	 doWork = DoWork.INIT_AD;
        	 }else{
	        	 btnShare.setVisibility(View.VISIBLE);
	        	 doWork = DoWork.INIT_AD;
        	 }
        } else 
        {
        	// With no kind 5, productId or url, the fallback loads the service contract from a
        	// string resource with sharing hidden.
        	btnShare.setVisibility(View.GONE);
        	txtTitle.setText("服务协议");
        	url = getString(R.string.url_web_servivecontract);
        }
        // Loads whichever URL the branch above settled on.
        webView.loadUrl(url);
    }


    /**
     * 按钮：后退按钮的点击事件
     */
    private View.OnClickListener btnReturn_OnClick = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            back();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key first steps back through the WebView's history. Only when there is no
        // earlier page does it fall through to the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            result = true;
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources after the activity's own teardown.
        if(webView != null) webView.destroy();
    }
    
	private class ContractWebViewClient extends WebViewClient{

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Creates the spinner once and reuses it for every later page start.
            if(progressDialog == null){
                progressDialog = new ProgressDialog(Register_ServiceContract.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("请稍后...");
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                Window window = progressDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // A dim amount of 0 leaves the page behind the spinner undimmed.
                lp.dimAmount = 0.0f ;
                window.setAttributes(lp);
            }
            progressDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished load closes the spinner that onPageStarted opened.
            progressDialog.dismiss();
        }
    }
	
	@Override
	public void doWork() {
		// The spinner stays up until a callback's update() calls updateProgressDialog.
		showProgressDialog("处理进程...");
		// Picks the request from the mode that initData set.
		switch (doWork) {
			case INIT_AD: //广告实体分享实现
				final HttpItem item_ad = new HttpItem();
				item_ad.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						// On failure the message is shown and isLoaded stays false, so the next
						// tap sends the request again.
						if (!item_ad.msgBag.isOk) {
		            		tipMessage(item_ad.msgBag);
						} else {
							 // The ad's name becomes both the title and the text, adShowUrl the
							 // link, and adUrl the image.
							 AdvertInfo advertInfo = (AdvertInfo)item_ad.msgBag.item;
							 shareTitle = advertInfo.adName;
							 shareContent = advertInfo.adName;
							 shareTargetUrl = advertInfo.adShowUrl;
							 shareImageUrl = advertInfo.adUrl;
							 isLoaded = true;
		                     showShareDialog();
						}
					}
					
					@Override
					public MessageBag get() {
						// get() performs the actual ad-info request for adId and returns its
						// MessageBag.
						MessageBag msgBag = new Advert().getAdvertInfo(adId);
						return msgBag;
					}
				};
				mHttpQueue.download(item_ad);
				break;
				
			case INIT_CARVEOUT: //创业大赛分享实现
				final HttpItem item = new HttpItem();
				item.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if (!item.msgBag.isOk) {
							tipMessage(item.msgBag);
						} else {
							// Here the description serves as both the title and the text, with
							// showUrl as the link and imgUrl as the image.
							ShareCarveoutInfo shareInfo = (ShareCarveoutInfo)item.msgBag.item;
							shareTitle = shareInfo.description;
							shareContent =shareInfo.description;
							shareTargetUrl = shareInfo.showUrl;
							shareImageUrl = shareInfo.imgUrl;
							isLoaded = true;
		                    showShareDialog();
						}
					}
					
					@Override
					public MessageBag get() {
						// Requests the carve-out share info for acoId.
						MessageBag msgBag = new LotteryDetailInfo().shareCarveoutInfo(acoId);
						return msgBag;
					}
				};
				mHttpQueue.download(item);
				break;
				
			default:
				break;
		}
	}
	
    private void showShareDialog(){
		LayoutInflater mInflater = LayoutInflater.from(this);  
		final View dialogView = mInflater.inflate(R.layout.app_dialog_forseller, null);
		// Shows the dialog under id 1, the same id AppPlatform later removes.
		super.showDialog(1, dialogView, 160, 0, true, true, false, true);
		txwb = (LinearLayout)dialogView.findViewById(R.id.txwb);
        wxhy = (LinearLayout)dialogView.findViewById(R.id.wxhy);
		wxqz = (LinearLayout)dialogView.findViewById(R.id.wxqz);
		qqhy = (LinearLayout)dialogView.findViewById(R.id.qqhy);
		qqZone = (LinearLayout)dialogView.findViewById(R.id.qqzone);
		sina = (LinearLayout)dialogView.findViewById(R.id.sina);
		
		txwb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tencent Weibo and Sina use the generic text-plus-image content from shareMedia
				// instead of a platform-specific object.
				shareMedia();
				AppPlatform(SHARE_MEDIA.TENCENT);
			}
		});
		
		wxhy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets up WeChat content before posting, because postShare sends whatever was last
				// set on mController.
				WXPlatform();
				AppPlatform(SHARE_MEDIA.WEIXIN);
			}
		});
		
		wxqz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets up WeChat Moments content, which uses a circle-mode handler.
				WXQPlatform();
				AppPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
			}
		});
		
		qqhy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses QQ content, which carries no title.
				QQPlatform();
				AppPlatform(SHARE_MEDIA.QQ);
			}
		});
		
		qqZone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses QZone content, which also carries no title.
				QQZonePlatform();
				AppPlatform(SHARE_MEDIA.QZONE);
			}
		});
		
		sina.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareMedia();
				AppPlatform(SHARE_MEDIA.SINA);
			}
		});
    }
    
    //微信好友平台设置
    private void WXPlatform(){
    	//微信appid申请地址： https://open.weixin.qq.com/
    	String appId = getResources().getString(R.string.share_weixin_appid);
    	// A new WeChat handler is built and registered on each tap, using the app id from
    	// resources.
    	UMWXHandler wxHandler = new UMWXHandler(this,appId);
    	wxHandler.addToSocialSDK();
    	
    	WeiXinShareContent weixinContent = new WeiXinShareContent();
    	weixinContent.setTitle(shareTitle);
    	weixinContent.setShareContent(shareContent);
    	weixinContent.setTargetUrl(shareTargetUrl);
		// If the image cannot be built, the error is logged and the content is still set without
		// an image.
		try {
			weixinContent.setShareImage(new UMImage(this, shareImageUrl));
		} catch (Exception ex) {
			Log.write(ex);
		}
		mController.setShareMedia(weixinContent);
    }
    
    //微信朋友圈平台设置
    private void WXQPlatform(){
    	//微信appid申请地址： https://open.weixin.qq.com/
    	String appId = getString(R.string.share_weixin_appid);
    	UMWXHandler wxCircleHandler = new UMWXHandler(this,appId);
    	// Circle mode points this handler at WeChat Moments rather than a single chat.
    	wxCircleHandler.setToCircle(true);
    	wxCircleHandler.addToSocialSDK();
    	
    	CircleShareContent circleMedia = new CircleShareContent();
    	circleMedia.setTitle(shareTitle);
    	circleMedia.setShareContent(shareContent);
    	circleMedia.setTargetUrl(shareTargetUrl);
		try {
			circleMedia.setShareImage(new UMImage(this, shareImageUrl));
		} catch (Exception ex) {
			Log.write(ex);
		}
		mController.setShareMedia(circleMedia);
    }
    
    //QQ空间平台设置
    private void QQZonePlatform(){
    	//QQappid申请地址： http://open.qq.com/
    	QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, getString(R.string.share_qq_appid),getString(R.string.share_qq_appkey));
    	// Registers QZone SSO with the QQ app id and key, so a login result can come back through
    	// onActivityResult.
    	qZoneSsoHandler.addToSocialSDK();
    	
    	// No title is set; only the text, link and image are.
    	QZoneShareContent qzone = new QZoneShareContent();
    	qzone.setShareContent(shareContent);
    	qzone.setTargetUrl(shareTargetUrl);
		try {
			qzone.setShareImage(new UMImage(this, shareImageUrl));
		} catch (Exception ex) {
			Log.write(ex);
		}
		mController.setShareMedia(qzone);
    }
    
    //QQ平台设置
    private void QQPlatform(){
    	//QQappid申请地址： http://open.qq.com/
    	UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, getString(R.string.share_qq_appid), getString(R.string.share_qq_appkey));
    	// Registers QQ SSO the same way as QZone, with the same app id and key.
    	qqSsoHandler.addToSocialSDK();
    	
    	QQShareContent qqShareContent = new QQShareContent();
    	qqShareContent.setShareContent(shareContent);
    	qqShareContent.setTargetUrl(shareTargetUrl);
		try {
			qqShareContent.setShareImage(new UMImage(this, shareImageUrl));
		} catch (Exception ex) {
			Log.write(ex);
		}
		mController.setShareMedia(qqShareContent);
    }
	
	//分享实现
	private void AppPlatform(SHARE_MEDIA AppName) {
		// Closes share dialog 1 before posting, so the platform's own screen is not shown on top
		// of it.
		removeCustomDialog(1);
		 // Both listener callbacks are empty, so the share's start and its result code are not
		 // acted on here.
		 mController.postShare(Register_ServiceContract.this, AppName, new SocializeListeners.SnsPostListener() {
		       @Override
		       public void onStart() {

		       }

		       @Override
		       public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
		 
		       }
		 });
	}

	private void shareMedia() {
		try {
			// Because both calls share one try block, an error in the first one skips setting the
			// image.
			mController.setShareContent(shareContent);
			mController.setShareMedia(new UMImage(this, shareImageUrl));
		} catch (Exception ex) {
			Log.write(ex);
		}
	}
	
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** 使用SSO授权必须添加如下代码 */
		super.onActivityResult(requestCode, resultCode, data);
		// Finds the SSO handler registered for this request code. A null result means the activity
		// result is not a share login, and nothing more is done with it.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

}
