/*
 * Builds the market home screen: a list whose header holds a swipeable advert banner, shortcut
 * tiles and lottery and venture promotion cards, and whose rows show paired seller or product
 * cells. On first view creation the layout is inflated once, views are bound, click handlers are
 * attached, and doWork queues two background requests, one for the home-page data and one for the
 * service phone info. When the home-page request succeeds, its IndexInfo replaces baseInfo and
 * drives the banner, the promotion cards and the adapter rows together. A static badge on the
 * notice button is shared with other screens through the static refreshNewsCount and clearBadge
 * methods. Header and row taps open other screens, and those that need a signed-in user go to the
 * login screen while the user id is 0.
 */
package com.syvatix.aphone.baseapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.activityarea.Activity_Index;
import com.syvatix.aphone.baseapp.activity.activityarea.Lottery_Details;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.activity.circlemarket.ExperienceProduct;
import com.syvatix.aphone.baseapp.activity.circlemarket.IndexRecommendSeller;
import com.syvatix.aphone.baseapp.activity.circlemarket.NoticeIndex;
import com.syvatix.aphone.baseapp.activity.circlemarket.ShareAwards;
import com.syvatix.aphone.baseapp.activity.circlemarket.SignGift;
import com.syvatix.aphone.baseapp.activity.circlemarket.SpecialSellingProduct;
import com.syvatix.aphone.baseapp.activity.common.GeneralizeMarket;
import com.syvatix.aphone.baseapp.activity.common.Region_Select;
import com.syvatix.aphone.baseapp.activity.dynamic.Search_Tag;
import com.syvatix.aphone.baseapp.activity.more.More_Recommend_Product;
import com.syvatix.aphone.baseapp.activity.more.More_Search;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart;
import com.syvatix.aphone.baseapp.activity.user.Register_ServiceContract;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.AbListView;
import com.syvatix.aphone.baseapp.customview.AbPlayView;
import com.syvatix.aphone.baseapp.customview.AbPlayView.AbOnItemClickListener;
import com.syvatix.aphone.baseapp.dao.circlemarket.Index;
import com.syvatix.aphone.baseapp.dao.common.Base;
import com.syvatix.aphone.baseapp.model.circlemarket.IndexInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.ShopInfo;
import com.syvatix.aphone.baseapp.model.user.msgEntity.ServicePhoneBag;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.readystatesoftware.viewbadger.BadgeView;

public class CircleMarketFragment extends ThreadFragment {
    /**
     * Used both as the request code for the region picker and as the id of the entrance dialog, so
     * onActivityResult's case 2 and removeCustomDialog must keep the same value.
     */
    private static int REQUST_SCHOOL = 2;
	/**
	 * Root view, kept across onCreateView calls so inflation, listener setup and the first load
	 * happen only once per fragment instance.
	 */
	private View view;
	private Activity mActivity;
	private Handler mHandler;
	/**
	 * Latest home-page data, and the only source of banner, card and row content; it starts as an
	 * empty IndexInfo so the adapter can be attached before any response arrives.
	 */
	private IndexInfo baseInfo;
	private CircleMarketAdapter adapter;
	private ServicePhoneBag bag;

	private ImageButton btnMenu, boxNotice;
	/**
	 * Static so the static badge helpers can reach it without an instance; each initView replaces
	 * it with a badge bound to the newest notice button.
	 */
	private static BadgeView badgeForNotice;
	private LinearLayout boxSearch;
	private AbListView lstProduct;
	private View boxSort, boxCart, boxOrder, boxSpread;
	private LinearLayout boxSignin, boxSharereward, boxParticipation,boxSpecialSellingProduct,boxMz360;

	private AbPlayView mPlayView=null;
	private View boxActivity, boxLottery, boxCarveOut;
	private ImageView imgLottery, imgCarveOut;
	private TextView txtLotteryName, txtLotteryDesc, txtPrice, txtTxtUnit, txtGroupPrice, txtLotteryCount, 
			txtCarveOutName, txtCarveOutDesc, txtCarveOutCount;
	
