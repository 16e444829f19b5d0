/*
 * Lets a signed-in user attach a drawing, fill in a topic, author name and age, and submit a
 * custom order, either confirming it or saving it. onCreate sets up sharing, finds the views and
 * wires the listeners, then InitData reads the intent extras and runs doWork with INIT. INIT loads
 * a CustomOrderInfo, builds the notice list and, when a customOrderId was passed in, fills the
 * form from the existing order. Photo picking goes through AddPhoto and comes back through
 * onActivityResult to cropPhoto and setPicture, which set the image paths that CONFIRM and SAVE
 * later send. The doWork field selects which request doWork() queues, so it is assigned before
 * every call.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.AddPhoto;
import com.syvatix.aphone.baseapp.activity.common.IPhotoActivity;
import com.syvatix.aphone.baseapp.activity.common.UMSocialShare;
import com.syvatix.aphone.baseapp.activity.user.Register_ServiceContract;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.AbScrollView;
import com.syvatix.aphone.baseapp.customview.MyTextView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.customview.TouchImageView;
import com.syvatix.aphone.baseapp.dao.custom.CustomOrderDao;
import com.syvatix.aphone.baseapp.dao.custom.Order;
import com.syvatix.aphone.baseapp.model.custom.CustomOrderInfo;
import com.syvatix.aphone.baseapp.model.custom.OrderShare;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.DensityUtil;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 编织我想要
 *
 */
public class IWantWeaving extends ThreadActivity implements IPhotoActivity {
	/**
	 * Picks the request that doWork() queues: INIT loads order info, CONFIRM and SAVE submit the
	 * form, and SHARE fetches share content.
	 */
	public enum DoWork {
		INIT, CONFIRM, SAVE, SHARE
	}

	private RelativeLayout boxCanPhoto;
	private ImageView imgPhotograph;
	private ImageView imgPhoto;
	private Button btnBtnagree;
	private EditText edtDescription;
	private EditText edtName;
	private EditText edtAge;
	private ImageView btnShare;
	private LinearLayout boxMakeprocess;
	private AbScrollView listView;
	private ScrollOverListView lotteryListview;
	private UMSocialService mController;
	/**
	 * Becomes true once setPicture receives a newly picked image, and is passed as the first
	 * argument of both the confirm and the save requests.
	 */
	private boolean type = false;
	/**
	 * Stays null until an INIT request succeeds; while it is null the submit button reruns INIT
	 * instead of submitting, and CONFIRM and SAVE read its sellerId.
	 */
	private CustomOrderInfo customOrderInfo;
	/**
	 * Path of the uncropped image: the camera file name stored by AddPhoto, a path resolved from a
	 * gallery URI, or the orgUpyunUrl of a loaded order.
	 */
	private String orgUpyunUrl = "";
	/**
	 * Holds either a local file path from setPicture or the image URL of a loaded order; while it
	 * is empty, submission stops with a prompt to upload a drawing.
	 */
	private String compressUpyunUrl = "";
	private String customTopic = "";// 主题
	private String authorName = "";// 作者名
	private String athorAge = "";// 作者年龄

	private boolean showButton = true;
	/**
	 * Null when the screen starts a new order; otherwise it is sent with every request and makes
	 * INIT fill the form from the order it loads.
	 */
	private String customOrderId;// 从我想要参数
	private Button btnAgree;
	private Button btniGnore;
	private Button btnreFuse;
	private OrderShare orderShare;
	/**
	 * Notice lines from customNotice; CustomNoticeAdapter reads this array directly for its count
	 * and row text, so it must be set before the adapter is attached.
	 */
	String[] notices;
	private CustomNoticeAdapter customNoticeAdapter;
	public DoWork doWork;
	private UMSocialShare externalShare;

