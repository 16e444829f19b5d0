/*
 * Shows one dynamic post in full and lets the user act on it: read its text, images, author and
 * comments, add comments and replies, delete their own comments, delete or report the post, chat
 * with its author, or share it to social platforms. Every server call goes through doWork(): a
 * caller first sets the doWork field to a DoWork value and then calls doWork(). That method queues
 * an HttpItem on mHttpQueue, whose get() runs the request and whose update() applies the returned
 * MessageBag to the views. After the post loads, dynamicData's creatorRealName, creatorId and
 * recommendId fields are reused as the current reply target. The post's real author is kept in
 * creatorUserId and creatorUserName. detailsList is shared with DetailsAdapter, so each change to
 * it is followed by notifyDataSetChanged().
 */
package com.syvatix.aphone.baseapp.activity.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.dynamic.adapter.ImagePagerAdapter;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.AbScrollView;
import com.syvatix.aphone.baseapp.customview.CusTextView;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.buyer.Product;
import com.syvatix.aphone.baseapp.dao.circledynamic.Dynamic;
import com.syvatix.aphone.baseapp.dao.circledynamic.DynamicComment;
import com.syvatix.aphone.baseapp.model.circledynamic.CommentInfo;
import com.syvatix.aphone.baseapp.model.circledynamic.DynamicInfo;
import com.syvatix.aphone.baseapp.model.circledynamic.msgEntity.CommentBag;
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

public class Details_Index extends ThreadActivity {

	private ImageButton btnReturn,
			btnDataileTitle;
	private CusTextView txtReferral;
	private ScrollOverListView listview;
	private PullDownView lstComment;
	private LinearLayout boxGoPersonage, btnAddcomment, boxDelect, boxReport,
			circle, txwb, wxhy, wxqz, qqhy, qqZone, sina;
	private ImageView imgDetailsPhoto;

	private TextView detailsName, txtComments, detailsTime;
	private View boxViewPager, viewSpring2;
	/**
	 * Page-indicator dots for the image pager, one per image index. INIT and
	 * GuidePageChangeListener index this array by image position, so it covers three images.
	 */
	private ImageView[] imagePointViews = new ImageView[3];
	private Button btnDelect, btnCenacl, btnConsult, btnShare, btnSend;

	private EditText edtComment;
	private Dialog mCommentDialog;

	private View view;

	private PopupWindow popWindow, pop;


	/**
	 * Set in INIT to whether the post's fromAppKey equals this app's key. It picks which app key
	 * goes into the share URL.
	 */
	private boolean isCurrent = false;

	/**
	 * Paging cursor: the id of the last comment loaded so far. MORECOMMENT sends it to fetch the
	 * next page. It stays -1 until a page returns at least one comment.
	 */
	long checkId = -1;
	/**
	 * Server flag saying no more comment pages exist. It is passed to PullDownView so the list
	 * stops auto-fetching.
	 */
	boolean isNoMore = false;
	/**
	 * Comment text captured when Send is tapped. ADDCOMMENT uses it both in the request and to
	 * build the local copy of the new comment.
	 */
	private String txtComment = "";

	private DetailsAdapter detailsAdapter;
	private List<CommentInfo> detailsList;
	private DisplayImageOptions displayImageOptions;

	private long dynamicId;
	private long userId;

	/**
	 * Empty until INIT replaces it with dynamicData.pictures. Share code that runs earlier sees
	 * length 0 and falls back to the bundled drawable.
	 */
	String[] imageUrls = new String[0];

	private AbScrollView scrollView;

	private ViewPager page;

	public LayoutInflater mInflater = null;

	/**
	 * Report category picked in the report dialog; the empty string means nothing is chosen yet.
	 * The report button reads it, together with reason, before sending REPET.
	 */
	private String category;
	private String reason = "";

	private EditText txtReason;
	private RadioButton radButton1, radButton2, radButton3, radButton4,
			radButton5, radButton6, radButton7, radButton8;
	/**
	 * Re-entrancy guard. clearCheck() on one radio group fires that group's listener, and while
	 * this flag is true the listener skips clearing the other group.
	 */
	private boolean changeGroup = false;
	/**
	 * Public link to this post, built in INIT and appended to shared text and target URLs.
	 */
	String contentUrl;
	/**
	 * Index in detailsList of the comment whose delete popup was opened last. DELECTComment
	 * removes this index after the server confirms.
	 */
	private int position;
	private String newCommentContent = "";
	/**
	 * Request code for the recommend screen (Details_Send); onActivityResult matches on it to show
	 * the success toast.
	 */
	private static final int REQUST_RECOMMEND = 2;
	private DynamicInfo dynamicData;
	/** The dynamic's creator, kept apart from dynamicData's creator fields, which hold the reply target. */
	private long creatorUserId;
	private String creatorUserName;

