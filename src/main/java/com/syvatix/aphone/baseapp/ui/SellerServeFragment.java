/*
 * Shows the seller-service screen and switches between its pages as the seller's state changes.
 * doWork sends every request through HttpQueue, and the field mDoWork chooses which request it
 * sends. The LOAD callback stores the seller JSON and the fee rules in fields. getSellerStatus
 * turns sellerType and applyStatus into an OpenStatus code, and one initView* method then inflates
 * the matching layout into the seller_boxFrame container. getSellerStatus also sets des,
 * ApplyType, processReason and cert_type as a side effect, so it must run before the page that
 * shows them is drawn. Results from launched activities return through onActivityResult, which
 * either reloads or redraws the balance box.
 */
package com.syvatix.aphone.baseapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.account.Account_Recharge;
import com.syvatix.aphone.baseapp.activity.seller.DegradeToOrdinarySeller;
import com.syvatix.aphone.baseapp.activity.seller.OpenEnterpriseSeller;
import com.syvatix.aphone.baseapp.activity.seller.OpenPersonalSeller;
import com.syvatix.aphone.baseapp.activity.seller.OpenSellerEntrance;
import com.syvatix.aphone.baseapp.activity.seller.SellerRenew;
import com.syvatix.aphone.baseapp.activity.seller.UpdateToGuaranteeSeller;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.common.Base;
import com.syvatix.aphone.baseapp.dao.seller.SellerService;
import com.syvatix.aphone.baseapp.model.seller.msgEntity.SellerRuleInfoBag;
import com.syvatix.aphone.baseapp.model.user.msgEntity.ServicePhoneBag;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that keeps the state of the page it last drew in mutable fields. Callbacks, click
 * listeners and lifecycle methods all read and overwrite these same fields.
 */
@SuppressLint("ResourceAsColor")
public class SellerServeFragment extends ThreadFragment {

	/**
	 * Root of the inflated sellerserve layout. setBalanceBox looks up page widgets through this
	 * root, so it finds whichever page is currently inside container.
	 */
	private View view;
	private ImageButton btnMenu;
	private ImageButton btnReturn;
	/**
	 * Set to true only after a successful LOAD or GETSELLERRULEINFO response. It lets onResume
	 * refresh only once data has been loaded.
	 */
	private boolean isloaded = false;
	/**
	 * Read from the "withReturn" argument, false when absent. It decides whether the return button
	 * or the menu button is visible.
	 */
	private boolean withReturn = false;
	/**
	 * Every initView* method clears this frame and adds one newly inflated page, so only one page
	 * is shown at a time.
	 */
	private FrameLayout container = null;

	private TextView txtSeller;
	private ImageView imgStatus;
	private TextView txtStatus;
	private LinearLayout boxCert;
	private LinearLayout boxBalance;
	private Button btnRechange;
	private LinearLayout boxRenew;
	private TextView txtDetails;

	/**
	 * Selects the request that doWork sends. Callers assign mDoWork before they call doWork.
	 */
	private enum DoWork {
		LOAD, REAPPLY, CANCEL,CANCELDEMO,SERVICEPHONE,GETSELLERRULEINFO
	}

	/**
	 * Callbacks reassign this field to chain requests: REAPPLY and a successful cancel-demote lead
	 * back to a reload, and a FAILURE_OTHER status leads to SERVICEPHONE.
	 */
	private DoWork mDoWork;

	// 区分卖家状态
	private static class OpenStatus {
		/**
		 * Local page states returned by getSellerStatus, not the server's applyStatus values. For
		 * example, applyStatus 12 with sellerType 0 becomes FAILURE_CERT_FAILURE (4). EXPIRED (9)
		 * has no case of its own in the LOAD switch, so it draws the not-open page.
		 */
		private static final int NOT_OPEN = 0;
		private static final int HAS_OPENED = 1;
		private static final int APPLYING = 2;
		private static final int FAILURE_NOT_SUFFICIENT_FUNDS = 3;
		private static final int FAILURE_CERT_FAILURE = 4;
		private static final int FAILURE_OTHER = 5;
		private static final int EXPIRED = 9;//过期
		private static final int DEMOAPPLYING = 10;//正在处理降级申请
		private static final int RENEWAPPLYING=11;//续费中
		private static final int RENEW_FAILURE_NOT_SUFFICIENT_FUNDS=12;//续费余额不足
		private static final int RENEW_FAILURE_OTHER=13;//续费失败
	}

	// 余额充值的状态
	private enum RechargedStatus {
		/**
		 * Passing NOT_SUFFICIENT_FUNDS to setBalanceBox makes it check the current balance again.
		 * The other values are shown as they are.
		 */
		NOT_SUFFICIENT_FUNDS, BALANCE_ENOUGH, ACCOUNT_WAITING, RECHARGE_FAILURE
	}