	private Boolean imgShow = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initShareConfig creates mController before InitData builds UMSocialShare
		// from it, and initView must find the views before setListen and INIT use them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iwantweaving);
		initShareConfig();
		initView();
		setListen();
		InitData();
	}

	private void initView() {
		boxCanPhoto = (RelativeLayout) findViewById(R.id.box_canphoto);
		imgPhotograph = (ImageView) findViewById(R.id.img_photograph);
		imgPhoto = (ImageView) findViewById(R.id.img_photo);
		btnBtnagree = (Button) findViewById(R.id.btn_btnagree);
		edtDescription = (EditText) findViewById(R.id.edt_description);
		edtName = (EditText) findViewById(R.id.edt_name);
		edtAge = (EditText) findViewById(R.id.edt_age);
		btnShare = (ImageView) findViewById(R.id.btn_share);
		listView = (AbScrollView) findViewById(R.id.abScrollView);
		lotteryListview = (ScrollOverListView) findViewById(R.id.listview);
		boxMakeprocess = (LinearLayout) findViewById(R.id.box_makeprocess);
	}

	private void setListen() {
		findViewById(R.id.btn_return).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						back();
					}
				});
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After the first successful SHARE request the cached orderShare is reused, so the
				// server is asked again only until one share fetch succeeds.
				if (orderShare != null) {
					externalShare.showExternalShare(orderShare.topic,
							orderShare.content, orderShare.imgUrl,
							orderShare.url);
				} else {
					doWork = DoWork.SHARE;
					doWork();
				}
			}
		});
		boxCanPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AddPhoto.take(IWantWeaving.this, true);
			}
		});
		imgPhotograph.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AddPhoto.take(IWantWeaving.this, true);
			}
		});
		boxMakeprocess.setOnClickListener(new View.OnClickListener() {
			Intent it;

			@Override
			public void onClick(View v) {
				// Opens the flow-graphic page, but does nothing until INIT has loaded
				// customOrderInfo, because that object supplies the URL.
				it = new Intent();
				it.setClass(IWantWeaving.this, Register_ServiceContract.class);
				it.putExtra("title", "定制流程");
				it.putExtra("type", true);
				if (customOrderInfo == null) {
					return;
				}
				it.putExtra("url", customOrderInfo.flowGraphicUrl);
				IWantWeaving.this.startActivity(it);
				IWantWeaving.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			}
		});
		imgPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				View dialogView = LayoutInflater
						.from(IWantWeaving.this)
						.inflate(R.layout.iwangweav_dialog, null);
				// Dialog height in dp: the screen height converted from pixels, minus 25.
				int dialogHeigh = DensityUtil.px2dip(displayHeight) - 25;
				TouchImageView img = (TouchImageView) dialogView
						.findViewById(R.id.image);
				// An existing order shows its remote image unless the user has since picked a
				// local one; a new order always shows the local file.
				if (customOrderId != null) {
					if (imgShow) {
						imageLoader.displayImage("file://" + compressUpyunUrl,
								img, getLargeOptions());
					} else {
						imageLoader.displayImage(compressUpyunUrl, img,
								getLargeOptions());
					}
				} else {
					imageLoader.displayImage("file://" + compressUpyunUrl, img,
							getLargeOptions());
				}

				// Uses dialog id 2, the same id as the submit dialog; tapping the image closes it
				// through removeCustomDialog(2).
				showDialog(2, dialogView, dialogHeigh, 0, true, true, false,
						true);
				img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						removeCustomDialog(2);
					}
				});
			}
		});
		btnBtnagree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A user ID of 0 sends the user to login. Otherwise the trimmed fields are stored
				// and both an image and a topic are required, while name and age may be empty. If
				// order info never loaded, INIT is run again instead of submitting.
				if (UserInfo.getUserID() == 0L) {
					Intent intent = new Intent(IWantWeaving.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					customTopic = edtDescription.getText().toString().trim();
					authorName = edtName.getText().toString().trim();
					athorAge = edtAge.getText().toString().trim();
					if (compressUpyunUrl.equals("")) {
						toastMessage("请上传画作");
					} else if (customTopic.equals("")) {
						toastMessage("请填写作者主题");
					} else if (customOrderInfo == null) {
						doWork = DoWork.INIT;
						doWork();
					} else {

						// Three-button dialog: agree sends CONFIRM, ignore sends SAVE, and refuse
						// only closes it. Each button closes dialog 2 after queuing its request.
						View bindView = LayoutInflater.from(IWantWeaving.this)
								.inflate(R.layout.iwangweaving_dialog, null);
						showDialog(2, bindView, 250, 0, true, true, false, true);
						btnAgree = (Button) bindView
								.findViewById(R.id.btn_btnagree);
						btniGnore = (Button) bindView
								.findViewById(R.id.btn_btnignore);
						btnreFuse = (Button) bindView
								.findViewById(R.id.btn_btnrefuse);
						btnAgree.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								doWork = DoWork.CONFIRM;
								doWork();
								IWantWeaving.this.removeCustomDialog(2);
							}
						});
						btniGnore.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								doWork = DoWork.SAVE;
								doWork();
								IWantWeaving.this.removeCustomDialog(2);
							}
						});
						btnreFuse.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								IWantWeaving.this.removeCustomDialog(2);
							}
						});
					}
				}
			}
		});
		lotteryListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Only lines whose flow phrase starts after the first character open the flow
				// page; these are the same lines the adapter highlights.
				if (notices[position].indexOf("定制流程") > 0) {
					Intent it = new Intent();
					it.setClass(IWantWeaving.this,
							Register_ServiceContract.class);
					it.putExtra("title", "定制流程");
					it.putExtra("type", true);
					it.putExtra("url", customOrderInfo.flowGraphicUrl);
					IWantWeaving.this.startActivity(it);
					IWantWeaving.this.overridePendingTransition(
							R.anim.push_right_in, R.anim.push_left_out);
				}
			}
		});
	}

	private void InitData() {
		// When showButton is false the form becomes read-only: the fields are disabled and the
		// retake icon is hidden, while the submit button keeps its layout visibility.
		showButton = getIntent().getBooleanExtra("showButton", true);
		if (showButton) {
			btnBtnagree.setVisibility(View.VISIBLE);
		} else {
			edtDescription.setEnabled(false);
			edtName.setEnabled(false);
			edtAge.setEnabled(false);
			imgPhotograph.setVisibility(View.GONE);
		}
		customOrderId = getIntent().getStringExtra("customOrderId");
		
		// Built with the mController created in initShareConfig; mClickAppShare drives the share
		// dialog it shows.
		externalShare = new UMSocialShare(this, mController,
				mClickAppShare);
		
		// The queue and the image loader must exist before doWork() queues INIT, because its
		// update callback displays images.
		mHttpQueue = HttpQueue.getInstance();
		createImageLoaderInstance();
		this.doWork = DoWork.INIT;
		doWork();
	}

	/**
	 * 分享系统配置
	 */
	private void initShareConfig() {
		mController = UMServiceFactory
				.getUMSocialService("com.umeng.share");
		// 添加新浪微博SSO授权
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// 添加腾讯微博
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

		// 弹出toas
		mController.getConfig().openToast();
	}



	/**
	 * 拍照后作处理
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled. The SSO handler registered for this request code,
		// if there is one, receives the result first, then the base class, then the photo steps.
		if (resultCode == Activity.RESULT_OK) {
			//使用SSO授权，需要添加如下代码  
			UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
					requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
				// Camera and gallery results go on to cropPhoto, while a PICTURE_SELECT result
				// carries the final image path to setPicture.
				case AddPhoto.REQUEST_CAMERA:
				case AddPhoto.REQUEST_PICTURE:
					// 裁剪图片
					cropPhoto(data, requestCode);
					break;
				case AddPhoto.PICTURE_SELECT:
					setPicture(data);
					break;
			}
		}
	}

	@Override
	public void cropPhoto(Intent data, int requestCode) {
		// For REQUEST_CAMERA the original image path comes from the "addPhotoName" entry in
		// AddPhoto.sp, not from the intent; for REQUEST_PICTURE it is resolved from the URI in data,
		// so data must not be null on that path.
		if (requestCode == AddPhoto.REQUEST_CAMERA) {
			orgUpyunUrl = AddPhoto.sp.getString("addPhotoName", "");
		} else if (requestCode == AddPhoto.REQUEST_PICTURE) {
			Uri uri = data.getData();
			orgUpyunUrl = AddPhoto.getImagePath(IWantWeaving.this, uri);
		}
		// Called after orgUpyunUrl is set, with the same intent and request code plus the fixed
		// arguments 0 and 1.
		AddPhoto.GetImage(this, data, requestCode, 0, 1);
	}

	@Override
	public void setPicture(Intent data) {
		// A null intent leaves the current picture unchanged. Otherwise the returned imagePath
		// becomes compressUpyunUrl, the image is marked as new and local, and the placeholder box
		// is swapped for the preview and retake icon.
		if (data != null) {
			type = true;
			compressUpyunUrl = data.getStringExtra("imagePath");
			imageLoader.displayImage("file://" + compressUpyunUrl, imgPhoto,
					imageOptions);
			imgShow = true;
			boxCanPhoto.setVisibility(View.GONE);
			imgPhoto.setVisibility(View.VISIBLE);
			imgPhotograph.setVisibility(View.VISIBLE);
		}
	}



	@Override
	public void doWork() {
		// Every branch shows this progress dialog, and each callback's update closes it through
		// updateProgressDialog. get runs the DAO call and update reads item.msgBag, passing
		// failures to tipMessage.
		showProgressDialog("处理进程...");
		switch (doWork) {
			case INIT:
				final HttpItem item = new HttpItem();
				item.callback = new HttpCallback() {
					@Override
					public MessageBag get() {
						return new CustomOrderDao()
								.customOrderAdd(customOrderId);
					}

					@SuppressWarnings("unchecked")
					public void update() {
						updateProgressDialog();
						// On success the payload in msgBag.item is cast to CustomOrderInfo, and it
						// drives the visibility of the flow box, the notices and the prefilled
						// form.
						if (!item.msgBag.isOk) {
							tipMessage(item.msgBag);
						} else {
							customOrderInfo = (CustomOrderInfo) item.msgBag.item;
							// 如果制作流程为空则隐藏制作分钟
							if (customOrderInfo.flowGraphicUrl.equals("")) {
								boxMakeprocess.setVisibility(View.GONE);
							}

							// 定制通知内容
							int noticInt = customOrderInfo.customNotice
									.indexOf(";");
							// The text is split only when the first ';' comes after index 0.
							// Example: "a;b" gives index 1 and two lines, while text with no ';'
							// or with a leading ';' stays a single line.
							if (noticInt > 0) {
								notices = customOrderInfo.customNotice
										.split(";");
							} else {
								notices = new String[1];
								notices[0] = customOrderInfo.customNotice;
							}
							customNoticeAdapter = new CustomNoticeAdapter(
									IWantWeaving.this, R.layout.lottery_item);
							// The adapter holds no items of its own; it takes its rows from
							// notices, which is filled just above.
							lotteryListview.setAdapter(customNoticeAdapter);
							lotteryListview.setIsMaster();
							listView.SetListView(lotteryListview);
							lotteryListview.setDivider(null);
							lotteryListview.setDividerHeight(0);
							customNoticeAdapter.notifyDataSetChanged();
							// 我想要上传画作调过来
							if (customOrderId != null) {
								boxCanPhoto.setVisibility(View.GONE);
								imageLoader.displayImage(
										customOrderInfo.compressUpyunUrl,
										imgPhoto, imageOptions);
								imgPhoto.setVisibility(View.VISIBLE);
								imgPhotograph.setVisibility(View.VISIBLE);
								compressUpyunUrl = customOrderInfo.compressUpyunUrl;
								orgUpyunUrl = customOrderInfo.orgUpyunUrl;
								edtDescription
										.setText(customOrderInfo.customTopic);
								edtName.setText(customOrderInfo.authorName);
								edtAge.setText(customOrderInfo.authorAge);
								btnShare.setVisibility(View.VISIBLE);
							}
						}
					}
				};
				// INIT, CONFIRM and SAVE are queued with downloadBeforeClean, whereas SHARE uses
				// download.
				mHttpQueue.downloadBeforeClean(item);
				break;
			case CONFIRM:
				final HttpItem confirmItem = new HttpItem();
				confirmItem.callback = new HttpCallback() {
					@Override
					public MessageBag get() {
						// Sends the values captured when the submit button was pressed, together
						// with the sellerId from the loaded order info.
						return new CustomOrderDao().customOrderConfirm(type,
								orgUpyunUrl, compressUpyunUrl,
								customOrderInfo.sellerId, customTopic,
								authorName, athorAge, customOrderId);
					}

					@SuppressWarnings("unchecked")
					public void update() {
						updateProgressDialog();
						if (!confirmItem.msgBag.isOk) {
							tipMessage(confirmItem.msgBag);
						} else {
							// On success this screen finishes and CustomOrderSubmit opens with the
							// server message and the order ID, which is taken from msgBag.item
							// through toString.
							IWantWeaving.this.finish();
							Intent it = new Intent();
							it.putExtra("tips", confirmItem.msgBag.message);
							it.putExtra("customOrderId",
									confirmItem.msgBag.item.toString());
							it.setClass(IWantWeaving.this,
									CustomOrderSubmit.class);
							IWantWeaving.this.startActivity(it);
							IWantWeaving.this.overridePendingTransition(
									R.anim.push_right_in, R.anim.push_left_out);
						}
					}
				};
				mHttpQueue.downloadBeforeClean(confirmItem);
				break;
			case SAVE:
				final HttpItem saveItem = new HttpItem();
				saveItem.callback = new HttpCallback() {
					@Override
					public MessageBag get() {
						// Sends the same arguments as CONFIRM but calls customOrderSave, and on
						// success it hands off to CustomOrderSubmit in the same way.
						return new CustomOrderDao().customOrderSave(type,
								orgUpyunUrl, compressUpyunUrl,
								customOrderInfo.sellerId, customTopic,
								authorName, athorAge, customOrderId);
					}

					public void update() {
						updateProgressDialog();
						if (!saveItem.msgBag.isOk) {
							tipMessage(saveItem.msgBag);
						} else {
							IWantWeaving.this.finish();
							Intent it = new Intent();
							it.putExtra("customOrderId",
									saveItem.msgBag.item.toString());
							it.putExtra("tips", saveItem.msgBag.message);
							it.setClass(IWantWeaving.this,
									CustomOrderSubmit.class);
							IWantWeaving.this.startActivity(it);
							IWantWeaving.this.overridePendingTransition(
									R.anim.push_right_in, R.anim.push_left_out);
						}
					}
				};
				mHttpQueue.downloadBeforeClean(saveItem);
				break;
			case SHARE:
				final HttpItem shareItem = new HttpItem();
				shareItem.callback = new HttpCallback() {
					@Override
					public MessageBag get() {
						// Share content is requested for customOrderId, which is set on this path
						// only when an existing order was opened, because the share button appears
						// only then.
						return Order.getInstance().getOrderShare(customOrderId);
					}

					@SuppressWarnings("unchecked")
					public void update() {
						updateProgressDialog();
						if (!shareItem.msgBag.isOk) {
							tipMessage(shareItem.msgBag);
						} else {
							// Cached so that later share clicks open the share dialog directly
							// without another request.
							orderShare = (OrderShare) shareItem.msgBag.item;
							externalShare.showExternalShare(orderShare.topic,
									orderShare.content, orderShare.imgUrl,
									orderShare.url);
						}
					}
				};
				mHttpQueue.download(shareItem);
				break;
		}
	}

	/**
	 * Inflates a new row for every position without reusing convertView. The count and the text
	 * come from the activity's notices array rather than from the adapter's own list.
	 */
	class CustomNoticeAdapter extends ArrayAdapter<String> {
		private int mResourceId;

		public CustomNoticeAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
			mResourceId = textViewResourceId;
		}

		@Override
		public int getCount() {
			return notices.length;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View view = inflater.inflate(mResourceId, null);
			MyTextView nameText = (MyTextView) view
					.findViewById(R.id.txt_lotterydate);
			// A line whose flow phrase starts after the first character gets the phrase bracketed
			// and coloured #46A3FF. For example, "see 定制流程" is shown as "see [定制流程]".
			if (notices[position].indexOf("定制流程") > 0) {
				String replaceTxt = notices[position].replace("定制流程",
						"[定制流程]");
				nameText.setSpecifiedTextsColor(replaceTxt, "[定制流程]",
						Color.parseColor("#46A3FF"));
			} else {
				nameText.setText(notices[position]);
			}
			return view;
		}
	}

	/**
	 * The share dialog uses id 1, separate from the dialogs that use id 2. Choosing a platform
	 * closes it, and the circle option does nothing here.
	 */
	private UMSocialShare.OnExternalShareListener mClickAppShare = new UMSocialShare.OnExternalShareListener() {

		@Override
		public void shareCircle() {
		}

		@Override
		public void shareAppPlatform(int _shareType) {

			removeCustomDialog(1);

		}

		@Override
		public void showShareBox(View dialogView) {
			showDialog(1, dialogView, 160, 0, true, true, false, true);

		}
	};

}
