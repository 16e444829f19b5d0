/*
 * Shows one category of notices, chosen by the "noticeType" intent extra (3 if absent), as a
 * pull-down list, and opens a detail screen that depends on both the category and each notice's
 * own type code. Every network action goes through doWork, which reads the mDoKind field to decide
 * which request to queue on HttpQueue; callers always set mDoKind first. Paging is driven by
 * checkId, the id of the last loaded notice, which the load callbacks advance and a refresh
 * resets. The adapter reads and appends to the activity's shared list field. Friend requests run
 * as a chain: doWork fetches the invite, makePopupWindow shows it, and onActivityResult sends the
 * agreement.
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.buyer.OrderDetails;
import com.syvatix.aphone.baseapp.activity.circlefriend.Circle_Select_Common;
import com.syvatix.aphone.baseapp.activity.custom.OrderConfirm;
import com.syvatix.aphone.baseapp.activity.dynamic.DetailsIndex;
import com.syvatix.aphone.baseapp.activity.dynamic.Details_Index;
import com.syvatix.aphone.baseapp.activity.seller.OpenEnterpriseSeller;
import com.syvatix.aphone.baseapp.activity.seller.SellerIndex;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.activity.user.CertResult;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.circle.CircleFriend;
import com.syvatix.aphone.baseapp.dao.circlemarket.Notice;
import com.syvatix.aphone.baseapp.dao.seller.SellerService;
import com.syvatix.aphone.baseapp.model.circle.InviteInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.NoticeInfo;
import com.syvatix.aphone.baseapp.model.seller.msgEntity.SellerCheckBag;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class NoticeList extends ThreadActivity {
	// 返回
	private ImageButton btnRetun;
	// 标题框
	private TextView txtTitle;
	// 清空
	private ImageButton btnClear;
	// 空框
	private View boxEmpty;
	// 空框消息
	private TextView txtEmpty;
	// 下拉刷新
	private PullDownView pdvNotice;
	// 消息条列表
	private ScrollOverListView lstNotice;

	// 消息条适配器
	private NoticeAdapter adapter;
	// 待显示数据
	private List<NoticeInfo> list;
	// 当前位置
	private long checkId = -1;
	// 当前消息类型
	private int noticeType;
	// 被选对象ID
	private String selected_objId = "0";
	// 没有更多
	private boolean isNoMore = false;

	// 屏幕宽度
	private int screenX;
	// 图标选项
	private DisplayImageOptions avatarOptions;

	// 所属activity
	private Activity mActivity;
	// 参数
	private DoKind mDoKind;

	// 是不是卖家
	private boolean isSeller = false;

	// 设置圈子id
	private String circleIds = "";

	// 邀请请求
	private InviteInfo inviteInfo;

	// 同意好友请求时选择圈子的请求码
	public static final int REQUST_CODE_AGREE = 1000;

	// 消息类型
	private String noticeTypeName = "";

	/**
	 * Selects the request doWork builds. The REFRESH/MORE callback reads it again when the
	 * response arrives, so it must still hold the value set before doWork.
	 */
	private enum DoKind {
		INIT, REFRESH, MORE, CLEAR, FRIENF_REQUST, AGREE, IGNORE, REFUSE
	}

	/**
	 * Notice type codes whose rows show the arrow icon; getView scans this table linearly for each
	 * row's type.
	 */
	private static final int[] Links = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9,
			10, 11, 12, 13, 14, 16, 17, 19, 25, 26, 27, 28, 29, 30, 31, 32, 36,
			37, 38, 39, 40, 41, 42, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 55,
			56, 57, 61, 62, 63, 64, 66, 70, 72, 73, 74 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.circlemarket_notice_list);

		// 获得表示层对象
		initView();
		// 装载数据
		initData();
		// 设置监听器
		setListener();
	}

	/**
	 * 获得表示层对象
	 */
	private void initView() {
		btnRetun = (ImageButton) findViewById(R.id.notice_list_btnreturn);
		txtTitle = (TextView) findViewById(R.id.notice_list_txttitle);
		btnClear = (ImageButton) findViewById(R.id.notice_list_btnclear);
		boxEmpty = (View) findViewById(R.id.notice_list_boxempty);
		txtEmpty = (TextView) findViewById(R.id.notice_list_txtempty);

		pdvNotice = (PullDownView) findViewById(R.id.notice_list_pdvnotice);
		// Turns on automatic fetching of more items; its onLoadMore callback is registered in
		// setListener.
		pdvNotice.enableAutoFetchMore(true, 0);
		lstNotice = pdvNotice.getListView();
	}

	/**
	 * 装载数据
	 */
	private void initData() {
		// 获得当前消息类型
		noticeType = getIntent().getIntExtra("noticeType", 3);

		// 获得屏幕宽度
		Display display = getWindowManager().getDefaultDisplay();
		// The screen width is sent with every page request to getNoticeList.
		screenX = display.getWidth();

		// 确定消息名称
		setNoticeNameByType();

		// 初始化信索适配器
		adapter = new NoticeAdapter();
		// The adapter reads this field rather than a copy. It must exist before doWork so the load
		// callbacks can append to it.
		list = new ArrayList<NoticeInfo>();
		lstNotice.setAdapter(adapter);

		mActivity = this;

		// 创建组件
		mHttpQueue = HttpQueue.getInstance();
		createImageLoaderInstance();
		// Avatar options for ordinary rows and the invite popup; daily-recommend rows use the
		// inherited imageOptions instead.
		avatarOptions = getImageAvatarOptions(100);

		// 装载数据
		mDoKind = DoKind.INIT;
		// The first load runs with checkId still -1, so the list starts from the beginning.
		doWork();
	}

	/**
	 * 设置监听器
	 */
	private void setListener() {
		btnRetun.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});

		// Only announcement lists (type 0) hide the clear button. Other categories clear only
		// after the user confirms the dialog.
		if (noticeType != 0) {
			btnClear.setVisibility(Button.VISIBLE);
			btnClear.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					tipConfirmMessage("确认清空所有消息?",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									mDoKind = DoKind.CLEAR;
									doWork();
								}
							});
				}
			});
		} else {
			btnClear.setVisibility(Button.GONE);
		}

		pdvNotice
				.setOnPullDownListener(new PullDownView.OnPullDownListener() {
					public void onRefresh() {
						// Resetting the cursor to -1 makes the request start again from the top
						// instead of continuing after the last loaded notice.
						checkId = -1;
						mDoKind = DoKind.REFRESH;
						doWork();
					}

					public void onLoadMore() {
						mDoKind = DoKind.MORE;
						doWork();
					}
				});

		lstNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int postion, long id) {
				// The outer switch picks the category and the item's own type picks the target
				// screen. Type codes not listed under a category leave the tap with no effect.
				int _type = list.get(postion).getType();
				selected_objId = list.get(postion).getObjectId();
				switch (noticeType) {
				case 0:
					goAnnouncement(postion);
					break;
				case 1:
					switch (_type) {
					case 3:
					case 4:
						goImageTextDetails();
						break;
					case 48:
						goProductDetails();
						break;
					}
					break;
				case 2:
					switch (_type) {
					case 5:
					case 9:
					case 14:
					case 17:
					case 26:
						goSellerOrderDetails();
						break;
					case 6:
						goPointDetails();
						break;
					case 8:
					case 16:
					case 19:
					case 25:
					case 27:
					case 28:
					case 38:
					case 39:
					case 40:
					case 57:
					case 61:
					case 62:
						goBuyerOrderDetails();
						break;
					case 10:
					case 11:
					case 12:
					case 13:
					case 36:
					case 37:
					case 50:
						goSellerIndex();
						break;
					case 29:
						goImageTextDetails();
						break;
					case 42:
						goPersonalCert();
						break;
					case 44:
						goEnterpriseCert();
						break;
					case 45:
						// isSeller comes from the seller check queued during INIT, so it stays
						// false until that response succeeds.
						if (isSeller) {
							goEnterpriseCert();
						} else {
							goSellerIndex();
						}
						break;
					case 49:
					case 51:
					case 52:
					case 53:
						goSellerRenew();
						break;
					case 68:
						goLotteryTicket();
						break;
					case 70:
						goCustomOrderConfirm();
						break;
					case 72:
					case 73:
					case 74:
						goCustomOrderInfo();
						break;
					}
					break;
				case 3:
					switch (_type) {
					case 1:
					case 7:
						goMemberDetails();
						break;
					case 2:
					case 55:
						goImageTextDetails();
						break;
					case 30:
						friendRequst();
						break;
					case 31:
					case 32:
						// For these two types the target is the notice's user id, not its object
						// id.
						selected_objId = Long.toString(list.get(postion)
								.getUserId());
						goMemberDetails();
						break;
					case 46:
					case 56:
						goProductDetails();
						break;
					case 63:
					case 64:
						goShareDetails();
						break;
					}
					break;
				// In the daily-recommend category every row opens product details, whatever its
				// type.
				case 4:
					goProductDetails();
					break;
				}
			}
		});
	}

	/**
	 * 前往主讲堂商家详细信息
	 */
	private void goMemberDetails() {
		Intent intent = new Intent(mActivity, ShopDetails.class);
		ActivityTaskManager.getInstance().removeActivity(
				"activity.shop.ShopDetails");
		// selected_objId was set by the item click just before this call and is parsed as a long
		// here.
		intent.putExtra("peopleId", Long.parseLong(selected_objId));
		startActivity(intent);
	}

	/**
	 * 前往图文链接
	 */
	private void goImageTextDetails() {
		Intent intent = new Intent(mActivity, Details_Index.class);
		// The tracked Details_Index entry is removed from ActivityTaskManager before a new one
		// starts. The other go methods do the same for their own target names.
		ActivityTaskManager.getInstance().removeActivity(
				"activity.dynamic.Details_Index");
		intent.putExtra("dynamicId", Long.parseLong(selected_objId));
		startActivity(intent);
	}

	/**
	 * 前往分享详情
	 */
	private void goShareDetails() {
		Intent intent = new Intent(mActivity, DetailsIndex.class);
		ActivityTaskManager.getInstance().removeActivity(
				"activity.dynamic.DetailsIndex");
		intent.putExtra("dynamicId", Long.parseLong(selected_objId));
		startActivity(intent);
	}

	/**
	 * 前往商品详细信息
	 */
	private void goProductDetails() {
		Intent intent = new Intent();
		intent.setClass(this.mActivity, Details_Product.class);
		intent.putExtra("productId", Long.parseLong(selected_objId));
		this.startActivity(intent);
	}

	/**
	 * 前往买家订单详情
	 */
	private void goBuyerOrderDetails() {
		Intent intent = new Intent();
		intent.setClass(mActivity, OrderDetails.class);
		intent.putExtra("orderId", Long.parseLong(selected_objId));
		startActivity(intent);
	}

	/**
	 * 前往卖家订单详情
	 */
	private void goSellerOrderDetails() {
		Intent intent = new Intent();
		intent.setClass(mActivity,
				com.syvatix.aphone.baseapp.activity.seller.OrderDetails.class);
		intent.putExtra("orderId", Long.parseLong(selected_objId));
		startActivity(intent);
	}

	/**
	 * 前往积分详情
	 */
	private void goPointDetails() {

	}

	/**
	 * 前往个人认证
	 */
	private void goPersonalCert() {
		Intent intent = new Intent(mActivity, CertResult.class);
		ActivityTaskManager.getInstance().removeActivity(
				"activity.user.CertResult");
		startActivity(intent);
	}

	/**
	 * 前往企业认证
	 */
	private void goEnterpriseCert() {
		Intent intent = new Intent(mActivity,
				OpenEnterpriseSeller.class);
		// OpenEnterpriseSeller receives a fixed type extra of 3 on this path.
		intent.putExtra("type", 3);
		ActivityTaskManager.getInstance().removeActivity(
				"activity.seller.OpenEnterpriseSeller");
		startActivity(intent);
	}

	/**
	 * 前往卖家首页
	 */
	private void goSellerIndex() {
		Intent intent = new Intent(mActivity, SellerIndex.class);
		startActivity(intent);
	}

	/**
	 * 前往卖家续约
	 */
	private void goSellerRenew() {

	}

	/**
	 * 前往抽奖券
	 */
	private void goLotteryTicket() {

	}

	/**
	 * 前往确认报价
	 */
	private void goCustomOrderConfirm() {
		Intent intent = new Intent(NoticeList.this.mActivity,
				OrderConfirm.class);
		// Unlike the other targets, custom orders receive the id as a string, not as a parsed
		// long.
		intent.putExtra("customOrderId", selected_objId);
		ActivityTaskManager.getInstance().removeActivity(
				"activity.custom.OrderConfirm");
		startActivity(intent);
	}

	/**
	 * 前往定制详细信息
	 */
	private void goCustomOrderInfo() {
		Intent intent = new Intent(NoticeList.this.mActivity,
				com.syvatix.aphone.baseapp.activity.custom.OrderDetails.class);
		intent.putExtra("customOrderId", selected_objId);
		ActivityTaskManager.getInstance().removeActivity(
				"activity.custom.OrderDetails");
		startActivity(intent);
	}

	/**
	 * 请求添加好友
	 */
	private void friendRequst() {
		// No screen opens here. The invite is fetched first, and the popup appears only from the
		// FRIENF_REQUST callback.
		mDoKind = DoKind.FRIENF_REQUST;
		doWork();
	}

	/**
	 * 前往公告详细信息
	 */
	private void goAnnouncement(int postion) {
		// Announcements take their data from the row itself: the content URL, plus the template
		// text used as the title.
		String url = list.get(postion).getContentUrl();
		String title = list.get(postion).getTemplate();
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.setClass(this.mActivity, Announcement.class);
		startActivity(intent);
	}

	/**
	 * 确认标题
	 */
	private void setNoticeNameByType() {
		// A noticeType outside 0–4 leaves the name empty, so the title is blank and the empty text
		// reads "暂无的消息".
		switch (noticeType) {
		case 0:
			noticeTypeName = "官方公告";
			break;
		case 1:
			noticeTypeName = "好友推荐";
			break;
		case 2:
			noticeTypeName = "交易相关";
			break;
		case 3:
			noticeTypeName = "社交相关";
			break;
		case 4:
			noticeTypeName = "每日推荐";
			break;
		}
		txtTitle.setText(noticeTypeName);
		txtEmpty.setText("暂无" + noticeTypeName + "的消息");
	}

	@Override
	public void doWork() {
		// Both DAOs are created fresh on every call and captured by whichever callback this call
		// builds.
		final Notice dao = new Notice();
		CircleFriend cf = new CircleFriend();
		HttpItem item;
		// One progress dialog opens per call, and each callback's update() calls
		// updateProgressDialog.
		showProgressDialog("进程处理中...");
		switch (mDoKind) {
		case INIT:
			// 是不是卖家
			HttpItem item_init = new HttpItem();
			item_init.callback = new HttpCallback() {
				public void update() {
					NoticeList.this.updateProgressDialog();
					if (!item_init.msgBag.isOk) {
						pdvNotice.notifyDidError(isNoMore);
						tipMessage(item_init.msgBag);
					} else {
						// A successful check response is cast to SellerCheckBag to read the seller
						// flag.
						isSeller = ((SellerCheckBag) item_init.msgBag).isSeller;
					}
				}

				public MessageBag<NoticeInfo> get() {
					return new SellerService().check();
				}
			};
			mHttpQueue.download(item_init);

			// 消息列表
			HttpItem item_load = new HttpItem();
			item_load.callback = new HttpCallback() {
				public void update() {
					NoticeList.this.updateProgressDialog();
					if (!item_load.msgBag.isOk) {
						pdvNotice.notifyDidError(isNoMore);
						tipMessage(item_load.msgBag);
					} else {
						// The category's badge is cleared only after a successful load.
						NoticeIndex.clearBadge(noticeType);
						// The cursor moves to the last notice in this page. For example, a page
						// with ids 90, 85, 80 sets checkId to 80, and the next MORE request passes
						// 80. An empty page keeps the old cursor.
						if (item_load.msgBag.list.size() > 0) {
							checkId = ((NoticeInfo) item_load.msgBag.list.get(
									item_load.msgBag.list.size() - 1)).getId();
						}
						isNoMore = item_load.msgBag.isNoMore;

						// setItems appends. INIT adds to the list created in initData, which
						// starts empty.
						adapter.setItems(item_load.msgBag.list);
						pdvNotice.notifyDidDataLoad(isNoMore);

						// The empty view is attached only after a successful load, so the "no
						// messages" box can't appear before data has been returned.
						lstNotice.setEmptyView(boxEmpty);
						adapter.notifyDataSetChanged();
					}
				}

				public MessageBag<NoticeInfo> get() {
					return dao.getNoticeList(checkId, noticeType, screenX);
				}
			};
			mHttpQueue.download(item_load);

			break;
		case REFRESH:
		case MORE:
			item = new HttpItem();
			item.callback = new HttpCallback() {
				public void update() {
					NoticeList.this.updateProgressDialog();
					if (!item.msgBag.isOk) {
						pdvNotice.notifyDidError(isNoMore);
						tipMessage(item.msgBag);
					} else {
						NoticeIndex.clearBadge(noticeType);
						if (item.msgBag.list.size() > 0) {
							checkId = ((NoticeInfo) item.msgBag.list.get(
									item.msgBag.list.size() - 1)).getId();
						}
						isNoMore = item.msgBag.isNoMore;

						// The branch follows mDoKind as it stands when the response arrives.
						// Refresh replaces the list; load-more appends to it.
						if (mDoKind == DoKind.REFRESH) {
							adapter.clearItems();
							adapter.setItems(item.msgBag.list);
							pdvNotice.notifyDidRefresh(isNoMore);
						} else {
							adapter.setItems(item.msgBag.list);
							pdvNotice.notifyDidLoadMore(isNoMore);
						}

						lstNotice.setEmptyView(boxEmpty);
						adapter.notifyDataSetChanged();
					}
				}

				public MessageBag<NoticeInfo> get() {
					return dao.getNoticeList(checkId, noticeType, screenX);
				}
			};
			mHttpQueue.download(item);

			break;
		case CLEAR:
			HttpItem item_clear = new HttpItem();
			item_clear.callback = new HttpCallback() {
				public void update() {
					NoticeList.this.updateProgressDialog();
					if (!item_clear.msgBag.isOk) {
						tipMessage(item_clear.msgBag);
					} else {
						// After a successful clear the list is emptied locally and isNoMore is set
						// to true, so the pull-down view stops offering more pages.
						adapter.clearItems();
						isNoMore = true;
						pdvNotice.notifyDidDataLoad(isNoMore);
						adapter.notifyDataSetChanged();
					}
				}

				public MessageBag get() {
					return dao.remove(noticeType);
				}
			};
			mHttpQueue.download(item_clear);

			break;
		case FRIENF_REQUST:
			HttpItem item_fr = new HttpItem();
			item_fr.callback = new HttpCallback() {
				public void update() {
					NoticeList.this.updateProgressDialog();
					if (!item_fr.msgBag.isOk) {
						tipMessage(item_fr.msgBag);
					} else {
						inviteInfo = (InviteInfo) item_fr.msgBag.item;
						// An empty status tip means the invite can still be answered, so the popup
						// appears. Any other tip is shown as a toast instead.
						if (inviteInfo.getTipMsgByStatu().equals("")) {
							makePopupWindow();
						} else {
							toastMessage(inviteInfo.getTipMsgByStatu());
						}
					}
				}

				public MessageBag get() {
					return cf.inviteInfo(Long.parseLong(selected_objId));
				}
			};
			mHttpQueue.download(item_fr);

			break;
		case AGREE:
			HttpItem item_agree = new HttpItem();
			item_agree.callback = new HttpCallback() {
				public void update() {
					NoticeList.this.updateProgressDialog();
					if (!item_agree.msgBag.isOk) {
						tipMessage(item_agree.msgBag);
					} else {
						toastMessage("添加成功");
					}
				}

				public MessageBag get() {
					// circleIds holds the value returned by the circle selection screen in
					// onActivityResult.
					return cf.inviteConsent(Long.parseLong(selected_objId),
							circleIds);
				}
			};
			mHttpQueue.download(item_agree);

			break;
		case IGNORE:
			HttpItem item_ignore = new HttpItem();
			item_ignore.callback = new HttpCallback() {
				public void update() {
					NoticeList.this.updateProgressDialog();
					if (!item_ignore.msgBag.isOk) {
						tipMessage(item_ignore.msgBag);
					} else {
						toastMessage("忽略成功");
					}
				}

				public MessageBag get() {
					return cf.inviteIgnore(Long.parseLong(selected_objId));
				}
			};
			mHttpQueue.download(item_ignore);

			break;
		case REFUSE:
			HttpItem item_refuse = new HttpItem();
			item_refuse.callback = new HttpCallback() {
				public void update() {
					NoticeList.this.updateProgressDialog();
					if (!item_refuse.msgBag.isOk) {
						tipMessage(item_refuse.msgBag);
					} else {
						toastMessage("拒绝成功");
					}
				}

				public MessageBag get() {
					return cf.inviteRefuse(Long.parseLong(selected_objId));
				}
			};
			mHttpQueue.download(item_refuse);

			break;
		}

	}

	/**
	 * Caches the row's child views on the recycled row through setTag, so findViewById runs only
	 * when a row is first inflated.
	 */
	class NoticeHolder {
		ImageView imgAvatar;
		TextView txtContent;
		TextView txtTime;
		ImageView imgArrow;
	}

	/**
	 * 消息适配器
	 */
	class NoticeAdapter extends BaseAdapter {
		/**
		 * Appends to the activity's list without notifying. Every caller calls
		 * notifyDataSetChanged afterwards.
		 */
		public void setItems(List<NoticeInfo> items) {
			for (NoticeInfo _info : items) {
				list.add(_info);
			}
		}

		public void clearItems() {
			if (list != null) {
				list.clear();
			}
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int pos) {
			return null;
		}

		public long getItemId(int pos) {
			return 0;
		}

		/**
		 * Rows are recycled: a new row is inflated and given a holder only when convertView is
		 * null; otherwise the holder stored in its tag is reused.
		 */
		public View getView(int pos, View convertView, ViewGroup parent) {
			NoticeHolder _holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mActivity).inflate(
						R.layout.circlemarket_notice_item, null);
				_holder = new NoticeHolder();
				_holder.imgAvatar = (ImageView) convertView
						.findViewById(R.id.notice_item_imgavatar);
				_holder.txtContent = (TextView) convertView
						.findViewById(R.id.notice_item_txtcontent);
				_holder.txtTime = (TextView) convertView
						.findViewById(R.id.notice_item_txttime);
				_holder.imgArrow = (ImageView) convertView
						.findViewById(R.id.notice_item_imgarrow);
				convertView.setTag(_holder);
			} else {
				_holder = (NoticeHolder) convertView.getTag();
			}

			// Announcement rows hide the avatar and show the template text; every other category
			// shows an avatar and the content text.
			if (noticeType == 0) {
				_holder.imgAvatar.setVisibility(ImageView.GONE);
			} else {
				_holder.imgAvatar.setVisibility(ImageView.VISIBLE);

				// 每日推向图片单独一个
				if (noticeType == 4) {
					imageLoader.displayImage(list.get(pos).getAvatarUrl(),
							_holder.imgAvatar, imageOptions);
				} else {
					imageLoader.displayImage(list.get(pos).getAvatarUrl(),
							_holder.imgAvatar, avatarOptions);
				}
			}
			_holder.txtContent.setText(noticeType == 0 ? list.get(pos)
					.getTemplate() : list.get(pos).getContent());
			_holder.txtTime.setText(list.get(pos).getCreateTime());

			int type = list.get(pos).getType();
			// The arrow is reset to invisible first because recycled rows keep the last row's
			// state. It becomes visible only when the type is found in Links.
			_holder.imgArrow.setVisibility(ImageView.INVISIBLE);
			for (int _type : Links) {
				if (_type == type) {
					_holder.imgArrow.setVisibility(ImageView.VISIBLE);
					break;
				}
			}

			return convertView;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for the agree request code continues. A cancelled circle
		// selection leaves the popup open.
		if (resultCode == RESULT_OK && requestCode == REQUST_CODE_AGREE) {
			circleIds = data.getStringExtra("circleIds");
			removeCustomDialog(2);
			mDoKind = DoKind.AGREE;
			doWork();
		}
	}

	/**
	 * 创建popwindow
	 */
	public void makePopupWindow() {
		View dialog = LayoutInflater.from(mActivity).inflate(
				R.layout.circlefriend_requst_popwindow, null);
		// Dialog id 2 is the key that the button handlers and onActivityResult pass to
		// removeCustomDialog to close this popup.
		showDialog(2, dialog, 380, 50, true, true, false, true);

		ImageView imgAvatar = (ImageView) dialog
				.findViewById(R.id.circlefriend_requst_pop_imgavatar);
		TextView txtName = (TextView) dialog
				.findViewById(R.id.circlefriend_requst_pop_txtname);
		TextView txtVerify = (TextView) dialog
				.findViewById(R.id.circlefriend_requst_pop_txtverify);
		Button btnAgree = (Button) dialog
				.findViewById(R.id.circlefriend_requst_pop_btnagree);
		Button btnIgnore = (Button) dialog
				.findViewById(R.id.circlefriend_requst_pop_btnignore);
		Button btnRefuse = (Button) dialog
				.findViewById(R.id.circlefriend_requst_pop_btnrefuse);

		// The popup fills its views from the inviteInfo stored by the FRIENF_REQUST callback.
		imageLoader.displayImage(inviteInfo.previewAvatar, imgAvatar,
				avatarOptions);
		txtName.setText(inviteInfo.realName);
		txtVerify.setText(inviteInfo.description);

		// Agree doesn't close the popup itself; it opens circle selection, and the popup closes in
		// onActivityResult once a selection comes back.
		btnAgree.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mActivity,
						Circle_Select_Common.class);
				startActivityForResult(intent, REQUST_CODE_AGREE);
			}
		});

		btnIgnore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Ignore and refuse close the popup before queuing their request, so a failure is
				// reported by tipMessage without the popup.
				removeCustomDialog(2);
				mDoKind = DoKind.IGNORE;
				doWork();
			}
		});

		btnRefuse.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				removeCustomDialog(2);
				mDoKind = DoKind.REFUSE;
				doWork();
			}
		});
	}
}
