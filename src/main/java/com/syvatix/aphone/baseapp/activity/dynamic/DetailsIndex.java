/*
 * Shows one product dynamic with its pictures, prices, standards, comments, attachments and
 * sharing, and lets the viewer comment, report, delete, collect, share, add to the cart or buy.
 * Every user action sets the doWork field and calls doWork(), which builds one HttpItem for the
 * HttpQueue: its get() calls a DAO and its update() refreshes the views. INIT queues the details
 * and comment requests, and the details callback copies the fields through initData before it
 * queues the standards request, because that request needs productId. The size/color dialog keeps
 * its selection in shared fields (colorCheck, sizeCheck, colorId, sizeId, zCount, psqcId), which
 * the grid handlers, both adapters and stabdardIsCheck update and the order and cart requests
 * read. onScroll pins the tab bar by comparing the scroll offset with the bottom of boxUptitle.
 */
package com.syvatix.aphone.baseapp.activity.dynamic;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.buyer.OrderConfirm;
import com.syvatix.aphone.baseapp.activity.circlemarket.CommentList;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.activity.circlemarket.HorizontalScrollViewAdapter;
import com.syvatix.aphone.baseapp.activity.dynamic.adapter.ImagePagerAdapter;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.AbScrollView;
import com.syvatix.aphone.baseapp.customview.CusTextView;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.customview.MyHorizontalScrollView;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.buyer.Order;
import com.syvatix.aphone.baseapp.dao.circledynamic.Dynamic;
import com.syvatix.aphone.baseapp.dao.circledynamic.DynamicComment;
import com.syvatix.aphone.baseapp.dao.circlemarket.Product;
import com.syvatix.aphone.baseapp.model.buyer.CreateOrderInfo;
import com.syvatix.aphone.baseapp.model.circledynamic.CommentInfo;
import com.syvatix.aphone.baseapp.model.circledynamic.DynamicInfo;
import com.syvatix.aphone.baseapp.model.circledynamic.msgEntity.CommentBag;
import com.syvatix.aphone.baseapp.model.circlemarket.Introduce;
import com.syvatix.aphone.baseapp.model.circlemarket.ServicePromise;
import com.syvatix.aphone.baseapp.model.circlemarket.StabdardList;
import com.syvatix.aphone.baseapp.model.circlemarket.StandardColorList;
import com.syvatix.aphone.baseapp.model.circlemarket.StandardSizeList;
import com.syvatix.aphone.baseapp.model.circlemarket.Strategy;
import com.syvatix.aphone.baseapp.model.custom.PictureInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.DensityUtil;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 商品详细
 */
public class DetailsIndex extends ThreadActivity implements AbScrollView.OnScrollListener
{
	/** 添加评论公共弹框 */
	private Dialog mCommentDialog;
	/** 收藏，删除，举报 */
    private PopupWindow pop;
    /** 删除评论 */
    private PopupWindow popWindow;
    /** 销售区域 */
    private PopupWindow pop2;
	/** 请求推荐标记 */
	private static final int REQUST_RECOMMEND = 2;
	/** 友盟分享服务描述符 */
	public final static String DESCRIPTOR = "com.umeng.share";
	/** 请求购买标记 */
	private static final int REQUST_BUY = 3;
	/** ViewPager当前位置 */
	private static final  String STATE_POSITION="STATE_POSITION";
	/**
	 * txtAddress sits in the sales-region popup pop2 and only gets text when the region is longer
	 * than 12 characters; sales shows the product's transaction count.
	 */
	private TextView txtAddress,sales;
	/** 展开关闭 */
	private ImageView imgArrow;
	/** 标签 */
	private TextView  txtSize,txtColor;
	/**  弹出框*/
	private View view,view2;
	/** 搜索模块 */
	private LinearLayout boxSearch1,boxSearch;
	/** 滚动视图 */
	private AbScrollView scrollView;
	/** 分享方式 */
	private String shareType = "";
	/** 图片指示点 */
	private ImageView[] imagePointViews=new ImageView[3];
	/** 页卡内容 */
    private ViewPager page;
    /** 是否初始化（评论） */
    private boolean init = false;
	/** 动态分享出去的链接 */
	private String contentUrl = "";
	/**
	 * Purchase quantity shared by both purchase dialogs and sent with CREATEORDER and ADDCAR. It
	 * starts at 1 and the minus buttons stop at 1. Nothing resets it, so a dialog opened later
	 * shows the quantity left by the previous one.
	 */
	int count = 1;
	/** 动态信息 */
    private DynamicInfo dynamicData;
	/** 删除*/
	private LinearLayout boxDelect; 
	/** 举报 */
	private LinearLayout boxReport; 
	/** 视图HIDE */
	private View view_hide,view_hide2,viewSpring2;
	/**
	 * box_hide is hidden when the introduction list is empty; box_hide1 is hidden with the other
	 * service-promise views when no promises arrive.
	 */
	private LinearLayout box_hide,box_hide1;
	/** 收藏 */
	private ImageView   imgCollect;
	/**
	 * surplus shows the product-level inventory with its unit name; freight shows the delivery
	 * text chosen from delivery_mode in the INIT callback.
	 */
	private TextView   surplus,freight;
	/** 上下布局 */
	private LinearLayout box_1, box_2,box_3;
	
	/** 购物车点 */
	private ImageView btnBuycar;
	/** 标题 */
	private TextView  txtAbstract,txtDetails,txtLocality,txtSellGoodsname,txtGoodsDown;
	/**
	 * comments shows the comment count, kept in step by ADDCOMMENT and DELECTComment; shares shows
	 * recommendCount, which goes up by one after each share that the SDK reports with status 200.
	 */
	private TextView txtQg ,txtQy,comments,shares;
	/** 返回 */
	private ImageView btnReturn;
	 /**
	  * Opens the collect/delete/report menu pop; isHide hides it when none of those three
	  * permissions is granted.
	  */
	 private ImageButton  btnDataileTitle;
	/** 确定 */
	private Button btnOk;
	/** 服务承诺adapter */
	private ServiceAdapter serviceAdapter;
	/** 服务承诺 */
	private ServicePromise servicePromise;
	/** 服务承诺List */
	private List<ServicePromise> ServicePromiseList;
	/**
	 * guaranteeListview renders ServicePromiseList and introduceListview renders introduceList;
	 * the INIT callback refills both.
	 */
	private ScrollOverListView guaranteeListview, introduceListview;
	/** 购买价格 */
	private TextView goodCost,goodUnit,goodsGroupPrice,goodsGroupUnit;
	
	/** 分享 */
	private LinearLayout boxShare;
	/** 标题 */
	private   LinearLayout boxUptitle;
	/** 详细图片   */
	private ImageView imgPicturedetails;
	
	/** 地址*/
	private LinearLayout boxAddress, boxMoregoods,boxMorehide;
	/** 附件 */
	private LinearLayout boxAdjunct;
	/**
	 * boxGoPersonage opens the creator's page, boxSelect opens the standards dialog in mode 2, and
	 * boxHide2 is shown or hidden together with boxSelect.
	 */
	private LinearLayout boxGoPersonage, boxSelect, boxHide2;
	/**
	 * boxCollect queues COLLECT for a logged-in user; boxGoSellpersonage opens the seller's shop
	 * page.
	 */
	private RelativeLayout boxCollect, boxGoSellpersonage;
	/**
	 * The INIT callback picks the imgtype and imgcert icons by comparing the seller type and
	 * certification strings; imgConsult's background depends on whether the viewer is the seller.
	 */
	private ImageView imgShare, imgSellDetailsphoto, imgtype, imgcert, imgConsult;
	private TextView txttype, txtcert, txt_hide;
	/**图片查看大图  */
	private ImageView mImg;
	/**
	 * Both are built anew each time the picture-details dialog opens, and they list the color
	 * images in showImageUrls.
	 */
	private MyHorizontalScrollView mHorizontalScrollView;
	private HorizontalScrollViewAdapter mAdapter;
	public LayoutInflater mInflater;
	/**
	 * Index in detailsList of the comment whose delete popup was opened last; the DELECTComment
	 * callback removes the row at this index.
	 */
	private int position;
	/** 发送 */
	private Button btnSend;
	/**
	 * Lives in mCommentDialog, which is built only once, so its text and text listeners stay
	 * between openings.
	 */
	private EditText edtComment;
	/** 动态内容 */
	private CusTextView txtRecommend;
	/** 奖励Adapter */
	private strategAdapter strategAdapter;
	
	
	private IntroduceAdapter introduceAdapter; // 介绍适配
	private List<Introduce> introduceList;
	/**
	 * Renders StrategyList through strategAdapter and is hidden when that list arrives empty.
	 */
	private ScrollOverListView Awardlistview;
	
	/**
	 * Holds the last Strategy bound by strategAdapter.getView; each row bind overwrites it.
	 */
	private Strategy strategy;
	private List<Strategy> StrategyList;
	
	/** 举报类型 */
	private RadioButton radButton1, radButton2, radButton3, radButton4, radButton5, radButton6, radButton7, radButton8;
	/**
	 * Holds the last Introduce bound by IntroduceAdapter.getView; each row bind overwrites it.
	 */
	private Introduce introduce;
	/** 分享平台 */
	private LinearLayout qqhy, qqZone,wxhy, wxqz,sina, txwb;
	/**  视图spring*/
	private View spling3,spline4;
	/** 补充说明 */
	private LinearLayout boxAddcomment;
	/** listview  动态评论*/
	private PullDownView lstComment;
	/** 分享 */
	private LinearLayout circle;
	/** 头像 */
	private ImageView imgDetailsPhoto;
	/**
	 * Filled with the creator's name and with the create time formatted by GeneralUtil.getDate.
	 */
	private TextView detailsName, detailsTime;
	/** 商品名称 */
	private TextView  goodsName;
	/** 附件 */
	private List<DynamicInfo.ProductAnnexD> adjunctList;
	/**
	 * annexListl is overwritten with the row's annex on every AdjunctAdapter.getView call.
	 */
	private AdjunctAdapter adjunctAdapter;
	private DynamicInfo.ProductAnnexD annexListl;
	private DetailsAdapter detailsAdapter;
	/** 评论列表 */
	private List<CommentInfo> detailsList;
	/**
	 * listview is the inner list of the PullDownView that shows comments; listview2 lists
	 * attachments and opens AdjunctDetailsPlay when one is tapped.
	 */
	private ScrollOverListView listview, listview2;
	/**
	 * Report category set by the radio groups. An empty string means nothing is chosen, and then
	 * the report cannot be submitted.
	 */
	private String category;
	private TextView imgGmgoods;
	/**
	 * Free text read from txtReason when the report is submitted; it is required only when the
	 * last category button is chosen.
	 */
	private String reason;
	private EditText txtReason;
	/** 取消 */
	private Button btnCenacl;
	/** 删除 */
    private Button btnDelect;
    /** 猜你喜欢、规格 */
    private MyGridView gridView,gridView1,gridView2;
    /** 关联产品 */
    private List<DynamicInfo.AssociateProduct> associateProduct;
    private GridAdapter gridAdapter;
   /**
    * Address of the graphic-detail page. The INIT callback builds it from the server root, app
    * key, token and productId, then loads it into webView.
    */
   private String url;
   private DisplayImageOptions  displayImageOptions;
   private WebView webView;
   /**
    * The tab bar that onScroll moves between boxSearch, inside the page flow, and boxSearch1,
    * pinned at the top.
    */
   private LinearLayout boxGoodsdetals;
   /** 规格 */
    private LinearLayout boxSize,boxColor, boxButtom;
    /**
     * These dialog views are reassigned every time either purchase dialog is built, so
     * stabdardIsCheck and the click handlers always write into the dialog built last.
     */
    private TextView edtCount,txtPurchase;
    private ImageView diaProductimg;
    private TextView diaPrice,diaCount,diaColorandSize;
    private Button btnAddcart,btnLjbuy,btnAddbuycar,btnBuy;

    /**
     * Selection flags for the two standard dimensions. Grid clicks set and clear them, and the
     * adapters also set them to true when they render a selected, selectable item. stabdardIsCheck
     * and the confirm buttons read them.
     */
    private boolean colorCheck = false;
    private boolean sizeCheck= false;
    /**
     * Names of the chosen color and size. stabdardIsCheck joins them into standardDescription for
     * the order.
     */
    private String color_2="";
    private String size="";
    /** 尺码ID*/
    private String sizeId;
    /** 颜色 ID */
    private String colorId;
    /**
     * Grid positions of the selected color and size, or -1 when none is selected; clicking the
     * same position again deselects it.
     */
    private int colorPorsion = -1;
    private int sizePorsion = -1;
    /**
     * Standards of the product, null until the standards request succeeds; makePopupWindow(int),
     * both adapters and stabdardIsCheck all dereference it.
     */
    private StabdardList stabdardList;
    // 规格
    private SizeAdapter sizeAdapter;
   private ColorAdapter colorAdapter;
   /** 标签栏悬浮的临界位置 */
    private int searchLayoutTop;
    /** 标签栏是否悬浮 */
    private  boolean  ininType = false;
    /** 新评论内容 */
    private String newCommentContent = "";
    
    /**
     * Set while one radio group clears the other. clearCheck fires that group's listener, and
     * without this guard it would clear the first group back.
     */
    private boolean changeGroup = false;
    /** 按钮权限 */
    private Boolean babyShare = false, share = false, canCollect = false, canRemove = false, canReport = false, canBuy = false;
    /** 动态类型 */
    private int type;
    /** 动态推荐人id */
	private long creatorUserId;
	/** 订单是否评论成功 */
	private Boolean orderCommentSucess = false;
	/** 评论时间 */
	private String evaluateTime = "";
	/** 动态查看者来自的appKey */
	private String fromAppkey = "", creatorRealName = "", creatorUpyunPhotoUrl = "", createTime = "";
	/**
	 * Product name and description copied by initData; every share text is built from them.
	 */
	private String description = "", productName = "";
    /**
     * productId stays -1 until initData copies the product id; the standards, collect, order,
     * share and cart requests all send it.
     */
    private long productId =-1, dynamicId;
    private double price = 0.0;
    /**
     * Group price, shown as the selling price; when it differs from price, the list price is drawn
     * struck through.
     */
    private double groupPrice;
    /**
     * recommendCount is the share count shown in shares; delivery_mode selects the freight text
     * for 0, for 1, and for any other value.
     */
    private int recommendCount = 0, transactionCount = 0, delivery_mode;
    private String unitName = "", content = "", provenance = "";
    /**
     * Cursor passed to getCommentList; nothing here changes it from -1, so every INIT sends -1.
     */
    long checkId=-1;
    /**
     * Last no-more flag from the comment list, passed back to notifyDidDataLoad after local list
     * changes.
     */
    boolean  isNoMore = false ;  
    /** 评论数 */
  	private int commentCount = 0;
  	/** 当前app与动态查看者来自的appKey是否一致 */
  	private boolean isCurrent = false;
  	/** 规格图片 */
  	private List<PictureInfo> showImageUrls;
  	/** 回复对象 */
  	private long creatorID=-1;
  	/**
  	 * Id of the comment being replied to or deleted; -1 marks a top-level comment when ADDCOMMENT
  	 * sends it.
  	 */
  	private long replyCommentId=-1;
  	/**
  	 * orderId comes from the "productOrderId" extra and is -1 when that extra is absent; any other
  	 * value makes a successful comment set orderCommentSucess and evaluateTime.
  	 */
  	private long userId=-1,orderId=-1;
  	/**
  	 * Product picture URLs, an empty array until initData replaces it. Several paths read element
  	 * 0, which needs at least one picture.
  	 */
  	String[] imageUrls = new String[0];
	 /** 评论标签文本 */
	 private TextView   txtComments;
	 /** 整个评论 */
	 private RelativeLayout boxMorecomment,boxComment;
	 /**  三个内容*/
	 private RelativeLayout boxAbstract,boxDetails;
	/**
	 * Comment text captured when send is pressed; both the ADDCOMMENT request and the local row
	 * added on success read it.
	 */
	private String txtComment = "";
	 /**  动态咨询 */
    private RelativeLayout boxConsult;
    /** 正确的库存*/    
    private Double zCount,inventory;
    /**
     * The one social-service controller of this screen. Every platform method sets content on it,
     * so the last setShareMedia or setShareContent before postShare is what gets posted.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);
    /**
     * psqcId is the id of the standard config row matched by stabdardIsCheck and goes to the order
     * and cart requests; standardDescription is the chosen standard text passed to OrderConfirm.
     */
    private String psqcId = "",standardDescription="";
    /**
     * Image chosen through the color selection, passed to OrderConfirm; while it is empty, the
     * dialog shows the first product picture.
     */
    private String imgUrl = "";
    /**
     * True when the dialog was opened from buy and false when opened from add-to-cart; the single
     * OK button of either dialog branches on it.
     */
    private boolean addAndBy = false;
    /**
     * Operation for the next doWork() call; every caller sets it first.
     */
    private DoWork doWork;
	/** 动态详细操作 */
	public enum DoWork
	{
		/** 初始化 */
		INIT,
		/** 添加评论 */
		ADDCOMMENT,
		/** 举报 */
		REPET,
		/** 删除 */
		DELECT,
		/** 收藏 */
		COLLECT,
		addNewComment,
		/**删除评论*/
		DELECTComment,		
		/** 下订单 */
		CREATEORDER,
		/** 分享 */
		SHARE,
		/** 加入购物车 */
		ADDCAR}
	
