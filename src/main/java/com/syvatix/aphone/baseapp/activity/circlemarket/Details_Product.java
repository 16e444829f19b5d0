/*
 * Shows one product's detail page and handles the actions on it: loading, commenting, reporting,
 * collecting, sharing, adding to the cart and ordering. Each action sets the doWork field and
 * calls doWork(), which queues an HttpItem. The item's get() performs the request and its update()
 * applies the returned MessageBag to the views. INIT queues three requests: product info, the
 * first page of comments and the size/colour standards. Their results fill shared fields such as
 * productInfo, stabdardList, imageUrls, prices and inventory, which later listeners and dialogs
 * read. The purchase dialogs record the quantity in count and the chosen standard in sizeId,
 * colorId, psqcId and zCount, which CREATEORDER and ADDCAR send. Most share buttons first
 * configure the share controller's content, then call AppPlatform to record the share and post it.
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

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
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.buyer.OrderConfirm;
import com.syvatix.aphone.baseapp.activity.dynamic.AdjunctDetailsPlay;
import com.syvatix.aphone.baseapp.activity.dynamic.Details_Send;
import com.syvatix.aphone.baseapp.activity.dynamic.adapter.ImagePagerAdapter;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.AbScrollView;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.customview.MyHorizontalScrollView;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.buyer.Order;
import com.syvatix.aphone.baseapp.dao.circledynamic.Dynamic;
import com.syvatix.aphone.baseapp.dao.circlemarket.Product;
import com.syvatix.aphone.baseapp.dao.circlemarket.ProductComment;
import com.syvatix.aphone.baseapp.model.buyer.CreateOrderInfo;
import com.syvatix.aphone.baseapp.model.circledynamic.CommentInfo;
import com.syvatix.aphone.baseapp.model.circledynamic.msgEntity.CommentBag;
import com.syvatix.aphone.baseapp.model.circlemarket.Introduce;
import com.syvatix.aphone.baseapp.model.circlemarket.ProductInfo;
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
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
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
 * Activity behind the product page. As an AbScrollView.OnScrollListener it receives the page's
 * scroll offset in onScroll, which moves the tab bar between an inline container and a pinned one.
 */
