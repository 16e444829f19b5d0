/*
 * Shows one shop's profile page: it reads the seller id from the launching intent, loads the
 * seller, and fills the header with avatar, name, seller and certification labels and the collect
 * state. A seven-page ShopViewPager sits under a row of tab radio buttons, and sort buttons on
 * that row switch among pages 1–4. onCreate runs share setup, view lookup, data setup and listener
 * wiring in that order, and data setup queues the first load. Each request goes through doWork,
 * which reads the shared mDoWork field, so callers set that field just before calling it. Request
 * callbacks store shopSeller or shareInfo, and the header, the collect box and the operations
 * popup read those fields.
 */
package com.syvatix.aphone.baseapp.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.NoticeIndex;
import com.syvatix.aphone.baseapp.activity.common.UMSocialShare;
import com.syvatix.aphone.baseapp.activity.dynamic.Search_Tag;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.ShopScrollView;
import com.syvatix.aphone.baseapp.customview.ShopViewPager;
import com.syvatix.aphone.baseapp.dao.shop.ShopIndex;
import com.syvatix.aphone.baseapp.model.shop.CollectResultInfo;
import com.syvatix.aphone.baseapp.model.shop.ShareInfo;
import com.syvatix.aphone.baseapp.model.shop.ShopSeller;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.ui.CircleMarketFragment;
import com.syvatix.aphone.baseapp.ui.DetailsShareFragment;
import com.syvatix.aphone.baseapp.ui.ImageTextFragment;
import com.syvatix.aphone.baseapp.ui.MoreSearchFragment;
import com.syvatix.aphone.baseapp.ui.ShopIndexFrament;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

import java.util.ArrayList;

/**
 * 店铺详情Activity
 */
@SuppressLint("NewApi")
public class ShopDetails extends ThreadActivity implements ShopScrollView.OnScrollListener {
	
	// Activity操作
	private BaseActivity mActivity;
	
	private ImageButton btnReturn;
	private View boxSearch;
	private ImageButton btnOperate;
	
	private ImageView imgAvatar;
	private View boxCollect;
	private ImageView imgCollect;
	private TextView txtCollectCount;
	private TextView txtCollectState;
	private ImageView imgSellerType;
	private ImageView imgCertType;
	
	private TextView txtName;
	private TextView txtSellerType;
	private TextView txtCertType;
	
	// Tab相关
	private View boxPlaceHolder;
	private LinearLayout boxNav;
	private LinearLayout boxProductTabs;
	private RadioButton tabOne;
	private RadioButton tabTwo;
	private RadioButton tabThree;
	private RadioButton tabFour;
	private RadioButton tabNew;
	private RadioButton tabHot;
	private RadioButton tabGood;
	private RadioButton tabPopularity;
	private RadioButton tabNewStatus;
	private RadioButton tabHotStatus;
	private RadioButton tabGoodStauts;
	private RadioButton tabPopularityStatus;
	/**
	 * Page last chosen through tabOnClick or bindDetailsInfo, from 0 to 6. setLastCheck maps it
	 * back to radio buttons, so it must follow the fragment order built in initView.
	 */
	private int lastIndex;
	private ShopViewPager viewPager;
	// 分页相关
	private ShopDetailsAdapter adapter;
	private ShopScrollView scrollView;
	private ArrayList<Fragment>  fragmentList;
	// 头部布局滚动距离
	private int lastScollY;
	/**
	 * Top of the placeholder inside the scroll content, captured in setUpHeight. It stays 0 until
	 * the window first gains focus.
	 */
	private int navTop;
	
	// POPUPWINDOW
	private PopupWindow popOperate;
	
	// 数据相关
	private ShopSeller shopSeller;
	private ShareInfo shareInfo;
	// 店铺ID
	private long sellerId;
	// 异步线程枚举
	private enum DoWork {DATALOAD,CIRCLE,COLLECT,SHARE};
	/**
	 * Chooses which request doWork queues. doWork takes no parameter and reads this field, so
	 * every caller assigns it right before the call. CIRCLE has no case in doWork.
	 */
	private DoWork mDoWork;
	
