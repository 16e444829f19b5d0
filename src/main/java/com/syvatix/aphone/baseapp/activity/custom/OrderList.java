/*
 * Shows a paged list of the user's custom orders, filtered by a kind read from the launching
 * intent, and lets the user act on each order. Every network operation goes through doWork: it
 * shows a progress dialog and, based on mDoWork, calls a method that queues an HttpItem. The
 * item's get() fetches a MessageBag from Order, and its update() applies the result to the screen.
 * Paging keeps one page ahead: list holds the rows shown, and list_temp holds the next page,
 * already fetched, which is moved into list on the following load-more. Row actions first record
 * the target order in the edit_* fields, then either start another activity or set mDoWork and
 * call doWork.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.custom.Order;
import com.syvatix.aphone.baseapp.model.custom.ListOrderInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderList extends ThreadActivity {
	/**
	 * Only the first request asks for this many rows; dataLoad shows the first PAGESIZE of them
	 * and keeps the rest in list_temp as the lookahead page.
	 */
	private static final int FIRST_PAGESIZE = 20; // 第一页的数量
	private static final int PAGESIZE = 10; // 加载的每页数量

	/**
	 * Request codes passed to startActivityForResult; onActivityResult only calls super, so the
	 * list is refreshed by onResume rather than by these codes.
	 */
	private static final int REQUEST_WAITSUBMIT = 1; // 待提交
	private static final int REQUEST_WAITCHIOCE = 2; // 待选择
	private static final int REQUEST_WAITPAY = 3; // 待付款
	private static final int REQUEST_WAITCOMMENT = 4; // 作品故事
	private static final int REQUEST_ORDERINFO = 5; // 订单详情

	private OrderAdapter adapter;

	private ImageButton btnReturn;
	private TextView txtTitle;

	private View boxEmpty;
	private TextView txtEmpty;

	private PullDownView pdvOrder;
	private ScrollOverListView slvOrder;

	private List<ListOrderInfo> list;
	private List<ListOrderInfo> list_temp;

	private Activity mActivity;
	private DoWork mDoWork;

	/**
	 * Read from the "orderKind" intent extra (default 0) and passed to Order.getList as the
	 * filter; any value outside 1 to 5 gets the "all" title.
	 */
	private int orderKind; // 0:全部 1：待提交 2：待确认 3：待付款 4：生产中 5：待收货

	// 当前操作的订单
	private int edit_position = -1;
	/**
	 * Holds the showStatus of the order being toggled; show() flips it between 1 and 2 after a
	 * successful request.
	 */
	private int edit_show_status = 0; // 1:未展览 2：正在展览
	private String edit_orderId = "";

	/**
	 * Page number for the next loadMore request: dataLoad sets it to 0 for the 20-row request and
	 * then to 2 on success, and each successful loadMore adds 1.
	 */
	private int pageIndex = 0;
	/**
	 * Passed to pdvOrder after each load to report whether further pages can be fetched.
	 */
	private boolean isNoMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_order_list);
		// Prepares the imageLoader that getView uses for avatars and pictures.
		createImageLoaderInstance();

		// initView must come first because setListener and initData use its views; no data is
		// requested here, because onResume starts the first load.
		initView();
		setListener();
		initData();
	}

	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.col_btnreturn);
		txtTitle = (TextView) findViewById(R.id.col_txttitle);

		boxEmpty = findViewById(R.id.col_boxempty);
		txtEmpty = (TextView) findViewById(R.id.col_txtempty);

		pdvOrder = (PullDownView) findViewById(R.id.col_pdvorder);
		slvOrder = pdvOrder.getListView();

		// Pull-to-refresh is turned off (onRefresh is empty); only fetching more at the bottom of
		// the list triggers requests.
		pdvOrder.enablePullDown(false);
		pdvOrder.enableAutoFetchMore(true, 0);
		slvOrder.setDivider(null);
	}

	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		pdvOrder.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				mDoWork = DoWork.loadMore;
				doWork();
			}
		});
	}

	private void initData() {
		mActivity = this;
		// Assigned here because onResume, which queues the first request, always runs after
		// onCreate.
		mHttpQueue = HttpQueue.getInstance();

		orderKind = getIntent().getIntExtra("orderKind", 0);
		setTitleByKind(orderKind);

		list = new ArrayList<ListOrderInfo>();
		list_temp = new ArrayList<ListOrderInfo>();

		// The empty view appears whenever the adapter count (list.size()) is zero, including
		// before the first load finishes.
		slvOrder.setEmptyView(boxEmpty);
		adapter = new OrderAdapter();
		slvOrder.setAdapter(adapter);
	}

	@Override
	public void doWork() {
		// The dialog is opened for every operation; each update() callback calls
		// updateProgressDialog before anything else.
		showProgressDialog("");

		switch (mDoWork) {
		case dataLoad:
			dataLoad();
			break;
		case loadMore:
			loadMore();
			break;
		case revoke:
			revoke();
			break;
		case cancel:
			cancel();
			break;
		case receipt:
			receipt();
			break;
		case show:
			show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads from the first page on every resume, including returns from the order screens
		// started below, so any change made there appears; rows already loaded and the lookahead
		// page are replaced.
		mDoWork = DoWork.dataLoad;
		doWork();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setTitleByKind(int orderKind) {
		String title;
		switch (orderKind) {
		case 1:
			title = "待提交订单";
			break;
		case 2:
			title = "待确认订单";
			break;
		case 3:
			title = "待付款订单";
			break;
		case 4:
			title = "生产中订单";
			break;
		case 5:
			title = "待收货订单";
			break;
		default:
			title = "我的全部定制";
			break;
		}

		txtTitle.setText(title);

		// For example, orderKind 3 gives "暂时没有待付款订单", while kind 0 uses its own wording instead of
		// the "all" title.
		txtEmpty.setText(orderKind == 0 ? "暂时没有定制订单" : "暂时没有" + title);
	}

	// --------------------------------------------------------
	// data opreate
	// --------------------------------------------------------

	/**
	 * 数据加载
	 */
	private void dataLoad() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					pageIndex = 2;
					list.clear();
					list_temp.clear();

					// Example: 20 rows returned → rows 0-9 go to list, rows 10-19 to list_temp,
					// and isNoMore becomes false. With 7 rows, or exactly 10, all rows are shown
					// and isNoMore is true.
					if (item.msgBag.list.size() > PAGESIZE) {
						for (int i = 0; i < PAGESIZE; i++) {
							list.add((ListOrderInfo) item.msgBag.list.get(i));
						}
						for (int i = PAGESIZE; i < item.msgBag.list.size(); i++) {
							list_temp.add((ListOrderInfo) item.msgBag.list.get(i));
						}
						isNoMore = false;
					} else {
						list.addAll((List<ListOrderInfo>) item.msgBag.list);
						isNoMore = true;
					}

					adapter.notifyDataSetChanged();
					pdvOrder.notifyDidDataLoad(isNoMore);
				}
			}

			@Override
			public MessageBag get() {
				// Resets the page before the request so the first page is always fetched, whatever
				// pageIndex was left at.
				pageIndex = 0;
				return Order.getInstance().getList(pageIndex, FIRST_PAGESIZE, orderKind);
			}
		};
		mHttpQueue.download(item);
	}

	/**
	 * 加载更多
	 */
	private void loadMore() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					// pageIndex advances only on success, so a failed load-more asks for the same
					// page again next time.
					pageIndex += 1;

					// The lookahead page fetched earlier is shown now, and the newly fetched rows
					// become the new lookahead. Example: after dataLoad (10 shown, 10 held), a
					// 10-row response gives 20 shown and 10 held. An empty response still shows
					// the held rows and sets isNoMore.
					if (list_temp.size() > 0) {
						list.addAll(list_temp);
						list_temp.clear();
					}

					if (item.msgBag.list.size() > 0) {
						list_temp.addAll((List<ListOrderInfo>) item.msgBag.list);
						isNoMore = false;
					} else {
						isNoMore = true;
					}

					adapter.notifyDataSetChanged();
					pdvOrder.notifyDidLoadMore(isNoMore);
				}
			}

			@Override
			public MessageBag get() {
				return Order.getInstance().getList(pageIndex, PAGESIZE, orderKind);
			}
		};
		mHttpQueue.download(item);
	}

	/**
	 * 撤销
	 */
	private void revoke() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					tipMessage("撤销订单操作成功");

					// A successful revoke reloads the list from the first page, so positions in
					// the edit_* fields no longer match the rows afterwards.
					success();
				}
			}

			@Override
			public MessageBag get() {
				return Order.getInstance().revoke(edit_orderId);
			}
		};
		mHttpQueue.download(item);
	}

	/**
	 * 取消
	 */
	private void cancel() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					tipMessage("取消订单操作成功");

					success();
				}
			}

			@Override
			public MessageBag get() {
				return Order.getInstance().cancel(edit_orderId);
			}
		};
		mHttpQueue.download(item);
	}

	/**
	 * 确认收货
	 */
	private void receipt() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					// A successful receipt does not reload at once; successReceipt asks first
					// whether to write the story.
					successReceipt();
				}
			}

			@Override
			public MessageBag get() {
				return Order.getInstance().receipt(edit_orderId);
			}
		};
		mHttpQueue.download(item);
	}

	/**
	 * 展览位操作
	 */
	private void show() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					// edit_show_status still holds the status sent in the request: 1 means the
					// order is now shown, 2 means it was withdrawn. The row is updated in place
					// without a reload.
					if (edit_show_status == 1) {
						toastMessage("展览成功");
						edit_show_status = 2;
						list.get(edit_position).showStatus = 2;
						adapter.notifyDataSetChanged();
					} else {
						toastMessage("取消展览成功");
						edit_show_status = 1;
						list.get(edit_position).showStatus = 1;
						adapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public MessageBag get() {
				return Order.getInstance().show(edit_orderId, edit_show_status);
			}
		};
		mHttpQueue.download(item);
	}

	/**
	 * 操作成功
	 */
	private void success() {
		mDoWork = DoWork.dataLoad;
		doWork();
	}

	/**
	 * 收货成功
	 */
	private void successReceipt() {
		// Both buttons end with a reload: the neutral button reloads at once, and the positive
		// button reloads through onResume when the story screen returns.
		AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		dialog.setTitle("确认收货成功");
		dialog.setMessage("分享我的作品故事?");
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				// edit_position was set by orderProcess.receipt, and the list has not been
				// reloaded yet, so it still points to the order just received.
				intent.putExtra("customOrderId", list.get(edit_position).id);
				intent.setClass(mActivity, OrderStory.class);

				ActivityTaskManager.getInstance().removeActivity("activity.custom.OrderStory");
				startActivityForResult(intent, REQUEST_WAITCOMMENT);
			}
		});
		dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				tipMessage("收货成功");
				success();
			}
		});
		dialog.show();
	}

	/**
	 * The pending operation that doWork dispatches on; callers always set mDoWork immediately
	 * before calling doWork.
	 */
	private enum DoWork {
		dataLoad,
		loadMore,
		revoke,
		cancel,
		receipt,
		show
	}

	// --------------------------------------------------------
	// adapter
	// --------------------------------------------------------

	class OrderAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Only rows in list are counted; rows held in list_temp stay hidden until the next
			// load-more.
			return list.size();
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
		public View getView(final int position, View v, ViewGroup parent) {
			OrderHolder holder;

			// A holder is built once for each inflated row view and kept in its tag, so recycled
			// views skip the findViewById calls.
			if (v == null) {
				holder = new OrderHolder();

				v = LayoutInflater.from(mActivity).inflate(R.layout.custom_order_listitem, null);

				holder.orderTime = (TextView) v.findViewById(R.id.col_item_txtordertime);

				holder.avatar = (ImageView) v.findViewById(R.id.col_item_imgavatar);
				holder.realName = (TextView) v.findViewById(R.id.col_item_txtrealname);

				holder.boxIM = v.findViewById(R.id.col_item_boxim);

				holder.subject = (TextView) v.findViewById(R.id.col_item_txtsubject);

				holder.boxs[0] = v.findViewById(R.id.col_item_boxoriginal);
				holder.imgs[0] = (ImageView) v.findViewById(R.id.col_item_imgoriginal);

				holder.boxs[1] = v.findViewById(R.id.col_item_boxeffect);
				holder.imgs[1] = (ImageView) v.findViewById(R.id.col_item_imgeffect);

				holder.boxs[2] = v.findViewById(R.id.col_item_boxobject);
				holder.imgs[2] = (ImageView) v.findViewById(R.id.col_item_imgobject);

				holder.boxAmount = v.findViewById(R.id.col_item_boxamount);
				holder.quantity = (TextView) v.findViewById(R.id.col_item_txtquantity);
				holder.amount = (TextView) v.findViewById(R.id.col_item_txtamount);

				holder.btnLeft = (TextView) v.findViewById(R.id.col_item_btnleft);
				holder.btnChange = (TextView) v.findViewById(R.id.col_item_btnchange);
				holder.btnRight = (TextView) v.findViewById(R.id.col_item_btnright);

				holder.txtRight = (TextView) v.findViewById(R.id.col_item_txtright);

				v.setTag(holder);
			} else {
				holder = (OrderHolder) v.getTag();
			}

			final ListOrderInfo info = list.get(position);
			holder.orderTime.setText(info.timeStr);

			imageLoader.displayImage(info.upyunUrl, holder.avatar, getImageAvatarOptions(100));

			holder.realName.setText(info.realName);
			// The listener is replaced on every bind, so a recycled view opens the chat for the
			// order it is showing now, not the earlier one.
			holder.boxIM.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("userId", Long.toString(info.userId));
					intent.putExtra("realName", info.realName);
					intent.putExtra("photoUrl", info.upyunUrl);
					intent.setClass(mActivity, ChatActivity.class);
					startActivity(intent);
				}
			});

			// Recycled views keep the visibility they had for an earlier row, so all slots are
			// hidden first; INVISIBLE keeps their space in the layout. Pictures then fill the
			// slots in order: original, effect, object.
			for (View box : holder.boxs) {
				box.setVisibility(View.INVISIBLE);
			}

			for (int i = 0; i < info.pictureList.size(); i++) {
				holder.boxs[i].setVisibility(View.VISIBLE);
				imageLoader.displayImage(info.pictureList.get(i).imgUrl, holder.imgs[i], imageOptions);
			}

			holder.subject.setText(info.subject);

			// status > 2 时显示数量与金额
			if (info.status > 2) {
				holder.boxAmount.setVisibility(View.VISIBLE);
				holder.quantity.setText(Integer.toString(info.orderProductCount));
				holder.amount.setText(GeneralUtil.doubleRound(info.totalAmount.doubleValue())); // 四舍五入
			} else {
				holder.boxAmount.setVisibility(View.GONE);
			}

			// A new OrderOpreate is built for each bind and given orderProcess along with the
			// row's status, position and showStatus, to set up the three buttons and the
			// right-hand text.
			OrderOpreate oo = new OrderOpreate(orderProcess);
			oo.setView(holder.btnLeft, holder.btnChange, holder.btnRight, holder.txtRight);
			oo.setListener(info.status, position, info.showStatus);

			// A click on the row is routed by status: 0 submits, 1 opens IWantWeaving without
			// buttons and without a result, 10-12 do nothing, 2 goes to the choice screen, and
			// every other status opens OrderDetails for a result.
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					edit_position = position;

					if (info.status == 0) {
						orderProcess.submit(position);
					} else if (info.status == 1) {
						Intent intent = new Intent();
						intent.putExtra("customOrderId", list.get(position).id);
						intent.putExtra("showButton", false);
						intent.setClass(mActivity, IWantWeaving.class);

						startActivity(intent);
						ActivityTaskManager.getInstance().removeActivity("activity.custom.IWantWeaving");
					} else if (info.status == 10 || info.status == 11 || info.status == 12) {
						// 状态 10、11、12 点击不做处理
					} else if (info.status == 2) {
						orderProcess.chioce(position);
					} else {
						Intent intent = new Intent();
						intent.setClass(mActivity, OrderDetails.class);
						intent.putExtra("customOrderId", list.get(position).id);

						ActivityTaskManager.getInstance().removeActivity("activity.custom.OrderDetails");
						startActivityForResult(intent, REQUEST_ORDERINFO);
					}
				}
			});

			return v;
		}
	}

	/**
	 * Handlers for the per-order actions, reached from the row click and through OrderOpreate.
	 * Revoke, cancel and receipt ask for confirmation first and set the edit_* fields only once
	 * the user confirms; the other handlers act at once.
	 */
	private IOrderProcess orderProcess = new IOrderProcess() {
		@Override
		public void revoke(final int position) {
			tipConfirmMessage("确实要撤销当前订单吗?", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				edit_position = position;
				edit_orderId = list.get(position).id;
				mDoWork = DoWork.revoke;
				doWork();
				}
			});
		}

		@Override
		public void submit(int position) {
			edit_position = position;

			Intent intent = new Intent();
			intent.putExtra("customOrderId", list.get(position).id);
			intent.setClass(mActivity, IWantWeaving.class);
			startActivityForResult(intent, REQUEST_WAITSUBMIT);
			ActivityTaskManager.getInstance().removeActivity("activity.custom.IWantWeaving");
		}

		@Override
		public void chioce(int position) {
			edit_position = position;

			Intent intent = new Intent();
			intent.putExtra("customOrderId", list.get(position).id);
			intent.setClass(mActivity, OrderConfirm.class);
			startActivityForResult(intent, REQUEST_WAITCHIOCE);
			ActivityTaskManager.getInstance().removeActivity("activity.custom.OrderConfirm");
		}

		@Override
		public void change(int position) {
			edit_position = position;

			Intent intent = new Intent();
			intent.putExtra("customOrderId", list.get(position).id);
			// Opens the same screen with the same request code as chioce; only the isChange flag
			// is different.
			intent.putExtra("isChange", true);
			intent.setClass(mActivity, OrderConfirm.class);
			startActivityForResult(intent, REQUEST_WAITCHIOCE);
			ActivityTaskManager.getInstance().removeActivity("activity.custom.OrderConfirm");
		}

		@Override
		public void cancel(final int position) {
			tipConfirmMessage("确实要取消当前订单吗?", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					edit_position = position;
					edit_orderId = list.get(position).id;
					mDoWork = DoWork.cancel;
					doWork();
				}
			});
		}

		@Override
		public void goPay(int position) {
			edit_position = position;

			Intent intent = new Intent();
			intent.setClass(mActivity, OrderPay.class);
			intent.putExtra("customOrderId", list.get(position).id);
			startActivityForResult(intent, REQUEST_WAITPAY);
			ActivityTaskManager.getInstance().removeActivity("activity.custom.OrderPay");
		}

		@Override
		public void receipt(final int position) {
			tipConfirmMessage(getString(R.string.receiving_tips), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					edit_position = position;
					edit_orderId = list.get(position).id;
					mDoWork = DoWork.receipt;
					doWork();
				}
			});
		}

		@Override
		public void show(int position) {
			edit_position = position;
			edit_orderId = list.get(position).id;
			// The current showStatus is sent with the request; the update callback in show() then
			// flips it for this row.
			edit_show_status = list.get(position).showStatus;
			mDoWork = DoWork.show;
			doWork();
		}

		@Override
		public void goComment(int position) {
			// Only records the position; no screen or request follows.
			edit_position = position;

			// 暂不给 评价
		}
	};

	/**
	 * Caches one row's views; boxs and imgs each have three slots, filled by picture index
	 * (original, effect, object).
	 */
	static class OrderHolder {
		TextView orderTime;
		ImageView avatar;
		TextView realName;

		View boxIM;

		TextView subject;
		View[] boxs = new View[3];
		ImageView[] imgs = new ImageView[3];

		View boxAmount;
		TextView quantity;
		TextView amount;

		TextView btnLeft;
		TextView btnChange;
		TextView btnRight;

		TextView txtRight;
	}
}
