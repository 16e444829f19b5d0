/*
 * Builds a share dialog, hands it to a listener to display, and wires each platform row so a click
 * builds content on the Umeng UMSocialService controller and posts it. Each click sets a numeric
 * shareType code, registers that platform's handler, stores content on the controller, then
 * AppPlatform reports the code to the listener and calls postShare. Topic, content, image and link
 * fields are shared state filled by initValue whenever a dialog is shown. In product mode, each
 * click rewrites the link.
 */
package com.syvatix.aphone.baseapp.activity.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.common.Log;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class UMSocialShare {

	/**
	 * Receives the inflated view to show and is told about clicks; it is set once in the
	 * constructor.
	 */
	private final OnExternalShareListener mOnClickAppShare;
	private Activity mActivity;
	private UMSocialService mController;

	private String topic;
	private String url;
	private String baseUrl;
	private String imgUrl;
	private String content;
	/**
	 * Code of the last clicked row, 1 to 6 in the order WeChat, Moments, QQ, QZone, Sina, Tencent.
	 * It is assigned before the builder runs because the builders and AppPlatform read it.
	 */
	private int shareType;
	/**
	 * Once true it is never reset, so every later share from this instance gets the suffixed link.
	 */
	private boolean isProduct = false;

	public UMSocialShare(Activity activity, UMSocialService controller, OnExternalShareListener onClickAppShare) {
		mActivity = activity;
		mController = controller;
		mOnClickAppShare = onClickAppShare;
	}

	public void SetIsProduct() {
		isProduct = true;
	}

	/**
	 * The layout must contain all six row ids, since externalShare calls setOnClickListener on
	 * each view it finds. The circle row is not wired here.
	 */
	public void showExternalShare(String shareTopic, String shareContent,
			String shareImgUrl, String sShareUrl) {

		View dialogView = LayoutInflater.from(mActivity).inflate(
				R.layout.app_dialog_forseller, null);
		mOnClickAppShare.showShareBox(dialogView);

		initValue(shareTopic, shareContent, shareImgUrl, sShareUrl);
		externalShare(dialogView);
	}

	/**
	 * Same as showExternalShare, but it also wires R.id.circle, which goes to the listener's
	 * shareCircle instead of the Umeng controller.
	 */
	public void showAllShare(String shareTopic, String shareContent,
			String shareImgUrl, String sShareUrl) {

		View dialogView = LayoutInflater.from(mActivity).inflate(
				R.layout.app_dialog, null);
		mOnClickAppShare.showShareBox(dialogView);

		initValue(shareTopic, shareContent, shareImgUrl, sShareUrl);
		externalShare(dialogView);
		circleShare(dialogView);
	}

	private void initValue(String shareTopic, String shareContent,
			String shareImgUrl, String sShareUrl) {
		this.topic = shareTopic;
		this.content = shareContent;
		this.imgUrl = shareImgUrl;
		this.url = sShareUrl;
		// Both start equal; url is what the builders send, and baseUrl stays as given.
		this.baseUrl = sShareUrl;
	}

	private void circleShare(View dialogView) {
		// 分享到朋友圈
		View boxCircle = dialogView.findViewById(R.id.circle);
		boxCircle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mOnClickAppShare.shareCircle();
			}
		});
	}

	/**
	 * Every row listener follows the same order: set shareType, build content, then post.
	 * Reordering would post with stale content or the previous code.
	 */
	private void externalShare(View dialogView) {
		LinearLayout txwb = (LinearLayout) dialogView.findViewById(R.id.txwb);
		LinearLayout wxhy = (LinearLayout) dialogView.findViewById(R.id.wxhy);
		LinearLayout wxqz = (LinearLayout) dialogView.findViewById(R.id.wxqz);
		LinearLayout qqhy = (LinearLayout) dialogView.findViewById(R.id.qqhy);
		LinearLayout qqZone = (LinearLayout) dialogView
				.findViewById(R.id.qqzone);
		LinearLayout sina = (LinearLayout) dialogView.findViewById(R.id.sina);

		// 分享到微信
		wxhy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareType = 1;
				WXPlatform();
				AppPlatform(SHARE_MEDIA.WEIXIN);
			}
		});

		// 分享到朋友圈
		wxqz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareType = 2;
				WXQPlatform();
				AppPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
			}
		});

		// 分享到QQ
		qqhy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareType = 3;
				QQPlatform();
				AppPlatform(SHARE_MEDIA.QQ);
			}
		});

		// 分享到QQ空间
		qqZone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareType = 4;
				QQZonePlatform();
				AppPlatform(SHARE_MEDIA.QZONE);
			}
		});

		// 分享到新浪微博
		sina.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareType = 5;
				// Sina and Tencent Weibo share BlogPlatform, which sets plain text on the
				// controller rather than a platform content object.
				BlogPlatform();
				AppPlatform(SHARE_MEDIA.SINA);
			}
		});

		// 分享到腾讯微博
		txwb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareType = 6;
				BlogPlatform();
				AppPlatform(SHARE_MEDIA.TENCENT);
			}
		});

	}

	private void WXPlatform() {
		String appId = mActivity.getString(R.string.share_weixin_appid);
		// A new handler is created and registered on every click, using the app id from resources.
		UMWXHandler wxHandler = new UMWXHandler(mActivity, appId);
		wxHandler.addToSocialSDK();

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		if (isProduct) {
			// This rebuilds the url field from the link given to initValue, so each click in the
			// same dialog carries only its own code. Example:
			// "…&from=" becomes "…&from=1".
			this.url = this.baseUrl + shareType;
		}
		weixinContent.setTitle(topic);
		// The link appears both in the text after a CRLF and as the target URL.
		weixinContent.setShareContent(content + "\r\n" + this.url);
		weixinContent.setTargetUrl(this.url);
		// If the image cannot be built, the error is logged and the share still proceeds without
		// it.
		try {
			weixinContent.setShareImage(new UMImage(mActivity, imgUrl));
		} catch (Exception ex) {
			Log.write(ex);
		}
		mController.setShareMedia(weixinContent);
	}

	private void WXQPlatform() {
		// 支持微信朋友圈
		String appId = mActivity.getString(R.string.share_weixin_appid);
		UMWXHandler wxCircleHandler = new UMWXHandler(mActivity, appId);
		// The same WeChat app id is used, but this handler targets Moments.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		CircleShareContent circleMedia = new CircleShareContent();
		if (isProduct) {
			this.url = this.baseUrl + shareType;
		}
		circleMedia.setTitle(topic);
		circleMedia.setShareContent(content + "\r\n" + this.url);
		circleMedia.setTargetUrl(this.url);
		try {
			circleMedia.setShareImage(new UMImage(mActivity, imgUrl));
		} catch (Exception ex) {
			Log.write(ex);
		}
		mController.setShareMedia(circleMedia);
	}

	private void QQZonePlatform() {
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mActivity,
				mActivity.getString(R.string.share_qq_appid),
				mActivity.getString(R.string.share_qq_appkey));
		qZoneSsoHandler.addToSocialSDK();

		QZoneShareContent qzone = new QZoneShareContent();
		if (isProduct) {
			this.url = this.baseUrl + shareType;
		}
		String tmpTopic = topic;
		// topic must not be null. A 25-character topic becomes its first 17 characters plus "...",
		// which is 20 characters. An 18-character topic is kept whole.
		if (tmpTopic.length() > 18)
			tmpTopic = tmpTopic.substring(0, 17) + "...";
		// No title is set for QZone, so the shortened topic leads the text body.
		qzone.setShareContent(tmpTopic + "\r\n" + content + "\r\n" + this.url);
		try {
			qzone.setShareImage(new UMImage(mActivity, imgUrl));
		} catch (Exception ex) {
			Log.write(ex);
		}
		qzone.setTargetUrl(this.url);
		mController.setShareMedia(qzone);
	}

	private void QQPlatform() {
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mActivity,
				mActivity.getString(R.string.share_qq_appid),
				mActivity.getString(R.string.share_qq_appkey));
		qqSsoHandler.addToSocialSDK();

		QQShareContent qqShareContent = new QQShareContent();
		if (isProduct) {
			this.url = this.baseUrl + shareType;
		}
		String tmptopic = topic;
		// Same truncation as QZone: over 18 characters, it keeps 17 and adds "...".
		if (topic.length() > 18) {
			tmptopic = tmptopic.substring(0, 17) + "...";
		}
		qqShareContent.setShareContent(tmptopic + "\r\n" + content + "\r\n"
				+ this.url);
		try {
			qqShareContent.setShareImage(new UMImage(mActivity, imgUrl));
		} catch (Exception ex) {
			Log.write(ex);
		}
		qqShareContent.setTargetUrl(this.url);
		mController.setShareMedia(qqShareContent);
	}

	private void AppPlatform(SHARE_MEDIA AppName) {
		// The listener learns the code before posting. The post callbacks are empty, so the share
		// result is not acted on.
		mOnClickAppShare.shareAppPlatform(shareType);
		mController.postShare(mActivity, AppName,
				new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
					}
				});

	}

	private void BlogPlatform() {

		if (isProduct) {
			this.url = this.baseUrl + shareType;
		}
		String tmptopic = topic;
		if (topic.length() > 18) {
			tmptopic = tmptopic.substring(0, 17) + "...";
		}
		// The budget is 140 minus the shortened topic, the link and 8. For example, a 10-character
		// topic and a 50-character link leave 140-10-50-8 = 72.
		int MaxLength = 140 - tmptopic.length() - this.url.length() - 8;
		String tmpcontent = content;
		if (content.length() > MaxLength) {
			// Content over the budget is cut to MaxLength-1 characters, so with a budget of 72
			// only 71 are kept; with no budget left none are kept.
			tmpcontent = tmpcontent.substring(0, Math.max(0, MaxLength - 1));
		}
		// Topic, trimmed content and link are joined with CRLF and stored as the controller's text
		// for whichever blog platform is posted next.
		mController.setShareContent(tmptopic + "\r\n" + tmpcontent + "\r\n"
				+ this.url);

		try {
			// The image is set as separate media on the controller, and a failure only drops the
			// image.
			mController.setShareMedia(new UMImage(mActivity, imgUrl));
		} catch (Exception ex) {
			Log.write(ex);
		}
	}

	/**
	 * showShareBox gets the inflated dialog to display, shareAppPlatform gets the row code before
	 * posting, and shareCircle is called for the circle row of the full dialog.
	 */
	public interface OnExternalShareListener {
		public void shareCircle();

		public void shareAppPlatform(int shareType);

		public void showShareBox(View dialogView);
	}
}