	/**
	 * Umeng social controller. The platform methods register SSO handlers and set share content on
	 * it, and AppPlatform then posts through it.
	 */
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	/**
	 * The values from INIT to COLLECT each select one request branch in doWork().
	 */
	public enum DoWork {
		INIT, ADDCOMMENT, MORECOMMENT, DELECTComment, REPET, DELECT, COLLECT, addNewComment
	}

	private DoWork doWork;

	/**
	 * initView looks up every view, including boxDelect and boxReport inside the popup, and starts
	 * the INIT load. setListen attaches listeners to those same views, so it must run after
	 * initView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_image);
		createImageLoaderInstance();
		initView();
		initShareConfig();
		setListen();
	}

	private void initView() {
		mInflater = getLayoutInflater();
		btnDataileTitle = (ImageButton) this.findViewById(R.id.btn_datailetitle);
		LayoutInflater inflater = LayoutInflater.from(this);
		btnReturn = (ImageButton) this.findViewById(R.id.btn_return);

		scrollView = (AbScrollView) this.findViewById(R.id.abScrollView);

		imgDetailsPhoto = (ImageView) this
				.findViewById(R.id.img_detailsphoto);
		detailsName = (TextView) this.findViewById(R.id.txt_detailsname);
		detailsTime = (TextView) this.findViewById(R.id.txt_detailstime);
		boxGoPersonage = (LinearLayout) this
				.findViewById(R.id.box_gopersonage);
		txtComments = (TextView) this.findViewById(R.id.txt_comments);
		lstComment = (PullDownView) this.findViewById(R.id.details_listview);
		boxViewPager = this.findViewById(R.id.box_viewpager);
		imagePointViews[0] = (ImageView) findViewById(R.id.viewGroup_point1);
		imagePointViews[1] = (ImageView) findViewById(R.id.viewGroup_point2);
		imagePointViews[2] = (ImageView) findViewById(R.id.viewGroup_point3);

		btnConsult = (Button) this.findViewById(R.id.btn_consult);
		btnShare = (Button) this.findViewById(R.id.btn_share);
		page = (ViewPager) this.findViewById(R.id.guidePages);
		btnAddcomment = (LinearLayout) this.findViewById(R.id.box_addcomment);
		displayImageOptions = this.getImageAvatarOptions(100);

		Intent it = this.getIntent();
		txtReferral = (CusTextView) this.findViewById(R.id.txt_referral);
		// -1 when the starting intent carries no "dynamicId". Every request in doWork() uses this
		// id.
		dynamicId = it.getLongExtra("dynamicId", -1);
		// Current user id, read once here. Comment rows compare their creatorId with it to decide
		// between the delete popup and the reply dialog.
		userId = UserInfo.getUserID();
		// Overflow menu behind the title button, holding the delete and report entries. Its width
		// is half the screen plus 20 px; for example, 1080 px gives 560 px.
		view = inflater.inflate(R.layout.detaile_dialog, null);
		pop = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		displayWidth = dm.widthPixels;

		pop.setWidth(displayWidth / 2 + 20);
		// A non-null background drawable is what lets a PopupWindow close on outside touches on
		// older Android releases.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);

		boxDelect = (LinearLayout) view.findViewById(R.id.box_delect);
		boxReport = (LinearLayout) view.findViewById(R.id.box_report);
		viewSpring2 = (View) view.findViewById(R.id.view_spring2);

		// Pull-to-refresh is off and only bottom auto-fetch is on, so onLoadMore (MORECOMMENT) is
		// the only paging path.
		lstComment.enablePullDown(false);
		lstComment.enableAutoFetchMore(true, 0);
		listview = lstComment.getListView();

		detailsList = new ArrayList<CommentInfo>();
		// The adapter holds this same list instance, so later add, addAll and remove calls on
		// detailsList show up after notifyDataSetChanged().
		detailsAdapter = new DetailsAdapter(this, detailsList);
		listview.setAdapter(detailsAdapter);
		listview.setDivider(null);
		listview.setIsMaster();

		scrollView.SetListView(listview);

		mHttpQueue = HttpQueue.getInstance();

		// Starts loading both the post and the first comment page as soon as the views exist.
		doWork = DoWork.INIT;

		doWork();

	}

	/**
	 * Prepares a WeChat friend share. It registers the WeChat handler and sets the text to the
	 * post content, a CRLF and contentUrl. The image is the first picture URL, or the bundled
	 * drawable when there are no pictures. It reads dynamicData, so it only works once INIT has
	 * succeeded.
	 */
	private void WXPlatform() {

		String appId = getString(R.string.share_weixin_appid);

		UMWXHandler wxHandler = new UMWXHandler(this, appId);
		wxHandler.addToSocialSDK();

		WeiXinShareContent weixinContent = new WeiXinShareContent();

		weixinContent.setTitle("");
		weixinContent.setShareContent(dynamicData.content + "\r\n" + contentUrl);

		weixinContent.setTargetUrl(contentUrl);
		if (imageUrls != null) {
			if (imageUrls.length > 0) {
				try {
					weixinContent.setShareImage(new UMImage(this, imageUrls[0]));
				} catch (Exception ex) {
					Log.write(ex);
				}
			} else {
				weixinContent.setShareImage(new UMImage(this,
						R.drawable.more_icon_001));
			}
		} else {
			weixinContent.setShareImage(new UMImage(this,
					R.drawable.more_icon_001));

		}
		mController.setShareMedia(weixinContent);
	}