	/**
	 * 删除动态确认
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
	{
		// Runs when the delete confirmation is accepted. The button index is ignored, and DELECT
		// deletes the whole dynamic.
		public void onClick(DialogInterface dialog, int which)
		{
			doWork = DoWork.DELECT;
			doWork();
		}
	};


	/** 评论更多弹框删除 */
	private View.OnClickListener btnCommentDelete_OnClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// Closes the comment popup, then queues DELECTComment, which deletes the comment whose
			// id the row click stored in replyCommentId.
			if (popWindow != null)
				popWindow.dismiss();
			doWork = DoWork.DELECTComment;
			doWork();
		}
	};
	/** 取消 */
	private View.OnClickListener btnCommentCancel_OnClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			if (popWindow != null)
				popWindow.dismiss();
		}
	};

	/**
	 * Order matters here: the layout must be set before initView looks up views, the image loader
	 * must exist before the INIT callbacks display images, and setListen runs last because it
	 * attaches to views that initView assigned.
	 */
	@Override
	@SuppressLint("NewApi")
	@TargetApi(9)
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_details_index);
		createImageLoaderInstance();
		initView();
		initShareConfig();
		setListen();
	}
	/**
	 * Stores the pager's current item under STATE_POSITION.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{ 
		//记录viewPage当前item位置
		outState.putInt(STATE_POSITION, page.getCurrentItem());
	}
	
	/**
	 * Registers the Sina and Tencent Weibo SSO handlers on the controller; onActivityResult looks
	 * them up by request code to finish authorization. The config also turns on a toast after each
	 * share.
	 */
	private void initShareConfig()
	{
		//设置新浪SSO handler
	    mController.getConfig().setSsoHandler(new SinaSsoHandler());
	   
	    //设置腾讯微博SSO handler
	    mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

	    //设置分享后是否弹出Toast信息
	    mController.getConfig().openToast();
	}
	
	
	/**
	 * 微信朋友
	 */
	private void WXPlatform()
	{
		//设置微信AppId，设置分享目标点击后的响应内容，参数1为当前Activity， 参数2为用户申请的AppID
		String appId = getString(R.string.share_weixin_appid);
		
        //微信图文分享必须设置一个url
        UMWXHandler wxHandler = new UMWXHandler(this,appId);
        // A new handler is created and added to the SDK on every WeChat friend share, using the
        // app id from the string resources.
        wxHandler.addToSocialSDK();
        
        //设置微信内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(productName);
        // Text is the description, a CRLF, and the share link with the platform code appended;
        // with shareType "1" the link is contentUrl followed by 1.
        weixinContent.setShareContent(description + "\r\n" + contentUrl + shareType);
        //微信分享链接
        weixinContent.setTargetUrl(contentUrl + shareType);
        
        //设置微信分享图片或其他图片
		if(imageUrls!=null){
			// Uses the first product picture when there is one and the bundled drawable otherwise;
			// a failure while building the picture image is logged, and the content then has no
			// image.
			if (imageUrls.length > 0)
			{
				try
				{
					weixinContent.setShareImage(new UMImage(this, imageUrls[0]));
				}
				catch (Exception ex)
				{
					Log.write(ex);
				}
			}
			else
			{
				weixinContent.setShareImage(new UMImage(this, R.drawable.more_icon_001)); // 设置缩略图
			}
		}else
		{
			weixinContent.setShareImage(new UMImage(this, R.drawable.more_icon_001)); // 设置缩略图
		}
        mController.setShareMedia(weixinContent);
	}
	
	/** 微信朋友圈 */
	private void WXQPlatform()
	{
		//设置微信AppId，设置分享目标点击后的响应内容，参数1为当前Activity， 参数2为用户申请的AppID
		String appId = getString(R.string.share_weixin_appid);
		
        //微信图文分享必须设置一个url
        UMWXHandler wxCircleHandler = new UMWXHandler(this, appId);
        // Marks this handler for the WeChat timeline rather than a single chat.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        
        //设置朋友圈内容
        CircleShareContent circleMedia = new CircleShareContent();
        // The timeline title is the dynamic's own text (content) rather than the product name.
        circleMedia.setTitle(content);
        circleMedia.setShareContent(description + "\r\n" + contentUrl + shareType);
        //朋友圈分享链接
        circleMedia.setTargetUrl(contentUrl + shareType);
        
        //设置微信朋友圈分享图片或者其他图片
        if(imageUrls != null){
	        if (imageUrls.length > 0)
	        {
				try
				{
					circleMedia.setShareImage(new UMImage(this, imageUrls[0]));
				}
				catch (Exception ex)
				{
					Log.write(ex);
				}
	        }
	        else
	        {
				 circleMedia.setShareImage(new UMImage(this, R.drawable.more_icon_001));  // 设置缩略图
	        }
        }else
        {
			 circleMedia.setShareImage(new UMImage(this, R.drawable.more_icon_001));  // 设置缩略图
        }
        mController.setShareMedia(circleMedia);
	}
	
	/** QZone  */
	private void QQZonePlatform()
	{
        //添加QQ空间SSO授权支持
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,  getString(R.string.share_qq_appid),  getString(R.string.share_qq_appkey));
		qZoneSsoHandler.addToSocialSDK();

        //设置QQ空间分享内容
        QZoneShareContent qzone = new QZoneShareContent();
        // Product names longer than 18 characters become their first 17 plus "...", so a
        // 20-character name gives 17 + 3 = 20 characters. The link inside this text has no
        // platform code, but the target URL set below does.
        qzone.setShareContent((productName.length()>18?productName.substring(0, 17)+"...":productName) + "\r\n" + description + "\r\n" + contentUrl);
   		// Uses the first product picture when the array has any element and the bundled drawable
   		// otherwise.
   		if(imageUrls.length != 0){
			if (imageUrls.length > 0)
			{
				try
				{
					qzone.setShareImage(new UMImage(this, imageUrls[0]));
				}
				catch (Exception ex)
				{
					Log.write(ex);
				}
			}
			else
			{
				qzone.setShareImage(new UMImage(this, R.drawable.more_icon_001)); // 设置缩略图
			}
   		}else
		{
			qzone.setShareImage(new UMImage(this, R.drawable.more_icon_001)); // 设置缩略图
		}
        //设置QQ空间跳转url
        qzone.setTargetUrl(contentUrl + shareType);
        mController.setShareMedia(qzone);
	}
	
	/**  QQ */
	private void QQPlatform()
	{
        //参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, getString(R.string.share_qq_appid),getString(R.string.share_qq_appkey));
        qqSsoHandler.addToSocialSDK();
        
        //设置QQ内容
        QQShareContent qqShareContent = new QQShareContent();
        // Same name truncation and text layout as the QZone share, with the code-suffixed link as
        // the target URL.
        qqShareContent.setShareContent((productName.length()>18?productName.substring(0, 17)+"...":productName) + "\r\n" + description + "\r\n" + contentUrl);
   		if(imageUrls.length != 0){
			if (imageUrls.length > 0)
			{
				try
				{
					qqShareContent.setShareImage(new UMImage(this, imageUrls[0]));
				}
				catch (Exception ex)
				{
					Log.write(ex);
				}
			}
			else
			{
				qqShareContent.setShareImage(new UMImage(this, R.drawable.more_icon_001)); // 设置缩略图
			}
   		}else
		{
			qqShareContent.setShareImage(new UMImage(this, R.drawable.more_icon_001)); // 设置缩略图
		}
        qqShareContent.setTargetUrl(contentUrl + shareType);
        mController.setShareMedia(qqShareContent);
	}
	
	/**
	 * Called after a platform method has prepared the content and shareType is set. It closes
	 * share chooser dialog 1, queues SHARE (which parses shareType), and then posts through the
	 * controller; only status 200 raises the local share count.
	 */
	private void AppPlatform(SHARE_MEDIA AppName)
	{
        removeCustomDialog(1);
        doWork = DoWork.SHARE;
        doWork();
        
		// 分享到所选平台
		mController.postShare(this, AppName,
				new SocializeListeners.SnsPostListener()
				{
					@Override
					public void onStart()
					{
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity)
					{
						// Only status 200 is counted here; any other code leaves the counter and
						// the label unchanged.
						if (stCode == 200)
						{
							recommendCount++;
							shares.setText("（" + recommendCount + "）");
						}
					}
				});
	}
	/**
     * 退出事件
     */
	@Override
    public void back()
    {
    	// When a comment tied to an order succeeded, the caller gets RESULT_OK with that comment's
    	// create time before the base back runs.
    	if(orderCommentSucess){
   		 Intent intent = new Intent();
   		 intent.putExtra("EVALUATETIME", evaluateTime);
   		 setResult(RESULT_OK, intent);
    	}
    	super.back();
    }
    /**
	 * 动态查看 Init
	 */
	private void initView() 
	{
		// Looks up the page views, builds the menu and sales-region popups, and wires each list to
		// its adapter. It ends by queuing INIT, so the HTTP queue is assigned just before that
		// call.
		mInflater = getLayoutInflater();
		btnDataileTitle =  (ImageButton) findViewById(R.id.btn_datailetitle);
		LayoutInflater inflater = LayoutInflater.from(this);
		btnReturn = (ImageView) findViewById(R.id.btn_return);
		scrollView = (AbScrollView) findViewById(R.id.abScrollView);
		btnBuy = (Button) findViewById(R.id.btn_buy);
		imgShare = (ImageView) findViewById(R.id.img_share);
		imgDetailsPhoto = (ImageView) findViewById(R.id.img_detailsphoto);
		detailsName = (TextView) findViewById(R.id.txt_detailsname);
		detailsTime = (TextView) findViewById(R.id.txt_detailstime);
		boxGoPersonage = (LinearLayout) findViewById(R.id.box_gopersonage);
		txtRecommend = (CusTextView) findViewById(R.id.txt_recommend);
		spling3 =findViewById(R.id.spling3);
		spline4 =findViewById(R.id.spline4);
		imgConsult = (ImageView) findViewById(R.id.img_consult);
		boxAdjunct = (LinearLayout) findViewById(R.id.box_adjunct);
		txtGoodsDown = (TextView) findViewById(R.id.txt_dowm);
		gridView = (MyGridView) findViewById(R.id.gridview);
		boxMoregoods = (LinearLayout) findViewById(R.id.box_moregoods);
		boxGoSellpersonage = (RelativeLayout) findViewById(R.id.box_gosellpersonage);
		imgSellDetailsphoto = (ImageView) findViewById(R.id.img_selldetailsphoto);
		imgtype = (ImageView) findViewById(R.id.index_recommend_seller_groupitem_imgtype);
		txttype = (TextView) findViewById(R.id.index_recommend_seller_groupitem_txttype);
		txtcert = (TextView) findViewById(R.id.index_recommend_seller_groupitem_txtcert);
		imgcert = (ImageView) findViewById(R.id.index_recommend_seller_groupitem_imgcert);
		boxShare = (LinearLayout) findViewById(R.id.box_share);
		view_hide=  findViewById(R.id.view_hide);
		imgPicturedetails =	 (ImageView) findViewById(R.id.img_picturedetails);
		view_hide2 =	findViewById(R.id.view_hide2);
		boxAddress = (LinearLayout) findViewById(R.id.box_address);
		boxAddcomment = (LinearLayout) findViewById(R.id.box_addcomment);
		boxConsult = (RelativeLayout) findViewById(R.id.box_consult);
		boxCollect = (RelativeLayout) findViewById(R.id.box_collect);
		comments = (TextView) findViewById(R.id.txt_comments);
		txt_hide = (TextView) findViewById(R.id.txt_hide);
		box_hide1 = (LinearLayout) findViewById(R.id.box_hide1);
		imgArrow = (ImageView) findViewById(R.id.img_arrow);
		txtQg=(TextView) findViewById(R.id.txt_qg);
		txtQy=(TextView) findViewById(R.id.txt_qy);
		box_hide = (LinearLayout) findViewById(R.id.box_hide);
		imgCollect = (ImageView) findViewById(R.id.img_collect);
		shares = (TextView) findViewById(R.id.txt_shares);
		sales = (TextView) findViewById(R.id.txt_sales);
		goodsName = (TextView) findViewById(R.id.txt_goodsname);
		goodCost = (TextView) findViewById(R.id.txt_goodcost);
		goodUnit = (TextView) findViewById(R.id.txt_unit);
		boxMorehide = (LinearLayout) findViewById(R.id.box_morehide);
		goodsGroupPrice = (TextView) findViewById(R.id.txt_goodgroupcost);
		goodsGroupUnit =(TextView) findViewById(R.id.txt_groupunit);
		surplus = (TextView) findViewById(R.id.txt_surplus);
		freight = (TextView) findViewById(R.id.txt_freight);
		boxMorecomment = (RelativeLayout) findViewById(R.id.box_morecomment);
		lstComment = (PullDownView) findViewById(R.id.details_listview);
		txtLocality= (TextView) findViewById(R.id.txt_locality); 
		txtSellGoodsname = (TextView) findViewById(R.id.txt_sellgoodsname);
		btnAddbuycar = (Button) findViewById(R.id.btn_addbuycar);
		btnBuycar = (ImageView) findViewById(R.id.btn_buycar);
		imagePointViews[0] = (ImageView) findViewById(R.id.viewGroup_point1);
		imagePointViews[1] = (ImageView) findViewById(R.id.viewGroup_point2);
		imagePointViews[2] = (ImageView) findViewById(R.id.viewGroup_point3);
		Awardlistview=(ScrollOverListView) findViewById(R.id.list_award);
		guaranteeListview=(ScrollOverListView) findViewById(R.id.guaranteelistview);
		introduceListview=(ScrollOverListView) findViewById(R.id.introduceslist);
		txtAbstract = (TextView) findViewById(R.id.txt_abstract);	
		txtDetails = (TextView) findViewById(R.id.txt_details);	
		txtComments =   (TextView) findViewById(R.id.txt_comment);
		boxAbstract = (RelativeLayout) findViewById(R.id.box_abstract);
		boxDetails = (RelativeLayout) findViewById(R.id.box_details);
		boxComment = (RelativeLayout) findViewById(R.id.box_comment);
		imgGmgoods=(TextView) findViewById(R.id.img_gmgoods); 
		box_1=(LinearLayout) findViewById(R.id.box_1);
		box_2=(LinearLayout) findViewById(R.id.box_2);
		box_3=(LinearLayout) findViewById(R.id.box_3);
		boxUptitle  = (LinearLayout) findViewById(R.id.box_uptitle);
		boxSearch = (LinearLayout)  findViewById(R.id.box_search);
		boxSelect = (LinearLayout) findViewById(R.id.box_select);
		boxHide2 = (LinearLayout) findViewById(R.id.box_hide2);
		boxGoodsdetals = (LinearLayout) findViewById(R.id.box_goodsdetals);
		boxSearch1= (LinearLayout) findViewById(R.id.box_search1);
		webView = (WebView) findViewById(R.id.webview);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// JavaScript is enabled for the graphic-detail page; the custom client keeps link
		// navigation inside this WebView.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ContractWebViewClient());
		// Overrides onJsAlert only to defer to the default handling.
		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result)
			{
				return super.onJsAlert(view, url, message, result);
			}
		});
		page = (ViewPager) findViewById(R.id.guidePages);
		txtQg = (TextView) findViewById(R.id.txt_qg);
		displayImageOptions =getImageAvatarOptions(100);
		// The dynamic to show, or -1 when the extra is missing; every request in doWork sends it.
		dynamicId = getIntent().getLongExtra("dynamicId", -1);
		userId = UserInfo.getUserID();
	    orderId = getIntent().getLongExtra("productOrderId", -1);
		//举报、删除、收藏
       	view = inflater.inflate(R.layout.detaile_dialog, null);
		// Menu for collect, delete and report. A background drawable is set so that outside
		// touches can dismiss it. Its width is half the screen plus 20 px, so a 1080 px screen
		// gives 560 px.
		pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		displayWidth = dm.widthPixels;
		pop.setWidth(displayWidth/2 + 20);
		pop.setFocusable(true);
		boxDelect = (LinearLayout) view.findViewById(R.id.box_delect);
		boxReport = (LinearLayout) view.findViewById(R.id.box_report);
        //销售区域
		view2 = inflater.inflate(R.layout.product_dialog, null);
		// Sales-region popup shown under boxAddress; it holds the full region text when the line
		// on the page is cut to 12 characters.
		pop2 = new PopupWindow(view2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		pop2.setBackgroundDrawable(new BitmapDrawable());
		pop2.setOutsideTouchable(true);
		DisplayMetrics dm2 = getResources().getDisplayMetrics();
		displayWidth = dm2.widthPixels;
		pop2.setFocusable(true);
		txtAddress =(TextView) view2.findViewById(R.id.txt_address);
		// Separator in the menu popup, shown only together with the delete entry.
		viewSpring2 = view.findViewById(R.id.view_spring2);
		// Pull-down, load-more and auto-fetch are all turned off: the page shows only the first 5
		// comments, and the full list opens in CommentList.
		lstComment.enablePullDown(false);
		lstComment.enableLoadMore(false);
		lstComment.enableAutoFetchMore(false, 0);
		listview = lstComment.getListView(); 
		detailsList = new ArrayList<CommentInfo>();
		detailsAdapter = new DetailsAdapter(this, detailsList);
		listview.setAdapter(detailsAdapter);
		listview.setDivider(null);
		// Each ScrollOverListView is marked with setIsMaster and registered with the outer
		// AbScrollView through SetListView.
		listview.setIsMaster();
		scrollView.SetListView(listview);
		adjunctList = new ArrayList<DynamicInfo.ProductAnnexD>();
		listview2 = (ScrollOverListView) findViewById(R.id.list);
		listview2.setDivider(null);
		adjunctAdapter = new AdjunctAdapter(this, adjunctList);
		listview2.setAdapter(adjunctAdapter);
		listview2.setIsMaster();
		scrollView.SetListView(listview2);
		// Tapping an attachment opens its URL through the OnClick listener further down.
		listview2.setOnItemClickListener(OnClick);
		associateProduct = new ArrayList<DynamicInfo.AssociateProduct>();
		gridAdapter = new GridAdapter(this, associateProduct);
		gridView.setAdapter(gridAdapter);
		introduceList = new ArrayList<Introduce>();
		ServicePromiseList = new ArrayList<ServicePromise>();
		StrategyList= new ArrayList<Strategy>();
		strategAdapter = new strategAdapter(this, StrategyList);
		Awardlistview.setAdapter(strategAdapter);
		Awardlistview.setIsMaster();
		Awardlistview.setDivider(null);
		scrollView.SetListView(Awardlistview);
		Awardlistview.setDividerHeight(5);
		serviceAdapter = new ServiceAdapter(this, ServicePromiseList);
		guaranteeListview.setAdapter(serviceAdapter);
		guaranteeListview.setIsMaster();
		guaranteeListview.setDivider(null);
		scrollView.SetListView(guaranteeListview);
		introduceAdapter = new IntroduceAdapter(this, introduceList);
		introduceListview.setAdapter(introduceAdapter);
		introduceListview.setIsMaster();
		introduceListview.setDivider(null);
		scrollView.SetListView(introduceListview);
		// Filled with the color images once the standards response arrives.
		showImageUrls = new ArrayList<PictureInfo>();
		scrollView.setOnScrollListener(this);
		// The queue has to be set before doWork runs INIT, which downloads through it.
		mHttpQueue = HttpQueue.getInstance();
		doWork = DoWork.INIT;
		doWork();
         
	}
	
	private void setListen()
	{
		// Each tab handler first scrolls back to searchLayoutTop when the tab bar is pinned
		// (ininType), so the new section starts just under the bar, and then switches the visible
		// section.
		boxAbstract.setOnClickListener(new View.OnClickListener()
		{
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v)
			{ 
				if(ininType){
					scrollView.setScrollY(searchLayoutTop);
				}
				boxAbstract();
			}
		});
		boxDetails.setOnClickListener(new View.OnClickListener()
		{
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v)
			{
				if(ininType){
					scrollView.setScrollY(searchLayoutTop);
				}
					boxDetails();
		
			}
		});
	
		boxComment.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v)
			{
				if(ininType){
					scrollView.setScrollY(searchLayoutTop);
				}
				boxComment();
				
			}
		});
		
		boxMorecomment.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent it = new Intent();
				// Setting init makes onResume run INIT again on return, which refreshes the
				// comments after changes made in CommentList. The dynamic id is passed under the
				// "productId" key.
				init = true;
				it.putExtra("productId", dynamicId);
				it.putExtra("orderId", orderId);
				it.putExtra("commentCount", commentCount);
				it.setClass(DetailsIndex.this, CommentList.class);
				startActivity(it);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			}
		});

		boxAddress.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// The region popup opens under the address row; boxAddress is clickable only when
				// the region is longer than 12 characters.
				pop2.showAsDropDown(v);
			}
		});
		imgPicturedetails.setOnClickListener(new OnClickListener()
		{
			
			
			@Override
			public void onClick(View v)
			{
				// Builds a new viewer each time, listing the color images, and shows the first one
				// at once. The list must not be empty, and the standards callback ensures this by
				// hiding this view when it is.
				int viewSourceId = R.layout.product_gallery_item;
				View dialogView1 = LayoutInflater.from(DetailsIndex.this).inflate(viewSourceId, null);
				// Dialog height is the screen height converted from px to dip, minus 25.
				int height = DensityUtil.px2dip(displayHeight) - 25;
				mImg = (ImageView) dialogView1.findViewById(R.id.id_content);
				mHorizontalScrollView = (MyHorizontalScrollView) dialogView1.findViewById(R.id.id_horizontalScrollView);
				mAdapter = new HorizontalScrollViewAdapter(DetailsIndex.this, showImageUrls);
				imageLoader.displayImage(showImageUrls.get(0).imgUrl, mImg, imageOptions);
				mHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener()
				{
					@Override
					public void onClick(View view, int position)
					{
						imageLoader.displayImage(showImageUrls.get(position).imgUrl, mImg, imageOptions);
						// Marks the tapped thumbnail with a red background.
						view.setBackgroundColor(Color.parseColor("#ff0000"));
					}
				});
				mImg.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Tapping the large image closes viewer dialog 2.
						removeCustomDialog(2);
					}
				});
				//添加数据
				mHorizontalScrollView.initDatas(mAdapter);
				showDialog(2, dialogView1, height, 0, true, true, false, true);
			}
		});
		//选择
		boxSelect.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Mode 2 shows the separate add-to-cart and buy-now buttons instead of the single
				// OK.
				makePopupWindow(2);
			}
		});
		//购物车
		btnBuycar.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A user id of 0 means no one is logged in, so the login screen opens instead; the
				// same test guards collect, delete, report, comment and recommend.
				if (UserInfo.getUserID() == 0)
				{
					Intent intent = new Intent(DetailsIndex.this, LoginActivity.class);
					startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(DetailsIndex.this, ShoppingCart.class);
					startActivity(intent);
				}
			}
		});
		btnAddbuycar.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				addAndBy = false;
				// Products with standards get the standards dialog in mode 1 with a single OK
				// button; other products get the plain quantity dialog. Both paths need the
				// details response to have arrived.
				if(dynamicData.haveStandard){
			    	makePopupWindow(1);
			    }else
			    {
			    	PopupWindow();
			    }
			}
		});
		boxGoSellpersonage.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent it = new Intent();
				it.setClass(DetailsIndex.this, ShopDetails.class);
				//页面管理方法(防止有多个页面在同时运行),key为页面对应的class字符串名称
				ActivityTaskManager.getInstance().removeActivity("activity.shop.ShopDetails");
				// The seller's id is passed as peopleId.
				it.putExtra("peopleId", dynamicData.sellerId);
				startActivity(it);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			}
		});
		btnReturn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				back();
			}
		});
        // 进入个人空间
		boxGoPersonage.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent it = new Intent();
				it.setClass(DetailsIndex.this, ShopDetails.class);
				//页面管理方法(防止有多个页面在同时运行),key为页面对应的class字符串名称
				ActivityTaskManager.getInstance().removeActivity("activity.shop.ShopDetails");
				// DynamicType 1 together with the creator's id opens the creator's page rather
				// than the seller's shop.
				it.putExtra("DynamicType", 1);
				it.putExtra("peopleId", creatorUserId);
				startActivity(it);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			}
		});
		// 关联产品
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// An id of -1 marks an entry that opens nothing.
				if (associateProduct.get(position).id != -1)
				{
					Intent it = new Intent();
					it.setClass(DetailsIndex.this, Details_Product.class);
					it.putExtra("productId", associateProduct.get(position).id);
					startActivity(it);
					overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
				}
			}
		});
	
		// 举报删除收藏
		btnDataileTitle.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				pop.showAsDropDown(v);
			}
		});
		// 收藏
		boxCollect.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (UserInfo.getUserID() == 0)
				{
					Intent intent = new Intent(DetailsIndex.this, LoginActivity.class);
					startActivity(intent);
				}
				else
				{
					pop.dismiss();
					doWork = DoWork.COLLECT;
					doWork();
				}
			}
		});

		// 删除
		boxDelect.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (UserInfo.getUserID() == 0)
				{
					Intent intent = new Intent(DetailsIndex.this, LoginActivity.class);
					startActivity(intent);
				}
				else
				{
					pop.dismiss();
					// Deleting needs confirmation; the listener field queues DELECT when the
					// dialog is accepted.
					tipConfirmMessage("确认删除该动态,当前操作不可逆转?", listener);
				}
			}
		});
		// 举报
		boxReport.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if (UserInfo.getUserID() == 0)
				{
					Intent intent = new Intent(DetailsIndex.this, LoginActivity.class);
					startActivity(intent);
				}
				else
				{
					pop.dismiss();
					// Category and reason are reset on every opening, so an unfinished earlier
					// report never carries over.
					category = "";
					reason = "";
					LayoutInflater mInflater = LayoutInflater.from(DetailsIndex.this);
					final View reportview = mInflater.inflate(R.layout.dynamic_details_reportdialog, null);
					int diaWidth = 400;
					int diaHeight = 40;
					// The picture viewer also uses dialog id 2, and both dialogs are closed
					// through removeCustomDialog(2).
					showDialog(2, reportview, diaWidth, diaHeight, true, true, false, true); 
					TextView view = (TextView) reportview.findViewById(R.id.txttitle);
					Button btnInform = (Button) reportview.findViewById(R.id.dynamic_details_reportdialog_btnreport);
					Button btnCancel = (Button) reportview.findViewById(R.id.dynamic_details_reportdialog_btncancel);
					final RadioGroup radGroup1 = (RadioGroup) reportview.findViewById(R.id.dynamic_details_reportdialog_radgroup1);
					final RadioGroup radGroup2 = (RadioGroup) reportview.findViewById(R.id.dynamic_details_reportdialog_radgroup2);
					radButton1 = (RadioButton) reportview.findViewById(R.id.dynamic_details_reportdialog_radbutton1);
					radButton2 = (RadioButton) reportview.findViewById(R.id.dynamic_details_reportdialog_radbutton2);
					radButton3 = (RadioButton) reportview.findViewById(R.id.dynamic_details_reportdialog_radbutton3);
					radButton4 = (RadioButton) reportview.findViewById(R.id.dynamic_details_reportdialog_radbutton4);
					radButton5 = (RadioButton) reportview.findViewById(R.id.dynamic_details_reportdialog_radbutton5);
					radButton6 = (RadioButton) reportview.findViewById(R.id.dynamic_details_reportdialog_radbutton6);
					radButton7 = (RadioButton) reportview.findViewById(R.id.dynamic_details_reportdialog_radbutton7);
					radButton8 = (RadioButton) reportview.findViewById(R.id.dynamic_details_reportdialog_radbutton8);
					txtReason = (EditText) reportview.findViewById(R.id.circle_member_info_reportdialog_txtreason);

					radGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
					{
						 @Override
						 public void onCheckedChanged(RadioGroup group, int checkedId)
						 {
							 // The eight buttons are split over two RadioGroups that behave as
							 // one, so a check in either group clears the other. changeGroup is
							 // set around clearCheck because clearCheck fires the other group's
							 // listener. That call arrives with checkedId -1, which matches no
							 // button and leaves category unchanged.
							 if(group != null && checkedId > -1 && changeGroup==false){
								 if(group == radGroup1){
									 changeGroup = true;
									 radGroup2.clearCheck();
									 changeGroup = false;
								 }else{
									 changeGroup = true;
									 radGroup1.clearCheck();
									 changeGroup = false;
								 }
							 }
							 
							// Maps the checked button to the category text sent with the report.
							if (checkedId == radButton1.getId())
							{
								category = "违规商品";
							}
							else if (checkedId == radButton2.getId())
							{
								category = "暴力血腥";
							}
							else if (checkedId == radButton3.getId())
							{
								category = "欺诈行为";
							}
							else if (checkedId == radButton4.getId())
							{
								category = "反动政治";
							}
						 }

					});
					radGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
					{
						 @Override
						 public void onCheckedChanged(RadioGroup group, int checkedId)
						 {
							 if(group != null && checkedId > -1 && changeGroup==false){
								 if(group == radGroup1){
									 changeGroup = true;
									 radGroup2.clearCheck();
									 changeGroup = false;
								 }else{
									 changeGroup = true;
									 radGroup1.clearCheck();
									 changeGroup = false;
								 }
							 }
							if (checkedId == radButton5.getId())
							{
								category = "广告骚扰";
							}
							else if (checkedId == radButton6.getId())
							{
								category = "侵权行为";
							}
							else if (checkedId == radButton7.getId())
							{
								category = "淫秽色情";
							}
							else if (checkedId == radButton8.getId())
							{
								category = "其它";
							}
						 }
					});
					btnCancel.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							removeCustomDialog(2);
						}
					});
					btnInform.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Submitting needs a category; the free-text reason is needed only for
							// the last category (radButton8). Valid input queues REPET, whose
							// success closes this dialog.
							reason = txtReason.getText().toString();
							if (category.equals(""))
							{
								toastMessage("请选择举报类型");
							}
							else if (category.equals("其它") && reason.equals(""))
							{
								toastMessage("举报说明不能为空");
							}
							else
							{
								doWork = DoWork.REPET;
								doWork();
							}
						}
					});
				}
			}
		});
		// 补充说明
		boxAddcomment.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if (UserInfo.getUserID() == 0)
				{
					Intent intent = new Intent(DetailsIndex.this, LoginActivity.class);
					startActivity(intent);
				}
				else
				{
					// A top-level comment: the reply target is cleared so ADDCOMMENT sends -1 for
					// both ids and the input shows no @ hint.
					creatorRealName = "";
					creatorID = -1;
					replyCommentId = -1;
					showCommentDialog();
				}
			}
		});
		// 分享
		boxShare.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
			
				LayoutInflater mInflater = LayoutInflater.from(DetailsIndex.this);
				View dialogView;
				
				// The layout depends on babyShare; either layout has to provide all seven share
				// entries, because each lookup below is used without a check.
				if (babyShare)
				{
					dialogView = mInflater.inflate(R.layout.app_dialog, null);
				}else
				{
					dialogView = mInflater.inflate(R.layout.app_dialog_forseller, null);
				}
				// The share chooser is dialog 1; AppPlatform closes it once a platform is picked.
				showDialog(1, dialogView, 160, 0,true, true, false, true);
				circle = (LinearLayout) dialogView.findViewById(R.id.circle);
				txwb = (LinearLayout) dialogView.findViewById(R.id.txwb);
				wxhy =  (LinearLayout) dialogView.findViewById(R.id.wxhy);
				wxqz =  (LinearLayout) dialogView.findViewById(R.id.wxqz);
				qqhy =  (LinearLayout) dialogView.findViewById(R.id.qqhy);
				qqZone =  (LinearLayout) dialogView.findViewById(R.id.qqzone);
				sina =  (LinearLayout) dialogView.findViewById(R.id.sina);
				circle.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (UserInfo.getUserID() == 0)
						{
							Intent intent = new Intent(DetailsIndex.this, LoginActivity.class);
							startActivity(intent);
						}
						else
						{
							// In-app recommendation goes to Details_Send for result
							// REQUST_RECOMMEND, and onActivityResult shows the success toast when
							// it comes back with RESULT_OK.
							Intent intent = new Intent();
							intent.setClass(DetailsIndex.this, Details_Send.class);
							intent.putExtra("DYNAMIC_ID",dynamicId);
							intent.putExtra("PRODUCT_ID", productId);
							startActivityForResult(intent, REQUST_RECOMMEND);
							overridePendingTransition(R.anim.push_top_in, R.anim.push_bottom_out);
							removeCustomDialog(1);
						}
					}
				});
				//腾讯微博
				txwb.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// shareType codes used in this chooser: 1 WeChat friend, 2 WeChat
						// timeline, 3 QQ, 4 QZone, 5 Sina Weibo, 6 Tencent Weibo. The code is
						// appended to share links, and SHARE sends it as an integer.
						shareType = "6";
						// The description gets whatever is left of 140 characters after the short
						// name, the link and 8 more characters. With a 20-character short name and
						// a 40-character link, 140 - 20 - 40 - 8 = 72, so a 100-character
						// description is cut to its first 71. A budget of 0 or less gives an empty
						// description through Math.max.
						String productShortName = productName.length()>18?productName.substring(0, 17)+"...":productName;
						//微博内容限制140字
						int desMaxLength = 140 - productShortName.length() - contentUrl.length() - 8;
						//动态类型
				        if(dynamicData.type == 1){
				        	// Dynamics of type 1 share the bare link; other types append the
				        	// platform code.
				        	mController.setShareContent(productShortName + "\r\n" + (description.length()>desMaxLength?description.substring(0, Math.max(0, desMaxLength-1)):description) + "\r\n"+contentUrl);
				        }else
				        {
				        	mController.setShareContent(productShortName + "\r\n" + (description.length()>desMaxLength?description.substring(0, Math.max(0, desMaxLength-1)):description) + "\r\n"+contentUrl+shareType);
				        }
						// The picture is set after the text, so the post carries both.
						shareMedia();
						// 分享到腾讯微博
						AppPlatform(SHARE_MEDIA.TENCENT);
					}
				});
		        //微信好友
				wxhy.setOnClickListener(new OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						shareType = "1";
						// 微信朋友
						WXPlatform();
						AppPlatform(SHARE_MEDIA.WEIXIN);
					}
				});
				//微信朋友圈
				wxqz.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						shareType = "2";
						WXQPlatform();
						AppPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
					}
				});
				//QQ好友
				qqhy.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						shareType ="3";
						QQPlatform();
						AppPlatform(SHARE_MEDIA.QQ);
					}
				});
				//QQ空间
				qqZone.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						shareType = "4";
						QQZonePlatform();
						AppPlatform(SHARE_MEDIA.QZONE);
					}
				});
				//新浪微博
				sina.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						shareType ="5";
						String productShortName = productName.length()>18?productName.substring(0, 17)+"...":productName;
						//微博内容限制140字
						int desMaxLength = 140 - productShortName.length() - contentUrl.length() - 8;
						//动态类型
				        if(dynamicData.type == 1){
				        	mController.setShareContent(productShortName + "\r\n" + (description.length()>desMaxLength?description.substring(0, Math.max(0, desMaxLength-1)):description) + "\r\n"+contentUrl);
				        }else
				        {
				        	mController.setShareContent(productShortName + "\r\n" + (description.length()>desMaxLength?description.substring(0, Math.max(0, desMaxLength-1)):description) + "\r\n"+contentUrl+shareType);
				        }
						shareMedia();
						// 分享到新浪
						AppPlatform(SHARE_MEDIA.SINA);
					}
				});
			}
		});
		// 购买
		btnBuy.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Buy opens the same dialogs as add-to-cart; only addAndBy differs.
				addAndBy= true;
				if(dynamicData.haveStandard){
			    	makePopupWindow(1);
			    }else
			    {
			    	PopupWindow();
			    }
			}
		});

		//动态咨询
		boxConsult.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens a chat with the seller, passing the seller's id, name and photo, the
				// product id as objectId, and type 2.
				Intent intent = new Intent(DetailsIndex.this, ChatActivity.class);
				intent.putExtra("userId", Long.toString(dynamicData.sellerId));
				intent.putExtra("realName", dynamicData.sellerRealName);
				intent.putExtra("photoUrl", dynamicData.sellerUpyunPhotoUrl);
				intent.putExtra("objectId", dynamicData.product.id);
				intent.putExtra("type", 2);
				startActivity(intent);
			}
		});
	}
	/**
	 * requestWindowFeature has to run before the dialog gets its content, which is why
	 * showCommentDialog calls this before setContentView. The window is screen-wide, 100 dp high,
	 * placed by the given gravity, and asks for the soft keyboard when shown.
	 */
	private void setCommentLayoutParams(Dialog dialog, int gravity)
	{
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(gravity);
		lp.width = displayWidth;
		lp.height = DensityUtil.dip2px(100);
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		window.setAttributes(lp);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		window.setWindowAnimations(R.style.Dialog_Animation);
		dialog.setCanceledOnTouchOutside(true);

	}
	// 无规格商品的购买弹框
	public void PopupWindow()
	{
		// Quantity dialog for products without standards. It reuses the standards layout with the
		// standard rows, the summary line and the bottom button pair hidden, which leaves the
		// single OK button.
		int viewSourceId = R.layout.product_imgdialog_show;
    	int width = 400;
		View dialogView = LayoutInflater.from(this).inflate(viewSourceId, null);
	    ImageButton btnMinus = (ImageButton) dialogView.findViewById(R.id.btn_minus);
	    ImageButton btnPlus = (ImageButton) dialogView.findViewById(R.id.btn_plus);
	    ImageView imgCeanl = (ImageView) dialogView.findViewById(R.id.img_ceanl);
	    edtCount = (TextView) dialogView.findViewById(R.id.edt_count);
	    diaProductimg = (ImageView) dialogView.findViewById(R.id.dia_productimg);
	    diaPrice = (TextView) dialogView.findViewById(R.id.dia_price);
	    diaCount = (TextView) dialogView.findViewById(R.id.dia_count);
	    diaColorandSize = (TextView) dialogView.findViewById(R.id.dia_colorandsize);
	    txtPurchase= (TextView) dialogView.findViewById(R.id.txt_purchase);
	    boxSize= (LinearLayout) dialogView.findViewById(R.id.box_size);
	    boxColor= (LinearLayout) dialogView.findViewById(R.id.box_color);
	    boxButtom= (LinearLayout) dialogView.findViewById(R.id.box_buttom);
	    btnOk = (Button) dialogView.findViewById(R.id.btn_ok);
	    
	    boxSize.setVisibility(View.GONE);
    	boxColor.setVisibility(View.GONE);
    	diaColorandSize.setVisibility(View.GONE);
    	boxButtom.setVisibility(View.GONE);
    	// Shows the first product picture, if there is one.
    	imageLoader.displayImage(imageUrls.length > 0 ? imageUrls[0] : "", diaProductimg, getImageAvatarOptions(10));
    	// The price shown is the group price, the same one the page shows as the selling price.
    	diaPrice.setText("￥"+GeneralUtil.doubleDeal(groupPrice));
    	diaCount.setText(GeneralUtil.doubleDeal(inventory)+"("+unitName+")");
    	edtCount.setText(Integer.toString(count));
    	// A limit of 0 means no per-person limit, so the limit label is hidden.
    	if(dynamicData.limitCount == 0){
    		txtPurchase.setVisibility(View.GONE);
    	}else {
    		txtPurchase.setText("(每人限购"+dynamicData.limitCount+")");
    	}
		showDialog(1, dialogView, width, 0,true, true, false, true);
		btnOk.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Buying checks login and a nonzero inventory; the plus button has already capped
				// the quantity. Adding to the cart checks only that the quantity does not exceed
				// the product inventory.
				if(addAndBy){
					 if(UserInfo.getUserID()==0){
						 Intent intent = new Intent(DetailsIndex.this,LoginActivity.class);
						 startActivity(intent);
					 }else
					 {
						 if(inventory==0){
							 toastMessage("购买的商品库存为0，暂时无法购买");
						 }else{
							 removeCustomDialog(1);
							 userId =UserInfo.getUserID();
							 doWork = DoWork.CREATEORDER;
							doWork();
						 }
					 }
					
				}else
				{
					if(count>inventory){
						toastMessage("购买数量大于商品数量");
					}else{
						removeCustomDialog(1);
						doWork = DoWork.ADDCAR;
						doWork();
					}
					
				}
			
			}
		});
		//弹框叉叉
		imgCeanl.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				removeCustomDialog(1);
			}
		});
		btnMinus.setOnClickListener(new OnClickListener()
		{ 
			@Override
			public void onClick(View v)
			{
				// The quantity never goes below 1.
				if (count != 1)
				{
					count--;
					edtCount.setText(Integer.toString(count));
				}
			}
		});
		btnPlus.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				// The plus button stops at the inventory and, when a limit is set, at the limit.
				// With inventory 3 and a limit of 2, count goes from 1 to 2, and the next press
				// shows the range toast.
				if (count>=inventory)
				{
					toastMessage("购买数量大于商品数量");
					return;
				}
				if (dynamicData.limitCount != 0 && count>=dynamicData.limitCount)
				{
					toastMessage("超出数量范围");
					return;
				}
				count++;
				edtCount.setText(Integer.toString(count));
			}
		});
	}
	
	
	/**
	 * Standards dialog; it needs stabdardList from the standards response. type 1 shows a single
	 * OK button whose action follows addAndBy, and type 2 shows add-to-cart and buy-now.
	 * Selections stay in the stabdardList items and the check fields between openings.
	 */
	public void makePopupWindow(int type)
	{
	    int viewSourceId = R.layout.product_imgdialog_show;
		int width = 400;
		LayoutInflater mInflater = LayoutInflater.from(this);
		View dialogView = mInflater.inflate(viewSourceId, null);
		ImageButton btnMinus = (ImageButton) dialogView.findViewById(R.id.btn_minus);
		ImageButton btnPlus = (ImageButton) dialogView.findViewById(R.id.btn_plus);
		// This local dialog AbScrollView hides the page field. It is registered to this activity
		// further down, so its scroll offsets also reach onScroll.
		AbScrollView scrollView  = (AbScrollView)dialogView.findViewById(R.id.abScrollView);
		ImageView imgCeanl =  (ImageView) dialogView.findViewById(R.id.img_ceanl);
		gridView2 = (MyGridView)dialogView.findViewById(R.id.gridview2);
		gridView1 = (MyGridView)dialogView.findViewById(R.id.gridview);
		edtCount = (TextView) dialogView.findViewById(R.id.edt_count);
		diaProductimg = (ImageView) dialogView.findViewById(R.id.dia_productimg);
		diaPrice = (TextView) dialogView.findViewById(R.id.dia_price);
		diaCount = (TextView) dialogView.findViewById(R.id.dia_count);
		diaColorandSize = (TextView) dialogView.findViewById(R.id.dia_colorandsize);
		txtPurchase= (TextView) dialogView.findViewById(R.id.txt_purchase);
		boxSize= (LinearLayout) dialogView.findViewById(R.id.box_size);
		boxColor= (LinearLayout) dialogView.findViewById(R.id.box_color);
		boxButtom= (LinearLayout) dialogView.findViewById(R.id.box_buttom);
		btnOk = (Button) dialogView.findViewById(R.id.btn_ok);
		btnAddcart = (Button) dialogView.findViewById(R.id.btn_addcart);
		btnLjbuy= (Button) dialogView.findViewById(R.id.btn_ljbuy);
		txtSize = (TextView) dialogView.findViewById(R.id.txt_size);
		txtColor = (TextView) dialogView.findViewById(R.id.txt_color);
		
		
		//弹框隐藏 兼 添加购物车/购买
		if(type ==1){
			boxButtom.setVisibility(View.GONE);
			btnOk.setVisibility(View.VISIBLE);
		}else{
			btnOk.setVisibility(View.GONE);
			boxButtom.setVisibility(View.VISIBLE);
		}
		
		// The purchase limit here comes from the standards response rather than the details
		// response.
		if(stabdardList.limitCount == 0){
    		txtPurchase.setVisibility(View.GONE);
    	}else {
    		txtPurchase.setText("(每人限购"+stabdardList.limitCount+")");	
    	} 
    	
    	 //规格
			gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				// gridView2 holds the colors (colorAdapter over standardColorList), whatever the
				// local variable is named. Clicking a color that is not selectable does nothing.
				public void onItemClick(AdapterView<?> parent,View v, int position, long id)
				{	
				    StandardColorList standardSizeList = stabdardList.standardColorList.get(position);
				    if(stabdardList.standardColorList.get(position).isCanSelect ){
					    // Clicking the selected color again clears it and makes every size
					    // selectable again; the size grid is redrawn only when both dimensions
					    // exist.
					    if(colorPorsion == position){
					    	colorCheck = false;
							standardSizeList.isOnClick = false;
							colorId ="";
							colorPorsion = -1;
							for(int i=0;i<stabdardList.standardSizeList.size();i++){
								stabdardList.standardSizeList.get(i).isCanSelect = true;
							}
							if(stabdardList.standardInfoList.size() == 2){
								sizeAdapter.notifyDataSetChanged();
							}
					    } else{
					    	// Selecting a color first clears the highlight from all colors, so
					    	// only one stays selected.
					    	for (int i = 0; i < stabdardList.standardColorList.size(); i++){
								stabdardList.standardColorList.get(i).isOnClick = false;
							}
					    	color_2 = standardSizeList.psName;
					    	colorCheck = true;
							standardSizeList.isOnClick = true;
							colorId = standardSizeList.id;
							colorPorsion = position;
							//如果存在规格属性
							if(stabdardList.standardInfoList.size() == 2){
								// With two dimensions, each size is checked again against the
								// config rows of this color. A size stays selectable once a row
								// with this color, that size and inventory above 0 is found; any
								// other row of this color marks it unselectable, and a size with
								// no row of this color keeps its old flag. For example, rows
								// (C,S1,5) and (C,S2,0) leave S1 selectable and S2 not.
								for(int i=0;i< stabdardList.standardSizeList.size();i++){
									for(int j=0;j< stabdardList.standardConfigList.size();j++){
										if(colorId.equals(stabdardList.standardConfigList.get(j).psqColorId)){
											if(stabdardList.standardSizeList.get(i).id.equals(stabdardList.standardConfigList.get(j).psqSizeId)){
												if(stabdardList.standardConfigList.get(j).inventory>0){
													stabdardList.standardSizeList.get(i).isCanSelect = true;
													break;
												}else{
													stabdardList.standardSizeList.get(i).isCanSelect = false;
												}
												
											}else
											{
												stabdardList.standardSizeList.get(i).isCanSelect = false;
											}
										}
									}
								}
								sizeAdapter.notifyDataSetChanged();
							}
					    }
						//存在图片的处理
						if(colorCheck){
							// A selected color shows its own image when it has one, otherwise the
							// first product picture; deselecting goes back to the first picture.
							// Both fallbacks need at least one product picture.
							if(!standardSizeList.imgUrl.equals("")){
								imgUrl = standardSizeList.imgUrl;
							}else
							{
								imgUrl =imageUrls[0] ;
							}
						}else
						{
							imgUrl =imageUrls[0] ;
						}
				    	imageLoader.displayImage(imgUrl, diaProductimg, getImageAvatarOptions(10));
						// Redrawing the colors also runs stabdardIsCheck through the adapter,
						// which refreshes the summary and the stock.
						colorAdapter.notifyDataSetChanged();
				    }
				} 
			});
			// gridView1 holds the sizes and mirrors the color handler: a second click on the same
			// size deselects it and frees all colors, and a new size checks every color again
			// against the config rows of that size.
			gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> parent, View v, int position, long id)
				{
				    if(stabdardList.standardSizeList.get(position).isCanSelect ){
						StandardSizeList standardSizeList = stabdardList.standardSizeList.get(position);
						
					    if(sizePorsion == position){
							sizeCheck = false;
							standardSizeList.isOnClick = false;
							sizeId = "";
							sizePorsion = -1;
							for(int i=0;i<stabdardList.standardColorList.size();i++){
								stabdardList.standardColorList.get(i).isCanSelect = true;
							}
							if(stabdardList.standardInfoList.size() == 2){
								colorAdapter.notifyDataSetChanged();
							}

					    }
					    else
						{	
							for (int i = 0; i < stabdardList.standardSizeList.size(); i++)
							{
								stabdardList.standardSizeList.get(i).isOnClick = false;
							}
							size = standardSizeList.psName;
							sizeCheck = true;
							standardSizeList.isOnClick = true;
							sizeId = standardSizeList.id;
							sizePorsion = position;
							//如果存在规格属性
							if(stabdardList.standardInfoList.size() == 2){
								
								for(int i=0;i< stabdardList.standardColorList.size();i++){
									for(int j=0;j< stabdardList.standardConfigList.size();j++){
										if(stabdardList.standardColorList.get(i).id.equals(stabdardList.standardConfigList.get(j).psqColorId)){
											
											if(sizeId.equals(stabdardList.standardConfigList.get(j).psqSizeId)){
												if(stabdardList.standardConfigList.get(j).inventory>0){
													stabdardList.standardColorList.get(i).isCanSelect = true;
													break;
												}else{
													stabdardList.standardColorList.get(i).isCanSelect = false;
												}
											}else
											{
												stabdardList.standardColorList.get(i).isCanSelect = false;
											}
										}
									}
									// If the selected color became unselectable for this size, its
									// selection is dropped.
									if(!stabdardList.standardColorList.get(i).isCanSelect && stabdardList.standardColorList.get(i).isOnClick){
										stabdardList.standardColorList.get(i).isOnClick = false;
										colorCheck = false;
										colorPorsion = -1;
									}
								}
								// When no color is selected after the check, all color highlights
								// are cleared and every size is made selectable again.
								if(!colorCheck){
									for(int i = 0;i<stabdardList.standardColorList.size();i++){
										stabdardList.standardColorList.get(i).isOnClick = false;
										colorPorsion = -1;
									}
									for(int i=0;i<stabdardList.standardSizeList.size();i++){
										stabdardList.standardSizeList.get(i).isCanSelect = true;
									}
								}
								colorAdapter.notifyDataSetChanged();
							}
					    }
						//存在图片的处理
						if(!colorCheck){
							// With no color selected, the dialog falls back to the first product
							// picture.
							imageLoader.displayImage(imageUrls[0] , diaProductimg, getImageAvatarOptions(10));
						}
				    	sizeAdapter.notifyDataSetChanged();
				    }
				}
			});
		
			//确定
			btnOk.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Both dimensions are required when there are two. With one dimension, the
					// color is required if the color list is not empty, otherwise the size. The
					// add-to-cart and buy-now buttons repeat this check.
					if(stabdardList.standardInfoList.size() == 2){
						if(!sizeCheck){
							toastMessage("请选择商品规格");
							return;
						}
						if(!colorCheck){
							toastMessage("请选择商品规格");
							return;
						}
					}else{
						if(stabdardList.standardColorList.size()>0)
						{
							if(!colorCheck){
								toastMessage("请选择商品规格");
								return;
							}
						}else
						{
							if(!sizeCheck){
								toastMessage("请选择商品规格");
								return;
							}
						}
					}
					
				if(addAndBy){
					// zCount is the stock of the chosen combination from stabdardIsCheck. A zero
					// or missing stock blocks the order, and a quantity above it is refused.
					if(zCount==null || zCount==0){
						 toastMessage("购买的商品库存为0，暂时无法购买");
					 }else{
						 if(zCount!=null)
							{
								if(zCount<count){
									toastMessage("超出数量范围");
									return;
								}
							}
						 removeCustomDialog(1);
						 userId =UserInfo.getUserID();
						 doWork = DoWork.CREATEORDER;
						doWork();
					 }
				}else
				{
					// For the cart, the quantity is checked against the product inventory and then
					// against the combination stock when one is known.
					if(count>inventory){
						toastMessage("购买数量大于商品数量");
						return;
					}
					if(zCount!=null)
					{
						if(zCount<count){
							toastMessage("超出数量范围");
							return;
						}
					}
					removeCustomDialog(1);
					doWork = DoWork.ADDCAR;
					doWork();
				}
				}
			});
			
			//添加购物车
			btnAddcart.setOnClickListener(new OnClickListener() 
			{
				
				@Override
				public void onClick(View v)
				{
					if(stabdardList.standardInfoList.size() == 2){
						if(!sizeCheck){
							toastMessage("请选择商品规格");
							return;
						}
						if(!colorCheck){
							toastMessage("请选择商品规格");
							return;
						}
					}else{
						if(stabdardList.standardColorList.size()>0)
						{
							if(!colorCheck){
								toastMessage("请选择商品规格");
								return;
							}
						}else
						{
							if(!sizeCheck){
								toastMessage("请选择商品规格");
								return;
							}
						}
					}
					// Add-to-cart needs the quantity within the combination stock. It compares
					// against zCount, which a selection without a config row leaves unset.
					if(zCount!=null && count <= zCount)
					{
						removeCustomDialog(1);
						doWork = DoWork.ADDCAR;
						doWork();
					}else
					{
						toastMessage("购买数量大于商品数量");
					}
				}
			}); 
			// 立即购买
			btnLjbuy.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(stabdardList.standardInfoList.size() == 2){
						if(!sizeCheck){
							toastMessage("请选择商品规格");
							return;
						}
						if(!colorCheck){
							toastMessage("请选择商品规格");
							return;
						}
					}else{
						if(stabdardList.standardColorList.size()>0)
						{
							if(!colorCheck){
								toastMessage("请选择商品规格");
								return;
							}
						}else
						{
							if(!sizeCheck){
								toastMessage("请选择商品规格");
								return;
							}
						}
					}
					// Buy-now needs a known, nonzero combination stock; the plus button has
					// already capped the quantity.
					if(zCount==null || zCount==0){
						toastMessage("购买的商品库存为0，暂时无法购买");
					}else{
						removeCustomDialog(1);
						userId = UserInfo.getUserID();
						doWork = DoWork.CREATEORDER;
						doWork();
					}
				}
			});
			
			//大图
			if(imgUrl.equals("")){
				// Shows the image kept from an earlier color choice, else the first product
				// picture, or an empty address when there are no pictures.
				imageLoader.displayImage(imageUrls.length > 0 ? imageUrls[0] : "", diaProductimg, getImageAvatarOptions(10));
			}else
			{
				imageLoader.displayImage(imgUrl, diaProductimg, getImageAvatarOptions(10));
			}
			
	    	diaPrice.setText("￥"+GeneralUtil.doubleDeal(groupPrice));
	    	diaCount.setText(GeneralUtil.doubleDeal(inventory)+"("+unitName+")");
	    	
			// With two dimensions, the size row is labelled with the first standard name and the
			// color row with the second. With one dimension, type 0 means it is the size
			// dimension, and any other type shows the color row.
			if(stabdardList.standardInfoList.size() == 2){
				boxSize.setVisibility(View.VISIBLE);
				boxColor.setVisibility(View.VISIBLE);
				txtSize.setText(stabdardList.standardInfoList.get(0).name);
				txtColor.setText(stabdardList.standardInfoList.get(1).name);
			}else
			{
				 if(stabdardList.standardInfoList.get(0).type == 0 ){
					boxSize.setVisibility(View.VISIBLE);
					boxColor.setVisibility(View.GONE);
					txtSize.setText(stabdardList.standardInfoList.get(0).name);
				}else{
					txtColor.setText(stabdardList.standardInfoList.get(0).name);
					boxSize.setVisibility(View.GONE);
					boxColor.setVisibility(View.VISIBLE);
				}
			}
			// Each dialog gets new adapters, but they wrap the same lists, so the isOnClick and
			// isCanSelect flags from earlier openings still show.
			sizeAdapter  = new SizeAdapter(this, stabdardList.standardSizeList);
			colorAdapter = new ColorAdapter(this, stabdardList.standardColorList);
			gridView1.setAdapter(sizeAdapter);
			gridView2.setAdapter(colorAdapter);
			scrollView.setOnScrollListener(this);
		
			//默认1
			edtCount.setText(Integer.toString(count));
			showDialog(1, dialogView, width, 0,true, true, false, true);
			//弹框叉叉
			imgCeanl.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					removeCustomDialog(1);
				}
			});
			btnMinus.setOnClickListener(new OnClickListener()
			{ 
				@Override
				public void onClick(View v)
				{
					if (count != 1)
					{
						count--;
						edtCount.setText(Integer.toString(count));
					}
				}
			});
			// A limit of 0 means no per-person limit, and a known combination stock also caps the
			// quantity. With zCount 3 and count 3, the press is refused.
			btnPlus.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					//购买数量  
					if(stabdardList.limitCount!=0){

						//上限数量,
						if (count>=stabdardList.limitCount)
						{
							toastMessage("超出数量范围");
							return;
						}
					}
					//库存数量
					if(zCount!=null)
					{
						if(zCount<=count){
							toastMessage("超出数量范围");
							return;
						}
					}
					count++;
					edtCount.setText(Integer.toString(count));
				}
			});
	}
	
	/**
	 * 设置分享到腾讯微博或新浪微博的图片
	 */
	private void shareMedia(){
		// Picture for the Weibo shares: the first product picture when there is one, otherwise the
		// bundled drawable; a failure while building it is logged.
		if(imageUrls != null){
	        if (imageUrls.length > 0)
	        {	
				try
				{
					mController.setShareMedia(new UMImage(this, imageUrls[0]));
				}
				catch (Exception ex)
				{
					Log.write(ex);
				}
	        }
	        else
	        {
	        	mController.setShareMedia(new UMImage(this, R.drawable.more_icon_001)); // 设置缩略图
	        }
		}else
		{
			mController.setShareMedia(new UMImage(this, R.drawable.more_icon_001)); // 设置缩略图
		}
	}
	/** 评论框 */
	private void showCommentDialog()
	{
		// The dialog and its views are built once and reused. The send handler is replaced on each
		// call, because setOnClickListener keeps only the last one.
		if (mCommentDialog == null)
		{
			LayoutInflater mInflater = LayoutInflater.from(this);
			View dialogView = mInflater.inflate(R.layout.details_addmemment_dialog, null);
			mCommentDialog = new Dialog(this, R.style.Dialog_Comment);
			setCommentLayoutParams(mCommentDialog, Gravity.BOTTOM);
			mCommentDialog.setContentView(dialogView, new LinearLayout.LayoutParams(displayWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
			btnSend= (Button) dialogView.findViewById(R.id.btn_send);
			edtComment = (EditText) dialogView.findViewById(R.id.edt_comment);
		}
		btnSend.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// An empty box makes the button unclickable instead of sending. Otherwise the text
				// is stored in txtComment, the dialog closes, and ADDCOMMENT is queued.
				if(edtComment.getText().toString().equals("")){
					btnSend.setClickable(false);
				}else
				{
					txtComment = edtComment.getText().toString();
					mCommentDialog.dismiss();
					doWork = DoWork.ADDCOMMENT;
					doWork();
				}
			}
		});
		// When replying, the hint shows @ and the name of the comment's author.
		if (!creatorRealName.equals(""))
		{
			edtComment.setHint("@" + creatorRealName);
		}
		else
		{
			edtComment.setHint("");
		}
		edtComment.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Whitespace-only text counts as empty and keeps the send button disabled with the
				// grey background.
				if (edtComment.getText().toString().trim().length() > 0)
				{// 如果不等于空或NULL
					btnSend.setClickable(true);
					btnSend.setBackgroundResource(R.drawable.btn_xxwidth);
				}
				else
				{
					btnSend.setClickable(false);
					btnSend.setBackgroundResource(R.color.yzm_gray);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}

		});
		
		if (!creatorRealName.equals(""))
		{
			edtComment.setHint("@" + creatorRealName);
		}
		else
		{
			edtComment.setHint("");
		}
		mCommentDialog.show();
	}

	/**
	 * Delete popup for the viewer's own comment, created once and shown at the bottom of parent.
	 * It records the row position that DELECTComment later removes.
	 */
	private void makePopupWindow(View parent, int position)
	{
		if (popWindow == null)
		{
			LayoutInflater lay = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View v = lay.inflate(R.layout.dynamic_comment_list_popwindow, null);
			btnDelect = (Button) v.findViewById(R.id.btn_delect);
			btnCenacl = (Button) v.findViewById(R.id.btn_cancel);
			btnDelect.setOnClickListener(btnCommentDelete_OnClick);
			btnCenacl.setOnClickListener(btnCommentCancel_OnClick);
			// 创建一个PopuWidow对象
			popWindow = new PopupWindow(v, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(false);
		popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.position = position;
	}

	/**
	 * 执行后台任务
	 */
	@Override
	public void doWork()
	{
		// Shows the progress dialog, then builds the request for the current doWork value. Each
		// HttpItem's get() calls the DAO to produce a MessageBag, and its update() first calls
		// updateProgressDialog and then checks msgBag.isOk; a failed bag goes to tipMessage.
		showProgressDialog("处理进程...");
		switch (doWork)
		{
		// INIT prepares three requests. Details and comments are queued at the end of this case.
		// Standards is queued from the details callback, because its get() reads productId, which
		// initData sets.
		case INIT:
			HttpItem detailsItem = new HttpItem();
			HttpItem standardItem = new HttpItem();
			detailsItem.callback = new HttpCallback()
			{

				@Override
				public void update()
				{

					DetailsIndex.this.updateProgressDialog();
					if (detailsItem.msgBag.isOk)
					{
						// The details bag carries the DynamicInfo as its item and the attachments
						// as its list.
						dynamicData = (DynamicInfo) detailsItem.msgBag.item;
						//初始化
						initData();
						// The standards are those of the dynamic's product, known only now.
						mHttpQueue.download(standardItem);
						// isHide runs after initData because it reads the permission fields that
						// initData copies.
						isHide();
						// The test or production server root is chosen by BaseConfig.isTest(),
						// then the path and the app key, token and productId parameters are
						// appended.
						url = (BaseConfig.isTest() ? BaseConfig.TestRootServerUrl() : BaseConfig.RootServerUrl()) + "/v2_0/product/graphic/detail"+ "?appKey=" + BaseConfig.getAppKey()
								+ "&token=" + UserInfo.getTOKEN() + "&productId="
								+ productId;
						webView.loadUrl(url); 
						//得到相关产品
						associateProduct.clear();
						associateProduct.addAll(dynamicData.associates);
						// With no related products the grid is hidden. A non-empty list shows the
						// section and redraws the grid, while an empty one also collapses
						// boxMorehide.
						if (associateProduct.size() == 0)
						{
							gridView.setVisibility(View.GONE);
						}
						if (associateProduct.size() > 0)
						{
							boxMoregoods.setVisibility(View.VISIBLE);
							gridAdapter.notifyDataSetChanged();//使list重现加载
						}
						else
						{
							boxMoregoods.setVisibility(View.INVISIBLE);
							boxMorehide.setVisibility(View.GONE);
						}
						//卖家类型
						if (dynamicData.certStatus.equals(""))
						{
							// An empty certification status hides the seller-type label and icon;
							// otherwise the icon depends on an exact match of the seller type
							// text.
							txttype.setVisibility(View.GONE);
							 imgtype.setVisibility(View.GONE);
						}
						else
						{
							txttype.setText(dynamicData.sellerType);
							txttype.setVisibility(View.VISIBLE);
							 imgtype.setImageResource(dynamicData.sellerType.equals("担保卖家") ? R.drawable.cir_ico_27: R.drawable.cir_ico_28);
						}
						txtcert.setText(dynamicData.certStatus);
						imgcert.setImageResource(dynamicData.certStatus.equals("未认证") ? R.drawable.cir_ico_30 : R.drawable.cir_ico_29);
						imageLoader.displayImage(dynamicData.sellerUpyunPhotoUrl, imgSellDetailsphoto, imageOptions);
						//卖家名称
						txtSellGoodsname.setText(dynamicData.sellerRealName);
						//若下架
						if(dynamicData.detailStatus == 0){
							// detailStatus 0 means the product is on sale; any other value shows
							// the off-shelf notice and hides buy and add-to-cart.
							txtGoodsDown.setVisibility(View.GONE);
						}else
						{
							txtGoodsDown.setVisibility(View.VISIBLE);
							btnBuy.setVisibility(View.GONE);
							btnAddbuycar.setVisibility(View.GONE);
						}
						//图片轮播
						int pagerPosition =0;
						// Three dot views exist, and each picture after the first makes the dot at
						// its index visible, so three pictures make dots 1 and 2 visible.
						for(int i=1;i<imageUrls.length;i++)
						{
							imagePointViews[i].setVisibility(View.VISIBLE);
						}
						page.setAdapter(new ImagePagerAdapter(imageUrls, DetailsIndex.this));
						page.setCurrentItem(pagerPosition);
						page.setOnPageChangeListener(new GuidePageChangeListener());
						// True when the dynamic came from this app's own app key.
						isCurrent = BaseConfig.getAppKey().equals(fromAppkey);
						// The share link is the site string, then /s/, the share record id and a
						// trailing slash; platform codes are appended to it later.
						contentUrl =getString(BaseConfig.isTest() ? R.string.share_website_beta : R.string.share_website)
								+"/"+"s" +"/"+ dynamicData.shareRecordId +"/";
						detailsName.setText(creatorRealName);
						imgDetailsPhoto.setImageResource(R.drawable.regist_ico_05);
						imageLoader.displayImage(creatorUpyunPhotoUrl, imgDetailsPhoto, displayImageOptions);
						detailsTime.setText(GeneralUtil.getDate(createTime));
						txtRecommend.setText(content);
						comments .setText("（" + commentCount + "条）");
						shares.setText("（" + recommendCount + "）");
						sales.setText(String.valueOf(transactionCount));
						goodsName.setText(productName);
						if(dynamicData.product.type == 2){
							imgGmgoods.setVisibility(View.VISIBLE);
						}
						// When the group price differs from the list price, the group price is
						// shown as the price and the list price struck through; equal prices show
						// a single price.
						if (price != groupPrice)
						{
							goodCost.setVisibility(View.VISIBLE);
							goodUnit.setVisibility(View.VISIBLE);
							goodsGroupPrice.setText(GeneralUtil.doubleDeal(groupPrice));
							goodsGroupUnit.setText("元/" + unitName);
							goodCost.setText("￥"+GeneralUtil.doubleDeal(price)+"元");
							goodUnit.setText("/" + unitName);
							goodCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
							goodUnit.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						}
						else
						{
							goodsGroupPrice.setText(GeneralUtil.doubleDeal(price)+"元");
							goodsGroupUnit.setText("/" + unitName);
						}
						//销售区域超过12字时截断显示
						if(dynamicData.product.salesRegion.length() >12){
							// A 15-character region shows its first 12 characters here and the
							// full text in pop2; shorter regions hide the arrow and make the row
							// unclickable.
							txtAddress.setText(dynamicData.product.salesRegion);
							txtQg.setText(dynamicData.product.salesRegion.substring(0, 12));
							boxAddress.setClickable(true);
						}else
						{
							imgArrow.setVisibility(View.GONE);
							txtQg.setText(dynamicData.product.salesRegion);
							boxAddress.setClickable(false);
						}
						//附件
						adjunctList.clear();
						if(detailsItem.msgBag.list.size()== 0 ){
							boxAdjunct.setVisibility(View.GONE);
						}else
						{
							boxAdjunct.setVisibility(View.VISIBLE);
							adjunctList.addAll(detailsItem.msgBag.list);
							adjunctAdapter.notifyDataSetChanged();
						}
						surplus.setText(GeneralUtil.doubleDeal(inventory)+"("+unitName+")");
						txtLocality.setText(provenance);
						//配送方式
						if (delivery_mode == 0)
						{
							// 0 and 1 each select one delivery text; any other value shows both
							// methods.
							freight.setText("自取");
						}
						else if (delivery_mode == 1)
						{
							freight.setText("快递");
						}
						else
						{
							freight.setText("自取/快递");
						} 
						//是否可购买
						if (canBuy && dynamicData.detailStatus == 0)
						{
							// This runs after isHide, so the final visibility of the buy button
							// depends on both canBuy and the product being on sale.
							btnBuy.setVisibility(View.VISIBLE);
						}
						else
						{
							btnBuy.setVisibility(View.GONE);
						} 
						introduceList.clear();
						ServicePromiseList.clear();
						StrategyList.clear();
						introduceList.addAll(dynamicData.introduceList);
						ServicePromiseList.addAll(dynamicData.servicePromiseList);
						StrategyList.addAll(dynamicData.strategyList);
						strategAdapter.notifyDataSetChanged();
						introduceAdapter.notifyDataSetChanged();
						// An empty introduction list collapses its box; strategies and promises
						// are checked the same way below.
						if(introduceList.size()<=0){
							box_hide.setVisibility(View.GONE);
						}
						if(StrategyList.size()<=0){
							Awardlistview.setVisibility(View.GONE);
						}
						// Without service promises, the label, the box and both divider views are
						// hidden.
						if(ServicePromiseList.size() > 0){
							serviceAdapter.notifyDataSetChanged();
						}else 
						{
							txt_hide.setVisibility(View.GONE);
							box_hide1.setVisibility(View.GONE);
							view_hide.setVisibility(View.GONE);
							view_hide2.setVisibility(View.GONE);
						}
					}
					else
					{
						tipMessage(detailsItem.msgBag);
					}
				}

				@Override
				public MessageBag get()
				{
					// The screen width is passed along with the dynamic id.
					return new Dynamic().getInfo(dynamicId,displayWidth);
				}
			};
		//评论页
		HttpItem commentListItem = new HttpItem();
		commentListItem.callback = new HttpCallback()
		{
			@Override
			public void update()
			{
				DetailsIndex.this.updateProgressDialog();
				if (!commentListItem.msgBag.isOk)
				{
					tipMessage(commentListItem.msgBag);
				}
				else
				{
					// The list is replaced, not appended to, because INIT runs again after
					// returning from CommentList.
					detailsList.clear();
					if (commentListItem.msgBag.list.size() > 0)
					{
						detailsList.addAll(commentListItem.msgBag.list);
					}
					isNoMore = commentListItem.msgBag.isNoMore;
					lstComment.notifyDidDataLoad(isNoMore);
					if (detailsList.size() == 0)
					{
						lstComment.setVisibility(View.GONE);
				        boxMorecomment.setVisibility(View.GONE);
					}
					else
					{
						lstComment.setVisibility(View.VISIBLE);
						boxMorecomment.setVisibility(View.VISIBLE);
						detailsAdapter.notifyDataSetChanged();
					}
					// The more-comments box is hidden when there are at most 5 comments, because
					// the first page of 5 already shows them all.
					if(commentCount<=5){
						boxMorecomment.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public MessageBag get()
			{
				// Requests a page of 5 comments starting at checkId.
				return new DynamicComment().getCommentList(dynamicId, checkId, 5);
			}
		};
		
		//规格页
		standardItem .callback = new HttpCallback()
		{
			@Override
			public void update()
			{
				DetailsIndex.this.updateProgressDialog();
				if (!standardItem.msgBag.isOk)
				{
					tipMessage(standardItem.msgBag);
					return;
				}
				else
				{
					// Collects the non-empty image of each color for the picture viewer; when
					// there are none, the picture-details entry is hidden.
					stabdardList = (StabdardList) standardItem.msgBag.item;
					showImageUrls.clear();
					if (stabdardList.standardColorList.size() > 0)
					{
						for (int i = 0; i < stabdardList.standardColorList.size(); i++)
						{
							if (!stabdardList.standardColorList.get(i).imgUrl.equals(""))
							{
								PictureInfo pictureInfo = new PictureInfo();
								pictureInfo.imgUrl = stabdardList.standardColorList.get(i).imgUrl;
								showImageUrls.add(pictureInfo);
							}
						}
					}
					// dynamicData is already set here because this request is queued from the
					// details callback.
					if(dynamicData.haveStandard ){
						boxHide2.setVisibility(View.VISIBLE);
						boxSelect.setVisibility(View.VISIBLE);
					}else
					{
						boxHide2.setVisibility(View.GONE);
						boxSelect.setVisibility(View.GONE);
					}
					if(showImageUrls.size()==0){
						imgPicturedetails.setVisibility(View.GONE);
					}else
					{
						imgPicturedetails.setVisibility(View.VISIBLE);
					}
				}
			}

		    @Override 
		 	public MessageBag get() 
		    { 
		 		//商品规格
		 		return new Product().getProductStandardList(productId);
		 	} 
		};
			mHttpQueue.download(detailsItem);
			mHttpQueue.download(commentListItem);
			break;
		case ADDCOMMENT:
			HttpItem commentItem = new HttpItem();
			commentItem.callback = new HttpCallback()
			{
				@Override
				public void update()
				{
					DetailsIndex.this.updateProgressDialog();
					if (!commentItem.msgBag.isOk) 
					{
						tipMessage(commentItem.msgBag);
					}
					else
					{
						// A comment made for an order records its server create time, so back()
						// can return it.
						if (orderId != -1)
						{
							orderCommentSucess = true;
							evaluateTime = ((CommentBag) commentItem.msgBag).createTime;
						}
						toastMessage("发表成功");
						edtComment.setText("");
						commentCount += 1;
						comments.setText("（" + commentCount + "条）");
						
						// Replies are shown locally with a reply prefix naming the target;
						// top-level comments show the text as typed.
						if(replyCommentId != -1 ){
							newCommentContent = "回复@"+creatorRealName+":"+txtComment;
						}else
						{
							newCommentContent = txtComment; 	
						}
						
						try
						{
							CommentInfo info = new CommentInfo(((CommentBag) commentItem.msgBag).Id, userId, UserInfo.getRealName(), UserInfo.getAvatar(),newCommentContent ,((CommentBag) commentItem.msgBag).createTime);
							lstComment.setVisibility(View.VISIBLE);
							//评论数超过2条时移出最后一条
							if(commentCount >2){
								detailsList.remove(detailsList.size()- 1);
							}
							// With 5 rows and the count going from 5 to 6, the last row is dropped
							// and the new one is put first, so the list stays at 5 rows.
							detailsList.add(0, info);
							if (detailsList.size() == 0)
							{
								lstComment.setVisibility(View.GONE);
								boxMorecomment.setVisibility(View.GONE);
							}
							else
							{
								lstComment.setVisibility(View.VISIBLE);
								boxMorecomment.setVisibility(View.VISIBLE);
							}
							// Same more-comments rule as in the comment list: the box is hidden at
							// 5 or fewer.
							if(commentCount<=5){
								boxMorecomment.setVisibility(View.GONE);
							}
							detailsAdapter.notifyDataSetChanged();
							lstComment.notifyDidDataLoad(isNoMore);
							
						}
						catch (JSONException e)
						{
							// The CommentInfo constructor can throw JSONException; it is only
							// printed, and the list stays as it was.
							e.printStackTrace();
						}
					}

				}
			
				@Override
				public MessageBag get()
				{
					// Sends the text with the reply target (both ids are -1 for a top-level
					// comment) and the order id, or -1 when there is none.
					return new DynamicComment().create(dynamicId, orderId, txtComment, replyCommentId,creatorID);
				}

			};
			mHttpQueue.download(commentItem);
			break;
		case REPET:
			HttpItem reportItem = new HttpItem();
			reportItem.callback = new HttpCallback()
			{
				@Override
				public void update()
				{
					DetailsIndex.this.updateProgressDialog();
					if (!reportItem.msgBag.isOk)
					{
						tipMessage(reportItem.msgBag);
					}
					else
					{
						toastMessage("举报成功");
						removeCustomDialog(2);
					}

				}

				@Override
				public MessageBag get()
				{
					// Sends the category and reason gathered by the report dialog.
					return new Dynamic().reportAdd(dynamicId, category, reason);
				}
			};
			mHttpQueue.download(reportItem);
			break;
		case DELECT:
			HttpItem deleteItem = new HttpItem();
			deleteItem.callback = new HttpCallback()
			{
				@Override
				public void update()
				{
					DetailsIndex.this.updateProgressDialog();
					if (!deleteItem.msgBag.isOk)
					{
						tipMessage(deleteItem.msgBag);
					}
					else
					{
						// On success the caller receives RESULT_OK before the screen goes back and
						// finishes.
						setResult(RESULT_OK);
						back();
						DetailsIndex.this.finish();
					}
				}
				@Override
				public MessageBag get()
				{
					return new Dynamic().delete(dynamicId);
				}
			};
			
			mHttpQueue.download(deleteItem);
			break;
		case COLLECT:
			HttpItem collectItem = new HttpItem();
			collectItem.callback = new HttpCallback()
			{
				@Override
				public void update()
				{
					DetailsIndex.this.updateProgressDialog();
					if (!collectItem.msgBag.isOk)
					{
						tipMessage(collectItem.msgBag);
					}
					else
					{
						toastMessage("收藏成功");
					}
				}

				@Override
				public MessageBag get()
				{
					// Uses the buyer DAO's Product class, not the circlemarket one imported above.
					return new com.syvatix.aphone.baseapp.dao.buyer.Product().addCollect(dynamicId, productId);
				}
			};
			mHttpQueue.download(collectItem);
			break;
		case DELECTComment:
			HttpItem deleteCommentItem = new HttpItem();
			deleteCommentItem.callback = new HttpCallback()
			{

				@Override
				public void update()
				{

					DetailsIndex.this.updateProgressDialog();

					if (!deleteCommentItem.msgBag.isOk)
					{
						tipMessage(deleteCommentItem.msgBag);
					}
					else
					{
						toastMessage("删除评论成功");
						// The count drops by one and the row at position is removed; position was
						// set when the delete popup opened.
						commentCount -= 1;
						comments.setText("（" + commentCount + "条）");
						detailsList.remove( position) ;
						detailsAdapter.notifyDataSetChanged();
						if (detailsList.size() == 0)
						{
							lstComment.setVisibility(View.GONE);
							boxMorecomment.setVisibility(View.GONE);
						}
						else
						{
							lstComment.setVisibility(View.VISIBLE);
							boxMorecomment.setVisibility(View.VISIBLE);
							detailsAdapter.notifyDataSetChanged();
						}
						// Here the more-comments box is hidden at 4 or fewer comments.
						if(commentCount <=4){
							boxMorecomment.setVisibility(View.GONE);
						}
						lstComment.notifyDidDataLoad(isNoMore);
						// Then scrolls the comment list to its second row.
						listview.setSelection(1);
					}
				}

				@Override
				public MessageBag get()
				{
					// Deletes the comment whose id the row click stored in replyCommentId.
					return new DynamicComment().delete(replyCommentId);
				}
			};
			mHttpQueue.download(deleteCommentItem);
			break;
		case CREATEORDER:
			HttpItem orderItem = new HttpItem();
			orderItem.callback = new HttpCallback()
			{
				@Override
				public void update()
				{
					DetailsIndex.this.updateProgressDialog();
					if (!orderItem.msgBag.isOk)
					{
						tipMessage(orderItem.msgBag);
					}
					else
					{
						Intent intent = new Intent();
						intent.setClass(DetailsIndex.this, OrderConfirm.class);
						// OrderConfirm receives the seller, the dynamic, the product as JSON, the
						// quantity, the chosen standard, the combination stock and the image, then
						// the server's sharing info, guarantee amount and consignee.
						intent.putExtra("SELLER_ID", dynamicData.sellerId);
						intent.putExtra("DYNAMIC_ID", dynamicId);
						intent.putExtra("SELLER_AVATAR", dynamicData.sellerUpyunPhotoUrl); 
						intent.putExtra("SELLER_NAME", dynamicData.sellerRealName);
						intent.putExtra("DYNAMIC_TYPE", dynamicData.type);
						intent.putExtra("saleRegion", dynamicData.product.salesRegion);
						intent.putExtra("PRODUCT", JSON.toJSONString(dynamicData.product));
						intent.putExtra("quantity", count);
						intent.putExtra("standardDescription", standardDescription);
						intent.putExtra("psqcId", psqcId);
						intent.putExtra("count", zCount);
						intent.putExtra("url", imgUrl);
						CreateOrderInfo createOrderInfo = (CreateOrderInfo)orderItem.msgBag.item;
						intent.putExtra("sharingInfo",  createOrderInfo.sharingInfo);
						//担保金额
						intent.putExtra("GUARANTEEAMOUNT", createOrderInfo.guaranteeAmount);
						// Consignee extras are added only when the server returned a consignee.
						if (createOrderInfo.consignee != null){
							intent.putExtra("CONSIGNEE_ID", createOrderInfo.consignee.id);
							intent.putExtra("CONSIGNEE_NAME", createOrderInfo.consignee.name);
							intent.putExtra("CONSIGNEE_MOBILE", createOrderInfo.consignee.mobile);
							intent.putExtra("CONSIGNEE_REGION", createOrderInfo.consignee.region);
							intent.putExtra("CONSIGNEE_ADDRESS", createOrderInfo.consignee.address);
						}
						startActivityForResult(intent, REQUST_BUY);
					}
				}
				
				@Override
				public MessageBag get()
				{
					// psqcId is empty unless a standard combination was matched.
					return new Order().create(productId, dynamicId,psqcId,count);
				}
			};
			mHttpQueue.download(orderItem );
			break;
		case SHARE:
			HttpItem shareItem = new HttpItem();
			shareItem.callback = new HttpCallback()
			{
				@Override
				public void update()
				{
					DetailsIndex.this.updateProgressDialog();
					if (!shareItem.msgBag.isOk)
					{
						tipMessage(shareItem.msgBag);
					}
				}
				@Override
				public MessageBag get()
				{
					// Records the share with the product id and the platform code parsed from
					// shareType, which must hold a numeric string by this point.
					return new Dynamic().reportAdd(productId,Integer.parseInt(shareType));
				}
			};
			mHttpQueue.download(shareItem);
			break;
		case ADDCAR:
			HttpItem cartItem = new HttpItem();
			cartItem.callback = new HttpCallback()
			{
				@Override
				public void update()
				{
					DetailsIndex.this.updateProgressDialog();
					if (!cartItem.msgBag.isOk)
					{
						tipMessage(cartItem.msgBag);
					}
					else
					{
						toastMessage("加入购物车成功");
					}
				}
				@Override
				public MessageBag get()
				{ 
					// Adds count units together with the matched standard row id.
					return new com.syvatix.aphone.baseapp.dao.shoppingcart.ShoppingCart().addCart(productId, count,dynamicId,psqcId);
				} 
			};
			mHttpQueue.download(cartItem); 
			break;
		default:
			break;
		}

	}

	private void isHide()
	{
		// When the viewer is the seller, consult is dimmed and made unclickable.
		if (dynamicData.sellerId  == UserInfo.getUserID())
		{
			imgConsult.setBackgroundResource(R.drawable.zx_img1);
			boxConsult.setClickable(false);
		}
		else
		{
			boxConsult.setVisibility(View.VISIBLE);
			imgConsult.setBackgroundResource(R.drawable.zx_img);
		}
		//分享
		if(!dynamicData.buttonAuthority.socialityShare){
			// Share is hidden when the dynamic's social-share permission is off.
			spling3.setVisibility(View.GONE);
			boxShare.setVisibility(View.GONE);
		}
		//购买，添加购物车
		if(dynamicData.buttonAuthority.canBuy){
			btnAddbuycar.setVisibility(View.VISIBLE);
			btnBuy.setVisibility(View.VISIBLE);
		}else
		{
			// Without the buy permission, both buttons are greyed and made unclickable but stay
			// visible.
			btnAddbuycar.setBackgroundColor(getResources().getColor(R.color.huise));
			btnBuy.setBackgroundColor(getResources().getColor(R.color.huise));
			btnAddbuycar.setClickable(false);
			btnBuy.setClickable(false);
		}
		//收藏
		if (canCollect)
		{
			imgCollect.setBackgroundResource(R.drawable.sc_img);
			boxCollect.setVisibility(View.VISIBLE);
		}
		else
		{
			imgCollect.setBackgroundResource(R.drawable.sc_img1);
			boxCollect.setClickable(false);
		}
		//删除，举报
		if (canRemove)
		{
			viewSpring2.setVisibility(View.VISIBLE);
			boxDelect.setVisibility(View.VISIBLE);
		}
		else
		{
			boxDelect.setVisibility(View.GONE);
			viewSpring2.setVisibility(View.GONE);
		}
		if (canReport)
		{
			boxReport.setVisibility(View.VISIBLE);
		}
		else
		{
			boxReport.setVisibility(View.GONE);
		}
		// When report, delete and collect are all disallowed, the menu button and its divider are
		// hidden.
		if(!canReport&&!canRemove&&!canCollect){
			btnDataileTitle.setVisibility(View.GONE);
			spline4.setVisibility(View.GONE);
		}
	}
	/**
	 * 初始化数据
	 */
	private void initData()
	{
		// Copies the fields from dynamicData. It has to run before the details callback fills the
		// views or queues the standards request, since both read these fields.
		fromAppkey = dynamicData.fromAppKey;
		creatorRealName = dynamicData.creatorRealName;
		// 创建时间
		createTime = dynamicData.createTime;
		type = dynamicData.type;
		creatorUserId= dynamicData.creatorId;
		// 用户头像URL
		creatorUpyunPhotoUrl =dynamicData.creatorUpyunPhotoUrl;
		commentCount = dynamicData.commentCount;
		content = dynamicData.content;
		// 分享权限
		babyShare =  dynamicData.buttonAuthority.babyShare;
		share = dynamicData.buttonAuthority.share;
		canCollect = dynamicData.buttonAuthority.canCollect;
		canRemove = dynamicData.buttonAuthority.canRemove;
		canReport = dynamicData.buttonAuthority.canReport;
		imageUrls =dynamicData.product.pictures;
		description = dynamicData.product.description;
		productId = dynamicData.product.id;
		productName = dynamicData.product.name;
		price = dynamicData.product.price;
		groupPrice = dynamicData.product.groupsPrice;
		recommendCount = dynamicData.product.recommendCount;
		transactionCount = dynamicData.product.transactionCount;
		unitName = dynamicData.product.unitName;
		provenance = dynamicData.product.provenance;
		delivery_mode = dynamicData.product.delivery_mode;
		inventory = dynamicData.product.inventory;
		//有没有购买
		canBuy= dynamicData.buttonAuthority.canBuy;
	}
	
	/**
	 * The SSO handler for this request code, if one was registered, gets the result first, so
	 * authorization can finish; then a returning recommendation with RESULT_OK shows the success
	 * toast.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    /**使用SSO授权必须添加如下代码
	     * 该代码保证应用的SSO授权完成后能够返回结果自己的activity中
	     * 若应用中集成了第三方平台（豆瓣，人人等，见概述部分）的SSO授权，则需要按如下格式,重载所有activity的onActivityResult方法;
	     */
	    UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
	    if(ssoHandler != null){
	    ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	    }
		if(resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			case REQUST_RECOMMEND:
				toastMessage("分享商品成功");
				break;
					default:
							break;
				}
			}
	}
	
	/**
	 * Keeps the dots in step with the picture pager: the dot at the selected index gets the active
	 * icon and the other dots the inactive one.
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}

		@Override
		public void onPageSelected(int arg0)
		{
			for (int i = 0; i < imageUrls.length; i++)
			{ 
				if (arg0 == i)
				{
					imagePointViews[i].setImageResource(R.drawable.dyn_ico_10);
				}
				else
				{
					imagePointViews[i].setImageResource(R.drawable.dyn_ico_9);
				}
			}
		}
	}
 
	/** 动态评论后重载 */
	@Override
	public void onResume()
	{
		super.onResume();
		// init is set only when CommentList is opened; the flag is cleared after INIT is queued,
		// so a later resume does not reload again.
		if (init)
		{
			doWork = DoWork.INIT;
			doWork();
			init = false;
		}
	}
	/**
	 * Pins the tab bar. Past searchLayoutTop, boxGoodsdetals moves into boxSearch1 at the top; at
	 * or above it, the bar moves back into boxSearch. The parent checks make each move happen
	 * once, since adding a view that still has a parent throws, and ininType records which place
	 * it is in.
	 */
	@Override
	public void onScroll(int t)
	{
		// 滚动超过标签栏位置时将其悬浮于顶部
		if (t <= searchLayoutTop)
		{
			if(boxGoodsdetals.getParent() != boxSearch){
				boxSearch1.removeView(boxGoodsdetals);
				boxSearch1.setVisibility(View.GONE);
				boxSearch.addView(boxGoodsdetals);
				ininType = false;
			}
		}
		else
		{
			if (boxGoodsdetals.getParent() != boxSearch1)
			{
				boxSearch.removeView(boxGoodsdetals);
				boxSearch1.addView(boxGoodsdetals);
				boxSearch1.setVisibility(View.VISIBLE);
				boxSearch1.setBackgroundResource(R.color.white);
				ininType = true;
			}
		}
	}
	/**
	 * searchLayoutTop is read once the window has focus, when layout positions are set; before
	 * layout, getBottom returns 0.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
		{
			searchLayoutTop = boxUptitle.getBottom();
		}
	}
	/**
	 * Tab switch: the chosen tab gets the filled background and white text, the other two the
	 * outlined style, and only its section (box_1, box_2 or box_3) stays visible. boxDetails and
	 * boxComment follow the same pattern.
	 */
	private void boxAbstract(){
		boxAbstract.setBackgroundResource(R.color.fenhong);
		boxDetails.setBackgroundResource(R.drawable.corners_2_stroke_5);
		boxComment.setBackgroundResource(R.drawable.corners_2_stroke_5);
		txtAbstract.setTextColor(getResources().getColor((R.color.white)));
		txtDetails.setTextColor(getResources().getColor((R.color.fenhong)));
		txtComments.setTextColor(getResources().getColor((R.color.fenhong)));
		box_1.setVisibility(View.VISIBLE);
		box_2.setVisibility(View.GONE);
		box_3.setVisibility(View.GONE);
		 
	}
	private void boxDetails(){
		boxDetails.setBackgroundResource(R.color.fenhong);
		boxComment.setBackgroundResource(R.drawable.corners_2_stroke_5);
		boxAbstract.setBackgroundResource(R.drawable.corners_2_stroke_5);
		txtDetails.setTextColor(getResources().getColor((R.color.white)));
		txtAbstract.setTextColor(getResources().getColor((R.color.fenhong)));
		txtComments.setTextColor(getResources().getColor((R.color.fenhong)));
		box_1.setVisibility(View.GONE);
		box_2.setVisibility(View.VISIBLE);
		box_3.setVisibility(View.GONE);
	}
	private void boxComment(){
		boxComment.setBackgroundResource(R.color.fenhong);
		boxDetails.setBackgroundResource(R.drawable.corners_2_stroke_5);
		boxAbstract.setBackgroundResource(R.drawable.corners_2_stroke_5);
		txtComments.setTextColor(getResources().getColor((R.color.white)));
		txtAbstract.setTextColor(getResources().getColor((R.color.fenhong)));
		txtDetails.setTextColor(getResources().getColor((R.color.fenhong)));
		box_1.setVisibility(View.GONE);
		box_2.setVisibility(View.GONE);
		box_3.setVisibility(View.VISIBLE);
	}
	//动态评论list
	public class DetailsAdapter extends BaseAdapter
	{
		Context context;
		private LayoutInflater mInflater;
		private List<CommentInfo> _list;

		public DetailsAdapter(Context context, List<CommentInfo> list)
		{
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}
		@Override
		public int getCount()
		{
			return _list.size();
		}
		@Override
		public Object getItem(int position)
		{
			return null;
		}
		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		/**
		 * Rows are built from _list, which is detailsList; getItem and getItemId return
		 * placeholder values.
		 */
		@Override 
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			Holder holder = null;
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.dynamic_details_indexlist, null);
				holder = new Holder();
				holder.imgDetailsPhoto = (ImageView) convertView.findViewById(R.id.img_detailsphoto);
				holder.txtDynamicName = (TextView) convertView.findViewById(R.id.txt_dynamicname);
				holder.txtContent = (TextView) convertView.findViewById(R.id.txt_content);
				holder.txtDyTime = (TextView) convertView.findViewById(R.id.txt_dynamictime);
				holder.boxComment = (LinearLayout) convertView.findViewById(R.id.box_comment);
				convertView.setTag(holder);
			}
			else
			{
				holder = (Holder) convertView.getTag();

			}
			CommentInfo commentInfo = _list.get(position);
			// 评论用户已被删除
			if (commentInfo.creatorId == -1)
			{
				// A creatorId of -1 marks a deleted user: only placeholder text is set, and no
				// click handler is added.
				holder.txtContent.setText("该用户已被删除");
			}
			else
			{
				holder.imgDetailsPhoto.setImageResource(R.drawable.com_ico_43);
				imageLoader.displayImage(commentInfo.creatorUpyunPhotoUrl.toString(), holder.imgDetailsPhoto, displayImageOptions);
				holder.txtDynamicName.setText(commentInfo.creatorRealName);
				holder.txtContent.setText(commentInfo.content);
				holder.txtDyTime.setText(commentInfo.createTime);
				holder.boxComment.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Tapping a row stores its author and id as the reply target. The viewer's
						// own comment opens the delete popup; any other comment opens the reply
						// dialog.
						creatorRealName = _list.get(position).creatorRealName;
						creatorID = _list.get(position).creatorId;
						replyCommentId = _list.get(position).id;
						if (creatorID == userId)
						{
							makePopupWindow(v, position);
						}
						else
						{
							showCommentDialog();
						}

					}
				});
			}
			return convertView;
		}
		public final class Holder
		{
			public LinearLayout boxComment;
			public ImageView imgDetailsPhoto;
			public TextView txtDynamicName;
			public TextView txtContent;
			public TextView txtDyTime;


		}
	}

	/** 附件list */
	public class AdjunctAdapter extends BaseAdapter
	{
		Context context;
		private LayoutInflater mInflater;
		private List<DynamicInfo.ProductAnnexD> _list;

		public AdjunctAdapter(Context context, List<DynamicInfo.ProductAnnexD> list)
		{
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}
		@Override
		public int getCount()
		{
			return _list.size();
		}
		@Override
		public Object getItem(int position)
		{
			return null;
		}
		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			Holder holder = null;
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.adjunctlist_item, null);
				holder = new Holder();
				holder.txtName = (TextView) convertView.findViewById(R.id.txtname);
				convertView.setTag(holder);
			}
			else
			{
				holder = (Holder) convertView.getTag();

			}
			// Each bind also overwrites the activity's annexListl field.
			annexListl = _list.get(position);
			holder.txtName.setText(annexListl.name);

			return convertView;
		}
		public final class Holder
		{
			public TextView txtName;
		}

	}
	/** 附件单击事件 */
	private AdapterView.OnItemClickListener OnClick = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos, long id)
		{
			// Opens AdjunctDetailsPlay with the tapped attachment's URL; pos indexes adjunctList,
			// the list the attachment adapter shows.
			Intent it = new Intent();
			it.setClass(DetailsIndex.this, AdjunctDetailsPlay.class);
			it.putExtra("url", adjunctList.get(pos).url);
			startActivity(it);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}
	};

	/** 猜你喜欢 */
	public class GridAdapter extends BaseAdapter
	{
		Context context;
		private LayoutInflater mInflater;
		private List<DynamicInfo.AssociateProduct> _list;

		public GridAdapter(Context context, List<DynamicInfo.AssociateProduct> list)
		{
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}
		@Override
		public int getCount()
		{
			return _list.size();
		}
		@Override
		public Object getItem(int position)
		{
			return null;
		}
		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			Holder holder = null;
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.gridview_item, null);
				holder = new Holder();
				holder.imgGoods = (ImageView) convertView.findViewById(R.id.img_goods);
				holder.txtPrice = (TextView) convertView.findViewById(R.id.txt_price);
				holder.txtrecommend= (TextView) convertView.findViewById(R.id.txt_recommend);
				holder.txtUnit = (TextView) convertView.findViewById(R.id.txt_unit);
				convertView.setTag(holder);
			}
			else
			{
				holder = (Holder) convertView.getTag();
			}
			// Each empty field hides its view: an empty image URL, a price of -1, an empty name or
			// an empty unit name.
			DynamicInfo.AssociateProduct associateProducts = _list.get(position);
			if (associateProducts.upyunUrl.equals(""))
			{
				holder.imgGoods.setVisibility(View.INVISIBLE);
			}
			else
			{
				imageLoader.displayImage(associateProducts.upyunUrl, holder.imgGoods, imageOptions);
			}

			if (associateProducts.price == -1)
			{
				holder.txtPrice.setVisibility(View.INVISIBLE);
			}
			else
			{
				holder.txtPrice.setText("￥"+GeneralUtil.doubleDeal(associateProducts.price));
			}

			if (associateProducts.name.equals(""))
			{
				holder.txtrecommend.setVisibility(View.INVISIBLE);
			}
			else
			{
				holder.txtrecommend.setText(associateProducts.name);
			}

			if (associateProducts.unitName.equals(""))
			{
				holder.txtUnit.setVisibility(View.INVISIBLE);
			}
			else
			{
				holder.txtUnit.setText("元/"+associateProducts.unitName);
			}

			return convertView;
		}
		public final class Holder
		{
			public ImageView imgGoods;
			public TextView txtPrice;
			public TextView  txtrecommend;
			public TextView txtUnit;
		}
	}

	public class IntroduceAdapter extends BaseAdapter
	{
		Context context;
		private LayoutInflater mInflater;
		private List<Introduce> _list;

		public IntroduceAdapter(Context context, List<Introduce> list)
		{
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}
		@Override
		public int getCount()
		{
			return _list.size();
		}
		@Override
		public Object getItem(int position)
		{
			return null;
		}
		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			Holder holder = null;
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.introduce_item, null);
				holder = new Holder();
				holder.tishi = (TextView) convertView.findViewById(R.id.txt_tishi);
				holder.value = (TextView) convertView.findViewById(R.id.txt_value);
				convertView.setTag(holder);
			}
			else
			{
				holder = (Holder) convertView.getTag();

			}
			introduce = _list.get(position);
			holder.tishi.setText(introduce.keyword);
			holder.value.setText(introduce.value);
			return convertView;
		}
		public final class Holder
		{
			public TextView tishi,value;
		}
	}
	//奖励list
	public class strategAdapter extends BaseAdapter
	{
		Context context;
		private LayoutInflater mInflater;
		private List<Strategy> _list;

		public strategAdapter(Context context, List<Strategy> list)
		{
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}
		@Override
		public int getCount()
		{
			return _list.size();
		}
		@Override
		public Object getItem(int position)
		{
			return null;
		}
		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			Holder holder = null;
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.awardlist_item, null);
				holder = new Holder();
				holder.award = (TextView) convertView.findViewById(R.id.txt_award);
				holder.title = (TextView) convertView.findViewById(R.id.txt_title);
				convertView.setTag(holder);
			}
			else
			{
				holder = (Holder) convertView.getTag();

			}
			strategy = _list.get(position);
			// Strategy titles are drawn in fake bold.
			holder.title.getPaint().setFakeBoldText(true);
			holder.title.setText(strategy.keyword);
			holder.award.setText(strategy.value);
			return convertView;
		}
		public final class Holder
		{
			public TextView award,title;
		}
	}
	/** 服务 */
	public class ServiceAdapter extends BaseAdapter
	{
		Context context;
		private LayoutInflater mInflater;
		private List<ServicePromise> _list;

		public ServiceAdapter(Context context, List<ServicePromise> list)
		{
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}
		@Override
		public int getCount()
		{
			return _list.size();
		}
		@Override
		public Object getItem(int position)
		{
			return null;
		}
		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			Holder holder = null;
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.guarantee_item, null);
				holder = new Holder();
				holder.miaosu = (TextView) convertView.findViewById(R.id.miaosu);
				holder.fwm = (TextView) convertView.findViewById(R.id.txt_fwm);
				holder.tubiao =(ImageView)  convertView.findViewById(R.id.img_tubiao);
				convertView.setTag(holder);
			}
			else
			{
				holder = (Holder) convertView.getTag();

			}
			servicePromise = _list.get(position);
			holder.fwm.setText(servicePromise.keyword);
			holder.miaosu.setText(" "+servicePromise.value);
			// An empty icon URL uses the bundled icon; otherwise the image loader fetches it.
			if(servicePromise.imgUrl.equals("")){
				holder.tubiao.setBackgroundResource(R.drawable.bao);
			}else{
				imageLoader.displayImage(servicePromise.imgUrl, holder.tubiao, imageOptions);
			}
			return convertView;
		}

		public final class Holder
		{
			public TextView fwm, miaosu;
			public ImageView tubiao;
		}
	}
	
	private class ContractWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Every link is loaded in this same WebView; returning true keeps the system from
			// handling it.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		 
		}
	}  
	 
	/** 规格 */
	private class SizeAdapter extends BaseAdapter
	{
		Context context;
		private LayoutInflater mInflater;
		private List<StandardSizeList> _list;
		public SizeAdapter(Context context, List<StandardSizeList> list)
		{
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}
		@Override
		public int getCount()
		{
			return _list.size();
		}
		@Override
		public Object getItem(int position)
		{
			return null;
		}
		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		
		@SuppressLint({ "NewApi", "ResourceAsColor" })
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			Holder holder = null;
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.proudect_gridview_item, null);
			
				holder = new Holder();
				holder.boxItem = (LinearLayout) convertView.findViewById(R.id.box_item);
				holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
				convertView.setTag(holder);
			}
			else
			{
				holder = (Holder) convertView.getTag();
			}
			StandardSizeList standardSizeList = _list.get(position);
			holder.txtName.setText(standardSizeList.psName);
			
			// A selected, selectable size also sets sizeCheck; an unselectable size gets the
			// disabled style whatever its click state.
			if( standardSizeList.isCanSelect ){
				if(standardSizeList.isOnClick){
					
					sizeCheck = true;
					holder.boxItem.setBackgroundResource(R.drawable.corners_product_standard_hignlight);
					holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
				}else
				{
					holder.boxItem.setBackgroundResource(R.drawable.corners_product_standard);
					holder.txtName.setTextColor(Color.parseColor("#A3A3A3"));
					standardSizeList.isOnClick = false;
				}
			}else
			{
				holder.boxItem.setBackgroundResource(R.drawable.corners_product_standard_disable);
				holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
			}
			// stabdardIsCheck runs on every row bind, so the summary, stock and psqcId are
			// recomputed on each redraw of either grid.
			stabdardIsCheck();
			return convertView;
		}

		public final class Holder
		{
			public LinearLayout boxItem;
		    public TextView txtName;
		}
	}

	/** 颜色Adapter*/
	private class ColorAdapter extends BaseAdapter
	{
		Context context;
		private LayoutInflater mInflater;
		private List<StandardColorList> _list;
		public ColorAdapter(Context context, List<StandardColorList> list)
		{
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}
		@Override
		public int getCount()
		{
			return _list.size();
		}
		@Override
		public Object getItem(int position)
		{
			return null;
		}
		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			
			Holder holder = null;
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.proudect_gridview_item, null);
				holder = new Holder();
				holder.boxItem = (LinearLayout) convertView.findViewById(R.id.box_item);
				holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
				convertView.setTag(holder);
			}
			else
			{
				holder = (Holder) convertView.getTag();
			}
			StandardColorList standardColorList =_list.get(position);
			holder.txtName.setText(standardColorList.psName);
			if( standardColorList.isCanSelect){
				if(standardColorList.isOnClick){
					// Rendering a selected, selectable color sets colorCheck, so a redraw can turn
					// the flag back on.
					colorCheck = true;
					holder.boxItem.setBackgroundResource(R.drawable.corners_product_standard_hignlight);
					holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
				}else
				{
					holder.boxItem.setBackgroundResource(R.drawable.corners_product_standard);
					holder.txtName.setTextColor(Color.parseColor("#A3A3A3"));
				}
			}else
			{
				holder.boxItem.setBackgroundResource(R.drawable.corners_product_standard_disable);
				holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
			}
			stabdardIsCheck();
			return convertView;
		}
		public final class Holder
		{
			public LinearLayout boxItem;
			public TextView txtName;
		}
	}
	
	private void stabdardIsCheck(){
		// Chooses one of four cases from the two selection flags and updates the summary line, the
		// stock text, zCount, psqcId and standardDescription.
		if (sizeCheck && colorCheck)
		{
			// Both chosen: the summary shows both names in quotes, the description joins size then
			// color, and the config row matching both ids sets zCount and psqcId. Size M and color
			// Red give "M""Red" and the description MRed. When no row matches, the previous values
			// stay.
			diaColorandSize.setText("\"" + size + "\"" + "\"" + color_2 + "\"");
			standardDescription = size+color_2;
			for(int i=0;i<stabdardList.standardConfigList.size();i++){
				if(sizeId.equals(stabdardList.standardConfigList.get(i).psqSizeId)&&colorId.equals(stabdardList.standardConfigList.get(i).psqColorId)){
					zCount = stabdardList.standardConfigList.get(i).inventory;
					psqcId= stabdardList.standardConfigList.get(i).id;
					diaCount.setText("库存"+GeneralUtil.doubleDeal(zCount)+"("+unitName+")");
				}
			}
			
		}else if(sizeCheck && !colorCheck ){
			//有颜色规格和无
			if(stabdardList.standardColorList.size() > 0){
				// A size is chosen but colors exist: asks for the second standard name and shows
				// the product inventory.
				diaColorandSize.setText("请选择"+stabdardList.standardInfoList.get(1).name);
				diaCount.setText(GeneralUtil.doubleDeal(inventory)+"("+unitName+")");
			}else
			{
				// Only sizes exist: the row matching sizeId sets the stock and psqcId.
				diaColorandSize.setText( size );
				standardDescription =size;
				for(int i=0;i<stabdardList.standardConfigList.size();i++){
					if(sizeId.equals(stabdardList.standardConfigList.get(i).psqSizeId)){
						zCount = stabdardList.standardConfigList.get(i).inventory;
						psqcId= stabdardList.standardConfigList.get(i).id;
						diaCount.setText("库存"+GeneralUtil.doubleDeal(zCount)+"("+unitName+")");
					}
				}
			}
			
		}else if(!sizeCheck && colorCheck ){
			//有尺码和无
			if(stabdardList.standardSizeList.size() > 0 ){
				// A color is chosen but sizes exist: asks for the first standard name, and zCount
				// becomes the product inventory.
				diaColorandSize.setText("请选择"+stabdardList.standardInfoList.get(0).name);
				diaCount.setText(GeneralUtil.doubleDeal(inventory)+"("+unitName+")");
				zCount =inventory;
			}else
			{
				// Only colors exist: the row matching colorId sets the stock and psqcId.
				diaColorandSize.setText( color_2);
				standardDescription = color_2;
				for(int i=0;i<stabdardList.standardConfigList.size();i++){
				
					if(colorId.equals(stabdardList.standardConfigList.get(i).psqColorId)){
						zCount = stabdardList.standardConfigList.get(i).inventory;
						psqcId= stabdardList.standardConfigList.get(i).id;
						diaCount.setText("库存"+GeneralUtil.doubleDeal(zCount)+"("+unitName+")");
					}
				}
			}
		}else
		{
			// Nothing chosen: shows the product inventory and asks for one or both standard names;
			// with no standard info, the select row on the page is hidden.
			diaCount.setText(GeneralUtil.doubleDeal(inventory)+"("+unitName+")");
			if(stabdardList.standardInfoList.size()==2){
				boxHide2.setVisibility(View.VISIBLE);
				boxSelect.setVisibility(View.VISIBLE);
			diaColorandSize.setText("请选择  "+stabdardList.standardInfoList.get(0).name+" " +stabdardList.standardInfoList.get(1).name);
			}else if(stabdardList.standardInfoList.size() == 1){
				boxHide2.setVisibility(View.VISIBLE);
				boxSelect.setVisibility(View.VISIBLE);
				diaColorandSize.setText("请选择  "+stabdardList.standardInfoList.get(0).name);
			}else
			{
				boxHide2.setVisibility(View.GONE);
				boxSelect.setVisibility(View.GONE);
			}

		}
	
	}
}