public class Details_Product extends ThreadActivity implements
		AbScrollView.OnScrollListener {
	/**
	 * Key under which UMServiceFactory hands back the social service held in mController. Every
	 * share configuration in this class goes through that one service.
	 */
	public static final String DESCRIPTOR = "com.umeng.share";
	/**
	 * Share channel code set by each share button, from "1" to "6". It is appended to contentUrl
	 * in the shared text and the target link. The SHARE request parses it with Integer.parseInt,
	 * so SHARE must only run after a button has set it.
	 */
	private String shareType = "";
	/**
	 * Address of the product's graphic detail page, built in the INIT product callback and loaded
	 * into webView.
	 */
	private String url = "";
	/**
	 * Feeds the thumbnail strip of the picture gallery; it is rebuilt over showImageUrls each time
	 * the gallery opens.
	 */
	private HorizontalScrollViewAdapter mAdapter;
	private MyHorizontalScrollView mHorizontalScrollView;
	private ImageButton btnDataileTitle;
	private Button btnSend;
	private ViewPager page;
	/**
	 * gridView lists associated products on the page. gridView1 and gridView2 hold the size and
	 * colour cells of the standards dialog and are looked up again each time that dialog is built.
	 */
	private MyGridView gridView, gridView1, gridView2;
	private List<Introduce> introduceList;
	private ScrollOverListView introduceListview;
	private TextView txtPurchase;
	private List<ServicePromise> ServicePromiseList;
	private List<Strategy> StrategyList;
	private Button btnOk;
	/**
	 * Quantity chosen in the purchase dialogs, starting at 1. The minus buttons stop at 1 and the
	 * plus buttons stop at inventory, limitCount or zCount. As a field it keeps its value between
	 * dialog openings, and it is what CREATEORDER and ADDCAR send.
	 */
	private int count = 1;
	/**
	 * Three page-indicator dots for the picture pager, indexed by picture position in INIT and in
	 * GuidePageChangeListener.
	 */
	private ImageView[] imagePointViews = new ImageView[3];
	private TextView txtLocality;
	private AbScrollView scrollView;
	private ScrollOverListView guaranteeListview;
	/**
	 * Request code for Details_Send; onActivityResult shows a success toast when that screen
	 * returns RESULT_OK.
	 */
	private static final int REQUST_RECOMMEND = 2;
	/**
	 * Associated products shown in gridView; gridAdapter holds this same list, so it is refilled
	 * in place.
	 */
	private List<ProductInfo.AssociateProduct> associateProduct;
	private TextView comments, shares, sales, goodsName, goodCost, goodUnit,
			goodsGroupPrice, goodsGroupUnit;
	private EditText edtComment;
	private GridAdapter gridAdapter;
	private strategAdapter strategAdapter;
	private Dialog mCommentDialog;
	/**
	 * Request code used when CREATEORDER opens OrderConfirm.
	 */
	private static final int REQUST_BUY = 3;
	private int recommendCount;
	private PullDownView lstComment;
	private int transactionCount;
	/**
	 * ininType is true while the tab bar is pinned in boxSearch1, which makes the tab buttons
	 * scroll back to searchLayoutTop. orderCommentSucess is set when a comment is posted against
	 * an order, and it makes back() return the evaluation time.
	 */
	private Boolean ininType = false, orderCommentSucess = false;
	private ScrollOverListView listview, listview2, Awardlistview;
	private DetailsAdapter detailsAdapter;
	/**
	 * Comment rows shown on the page. DetailsAdapter holds this same list, so INIT and the comment
	 * requests edit it in place.
	 */
	private List<CommentInfo> detailsList;
	/**
	 * createTime of the comment just posted for an order, returned as EVALUATETIME by back().
	 */
	private String evaluateTime = "";
	private TextView imgGmgoods, freight, txtQg;
	private RelativeLayout boxGoPersonage, boxAbstract, boxDetails, boxComment,
			boxConsult, boxCollect, boxMoreComment;
	private LinearLayout boxUptitle, boxSearch, boxGoodsdetals, boxAddcomment,
			boxSearch1, box_1, box_2, box_3, boxSize, boxColor, boxAdjunct,
			boxMoregoods, boxShare, boxButtom, boxSelect, boxMorehide,
			boxHide2, boxAddress, boxDelect, boxReport;
	private LinearLayout circle, txwb, wxhy, wxqz, qqhy, qqZone, sina;
	private View boxViewPager;
	private ImageView btnReturn, imgDetailsPhoto, imgPicturedetails, imgtype,
			imgcert, imgShare, imgArrow;
	private Button btnAddbuycar, btnLjbuy, btnAddcart;
	private Button btnBuy, btnCenacl, btnDelect;
	private ImageView btnBuyCar, imgCollect, imgConsult;
	/**
	 * creatorRealName first holds the seller's name from initData. It is then overwritten with the
	 * name of a comment being replied to, where it feeds the reply hint and the reply prefix.
	 * creatorUpyunPhotoUrl is the seller avatar.
	 */
	private String creatorRealName = "", creatorUpyunPhotoUrl = "";
	/**
	 * creatorID and replyCommentId identify the comment being replied to or deleted, and are -1
	 * for a top-level comment. userId starts at -1 and is compared with the logged-in id in
	 * onResume to detect a change of user.
	 */
	private long creatorUserId, userId = -1L, replyCommentId = -1L,
			orderId = -1L, creatorID = -1L;
	private TextView detailsName, txtAddress, txtComments, txtAbstract,
			txtDetails, diaColorandSize;
	private TextView edtCount, txtSize, txtColor;
	private TextView diaPrice, diaCount;
	private ImageView diaProductimg;
	private DisplayImageOptions displayImageOptions;
	public LayoutInflater mInflater;
	/**
	 * annexListl, introduce, servicePromise and strategy are scratch fields that the adapters
	 * overwrite with the row being drawn.
	 */
	private ProductInfo.ProductAnnex annexListl;
	private Introduce introduce;
	private ServicePromise servicePromise;
	private IntroduceAdapter introduceAdapter;
	private ServiceAdapter serviceAdapter;
	private Strategy strategy;
	private ProductInfo productInfo;
	private StabdardList stabdardList;
	/**
	 * Permission flags copied from productInfo.buttonAuthority by initData and applied by isHide.
	 * babyShare picks the share dialog layout. showStandard, read from the intent, opens the
	 * standards dialog once the standards load.
	 */
	private Boolean babyShare = false, canCollect = false, canRemove = false,
			canReport = false, showStandard = false;
	/**
	 * pop is the top-right menu holding delete and report, pop2 shows the full sales region, and
	 * popWindow is the comment delete popup, built once on first use.
	 */
	private PopupWindow pop, pop2, popWindow;
	private WebView webView;
	private AdjunctAdapter adjunctAdapter;
	private List<ProductInfo.ProductAnnex> adjunctList;
	/**
	 * Colour pictures for the gallery, filled anew by each standards response.
	 */
	private List<PictureInfo> showImageUrls;
	private SizeAdapter sizeAdapter;
	private ColorAdapter colorAdapter;
	/**
	 * Set when the full comment list is opened so that onResume reloads the page on return.
	 */
	private boolean init = false;
	/**
	 * Product picture URLs, replaced by initData; until INIT succeeds it is an empty array.
	 */
	String[] imageUrls = {};
	private boolean isComment;
	/**
	 * Passed to notifyDidDataLoad after each comment update; it keeps its initial false value in
	 * this class.
	 */
	boolean isNoMore = false;
	private String newCommentContent = "", txtComment = "", description = "",
			productName = "", standardDescription = "";
	private String contentUrl = "", unitName = "", provenance;
	private int delivery_mode;
	/**
	 * Regular price and group price from the product. The dialogs show groupPrice, and the page
	 * strikes through price when the two differ.
	 */
	private double price = 0.0, groupPrice = 0.0;
	/**
	 * inventory is the product's total stock. zCount is the stock of the selected standard
	 * combination, found by stabdardIsCheck.
	 */
	private Double inventory, zCount;
	/**
	 * pageSize caps the first comment page at 5. commentCount mirrors the server count and is
	 * adjusted locally after posting or deleting. position is the row whose delete popup was
	 * opened.
	 */
	private int pageSize = 5, commentCount = 0, position;
	private long productId;
	/**
	 * Guard that stops the report dialog's two radio listeners from reacting to each other's
	 * clearCheck calls.
	 */
	private boolean changeGroup = false;
	private TextView txt_hide, txtDowm, surplus;
	private LinearLayout box_hide, box_hide1;
	private View view, view2, view_hide, view_hide2, viewSpring2;
	private View spling3;
	private EditText txtReason;
	private String category, reason;
	private View spline4;
	private RadioButton radButton1, radButton2, radButton3, radButton4,
			radButton5, radButton6, radButton7, radButton8;
	private TextView txttype, txtcert;
	/**
	 * Bottom edge of boxUptitle, read in onWindowFocusChanged; onScroll pins the tab bar once the
	 * scroll offset passes it.
	 */
	private int searchLayoutTop;
	private final UMSocialService mController = UMServiceFactory
			.getUMSocialService(DESCRIPTOR);
	/**
	 * Whether a colour and a size are currently selected in the standards dialog. The adapters
	 * also set them to true while drawing a selected cell.
	 */
	private boolean colorCheck = false, sizeCheck = false;
	/**
	 * color_2 and size hold the selected names, and colorId and sizeId hold their ids. img_url is
	 * the picture shown in the dialog and passed to the order screen. psqcId is the id of the
	 * matching standard configuration, sent with orders and cart adds.
	 */
	private String color_2 = "", size = "", colorId = "", sizeId = "",
			img_url = "", psqcId = "";
	/**
	 * Grid index of the selected colour and size, or -1; clicking the same index again deselects
	 * it.
	 */
	private int colorPorsion = -1, sizePorsion = -1;
	/**
	 * True when the dialog was opened to buy now, false when it was opened to add to the cart; the
	 * OK buttons branch on it.
	 */
	private boolean addAndBy = false;
	private ImageView mImg;

	/**
	 * Builds the page in a fixed order: the layout, then the image loader, then initView, which
	 * looks up the views and queues INIT. The share handlers come next, and setListen comes last
	 * because it needs the views initView found.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_details_product_info);
		createImageLoaderInstance();
		initView();
		initShareConfig();
		setListen();
	}

	/**
	 * Bundle key under which onSaveInstanceState stores the pager's current page.
	 */
	private static final String STATE_POSITION = "STATE_POSITION";

	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION, page.getCurrentItem());
	}

	/**
	 * Registers SinaSsoHandler and TencentWBSsoHandler and turns on the share toasts.
	 * onActivityResult later finds these handlers by request code and forwards login results to
	 * them.
	 */
	private void initShareConfig() {
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		mController.getConfig().openToast();
	}

	/**
	 * Prepares a UMWXHandler friend share with the app id from resources. The title is
	 * productName, the text is the description followed by a line break and the link, and the
	 * target link is contentUrl plus shareType. If reading or wrapping the first picture throws,
	 * the error is logged and the content keeps no image.
	 */
	private void WXPlatform() {
		String appId = getString(R.string.share_weixin_appid);
		UMWXHandler wxHandler = new UMWXHandler(this, appId);
		wxHandler.addToSocialSDK();
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(productName);
		weixinContent.setShareContent(description + "\r\n" + contentUrl
				+ shareType);
		weixinContent.setTargetUrl(contentUrl + shareType);
		try {
			weixinContent.setShareImage(new UMImage(this, imageUrls[0]));
		} catch (Exception ex) {
			com.syvatix.aphone.baseapp.common.Log.write(ex);
		}
		mController.setShareMedia(weixinContent);
	}

	/**
	 * Built like WXPlatform but for the circle target: setToCircle(true) on the handler and
	 * CircleShareContent. The more_icon_001 drawable is the picture when the product has none.
	 */
	private void WXQPlatform() {
		String appId = getString(R.string.share_weixin_appid);
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appId);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(productName);
		circleMedia.setShareContent(description + "\r\n" + contentUrl
				+ shareType);
		circleMedia.setTargetUrl(contentUrl + shareType);
		if (imageUrls != null) {
			if (imageUrls.length > 0) {
				try {
					circleMedia.setShareImage(new UMImage(this, imageUrls[0]));
				} catch (Exception ex) {
					com.syvatix.aphone.baseapp.common.Log.write(ex);
				}
			} else {
				circleMedia.setShareImage(new UMImage(this,
						R.drawable.more_icon_001));
			}
		} else {
			circleMedia.setShareImage(new UMImage(this,
					R.drawable.more_icon_001));
		}
		mController.setShareMedia(circleMedia);
	}

	private void QQZonePlatform() {
		String appId = getString(R.string.share_qq_appid);
		String appKey = getString(R.string.share_qq_appkey);
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, appId,
				appKey);
		qZoneSsoHandler.addToSocialSDK();

		QZoneShareContent qzone = new QZoneShareContent();
		// Names longer than 18 characters become their first 17 characters plus "...". A
		// 25-character name turns into 20 characters, while an 18-character name is kept whole.
		// The text is then name, description and link, separated by line breaks.
		qzone.setShareContent((productName.length() > 18 ? productName
				.substring(0, 17) + "..." : productName)
				+ "\r\n"
				+ description
				+ "\r\n" + contentUrl + shareType);
		// Uses the first product picture, or the more_icon_001 drawable when the array is empty.
		if (imageUrls.length != 0) {
			if (imageUrls.length > 0) {
				try {
					qzone.setShareImage(new UMImage(this, imageUrls[0]));
				} catch (Exception ex) {
					com.syvatix.aphone.baseapp.common.Log.write(ex);
				}
			} else {
				qzone.setShareImage(new UMImage(this,
						R.drawable.more_icon_001));
			}
		} else {
			qzone.setShareImage(new UMImage(this, R.drawable.more_icon_001));
		}
		qzone.setTargetUrl(contentUrl + shareType);
		mController.setShareMedia(qzone);
	}

	/**
	 * QQ friend share, built like QQZonePlatform: the same shortened name, description, link and
	 * picture fallback, put into QQShareContent.
	 */
	private void QQPlatform() {
		String appId = getString(R.string.share_qq_appid);
		String appKey = getString(R.string.share_qq_appkey);
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
		qqSsoHandler.addToSocialSDK();

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent((productName.length() > 18 ? productName
				.substring(0, 17) + "..." : productName)
				+ "\r\n"
				+ description
				+ "\r\n" + contentUrl + shareType);
		if (imageUrls.length != 0) {
			if (imageUrls.length > 0) {
				try {
					qqShareContent.setShareImage(new UMImage(this, imageUrls[0]));
				} catch (Exception ex) {
					com.syvatix.aphone.baseapp.common.Log.write(ex);
				}
			} else {
				qqShareContent.setShareImage(new UMImage(this,
						R.drawable.more_icon_001));
			}
		} else {
			qqShareContent.setShareImage(new UMImage(this,
					R.drawable.more_icon_001));
		}
		qqShareContent.setTargetUrl(contentUrl + shareType);
		mController.setShareMedia(qqShareContent);
	}

	/**
	 * Finishes the platform shares. It closes the share dialog and queues SHARE to record the
	 * share and raise recommendCount. It then posts the media the caller set to the chosen
	 * platform. The share is queued before postShare is called, and the listener ignores the
	 * outcome.
	 */
	private void AppPlatform(SHARE_MEDIA AppName) {
		removeCustomDialog(BUTTON_SEND);
		doWork = DoWork.SHARE;
		doWork();

		mController.postShare(this, AppName, new SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
			}
		});
	}

	/**
	 * Looks up the page views and configures the web view, popups and embedded lists. It reads
	 * productId, productOrderId, isComment and showStandard from the intent, then queues INIT.
	 * mHttpQueue and the lists must exist before doWork() runs, since the callbacks fill them.
	 */
	private void initView() {
		mInflater = getLayoutInflater();
		btnDataileTitle = (ImageButton) findViewById(R.id.btn_datailetitle);
		LayoutInflater inflater = LayoutInflater.from(this);
		btnReturn = (ImageView) findViewById(R.id.btn_return);
		scrollView = (AbScrollView) findViewById(R.id.abScrollView);
		btnBuy = (Button) findViewById(R.id.btn_buy);
		imgDetailsPhoto = (ImageView) findViewById(R.id.img_detailsphoto);
		detailsName = (TextView) findViewById(R.id.txt_detailsname);
		boxAddress = (LinearLayout) findViewById(R.id.box_address);
		boxGoPersonage = (RelativeLayout) findViewById(R.id.box_gopersonage);
		comments = (TextView) findViewById(R.id.txt_comments);
		shares = (TextView) findViewById(R.id.txt_shares);
		sales = (TextView) findViewById(R.id.txt_sales);
		goodsName = (TextView) findViewById(R.id.txt_goodsname);
		imgArrow = (ImageView) findViewById(R.id.img_arrow);
		goodCost = (TextView) findViewById(R.id.txt_goodcost);
		goodUnit = (TextView) findViewById(R.id.txt_unit);
		goodsGroupPrice = (TextView) findViewById(R.id.txt_goodgroupcost);
		goodsGroupUnit = (TextView) findViewById(R.id.txt_groupunit);
		surplus = (TextView) findViewById(R.id.txt_surplus);
		box_hide = (LinearLayout) findViewById(R.id.box_hide);
		imgCollect = (ImageView) findViewById(R.id.img_collect);
		txt_hide = (TextView) findViewById(R.id.txt_hide);
		box_hide1 = (LinearLayout) findViewById(R.id.box_hide1);
		imgConsult = (ImageView) findViewById(R.id.img_consult);
		txtDowm = (TextView) findViewById(R.id.txt_dowm);
		view_hide = (View) findViewById(R.id.view_hide);
		view_hide2 = (View) findViewById(R.id.view_hide2);
		boxAbstract = (RelativeLayout) findViewById(R.id.box_abstract);
		boxDetails = (RelativeLayout) findViewById(R.id.box_details);
		boxComment = (RelativeLayout) findViewById(R.id.box_comment);
		boxUptitle = (LinearLayout) findViewById(R.id.box_uptitle);
		boxSearch = (LinearLayout) findViewById(R.id.box_search);
		boxGoodsdetals = (LinearLayout) findViewById(R.id.box_goodsdetals);
		boxSearch1 = (LinearLayout) findViewById(R.id.box_search1);
		imgGmgoods = (TextView) findViewById(R.id.img_gmgoods);
		freight = (TextView) findViewById(R.id.txt_freight);
		boxMoreComment = (RelativeLayout) findViewById(R.id.box_morecomment);
		txtQg = (TextView) findViewById(R.id.txt_qg);
		boxAdjunct = (LinearLayout) findViewById(R.id.box_adjunct);
		lstComment = (PullDownView) findViewById(R.id.details_listview);
		txtLocality = (TextView) findViewById(R.id.txt_locality);
		boxViewPager = (View) findViewById(R.id.box_viewpager);
		boxMorehide = (LinearLayout) findViewById(R.id.box_morehide);
		imagePointViews[0] = (ImageView) findViewById(R.id.viewGroup_point1);
		imagePointViews[1] = (ImageView) findViewById(R.id.viewGroup_point2);
		imagePointViews[2] = (ImageView) findViewById(R.id.viewGroup_point3);
		spling3 = (View) findViewById(R.id.spling3);
		spline4 = (View) findViewById(R.id.spline4);
		Awardlistview = (ScrollOverListView) findViewById(R.id.list_award);
		guaranteeListview = (ScrollOverListView) findViewById(R.id.guaranteelistview);
		introduceListview = (ScrollOverListView) findViewById(R.id.introduceslist);
		imgtype = (ImageView) findViewById(R.id.index_recommend_seller_groupitem_imgtype);
		txttype = (TextView) findViewById(R.id.index_recommend_seller_groupitem_txttype);
		txtcert = (TextView) findViewById(R.id.index_recommend_seller_groupitem_txtcert);
		imgcert = (ImageView) findViewById(R.id.index_recommend_seller_groupitem_imgcert);
		boxMoregoods = (LinearLayout) findViewById(R.id.box_moregoods);
		gridView = (MyGridView) findViewById(R.id.gridview);
		boxShare = (LinearLayout) findViewById(R.id.box_share);
		boxConsult = (RelativeLayout) findViewById(R.id.box_consult);
		boxCollect = (RelativeLayout) findViewById(R.id.box_collect);
		txtAbstract = (TextView) findViewById(R.id.txt_abstract);
		txtDetails = (TextView) findViewById(R.id.txt_details);
		txtComments = (TextView) findViewById(R.id.txt_comment);
		box_1 = (LinearLayout) findViewById(R.id.box_1);
		box_2 = (LinearLayout) findViewById(R.id.box_2);
		box_3 = (LinearLayout) findViewById(R.id.box_3);
		Awardlistview = (ScrollOverListView) findViewById(R.id.list_award);
		guaranteeListview = (ScrollOverListView) findViewById(R.id.guaranteelistview);
		boxSelect = (LinearLayout) findViewById(R.id.box_select);
		boxHide2 = (LinearLayout) findViewById(R.id.box_hide2);
		introduceListview = (ScrollOverListView) findViewById(R.id.introduceslist);
		imgPicturedetails = (ImageView) findViewById(R.id.img_picturedetails);
		webView = (WebView) findViewById(R.id.webview);
		// JavaScript is enabled, and ContractWebViewClient keeps link navigation inside this view.
		// The chrome client passes alerts to the default handling.
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setWebViewClient(new ContractWebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

		});

		btnAddbuycar = (Button) findViewById(R.id.btn_addbuycar);
		btnBuyCar = (ImageView) findViewById(R.id.btn_buycar);
		page = (ViewPager) findViewById(R.id.guidePages);
		boxAddcomment = (LinearLayout) findViewById(R.id.box_addcomment);
		imgShare = (ImageView) findViewById(R.id.img_share);
		// Avatar options for the comment rows drawn by DetailsAdapter.
		displayImageOptions = getImageAvatarOptions(100);
		// productId defaults to -1 when the extra is absent and is replaced by the server id in
		// initData. The order id arrives under productOrderId.
		productId = getIntent().getLongExtra("productId", -1);
		userId = UserInfo.getUserID();
		orderId = getIntent().getLongExtra("productOrderId", -1);
		isComment = getIntent().getBooleanExtra("isComment", false);
		view = inflater.inflate(R.layout.detaile_dialog, null);
		// Menu popup holding delete and report. A background drawable plus outside-touchable lets
		// a tap outside close it.
		pop = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		displayWidth = dm.widthPixels;
		// Menu width is half the screen plus 20 pixels, for example 1080 / 2 + 20 = 560 on a
		// 1080-pixel-wide screen.
		pop.setWidth(displayWidth / 2 + 20);
		pop.setFocusable(true);

		// Popup that shows the full sales region when it is longer than the 12 characters shown
		// inline.
		view2 = inflater.inflate(R.layout.product_dialog, null);
		txtAddress = (TextView) view2.findViewById(R.id.txt_address);
		pop2 = new PopupWindow(view2, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);
		pop2.setBackgroundDrawable(new BitmapDrawable());
		pop2.setOutsideTouchable(true);

		// These rows live in the menu popup's view, not in the page layout, so isHide toggles them
		// inside the menu.
		boxDelect = (LinearLayout) view.findViewById(R.id.box_delect);
		boxReport = (LinearLayout) view.findViewById(R.id.box_report);
		viewSpring2 = view.findViewById(R.id.view_spring2);
		DisplayMetrics dm2 = getResources().getDisplayMetrics();
		displayWidth = dm2.widthPixels;

		// The comment list shows only the first page, so pull-down, auto fetch and load-more are
		// all off; the full list lives in CommentList.
		lstComment.enablePullDown(false);
		lstComment.enableAutoFetchMore(false, 0);
		lstComment.enableLoadMore(false);
		listview = lstComment.getListView();
		detailsList = new ArrayList<CommentInfo>();
		detailsAdapter = new DetailsAdapter(this, detailsList);
		listview.setAdapter(detailsAdapter);
		listview.setDivider(null);
		listview.setIsMaster();
		// Each embedded list is flagged with setIsMaster and handed to scrollView.SetListView. The
		// same two calls follow for the annex, award, guarantee and introduce lists.
		scrollView.SetListView(listview);

		adjunctList = new ArrayList<ProductInfo.ProductAnnex>();
		listview2 = (ScrollOverListView) findViewById(R.id.list);
		listview2.setDivider(null);
		adjunctAdapter = new AdjunctAdapter(this, adjunctList);
		listview2.setAdapter(adjunctAdapter);
		listview2.setIsMaster();
		scrollView.SetListView(listview2);
		// Tapping an annex row opens AdjunctDetailsPlay with that annex's url.
		listview2.setOnItemClickListener(OnClick);

		associateProduct = new ArrayList<ProductInfo.AssociateProduct>();
		gridAdapter = new GridAdapter(this, associateProduct);
		gridView.setAdapter(gridAdapter);

		introduceList = new ArrayList<Introduce>();
		ServicePromiseList = new ArrayList<ServicePromise>();
		StrategyList = new ArrayList<Strategy>();

		strategAdapter = new strategAdapter(this, StrategyList);
		Awardlistview.setAdapter(strategAdapter);
		Awardlistview.setIsMaster();
		scrollView.SetListView(Awardlistview);
		Awardlistview.setDivider(null);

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
		scrollView.setOnScrollListener(this);

		showImageUrls = new ArrayList<PictureInfo>();
		// When true, the standards dialog opens in buy mode as soon as the standards response
		// arrives.
		showStandard = getIntent().getBooleanExtra("showStandard", false);
		mHttpQueue = HttpQueue.getInstance();
		doWork = DoWork.INIT;
		doWork();
	}

	/**
	 * When a comment was posted for an order, hands EVALUATETIME back to the caller with RESULT_OK
	 * before the base class closes the screen.
	 */
	@Override
	public void back() {
		if (orderCommentSucess) {
			Intent intent = new Intent();
			intent.putExtra("EVALUATETIME", evaluateTime);
			setResult(RESULT_OK, intent);
		}
		super.back();
	}

	/**
	 * Attaches the page's click handlers. Many of them first check UserInfo.getUserID() == 0,
	 * meaning no one is logged in, and then open LoginActivity instead of acting.
	 */
	private void setListen() {
		boxAddress.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop2.showAsDropDown(v);
			}
		});

		// Add-to-cart entry: clears addAndBy, then opens a dialog. Products with standards get the
		// standards dialog with a single OK button; others get the plain quantity dialog.
		// productInfo comes from INIT.
		btnAddbuycar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(Details_Product.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					addAndBy = false;
					if (productInfo.haveStandard) {
						makePopupWindow(1);
					} else {
						PopupWindow();
					}
				}
			}
		});

		btnBuyCar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(Details_Product.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(Details_Product.this,
							ShoppingCart.class);
					startActivity(intent);
				}
			}
		});

		btnReturn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});

		// Opens the seller's shop. It first removes any ShopDetails entry from ActivityTaskManager
		// by name, then starts a new one.
		boxGoPersonage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(Details_Product.this, ShopDetails.class);
				ActivityTaskManager.getInstance().removeActivity(
						"activity.shop.ShopDetails");
				it.putExtra("DynamicType", 2);
				it.putExtra("peopleId", creatorUserId);
				startActivity(it);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
			}
		});

		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Associated products with id -1 are ignored; any other id opens a new instance of
				// this page for that product.
				if (associateProduct.get(position).id != -1) {
					Intent it = new Intent();
					it.setClass(Details_Product.this, Details_Product.class);
					it.putExtra("productId",
							associateProduct.get(position).id);
					startActivity(it);
					overridePendingTransition(R.anim.push_right_in,
							R.anim.push_left_out);
				}
			}
		});

		btnDataileTitle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.showAsDropDown(v);
			}
		});

		// Closes the menu and queues COLLECT, which adds this product to the user's collection.
		boxCollect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(Details_Product.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					pop.dismiss();
					doWork = DoWork.COLLECT;
					doWork();
				}
			}
		});

		// Deletion goes through a confirmation dialog whose listener queues DELECT.
		boxDelect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(Details_Product.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					pop.dismiss();
					tipConfirmMessage("确认删除该动态,当前操作不可逆转?", listener);
				}
			}
		});

		// Opens CommentList with the product, the order and the comment count. It sets init so
		// that onResume reloads this page when the user returns.
		boxMoreComment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				init = true;
				it.putExtra("productId", productId);
				it.putExtra("orderId", orderId);
				it.putExtra("commentCount", commentCount);
				it.putExtra("type", true);
				it.setClass(Details_Product.this, CommentList.class);
				startActivity(it);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
			}
		});

		// Report flow: category and reason are reset on each opening, then the eight-button report
		// dialog is shown under BUTTON_REPORT.
		boxReport.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(Details_Product.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					pop.dismiss();
					category = "";
					reason = "";
					LayoutInflater mInflater = LayoutInflater
							.from(Details_Product.this);
					View reportview = mInflater.inflate(
							R.layout.dynamic_details_reportdialog, null);
					showDialog(BUTTON_REPORT, reportview, 400, 40, true, true,
							false, true);

					Button btnInform = (Button) reportview
							.findViewById(R.id.dynamic_details_reportdialog_btnreport);
					Button btnCancel = (Button) reportview
							.findViewById(R.id.dynamic_details_reportdialog_btncancel);
					final RadioGroup radGroup1 = (RadioGroup) reportview
							.findViewById(R.id.dynamic_details_reportdialog_radgroup1);
					final RadioGroup radGroup2 = (RadioGroup) reportview
							.findViewById(R.id.dynamic_details_reportdialog_radgroup2);
					radButton1 = (RadioButton) reportview
							.findViewById(R.id.dynamic_details_reportdialog_radbutton1);
					radButton2 = (RadioButton) reportview
							.findViewById(R.id.dynamic_details_reportdialog_radbutton2);
					radButton3 = (RadioButton) reportview
							.findViewById(R.id.dynamic_details_reportdialog_radbutton3);
					radButton4 = (RadioButton) reportview
							.findViewById(R.id.dynamic_details_reportdialog_radbutton4);
					radButton5 = (RadioButton) reportview
							.findViewById(R.id.dynamic_details_reportdialog_radbutton5);
					radButton6 = (RadioButton) reportview
							.findViewById(R.id.dynamic_details_reportdialog_radbutton6);
					radButton7 = (RadioButton) reportview
							.findViewById(R.id.dynamic_details_reportdialog_radbutton7);
					radButton8 = (RadioButton) reportview
							.findViewById(R.id.dynamic_details_reportdialog_radbutton8);

					txtReason = (EditText) reportview
							.findViewById(R.id.circle_member_info_reportdialog_txtreason);
					// The two radio groups behave as one: checking in one clears the other
					radGroup1
							.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(RadioGroup group,
										int checkedId) {
									// clearCheck on the other group calls that group's listener
									// with -1, and the checkedId > -1 test and the changeGroup
									// flag stop that call from clearing back. For example,
									// checking the second button in group 1 clears group 2. Group
									// 2's listener then sees -1, matches no button and leaves
									// category unchanged.
									if (group != null && checkedId > -1
											&& changeGroup != true) {
										if (group == radGroup1) {
											changeGroup = true;
											radGroup2.clearCheck();
											changeGroup = false;
										} else {
											changeGroup = true;
											radGroup1.clearCheck();
											changeGroup = false;
										}
									}
									// Each group's listener maps only its own four buttons to a
									// category string, so the cleared group never overwrites the
									// category just chosen.
									if (checkedId == radButton1.getId()) {
										category = "违规商品";
									} else if (checkedId == radButton2.getId()) {
										category = "暴力血腥";
									} else if (checkedId == radButton3.getId()) {
										category = "欺诈行为";
									} else if (checkedId == radButton4.getId()) {
										category = "反动政治";
									}
								}
							});

					radGroup2
							.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(RadioGroup group,
										int checkedId) {
									if (group != null && checkedId > -1
											&& changeGroup != true) {
										if (group == radGroup1) {
											changeGroup = true;
											radGroup2.clearCheck();
											changeGroup = false;
										} else {
											changeGroup = true;
											radGroup1.clearCheck();
											changeGroup = false;
										}
									}
									if (checkedId == radButton5.getId()) {
										category = "广告骚扰";
									} else if (checkedId == radButton6.getId()) {
										category = "侵权行为";
									} else if (checkedId == radButton7.getId()) {
										category = "淫秽色情";
									} else if (checkedId == radButton8.getId()) {
										category = "其它";
									}
								}
							});

					btnCancel.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							removeCustomDialog(BUTTON_REPORT);
						}

					});

					// Submitting requires a category. For the eighth button's category it also
					// requires a non-empty reason. Otherwise REPET sends the report.
					btnInform.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							reason = txtReason.getText().toString();
							if (category.equals("")) {
								toastMessage("请选择举报类型");
							} else if (category.equals("其它")
									&& reason.equals("")) {
								toastMessage("举报说明不能为空");
							} else {
								doWork = DoWork.REPET;
								doWork();
							}
						}

					});
				}
			}
		});

		// A top-level comment: the reply target is reset so ADDCOMMENT sends -1 ids and the dialog
		// shows no @ hint.
		boxAddcomment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(Details_Product.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					creatorRealName = "";
					creatorID = -1l;
					replyCommentId = -1l;
					showCommentDialog();
				}
			}
		});

		boxShare.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(Details_Product.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					View dialogView;
					LayoutInflater mInflater = LayoutInflater
							.from(Details_Product.this);
					// babyShare picks which of two share dialog layouts is shown under
					// BUTTON_SEND.
					if (babyShare) {
						dialogView = mInflater.inflate(R.layout.app_dialog,
								null);
					} else {
						dialogView = mInflater.inflate(
								R.layout.app_dialog_forseller, null);
					}
					showDialog(BUTTON_SEND, dialogView, 160, 0, true, true,
							false, true);

					circle = (LinearLayout) dialogView.findViewById(R.id.circle);
					txwb = (LinearLayout) dialogView.findViewById(R.id.txwb);
					wxhy = (LinearLayout) dialogView.findViewById(R.id.wxhy);
					wxqz = (LinearLayout) dialogView.findViewById(R.id.wxqz);
					qqhy = (LinearLayout) dialogView.findViewById(R.id.qqhy);
					qqZone = (LinearLayout) dialogView.findViewById(R.id.qqzone);
					sina = (LinearLayout) dialogView.findViewById(R.id.sina);

					// In-app recommendation: opens Details_Send for this product with DYNAMIC_ID
					// -1 and waits for REQUST_RECOMMEND.
					circle.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (UserInfo.getUserID() == 0) {
								Intent intent = new Intent(
										Details_Product.this,
										LoginActivity.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent();
								intent.setClass(Details_Product.this,
										Details_Send.class);
								intent.putExtra("DYNAMIC_ID", -1);
								intent.putExtra("PRODUCT_ID", productId);
								startActivityForResult(intent, REQUST_RECOMMEND);
								overridePendingTransition(R.anim.push_top_in,
										R.anim.push_bottom_out);
								removeCustomDialog(BUTTON_SEND);
							}
						}
					});

					txwb.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Text share with shareType "6"; the text is trimmed to fit 140
							// characters, and the image is set separately by shareMedia.
							shareType = "6";
							int desMaxLength;
							String productShortName;

							if (productName.length() > 18) {
								productShortName = productName.substring(0, 17)
										+ "...";
							} else {
								productShortName = productName;
							}
							// This is a 140-character budget for the post. It subtracts the short
							// name, the link, and 5 + 3 characters for line breaks and the
							// share-type suffix. For example, a 20-character short name with a
							// 40-character link leaves 140 - 20 - 40 - 8 = 72 characters of
							// description. If the name and link alone exceed the budget, no
							// description is kept.
							desMaxLength = 140 - productShortName.length()
									- contentUrl.length() - 5 - 3;

							mController.setShareContent(productShortName
									+ "\r\n"
									+ (description.length() > desMaxLength ? description
											.substring(0, Math.max(0, desMaxLength - 1))
											: description) + "\r\n"
									+ contentUrl + shareType);
							// shareMedia adds the picture after the text is set, then AppPlatform
							// posts to SHARE_MEDIA.TENCENT.
							shareMedia();
							AppPlatform(SHARE_MEDIA.TENCENT);
						}
					});

					wxhy.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Each of the following rows sets shareType first, because the
							// platform method builds the link from it and SHARE parses it.
							shareType = "1";
							WXPlatform();
							AppPlatform(SHARE_MEDIA.WEIXIN);
						}
					});

					wxqz.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							shareType = "2";
							WXQPlatform();
							AppPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
						}
					});

					qqhy.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							shareType = "3";
							QQPlatform();
							AppPlatform(SHARE_MEDIA.QQ);
						}
					});

					qqZone.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							shareType = "4";
							QQZonePlatform();
							AppPlatform(SHARE_MEDIA.QZONE);
						}
					});

					sina.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							shareType = "5";
							int desMaxLength;
							String productShortName;

							if (productName.length() > 18) {
								productShortName = productName.substring(0, 17)
										+ "...";
							} else {
								productShortName = productName;
							}
							// Same 140-character budget as the SHARE_MEDIA.TENCENT share. When the
							// description is longer than the budget, desMaxLength - 1 characters
							// are kept: with a budget of 72 and a 100-character description, 71
							// remain. Math.max keeps the end index at 0 or above when the budget
							// is 1 or less, so no description is left.
							desMaxLength = 140 - productShortName.length()
									- contentUrl.length() - 5 - 3;

							mController.setShareContent(productShortName
									+ "\r\n"
									+ (description.length() > desMaxLength ? description
											.substring(0, Math.max(0, desMaxLength - 1))
											: description) + "\r\n"
									+ contentUrl + shareType);
							shareMedia();
							AppPlatform(SHARE_MEDIA.SINA);
						}
					});
				}
			}
		});

		// Buy-now entry: sets addAndBy, then opens the same dialogs as add-to-cart.
		btnBuy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(Details_Product.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					addAndBy = true;
					if (productInfo.haveStandard) {
						makePopupWindow(1);
					} else {
						PopupWindow();
					}
				}
			}
		});

		// Opens a chat with the seller. The seller id is sent as a string, the product id as
		// objectId, and type is 2.
		boxConsult.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(Details_Product.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(Details_Product.this,
							ChatActivity.class);
					intent.putExtra("userId",
							Long.toString(productInfo.sellerId));
					intent.putExtra("realName", productInfo.sellerRealName);
					intent.putExtra("photoUrl",
							productInfo.sellerUpyunPhotoUrl);
					intent.putExtra("objectId", productInfo.id);
					intent.putExtra("type", 2);
					startActivity(intent);
				}
			}
		});

		boxAbstract.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// When the tab bar is pinned, the page jumps back to searchLayoutTop so the chosen
				// tab's content starts under the bar.
				if (ininType) {
					scrollView.setScrollY(searchLayoutTop);
				}
				boxAbstract();
			}
		});

		boxDetails.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				if (ininType) {
					scrollView.setScrollY(searchLayoutTop);
				}
				boxDetails();
			}
		});

		boxComment.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				if (ininType) {
					scrollView.setScrollY(searchLayoutTop);
				}
				boxComment();
			}
		});

		// Opens the colour picture gallery. The dialog height is the screen height converted to
		// dip minus 25, and the first colour picture is shown. INIT makes this button visible only
		// when showImageUrls has entries, so element 0 exists then.
		imgPicturedetails.setOnClickListener(new OnClickListener() {

			@SuppressLint("InflateParams")
			@Override
			public void onClick(View v) {
				int viewSourceId = R.layout.product_gallery_item;
				View dialogView;
				LayoutInflater mInflater = LayoutInflater
						.from(Details_Product.this);
				dialogView = mInflater.inflate(viewSourceId, null);
				int height = DensityUtil.px2dip(displayHeight) - 25;

				mImg = (ImageView) dialogView.findViewById(R.id.id_content);
				mHorizontalScrollView = (MyHorizontalScrollView) dialogView
						.findViewById(R.id.id_horizontalScrollView);
				mAdapter = new HorizontalScrollViewAdapter(
						Details_Product.this, showImageUrls);
				imageLoader.displayImage(showImageUrls.get(0).imgUrl,
						mImg, imageOptions);

				mHorizontalScrollView
						.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
							@Override
							public void onClick(View view, int position) {
								// A thumbnail tap shows that picture in the large view and tints
								// the tapped thumbnail red.
								imageLoader.displayImage(
										showImageUrls.get(position).imgUrl,
										mImg, imageOptions);
								view.setBackgroundColor(Color.parseColor("#ff0000"));
							}
						});

				mImg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tapping the large picture closes the gallery, which is shown under the
						// BUTTON_REPORT id.
						removeCustomDialog(BUTTON_REPORT);
					}
				});
				// 添加数据
				mHorizontalScrollView.initDatas(mAdapter);
				showDialog(BUTTON_REPORT, dialogView, height, 0, true, true,
						false, true);
			}
		});

		boxSelect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selection row opens the standards dialog as type 2. Its add-to-cart and buy
				// buttons do not read addAndBy.
				makePopupWindow(2);
			}
		});
	}

	/**
	 * Dialog ids for showDialog and removeCustomDialog. BUTTON_SEND is shared by the share and
	 * purchase dialogs; BUTTON_REPORT is shared by the report dialog and the picture gallery.
	 */
	private final static int BUTTON_SEND = 1;
	private final static int BUTTON_REPORT = 2;

	/**
	 * Styles the comment dialog's window: no title, the given gravity, full screen width, 100 dp
	 * high, keyboard shown, slide animation, and closing on outside touch. It must run before
	 * setContentView, because Android rejects requestWindowFeature once content is set.
	 */
	private void setCommentLayoutParams(Dialog dialog, int gravity) {
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		@SuppressWarnings("deprecation")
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

	/**
	 * Quantity dialog for products without standards. It reuses the standards layout and shows the
	 * first picture, the group price, total stock and the current count.
	 */
	public void PopupWindow() {
		int viewSourceId = R.layout.product_imgdialog_show;
		View dialogView;
		LayoutInflater mInflater = LayoutInflater.from(this);
		dialogView = mInflater.inflate(viewSourceId, null);

		ImageButton btnMinus = (ImageButton) dialogView.findViewById(R.id.btn_minus);
		ImageButton btnPlus = (ImageButton) dialogView.findViewById(R.id.btn_plus);
		ImageView imgCeanl = (ImageView) dialogView.findViewById(R.id.img_ceanl);
		edtCount = (TextView) dialogView.findViewById(R.id.edt_count);
		diaProductimg = (ImageView) dialogView
				.findViewById(R.id.dia_productimg);
		diaPrice = (TextView) dialogView.findViewById(R.id.dia_price);
		diaCount = (TextView) dialogView.findViewById(R.id.dia_count);
		diaColorandSize = (TextView) dialogView
				.findViewById(R.id.dia_colorandsize);
		txtPurchase = (TextView) dialogView.findViewById(R.id.txt_purchase);
		boxSize = (LinearLayout) dialogView.findViewById(R.id.box_size);
		boxColor = (LinearLayout) dialogView.findViewById(R.id.box_color);
		boxButtom = (LinearLayout) dialogView.findViewById(R.id.box_buttom);
		btnOk = (Button) dialogView.findViewById(R.id.btn_ok);
		// Without standards, the size/colour rows and the combined add/buy bar are hidden and only
		// the OK button is used.
		boxSize.setVisibility(View.GONE);
		boxColor.setVisibility(View.GONE);
		diaColorandSize.setVisibility(View.GONE);
		boxButtom.setVisibility(View.GONE);

		// Shows the first picture when there is one, and an empty address otherwise.
		imageLoader.displayImage(imageUrls.length > 0 ? imageUrls[0] : "",
				diaProductimg, getImageAvatarOptions(10));
		diaPrice.setText("￥" + GeneralUtil.doubleDeal(groupPrice));
		diaCount.setText(GeneralUtil.doubleDeal(inventory) + "(" + unitName
				+ ")");
		edtCount.setText(Integer.toString(count));
		// limitCount 0 means no per-person limit, so the limit label is hidden.
		if (productInfo.limitCount == 0) {
			txtPurchase.setVisibility(View.GONE);
		} else {
			txtPurchase.setText("(每人限购" + productInfo.limitCount + ")");
		}
		showDialog(BUTTON_SEND, dialogView, 400, 0, true, true, false, true);

		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Buying only needs stock above zero, unboxed from the Double. Adding to the cart
				// also rejects a count above the stock, for example 4 against 3.0.
				if (addAndBy == true) {
					if (inventory == 0) {
						toastMessage("购买的商品库存为0，暂时无法购买");
					} else {
						removeCustomDialog(BUTTON_SEND);
						userId = UserInfo.getUserID();
						doWork = DoWork.CREATEORDER;
						doWork();
					}
				} else {
					if (count > inventory) {
						toastMessage("购买数量大于商品数量");
					} else {
						removeCustomDialog(BUTTON_SEND);
						doWork = DoWork.ADDCAR;
						doWork();
					}
				}
			}
		});

		imgCeanl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				removeCustomDialog(BUTTON_SEND);
			}
		});

		btnMinus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The count never drops below 1.
				if (count != 1) {
					count--;
					edtCount.setText(Integer.toString(count));
				}
			}
		});

		btnPlus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Plus stops at the stock, and then at limitCount when one is set. With inventory
				// 3.0, limit 2 and count 2, the stock test passes (2 < 3) but the limit test
				// fails, so the count stays 2.
				if (count >= inventory) {
					toastMessage("购买数量大于商品数量");
				} else {
					if (productInfo.limitCount != 0) {
						if (count >= productInfo.limitCount) {
							toastMessage("超出数量范围");
						} else {
							count++;
							edtCount.setText(Integer.toString(count));
						}
					} else {
						count++;
						edtCount.setText(Integer.toString(count));
					}
				}
			}
		});

	}

	/**
	 * Standards dialog. Type 1 shows one OK button whose action follows addAndBy; any other type
	 * shows separate add-to-cart and buy buttons. It reads stabdardList, set by the INIT standards
	 * response. The dialog view is rebuilt on each call, while the selection flags and count stay
	 * in fields.
	 */
	@SuppressLint("InflateParams")
	public void makePopupWindow(int type) {
		int viewSourceId = R.layout.product_imgdialog_show;
		View dialogView;
		LayoutInflater mInflater = LayoutInflater.from(this);
		dialogView = mInflater.inflate(viewSourceId, null);

		ImageButton btnMinus = (ImageButton) dialogView.findViewById(R.id.btn_minus);
		ImageButton btnPlus = (ImageButton) dialogView.findViewById(R.id.btn_plus);
		// This local AbScrollView shadows the activity field of the same name; the activity is
		// later registered as its scroll listener.
		final AbScrollView scrollView = (AbScrollView) dialogView
				.findViewById(R.id.abScrollView);
		ImageView imgCeanl = (ImageView) dialogView.findViewById(R.id.img_ceanl);
		gridView2 = (MyGridView) dialogView.findViewById(R.id.gridview2);
		gridView1 = (MyGridView) dialogView.findViewById(R.id.gridview);
		edtCount = (TextView) dialogView.findViewById(R.id.edt_count);
		diaProductimg = (ImageView) dialogView
				.findViewById(R.id.dia_productimg);
		diaPrice = (TextView) dialogView.findViewById(R.id.dia_price);
		diaCount = (TextView) dialogView.findViewById(R.id.dia_count);
		diaColorandSize = (TextView) dialogView
				.findViewById(R.id.dia_colorandsize);
		txtPurchase = (TextView) dialogView.findViewById(R.id.txt_purchase);
		boxSize = (LinearLayout) dialogView.findViewById(R.id.box_size);
		boxColor = (LinearLayout) dialogView.findViewById(R.id.box_color);
		boxButtom = (LinearLayout) dialogView.findViewById(R.id.box_buttom);
		btnOk = (Button) dialogView.findViewById(R.id.btn_ok);
		btnAddcart = (Button) dialogView.findViewById(R.id.btn_addcart);
		btnLjbuy = (Button) dialogView.findViewById(R.id.btn_ljbuy);
		txtSize = (TextView) dialogView.findViewById(R.id.txt_size);
		txtColor = (TextView) dialogView.findViewById(R.id.txt_color);

		if (type == 1) {
			boxButtom.setVisibility(View.GONE);
			btnOk.setVisibility(View.VISIBLE);
		} else {
			btnOk.setVisibility(View.GONE);
			boxButtom.setVisibility(View.VISIBLE);
		}

		if (stabdardList.limitCount == 0) {
			txtPurchase.setVisibility(View.GONE);
		} else {
			txtPurchase.setText("(每人限购" + stabdardList.limitCount + ")");
		}

		// Colour cell click. Cells with isCanSelect false are ignored. Tapping the selected colour
		// again deselects it and makes every size selectable. Tapping another colour makes it the
		// only one with isOnClick and records its name, id and index.
		gridView2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				StandardColorList standardSizeList = stabdardList.standardColorList
						.get(position);
				if (stabdardList.standardColorList.get(position).isCanSelect) {
					if (colorPorsion == position) {
						colorCheck = false;
						standardSizeList.isOnClick = false;
						colorId = "";
						colorPorsion = -1;

						for (int i = 0; i < stabdardList.standardSizeList
								.size(); i++) {
							stabdardList.standardSizeList.get(i).isCanSelect = true;
						}
						if (stabdardList.standardInfoList.size() == 2) {
							sizeAdapter.notifyDataSetChanged();
						}
					} else {
						for (int i = 0; i < stabdardList.standardColorList
								.size(); i++) {
							stabdardList.standardColorList.get(i).isOnClick = false;
						}
						color_2 = standardSizeList.psName;
						colorCheck = true;
						standardSizeList.isOnClick = true;
						colorId = standardSizeList.id;
						colorPorsion = position;

						if (stabdardList.standardInfoList.size() == 2) {
							// Only sizes that have stock in the chosen colour stay selectable
							if ((sizeCheck != true) && (colorCheck == true)) {
								// Trace for colour Red with configurations (Red, S, 2) and (Red,
								// M, 0). S hits its stocked match and breaks out as selectable. M
								// is set false by the Red/S entry and again by its own zero-stock
								// entry. A size with no Red entry at all is set false by the Red/S
								// entry.
								for (int i = 0; i < stabdardList.standardSizeList
										.size(); i++) {

									for (int j = 0; j < stabdardList.standardConfigList
											.size(); j++) {
										if (colorId.equals(stabdardList.standardConfigList
												.get(j).psqColorId)) {
											if (stabdardList.standardSizeList
													.get(i).id
													.equals(stabdardList.standardConfigList
															.get(j).psqSizeId)) {
												if (stabdardList.standardConfigList
														.get(j).inventory > 0) {
													stabdardList.standardSizeList
															.get(i).isCanSelect = true;
													break;
												} else {
													stabdardList.standardSizeList
															.get(i).isCanSelect = false;
												}
											} else {
												stabdardList.standardSizeList
														.get(i).isCanSelect = false;
											}
										}
									}
								}
							}
							sizeAdapter.notifyDataSetChanged();
						}
					}
					// The dialog picture follows the selected colour's own image when it has one,
					// and the first product picture otherwise.
					if (colorCheck == true) {
						if (!standardSizeList.imgUrl.equals("")) {
							img_url = standardSizeList.imgUrl;
						} else {
							img_url = imageUrls[0];
						}
					} else {
						img_url = imageUrls[0];
					}
					imageLoader.displayImage(img_url, diaProductimg,
							getImageAvatarOptions(10));
					colorAdapter.notifyDataSetChanged();
				}
			}
		});

		// Size cell click, mirroring the colour handler. After a size is chosen, the colours are
		// filtered by stock for that size, whether or not a colour is already chosen.
		gridView1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (stabdardList.standardSizeList.get(position).isCanSelect) {
					StandardSizeList standardSizeList = stabdardList.standardSizeList
							.get(position);

					if (sizePorsion == position) {
						sizeCheck = false;
						standardSizeList.isOnClick = false;
						sizeId = "";
						sizePorsion = -1;
						for (int i = 0; i < stabdardList.standardColorList
								.size(); i++) {
							stabdardList.standardColorList.get(i).isCanSelect = true;
						}
						if (stabdardList.standardInfoList.size() == 2) {
							colorAdapter.notifyDataSetChanged();
						}
					} else {
						for (int i = 0; i < stabdardList.standardSizeList
								.size(); i++) {
							stabdardList.standardSizeList.get(i).isOnClick = false;
						}
						size = standardSizeList.psName;
						sizeCheck = true;
						standardSizeList.isOnClick = true;
						sizeId = standardSizeList.id;
						sizePorsion = position;

						if (stabdardList.standardInfoList.size() == 2) {
							for (int i = 0; i < stabdardList.standardColorList
									.size(); i++) {
								for (int j = 0; j < stabdardList.standardConfigList
										.size(); j++) {
									if (stabdardList.standardColorList.get(i).id
											.equals(stabdardList.standardConfigList
													.get(j).psqColorId)) {
										if (sizeId
												.equals(stabdardList.standardConfigList
														.get(j).psqSizeId)) {
											if (stabdardList.standardConfigList
													.get(j).inventory > 0) {
												stabdardList.standardColorList
														.get(i).isCanSelect = true;
												break;
											} else {
												stabdardList.standardColorList
														.get(i).isCanSelect = false;
											}
										} else {
											stabdardList.standardColorList
													.get(i).isCanSelect = false;
										}
									}
								}
								// A colour that lost selectability is unclicked, and if it was the
								// chosen one, the colour selection is dropped. For example,
								// choosing size M after Red, with no stocked Red/M entry, disables
								// Red and clears colorCheck.
								if (!stabdardList.standardColorList.get(i).isCanSelect) {
									stabdardList.standardColorList.get(i).isOnClick = false;
									if (i == colorPorsion) {
										colorCheck = false;
										colorPorsion = -1;
									}
								}
							}
							// With no colour chosen after filtering, all colour highlights are
							// cleared and every size becomes selectable again.
							if (colorCheck != true) {
								for (int i = 0; i < stabdardList.standardColorList
										.size(); i++) {
									stabdardList.standardColorList.get(i).isOnClick = false;
									colorPorsion = -1;
								}
								for (int i = 0; i < stabdardList.standardSizeList
										.size(); i++) {
									stabdardList.standardSizeList.get(i).isCanSelect = true;
								}
							}
							colorAdapter.notifyDataSetChanged();
						}

					}
					// Without a chosen colour, the dialog shows the first product picture.
					if (colorCheck != true) {
						imageLoader.displayImage(imageUrls[0], diaProductimg,
								getImageAvatarOptions(10));
					}
					sizeAdapter.notifyDataSetChanged();
				}
			}
		});

		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Validation. With two dimensions, both a size and a colour must be chosen. With
				// one, the colour is required when the colour list has entries, and the size
				// otherwise.
				if (stabdardList.standardInfoList.size() == 2) {
					if (sizeCheck != true) {
						toastMessage("请选择商品规格");
						return;
					} else if (colorCheck != true) {
						toastMessage("请选择商品规格");
						return;
					}
				} else {
					if (stabdardList.standardColorList.size() > 0) {
						if (colorCheck != true) {
							toastMessage("请选择商品规格");
							return;
						}
					} else {
						if (sizeCheck != true) {
							toastMessage("请选择商品规格");
							return;
						}
					}
				}

				if (addAndBy == true) {
					// zCount is a boxed Double and stays null until stabdardIsCheck finds a
					// matching config. A null zCount is treated as no stock.
					if ((zCount == null) || (zCount == 0)) {
						toastMessage("购买的商品库存为0，暂时无法购买");
					} else if ((zCount != null) && (zCount < count)) {
						toastMessage("超出数量范围");
					} else {
						removeCustomDialog(BUTTON_SEND);
						userId = UserInfo.getUserID();
						doWork = DoWork.CREATEORDER;
						doWork();
					}
				} else {
					// Cart branch: the count is checked against total inventory first, then
					// against the combination's stock when one has been found.
					if (count > inventory) {
						toastMessage("购买数量大于商品数量");
					} else if ((zCount != null) && (zCount < count)) {
						toastMessage("超出数量范围");
					} else {
						removeCustomDialog(BUTTON_SEND);
						doWork = DoWork.ADDCAR;
						doWork();
					}
				}
			}
		});

		btnAddcart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (stabdardList.standardInfoList.size() == 2) {
					if (sizeCheck != true) {
						toastMessage("请选择商品规格");
						return;
					} else if (colorCheck != true) {
						toastMessage("请选择商品规格");
						return;
					}
				} else {
					if (stabdardList.standardColorList.size() > 0) {
						if (colorCheck != true) {
							toastMessage("请选择商品规格");
							return;
						}
					} else {
						if (sizeCheck != true) {
							toastMessage("请选择商品规格");
							return;
						}
					}
				}
				// Add-to-cart in the type 2 dialog needs a found combination and a count within
				// its stock; zCount 5.0 with count 6 is refused.
				if ((zCount != null) && (count <= zCount)) {
					removeCustomDialog(BUTTON_SEND);
					doWork = DoWork.ADDCAR;
					doWork();
				} else {
					toastMessage("购买数量大于商品数量");
				}
			}

		});

		btnLjbuy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (stabdardList.standardInfoList.size() == 2) {
					if (sizeCheck != true) {
						toastMessage("请选择商品规格");
						return;
					} else if (colorCheck != true) {
						toastMessage("请选择商品规格");
						return;
					}
				} else {
					if (stabdardList.standardColorList.size() > 0) {
						if (colorCheck != true) {
							toastMessage("请选择商品规格");
							return;
						}
					} else {
						if (sizeCheck != true) {
							toastMessage("请选择商品规格");
							return;
						}
					}
				}
				// Buy-now in the type 2 dialog checks only that the combination has stock; the
				// plus button keeps count within zCount.
				if ((zCount == null) || (zCount == 0)) {
					toastMessage("购买的商品库存为0，暂时无法购买");
				} else {
					removeCustomDialog(BUTTON_SEND);
					userId = UserInfo.getUserID();
					doWork = DoWork.CREATEORDER;
					doWork();
				}
			}
		});

		// img_url is a field, so the picture of the last selected colour is shown again when the
		// dialog reopens.
		if (img_url.equals("")) {
			imageLoader.displayImage(imageUrls.length > 0 ? imageUrls[0] : "",
					diaProductimg, getImageAvatarOptions(10));
		} else {
			imageLoader.displayImage(img_url, diaProductimg,
					getImageAvatarOptions(10));
		}
		diaPrice.setText("￥" + GeneralUtil.doubleDeal(groupPrice));
		diaCount.setText(GeneralUtil.doubleDeal(inventory) + "(" + unitName
				+ ")");
		// With two dimensions, entry 0 names the size row and entry 1 the colour row. With one,
		// type 0 marks it as a size and any other type as a colour.
		if (stabdardList.standardInfoList.size() == 2) {
			boxSize.setVisibility(View.VISIBLE);
			boxColor.setVisibility(View.VISIBLE);
			txtSize.setText(stabdardList.standardInfoList.get(0).name);
			txtColor.setText(stabdardList.standardInfoList.get(1).name);
		} else {
			if (stabdardList.standardInfoList.get(0).type == 0) {
				boxSize.setVisibility(View.VISIBLE);
				boxColor.setVisibility(View.GONE);
				txtSize.setText(stabdardList.standardInfoList.get(0).name);
			} else {
				txtColor.setText(stabdardList.standardInfoList.get(0).name);
				boxSize.setVisibility(View.GONE);
				boxColor.setVisibility(View.VISIBLE);
			}
		}
		// The adapters are rebuilt on each opening over the same stabdardList lists, so isOnClick
		// and isCanSelect values set in earlier openings carry over.
		sizeAdapter = new SizeAdapter(this, stabdardList.standardSizeList);
		colorAdapter = new ColorAdapter(this, stabdardList.standardColorList);
		gridView1.setAdapter(sizeAdapter);
		gridView2.setAdapter(colorAdapter);
		scrollView.setOnScrollListener(this);
		edtCount.setText(Integer.toString(count));
		showDialog(BUTTON_SEND, dialogView, 400, 0, true, true, false, true);

		imgCeanl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				removeCustomDialog(BUTTON_SEND);
			}
		});

		btnMinus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (count != 1) {
					count--;
					edtCount.setText(Integer.toString(count));
				}
			}
		});

		// Plus checks limitCount first when one is set, then zCount when a combination is known;
		// with no combination yet, only the limit applies. With no limit, zCount 3.0 and count 3,
		// the count stays 3.
		btnPlus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (stabdardList.limitCount != 0) {
					if (count >= stabdardList.limitCount) {
						toastMessage("超出数量范围");
					} else {
						if (zCount != null) {
							if (zCount <= count) {
								toastMessage("超出数量范围");
							} else {
								count++;
								edtCount.setText(Integer.toString(count));
							}
						} else {
							count++;
							edtCount.setText(Integer.toString(count));
						}
					}
				} else {
					if ((zCount != null) && (zCount <= count)) {
						toastMessage("超出数量范围");
					} else {
						count++;
						edtCount.setText(Integer.toString(count));
					}
				}
			}
		});
	}

	private void showCommentDialog() {
		if (null == mCommentDialog) {
			LayoutInflater mInflater = LayoutInflater.from(this);
			View dialogView = mInflater.inflate(
					R.layout.details_addmemment_dialog, null);
			mCommentDialog = new Dialog(this, R.style.Dialog_Comment);
			setCommentLayoutParams(mCommentDialog, Gravity.BOTTOM);
			mCommentDialog.setContentView(dialogView, new LayoutParams(
					displayWidth, LayoutParams.WRAP_CONTENT));
			btnSend = (Button) dialogView.findViewById(R.id.btn_send);
			edtComment = (EditText) dialogView.findViewById(R.id.edt_comment);
		}

		btnSend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (edtComment.getText().toString().equals("")) {
					btnSend.setClickable(false);
				} else {
					txtComment = edtComment.getText().toString();
					mCommentDialog.dismiss();
					doWork = DoWork.ADDCOMMENT;
					doWork();
				}
			}
		});

		if (!creatorRealName.equals("")) {
			edtComment.setHint("@" + creatorRealName);
		} else {
			edtComment.setHint("");
		}
		edtComment.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Send is enabled, with the active background, only while the trimmed text has
				// characters.
				if (edtComment.getText().toString().trim().length() > 0) {
					btnSend.setClickable(true);
					btnSend.setBackgroundResource(R.drawable.btn_xxwidth);
				} else {
					btnSend.setClickable(false);
					btnSend.setBackgroundResource(R.color.yzm_gray);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		if (!creatorRealName.equals("")) {
			edtComment.setHint("@" + creatorRealName);
		} else {
			edtComment.setHint("");
		}

		mCommentDialog.show();
	}

	/**
	 * Sets the shared picture to the first product picture, or to the more_icon_001 drawable when
	 * there are none.
	 */
	private void shareMedia() {

		if (imageUrls != null) {
			if (imageUrls.length > 0) {
				try {
					mController
							.setShareMedia(new UMImage(this, imageUrls[0]));
				} catch (Exception ex) {
					com.syvatix.aphone.baseapp.common.Log.write(ex);
				}
			} else {
				mController.setShareMedia(new UMImage(this,
						R.drawable.more_icon_001));
			}
		} else {
			mController.setShareMedia(new UMImage(this,
					R.drawable.more_icon_001));
		}
	}

	/**
	 * Shows the delete popup for the user's own comment at the bottom of the screen, building it
	 * once. It remembers the row in position for DELECTComment.
	 */
	private void makePopupWindow(View parent, int position) {
		if (popWindow == null) {
			LayoutInflater lay = (LayoutInflater) this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View v = lay.inflate(R.layout.dynamic_comment_list_popwindow, null);
			btnDelect = (Button) v.findViewById(R.id.btn_delect);
			btnCenacl = (Button) v.findViewById(R.id.btn_cancel);
			btnDelect.setOnClickListener(btnCommentDelete_OnClick);
			btnCenacl.setOnClickListener(btnCommentCancel_OnClick);

			popWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

		}
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(false);
		popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.position = position;
	}

	/**
	 * Positive action of the delete-product confirmation: queues DELECT.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			doWork = DoWork.DELECT;
			doWork();
		}
	};

	/**
	 * Closes the popup and deletes the comment whose id is in replyCommentId, set when its row was
	 * tapped.
	 */
	private View.OnClickListener btnCommentDelete_OnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (popWindow != null) {
				popWindow.dismiss();
			}
			doWork = DoWork.DELECTComment;
			doWork();
		}
	};

	private View.OnClickListener btnCommentCancel_OnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (popWindow != null) {
				popWindow.dismiss();
			}
		}
	};

	/**
	 * Names the request that doWork() queues; set the doWork field before each call.
	 */
	public enum DoWork {
		INIT, ADDCOMMENT, REPET, DELECT, COLLECT, addNewComment, DELECTComment, CREATEORDER, SHARE, ADDCAR
	}

	private DoWork doWork;

	/**
	 * Shows a progress dialog, then queues the requests for the current doWork value on
	 * mHttpQueue. Each callback starts with updateProgressDialog and shows the server message when
	 * msgBag.isOk is false.
	 */
	@Override
	public void doWork() {
		showProgressDialog("处理进程...");
		switch (doWork) {
		case INIT: {
			HttpItem item = new HttpItem();
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						// Opening with isComment brings up the comment dialog as soon as the
						// product loads.
						if (isComment) {
							showCommentDialog();
						}
						// productInfo and initData must be set before the views below are filled,
						// because those views read the fields initData copies.
						productInfo = (ProductInfo) item.msgBag.item;
						initData();
						isHide();
						// The detail page URL carries the app key, the user token and the product
						// id. It points to the test server when BaseConfig.isTest() is true.
						url = (BaseConfig.isTest() ? BaseConfig.TestRootServerUrl()
								: BaseConfig.RootServerUrl())
								+ "/v2_0/product/graphic/detail" + "?appKey="
								+ BaseConfig.getAppKey() + "&token="
								+ UserInfo.getTOKEN() + "&productId="
								+ productId;
						webView.loadUrl(url);
						// associateProduct is the list gridAdapter holds, so it is cleared and
						// refilled in place rather than replaced.
						associateProduct.clear();
						associateProduct.addAll(productInfo.associates);
						if (associateProduct.size() == 0) {
							gridView.setVisibility(View.GONE);
						}

						if (productInfo.associates.size() > 0) {
							boxMoregoods.setVisibility(View.VISIBLE);
							gridAdapter.notifyDataSetChanged();
						} else {
							boxMoregoods.setVisibility(View.INVISIBLE);
							boxMorehide.setVisibility(View.GONE);
						}
						// An empty certStatus hides the seller type. Otherwise the type icon
						// depends on whether sellerType equals one fixed label.
						if (productInfo.certStatus.equals("")) {
							txttype.setVisibility(View.GONE);
							imgtype.setVisibility(View.GONE);
						} else {
							txttype.setText(productInfo.sellerType);
							txttype.setVisibility(View.VISIBLE);
							imgtype.setImageResource(
									productInfo.sellerType.equals("担保卖家") ? R.drawable.cir_ico_27
											: R.drawable.cir_ico_28);
						}
						txtcert.setText(productInfo.certStatus);
						imgcert.setImageResource(productInfo.certStatus
								.equals("未认证") ? R.drawable.cir_ico_30
								: R.drawable.cir_ico_29);

						// Products of type 2 show the imgGmgoods label.
						if (productInfo.type == 2) {
							imgGmgoods.setVisibility(View.VISIBLE);
						}

						// A nonzero detailStatus shows txtDowm and hides both buy buttons.
						if (productInfo.detailStatus == 0) {
							txtDowm.setVisibility(View.GONE);
						} else {
							txtDowm.setVisibility(View.VISIBLE);
							btnBuy.setVisibility(View.GONE);
							btnAddbuycar.setVisibility(View.GONE);
						}

						int pagerPosition = 0;

						// Dots 1 to length - 1 are made visible; with three pictures, dots 1 and 2
						// are shown.
						if (imageUrls.length != 0) {
							for (int i = 1; i < imageUrls.length; i++) {
								imagePointViews[i].setVisibility(View.VISIBLE);
							}
							page.setAdapter(new ImagePagerAdapter(imageUrls,
									Details_Product.this));
							page.setCurrentItem(pagerPosition);
							page.setOnPageChangeListener(new GuidePageChangeListener());

						} else {
							boxViewPager.setVisibility(View.GONE);
						}

						// The share link is the share site, then /s/, the shareRecordId and a
						// slash. With shareRecordId 42 it ends in /s/42/, and a QQ share appends
						// its shareType to give /s/42/3.
						contentUrl = getString(BaseConfig.isTest() ? R.string.share_website_beta
								: R.string.share_website)
								+ "/"
								+ "s"
								+ "/"
								+ productInfo.shareRecordId + "/";

						// For these two app keys, the original price is shown even when it equals
						// the group price.
						if (BaseConfig.getAppKey().equals("WYQHN")
								| BaseConfig.getAppKey().equals("BGLY")) {
							goodCost.setVisibility(View.VISIBLE);
						}
						adjunctList.clear();

						// The product response also carries the annexes in msgBag.list; an empty
						// list hides the annex box.
						if (item.msgBag.list.size() == 0) {
							boxAdjunct.setVisibility(View.GONE);
						} else {
							boxAdjunct.setVisibility(View.VISIBLE);
							adjunctList.addAll(item.msgBag.list);
							adjunctAdapter.notifyDataSetChanged();
						}

						// The seller's name and avatar come from initData; the placeholder
						// drawable is set before the avatar is loaded over it.
						detailsName.setText(creatorRealName);
						imgDetailsPhoto
								.setImageResource(R.drawable.regist_ico_05);
						imageLoader.displayImage(creatorUpyunPhotoUrl,
								imgDetailsPhoto, imageOptions);
						comments.setText("（" + commentCount + "条）");
						shares.setText("（" + recommendCount + "）");
						sales.setText(String.valueOf(transactionCount));
						goodsName.setText(productName);
						// Regions over 12 characters show their first 12 inline and open the full
						// text in pop2. For example, a 15-character region shows 12 characters
						// with the arrow and is clickable.
						if (productInfo.salesRegion.length() > 12) {
							txtAddress.setText(productInfo.salesRegion);
							txtQg.setText(productInfo.salesRegion.substring(0,
									12));
							boxAddress.setClickable(true);
						} else {
							imgArrow.setVisibility(View.GONE);
							txtQg.setText(productInfo.salesRegion);
							boxAddress.setClickable(false);
						}

						// Equal prices show one price. Different prices show the group price, with
						// the original price struck through.
						if (price == groupPrice) {
							goodsGroupPrice.setText(GeneralUtil
									.doubleDeal(price));
							goodsGroupUnit.setText("元/" + unitName);
						} else {
							goodCost.setVisibility(View.VISIBLE);
							goodUnit.setVisibility(View.VISIBLE);
							goodsGroupPrice.setText(GeneralUtil
									.doubleDeal(groupPrice));
							goodsGroupUnit.setText("元/" + unitName);
							goodCost.setText("￥" + GeneralUtil.doubleDeal(price)
									+ "元");
							goodUnit.setText("/" + unitName);
							goodCost.getPaint().setFlags(
									Paint.STRIKE_THRU_TEXT_FLAG);
							goodUnit.getPaint().setFlags(
									Paint.STRIKE_THRU_TEXT_FLAG);
						}

						surplus.setText(GeneralUtil.doubleDeal(inventory) + "("
								+ unitName + ")");
						txtLocality.setText(provenance);
						// delivery_mode 0 shows pickup, 1 shows express delivery, and any other
						// value shows both.
						if (delivery_mode == 0) {
							freight.setText("自取");
						} else if (delivery_mode == 1) {
							freight.setText("快递");
						} else {
							freight.setText("自取/快递");
						}
						// The three lists are the ones the adapters hold, so they are cleared and
						// refilled in place; empty sections are then hidden.
						introduceList.clear();
						ServicePromiseList.clear();
						StrategyList.clear();
						introduceList.addAll(productInfo.introduceList);
						ServicePromiseList
								.addAll(productInfo.servicePromiseList);
						StrategyList.addAll(productInfo.strategyList);

						strategAdapter.notifyDataSetChanged();
						introduceAdapter.notifyDataSetChanged();
						if (introduceList.size() <= 0) {
							box_hide.setVisibility(View.GONE);
						}
						if (StrategyList.size() <= 0) {
							Awardlistview.setVisibility(View.GONE);
						}
						if (ServicePromiseList.size() > 0) {
							serviceAdapter.notifyDataSetChanged();
						} else {
							txt_hide.setVisibility(View.GONE);
							box_hide1.setVisibility(View.GONE);
							view_hide.setVisibility(View.GONE);
							view_hide2.setVisibility(View.GONE);
						}
					}
				}

				@Override
				public MessageBag get() {
					// Requests the product info for productId, passing the screen width.
					return Product.getInstance().getProductInfo(productId,
							displayWidth);
				}
			};

			// Second INIT request: the first page of comments, at most pageSize rows. The
			// more-comments box is hidden when commentCount is 5 or less.
			HttpItem item2 = new HttpItem();
			item2.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item2.msgBag.isOk) {
						tipMessage(item2.msgBag);
					} else {
						detailsList.clear();
						if (item2.msgBag.list.size() > 0) {
							detailsList.addAll(item2.msgBag.list);
						}
						if (detailsList == null) {
							lstComment.setVisibility(View.GONE);
							boxMoreComment.setVisibility(View.GONE);
						} else {
							lstComment.setVisibility(View.VISIBLE);
							boxMoreComment.setVisibility(View.VISIBLE);
							detailsAdapter.notifyDataSetChanged();
						}

						if (commentCount <= 5) {
							boxMoreComment.setVisibility(View.GONE);
						}
						lstComment.notifyDidDataLoad(isNoMore);
					}
				}

				@Override
				public MessageBag get() {
					return ProductComment.getInstance().getCommentList(
							productId, -1, pageSize);
				}
			};

			HttpItem item0 = new HttpItem();
			item0.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item0.msgBag.isOk) {
						tipMessage(item0.msgBag);
					} else {
						// Standards response: stores stabdardList for the dialogs and collects the
						// colour pictures. It reads productInfo.haveStandard, which the product
						// response sets.
						stabdardList = (StabdardList) item0.msgBag.item;
						PictureInfo pictureInfo;
						// Colour images fill showImageUrls for the picture gallery, anew on each INIT.
						showImageUrls.clear();
						if (stabdardList.standardColorList.size() > 0) {
							for (int i = 0; i < stabdardList.standardColorList
									.size(); i++) {
								if (!stabdardList.standardColorList.get(i).imgUrl
										.equals("")) {
									pictureInfo = new PictureInfo();
									pictureInfo.imgUrl = stabdardList.standardColorList
											.get(i).imgUrl;
									showImageUrls.add(pictureInfo);
								}
							}
						}
						if (productInfo.haveStandard) {
							boxHide2.setVisibility(View.VISIBLE);
							boxSelect.setVisibility(View.VISIBLE);
						} else {
							boxHide2.setVisibility(View.GONE);
							boxSelect.setVisibility(View.GONE);
						}
						if (showImageUrls.size() == 0) {
							imgPicturedetails.setVisibility(View.GONE);
						} else {
							imgPicturedetails.setVisibility(View.VISIBLE);
						}
						// showStandard opens the standards dialog in buy mode once the standards
						// exist.
						if (showStandard) {
							addAndBy = true;
							makePopupWindow(1);
						}
					}
				}

				@Override
				public MessageBag get() {
					return Product.getInstance().getProductStandardList(
							productId);
				}
			};
			// Queued in this order: product info, comments, standards.
			mHttpQueue.download(item);
			mHttpQueue.download(item2);
			mHttpQueue.download(item0);
			break;
		}
		// Posts a comment or reply, then updates the page without reloading it.
		case ADDCOMMENT: {
			HttpItem item5 = new HttpItem();
			item5.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item5.msgBag.isOk) {
						tipMessage(item5.msgBag);
					} else {
						// Comments on an order remember createTime so that back() can return it.
						if (orderId != -1) {
							orderCommentSucess = true;
							evaluateTime = ((CommentBag) item5.msgBag).createTime;
						}
						toastMessage("发表成功");
						edtComment.setText("");
						commentCount++;
						comments.setText("（" + commentCount + "条）");
						// Replies are shown locally with a reply-to prefix, the target's name and
						// a colon before the text.
						if (replyCommentId != -1) {
							newCommentContent = "回复@" + creatorRealName + ":"
									+ txtComment;
						} else {
							newCommentContent = txtComment;
						}
						try {
							CommentInfo info = new CommentInfo(
									((CommentBag) item5.msgBag).Id, userId,
									UserInfo.getRealName(),
									UserInfo.getAvatar(), newCommentContent,
									((CommentBag) item5.msgBag).createTime);
							lstComment.setVisibility(View.VISIBLE);
							// The list keeps at most five rows. With five shown and commentCount
							// going from 5 to 6, the last row is removed before the new one goes
							// to the top.
							if (commentCount > 5) {
								detailsList.remove(detailsList.size() - 1);
							}
							detailsList.add(0, info);
							if (detailsList == null) {
								lstComment.setVisibility(View.GONE);
								boxMoreComment.setVisibility(View.GONE);
							} else {
								lstComment.setVisibility(View.VISIBLE);
								boxMoreComment.setVisibility(View.VISIBLE);
							}
							if (commentCount <= 5) {
								boxMoreComment.setVisibility(View.GONE);
							}
							detailsAdapter.notifyDataSetChanged();
							lstComment.notifyDidDataLoad(isNoMore);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public MessageBag get() {
					// Sends -1 ids for a top-level comment, and the tapped comment's ids for a
					// reply.
					return ProductComment.getInstance().create(productId,
							orderId, txtComment, replyCommentId, creatorID);
				}
			};
			mHttpQueue.download(item5);
			break;
		}
		// Sends the report category and reason, and closes the report dialog on success.
		case REPET: {
			HttpItem item7 = new HttpItem();
			item7.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();

					if (!item7.msgBag.isOk) {
						tipMessage(item7.msgBag);
					} else {
						toastMessage("举报成功");
						removeCustomDialog(BUTTON_REPORT);
					}
				}

				@Override
				public MessageBag get() {
					return Product.getInstance().reportAdd(productId, category,
							reason);
				}
			};
			mHttpQueue.download(item7);
			break;
		}
		// Deletes the product through Dynamic.delete, then returns RESULT_OK and closes this
		// screen.
		case DELECT: {
			HttpItem item4 = new HttpItem();
			item4.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item4.msgBag.isOk) {
						tipMessage(item4.msgBag);
					} else {
						setResult(RESULT_OK);
						back();
						Details_Product.this.finish();
					}
				}

				@Override
				public MessageBag get() {
					return new Dynamic().delete(productId);
				}
			};
			mHttpQueue.download(item4);
			break;
		}
		// Adds the product to the user's collection, passing -1 as the first argument.
		case COLLECT: {
			HttpItem item3 = new HttpItem();
			item3.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item3.msgBag.isOk) {
						tipMessage(item3.msgBag);
					} else {
						toastMessage("收藏成功");
					}
				}

				@Override
				public MessageBag get() {
					return new com.syvatix.aphone.baseapp.dao.buyer.Product()
							.addCollect(-1, productId);
				}
			};
			mHttpQueue.download(item3);
			break;
		}
		// Deletes the comment in replyCommentId and removes the row at position locally. The more
		// box is hidden when rows run out or commentCount falls to 4 or less.
		case DELECTComment: {
			HttpItem item6 = new HttpItem();
			item6.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item6.msgBag.isOk) {
						tipMessage(item6.msgBag);
					} else {
						toastMessage("删除评论成功");
						commentCount--;
						comments.setText("（" + commentCount + "条）");
						detailsList.remove(position);
						detailsAdapter.notifyDataSetChanged();
						if (detailsList.size() == 0) {
							lstComment.setVisibility(View.GONE);
							boxMoreComment.setVisibility(View.GONE);
						} else {
							lstComment.setVisibility(View.VISIBLE);
							boxMoreComment.setVisibility(View.VISIBLE);
							detailsAdapter.notifyDataSetChanged();
						}
						if (commentCount <= 4) {
							boxMoreComment.setVisibility(View.GONE);
						}
						lstComment.notifyDidDataLoad(isNoMore);
						listview.setSelection(1);
					}
				}

				@Override
				public MessageBag get() {
					return ProductComment.getInstance().delete(replyCommentId);
				}
			};
			mHttpQueue.download(item6);
			break;
		}
		// Creates an order for productId with psqcId and count. On success it opens OrderConfirm
		// with the seller, the product as JSON, the quantity, and the chosen standard with its
		// stock and picture. It also passes the sharing and guarantee data, and the consignee when
		// the response has one.
		case CREATEORDER: {
			HttpItem item8 = new HttpItem();
			item8.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item8.msgBag.isOk) {
						tipMessage(item8.msgBag);
					} else {
						Intent intent = new Intent();
						intent.setClass(Details_Product.this, OrderConfirm.class);
						intent.putExtra("SELLER_ID", productInfo.sellerId);
						intent.putExtra("SELLER_NAME",
								productInfo.sellerRealName);
						intent.putExtra("SELLER_AVATAR",
								productInfo.sellerUpyunPhotoUrl);
						intent.putExtra("saleRegion", productInfo.salesRegion);
						intent.putExtra("saleRegion", productInfo.salesRegion);
						intent.putExtra("PRODUCT",
								JSON.toJSONString(productInfo));
						intent.putExtra("quantity", count);
						intent.putExtra("standardDescription",
								standardDescription);
						// zCount is a boxed Double and is null when no standard combination was
						// found.
						intent.putExtra("count", zCount);
						intent.putExtra("psqcId", psqcId);
						intent.putExtra("url", img_url);
						CreateOrderInfo createOrderInfo = (CreateOrderInfo) item8.msgBag.item;
						intent.putExtra("sharingInfo",
								createOrderInfo.sharingInfo);
						intent.putExtra("GUARANTEEAMOUNT",
								createOrderInfo.guaranteeAmount);
						if (createOrderInfo.consignee != null) {
							intent.putExtra("CONSIGNEE_ID",
									createOrderInfo.consignee.id);
							intent.putExtra("CONSIGNEE_NAME",
									createOrderInfo.consignee.name);
							intent.putExtra("CONSIGNEE_MOBILE",
									createOrderInfo.consignee.mobile);
							intent.putExtra("CONSIGNEE_REGION",
									createOrderInfo.consignee.region);
							intent.putExtra("CONSIGNEE_ADDRESS",
									createOrderInfo.consignee.address);
						}
						startActivityForResult(intent, REQUST_BUY);
					}
				}

				@Override
				public MessageBag get() {
					return new Order().create(productId, -1, psqcId, count);
				}
			};
			mHttpQueue.download(item8);
			break;
		}
		// Records a share for the product with the channel code parsed from shareType, and raises
		// the local share count on success.
		case SHARE: {
			HttpItem item9 = new HttpItem();
			item9.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item9.msgBag.isOk) {
						tipMessage(item9.msgBag);
					} else {
						recommendCount++;
						shares.setText("（" + recommendCount + "）");
					}
				}

				@Override
				public MessageBag get() {
					return new Dynamic().reportAdd(productId,
							Integer.parseInt(shareType));
				}
			};
			mHttpQueue.download(item9);
			break;
		}
		// Adds count units to the cart. psqcId is the standard configuration found by
		// stabdardIsCheck, or an empty string when none was chosen.
		case ADDCAR: {
			HttpItem item10 = new HttpItem();
			item10.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					if (!item10.msgBag.isOk) {
						tipMessage(item10.msgBag);
					} else {
						toastMessage("加入购物车成功");
					}

				}

				@Override
				public MessageBag get() {
					return new com.syvatix.aphone.baseapp.dao.shoppingcart.ShoppingCart()
							.addCart(productId, count, -1, psqcId);
				}

			};
			mHttpQueue.download(item10);
			break;
		}
		}
	}

	/**
	 * Forwards the result to the share SSO handler registered for this request code, if any. It
	 * then shows a toast when Details_Send returns RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUST_RECOMMEND: {
				toastMessage("分享商品成功");
				break;
			}
			}
		}
	}

	/**
	 * Copies from productInfo the fields that the INIT callback and the dialogs read. It
	 * overwrites creatorRealName with the seller's name and productId with the server's id.
	 */
	private void initData() {
		creatorRealName = productInfo.sellerRealName;
		creatorUserId = productInfo.sellerId;
		creatorUpyunPhotoUrl = productInfo.sellerUpyunPhotoUrl;
		commentCount = productInfo.commendCount;
		babyShare = productInfo.buttonAuthority.babyShare;
		canCollect = productInfo.buttonAuthority.canCollect;
		canRemove = productInfo.buttonAuthority.canRemove;
		canReport = productInfo.buttonAuthority.canReport;
		imageUrls = productInfo.pictures;
		description = productInfo.description;
		productId = productInfo.id;
		productName = productInfo.name;
		price = productInfo.price;
		groupPrice = productInfo.groupsPrice;
		recommendCount = productInfo.recommendCount;
		transactionCount = productInfo.transactionCount;
		unitName = productInfo.unitName;
		provenance = productInfo.provenance;
		delivery_mode = productInfo.deliveryMode;
		inventory = productInfo.inventory;
	}

	/**
	 * Applies seller and permission rules to the page. Consult is disabled on the current user's
	 * own product. Share, buy, collect, delete and report follow buttonAuthority. The menu button
	 * is hidden when neither delete nor report is allowed.
	 */
	@SuppressLint("NewApi")
	private void isHide() {
		if (productInfo.sellerId == UserInfo.getUserID()) {
			imgConsult.setBackgroundResource(R.drawable.zx_img1);
			boxConsult.setClickable(false);
		} else {
			boxConsult.setVisibility(View.VISIBLE);
			imgConsult.setBackgroundResource(R.drawable.zx_img);
		}

		if (productInfo.buttonAuthority.socialityShare) {
			imgShare.setVisibility(View.VISIBLE);
		} else {
			spling3.setVisibility(View.GONE);
			boxShare.setVisibility(View.GONE);
		}

		if (productInfo.buttonAuthority.canBuy) {
			btnAddbuycar.setVisibility(View.VISIBLE);
			btnBuy.setVisibility(View.VISIBLE);
			btnAddbuycar.setBackgroundColor(getResources().getColor(
					R.color.btn_addbuycar));
			btnBuy.setBackgroundColor(getResources().getColor(R.color.btn_buy));
		} else {
			btnAddbuycar.setBackgroundColor(getResources()
					.getColor(R.color.huise));
			btnBuy.setBackgroundColor(getResources().getColor(R.color.huise));
			btnAddbuycar.setClickable(false);
			btnBuy.setClickable(false);
		}

		if (canCollect) {
			imgCollect.setBackgroundResource(R.drawable.sc_img);
			boxCollect.setVisibility(View.VISIBLE);
		} else {
			imgCollect.setBackgroundResource(R.drawable.sc_img1);
			boxCollect.setClickable(false);
		}

		if (canRemove) {
			viewSpring2.setVisibility(View.VISIBLE);
			boxDelect.setVisibility(View.VISIBLE);
		} else {
			boxDelect.setVisibility(View.GONE);
			viewSpring2.setVisibility(View.GONE);
		}

		if (canReport) {
			boxReport.setVisibility(View.VISIBLE);
		} else {
			boxReport.setVisibility(View.GONE);
		}

		if ((!canReport) && (!canRemove)) {
			btnDataileTitle.setVisibility(View.GONE);
			spline4.setVisibility(View.GONE);
		}
	}

	/**
	 * Reloads the page when the logged-in id differs from userId, or when returning from
	 * CommentList. initView sets userId to the current id, so the first onResume after onCreate
	 * does not reload. The first branch clears init, so when both conditions hold the page reloads
	 * only once.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (userId != UserInfo.getUserID()) {
			userId = UserInfo.getUserID();
			doWork = DoWork.INIT;
			doWork();
			init = false;
		}
		if (init) {
			doWork = DoWork.INIT;
			doWork();
			init = false;
		}

	}

	/**
	 * Moves boxGoodsdetals between its inline container and the pinned boxSearch1. The parent
	 * check makes the move happen once per crossing, since Android throws when adding a view that
	 * already has a parent. With searchLayoutTop 600, offsets up to 600 keep the bar inline and
	 * 650 pins it.
	 */
	@Override
	public void onScroll(int scrollY) {
		if (scrollY <= searchLayoutTop) {
			if (boxGoodsdetals.getParent() != boxSearch) {
				boxSearch1.removeView(boxGoodsdetals);
				boxSearch1.setVisibility(View.GONE);
				boxSearch.addView(boxGoodsdetals);
				ininType = false;
			}

		} else {
			if (boxGoodsdetals.getParent() != boxSearch1) {
				boxSearch.removeView(boxGoodsdetals);
				boxSearch1.addView(boxGoodsdetals);
				boxSearch1.setVisibility(View.VISIBLE);
				boxSearch1.setBackgroundResource(R.color.white);
				ininType = true;
			}
		}

	}

	/**
	 * searchLayoutTop can only be read after layout, so it is taken when the window gains focus;
	 * before that it is 0.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			searchLayoutTop = boxUptitle.getBottom();
		}
	}

	/**
	 * The three tab methods each highlight their own tab and show box_1, box_2 or box_3, hiding
	 * the other two.
	 */
	private void boxAbstract() {
		boxAbstract.setBackgroundResource(R.color.fenhong);
		boxDetails.setBackgroundResource(R.drawable.corners_2_stroke_5);
		boxComment.setBackgroundResource(R.drawable.corners_2_stroke_5);
		txtAbstract.setTextColor(getResources().getColor(R.color.white));
		txtDetails.setTextColor(getResources().getColor(R.color.fenhong));
		txtComments.setTextColor(getResources().getColor(R.color.fenhong));
		box_1.setVisibility(View.VISIBLE);
		box_2.setVisibility(View.GONE);
		box_3.setVisibility(View.GONE);
	}

	private void boxDetails() {
		boxDetails.setBackgroundResource(R.color.fenhong);
		boxComment.setBackgroundResource(R.drawable.corners_2_stroke_5);
		boxAbstract.setBackgroundResource(R.drawable.corners_2_stroke_5);
		txtDetails.setTextColor(getResources().getColor(R.color.white));
		txtAbstract.setTextColor(getResources().getColor(R.color.fenhong));
		txtComments.setTextColor(getResources().getColor(R.color.fenhong));
		box_1.setVisibility(View.GONE);
		box_2.setVisibility(View.VISIBLE);
		box_3.setVisibility(View.GONE);
	}

	private void boxComment() {
		boxComment.setBackgroundResource(R.color.fenhong);
		boxDetails.setBackgroundResource(R.drawable.corners_2_stroke_5);
		boxAbstract.setBackgroundResource(R.drawable.corners_2_stroke_5);
		txtComments.setTextColor(getResources().getColor(R.color.white));
		txtAbstract.setTextColor(getResources().getColor(R.color.fenhong));
		txtDetails.setTextColor(getResources().getColor(R.color.fenhong));
		box_1.setVisibility(View.GONE);
		box_2.setVisibility(View.GONE);
		box_3.setVisibility(View.VISIBLE);
	}

	/**
	 * Marks the dot of the selected picture with dyn_ico_10 and the others with dyn_ico_9.
	 */
	class GuidePageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < imageUrls.length; i++) {
				if (position == i) {
					imagePointViews[i].setImageResource(R.drawable.dyn_ico_10);
				} else {
					imagePointViews[i].setImageResource(R.drawable.dyn_ico_9);
				}
			}
		}
	}

	/**
	 * Comment rows over detailsList. The adapter shares that list with the activity, so changes
	 * appear after notifyDataSetChanged.
	 */
	public class DetailsAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		private List<CommentInfo> _list;

		public DetailsAdapter(Context context, List<CommentInfo> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}

		@Override
		public int getCount() {
			return _list.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.dynamic_details_indexlist, null);
				holder = new Holder();
				holder.imgDetailsPhoto = (ImageView) convertView
						.findViewById(R.id.img_detailsphoto);
				holder.txtDynamicName = (TextView) convertView
						.findViewById(R.id.txt_dynamicname);
				holder.txtContent = (TextView) convertView
						.findViewById(R.id.txt_content);
				holder.txtDyTime = (TextView) convertView
						.findViewById(R.id.txt_dynamictime);
				holder.boxComment = (LinearLayout) convertView
						.findViewById(R.id.box_comment);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			CommentInfo commentInfo = _list.get(position);

			// A creatorId of -1 shows a removed-user text and attaches no click handler.
			if (commentInfo.creatorId == -1) {
				holder.txtContent.setText("该用户已被删除");
			} else {
				holder.imgDetailsPhoto.setImageResource(R.drawable.com_ico_43);
				imageLoader.displayImage(
						commentInfo.creatorUpyunPhotoUrl.toString(),
						holder.imgDetailsPhoto, displayImageOptions);
				holder.txtDynamicName.setText(commentInfo.creatorRealName);
				holder.txtContent.setText(commentInfo.content);
				holder.txtDyTime.setText(commentInfo.createTime);

				holder.boxComment.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						if (UserInfo.getUserID() == 0) {
							Intent intent = new Intent(Details_Product.this,
									LoginActivity.class);
							startActivity(intent);
						} else {
							// A row tap sets the reply target from this comment. The user's own
							// comment opens the delete popup; any other comment opens the reply
							// dialog.
							creatorRealName = _list.get(position).creatorRealName;
							creatorID = _list.get(position).creatorId;
							replyCommentId = _list.get(position).id;

							if (creatorID == userId) {
								makePopupWindow(v, position);
							} else {
								showCommentDialog();
							}
						}
					}
				});
			}

			return convertView;
		}

		public final class Holder {
			public ImageView imgDetailsPhoto;
			public TextView txtDynamicName;
			public TextView txtContent;
			public TextView txtDyTime;
			public LinearLayout boxComment;
		}
	}

	/**
	 * Award rows: the keyword as a bold title and the value as text.
	 */
	public class strategAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		private List<Strategy> _list;

		public strategAdapter(Context context, List<Strategy> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}

		@Override
		public int getCount() {
			return _list.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.awardlist_item, null);

				holder = new Holder();
				holder.award = (TextView) convertView
						.findViewById(R.id.txt_award);
				holder.title = (TextView) convertView
						.findViewById(R.id.txt_title);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			strategy = _list.get(position);
			holder.title.getPaint().setFakeBoldText(true);
			holder.title.setText(strategy.keyword);
			holder.award.setText(strategy.value);
			return convertView;
		}

		public final class Holder {
			public TextView title;
			public TextView award;
		}
	}

	/**
	 * Introduction rows of keyword and value.
	 */
	public class IntroduceAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		private List<Introduce> _list;

		public IntroduceAdapter(Context context, List<Introduce> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}

		@Override
		public int getCount() {
			return _list.size();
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
		public View getView(int position, View view, ViewGroup parent) {
			Holder holder = null;

			if (view == null) {
				view = mInflater.inflate(R.layout.introduce_item, null);

				holder = new Holder();
				holder.tishi = (TextView) view.findViewById(R.id.txt_tishi);
				holder.value = (TextView) view.findViewById(R.id.txt_value);
				view.setTag(holder);
			} else {
				holder = (Holder) view.getTag();
			}

			introduce = _list.get(position);
			holder.tishi.setText(introduce.keyword);
			holder.value.setText(introduce.value);

			return view;
		}

		public final class Holder {
			public TextView tishi;
			public TextView value;
		}
	}

	/**
	 * Service promise rows; an empty imgUrl falls back to the bao drawable.
	 */
	public class ServiceAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		private List<ServicePromise> _list;

		public ServiceAdapter(Context context, List<ServicePromise> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}

		@Override
		public int getCount() {
			return _list.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.guarantee_item, null);

				holder = new Holder();
				holder.miaosu = (TextView) convertView
						.findViewById(R.id.miaosu);
				holder.fwm = (TextView) convertView.findViewById(R.id.txt_fwm);
				holder.tubiao = (ImageView) convertView
						.findViewById(R.id.img_tubiao);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			servicePromise = _list.get(position);
			holder.fwm.setText(servicePromise.keyword);
			holder.miaosu.setText(servicePromise.value);
			if (servicePromise.imgUrl.equals("")) {
				holder.tubiao.setBackgroundResource(R.drawable.bao);
			} else {
				imageLoader.displayImage(servicePromise.imgUrl, holder.tubiao,
						imageOptions);
			}

			return convertView;
		}

		public final class Holder {
			public TextView fwm;
			public TextView miaosu;
			public ImageView tubiao;
		}

	}

	/**
	 * Keeps navigation in the page's web view. Each link is loaded in the same view, and returning
	 * true tells the WebView the URL was handled.
	 */
	private class ContractWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

	/**
	 * Annex rows showing each annex name.
	 */
	public class AdjunctAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		private List<ProductInfo.ProductAnnex> _list;

		public AdjunctAdapter(Context context,
				List<ProductInfo.ProductAnnex> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}

		@Override
		public int getCount() {
			return _list.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.adjunctlist_item, null);

				holder = new Holder();
				holder.txtName = (TextView) convertView.findViewById(R.id.txtname);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			annexListl = _list.get(position);
			holder.txtName.setText(annexListl.name);

			return convertView;
		}

		public final class Holder {
			public TextView txtName;
		}
	}

	/**
	 * Opens the tapped annex in AdjunctDetailsPlay.
	 */
	private OnItemClickListener OnClick = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos,
				long idenity) {
			Intent it = new Intent();
			it.setClass(Details_Product.this, AdjunctDetailsPlay.class);
			it.putExtra("url", adjunctList.get(pos).url);
			startActivity(it);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}
	};

	/**
	 * Size cells are highlighted when selected, grey when selectable and shown as disabled when
	 * not. Drawing a selected cell sets sizeCheck. Each call ends with stabdardIsCheck, so the
	 * summary and stock text refresh whenever a cell is drawn.
	 */
	private class SizeAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		private List<StandardSizeList> _list;

		public SizeAdapter(Context context, List<StandardSizeList> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}

		@Override
		public int getCount() {
			return _list.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder holder = null;

			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.proudect_gridview_item, null);

				holder = new Holder();
				holder.boxItem = (LinearLayout) convertView
						.findViewById(R.id.box_item);
				holder.txtName = (TextView) convertView
						.findViewById(R.id.txt_name);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			StandardSizeList standardSizeList = _list.get(position);
			holder.txtName.setText(standardSizeList.psName);
			if (standardSizeList.isCanSelect) {

				if (standardSizeList.isOnClick) {
					sizeCheck = true;
					holder.boxItem
							.setBackgroundResource(R.drawable.corners_product_standard_hignlight);
					holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
				} else {

					holder.boxItem
							.setBackgroundResource(R.drawable.corners_product_standard);
					holder.txtName.setTextColor(Color.parseColor("#A3A3A3"));

					standardSizeList.isOnClick = false;
				}
			} else {

				holder.boxItem
						.setBackgroundResource(R.drawable.corners_product_standard_disable);
				holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));

			}
			stabdardIsCheck();
			return convertView;
		}

		public final class Holder {
			public LinearLayout boxItem;
			public TextView txtName;
		}
	}

	/**
	 * Colour cells, drawn like the size cells. A selected cell sets colorCheck, and each draw ends
	 * with stabdardIsCheck.
	 */
	private class ColorAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		private List<StandardColorList> _list;

		public ColorAdapter(Context context, List<StandardColorList> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}

		@Override
		public int getCount() {
			return _list.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder holder = null;

			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.proudect_gridview_item, null);

				holder = new Holder();
				holder.boxItem = (LinearLayout) convertView
						.findViewById(R.id.box_item);
				holder.txtName = (TextView) convertView
						.findViewById(R.id.txt_name);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			StandardColorList standardColorList = _list.get(position);
			holder.txtName.setText(standardColorList.psName);

			if (standardColorList.isCanSelect) {

				if (standardColorList.isOnClick) {
					colorCheck = true;
					holder.boxItem
							.setBackgroundResource(R.drawable.corners_product_standard_hignlight);
					holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
				} else {

					holder.boxItem
							.setBackgroundResource(R.drawable.corners_product_standard);
					holder.txtName.setTextColor(Color.parseColor("#A3A3A3"));
				}
			} else {
				holder.boxItem
						.setBackgroundResource(R.drawable.corners_product_standard_disable);
				holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));

			}
			stabdardIsCheck();
			return convertView;
		}

		public final class Holder {
			public LinearLayout boxItem;
			public TextView txtName;
		}
	}

	/**
	 * Derives the dialog's summary text, standardDescription, zCount and psqcId from the current
	 * selection. Take size L (id s2), colour Red (id c1) and a configuration (s2, c1, stock 4). It
	 * shows "L""Red", sets standardDescription to LRed and sets zCount to 4.0.
	 */
	private void stabdardIsCheck() {
		if ((sizeCheck == true) && (colorCheck == true)) {
			diaColorandSize.setText("\"" + size + "\"\"" + color_2 + "\"");
			standardDescription = size + color_2;
			for (int i = 0; i < stabdardList.standardConfigList.size(); i++) {
				if (sizeId.equals(stabdardList.standardConfigList.get(i).psqSizeId)
						&& colorId
								.equals(stabdardList.standardConfigList.get(i).psqColorId)) {
					zCount = stabdardList.standardConfigList.get(i).inventory;
					psqcId = stabdardList.standardConfigList.get(i).id;
					diaCount.setText("库存"
							+ GeneralUtil.doubleDeal(zCount) + "(" + unitName
							+ ")");
				}
			}
		} else if ((sizeCheck == true) && (colorCheck != true)) {
			// Size only: if colours exist, the user is asked to choose one and total stock is
			// shown. Otherwise the size alone identifies the configuration.
			if (stabdardList.standardColorList.size() > 0) {
				diaColorandSize.setText("请选择"
						+ stabdardList.standardInfoList.get(1).name);
				diaCount.setText(GeneralUtil.doubleDeal(inventory) + "("
						+ unitName + ")");
			} else {
				diaColorandSize.setText(size);
				standardDescription = size;
				for (int i = 0; i < stabdardList.standardConfigList.size(); i++) {
					if (sizeId
							.equals(stabdardList.standardConfigList.get(i).psqSizeId)) {
						zCount = stabdardList.standardConfigList.get(i).inventory;
						psqcId = stabdardList.standardConfigList.get(i).id;
						diaCount.setText("库存"
								+ GeneralUtil.doubleDeal(zCount) + "("
								+ unitName + ")");
					}
				}
			}
		} else if ((sizeCheck != true) && (colorCheck == true)) {
			// Colour only: if sizes exist, the user is asked for one and zCount falls back to
			// total inventory. Otherwise the colour alone identifies the configuration.
			if (stabdardList.standardSizeList.size() > 0) {
				diaColorandSize.setText("请选择"
						+ stabdardList.standardInfoList.get(0).name);
				diaCount.setText(GeneralUtil.doubleDeal(inventory) + "("
						+ unitName + ")");
				zCount = inventory;
			} else {
				diaColorandSize.setText(color_2);
				standardDescription = color_2;
				for (int i = 0; i < stabdardList.standardConfigList.size(); i++) {
					if (colorId
							.equals(stabdardList.standardConfigList.get(i).psqColorId)) {
						zCount = stabdardList.standardConfigList.get(i).inventory;
						psqcId = stabdardList.standardConfigList.get(i).id;
						diaCount.setText("库存"
								+ GeneralUtil.doubleDeal(zCount) + "("
								+ unitName + ")");
					}
				}
			}
		} else {
			// Nothing chosen: shows total stock and a prompt naming the dimensions, and hides the
			// selection row when there are none.
			diaCount.setText(GeneralUtil.doubleDeal(inventory) + "(" + unitName
					+ ")");
			if (stabdardList.standardInfoList.size() == 2) {
				boxHide2.setVisibility(View.VISIBLE);
				boxSelect.setVisibility(View.VISIBLE);
				diaColorandSize.setText("请选择  "
						+ stabdardList.standardInfoList.get(0).name + " "
						+ stabdardList.standardInfoList.get(1).name);
			} else {
				if (stabdardList.standardInfoList.size() == 1) {
					boxHide2.setVisibility(View.VISIBLE);
					boxSelect.setVisibility(View.VISIBLE);
					diaColorandSize.setText("请选择  "
							+ stabdardList.standardInfoList.get(0).name);
				} else {
					boxHide2.setVisibility(View.GONE);
					boxSelect.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Drops the product and list references before the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		productInfo = null;
		adjunctList = null;
		associateProduct = null;
		imagePointViews = null;
		showImageUrls = null;
		introduceList = null;
		StrategyList = null;
		detailsList = null;
		imagePointViews = null;
		ServicePromiseList = null;
		super.onDestroy();

	}

}