	private PopupWindow popupWindow = null;
	private boolean isNeedSetSchool = false;
	
	/**
	 * User id seen at the last load; onResume compares it with the current id to detect a login or
	 * logout and reload.
	 */
	private long userId = 0;
	/**
	 * Ids of the lottery and venture entries shown in the header; they stay empty until
	 * loadActivity sees a non-empty id, and the card click handlers pass whatever value they hold
	 * at click time.
	 */
	private String lotteryId = "", carveoutId = "";
	private final int CREATE_PRODUCT_RETURN = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);	
		// The inflate-and-bind steps run only when no view is cached, so returning to this
		// fragment keeps its loaded content instead of fetching again.
		if (view == null) {
			view = inflater.inflate(R.layout.circlemarket, container, false);
			initView();
			setListener();
			initData();
		}
		// A cached view may still be attached to the container from an earlier pass, and a view
		// with a parent cannot be added again, so the old parent's children are cleared before the
		// view is returned.
		ViewGroup group = (ViewGroup) view.getParent();
		if (group != null)
			group.removeAllViews();
		
		return view;
	}
	
	private void initView(){
		//Header
		btnMenu = (ImageButton) view.findViewById(R.id.circlemarket_btnmenu);
		boxNotice = (ImageButton) view.findViewById(R.id.circlemarket_btnnotice);
		// Creates a badge anchored to the notice button; refreshNewsCount shows it with "..." when
		// any unread count is non-zero.
		badgeForNotice = new BadgeView(getActivity(), boxNotice);
		badgeForNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		boxSearch = (LinearLayout) view.findViewById(R.id.box_search);
		
		lstProduct=(AbListView)view.findViewById(R.id.circle_dynamic_ablistview);
		// A null divider plus zero height removes row spacing, so the paired cells in each row sit
		// directly against the next row.
		lstProduct.setDivider(null);
        lstProduct.setDividerHeight(0);
		//ListView Header
		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.index_header, null);
		boxSort = headerView.findViewById(R.id.index_header_boxsort);
		boxCart = headerView.findViewById(R.id.index_header_boxcart);
		boxOrder = headerView.findViewById(R.id.index_header_boxorder);
		boxSpread = headerView.findViewById(R.id.index_header_boxspread);
		boxMz360 = (LinearLayout) headerView.findViewById(R.id.box_mz360);
		boxSignin = (LinearLayout) headerView.findViewById(R.id.box_signin);
		boxSharereward = (LinearLayout) headerView.findViewById(R.id.box_sharereward);
		boxParticipation = (LinearLayout) headerView.findViewById(R.id.box_participation);
		boxSpecialSellingProduct = (LinearLayout) headerView.findViewById(R.id.box_help);
	
		//playview
		mPlayView=(AbPlayView)headerView.findViewById(R.id.index_playview);
		mPlayView.setPageLineHorizontalGravity(Gravity.CENTER);
		// The extra shortcut box is shown only when the app_key resource equals one of nine listed
		// keys; in every other build it keeps its layout visibility.
		if(getResources().getString(R.string.app_key).equals("MZ")||
				getResources().getString(R.string.app_key).equals("TCB")||
				getResources().getString(R.string.app_key).equals("ZXB")||
				getResources().getString(R.string.app_key).equals("YZD")||
				getResources().getString(R.string.app_key).equals("ZJB")||
				getResources().getString(R.string.app_key).equals("ICM")||
				getResources().getString(R.string.app_key).equals("SRZZ")||
				getResources().getString(R.string.app_key).equals("TMR")||
				getResources().getString(R.string.app_key).equals("MLH")){
			boxMz360.setVisibility(View.VISIBLE);
		}
		// Gives the banner a 16:6 aspect from the screen width, so a 720-pixel width yields a
		// 270-pixel-tall banner.
		LayoutParams lp=new LayoutParams(displayWidth,displayWidth*6/16);
		mPlayView.setLayoutParams(lp);
		mPlayView.setOnItemClickListener(new AbOnItemClickListener(){
			@Override
			public void onClick(int position) {
				advertClick(position);
			}
		});
		// Registers the banner with the main activity's sliding menu as an ignored view, so
		// sideways swipes on the banner are not taken by the menu.
		MainActivity.mSlidingMenu.addIgnoredView(mPlayView);
		boxActivity = headerView.findViewById(R.id.index_header_boxactivity);
		boxLottery = headerView.findViewById(R.id.index_header_boxlottery);
		boxCarveOut = headerView.findViewById(R.id.index_header_boxcarveout);
		imgLottery = (ImageView) headerView.findViewById(R.id.index_header_imglottery);
		txtLotteryName = (TextView) headerView.findViewById(R.id.index_header_txtlotteryname);
		txtLotteryDesc = (TextView) headerView.findViewById(R.id.index_header_txtlotterydesc);
		txtPrice = (TextView) headerView.findViewById(R.id.index_header_txtprice);
		txtTxtUnit = (TextView) headerView.findViewById(R.id.index_header_txtunit);
		txtGroupPrice = (TextView) headerView.findViewById(R.id.index_header_txtgroupprice);
		txtLotteryCount = (TextView) headerView.findViewById(R.id.index_header_txtlotterycount);
		imgCarveOut = (ImageView) headerView.findViewById(R.id.index_header_imgcarveout);
		txtCarveOutName = (TextView) headerView.findViewById(R.id.index_header_txtcarveoutname);
		txtCarveOutDesc = (TextView) headerView.findViewById(R.id.index_header_txtcarveoutdesc);
		txtCarveOutCount = (TextView) headerView.findViewById(R.id.index_header_txtcarveoutcount);
		// The header is added before initData sets the adapter, since it must be in place when the
		// list gets its adapter.
		lstProduct.addHeaderView(headerView);
	}
	
	/**
	 * Runs after initView and setListener, so the list view exists when the adapter is attached
	 * and doWork can start the first load at once.
	 */
	private void initData(){
		mActivity = getActivity();
		baseInfo = new IndexInfo();
		mHandler = new Handler();
		userId = UserInfo.getUserID();
		
		createImageLoaderInstance();
		// The queue must be set before doWork runs, because doWork hands both requests to it.
		mHttpQueue = HttpQueue.getInstance();	
		adapter = new CircleMarketAdapter();
		lstProduct.setAdapter(adapter);
		
		//获取首页信息
		doWork();		
	}

	/**
	 * Attaches every click handler for the header and shortcut views; handlers that use mActivity
	 * read it at click time, after initData has set it.
	 */
	private void setListener(){
		btnMenu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
					MainActivity.openOrClose();
			}
		});
		
		boxNotice.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {
				// Uses the id captured at load time, whereas the cart and order tiles read
				// UserInfo.getUserID() on every tap.
				if (userId == 0) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					startActivity(new Intent(getActivity(), NoticeIndex.class));
				}
			}
		});
		
		boxSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),Search_Tag.class);
				// Opens the search screen in keyword mode; the sort tile below opens the same
				// screen with the flag false.
				intent.putExtra("isKeySearch", true);
				startActivity(intent);
			}
		});
		
		boxSort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mActivity, Search_Tag.class);
				intent.putExtra("isKeySearch", false);
				startActivity(intent);
			}
		});

		boxCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(mActivity, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mActivity, ShoppingCart.class);
					startActivity(intent);
				}
			}
		});

		boxOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(mActivity, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mActivity, MyOrderActivity.class);
					startActivity(intent);
				}
			}
		});
		
		boxSpread.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				 
				Intent intent = new Intent(mActivity, GeneralizeMarket.class);
				startActivity(intent);
			}
		});
		
		boxSignin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mActivity, SignGift.class);
				startActivity(intent);
			}
		});
		boxSharereward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent();
				it.setClass(getActivity(), ShareAwards.class);
				startActivity(it);
			}	
		});
		
		boxParticipation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mActivity, ExperienceProduct.class);
				startActivity(intent);
			}		
		});
		
		boxSpecialSellingProduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mActivity, SpecialSellingProduct.class);
				startActivity(intent);
			}		
		});
		
		boxActivity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, Activity_Index.class);
				startActivity(intent);
			}
		});
		boxLottery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, Lottery_Details.class);
				// Sends the id captured by loadActivity; before the home data arrives this is an
				// empty string.
				intent.putExtra("alId", lotteryId);
				startActivity(intent);
			}
		});
		boxCarveOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//找到响应的webview 显示响应的html
				Intent intent = new Intent(mActivity,Register_ServiceContract.class);
				// Opens the contract/web screen with kind 5 and the venture id captured by
				// loadActivity.
				intent.putExtra("kind", 5);
				intent.putExtra("acoId", carveoutId);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Refreshes the notice badge on each resume, and reloads the home data only when the signed-in
	 * user has changed since the last load, such as after signing in from the login screen.
	 */
	public void onResume() {
        super.onResume();
        refreshNewsCount();
        if (userId != UserInfo.getUserID()) {
			userId = UserInfo.getUserID();
			doWork();
		}
	};
	/**
	 *回调处理 
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
    	// Acts only on a successful result; the single handled request code is 2, the region
    	// picker started from the entrance dialog, after which the dialog is closed and the data
    	// reloaded.
    	if(resultCode==Activity.RESULT_OK){
    		switch(requestCode){
    		case 2:
    			//关闭弹层
    			removeCustomDialog(REQUST_SCHOOL);
    			doWork();
    			break;
    		default:
    			break;
    		}
    	}
    		
    }
	@Override
	public void doWork() {
		showProgressDialog("进程处理中...");
		HttpItem indexItem = new HttpItem();
		indexItem.callback = new HttpCallback() {

			@Override
			public void update() {
				updateProgressDialog();
				// On failure, a message is shown and baseInfo, the banner and the list keep their
				// previous content.
				if(!indexItem.msgBag.isOk) {
					tipMessage(indexItem.msgBag);
				} else {
					// Order matters: baseInfo must be replaced before the banner, the cards and
					// the adapter read it, because all three read baseInfo.
					baseInfo = (IndexInfo)indexItem.msgBag.item;
					addPlayView();
					loadActivity();
					adapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public MessageBag get() {
				// The screen width is sent with the request, presumably so the server can size
				// images for this device.
				return Index.getInstance().getIndexInfo(displayWidth);
			}
		};
		
		HttpItem servicePhoneItem = new HttpItem();
		servicePhoneItem.callback = new HttpCallback() {
			
			@Override
			public void update() {
				updateProgressDialog();
				if(!servicePhoneItem.msgBag.isOk) {
					tipMessage(servicePhoneItem.msgBag);
				} else {
					// The response bag itself is cast to ServicePhoneBag, not its item field as
					// the index response is.
					bag = (ServicePhoneBag)servicePhoneItem.msgBag;
				}
				
			}
			
			@Override
			public MessageBag get() {
				return new Base().getServicPhone();
			}
		};
		
		mHttpQueue.download(servicePhoneItem);
		mHttpQueue.download(indexItem);
	}
	
	/**
	 * Rebuilds the banner pages only when the new advert list is non-empty; with an empty list the
	 * previous pages stay, and startPlay is called in both cases.
	 */
	private void addPlayView(){
		if(baseInfo.advertList.size()!=0){
			// Pages are cleared first so a reload does not append duplicates after the old
			// adverts; page order follows advertList, which advertClick relies on when indexing by
			// position.
			mPlayView.removeAllViews();
			mPlayView.setVisibility(View.VISIBLE);
			for(IndexInfo.AdvertInfo info:baseInfo.advertList){
				ImageView mView= new ImageView(getActivity());
				mView.setScaleType(ScaleType.FIT_XY);
				imageLoader.displayImage(info.upyunUrl, mView, getLargeOptions());
				mPlayView.addView(mView);
			}
		}
		mPlayView.startPlay();		//开始轮播
	}
	
	/**
	 * An empty id means there is no entry of that kind; a card, and the shared activity box,
	 * become visible only for a non-empty id and are never hidden again here.
	 */
	private void loadActivity(){
		if(!baseInfo.lottery.id.equals("")){
			boxActivity.setVisibility(View.VISIBLE);
			boxLottery.setVisibility(View.VISIBLE);
			lotteryId = baseInfo.lottery.id;
			imageLoader.displayImage(baseInfo.lottery.upyunUrl, imgLottery, imageOptions);
			txtLotteryName.setText(baseInfo.lottery.name);
			txtLotteryDesc.setText(baseInfo.lottery.description);
			txtGroupPrice.setText(GeneralUtil.doubleRound(baseInfo.lottery.groupsPrice));
			txtTxtUnit.setText("元/" + baseInfo.lottery.unitName);
			// The original price is shown struck through only when it differs from the group
			// price; for example a group price of 9.9 against a price of 12.0 shows "12.0元/" plus
			// the unit name crossed out, while equal prices leave txtPrice unchanged.
			if(baseInfo.lottery.groupsPrice != baseInfo.lottery.price){
				txtPrice.setText(GeneralUtil.doubleRound(baseInfo.lottery.price) + "元/" + baseInfo.lottery.unitName);
				txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}
			txtLotteryCount.setText(baseInfo.lottery.lotteryCount + "人参与抽奖");
		}
		if(!baseInfo.carveOut.id.equals("")){
			carveoutId = baseInfo.carveOut.id;
			boxActivity.setVisibility(View.VISIBLE);
			boxCarveOut.setVisibility(View.VISIBLE);
			imageLoader.displayImage(baseInfo.carveOut.upyunUrl, imgCarveOut, imageOptions);
			txtCarveOutName.setText(baseInfo.carveOut.name);
			txtCarveOutDesc.setText(baseInfo.carveOut.description);
			txtCarveOutCount.setText(baseInfo.carveOut.activityCount + "人参与创业");
		}
	}
	
	/**
	 * Looks up the advert by banner position and dispatches on its type: 0 opens a web page, 1 a
	 * product, 2 a seller, and any other type does nothing.
	 */
	private void advertClick(int position){
		IndexInfo.AdvertInfo info = baseInfo.advertList.get(position);
		switch(info.type){
		case 0:
			Intent intent = new Intent();
			intent.putExtra("title", info.name);
			// Fills the placeholders in the advert URL: "appunique" becomes the app key, and
			// "userunique" and "usertoken" become the user id and token; for a guest both are
			// removed. For example "...?u=userunique&t=usertoken" becomes "...?u=42&t=" followed
			// by the token for user 42.
			String url = info.url.replace("appunique",BaseConfig.getAppKey());
			if(UserInfo.getUserID() == 0){
				url=url.replace("userunique", "").replace("usertoken", "");
			}else{
				url= url.replace("userunique", Long.toString(UserInfo.getUserID()));
				url=url.replace("usertoken",UserInfo.getTOKEN());
			}
			intent.putExtra("url",url);
			intent.putExtra("adId", info.adId);
			intent.setClass(mActivity, Register_ServiceContract.class);
			mActivity.startActivity(intent);
			break;
		case 1:
			// For product and seller adverts the url field holds a numeric id; a value that does
			// not parse as a long is caught and shown as a link error toast.
			try{
				goProductDetails(Long.parseLong(info.url));
			}catch(Exception ex){
				toastMessage("链接错误");
			}
			break;
		case 2:
			try{
				goSellerDetails(Long.parseLong(info.url));
			}catch(Exception ex){
				toastMessage("链接错误");
			}
			break;
		}
	}
	/**
	 * Opens the shop screen for a seller id, first asking ActivityTaskManager to remove the entry
	 * tracked under the ShopDetails key.
	 */
	private void goSellerDetails(long id) {
    	Intent intent = new Intent();
        intent.putExtra("peopleId", id);
        intent.setClass(mActivity, ShopDetails.class);
        ActivityTaskManager.getInstance().removeActivity("activity.shop.ShopDetails");
        mActivity.startActivity(intent);
	}
	
	/**
	 * Opens the product screen for a product id, first removing the entry tracked under the
	 * Details_Product key in the same way.
	 */
	private void goProductDetails(long id) {
    	Intent intent = new Intent();
        intent.putExtra("productId", id);
        intent.setClass(mActivity, Details_Product.class);
        ActivityTaskManager.getInstance().removeActivity("activity.circlemarket.Details_Product");
        mActivity.startActivity(intent);
	}
	
	/**有新消息
	 */
	public static void refreshNewsCount(){
		//显示未读消息
		if (badgeForNotice != null) {
			// Shows the badge when either the notice count or the left menu's unread total is
			// non-zero; a zero total leaves the badge as it was, and only clearBadge hides it.
			if(UserInfo.getNoun() != 0 || LeftSlidingMenuFragment.getUnreadMsgCountTotal() != 0) {
				badgeForNotice.setText("...");
				badgeForNotice.show();
			} 
		}
	}
	/** 清除消息
	 */
	public static void clearBadge() {
		// Resets the stored notice count as well as hiding the badge, so the next refreshNewsCount
		// keeps it hidden unless the left menu still reports unread messages.
		UserInfo.setNoun(0);
		if(badgeForNotice != null) {
			badgeForNotice.setText("");
        	badgeForNotice.hide();
		}
	}
	
	/**
	 * Each row is one StatInfo entry from baseInfo.statList; the count reads baseInfo on every
	 * call, so after baseInfo is replaced notifyDataSetChanged is enough to show the new rows.
	 */
	private class CircleMarketAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return baseInfo.statList.size();
		}
		@Override
		public Object getItem(int position) {
			return baseInfo.statList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycles row views through the holder stored in the tag, so inflation and view
			// lookups happen once per row view rather than once per bind.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = holder.getView();
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.bindHolder(baseInfo.statList.get(position));
			return convertView;
		}
	}
	
	/**
	 * Holds the views of one row, which has an optional section header and left and right halves
	 * that can each show a seller card and a product cell.
	 */
	class ViewHolder{
		private View convertView, boxType, boxLeft, boxLeftSeller, boxLeftProduct, 
				boxLeftDesc, boxRight, boxRightSeller, boxRightProduct, boxRightDesc;
		private TextView txtType,  txtLeftSeller, txtLeftProduct, txtLeftPrice, txtLeftStatTab,
				txtRightSeller, txtRightProduct, txtRightPrice, txtRightStatTab;
		private ImageView imgType,  imgLeftSeller, imgLeftProduct, 
				imgRightSeller, imgRightProduct;
		
		View getView(){
			return convertView;
		}
		
		ViewHolder(){
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.circle_market_item, null);
			boxType = convertView.findViewById(R.id.circle_market_item_boxtype);
			txtType = (TextView) convertView.findViewById(R.id.circle_market_item_txttype);
			imgType = (ImageView) convertView.findViewById(R.id.circle_market_item_imgtype);
			boxLeft = convertView.findViewById(R.id.circle_market_item_boxleft);
			boxLeftSeller = convertView.findViewById(R.id.circle_market_item_left_boxseller);
			txtLeftSeller = (TextView) convertView.findViewById(R.id.circle_market_item_left_txtseller);
			imgLeftSeller = (ImageView) convertView.findViewById(R.id.circle_market_item_left_imgseller);
			boxLeftProduct = convertView.findViewById(R.id.circle_market_item_left_boxproduct);
			imgLeftProduct = (ImageView) convertView.findViewById(R.id.circle_market_item_left_imgproduct);
			txtLeftProduct = (TextView) convertView.findViewById(R.id.circle_market_item_left_txtproduct);
			boxLeftDesc = convertView.findViewById(R.id.circle_market_item_left_boxdesc);
			txtLeftPrice = (TextView) convertView.findViewById(R.id.circle_market_item_left_txtprice);
			txtLeftStatTab = (TextView) convertView.findViewById(R.id.circle_market_item_left_txtstattab);
			boxRight = convertView.findViewById(R.id.circle_market_item_boxright);
			boxRightSeller = convertView.findViewById(R.id.circle_market_item_right_boxseller);
			txtRightSeller = (TextView) convertView.findViewById(R.id.circle_market_item_right_txtseller);
			imgRightSeller = (ImageView) convertView.findViewById(R.id.circle_market_item_right_imgseller);
			boxRightProduct = convertView.findViewById(R.id.circle_market_item_right_boxproduct);
			imgRightProduct = (ImageView) convertView.findViewById(R.id.circle_market_item_right_imgproduct);
			txtRightProduct = (TextView) convertView.findViewById(R.id.circle_market_item_right_txtproduct);
			boxRightDesc = convertView.findViewById(R.id.circle_market_item_right_boxdesc);
			txtRightPrice = (TextView) convertView.findViewById(R.id.circle_market_item_right_txtprice);
			txtRightStatTab = (TextView) convertView.findViewById(R.id.circle_market_item_right_txtstattab);
		}
		
		/**
		 * Recycled rows keep the state of their previous item, so every optional part is reset
		 * before binding; the right half becomes INVISIBLE rather than GONE, which keeps its space
		 * reserved when an entry has no right item.
		 */
		void bindHolder(final IndexInfo.StatInfo info){
			boxType.setVisibility(View.GONE);
			boxLeftSeller.setVisibility(View.GONE);
			boxLeftProduct.setVisibility(View.GONE);
			txtLeftProduct.setVisibility(View.GONE);
			boxLeftDesc.setVisibility(View.GONE);
			boxRight.setVisibility(View.INVISIBLE);
			boxRightSeller.setVisibility(View.GONE);
			boxRightProduct.setVisibility(View.GONE);
			txtRightProduct.setVisibility(View.GONE);
			boxRightDesc.setVisibility(View.GONE);
			
			// A non-empty type means the entry starts a section, so its header is shown with a
			// name and an icon resource.
			if(!info.type.equals("")){
				boxType.setVisibility(View.VISIBLE);
				txtType.setText(info.name);
				imgType.setBackgroundResource(info.iconType);
				boxType.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View view) {
						Intent intent = new Intent();
						// A section with an id opens that recommendation list; otherwise the first
						// entry of IndexInfo.types opens the seller list, and any other type opens
						// the search list on the entry's tab.
						if(!info.id.equals("")){
							intent.setClass(mActivity, More_Recommend_Product.class);
							intent.putExtra("id", info.id);
							intent.putExtra("name", info.name);
							ActivityTaskManager.getInstance().removeActivity("activity.more.More_Recommend_Product");
						}else{
							if(info.type.equals(IndexInfo.types[0])){
								intent.setClass(mActivity, IndexRecommendSeller.class);
								ActivityTaskManager.getInstance().removeActivity("activity.circlemarket.IndexRecommendSeller");
							}else{
								intent.setClass(mActivity, More_Search.class);
								intent.putExtra("tabType", info.tabType);
								ActivityTaskManager.getInstance().removeActivity("activity.more.More_Search");	
							}
						}
						mActivity.startActivity(intent);
					}
				});
			}
			
			// Seller cards are bound only for recommendation entries; each bind method skips a
			// null seller or a seller id of -1.
			if(info.isRecommend()){
				bindLeftSeller(info.left);
				bindRightSeller(info.right);
			}
			
			// The left item is read without a null check, so every entry must carry a left item;
			// the right one is optional.
			bindLeftProduct(info.left.sellerId, info.left.product);
			
			if(info.right != null){
				boxRight.setVisibility(View.VISIBLE);
				bindRightProduct(info.right.sellerId,info.right.product);
			}
		}

		/**
		 * Shows the left seller card with avatar and name and links it to that seller's shop; with
		 * no valid seller the card stays hidden from the reset.
		 */
		private void bindLeftSeller(final ShopInfo info) {
			if(info != null && info.sellerId != -1){
				boxLeftSeller.setVisibility(View.VISIBLE);
				imageLoader.displayImage(info.upyunPhotoUrl, imgLeftSeller, getImageAvatarOptions(100));
				txtLeftSeller.setText(info.realName);
				boxLeftSeller.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						goSellerDetails(info.sellerId);
					}
				});
			}
		}	
		/**
		 * A seller id of -1 marks a plain product: its name, group price and tab text are shown
		 * and a tap opens the product; otherwise only the image is shown and a tap opens that
		 * seller's shop.
		 */
		private void bindLeftProduct(final long sellerId, final ShopInfo.ShopProduct info) {
			if(info != null){
				boxLeftProduct.setVisibility(View.VISIBLE);
				imageLoader.displayImage(info.upyunUrl, imgLeftProduct, getLargeOptions());
				if(sellerId == -1){
					txtLeftProduct.setText(info.name);
					txtLeftPrice.setText("￥" + info.groupsPrice);
					txtLeftStatTab.setText(info.statTab);
					txtLeftProduct.setVisibility(View.VISIBLE);
					boxLeftDesc.setVisibility(View.VISIBLE);
					boxLeftProduct.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							goProductDetails(info.productId);
						}
					});
				}else{
					boxLeftProduct.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							goSellerDetails(sellerId);
						}
					});
				}				
			}else{
				// Hides the cell again for a null product, matching the reset done in bindHolder.
				boxLeftProduct.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Mirrors bindLeftSeller for the right half, using the right seller views.
		 */
		private void bindRightSeller(final ShopInfo info) {
			if(info != null && info.sellerId != -1){
				boxRightSeller.setVisibility(View.VISIBLE);
				imageLoader.displayImage(info.upyunPhotoUrl, imgRightSeller, getImageAvatarOptions(100));
				txtRightSeller.setText(info.realName);
				boxRightSeller.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						goSellerDetails(info.sellerId);
					}
				});
			}
		}
		
		/**
		 * Mirrors bindLeftProduct for the right half: -1 shows the product details and opens the
		 * product, while any other seller id makes a tap open that seller.
		 */
		private void bindRightProduct(final long sellerId, final ShopInfo.ShopProduct info) {
			if(info != null){
				boxRightProduct.setVisibility(View.VISIBLE);
				imageLoader.displayImage(info.upyunUrl, imgRightProduct, getLargeOptions());
				if(sellerId == -1){
					txtRightProduct.setText(info.name);
					txtRightPrice.setText("￥" + info.groupsPrice);
					txtRightStatTab.setText(info.statTab);
					txtRightProduct.setVisibility(View.VISIBLE);
					boxRightDesc.setVisibility(View.VISIBLE);
					boxRightProduct.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							goProductDetails(info.productId);
						}
					});
				}else{
					boxRightProduct.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							goSellerDetails(sellerId);
						}
					});
				}				
			}else{
				boxRightProduct.setVisibility(View.GONE);
			}
		}
	}

	/**显示学校入口
	 */
	private void showSchoolEntrance() {
		// The dialog needs a laid-out root view, so this runnable re-posts itself every 5 ms until
		// the view has a non-zero width and height, then shows the dialog once.
		Runnable showPopWindowRunnable = new Runnable() {
			public void run() {
				if (view != null && view.getWidth() > 0
						&& view.getHeight() > 0) {
					showSchoolDialog();
					// Clears any re-posted copy of this runnable so polling stops after the dialog
					// is shown.
					mHandler.removeCallbacks(this);
				} else {
					mHandler.postDelayed(this, 5);
				}
			}
		};
		mHandler.post(showPopWindowRunnable);
	}
	private void showSchoolDialog(){
		LayoutInflater mInflater = LayoutInflater.from(mActivity);
		final View dialogView =mInflater.inflate(R.layout.xyshq_entrance, null); 

		// Uses dialog id 2, the id that onActivityResult closes with
		// removeCustomDialog(REQUST_SCHOOL) after a region is chosen.
		showDialog(2, dialogView, 148, 30, false,true,false,false);
		Button btnGo = (Button) dialogView.findViewById(R.id.btnGo);
		btnGo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				Intent mainIntent = new Intent(mActivity,
						Region_Select.class);
				mainIntent.putExtra("type", 1);	//学校类型
				// Started for a result with REQUST_SCHOOL, so a successful pick comes back through
				// onActivityResult, which closes this dialog and reloads the home data.
				startActivityForResult(mainIntent, REQUST_SCHOOL);
			}
		});
	}
}
