/*
 * Shows one custom order, identified by the "customOrderId" intent extra, and lets the user act on
 * it and on its comments. Each network operation runs through doWork: a handler sets mDoWork,
 * doWork shows the progress dialog and dispatches to a method that queues an HttpItem on
 * mHttpQueue, whose update() either reports the failed MessageBag with tipMessage or refreshes the
 * screen. onResume queues the order-info load and the first comments on every resume, so the page
 * reloads after returning from the pay, confirm, comment or story screens. Comments are held in
 * detailsList, shown at most five at a time, and patched locally after an add or delete. The reply
 * and delete target is kept in fields shared by the comment adapter, the comment dialog and the
 * delete popup.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.LogisticsQuery;
import com.syvatix.aphone.baseapp.activity.common.TouchImageViewing;
import com.syvatix.aphone.baseapp.activity.common.UMSocialShare;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.AbScrollView;
import com.syvatix.aphone.baseapp.customview.MyListView;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.custom.CustomOrderDao;
import com.syvatix.aphone.baseapp.dao.custom.Order;
import com.syvatix.aphone.baseapp.model.custom.CommentCustomInfo;
import com.syvatix.aphone.baseapp.model.custom.CusterCommentBag;
import com.syvatix.aphone.baseapp.model.custom.OrderDetail;
import com.syvatix.aphone.baseapp.model.custom.OrderInfo;
import com.syvatix.aphone.baseapp.model.custom.OrderShare;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.DensityUtil;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 订制订单详情
 */
public class OrderDetails extends ThreadActivity {
	/**
	 * Request codes for the pay and comment/story screens; onActivityResult never compares against
	 * them, so the refresh after those screens comes from onResume.
	 */
	private static final int REQUEST_WAITPAY=3;//待付款
	private static final int REQUEST_WAITCOMMENT=4;//待评价
	/**
	 * One constant per network operation; a caller stores the wanted one in mDoWork just before
	 * calling doWork, which switches on it.
	 */
	private enum DoWork{dataLoad,cancel,receipt,show,share,addcomment,deletecomment}
	private BaseActivity mActivity;
	/**
	 * Shared selector read by doWork; it must be set before each doWork call, otherwise the
	 * previous operation runs again.
	 */
	private DoWork mDoWork;
	private DisplayImageOptions displayImageOptions;
	
	private ImageButton btnReturn;
	private ImageView btnShare;
	private View boxSeller;
	private ImageView imgAvatar;
	private TextView txtSellerName;
	private TextView txtSellerMobile;
	private TextView txtDeliveryInfo;
	private View boxIM;
	private TextView txtSubject;
	/**
	 * Three fixed picture slots, paired by index with imgs; bindViewByInfo fills slot i from
	 * pictureList entry i.
	 */
	View[] boxs=new View[3];
	ImageView[] imgs=new ImageView[3];
	private MyListView lstOrder;
	private TextView txtTotalQuantity;
	private TextView txtTotalAmount;
	private TextView btnLeft;
	private TextView btnChange;
	private TextView btnRight;
	private TextView txtRight;
	private ScrollOverListView listview;

	private View boxLogisticsDetails;
	
	private MyListView lstTime;
	private TextView txtOrderNo;
	private TextView txtOrderAmount;
	private View boxSelf;
	private TextView txtContact;
	private TextView txtContactMoblie;
	private TextView txtContactAddress;
	private View boxExpress;
	private TextView txtConsignee;
	private TextView txtConsigneeMobile;
	private TextView txtConsigneeAddress;
	private TextView txtFreightCompany;
	private TextView txtFreightNumber;
	private TextView txtFreight;
	private LinearLayout boxAddcomment;
	private View boxStory;
	private PopupWindow popWindow;
	private Button btnDelect; 
	private Button btnCenacl;
	private AbScrollView abScrollView;
	private TextView txtComments;
	private RelativeLayout boxMoreComment;
	private PullDownView lstComment;
	
	/**
	 * Only assigned for express-delivery orders in bindViewByInfo, and passed to LogisticsQuery
	 * when the logistics box is tapped.
	 */
	private long productOrderId;
	private Dialog mCommentDialog;
	private List<OrderDetail> orders;
	private ItemAdapter adapter;
	private List<OrderInfo.Time> times;
	private TimeAdapter tAdapter;
	private TouchImageViewing tiViewing;
	
	private String orderId;
	private long sellerId;
	private String sellerName;
	/**
	 * Exhibit state sent to the server by show(); a successful call flips it between 1 and 2.
	 */
	private int showStatus;
	private OrderOpreate opreate;
	
	private UMSocialService mController;
	private UMSocialShare externalShare;
	private String upyunPhotoUrl;
	/**
	 * Cached share payload; after the first successful share() the share button reuses it without
	 * a network call.
	 */
	private OrderShare orderShare;
	private Button btnSend;
	private TextView txtComment;
	private TextView txtNote;
	private DetailsAdapter detailsAdapter;
	private List<CommentCustomInfo> detailsList;
	