	// 请求码
	private static final int REQUSTCODE_RECHARGE = 1;	
	/**
	 * Request codes matched in onActivityResult. ENTERPRISE_SELLER_APPLY and PERSONAL_SELLER_APPLY
	 * both lead to a reload, the upgrade and demote codes only show a toast, and the recharge code
	 * redraws the balance box.
	 */
	private static final int REQUSTCODE_UPDATETOGUARANTEE = 2;
	private static final int REQUSTCODE_DEGRADETOORDINARY = 3;	
	private static final int ENTERPRISE_SELLER_APPLY = 4;
	private static final int PERSONAL_SELLER_APPLY = 5;
	// 卖家信息
	private JSONObject jsonSeller;
	/**
	 * Optional "sellerCert" object, null when the response has none. Most readers check it for
	 * null first.
	 */
	private JSONObject jsonCertInfo;
	/**
	 * Optional "sellerDemote" object. initViewDemo reads applyTime and applyId from it, and
	 * CANCELDEMO sends that applyId.
	 */
	private JSONObject jsonDemoInfo;
	//卖家保证金
	private double guaranteeAmount;
	//平台年服务费
	private double yearServiceAmount;
	//平台交易费率
	private String transactionRate;
	//担保卖家平台交易费率
	private String transactionRateDb;
	// 应用信息
	private int ORDINARYSELLER = 1;
	/**
	 * From "sellerType": 0 ordinary user, 1 ordinary seller, 2 guarantee seller, 3 expired,
	 * following the cases in getSellerStatus. It is compared with ORDINARYSELLER (1) when the
	 * opened page is drawn.
	 */
	private int sellerType = 0;
	/**
	 * From "sellerExpiredStatus". A value of 1 draws the expired icon and text, and 0 blocks
	 * renewal in the renew click handler.
	 */
	private int sellerExpiredStatus=0;
	/**
	 * Shown as it is, and parsed with the pattern "yyyy年MM月dd日" when renewal is attempted too
	 * early.
	 */
	private String sellerExpiredTime;
	/**
	 * Set by getSellerStatus only when the cert object exists. Otherwise it keeps its previous
	 * value, which starts at 0 and gives the personal label.
	 */
	private int cert_type;
	private String applyTime;
	private long applyId;
	/**
	 * Filled at the end of initViewHasOpened. The value -1 means no cert was read, and renewal
	 * requires certStatus 1.
	 */
	private int certType=-1;
	private int certStatus=0;
	/**
	 * Fetched by SERVICEPHONE before the FAILURE_OTHER page is drawn, because that page shows it.
	 */
	private String servicePhone;
	
	
	/**
	 * Set after a recharge result so that the next onResume skips one reload and leaves the
	 * redrawn balance box on screen.
	 */
	private boolean recharge_success = false;
	/**
	 * Copied from the MainActivity flag each time initData runs.
	 */
	private boolean isSpreadReward = false;
	
	
	/**
	 * initView must run before setListener and initData, because both use the buttons it finds.
	 * initData goes last because it also starts the first request.
	 */
	@SuppressWarnings("ResourceType")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Inflated without attaching, because the framework adds the returned view itself.
		view = inflater.inflate(R.layout.sellerserve, container, false);

		initView();
		setListener();
		initData();