	// 第三方分享
	private UMSocialService mController;
	private UMSocialShare externalShare;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because findViewById looks up views in it.
		// initShareConfig runs first so externalShare exists before any listener can use it.
		this.setContentView(R.layout.shop_details);
		initShareConfig();
		this.initView();
		// initData queues the seller load, which relies on viewPager and fragmentList already
		// being set up by initView.
		this.initData();
		this.setListener();
	}
	
	// 初始化控件
	private void initView(){	
			
		btnReturn = (ImageButton)findViewById(R.id.shop_details_btnreturn);
		boxSearch = (View)findViewById(R.id.shop_details_boxsearch);
		btnOperate = (ImageButton)findViewById(R.id.shop_details_btnoperate);
		
		imgAvatar = (ImageView)findViewById(R.id.shop_details_imgavatar);
		boxCollect = (View)findViewById(R.id.shop_details_boxcollect);
		imgCollect = (ImageView)findViewById(R.id.shop_details_imgcollect);
		txtCollectCount = (TextView)findViewById(R.id.shop_details_txtcollectcount);
		txtCollectState = (TextView)findViewById(R.id.shop_details_txtcollectstate);
		imgSellerType = (ImageView)findViewById(R.id.shop_details_imgsellertype);
		imgCertType = (ImageView)findViewById(R.id.shop_details_imgcerttype);
		
		txtName = (TextView)findViewById(R.id.shop_details_txtshopname);
		txtSellerType = (TextView)findViewById(R.id.shop_details_txtsellertype);
		txtCertType = (TextView)findViewById(R.id.shop_details_txtcerttype);
		
		//Tab相关
		boxPlaceHolder = findViewById(R.id.shop_details_boxplaceholder);
		boxNav = (LinearLayout)findViewById(R.id.shop_details_boxnav);
		boxProductTabs = (LinearLayout)findViewById(R.id.shop_details_box_producttabs);
		tabOne = (RadioButton)findViewById(R.id.shop_details_tabone);
		tabTwo = (RadioButton)findViewById(R.id.shop_details_tabtwo);
		tabThree = (RadioButton)findViewById(R.id.shop_details_tabthree);
		tabFour = (RadioButton)findViewById(R.id.shop_details_tabfour);
		
		tabNew = (RadioButton)findViewById(R.id.rb_new);
		tabHot = (RadioButton)findViewById(R.id.rb_hot);
		tabGood = (RadioButton)findViewById(R.id.rb_good);
		tabPopularity = (RadioButton)findViewById(R.id.rb_popularity);
		
		tabNewStatus = (RadioButton)findViewById(R.id.rb_newstatus);
		tabHotStatus = (RadioButton)findViewById(R.id.rb_hotstatus);
		tabGoodStauts = (RadioButton)findViewById(R.id.rb_goodstatus);
		tabPopularityStatus = (RadioButton)findViewById(R.id.rb_popularitystatus);
		viewPager = (ShopViewPager)findViewById(R.id.shop_details_viewpager);
		scrollView = (ShopScrollView)findViewById(R.id.shop_details_scrollview);
		
		// This order fixes the page indices used everywhere: 0 shop index, 1–4 MoreSearchFragment
		// built with 1–4, 5 image-text, 6 share. ShopDetailsAdapter.TAB_COUNT of 7 matches these
		// seven entries.
		fragmentList = new ArrayList<Fragment>();
		ShopIndexFrament shopIndexFrament = new ShopIndexFrament();
		MoreSearchFragment storeDetailsFrament = new MoreSearchFragment(1);
		MoreSearchFragment storeDetailsFrame2Hot = new MoreSearchFragment(2);
		MoreSearchFragment storeDetailsFrame3Biao = new MoreSearchFragment(3);
		MoreSearchFragment storeDetailsFrame4Pop = new MoreSearchFragment(4);
		ImageTextFragment imagetextFragment = new ImageTextFragment();
		DetailsShareFragment shareFragment = new DetailsShareFragment();
		fragmentList.add(shopIndexFrament);
		fragmentList.add(storeDetailsFrament);
		fragmentList.add(storeDetailsFrame2Hot);
		fragmentList.add(storeDetailsFrame3Biao);
		fragmentList.add(storeDetailsFrame4Pop);
		fragmentList.add(imagetextFragment);
		fragmentList.add(shareFragment);
		
	}
	
	private void initData(){
		// The id falls back to -1 when the extra is absent, and that value is passed on to every
		// request and fragment.
		sellerId = this.getIntent().getLongExtra("peopleId", -1);
		mActivity = this;
		adapter = new ShopDetailsAdapter(getSupportFragmentManager());
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(adapter);
	
		this.createImageLoaderInstance();
		mHttpQueue = HttpQueue.getInstance();
		// 初始化时先加载数据
		mDoWork = DoWork.DATALOAD;
		// bindDetailsInfo runs in this request's callback, and openPopOperate builds nothing until
		// shopSeller has been stored.
		this.doWork();
	}
	
	private void initShareConfig(){
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");	
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		mController.getConfig().openToast();
		// mClickAppShare is set by a field initializer, so it already holds its listener by the
		// time onCreate calls this method.
		externalShare = new UMSocialShare(this, mController, mClickAppShare);
	}

	// 设置监听事件
	private void setListener(){
		
		// 返回
		btnReturn.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				back();
			}
		});
		// 搜索
		boxSearch.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent  intent = new Intent();
				intent.setClass(mActivity, Shop_Search.class);
				intent.putExtra("sellerId", sellerId);
				ActivityTaskManager.getInstance().removeActivity("activity.shop.Shop_Search");
				mActivity.startActivity(intent);
			}
		});
		
		// 操作
		btnOperate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openPopOperate(v);
			}
		});
		// 头像
		imgAvatar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("sellerId", sellerId);
				intent.setClass(mActivity, Shop_SellerInfo.class);
				ActivityTaskManager.getInstance().removeActivity("activity.shop.Shop_SellerInfo");
				mActivity.startActivity(intent);
			}
		});
		
		// 收藏
		boxCollect.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				// A user id of 0 counts as not logged in here and in every other guarded action.
				// It opens LoginActivity instead of queuing the request.
				if(UserInfo.getUserID()==0){
					Intent intent = new Intent(mActivity, LoginActivity.class);
					startActivity(intent);
					return;
				}			
				
				// The constant is reached through the field, which is why the static-access
				// warning is suppressed. The value is DoWork.COLLECT.
				mDoWork = mDoWork.COLLECT;
				doWork();
			}
		});
		
		// 主页
		tabOne.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				// Passing false hides the product sort strip, because the home page has no sort
				// options.
				tabOnClick(0,false);
				
			}
		});
		
		// 新品
		tabTwo.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				// Opens page 1 and shows the sort strip, the same as tabNew.
				tabOnClick(1,true);
			}
		});
		// 未登录时跳转登录页
		tabThree.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				if(UserInfo.getUserID() == 0){
					// Unchecking this button alone would leave no tab checked, so setLastCheck
					// re-checks the buttons for the page that is still showing.
					tabThree.setChecked(false);
					setLastCheck();
					Intent intent = new Intent(mActivity, LoginActivity.class);
					startActivity(intent);
				}else{
					// Page 5 is the image-text fragment.
					tabOnClick(5,false);
				}
					
			}
		});
		// 未登录时跳转登录页
		tabFour.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				if(UserInfo.getUserID() == 0){
					tabFour.setChecked(false);
					setLastCheck();
					Intent intent = new Intent(mActivity, LoginActivity.class);
					startActivity(intent);
				}else{
					// Page 6 is the share fragment.
					tabOnClick(6,false);

				}
				setLastCheck();
			}
		});
		
		//新品
		tabNew.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				tabOnClick(1,true);

			}
		});
		
       //最热
		tabHot.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				// Indices 2–4 reach the MoreSearchFragment pages built with 2–4.
				tabOnClick(2,true);
			}
		});
		//标签
		tabGood.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				tabOnClick(3,true);
			}
		});
		//人气
		tabPopularity.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				tabOnClick(4,true);
				
			}
		});
		
		
		scrollView.setOnScrollListener(this);
		// The global layout listener reapplies the bar offset after every layout pass, not only on
		// scroll, so the bar follows changes in header height.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {							
				onChange(scrollView.getScrollY());
			}
		});
		
		
	}
	
	
	@Override
	public void onChange(int scrollY) {
		
		// Example: navTop 300 and scrollY 120 give lastScollY 120 and a translation of max(300,
		// 120) = 300. scrollY 500 is clamped to 300, which also gives 300.
		lastScollY = scrollY>navTop?navTop:scrollY;	
		boxNav.setTranslationY(Math.max(navTop, lastScollY));
		
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			// Gaining focus is used as the point where boxPlaceHolder.getTop and the measured
			// heights are available.
			setUpHeight();
		}	
	}
	
	private void setUpHeight(){
		
		// The scroll view gets the same top value that onChange uses to place the bar.
		scrollView.setBarTop(navTop = boxPlaceHolder.getTop());	
		boxNav.setTranslationY(Math.max(navTop, lastScollY));
		// PlaceHolder高度
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The placeholder reserves exactly the bar's height, so content below it is not covered by
		// the translated bar.
		lp.height = boxNav.getMeasuredHeight();
		boxPlaceHolder.setLayoutParams(lp);
		
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Example: a 1200 px scroll view and a 150 px bar give a 1050 px pager, filling the space
		// under the bar.
		lp2.height = scrollView.getMeasuredHeight() - boxNav.getMeasuredHeight();
		viewPager.setLayoutParams(lp2);
		
	}
	
	
	private void setVisiableOrGone(boolean isTrue){
		if(isTrue)
			boxProductTabs.setVisibility(View.VISIBLE);
		else
			boxProductTabs.setVisibility(View.GONE);	
		// Showing or hiding the strip changes boxNav's measured height only after the next layout.
		// setUpHeight is therefore posted 10 ms later to measure again. A Handler built here on
		// the UI thread posts to the main looper.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				setUpHeight();
			}
		}, 10);
	}
	
	// 处理异步线程
	@Override
	public void doWork() {
		// The dialog is shown for every value of mDoWork. Each callback's update calls
		// updateProgressDialog first.
		showProgressDialog("处理进程...");
		switch(mDoWork){
			case DATALOAD:
				
				HttpItem item_load = new HttpItem();
				item_load.callback = new HttpCallback() {

					@Override
					public void update() {
						updateProgressDialog();
						
						// On failure only tipMessage shows the message bag, and no field or view
						// changes.
						if(!item_load.msgBag.isOk){
							tipMessage(item_load.msgBag);
						}else{
							// The cast relies on getShopSeller placing a ShopSeller in item.
							shopSeller = (ShopSeller)item_load.msgBag.item;
							bindDetailsInfo();
						}
					}
					@Override
					public MessageBag get() {
						return ShopIndex.getInstance().getShopSeller(sellerId);
					}
				};
				// Only the initial load uses downloadBeforeClean. The collect and share requests
				// use download.
				mHttpQueue.downloadBeforeClean(item_load);
				break;
				
			//收藏
			case COLLECT:
				
				HttpItem item_collect = new HttpItem();
				item_collect.callback = new HttpCallback(){
					
					@Override
					public void update() {
						updateProgressDialog();
						
						if(!item_collect.msgBag.isOk){
							tipMessage(item_collect.msgBag);
						}else{
							// The response carries both the new count and the new state, so the
							// header is refreshed from the server rather than toggled locally.
							CollectResultInfo _info = (CollectResultInfo)item_collect.msgBag.item;
							toastMessage(_info.message);
							setCollect(_info.collectCount,_info.isCollect);
						}
			
					}

					@Override
					public MessageBag get() {
						return ShopIndex.getInstance().shopCollect(sellerId);
					}	
				};
				mHttpQueue.download(item_collect);
				break;
				
			// 分享
			case SHARE:
				
				HttpItem item_share = new HttpItem();
				item_share.callback = new HttpCallback() {

					@Override
					public void update() {
							updateProgressDialog();
						
						if(!item_share.msgBag.isOk){
							tipMessage(item_share.msgBag);
						}else{
							// 显示分享
							shareInfo = (ShareInfo)item_share.msgBag.item;
							externalShare.showExternalShare(shareInfo.topic, "", shareInfo.imgUrl, shareInfo.url);
						}
					}
					@Override
					public MessageBag get() {
						return ShopIndex.getInstance().shopShare(sellerId);
					}
				};
				mHttpQueue.download(item_share);
				break;	
			default:
				break;
		}		
	}
	
	
	
	// tab点击事件
	private void tabOnClick(int tabIndex,boolean isTrue){
		// The strip's visibility is applied even when the tapped tab is already the current page.
		setVisiableOrGone(isTrue);
		if(tabIndex != lastIndex){
			viewPager.setCurrentItem(lastIndex = tabIndex);
			// getItemPosition returns POSITION_NONE, so this call makes the pager rebuild its
			// pages.
			adapter.notifyDataSetChanged();
			// Only the sort pages have three linked buttons to sync: tabTwo, the sort button and
			// its status button. Tabs one, three and four are checked by their own click.
			if(lastIndex >= 1 &&lastIndex <= 4)
				setLastCheck();
		}
	}
	// 保持tab的选择状态
	private void setLastCheck(){
		
		// An index outside 0–6 checks nothing.
		switch(lastIndex){
			case 0:
				tabOne.setChecked(true);
				break;
			case 1:
				tabTwo.setChecked(true);
				tabNew.setChecked(true);
				tabNewStatus.setChecked(true);
				break;
			case 2:
				tabTwo.setChecked(true);
				tabHot.setChecked(true);
				tabHotStatus.setChecked(true);
				break;
			case 3:
				tabTwo.setChecked(true);
				tabGood.setChecked(true);
				tabGoodStauts.setChecked(true);
				break;
			case 4:
				tabTwo.setChecked(true);
				tabPopularity.setChecked(true);
				tabPopularityStatus.setChecked(true);
				break;
			case 5:
				tabThree.setChecked(true);
				break;
			case 6:
				tabFour.setChecked(true);
				break;	
		}
	}
	
	private void bindDetailsInfo(){
		
		imageLoader.displayImage(shopSeller.upyunPhotoUrl, imgAvatar, getImageAvatarOptions(200));
		txtName.setText(shopSeller.sellerName);	
		// When sellerType is empty, tabOne, tabTwo and the search box are made visible only in the
		// else branch below. The avatar link is also removed, and the page opens on page 5.
		if(shopSeller.sellerType.equals("")){
			imgAvatar.setOnClickListener(null);
			// lastIndex is updated so that tabOnClick and setLastCheck treat page 5 as the current
			// page.
			viewPager.setCurrentItem(lastIndex = 5);
			tabThree.setChecked(true);			
		}else{
			tabOne.setVisibility(View.VISIBLE);
			tabTwo.setVisibility(View.VISIBLE);
			boxSearch.setVisibility(View.VISIBLE);
			viewPager.setCurrentItem(0);
			tabOne.setChecked(true);
			setCollect(shopSeller.collectCount, shopSeller.isCollect);
			txtSellerType.setText(shopSeller.sellerType);
			// The icon depends on an exact match with this literal; any other value, including an
			// unexpected one, gets the second icon.
			imgSellerType.setImageResource(shopSeller.sellerType.equals("担保卖家")?R.drawable.cir_ico_27:R.drawable.cir_ico_28);
		}
		txtCertType.setText(shopSeller.certStatus);
		// Same exact-match rule for the certification icon.
		imgCertType.setImageResource(shopSeller.certStatus.equals("未认证")?R.drawable.cir_ico_30:R.drawable.cir_ico_29);
		
	}
	
	private void setCollect(String collectCount, boolean isCollect){	
		// The fans box and collect box are first shown here, either from bindDetailsInfo or from a
		// collect response.
		findViewById(R.id.shop_details_boxfans).setVisibility(View.VISIBLE);
		boxCollect.setVisibility(View.VISIBLE);
		txtCollectCount.setText(collectCount);
		if(isCollect){
			imgCollect.setImageResource(R.drawable.shop_collected);
			txtCollectState.setText("已收藏");
		}else{
			imgCollect.setImageResource(R.drawable.shop_collect);
			txtCollectState.setText("收藏");
		}		
	}
	
	// 打开顶部操作POPUPWINDOW
	@SuppressWarnings("static-access")
	private void openPopOperate(final View v){

		// The popup is built once, on the first tap after the seller has loaded, and later taps
		// reuse it. The share and contact entries therefore reflect shopSeller as it was at that
		// moment.
		if (popOperate == null && shopSeller != null) {
			LayoutInflater inflater = LayoutInflater.from(mActivity);
			View view = inflater.inflate(R.layout.shop_details_operate, null);
			
			LinearLayout boxShare = (LinearLayout)view.findViewById(R.id.shop_operate_boxshare);
			LinearLayout boxNotice = (LinearLayout)view.findViewById(R.id.shop_operate_boxnotice);
			LinearLayout boxSearch = (LinearLayout)view.findViewById(R.id.shop_operate_boxsearch);
			LinearLayout boxAppIndex = (LinearLayout)view.findViewById(R.id.shop_operate_boxappindex);
			LinearLayout boxContact = (LinearLayout)view.findViewById(R.id.shop_operate_boxcontact);		
			
			popOperate = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,false);
			// A background drawable, together with setOutsideTouchable, lets a touch outside the
			// popup dismiss it.
			popOperate.setBackgroundDrawable(new BitmapDrawable());
			popOperate.setOutsideTouchable(true);
			
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// displayWidth is an inherited field. The popup takes half the screen width, so 1080
			// px gives 540.
			displayWidth = dm.widthPixels;
			popOperate.setWidth(displayWidth/2);
			popOperate.setFocusable(true);
			
			// 自定义分享按钮 
			if(!shopSeller.sellerType.equals("") && shopSeller.canShare){
				boxShare.setVisibility(View.VISIBLE);
				boxShare.setOnClickListener(new OnClickListener() {	
					@SuppressWarnings("static-access")
					@Override
					public void onClick(View v) {
						if(UserInfo.getUserID()==0){
							Intent intent = new Intent(mActivity, LoginActivity.class);
							startActivity(intent);
							return;
						}							
						// 显示分享
						if(shareInfo != null){
							externalShare.showExternalShare(shareInfo.topic, "", shareInfo.imgUrl, shareInfo.url);
						}else{
							// The SHARE callback stores shareInfo and then opens the share sheet
							// itself.
							mDoWork = DoWork.SHARE;
							doWork();
						}
						
					}
				});
			}
			
			boxNotice.setOnClickListener(new OnClickListener() {
				
				@SuppressWarnings("static-access")
				@Override
				public void onClick(View v) {
					
					if(UserInfo.getUserID()==0){
						Intent intent = new Intent(mActivity, LoginActivity.class);
						startActivity(intent);
						return;
					}
					
					startActivity(new Intent(mActivity, NoticeIndex.class));
				}
			});
			
			boxSearch.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity,Search_Tag.class);
					intent.putExtra("isKeySearch", true);
					startActivity(intent);
				}
			});
			
			boxAppIndex.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// Looks up the main activity by its full class name and closes every other
					// tracked activity. It then switches the main activity to CircleMarketFragment
					// and finishes this screen.
					MainActivity act = (MainActivity)ActivityTaskManager.getInstance().getActivity(BaseConfig.getPackageName()+".activity.MainActivity");
					ActivityTaskManager.getInstance().closeAllActivityExceptOne(BaseConfig.getPackageName()+".activity.MainActivity");
					act.switchContentF(new CircleMarketFragment());
					finish();
				}
			});

			
			if(!shopSeller.sellerType.equals("")){
				boxContact.setVisibility(View.VISIBLE);
				boxContact.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(UserInfo.getUserID()==0){
							Intent intent = new Intent(mActivity, LoginActivity.class);
							startActivity(intent);
						}else{
							Intent intent = new Intent(mActivity, ChatActivity.class);
							// ChatActivity receives the seller id as a string, along with the name
							// and photo for its header.
							intent.putExtra("userId",Long.toString(sellerId));
							intent.putExtra("realName", shopSeller.sellerName);
							intent.putExtra("photoUrl", shopSeller.upyunPhotoUrl);
							startActivity(intent);
						}
					}
				});
			}		
		}
		// 店铺数据未加载完成时不显示
		if (popOperate != null) {
			popOperate.showAsDropDown(v);
		}
	}
	
	/**
	 * This is a field initializer, so it runs during construction, before onCreate.
	 */
	private UMSocialShare.OnExternalShareListener mClickAppShare = new UMSocialShare.OnExternalShareListener() {
		
		@Override
		public void showShareBox(View v) {
			// Opens custom dialog 1, and shareAppPlatform removes that same id once a platform is
			// picked. The other arguments to showDialog are passed through as given.
			showDialog(1, v, 160, 0, true, true, false, true);		
		}
		
		@Override
		public void shareCircle() {

		}
		
		@Override
		public void shareAppPlatform(int _shareType) {
			removeCustomDialog(1);
		}
	};	
	
	class ShopDetailsAdapter extends FragmentPagerAdapter
	{	
		/**
		 * Must equal the size of fragmentList, because getItem indexes that list directly.
		 */
		public static final int TAB_COUNT = 7;
		public ShopDetailsAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int id) {
			// Each call builds a fresh bundle holding sellerId and attaches it to the prebuilt
			// fragment. The same instance is returned for a given position every time.
			Bundle bundle = new Bundle();
			bundle.putLong("sellerId", sellerId);
			fragmentList.get(id).setArguments(bundle);
			return fragmentList.get(id);
		}
		
		@Override
		public int getCount() {
			return TAB_COUNT;
		}

		@Override
		public int getItemPosition(Object object){
			// Every page is reported as changed, so notifyDataSetChanged in tabOnClick
			// re-instantiates them.
			return POSITION_NONE;
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}
	
}