	/**
	 * WeChat Moments variant of WXPlatform. Here the content and URL are joined with no separator,
	 * and setToCircle(true) sends the share to Moments rather than to a chat.
	 */
	private void WXQPlatform() {
		String appId = getString(R.string.share_weixin_appid);

		UMWXHandler wxCircleHandler = new UMWXHandler(this, appId);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		CircleShareContent circleMedia = new CircleShareContent();

		circleMedia.setTitle("");
		circleMedia.setShareContent(dynamicData.content + contentUrl);

		circleMedia.setTargetUrl(contentUrl);

		if (imageUrls != null) {
			if (imageUrls.length > 0) {
				try {
					circleMedia.setShareImage(new UMImage(this, imageUrls[0]));
				} catch (Exception ex) {
					Log.write(ex);
				}
			} else {
				circleMedia.setShareImage(new UMImage(this,
						R.drawable.more_icon_001));

			}
		} else {
			circleMedia
					.setShareImage(new UMImage(this, R.drawable.more_icon_001));
		}
		mController.setShareMedia(circleMedia);
	}

	/**
	 * Prepares a Qzone share. The text carries only the post content, and the link is set
	 * separately as the target URL.
	 */
	private void QQZonePlatform() {
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,
				getString(R.string.share_qq_appid),
				getString(R.string.share_qq_appkey));
		qZoneSsoHandler.addToSocialSDK();

		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(dynamicData.content);
		if (imageUrls.length != 0) {
			if (imageUrls.length > 0) {
				try {
					qzone.setShareImage(new UMImage(this, imageUrls[0]));
				} catch (Exception ex) {
					Log.write(ex);
				}
			} else {
				qzone.setShareImage(new UMImage(this, R.drawable.more_icon_001));
			}
		} else {
			qzone.setShareImage(new UMImage(this, R.drawable.more_icon_001));
		}
		qzone.setTargetUrl(contentUrl);
		mController.setShareMedia(qzone);
	}

	/**
	 * Prepares a QQ chat share. Like the Qzone one, it uses the post content as text, contentUrl
	 * as the target and the first picture or the fallback drawable as the image.
	 */
	private void QQPlatform() {
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
				getString(R.string.share_qq_appid),
				getString(R.string.share_qq_appkey));
		qqSsoHandler.addToSocialSDK();

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(dynamicData.content);
		if (imageUrls.length != 0) {
			if (imageUrls.length > 0) {
				try {
					qqShareContent.setShareImage(new UMImage(this, imageUrls[0]));
				} catch (Exception ex) {
					Log.write(ex);
				}
			} else {
				qqShareContent.setShareImage(new UMImage(this,
						R.drawable.more_icon_001));

			}
		} else {
			qqShareContent.setShareImage(new UMImage(this,
					R.drawable.more_icon_001));
		}

		qqShareContent.setTargetUrl(contentUrl);
		mController.setShareMedia(qqShareContent);
	}

	/**
	 * Closes the share dialog (custom dialog id 1) and posts the prepared content to the given
	 * platform. The listener's callbacks are empty, so the outcome is not handled in this class.
	 */
	private void AppPlatform(SHARE_MEDIA AppName) {
		removeCustomDialog(1);
		mController.postShare(this, AppName,
				new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int stCode,
							SocializeEntity entity) {
					}
				});
	}

	private void setListen() {
		btnReturn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}

		});

		lstComment.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				doWork = DoWork.MORECOMMENT;
				doWork();
			}
		});

		btnDataileTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.showAsDropDown(v);
			}

		});

		// Opens a chat with the post's author. It uses creatorUserId and creatorUserName because
		// dynamicData.creatorId and creatorRealName may by now hold a comment author chosen for a
		// reply.
		btnConsult.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Details_Index.this,
						ChatActivity.class);
				intent.putExtra("userId", creatorUserId + "");
				intent.putExtra("realName", creatorUserName);
				intent.putExtra("photoUrl", dynamicData.creatorUpyunPhotoUrl);
				intent.putExtra("objectId", dynamicData.id);

				intent.putExtra("type", 3);
				startActivity(intent);
			}

		});

		// A user id of 0 is treated as not logged in, so the login screen opens instead.
		btnAddcomment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(Details_Index.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					// Clears the reply target so the comment goes to the post itself. A
					// recommendId of -1 means no parent comment, which ADDCOMMENT and the dialog
					// hint both test for.
					dynamicData.creatorRealName = "";
					dynamicData.creatorId = -1;
					dynamicData.recommendId = -1;
					showCommentDialog();
				}
			}

		});

		// Builds the share sheet. The layout depends on buttonAuthority.babyShare, and it is shown
		// as custom dialog id 1, the id that AppPlatform and the in-app recommend entry later
		// remove.
		btnShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LayoutInflater mInflater = LayoutInflater.from(Details_Index.this);
				View dialogView;

				if (dynamicData.buttonAuthority.babyShare) {
					dialogView = mInflater.inflate(R.layout.app_dialog, null);
				} else {
					dialogView = mInflater.inflate(
							R.layout.app_dialog_forseller, null);
				}

				showDialog(1, dialogView, 160, 0, true, true, false, true);
				circle = (LinearLayout) dialogView.findViewById(R.id.circle);
				txwb = (LinearLayout) dialogView.findViewById(R.id.txwb);
				wxhy = (LinearLayout) dialogView.findViewById(R.id.wxhy);
				wxqz = (LinearLayout) dialogView.findViewById(R.id.wxqz);
				qqhy = (LinearLayout) dialogView.findViewById(R.id.qqhy);
				qqZone = (LinearLayout) dialogView.findViewById(R.id.qqzone);
				sina = (LinearLayout) dialogView.findViewById(R.id.sina);
				// In-app recommend: opens Details_Send for a result with this post's id and a
				// PRODUCT_ID of -1. onActivityResult toasts when it returns RESULT_OK.
				circle.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (UserInfo.getUserID() == 0) {
							Intent intent = new Intent(Details_Index.this,
									LoginActivity.class);
							startActivity(intent);
						} else {
							Intent intent = new Intent();
							intent.setClass(Details_Index.this,
									Details_Send.class);
							intent.putExtra("DYNAMIC_ID", dynamicId);
							intent.putExtra("PRODUCT_ID", -1);
							Details_Index.this.startActivityForResult(intent,
									REQUST_RECOMMEND);
							overridePendingTransition(R.anim.push_top_in,
									R.anim.push_bottom_out);
							removeCustomDialog(1);
						}

					}

				});
				// Tencent Weibo and Sina use the controller's generic text and image (shareMedia)
				// rather than a platform-specific content object like the WeChat and QQ entries.
				txwb.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mController.setShareContent(dynamicData.content
								+ "\r\n" + contentUrl);
						shareMedia();
						AppPlatform(SHARE_MEDIA.TENCENT);
					}

				});
				wxhy.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						WXPlatform();
						AppPlatform(SHARE_MEDIA.WEIXIN);
					}

				});
				wxqz.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						WXQPlatform();
						AppPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
					}

				});
				qqhy.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						QQPlatform();
						AppPlatform(SHARE_MEDIA.QQ);
					}

				});
				qqZone.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						QQZonePlatform();
						AppPlatform(SHARE_MEDIA.QZONE);
					}

				});
				sina.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						mController.setShareContent(dynamicData.content
								+ "\r\n" + contentUrl);
						shareMedia();
						AppPlatform(SHARE_MEDIA.SINA);

					}

				});
			}

		});
		// Deleting the post needs a login and a confirmation. The confirm dialog's listener sets
		// DELECT and runs doWork().
		boxDelect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(Details_Index.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					pop.dismiss();
					tipConfirmMessage("确认删除该动态,当前操作不可逆转?", listener);
				}
			}
		});
		boxReport.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(Details_Index.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					pop.dismiss();
					// Resets both fields so a category or reason from an earlier report does not
					// carry over into this one.
					category = "";
					reason = "";
					LayoutInflater mInflater = LayoutInflater
							.from(Details_Index.this);
					View reportview = mInflater.inflate(
							R.layout.dynamic_details_reportdialog, null);
					// The report dialog is custom dialog id 2. The cancel button and a successful
					// REPET both remove it.
					showDialog(2, reportview, 400, 40, true, true, false, true);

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
					// The two radio groups act as one: checking in one clears the other
					radGroup1
							.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(RadioGroup group,
										int checkedId) {
									if (group != null && checkedId > -1
											&& !changeGroup) {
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
									// When a selection is cleared, the callback passes -1, which
									// matches no button, so category keeps the value from the
									// other group's choice.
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
							.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(RadioGroup group,
										int checkedId) {
									if (group != null && checkedId > -1
											&& !changeGroup) {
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
							removeCustomDialog(2);
						}
					});
					// Validates before sending. A category is required, and for the last category
					// the free-text reason must be non-empty. For example, choosing radButton8
					// with a blank box only shows a toast, while choosing radButton2 with a blank
					// box sends the report.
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

	}

	/**
	 * Registers the Sina and Tencent Weibo SSO handlers and turns on the SDK's own toasts.
	 * onActivityResult forwards auth results to these handlers.
	 */
	private void initShareConfig() {
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		mController.getConfig().openToast();
	}

	/**
	 * Sets the controller's share image to the first picture, or to the bundled drawable when
	 * there are none. A failure to build the image is logged, and no image is set in that case.
	 */
	private void shareMedia() {
		if (imageUrls != null) {
			if (imageUrls.length > 0) {
				try {
					mController.setShareMedia(new UMImage(this, imageUrls[0]));
				} catch (Exception ex) {
					Log.write(ex);
				}
			} else {
				mController.setShareMedia(new UMImage(this,
						R.drawable.more_icon_001));
			}
		} else {
			mController.setShareMedia(new UMImage(this, R.drawable.more_icon_001));
		}
	}

	/**
	 * Shows a progress dialog, then queues the request chosen by the doWork field. Each branch's
	 * update() calls updateProgressDialog() first, then shows the error bag with tipMessage on
	 * failure or applies the result on success.
	 */
	@Override
	public void doWork() {
		showProgressDialog("处理进程...");
		switch (doWork) {
		case INIT:
			// INIT queues two items, the post and the first comment page. Each item's update()
			// calls updateProgressDialog() independently.
			HttpItem dynamicItem = new HttpItem();
			dynamicItem.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!dynamicItem.msgBag.isOk) {
						tipMessage(dynamicItem.msgBag);
					} else {
						dynamicData = (DynamicInfo) dynamicItem.msgBag.item;
						// Captures the real author before any reply tap overwrites dynamicData's
						// creator fields.
						creatorUserId = dynamicData.creatorId;
						creatorUserName = dynamicData.creatorRealName;
						imageUrls = dynamicData.pictures;
						// Runs as soon as dynamicData is set, so its creatorId comparison still
						// sees the author and not a reply target.
						isHide();

						int pagerPosition = 0;
						if (imageUrls.length != 0) {
							// Starts at 1, so dot 0 keeps its layout visibility and only the extra
							// dots are shown. For example, three images make dots 1 and 2 visible.
							for (int i = 1; i < imageUrls.length; i++) {
								imagePointViews[i].setVisibility(View.VISIBLE);

							}
							page.setAdapter(new ImagePagerAdapter(imageUrls,
									Details_Index.this));
							page.setCurrentItem(pagerPosition);
							page.setOnPageChangeListener(new GuidePageChangeListener());

						} else {
							// A post without images hides the pager and shows btnAddcomment.
							btnAddcomment.setVisibility(View.VISIBLE);
							boxViewPager.setVisibility(View.GONE);
						}
						isCurrent = BaseConfig.getAppKey().equals(
								dynamicData.fromAppKey);
						// Builds the link as site base, "/", lower-cased app key, "/d/", post id.
						// The beta or live base comes from BaseConfig.isTest(). For example, app
						// key "ABC" and id 42 give base/abc/d/42.
						contentUrl = getString(BaseConfig.isTest() ? R.string.share_website_beta
								: R.string.share_website)
								+ "/"
								+ (isCurrent ? BaseConfig.getAppKey()
										: dynamicData.fromAppKey).toLowerCase()
								+ "/d/" + Long.toString(dynamicId);
						detailsName.setText(dynamicData.creatorRealName);

						txtComments.setText("评论数：（" + dynamicData.commentCount
								+ "）");
						txtReferral.setText(dynamicData.content);

						// A placeholder is shown while the author avatar loads asynchronously.
						imgDetailsPhoto.setImageResource(R.drawable.regist_ico_05);
						imageLoader.displayImage(
								dynamicData.creatorUpyunPhotoUrl,
								imgDetailsPhoto, displayImageOptions);
						detailsTime.setText(GeneralUtil
								.getDate(dynamicData.createTime));
					}
				}

				@Override
				public MessageBag get() {
					return new Dynamic().getInfo(dynamicId, displayWidth);
				}
			};

			HttpItem commentListItem = new HttpItem();
			commentListItem.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					if (!commentListItem.msgBag.isOk) {
						tipMessage(commentListItem.msgBag);
					} else {
						if (commentListItem.msgBag.list.size() > 0) {
							// The id of the last comment on the page becomes the cursor for the
							// next MORECOMMENT request.
							checkId = ((CommentInfo) commentListItem.msgBag.list.get(commentListItem.msgBag.list
									.size() - 1)).id;
							detailsList.addAll(commentListItem.msgBag.list);
						}
						isNoMore = commentListItem.msgBag.isNoMore;

						lstComment.notifyDidDataLoad(isNoMore);
						// With no comments the list is made invisible rather than showing an empty
						// view; it is shown again once a comment exists.
						if (detailsList.size() == 0) {
							lstComment.setVisibility(View.INVISIBLE);
						} else {
							lstComment.setVisibility(View.VISIBLE);
							detailsAdapter.notifyDataSetChanged();
						}
					}

				}

				@Override
				public MessageBag get() {
					return new DynamicComment().getCommentList(dynamicId);
				}
			};

			mHttpQueue.download(dynamicItem);
			mHttpQueue.download(commentListItem);

			break;
		case ADDCOMMENT:

			// On success this clears the input, bumps the comment count and puts a local copy of
			// the comment at the top of the list. The copy is built from the returned CommentBag's
			// Id and createTime, so no reload is needed.
			HttpItem addCommentItem = new HttpItem();
			addCommentItem.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					if (!addCommentItem.msgBag.isOk) {
						tipMessage(addCommentItem.msgBag);
					} else {
						toastMessage("发表成功");
						edtComment.setText("");
						dynamicData.commentCount++;
						txtComments.setText("评论数：（" + dynamicData.commentCount
								+ "）");
						// A reply (recommendId not -1) gets a "回复@name:" prefix so the local copy
						// looks like a reply. A plain comment is shown as typed.
						if (dynamicData.recommendId != -1) {
							newCommentContent = "回复@"
									+ dynamicData.creatorRealName + ":"
									+ txtComment;

						} else {
							newCommentContent = txtComment;
						}
						CommentInfo info;
						try {
							info = new CommentInfo(
									((CommentBag) addCommentItem.msgBag).Id,
									userId, UserInfo.getRealName(),
									UserInfo.getAvatar(), newCommentContent,
									((CommentBag) addCommentItem.msgBag).createTime);
							lstComment.setVisibility(View.VISIBLE);
							detailsList.add(0, info);
							detailsAdapter.notifyDataSetChanged();
							lstComment.notifyDidDataLoad(isNoMore);

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}

				@Override
				public MessageBag get() {
					// Sends the text with the reply target: recommendId is the parent comment and
					// creatorId is the user replied to. Both are -1 for a plain comment, as set by
					// btnAddcomment.
					return new DynamicComment().create(dynamicId, -1,
							txtComment, dynamicData.recommendId,
							dynamicData.creatorId);
				}
			};

			mHttpQueue.download(addCommentItem);

			break;
		case MORECOMMENT:

			// Fetches the page after checkId, appends it and reports through notifyDidLoadMore,
			// the load-more counterpart of INIT's notifyDidDataLoad.
			HttpItem moreCommentItem = new HttpItem();
			moreCommentItem.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					if (!moreCommentItem.msgBag.isOk) {
						tipMessage(moreCommentItem.msgBag);
					} else {
						if (moreCommentItem.msgBag.list.size() > 0) {
							checkId = ((CommentInfo) moreCommentItem.msgBag.list.get(moreCommentItem.msgBag.list
									.size() - 1)).id;
							detailsList.addAll(moreCommentItem.msgBag.list);
						}
						isNoMore = moreCommentItem.msgBag.isNoMore;
						lstComment.notifyDidLoadMore(isNoMore);
						detailsAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public MessageBag get() {
					return new DynamicComment().getCommentList(dynamicId,
							checkId);
				}
			};

			mHttpQueue.download(moreCommentItem);

			break;
		case DELECTComment:

			// Deletes the comment whose id the row tap stored in dynamicData.recommendId, then
			// removes index position, which makePopupWindow stored on the same tap. The count
			// label is decremented to match.
			HttpItem deleteCommentItem = new HttpItem();
			deleteCommentItem.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					if (!deleteCommentItem.msgBag.isOk) {
						tipMessage(deleteCommentItem.msgBag);
					} else {
						toastMessage("删除评论成功");
						dynamicData.commentCount--;
						txtComments.setText("评论数：（" + dynamicData.commentCount
								+ "）");

						detailsList.remove(position);
						detailsAdapter.notifyDataSetChanged();
						lstComment.notifyDidDataLoad(isNoMore);
						listview.setSelection(1);
					}
				}

				@Override
				public MessageBag get() {
					return new DynamicComment()
							.delete(dynamicData.recommendId);
				}
			};

			mHttpQueue.download(deleteCommentItem);
			break;
		case REPET:

			// On failure the report dialog stays open so the user can change the choice and retry.
			HttpItem reportItem = new HttpItem();
			reportItem.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					if (!reportItem.msgBag.isOk) {
						tipMessage(reportItem.msgBag);
					} else {
						toastMessage("举报成功");
						removeCustomDialog(2);
					}
				}

				@Override
				public MessageBag get() {
					return new Dynamic().reportAdd(dynamicId, category, reason);
				}
			};
			mHttpQueue.download(reportItem);
			break;
		case DELECT:
			HttpItem deleteDynamicItem = new HttpItem();
			deleteDynamicItem.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					if (!deleteDynamicItem.msgBag.isOk) {
						tipMessage(deleteDynamicItem.msgBag);
					} else {
						// RESULT_OK tells the activity that started this one that the post was
						// deleted, before this screen closes.
						setResult(RESULT_OK);
						back();
						finish();
					}
				}

				@Override
				public MessageBag get() {
					return new Dynamic().delete(dynamicId);
				}
			};

			mHttpQueue.download(deleteDynamicItem);
			break;

		case COLLECT:

			// Adds the post to the user's collection through Product.addCollect with -1 as the
			// second argument. Success only shows a toast.
			HttpItem collectItem = new HttpItem();
			collectItem.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					if (!collectItem.msgBag.isOk) {
						tipMessage(collectItem.msgBag);
					} else {
						toastMessage("收藏成功");

					}
				}

				@Override
				public MessageBag get() {
					return new Product().addCollect(dynamicId, -1);
				}
			};

			mHttpQueue.download(collectItem);
			break;

		}
	}

	/**
	 * Umeng SSO logins come back through this method, so the result is first handed to the handler
	 * registered for this request code. After that, only REQUST_RECOMMEND with RESULT_OK is acted
	 * on.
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
			case REQUST_RECOMMEND:
				toastMessage("分享商品成功");
				break;

			}
		}

	}

	/**
	 * Opens the bottom comment input. The dialog and its views are built on the first call and
	 * reused after that, while the send listener and hint are set again on each call.
	 */
	private void showCommentDialog() {
		if (mCommentDialog == null) {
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
				// An empty box disables the button and sends nothing. Otherwise the text is copied
				// into txtComment before the dialog closes, because ADDCOMMENT reads that field.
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

		// Shows "@name" as the hint when replying to a comment. It is blank when commenting on the
		// post, because btnAddcomment clears the name.
		if (!dynamicData.creatorRealName.equals("")) {
			edtComment.setHint("@" + dynamicData.creatorRealName);
		} else {
			edtComment.setHint("");
		}

		edtComment.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Uses trimmed text, so whitespace-only input such as "  " keeps the button
				// disabled and grey.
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

		if (!dynamicData.creatorRealName.equals("")) {
			edtComment.setHint("@" + dynamicData.creatorRealName);
		} else {
			edtComment.setHint("");
		}
		mCommentDialog.show();
	}

	/**
	 * Positive action of the delete-post confirmation; it runs DELECT.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			doWork = DoWork.DELECT;
			doWork();
		}
	};

	/**
	 * Keeps the indicator dots in step with the pager. onPageSelected gives the selected index the
	 * highlighted icon and every other dot the plain one; for example, with two images and page 1
	 * selected, dot 1 gets dyn_ico_10 and dot 0 gets dyn_ico_9.
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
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
	 * Renders comment rows straight from _list. getItem returns null and getItemId returns 0 for
	 * every row, so row data is never read through them.
	 */
	public class DetailsAdapter extends BaseAdapter {

		Context context;
		private LayoutInflater mInflater;
		private List<CommentInfo> _list;

		public DetailsAdapter(Context context, List<CommentInfo> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			this._list = list;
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
			Holder holder;
			// Holder pattern: the child views are found once per inflated row and reused when the
			// row is recycled.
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

			// creatorId -1 marks a comment whose author was deleted. The notice text is shown with a
			// placeholder avatar, no name and no tap action.
			if (commentInfo.creatorId == -1) {
				holder.txtContent.setText("该用户已被删除");
				holder.imgDetailsPhoto.setImageResource(R.drawable.com_ico_43);
				holder.txtDynamicName.setText("");
				holder.txtDyTime.setText(commentInfo.createTime);
				holder.boxComment.setOnClickListener(null);
			} else {
				// The placeholder is set first so a recycled row does not briefly show the
				// previous comment's avatar while the new one loads.
				holder.imgDetailsPhoto.setImageResource(R.drawable.com_ico_43);
				imageLoader.displayImage(
						commentInfo.creatorUpyunPhotoUrl.toString(),
						holder.imgDetailsPhoto, displayImageOptions);
				holder.txtDynamicName.setText(commentInfo.creatorRealName);
				holder.txtContent.setText(commentInfo.content);
				holder.txtDyTime.setText(commentInfo.createTime);
				// A tap makes this comment the reply target by copying its author and id into
				// dynamicData. A comment by the current user opens the delete popup; any other
				// comment opens the reply dialog.
				holder.boxComment.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dynamicData.creatorRealName = _list.get(position).creatorRealName;
						dynamicData.creatorId = _list.get(position).creatorId;
						dynamicData.recommendId = _list.get(position).id;

						if (dynamicData.creatorId == userId) {
							makePopupWindow(v, position);
						} else {
							showCommentDialog();
						}
					}
				});
			}

			return convertView;
		}

		public final class Holder {
			public LinearLayout boxComment;
			public ImageView imgDetailsPhoto;
			public TextView txtContent;
			public TextView txtDynamicName;
			public TextView txtDyTime;
		}

	}

	/**
	 * Cancel button of the comment popup; it only closes the popup.
	 */
	private OnClickListener btnCommentCancel_OnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (popWindow != null) {
				popWindow.dismiss();
			}
		}

	};

	/**
	 * Delete button of the comment popup. It closes the popup and runs DELECTComment, which relies
	 * on position and dynamicData.recommendId set by the row tap.
	 */
	private OnClickListener btnCommentDelete_OnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (popWindow != null) {
				popWindow.dismiss();
			}
			doWork = DoWork.DELECTComment;
			doWork();
		}

	};

	/**
	 * Shows the delete/cancel popup at the bottom of the screen. The popup is built once, and the
	 * tapped row's index is stored for DELECTComment.
	 */
	private void makePopupWindow(View parent, int position) {
		if (popWindow == null) {
			LayoutInflater lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

	private void setCommentLayoutParams(Dialog dialog, int gravity) {
		// Removing the title must happen before content is set; showCommentDialog calls this
		// before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window mWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		mWindow.setGravity(gravity);
		// Full display width, with height fixed at 100 dp converted to pixels.
		lp.width = displayWidth;
		lp.height = DensityUtil.dip2px(100);
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		mWindow.setAttributes(lp);
		// Opens the soft keyboard together with the dialog so the user can type at once.
		mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		mWindow.setWindowAnimations(R.style.Dialog_Animation);
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Sets the action buttons from the server's permissions. Chat is hidden when the current user
	 * wrote the post, and share, delete and report each follow their buttonAuthority flag.
	 */
	private void isHide() {
		if (dynamicData.creatorId == UserInfo.getUserID()) {
			btnConsult.setVisibility(View.GONE);
		} else {
			btnConsult.setVisibility(View.VISIBLE);
		}
		if (dynamicData.buttonAuthority.socialityShare) {
			btnShare.setVisibility(View.VISIBLE);
		} else {
			btnShare.setVisibility(View.GONE);
		}

		if (dynamicData.buttonAuthority.canRemove) {
			viewSpring2.setVisibility(View.VISIBLE);
			boxDelect.setVisibility(View.VISIBLE);

		} else {
			boxDelect.setVisibility(View.GONE);
			viewSpring2.setVisibility(View.GONE);
		}
		if (dynamicData.buttonAuthority.canReport) {
			boxReport.setVisibility(View.VISIBLE);

		} else {
			boxReport.setVisibility(View.GONE);
		}

		// The title menu button is hidden only when neither delete nor report is allowed, since
		// the popup would then be empty. This method never sets it visible.
		if (dynamicData.buttonAuthority.canReport == false
				&& dynamicData.buttonAuthority.canRemove == false) {
			btnDataileTitle.setVisibility(View.GONE);
		}
	}

}