		return view;
	}

	/**
	 * Finds only the frame-level widgets. Each page finds its own widgets after it is inflated.
	 */
	private void initView() {
		btnMenu = (ImageButton) view.findViewById(R.id.btn_menu);
		btnReturn = (ImageButton) view
				.findViewById(R.id.seller_server_btnreturn);
		container = (FrameLayout) view.findViewById(R.id.seller_boxFrame);
	}

	/**
	 * Chooses between the spread-reward request and the normal seller load. It also runs from
	 * onResume and after a demotion is cancelled, so it acts as a full refresh.
	 */
	private void initData() {
		mHttpQueue = HttpQueue.getInstance();
		//赏金赚佣金触发卖家开通
		isSpreadReward = false;		
     	// The GETSELLERRULEINFO callback clears this flag, so a later initData takes the normal
     	// branch unless the flag is set again.
     	isSpreadReward = MainActivity.getIsSpreadReward();		
		if (isSpreadReward) {
			mDoWork = DoWork.GETSELLERRULEINFO;
			doWork();
		}else
		{
			if (getArguments() != null) {
				// getBoolean falls back to false when the key is missing.
				withReturn = getArguments().getBoolean("withReturn", false);
			}
			if (withReturn) {
				btnReturn.setVisibility(View.VISIBLE);
				btnMenu.setVisibility(View.GONE);
			} else {
				btnMenu.setVisibility(View.VISIBLE);
				btnReturn.setVisibility(View.GONE);
			}
			// The normal path always starts with LOAD, whose callback picks the page.
			mDoWork = DoWork.LOAD;
			doWork();
		}
	}

	private void setListener() {
		btnMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.openOrClose();
			}
		});
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				back();
			}
		});
	}

	/**
	 * Forwards unchanged, so results for requests started from this fragment return to its
	 * onActivityResult.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	/**
	 * Each call builds a new HttpItem whose callback supplies the request in get() and handles the
	 * result in update(), which reads it from item.msgBag. The shared progress dialog opens here,
	 * and the first thing each update() does is call updateProgressDialog.
	 */
	@Override
	public void doWork() {
		showProgressDialog("进程处理中...");
		final SellerService seller = new SellerService();
		final Base base=new Base();
		final HttpItem item = new HttpItem();
		switch (mDoWork) {
		case LOAD:
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					// On failure, only a message is shown: the current page and all fields stay as
					// they were.
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						isloaded = true;
						// The LOAD response is a SellerRuleInfoBag that carries the fee rules in
						// its getters and the seller JSON in item.
						SellerRuleInfoBag sellerRuleInfo=(SellerRuleInfoBag) item.msgBag;
						guaranteeAmount=sellerRuleInfo.getGuaranteeAmount();
						yearServiceAmount=sellerRuleInfo.getYearServiceAmount();
						transactionRate=sellerRuleInfo.getTransactionRate();
						transactionRateDb=sellerRuleInfo.getTransactionRateDb();
						jsonSeller=(JSONObject) item.msgBag.item;
						// A JSON error here is only printed. The fields keep their earlier values
						// and the code still goes on to pick a page.
						try {
							sellerType=jsonSeller.getInt("sellerType");
							applyStatus=jsonSeller
									.getInt("applyStatus");
							// optJSONObject returns null for a missing key, which is why later
							// code checks these objects for null.
							jsonCertInfo=jsonSeller.optJSONObject("sellerCert");
							jsonDemoInfo=jsonSeller.optJSONObject("sellerDemote");	
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
								
						
						
						
						// Any exception from getSellerStatus or page drawing is printed, and the
						// previous page stays in the frame.
						try {
							//获取当前卖家所处的状态
							int status = getSellerStatus();
							//初始化对应状态的页面
							switch (status) {
							// All renewal states share the opened page. initViewHasOpened calls
							// getSellerStatus again to set the renewal text.
							case OpenStatus.HAS_OPENED://普通卖家,担保卖家
							case OpenStatus.RENEWAPPLYING://续费申请中
							case OpenStatus.RENEW_FAILURE_NOT_SUFFICIENT_FUNDS://续费失败
							case OpenStatus.RENEW_FAILURE_OTHER://续费失败
								initViewHasOpened();
								break;
							case OpenStatus.APPLYING://申请中
							case OpenStatus.FAILURE_NOT_SUFFICIENT_FUNDS://申请失败
							case OpenStatus.FAILURE_CERT_FAILURE://申请失败
							case OpenStatus.FAILURE_OTHER://暂时不开通
								// FAILURE_OTHER is not drawn yet: SERVICEPHONE is requested first,
								// and its callback draws the page with the phone number. The break
								// leaves the outer switch.
								if(status == OpenStatus.FAILURE_OTHER){
									 mDoWork = DoWork.SERVICEPHONE;  //获取客服电话
									 doWork();
									 break;				 //获取客服电话后再绘制暂时不开通界面
								}
								initViewApplyingOrFailure(status);		
							    break;
							case OpenStatus.DEMOAPPLYING:								
								initViewDemo();
								break;
							// Covers NOT_OPEN, EXPIRED and any code not listed above.
							default://未开通状态
								initViewNotOpen();
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public MessageBag get() {
					return seller.getSellerInfo();
				}
			};
			mHttpQueue.download(item);

			break;
		case REAPPLY:
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						// After a successful re-apply, the page is reloaded from the server rather
						// than changed locally.
						mDoWork = DoWork.LOAD;
						doWork();
					}
				}

				@Override
				public MessageBag get() {
					return seller.reApply();
				}
			};
			mHttpQueue.download(item);
			break;
		case CANCEL:
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						// After a successful cancel, applyStatus is reset locally and the entrance
						// page is drawn without reloading.
						applyStatus = OpenStatus.NOT_OPEN;
						try {
							initViewNotOpen();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public MessageBag get() {
					return seller.cancel();
				}
			};
			mHttpQueue.download(item);
			break;
			
		case CANCELDEMO:
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						// Runs initData again, which reloads, or takes the spread-reward path if
						// that flag is set.
						initData();
					}
				}

				@Override
				public MessageBag get() {
					// applyId was read by initViewDemo, the only page whose button sends this
					// request.
					return seller.cancelDemote(applyId);
				}
			};
			mHttpQueue.download(item);
			break;	
		case SERVICEPHONE:   //获取客服电话
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {	
						ServicePhoneBag bag=(ServicePhoneBag) item.msgBag;
						servicePhone=bag.servicePhone;
						// servicePhone is stored before drawing, because case 5 of
						// initViewApplyingOrFailure puts it on txt_telephone.
						initViewApplyingOrFailure(OpenStatus.FAILURE_OTHER);
					}
				}

				@Override
				public MessageBag get() {
					return base.getServicPhone();
				}
			};
			mHttpQueue.download(item);
			break;
			
		case GETSELLERRULEINFO://获取推荐有奖申请担保卖家信息
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();
				// Cleared whether or not the request succeeded, so later refreshes use the normal
				// load.
				MainActivity.setIsSpreadReward(false);
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					// Unlike LOAD, this path does not refresh jsonSeller or jsonCertInfo. The
					// spread page uses only the amounts, the rates and any cert object already
					// stored.
					isloaded = true;
					SellerRuleInfoBag sellerRuleInfo=(SellerRuleInfoBag) item.msgBag;
					guaranteeAmount=sellerRuleInfo.getGuaranteeAmount();
					yearServiceAmount=sellerRuleInfo.getYearServiceAmount();
					transactionRate=sellerRuleInfo.getTransactionRate();
					transactionRateDb=sellerRuleInfo.getTransactionRateDb();
					try {		
						initViewNotOpenFromSpreadReward();								
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public MessageBag get() {
				return seller.getRuleInfo();
			}
		};
		mHttpQueue.download(item);
		
        break;
		default:
			break;
		}
	}

	// 获取当前卖家状态
	private int getSellerStatus() throws Exception {
		// Maps sellerType and applyStatus to a page state. For example, type 0 with status 8 gives
		// FAILURE_NOT_SUFFICIENT_FUNDS, and type 2 with status 15 gives RENEWAPPLYING. Any
		// exception is replaced by a generic one that carries only a message.
		try {
			// Stays 0 (NOT_OPEN) for type 0 with applyStatus 0 or any status not listed, and for
			// unknown seller types.
			int status = 0;

			switch (sellerType) {
			case 0:// 0 普通用户
				if (applyStatus != 0) {
					// 获取卖家所处的申请状态,卖家申请后二级圆括号中的字样
					if (jsonCertInfo != null) {
						// lastEditTime is required as well: if it is missing, getString throws and
						// the whole method fails.
						cert_type = jsonCertInfo.getInt("type");
						lastApplyDate = jsonCertInfo.getString("lastEditTime");
					}
					String applyType;					
					switch (applyStatus) {// 申请状态 0 不是卖家1 普通卖家申请中2 担保卖家申请中,3
					case 1:
						// 普通卖家申请中
					case 2:
						// 担保卖家申请中：
						status = OpenStatus.APPLYING;
						// A cert_type of 0 selects the personal label and any other value the
						// enterprise label. ApplyType is kept for the cancel confirmation text.
						applyType = (cert_type == 0) ? "个人" : "企业";
						// For example, cert_type 1 with applyStatus 2 gives "企业担保卖家".
						ApplyType = applyType
								+ ((applyStatus == 1) ? "普通卖家" : "担保卖家");
						des = "您申请开通的" + ApplyType + "正在审核中";
						break;
					case 4:
						// 普通卖家开通失败
					case 5:
						// 普通卖家开通失败：
						status = OpenStatus.FAILURE_CERT_FAILURE;
						applyType = (cert_type == 0) ? "个人" : "企业";
						des = "您提交的" + applyType + "普通卖家申请,在审核中发现如下问题:";
						// Throws when the cert object is null or has no processReason. The catch
						// below turns that into the generic exception.
						processReason = jsonCertInfo.getString("processReason");
						break;
					case 6:
						// 普通卖家开通余额不足
					case 8:
						// 担保卖家开通余额不足：
						applyType = (cert_type == 0) ? "个人" : "企业";
						// applyStatus 6 is labelled as an ordinary-seller application and 8 as a
						// guarantee one. setBalanceBox uses the same two values to choose the
						// required amount.
						applyType = applyType + ((applyStatus == 6) ? "普通卖家" : "担保卖家");
						des = "您未能成功开通" + applyType + ",因开通过程中余额不足";
						status = OpenStatus.FAILURE_NOT_SUFFICIENT_FUNDS;
						break;
					case 7:
						// 普通卖家暂时无法开通
					case 9:
						// 担保卖家暂时无法开通：
						applyType = (cert_type == 0) ? "个人" : "企业";
						applyType = applyType + ((applyStatus == 7) ? "普通卖家" : "担保卖家");
						des = "您暂时无法开通" + applyType;
						// des is built, but the page for this state waits for the service phone
						// request (see the LOAD callback).
						status = OpenStatus.FAILURE_OTHER;// 不开通的情况
						break;
					// Statuses 12 and 13 are the guarantee-seller cert failures.
					// btnReApply_onClick uses them, as 4 and 5, to choose the personal or
					// enterprise form.
					case 12:
					case 13:
						status = OpenStatus.FAILURE_CERT_FAILURE;						
						applyType = (cert_type == 0) ? "个人" : "企业";
						des = "您提交的" + applyType + "担保卖家申请,在审核中发现如下问题:";
						processReason = jsonCertInfo.getString("processReason");
						break;	
					}
				}
				break;
			case 1:// 1 普通卖家
				// Types 1 and 2 start as HAS_OPENED. applyStatus 14 to 17 replace that with the
				// demotion or renewal states, and any other value keeps HAS_OPENED.
				status = OpenStatus.HAS_OPENED;
				switch(applyStatus)
				{
				case 14:
				   status = OpenStatus.DEMOAPPLYING;
				   break;
				case 15:
				   status = OpenStatus.RENEWAPPLYING;
                  break;
				case 16:
					status = OpenStatus.RENEW_FAILURE_NOT_SUFFICIENT_FUNDS;
					break;
				case 17:
					status = OpenStatus.RENEW_FAILURE_OTHER;
					break;
				}
				break;
			case 2:// 2 担保卖家
				status = OpenStatus.HAS_OPENED;
				switch(applyStatus)
				{
				case 14:
					status = OpenStatus.DEMOAPPLYING;
					break;
				case 15:
					status = OpenStatus.RENEWAPPLYING;
					break;
				case 16:
					status = OpenStatus.RENEW_FAILURE_NOT_SUFFICIENT_FUNDS;
					break;
				case 17:
					status = OpenStatus.RENEW_FAILURE_OTHER;
					break;
				}
				break;
			case 3:// 3 卖家已过期
				// No status text is set for EXPIRED, and the LOAD switch draws the not-open page
				// for it.
				status = OpenStatus.EXPIRED;
				break;
			}
			return status;
		} catch (Exception e) {
			// The original exception and its cause are dropped here.
			throw new Exception("获取数据失败");
		}
	}

	// ////////////// 初始化页面内容 ///////////////////
	// 初始化已开通页面
	private void initViewHasOpened() throws JSONException {

		// Draws the page for an opened seller. getString and getInt throw if the expiry fields are
		// missing, and that JSONException reaches the caller's catch. A second status check at the
		// end adjusts the text for renewal states.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.sellerstatus, null);
		container.removeAllViews();
		container.addView(view);
		imgStatus = (ImageView) view.findViewById(R.id.img_status);
		txtSeller = (TextView) view.findViewById(R.id.txt_sellerstatus);
		txtStatus = (TextView) view.findViewById(R.id.txt_dsc1);
		boxCert = (LinearLayout) view.findViewById(R.id.box_sellercert);
		final TextView txtCertdescribe = (TextView) view
				.findViewById(R.id.txt_certdescribe);
		final TextView txtCertStatus = (TextView) view
				.findViewById(R.id.txt_status);
		Button button = (Button) view.findViewById(R.id.btn_cert);
		boxRenew = (LinearLayout) view.findViewById(R.id.box_renew);
		TextView txtDate = (TextView) view.findViewById(R.id.txt_sellerdate);
		Button btnRenew = (Button) view.findViewById(R.id.btn_renew);

		// view.VISIBLE is the static View constant reached through an instance, the same value as
		// View.VISIBLE.
		txtSeller.setVisibility(view.VISIBLE);
		txtStatus.setVisibility(view.VISIBLE);
		boxCert.setVisibility(view.GONE);
		boxRenew.setVisibility(view.VISIBLE);

		final Button btnApply = (Button) view.findViewById(R.id.btn_cancel);
		sellerExpiredTime = jsonSeller.getString("sellerExpiredTime");//到期时间
		sellerExpiredStatus = jsonSeller.getInt("sellerExpiredStatus");//是否过期
		txtDate.setText(sellerExpiredTime);
		// ORDINARYSELLER is 1, which gives the upgrade button. Type 2 gets the demote link. Other
		// types get neither setup.
		if (sellerType == ORDINARYSELLER) {// 普通卖家状态
			txtStatus.setVisibility(View.GONE);
			if (sellerExpiredStatus == 1) {
				imgStatus.setImageResource(R.drawable.com_ico_33);
				txtSeller.setTextColor(getResources().getColor(R.color.red));
				txtSeller.setText("您的卖家服务已经过期");
			} else {
				imgStatus.setImageResource(R.drawable.com_ico_34);
				txtSeller.setTextColor(getResources().getColor(R.color.green));
				txtSeller.setText("您已经是普通卖家了");
			}

			btnApply.setText("升级为担保卖家");

			btnApply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳到申请担保卖家界面
					Intent intent = new Intent(getActivity(),
							UpdateToGuaranteeSeller.class);
					// The upgrade result is handled in onActivityResult, which only shows a toast
					// and does not reload.
					intent.putExtra("guaranteeAmount", guaranteeAmount);
					startActivityForResult(intent, REQUSTCODE_UPDATETOGUARANTEE);
				}
			});
		}else if(sellerType == 2) {// 担保
				btnApply.setVisibility(view.GONE);
				if (sellerExpiredStatus == 1) {
					imgStatus.setImageResource(R.drawable.com_ico_33);
					txtSeller.setTextColor(getResources().getColor(R.color.red));
					txtSeller.setText("您的卖家服务已经过期");
				} else {
					imgStatus.setImageResource(R.drawable.com_ico_34);
					txtSeller.setTextColor(getResources().getColor(R.color.green));
					txtSeller.setText("您已经是担保卖家了");
				}
				// For guarantee sellers, the status line becomes a clickable link to the demotion
				// screen.
				txtStatus.setTextColor(getResources().getColor(R.color.yzm));
				txtStatus.setPadding(20, 10, 20, 0);
				txtStatus.setText("申请退担保金");
				txtStatus.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳到降级页面
						Intent intent = new Intent(getActivity(),
								DegradeToOrdinarySeller.class);
						startActivityForResult(intent,
								REQUSTCODE_DEGRADETOORDINARY);
					}
				});
			}
		
			// Runs after the base text is set and replaces the icon and text only for the three
			// renewal states. Every other state keeps the text set above.
			try {
				int status = getSellerStatus();
				switch (status) {

				case OpenStatus.RENEWAPPLYING:					
					boxRenew.setVisibility(View.GONE);
					imgStatus.setImageResource(R.drawable.com_ico_34);
					txtSeller.setTextColor(getResources().getColor(R.color.green));
					txtSeller.setText("续费审核中");					
					break;
				case OpenStatus.RENEW_FAILURE_NOT_SUFFICIENT_FUNDS:
					boxRenew.setVisibility(View.VISIBLE);
					imgStatus.setImageResource(R.drawable.com_ico_33);
					txtSeller.setTextColor(getResources().getColor(R.color.red));
					txtSeller.setText("余额不足，续费审核未通过");								
					break;
				case OpenStatus.RENEW_FAILURE_OTHER:
					boxRenew.setVisibility(View.VISIBLE);
					imgStatus.setImageResource(R.drawable.com_ico_33);
					txtSeller.setTextColor(getResources().getColor(R.color.red));
					txtSeller.setText("续费审核未通过");								
					break;				
				}
			} catch (Exception e) {
				e.printStackTrace();
			}		

		// Renewal is gated in order: not yet expired, then no successful cert, and only then the
		// renew screen opens.
		btnRenew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The message shows the expiry date moved back 28 days. If parsing fails,
				// strExpiredDate stays the raw expiry text.
				if(sellerExpiredStatus == 0)//未到期
				{
					String strExpiredDate = sellerExpiredTime;
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy年MM月dd日");
					try {
						Date vDate = formatter.parse(sellerExpiredTime);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(vDate);
						calendar.add(Calendar.DATE,-28);
						vDate = calendar.getTime();
						strExpiredDate = formatter.format(vDate);
					} catch (Exception ex) {
						ex.getStackTrace();
					}
					tipMessage("您的卖家服务还没有到期, 请在"	+ strExpiredDate + "以后再进行续费");
				}				
				else if (certType == -1 || certStatus != 1 ){//未认证
				   popCertBox("申请续费");
				}
				else
				{
					Intent intent = new Intent(getActivity(),
							SellerRenew.class);
					// certType is the cert type read from the seller cert when this page was drawn.
					intent.putExtra("sellerType", certType);
					intent.putExtra("guaranteeAmount", guaranteeAmount);
					intent.putExtra("yearServiceAmount", yearServiceAmount);
					startActivity(intent);	
				}
			}
		});

		// certStatus 2 shows the failed label, 1 the success label, and any other value the
		// pending label. This matches the renew gate, which requires status 1.
		if (jsonCertInfo == null || jsonCertInfo.equals("")) {
	         txtCertdescribe.setText("您尚未进行卖家认证");
			txtCertStatus.setVisibility(View.GONE);
		} else {
			certType = jsonCertInfo.getInt("type");
			certStatus = jsonCertInfo.getInt("status");
			txtCertdescribe.setText(((certType == 0) ? "个人" : "企业") + "卖家身份");
			txtCertStatus.setText((certStatus == 2) ? "(认证未通过)"
					: ((certStatus == 1) ? "(认证成功)" : "(认证中)"));
			txtStatus.setVisibility(view.VISIBLE);
		}
	}

	// 初始化未开通页面
	private void initViewNotOpen() throws JSONException {
		
		// Entrance page for users who are not sellers. The ordinary-seller box is hidden, and only
		// the guarantee link gets a handler. Amounts go through GeneralUtil.doubleDeal, and the
		// font tags are rendered by Html.fromHtml.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.seller_open_entrance, null);
		container.removeAllViews();
		container.addView(view);
		LinearLayout boxOpenOrdinarySeller = (LinearLayout) view.findViewById(R.id.box_openordinaryseller);
		boxOpenOrdinarySeller.setVisibility(View.GONE);
		String introduceStr = "<font color='#36C77C'>"
				+ GeneralUtil.doubleDeal(yearServiceAmount) + "元/年</font>的平台服务费";
		String txtIntroduce = "<font color='#36C77C'>"
				+ GeneralUtil.doubleDeal(yearServiceAmount) + "元/年</font>的平台服务费,<font color='#36C77C'>"
				+ GeneralUtil.doubleDeal(guaranteeAmount) + "元</font>的品质担保金";
         // The rates are server strings inserted as they are, followed by "%".
         String txtRate="（平台将收取每笔交易金额的"+transactionRate+"%用为交易服务费）";
         String txtRateDb="（平台将收取每笔交易金额的"+transactionRateDb+"%用为交易服务费）";
		((TextView) view.findViewById(R.id.txt_ordinary)).setText(Html
				.fromHtml(introduceStr));
		((TextView) view.findViewById(R.id.txt_introduce)).setText(Html
				.fromHtml(txtIntroduce));
		((TextView) view.findViewById(R.id.txt_ordinaryrate)).setText(txtRate);
		((TextView) view.findViewById(R.id.txt_introducerate)).setText(txtRateDb);

		view.findViewById(R.id.txt_openguaranteeseller).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳到申请担保卖家界面
						Intent intent = new Intent(getActivity(),
								OpenSellerEntrance.class);
						intent.putExtra("yearServiceAmount", yearServiceAmount);
						intent.putExtra("guaranteeAmount", guaranteeAmount);
						if(jsonCertInfo != null){
							intent.putExtra("sellerCert", jsonCertInfo.toString());
						}
						// This result code leads to a LOAD in onActivityResult.
						startActivityForResult(intent,PERSONAL_SELLER_APPLY);	
						
					
					}
				});
	}
	
	//推荐有奖触发卖家开通
	private void initViewNotOpenFromSpreadReward() throws JSONException {

		// Page opened from the reward flow. It describes only the guarantee-seller option, with
		// its rate transactionRateDb.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.spreadrewardtoopenseller, null);
		container.removeAllViews();
		container.addView(view);
		String txtIntroduce = "<font color='#36C77C'>"
			+ GeneralUtil.doubleDeal(yearServiceAmount) + "元/年</font>的平台服务费,<font color='#36C77C'>"
			+ GeneralUtil.doubleDeal(guaranteeAmount) + "元</font>的品质担保金";
		String txtRate="（平台将收取每笔交易金额的"+transactionRateDb+"%用为交易服务费）";
		((TextView) view.findViewById(R.id.txt_introduce)).setText(Html
				.fromHtml(txtIntroduce));
		((TextView) view.findViewById(R.id.txt_introducerate)).setText(txtRate);

		view.findViewById(R.id.txt_openguaranteeseller).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳到申请担保卖家界面
						Intent intent = new Intent(getActivity(),
								OpenSellerEntrance.class);
						// Sets the flag again before launch, so any initData that runs while it
						// stays set takes the spread-reward path.
						MainActivity.setIsSpreadReward(true);
						intent.putExtra("yearServiceAmount", yearServiceAmount);
						intent.putExtra("guaranteeAmount", guaranteeAmount);
						intent.putExtra("isSpreadReward", true);
						if(jsonCertInfo != null){
							intent.putExtra("sellerCert", jsonCertInfo.toString());
						}
						startActivityForResult(intent,PERSONAL_SELLER_APPLY);								
					}
				});
	}

	// 初始化申请中、申请失败页面
	private void initViewApplyingOrFailure(int status) {

		// The status values match OpenStatus: 2 applying, 3 insufficient funds, 4 cert failure, 5
		// other failure. Any other value leaves the page empty. des and ApplyType must already be
		// set by getSellerStatus.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.sellerstatus, null);
		container.removeAllViews();
		container.addView(view);
		imgStatus = (ImageView) view.findViewById(R.id.img_status);
		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		String time = "";
		switch (status) {
		case 2:// 申请中
		{
			TextView txtDescribe = (TextView) view
					.findViewById(R.id.txt_sellerstatus);
			txtDescribe.setVisibility(view.VISIBLE);
			txtDescribe.setTextColor(getResources().getColor(R.color.green_e));
			txtDescribe.setText(des);// 设置显示申请内容

			TextView txtTime = (TextView) view.findViewById(R.id.txt_dsc1);
			txtTime.setVisibility(view.VISIBLE);
			txtTime.setTextColor(getResources().getColor(R.color.yzm));					
			try {
				// If lastEditTime is missing, time stays "" and is still passed to
				// GeneralUtil.getDate.
				time = jsonCertInfo.getString("lastEditTime");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			txtTime.setText("申请时间：" + GeneralUtil.getDate(time) + "   ");

			TextView txtAcceptanceTime = (TextView) view
					.findViewById(R.id.txt_dsc2);
			txtAcceptanceTime.setVisibility(view.VISIBLE);
			txtAcceptanceTime.setTextColor(getResources().getColor(R.color.yzm));
			txtAcceptanceTime.setText("受理时间：预计为5个工作日");

			btnCancel.setVisibility(view.VISIBLE);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirming sends CANCEL, whose success draws the entrance page.
					tipConfirmMessage("你是否确认取消开通" + ApplyType + "？",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									mDoWork = DoWork.CANCEL;
									doWork();
								}
							});
				}
			});
		}
			break;
		case 3:// 余额不足
		{
			// Starts from NOT_SUFFICIENT_FUNDS, so setBalanceBox checks the user's current balance
			// against the amount this application needs.
			setBalanceBox(RechargedStatus.NOT_SUFFICIENT_FUNDS);
			btnCancel.setText("重新申请");
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDoWork = DoWork.REAPPLY;
					doWork();
				}
			});
		}
			break;
		case 4:// 认证失败
		{
			// Switches to the alternate failure block and reads processReason again for display.
			view.findViewById(R.id.box_certfail).setVisibility(View.GONE);
			view.findViewById(R.id.box_certfailother)
					.setVisibility(View.VISIBLE);

			TextView txtStatus = (TextView) view.findViewById(R.id.txt_sellerstatusother);
			txtStatus.setTextColor(getResources().getColor(R.color.red));
			txtStatus.setText(des);
			TextView txtReason = (TextView) view.findViewById(R.id.txt_dsc1other);
			TextView txtHint = (TextView) view.findViewById(R.id.txt_dsc2other);
			txtHint.setTextColor(getResources().getColor(R.color.yellew_b));
			txtHint.setText("请修改后重新申请");

			String reason = "";
			try {
				reason = jsonCertInfo.getString("processReason");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			txtReason.setText(reason);

			btnCancel.setText("重新申请");
			// The shared listener sends applyStatus 4 or 12 to the personal form and 5 or 13 to
			// the enterprise form.
			btnCancel.setOnClickListener(btnReApply_onClick);
		}
			break;
		case 5:// 开通失败
		{
			// The service phone shown here was fetched just before the page was drawn. Re-apply
			// only redraws the entrance page and sends no request.
			view.findViewById(R.id.box_certfail).setVisibility(View.GONE);
			view.findViewById(R.id.box_certfailother).setVisibility(
					View.VISIBLE);

			TextView txtStatus = (TextView) view
					.findViewById(R.id.txt_sellerstatusother);
			txtStatus.setTextColor(getResources().getColor(R.color.red));
			txtStatus.setText(des);
			view.findViewById(R.id.txt_dsc1other).setVisibility(View.GONE);
			TextView txtHint = (TextView) view.findViewById(R.id.txt_dsc2other);
			
			txtHint.setText("详情请咨询客服:");
			TextView txtTelephone = (TextView) view
					.findViewById(R.id.txt_telephone);
			txtTelephone.setVisibility(View.VISIBLE);
			txtTelephone.setText(servicePhone);

			btnCancel.setText("重新申请");
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						initViewNotOpen();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
			break;
		}
	}
	//降级审核中
	private void initViewDemo(){

		// Draws the pending-demotion page. It reuses box_renew to show the apply time and relabels
		// btn_renew as the cancel button.
		final View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.sellerstatus, null);
		container.removeAllViews();
		container.addView(view);
		imgStatus = (ImageView) view.findViewById(R.id.img_status);
		txtSeller = (TextView) view.findViewById(R.id.txt_sellerstatus);		
		txtSeller.setVisibility(view.VISIBLE);
		txtSeller.setTextColor(getResources().getColor(R.color.green));
		txtSeller.setPadding(0, 0, 0, 5);
		txtSeller.setText("您的降级申请正在处理中");
		txtStatus = (TextView) view.findViewById(R.id.txt_dsc1);
		txtStatus.setVisibility(view.VISIBLE);
		txtStatus.setPadding(0, 10, 0, 5);
		txtStatus.setBackgroundResource(R.color.seller_apply_backgroug);
		txtStatus.setTextColor(getResources().getColor(R.color.seller_apply_explain));
		txtStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX,19);
		txtStatus.setText("申请期间停收所有商品，避免产生交易订单，影响审核顺利通过");
		
		boxRenew = (LinearLayout) view.findViewById(R.id.box_renew);
		Button btnCancel=(Button) view.findViewById(R.id.btn_cancel);
		btnCancel.setVisibility(view.GONE);
		boxRenew.setVisibility(view.VISIBLE);
		TextView txtitle=(TextView) view.findViewById(R.id.txt_sellerdescribe);
		txtitle.setText("降级申请时间：");
		
		try {
			// If the demote object lacks a key, the earlier applyTime and applyId stay in place.
			applyTime=jsonDemoInfo.getString("applyTime");
			applyId = jsonDemoInfo.getLong("applyId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TextView txtTime = (TextView) view.findViewById(R.id.txt_sellerdate);

		txtTime.setText(GeneralUtil.getDate(applyTime)); 
	
		imgStatus.setImageResource(R.drawable.com_ico_34);

		 // From here, btnCancel refers to btn_renew, so the cancel request is bound to the renew
		 // button's position.
		 btnCancel=(Button) view.findViewById(R.id.btn_renew);
		btnCancel.setText("取消申请");
		Button btnCancel1=(Button) view.findViewById(R.id.btn_cancel);
		btnCancel1.setVisibility(view.GONE);
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDoWork = DoWork.CANCELDEMO;
				doWork();
			}
		});
	}

	@Override
	protected void back() {
		((BaseActivity) getActivity()).back();
	}

	/**
	 * Results other than RESULT_OK are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUSTCODE_RECHARGE) {
				RechargedStatus rs = RechargedStatus.NOT_SUFFICIENT_FUNDS;
				// STATUS 0, also the value when the extra is missing, gives ACCOUNT_WAITING and 2
				// gives RECHARGE_FAILURE. Any other value stays NOT_SUFFICIENT_FUNDS, which
				// setBalanceBox re-checks against the balance.
				int status = data.getIntExtra("STATUS", 0);
				if (status == 0) {
					rs = RechargedStatus.ACCOUNT_WAITING;
				}else if (status == 2) {
					rs = RechargedStatus.RECHARGE_FAILURE;
				}
				// Keeps the onResume that follows from reloading over the redrawn balance box.
				recharge_success = true;
				setBalanceBox(rs);
			} else if (requestCode == REQUSTCODE_UPDATETOGUARANTEE) {
				toastMessage("申请提交成功,等待审核");
			} else if (requestCode == REQUSTCODE_DEGRADETOORDINARY) {
				toastMessage("申请提交成功");
			} else if(requestCode == PERSONAL_SELLER_APPLY){
				if(data.getStringExtra("applyType").equals("personal")){
					
				}
				// Reloads so that the page matches the newly submitted application.
				mDoWork = DoWork.LOAD;
				doWork();
			}else if(requestCode == ENTERPRISE_SELLER_APPLY)
			{
				if(data.getStringExtra("applyType").equals("enterprise")){
					
				}
				mDoWork = DoWork.LOAD;
				doWork();
			}
		}
	}

	////////// 担保卖家申请失败--重新申请 ///////////////
	private String des;
	private String lastApplyDate;
	/**
	 * From "applyStatus". A successful cancel resets it to NOT_OPEN (0). The balance box, the
	 * re-apply router and getRechargedStatus all branch on it.
	 */
	private int applyStatus;// 申请状态
	/**
	 * Built only for applyStatus 1 or 2, for example "个人普通卖家". It is used in the cancel
	 * confirmation.
	 */
	private String ApplyType;
	private String processReason;

	/**
	 * Sends extra "type" 3. Only the enterprise form is started for a result, which leads to a
	 * reload. Other applyStatus values do nothing.
	 */
	private View.OnClickListener btnReApply_onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			Intent intent = new Intent();
			intent.putExtra("type", 3);
			if(applyStatus == 12 || applyStatus == 4){
				intent.setClass(getActivity(), OpenPersonalSeller.class);
				startActivity(intent);
			}else if(applyStatus == 13 || applyStatus == 5){
				intent.setClass(getActivity(), OpenEnterpriseSeller.class);
				startActivityForResult(intent,ENTERPRISE_SELLER_APPLY);
			}
		}
	};

	// 设置余额状态
	private void setBalanceBox(RechargedStatus status) {
		// Widgets are found through the root view, so this works on the page currently in
		// container, which is a sellerstatus layout when called from case 3.
		boxBalance = (LinearLayout) view.findViewById(R.id.box_sellerdes);
		TextView txtBlance = (TextView) view.findViewById(R.id.txt_blance);
		btnRechange = (Button) view.findViewById(R.id.btn_rechange);
		txtSeller = (TextView) view.findViewById(R.id.txt_sellerstatus);
		txtStatus = (TextView) view.findViewById(R.id.txt_dsc1);
		txtDetails = (TextView) view.findViewById(R.id.txt_dsc2);
		txtSeller.setTextColor(getResources().getColor(R.color.green));
		// Example for NOT_SUFFICIENT_FUNDS with applyStatus 8, yearServiceAmount 100 and
		// guaranteeAmount 500: a balance of 550 stays insufficient, and 600 becomes
		// BALANCE_ENOUGH.
		RechargedStatus status1 = (status == RechargedStatus.NOT_SUFFICIENT_FUNDS) ? getRechargedStatus()
				: status;
		switch (status1) {

		case NOT_SUFFICIENT_FUNDS:
			imgStatus.setImageResource(R.drawable.com_ico_33);
			boxBalance.setVisibility(View.VISIBLE);
			// The amount shown is what the application needs: 6 the yearly fee, 8 the fee plus the
			// guarantee, 10 the guarantee alone. Other values leave the text unchanged.
			if (applyStatus == 6) {// 普通卖家开通失败
				txtBlance.setText(GeneralUtil.doubleDeal(yearServiceAmount)
						+ "元");
			} else if (applyStatus == 8) {
				txtBlance.setText(GeneralUtil.doubleDeal(yearServiceAmount
						+ guaranteeAmount) + "元");
			} else if(applyStatus == 10){
				txtBlance.setText(GeneralUtil.doubleDeal(guaranteeAmount) + "元");
			}

			btnRechange.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivityForResult(new Intent(getActivity(),
							Account_Recharge.class), REQUSTCODE_RECHARGE);
				}
			});
			break;
		case BALANCE_ENOUGH:
			boxBalance.setVisibility(View.GONE);
			imgStatus.setImageResource(R.drawable.com_ico_34);
			txtSeller.setVisibility(view.VISIBLE);
			txtStatus.setVisibility(view.VISIBLE);
			txtSeller.setText("您的余额充足，可继续下一步操作");
			txtStatus.setTextColor(getResources().getColor(R.color.yellew_b));
			txtStatus.setText("(申请期间请保证余额充足)");
			break;

		case ACCOUNT_WAITING:
			boxBalance.setVisibility(View.GONE);
			tipMessage("等待充值到帐中，请稍后再试!");
			txtSeller.setVisibility(view.VISIBLE);
			txtSeller.setText("您的充值等待到帐中，到帐后即可重新申请");
			break;
		case RECHARGE_FAILURE:
			boxBalance.setVisibility(View.VISIBLE);
			tipMessage("充值失败，请联系客服!");
			txtSeller.setVisibility(view.VISIBLE);
			txtSeller.setText("您的充值未成功到帐，详情请咨询客服");
			break;
		}
	}

	// 根据余额是否充足，判断充值状态
	private RechargedStatus getRechargedStatus() {
		// The comparison is strictly less-than, so a balance equal to the required amount counts
		// as enough. Any applyStatus other than 6 or 8 is compared with guaranteeAmount alone.
		return (applyStatus == 8) ? ((UserInfo.getBalance() < yearServiceAmount + guaranteeAmount) ? RechargedStatus.NOT_SUFFICIENT_FUNDS
				: RechargedStatus.BALANCE_ENOUGH)
				: ((applyStatus == 6) ? ((UserInfo.getBalance() < yearServiceAmount) ? RechargedStatus.NOT_SUFFICIENT_FUNDS
						: RechargedStatus.BALANCE_ENOUGH)
						: ((UserInfo.getBalance() < guaranteeAmount) ? RechargedStatus.NOT_SUFFICIENT_FUNDS
								: RechargedStatus.BALANCE_ENOUGH));
	}

	// 带标题的弹出框框
	private void popCertBox(String mesage) {
		// The action passed in is appended to the message. It is called only from the renew gate,
		// with "申请续费".
		new AlertDialog.Builder(getActivity()).setTitle("提示")
				.setMessage("你需要通过卖家认证后才能" + mesage)
				.setPositiveButton("确定", null)
				.setNegativeButton("去认证", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).show();
	}

	@Override
	public void onResume() {
		// Refreshes only after a first successful load, and skips one refresh right after a
		// recharge result.
		if (isloaded) {
			if (recharge_success) {
				recharge_success = false;
			} else {
				initData();
			}
		}
		super.onResume();
	}
}