	/**
	 * Reply target, all set together: empty name, -1 id and empty comment id mean a top-level
	 * comment. replyCommentId also names the comment that deleteComment removes.
	 */
	private long creatorID = -1;
	private String strStory="";
	private String strComment = "";
	/**
	 * Local mirror of the server count, seeded by bindViewByInfo and adjusted by one on each
	 * successful add or delete so the header can update without a reload.
	 */
	private long commentCount=0;
	private String newCommentContent = "";
	/**
	 * Captured once in initView and compared with a comment's creatorId to choose between the
	 * delete popup and the reply dialog.
	 */
	private long userId = -1;
	private String replyCommentId="";
	private String creatorRealName="";
	/**
	 * Position in detailsList of the comment picked for deletion; set by makePopupWindow and read
	 * by deleteComment's success branch.
	 */
	private int cmt_postion = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the layout must be set before initView looks up views, initShareConfig
		// must create mController before initData hands it to UMSocialShare, and listeners are
		// attached only after the views exist.
		setContentView(R.layout.custom_order_details);
		super.createImageLoaderInstance();
		initShareConfig();
		initView();
		setListener();
		initData();
	}
	
	private void initView(){
		btnReturn = (ImageButton) findViewById(R.id.cod_btnreturn);
		btnShare = (ImageView) findViewById(R.id.cod_btnshare);
		boxSeller = findViewById(R.id.cod_boxtrader);
		imgAvatar = (ImageView) findViewById(R.id.cod_imgavatar);
		txtSellerName = (TextView) findViewById(R.id.cod_txttradername);
		txtSellerMobile = (TextView) findViewById(R.id.cod_txttradermobile);
		txtDeliveryInfo = (TextView) findViewById(R.id.cod_txtdelivery);
		boxIM = findViewById(R.id.cod_boxim);
		txtSubject=(TextView) findViewById(R.id.cod_txtsubject);
		boxs[0] = findViewById(R.id.cod_boxoriginal);
		imgs[0]= (ImageView) findViewById(R.id.cod_imgoriginal);
		boxs[1] = findViewById(R.id.cod_boxeffect);
		imgs[1]= (ImageView) findViewById(R.id.cod_imgeffect);
		boxs[2] = findViewById(R.id.cod_boxobject); 
		imgs[2]= (ImageView) findViewById(R.id.cod_imgobject);
		lstOrder = (MyListView) findViewById(R.id.cod_orderlist);
		lstOrder.setDivider(null);
		lstOrder.setDividerHeight(0);
		txtTotalQuantity = (TextView) findViewById(R.id.cod_txttotalquantity);
		txtTotalAmount = (TextView) findViewById(R.id.cod_txttotalamount);
		btnLeft = (TextView) findViewById(R.id.cod_btnleft);
		btnChange = (TextView) findViewById(R.id.cod_btnchange);
		btnRight = (TextView) findViewById(R.id.cod_btnright);
		txtRight= (TextView) findViewById(R.id.cod_txtright);
		
		boxLogisticsDetails = findViewById(R.id.cod_boxlogisticsdetails);
		lstTime = (MyListView) findViewById(R.id.cod_timelist);
		lstTime.setDivider(null);
		lstTime.setDividerHeight(0);
		txtOrderNo=(TextView) findViewById(R.id.cod_txtorderno);
		txtOrderAmount=(TextView) findViewById(R.id.cod_txtorderamount);
		boxSelf=findViewById(R.id.cod_boxself);
		txtContact=(TextView) findViewById(R.id.cod_txtcontact);
		txtContactMoblie=(TextView) findViewById(R.id.cod_txtcontactmoblie);
		txtContactAddress=(TextView) findViewById(R.id.cod_txtcontactaddress);
		boxExpress=findViewById(R.id.cod_boxexpress);
		txtConsignee=(TextView) findViewById(R.id.cod_txtconsignee);
		txtConsigneeMobile=(TextView) findViewById(R.id.cod_txtconsigneemoblie);
		txtConsigneeAddress=(TextView) findViewById(R.id.cod_txtconsigneeaddress);
		txtFreightCompany=(TextView) findViewById(R.id.cod_txtfreightcompany);
		txtFreightNumber=(TextView) findViewById(R.id.cod_txtfreightnumber);
		txtFreight=(TextView) findViewById(R.id.cod_txtfreight);
		boxStory = findViewById(R.id.cod_boxstory);
		
		abScrollView = (AbScrollView) findViewById(R.id.abScrollView);
		txtComments = (TextView) findViewById(R.id.txt_comments);
		// Read once here; a login change while this screen is open is not reflected in the
		// own-comment check.
		userId = UserInfo.getUserID();
		txtNote = (TextView) findViewById(R.id.cod_txtnote);
		displayImageOptions = getImageAvatarOptions(100);
		boxMoreComment = (RelativeLayout) findViewById(R.id.box_morecomment);
		boxAddcomment = (LinearLayout) findViewById(R.id.box_addcomment);
		
		lstComment = (PullDownView) findViewById(R.id.cod_ordercommentlist);
		// Pull-down, automatic fetching and load-more are all turned off; this list only shows the
		// first comments, and the full list opens in CustomCommentList.
		lstComment.enablePullDown(false);
		lstComment.enableAutoFetchMore(false, 0);
		lstComment.enableLoadMore(false);
		detailsList = new ArrayList<CommentCustomInfo>();
		detailsAdapter = new DetailsAdapter(this, detailsList);
		listview = lstComment.getListView();
		listview.setAdapter(detailsAdapter);
		listview.setDivider(null);
		
		// The ListView is flagged and handed to AbScrollView so the two can coordinate scrolling
		// of a list nested in a scroll view.
		listview.setIsMaster();
		//将AbScrollView关联该ListView
		abScrollView.SetListView(listview);
	}
	
	private void setListener(){
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fetch the share content only the first time; later taps reuse the cached
				// orderShare.
				if(orderShare!=null){
					externalShare.showExternalShare(orderShare.topic,orderShare.content,orderShare.imgUrl,orderShare.url);
				}else{
					mDoWork=DoWork.share;
					doWork();
				}
			}
		});
		
		boxSeller.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mActivity,ShopDetails.class);
				// Clears any registered ShopDetails through ActivityTaskManager before opening the
				// seller's shop for sellerId.
				ActivityTaskManager.getInstance().removeActivity("activity.shop.ShopDetails");
				intent.putExtra("peopleId", sellerId);
				startActivity(intent);
			}
		});
		
		boxIM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("userId",Long.toString(sellerId));
				intent.putExtra("realName", sellerName);
				intent.putExtra("photoUrl", upyunPhotoUrl);
				intent.setClass(mActivity,ChatActivity.class);
				startActivity(intent);
			}
		});
		
		txtContactMoblie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the shown number filled in; the user
				// still has to place the call.
				Intent intent =new Intent(Intent.ACTION_DIAL,Uri.parse(
					      "tel:"+txtContactMoblie.getText()));  
				startActivity(intent);  
			}
		});
		
		boxLogisticsDetails.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mActivity,LogisticsQuery.class);
				// productOrderId is set only for express orders, and the box is made visible only
				// when logisticsId is non-empty.
				intent.putExtra("productOrderId", productOrderId);
				startActivity(intent);
			}
		});
		
		boxAddcomment.setOnClickListener(new View.OnClickListener(){

		
			@Override
			public void onClick(View arg0) {
				// Reset the reply target so the dialog posts a top-level comment instead of
				// replying to the last tapped one.
				creatorRealName = "";
				creatorID = -1;
				replyCommentId="";
				showCommentDialog();
			}
		});
		
		  
        boxMoreComment.setOnClickListener(new View.OnClickListener(){
 
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent();
				it.setClass(OrderDetails.this,CustomCommentList.class);
				it.putExtra("customOrderId",orderId);
				startActivity(it);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			}
        	
        });
        
		boxStory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("customOrderId", orderId);
				// Passes the story text loaded by bindViewByInfo; until the first load succeeds it
				// is the empty default.
				intent.putExtra("stroy", strStory);
				intent.putExtra("idComment", true);
				intent.setClass(mActivity,OrderStory.class);
				startActivity(intent);
			}
		});
	}

	private void initData(){
		// The order id comes only from the launching intent; every request on this screen keys on
		// it.
		orderId = getIntent().getStringExtra("customOrderId");
		
		mActivity=this;
		mHttpQueue =HttpQueue.getInstance();
		tiViewing=new TouchImageViewing(mActivity);
		orders=new ArrayList<OrderDetail>();
		adapter=new ItemAdapter();
		lstOrder.setAdapter(adapter);
		times=new ArrayList<OrderInfo.Time>();
		tAdapter=new TimeAdapter();
		lstTime.setAdapter(tAdapter);
		// OrderOpreate receives orderProcess for its callbacks and the four action views;
		// bindViewByInfo later sets which actions apply.
		opreate = new OrderOpreate(orderProcess);
		opreate.setView(btnLeft, btnChange, btnRight,txtRight);
		// Needs mController, so initShareConfig must already have run; mClickAppShare receives the
		// share box events.
		externalShare=new UMSocialShare(mActivity,mController,mClickAppShare);
	}
	/**
	 * 初始化分享配置
	 */
	private void initShareConfig(){
		// Registers Sina and Tencent Weibo SSO handlers; their authorization results arrive
		// through onActivityResult.
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		mController.getConfig().openToast();
	}
	
	@Override
	public void doWork() {
		// Shown before every operation; each queued item's update() calls updateProgressDialog,
		// and dataLoad queues two items, so it is called twice for one dialog.
		showProgressDialog("");
		switch(mDoWork){
			case dataLoad :
				dataLoad();
				break;
			case cancel :
				cancel();
				break;
			case receipt :
				receipt();
				break;
			case show :
				show();
				break;
			case share :
				share();
				break;
			case addcomment:
				addComment();
				break;
			case deletecomment:
				deleteComment();
				break;
		}
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Reloads on every resume, including the first one after onCreate, which keeps the page
		// current after child screens close.
		mDoWork=DoWork.dataLoad;
		doWork();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards only SSO authorization results; a null handler means the request code is not a
		// share login.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	//-----------------------------数据处理-----------------------------
	//订单详情
	private void dataLoad(){
		// Order info request; get() asks Order for the info sized to displayWidth, and on success
		// update() binds every field through bindViewByInfo.
		HttpItem item=new HttpItem();
		item.callback=new HttpCallback(){
			@Override
			public void update() {
				updateProgressDialog();
				if(!item.msgBag.isOk){
					tipMessage(item.msgBag);
				}else{
					bindViewByInfo((OrderInfo)item.msgBag.item);
				}
			}
			@Override
			public MessageBag get() {
				return Order.getInstance().getOrderInfo(orderId,displayWidth);
			}
		};
		//查找订单详情所有评论
		HttpItem item1 = new HttpItem();
		// Second, independent request for the comments; the two items are queued back to back and
		// each updates its own part of the screen.
		item1.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();
				if(!item1.msgBag.isOk){
					tipMessage(item1.msgBag);
				}else{
					// Replaces the list contents in place rather than reassigning, because
					// DetailsAdapter holds this same list object.
					detailsList.clear();
					if(item1.msgBag.list.size() >0){
						detailsList.addAll(item1.msgBag.list);
					}
        			if(detailsList == null){
        				lstComment.setVisibility(View.GONE);
						boxMoreComment.setVisibility(View.GONE);
					}else{
						lstComment.setVisibility(View.VISIBLE);
						boxMoreComment.setVisibility(View.VISIBLE);
						detailsAdapter.notifyDataSetChanged();
					}
        			// Asks for six comments while the adapter shows five, so a sixth result means
        			// more exist: 6 results show 5 rows and the "more" box; 5 or fewer hide it.
        			if(detailsList.size() <= 5){
        				boxMoreComment.setVisibility(View.GONE);
        			}
        			lstComment.notifyDidDataLoad(true);
				}
			}
			
			@Override
			public MessageBag get() {
				// Arguments 0 and 6: first page, six items.
				return new CustomOrderDao().customCommentList(orderId, 0, 6);
			}
		};
		mHttpQueue.download(item);
		mHttpQueue.download(item1);
	
	}
	
	//取消订单
	private void cancel(){
		HttpItem item=new HttpItem();
		item.callback=new HttpCallback(){
			@Override
			public void update() {
				updateProgressDialog();
				if(!item.msgBag.isOk){
					tipMessage(item.msgBag);
				}else{
					toastMessage("取消订单操作成功");
					// On success the result is set to RESULT_OK and the screen closes, so the
					// caller can refresh its order list.
					successBack();
				}
			}
			@Override
			public MessageBag get() {
				return Order.getInstance().cancel(orderId);
			}
		};
		mHttpQueue.download(item);
	}
	
	//确认收货
	private void receipt(){
		HttpItem item=new HttpItem();
		item.callback=new HttpCallback(){
			@Override
			public void update() {
				updateProgressDialog();
				if(!item.msgBag.isOk){
					tipMessage(item.msgBag);
				}else{
					// Successful receipt goes on to a prompt offering to write the order story.
					successReceipt();
				}
			}
			@Override
			public MessageBag get() {
				return Order.getInstance().receipt(orderId);
			}
		};
		mHttpQueue.download(item);
	}

	//展示
	private void show(){
		HttpItem item=new HttpItem();
		item.callback=new HttpCallback(){
			@Override
			public void update() {
				updateProgressDialog();
				if(!item.msgBag.isOk){
					tipMessage(item.msgBag);
				}else{
					// Toggle after the server accepts: status 1 sent → becomes 2 with the button
					// reading "取消展览"; any other value → becomes 1 with "去展览".
					if(showStatus==1){
						toastMessage("展览成功");
						showStatus=2;
						btnLeft.setText("取消展览");
					}else{
						toastMessage("取消展览成功");
						showStatus=1;
						btnLeft.setText("去展览");
					}
				}
			}
			@Override
			public MessageBag get() {
				// Sends the current status; the flip happens only in update() after success, so a
				// failed call leaves showStatus unchanged.
				return Order.getInstance().show(orderId, showStatus);
			}
		};
		mHttpQueue.download(item);
	}
	
	//分享
	private void share(){
		HttpItem item=new HttpItem();
		item.callback=new HttpCallback(){
			@Override
			public void update() {
				updateProgressDialog();
				if(!item.msgBag.isOk){
					tipMessage(item.msgBag);
				}else{
					// Cached for later taps of the share button, then shown straight away.
					orderShare =(OrderShare)item.msgBag.item;
					externalShare.showExternalShare(orderShare.topic,orderShare.content,orderShare.imgUrl,orderShare.url);
				}
			}
			@Override
			public MessageBag get() {
				return Order.getInstance().getOrderShare(orderId);
			}
		};
		mHttpQueue.download(item);
	}
	
	//添加订单评论
	private void addComment(){
		HttpItem item=new HttpItem();
		item.callback=new HttpCallback(){
			@Override
			public void update() {
				updateProgressDialog();
				if(!item.msgBag.isOk){
					tipMessage(item.msgBag);
				}else{
					toastMessage("发表成功");
					txtComment.setText("");
					// Count and header are bumped locally instead of reloading; the new row is
					// built from the id and createTime returned by the server.
					commentCount = commentCount + 1;
					txtComments.setText("（"+commentCount+"条）");
					// A non-empty replyCommentId means this was a reply, so the row text gets the
					// "回复@name:" prefix the server-side comment is shown with elsewhere.
					if(!replyCommentId.equals("")){
            			newCommentContent = "回复@"+creatorRealName+":"+strComment;
            		}else{
            			newCommentContent = strComment;
            		}
        			try {
        				// The success bag is cast to CusterCommentBag to read the new comment's Id
        				// and createTime; constructing the info can throw JSONException, which is
        				// only logged.
        				CommentCustomInfo item1 = new CommentCustomInfo(((CusterCommentBag)item.msgBag).Id, userId, UserInfo.getRealName(), UserInfo.getAvatar(), newCommentContent, ((CusterCommentBag)item.msgBag).createTime);
        				lstComment.setVisibility(View.VISIBLE);
        				// Keeps at most six held: with 6 present the last is dropped to 5, then
        				// the new comment is inserted at the top giving 6, which leaves the "more"
        				// box visible.
        				if(detailsList.size()>5){
        					detailsList.remove(detailsList.size()-1);
        				}
						detailsList.add(0, item1);
						if(detailsList == null){
		        			lstComment.setVisibility(View.GONE);
							boxMoreComment.setVisibility(View.GONE);
						}else{
							lstComment.setVisibility(View.VISIBLE);
							boxMoreComment.setVisibility(View.VISIBLE);
						}
	        			if(detailsList.size() <= 5){
	        				boxMoreComment.setVisibility(View.GONE);
	        			}
						detailsAdapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			public MessageBag get() {
				// Sends the text, the reply comment id and the reply creator id; both are empty or
				// -1 for a top-level comment.
				return new CustomOrderDao().create(orderId, strComment,replyCommentId,creatorID);
			}
		};
		mHttpQueue.download(item);
	}
	
	//删除评论
	public void deleteComment(){
		HttpItem item=new HttpItem();
		item.callback=new HttpCallback(){
			@Override
			public void update() {
				updateProgressDialog();
				if(!item.msgBag.isOk){
					tipMessage(item.msgBag);
				}else{
					toastMessage("删除评论成功");
					// Local adjustment mirroring the server delete; the count can drift from the
					// server if another client changes comments meanwhile.
					commentCount = commentCount - 1;
					txtComments.setText("（"+commentCount+"条）");
					// Removes by the position recorded when the popup opened; the list must not
					// have changed since then.
					detailsList.remove(cmt_postion);
					detailsAdapter.notifyDataSetChanged();
					if(detailsList.size() == 0){
	        			lstComment.setVisibility(View.GONE);
						boxMoreComment.setVisibility(View.GONE);
					}else{
						lstComment.setVisibility(View.VISIBLE);
						boxMoreComment.setVisibility(View.VISIBLE);
						detailsAdapter.notifyDataSetChanged();
					}
        			// Example: deleting from 6 leaves 5, above 4, so the "more" box stays;
        			// deleting from 5 leaves 4 and hides it.
        			if(detailsList.size() <= 4){
        				boxMoreComment.setVisibility(View.GONE);
        			}
        			listview.setSelection(1);
				}
			}
			@Override
			public MessageBag get() {
				// The comment id comes from replyCommentId, set by the adapter click that opened
				// the delete popup.
				return new CustomOrderDao().delete(replyCommentId);
			}
		};
		mHttpQueue.download(item);
	}
	
	//-----------------------------功能方法-----------------------------
	//返回并刷新上级界面
	private void successBack(){
		// RESULT_OK lets the caller know the order changed before this screen is closed by back().
		this.setResult(RESULT_OK);
		back();
	}
	
	//提示分享作品故事
	private void successReceipt(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		dialog.setTitle("确认收货成功");
		dialog.setMessage("分享我的作品故事?");
		// Accepting opens the story editor for REQUEST_WAITCOMMENT; this screen stays open and
		// reloads in onResume when the editor returns.
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent=new Intent();
				intent.putExtra("customOrderId", orderId);
				intent.setClass(mActivity,OrderStory.class);
				ActivityTaskManager.getInstance().removeActivity("activity.buyer.OrderStory");
				startActivityForResult(intent,REQUEST_WAITCOMMENT);
			}
		});
		// Declining closes the screen with RESULT_OK, like a cancel.
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				toastMessage("收货成功");
				successBack();
			}
		});
		dialog.show();
	}
	
	//绑定数据，仅绑定在info中存在的数据
	private void bindViewByInfo(OrderInfo info){
		sellerId = info.sellerId;
		sellerName = info.sellerRealName;
		upyunPhotoUrl = info.sellerUpyunPhotoUrl;
		// Seller name, photo URL and id are also kept in fields for the shop and chat buttons.
		imageLoader.displayImage(info.sellerUpyunPhotoUrl,imgAvatar,getImageAvatarOptions(100));
		txtSellerName.setText(info.sellerRealName);
		txtSellerMobile.setText(info.sellerMobile);
		txtDeliveryInfo.setText(info.deliveryInfo);
		strStory = info.story;
		commentCount = info.commentCount;
		txtComments.setText("（"+info.commentCount+"条）");
		// All three slots are reset to INVISIBLE, keeping their space, then only as many as there
		// are pictures are shown; pictureList must hold at most three entries because it indexes
		// the fixed arrays.
		for(View view:boxs){
			view.setVisibility(View.INVISIBLE);
		}
		// The viewer is cleared and refilled in picture order so that index i given to
		// OnImageClickListener opens the matching large image.
		tiViewing.ClearImages();
		for(int i=0;i<info.pictureList.size();i++){
			boxs[i].setVisibility(View.VISIBLE);
			imageLoader.displayImage(info.pictureList.get(i).imgUrl,imgs[i],imageOptions);
			tiViewing.AddImage(info.pictureList.get(i).bigImgUrl);
			// Each slot gets a new listener carrying its index.
			imgs[i].setOnClickListener(new OnImageClickListener(i));
		}
		// The outer fields are reassigned rather than copied; the adapters read orders and times
		// on every call, so notifying them is enough.
		orders=info.orderDetailList;
		adapter.notifyDataSetChanged();
		txtSubject.setText(info.subject);
		showStatus=info.showStatus;
		// Hands order status and exhibit status to opreate, which drives the action views given to
		// it in initData.
		opreate.setListener(info.status,0,info.showStatus);
		txtTotalQuantity.setText(Integer.toString(info.orderProductCount));
		txtTotalAmount.setText(GeneralUtil.doubleRound(info.totalAmount));
		
		// Only shows the logistics box; it is not hidden again here, so it stays visible across
		// reloads once shown.
		if(!info.logisticsId.equals("")){
			boxLogisticsDetails.setVisibility(View.VISIBLE);
		}
		txtOrderNo.setText(info.orderNumber);
		txtOrderAmount.setText(GeneralUtil.doubleRound(info.totalAmount)+"元");
		// deliveryMode 0 fills the self-pickup box; any other value fills the express box and sets
		// productOrderId for the logistics query.
		if(info.deliveryMode==0){
			boxSelf.setVisibility(View.VISIBLE);
			boxExpress.setVisibility(View.GONE);
			txtContact.setText(info.contactName);
			txtContactMoblie.setText(info.contactMobile);
			txtContactAddress.setText(info.contactAddress);
		}else{
			boxSelf.setVisibility(View.GONE);
			boxExpress.setVisibility(View.VISIBLE);
			txtConsignee.setText(info.contactName);
			txtConsigneeMobile.setText(info.contactMobile);
			txtConsigneeAddress.setText(info.contactAddress);
			txtFreightCompany.setText(info.logisticsCompany);
			txtFreightNumber.setText(info.logisticsNumber);
			txtFreight.setText(info.logisticsRoutes);
			productOrderId=info.productOrderId;
		}
		txtNote.setText(info.remark);
		
		times = info.timeList;
		tAdapter.notifyDataSetChanged();
	}
	
	//发表评论	
	private void showCommentDialog(){
		// The dialog and its views are built once and reused; btnSend and txtComment exist only
		// after the first call, and addComment clears txtComment only after that.
		if(mCommentDialog == null){
			LayoutInflater mInflater = LayoutInflater.from(this);
			View dialogView = mInflater.inflate(R.layout.details_addmemment_dialog, null);
			mCommentDialog = new Dialog(this, R.style.Dialog_Comment);
			setCommentLayoutParams(mCommentDialog,Gravity.BOTTOM);
			mCommentDialog.setContentView(dialogView, new LinearLayout.LayoutParams(displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			btnSend = (Button) dialogView.findViewById(R.id.btn_send);
			txtComment = (EditText) dialogView.findViewById(R.id.edt_comment);
		}	
		// The click handler is attached on every call, replacing the earlier one.
		btnSend.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// An empty box disables the button instead of posting; otherwise the text is
				// stored in strComment for addComment before the dialog closes.
				if(txtComment.getText().toString().equals("")){
					btnSend.setClickable(false);
				}else{
					strComment = txtComment.getText().toString();
					mCommentDialog.dismiss();
					mDoWork=DoWork.addcomment;
					doWork();
				}
			}
		});
		if(!(creatorRealName.equals(""))){
			txtComment.setHint("@"+creatorRealName);
		}else{
			txtComment.setHint("");
		}
		
		// Enables the send button and its active background only when the trimmed text is
		// non-empty, so whitespace-only input keeps it grey.
		txtComment.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (txtComment.getText().toString().trim().length() > 0) {
					btnSend.setClickable(true);
					btnSend.setBackgroundResource(R.drawable.btn_xxwidth);
	            } else {
	            	btnSend.setClickable(false);
	            	btnSend.setBackgroundResource(R.color.yzm_gray);
	            }
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		if(!(creatorRealName.equals(""))){
			txtComment.setHint("@"+creatorRealName);
		}else{
			txtComment.setHint("");
		}
		mCommentDialog.show();
	}
	
	/**
	 * 评论删除弹出框
	 */
	private void makePopupWindow(View parent,int position){
		// The popup and its buttons are created on first use; later calls only show it again.
		if(popWindow==null){
			LayoutInflater lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = lay.inflate(R.layout.dynamic_comment_list_popwindow, null);
			btnDelect = (Button)v.findViewById(R.id.btn_delect);
			btnCenacl = (Button)v.findViewById(R.id.btn_cancel);
			btnDelect.setOnClickListener(btnCommentDelete_OnClick);
			btnCenacl.setOnClickListener(btnCommentCancel_OnClick);
			popWindow = new PopupWindow(v, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);    
		}
        popWindow.setFocusable(true);    
        popWindow.setOutsideTouchable(false);
   
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);  
        // Records which row the popup refers to, for deleteComment's local removal.
        cmt_postion=position;
	}
	
	/**
	 * Callbacks from OrderOpreate for the action buttons; each opens a screen or asks for
	 * confirmation and then runs a doWork operation.
	 */
	private IOrderProcess orderProcess=new IOrderProcess(){
		@Override
		public void chioce(int flag) {
			Intent intent=new Intent();
			intent.putExtra("customOrderId", orderId);
			intent.setClass(mActivity,OrderConfirm.class);
			startActivity(intent);
			ActivityTaskManager.getInstance().removeActivity("activity.custom.OrderConfirm");
		}

		@Override
		public void change(int flag) {
			Intent intent=new Intent();
			intent.putExtra("customOrderId", orderId);
			intent.putExtra("isChange", true);
			intent.setClass(mActivity,OrderConfirm.class);
			startActivity(intent);
			ActivityTaskManager.getInstance().removeActivity("activity.custom.OrderConfirm");
		}

		@Override
		public void submit(int flag) {}

		@Override
		public void cancel(int flag) {
			tipConfirmMessage("确实要取消当前订单吗?",new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mDoWork=DoWork.cancel;
					doWork();
				}
			});
		}

		@Override
		public void goPay(int flag) {
			Intent intent=new Intent();
			intent.putExtra("customOrderId", orderId);
			intent.setClass(mActivity,OrderPay.class);
			// Started for a result, but the result is not read here; the reload in onResume shows
			// the paid state.
			startActivityForResult(intent,REQUEST_WAITPAY);
			ActivityTaskManager.getInstance().removeActivity("activity.custom.OrderPay");
		}

		@Override
		public void revoke(int flag) {}

		@Override
		public void receipt(int flag) {
			tipConfirmMessage(getString(R.string.receiving_tips),new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mDoWork=DoWork.receipt;
					doWork();
				}
			});
		}

		@Override
		public void show(int flag) {
			// No confirmation; the request sends the current showStatus and flips it on success.
			mDoWork=DoWork.show;
			doWork();
		}

		@Override
		public void goComment(int flag) {
			Intent intent=new Intent();
			intent.putExtra("customOrderId", orderId);
			intent.setClass(mActivity,OrderComment.class);
			ActivityTaskManager.getInstance().removeActivity("activity.custom.Order_Comment");
			startActivityForResult(intent,REQUEST_WAITCOMMENT);
		}
	};
	
	//分享的回调函数
	private UMSocialShare.OnExternalShareListener mClickAppShare = new UMSocialShare.OnExternalShareListener() {
		@Override
		public void shareCircle() {

		}
		@Override
		public void shareAppPlatform(int _shareType) {
			// Dialog id 1 is the share box opened by showShareBox; it is removed once a platform
			// is chosen.
			removeCustomDialog(1);
		}
		@Override
		public void showShareBox(View dialogView) {
			// Shows the share box under dialog id 1, the same id shareAppPlatform removes.
			showDialog(1,dialogView,160,0,true,true,false,true);
		}
	};
	
	private void setCommentLayoutParams(Dialog dialog,int gravity) {
		// Must run before setContentView, which is why showCommentDialog calls it first.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(gravity);
        lp.width = displayWidth;
        // Full display width and a height of 100dp converted to pixels, anchored by the given
        // gravity (bottom here).
        lp.height = DensityUtil.dip2px(100);
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(lp);
        // Opens the soft keyboard with the dialog; tapping outside cancels it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setWindowAnimations(R.style.Dialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
	}
	
	//-----------------------------绑定代码-----------------------------
	//界面底部产品列表适配器
	class ItemAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// One row per OrderDetail in orders; getItem and getItemId are unused placeholders.
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			ItemHolder holder = null;
			// View-holder reuse: a recycled row keeps its holder in the tag, so only new rows
			// inflate and look up views.
			if (v == null) {
				holder = new ItemHolder();
				LayoutInflater inflater = LayoutInflater.from(mActivity);
				v = inflater.inflate(R.layout.custom_order_details_item, null);
				holder.image=(ImageView)v.findViewById(R.id.cod_item_image);
				holder.desc=(TextView) v.findViewById(R.id.cod_item_txtdesc);
				holder.quantity=(TextView) v.findViewById(R.id.cod_item_txtquantity);
				v.setTag(holder);
			}else {
				holder = (ItemHolder) v.getTag();
			}
			OrderDetail item= orders.get(position);
			imageLoader.displayImage(item.upyunUrl,holder.image,imageOptions);
			holder.desc.setText(item.standardDescription);
			// Quantity is formatted by GeneralUtil.doubleDeal and prefixed with "X".
			holder.quantity.setText("X"+GeneralUtil.doubleDeal(item.quantity));
			return v;
		}
	}
	static class ItemHolder{
		private ImageView image;
		private TextView desc;
		private TextView quantity;
	}
	
	//原图点击事件监听器
	private class OnImageClickListener implements View.OnClickListener {
		/**
		 * Index into tiViewing's images, fixed when the listener is created.
		 */
		private int _index;
		private OnImageClickListener(int index){
			_index=index;
		}
		@Override
		public void onClick(View v) {
			tiViewing.showDialog(_index);
		}
	}
	
	//物流信息数据适配器
	class TimeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One row per status/time entry in times, replaced on each bindViewByInfo.
			return times.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			TimeHolder holder = null;
			if (v == null) {
				holder = new TimeHolder();
				LayoutInflater inflater = LayoutInflater.from(mActivity);
				v = inflater.inflate(R.layout.custom_order_details_timeitem, null);
				holder.title=(TextView)v.findViewById(R.id.cod_time_item_txttitle);
				holder.time=(TextView)v.findViewById(R.id.cod_time_item_txttime);
				v.setTag(holder);
			}
			else{
				holder = (TimeHolder) v.getTag();
			}
			OrderInfo.Time item=times.get(position);
			holder.title.setText(item.title);
			holder.time.setText(item.timeStr);
             
			return v;
		}

	}
	
	static class TimeHolder{
		private TextView title;
		private TextView time;
	}
	
	public class DetailsAdapter extends BaseAdapter{
		Context context;
		private LayoutInflater mInflater;
		private List<CommentCustomInfo> _list;
		
		public DetailsAdapter(Context context, List<CommentCustomInfo> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
			
		}
		 @Override
	        public int getCount() {
			// Caps the rows at five even when six are held; example: 6 comments show 5 rows, 3
			// show 3.
			if(_list.size() <= 5){
				return _list.size();
			}
	        return 5;
	    }
	 
	    @Override
	    public Object getItem(int arg0) {
	        return null;
	    }
	 
	    @Override
	    public long getItemId(int arg0) {
	        return 0;
	    }

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			Holder holder;
			if(convertView == null){
				convertView = mInflater.inflate(R.layout.dynamic_details_indexlist,null);
				holder = new Holder();
				holder.imgDetailsPhoto = (ImageView)convertView.findViewById(R.id.img_detailsphoto);
				holder.txtDynamicName = (TextView)convertView.findViewById(R.id.txt_dynamicname);
				holder.txtContent = (TextView)convertView.findViewById(R.id.txt_content);
				holder.txtDyTime = (TextView)convertView.findViewById(R.id.txt_dynamictime);
				holder.boxComment = (LinearLayout)convertView.findViewById(R.id.box_comment);
				convertView.setTag(holder);
			}else{
				holder = (Holder)convertView.getTag();
			}
			final CommentCustomInfo commentInfo = _list.get(position);
			
			// A creatorId of -1 marks a deleted user: only the content text is set and no click
			// listener is attached, so the row cannot be replied to or deleted.
			if(commentInfo.creatorId==-1){
				holder.txtContent.setText("该用户已被删除");
			}else{
				holder.imgDetailsPhoto.setImageResource(R.drawable.com_ico_43);
				imageLoader.displayImage(commentInfo.creatorUpyunPhotoUrl.toString(),holder.imgDetailsPhoto,displayImageOptions);
				holder.txtDynamicName.setText(commentInfo.creatorRealName);
				holder.txtContent.setText(commentInfo.content);
				holder.txtDyTime.setText(commentInfo.createTime);
				
				holder.boxComment.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
						// A user id of 0 opens LoginActivity instead of replying or deleting.
						if(UserInfo.getUserID()==0){
							Intent intent = new Intent(OrderDetails.this, LoginActivity.class);
							startActivity(intent);
						}else{
							// The tapped comment becomes the reply target, and its id is also the
							// one deleteComment sends.
							creatorRealName = _list.get(position).creatorRealName;
		    				creatorID = _list.get(position).creatorId;
		    				replyCommentId = _list.get(position).id;
		    				// Own comments open the delete popup; anyone else's open the reply
		    				// dialog, with the name shown as hint.
		    				if(creatorID==userId){
		    					makePopupWindow(v,position);
		    				}else{
		    					showCommentDialog();
		    				}
						}
					}
				});
					
			}
	        return convertView;
		}
		
		public final class Holder{
			public ImageView imgDetailsPhoto;
			public TextView txtDynamicName;
			public TextView txtContent;
			public TextView txtDyTime;
			public LinearLayout boxComment;
		}
	}
	
	private View.OnClickListener btnCommentDelete_OnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Dismiss first, then start the delete for the position and comment id recorded when
			// the popup opened.
			if(null != popWindow){
				popWindow.dismiss();
			}
			mDoWork = DoWork.deletecomment;
			doWork();
		}
	};
	
	private View.OnClickListener btnCommentCancel_OnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Cancel only closes the popup; the reply target fields keep the tapped comment until
			// the next reset.
			if(null != popWindow){
				popWindow.dismiss();
			}
		}
	};
}
