/*
 * Shows the buyer's order dashboard: count badges on the order-category icons, buttons that open
 * the order list for one category, and a list of orders with a one-tap action for each.
 * onCreateView inflates the layout once and caches it, so initView, setListener and initData run
 * only on the first call. Every onResume sets mDoWork to INIT and calls doWork, which queues two
 * requests: one fills the badges from order statistics, the other refills list and refreshes
 * PendingAdapter. Confirming receipt on a row stores orderId, switches mDoWork to RECEIVING and
 * calls doWork again. On success a dialog either opens the comment screen or reloads through
 * onResume.
 */
package com.syvatix.aphone.baseapp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.buyer.OrderDetails;
import com.syvatix.aphone.baseapp.activity.buyer.OrderList;
import com.syvatix.aphone.baseapp.activity.buyer.Order_Comment;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart_GoPay;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.buyer.Order;
import com.syvatix.aphone.baseapp.model.buyer.ListOrderInfo;
import com.syvatix.aphone.baseapp.model.buyer.OrderStatisticsInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends ThreadFragment {
	private View view;
	private PendingAdapter adapter;
	/**
	 * Backs PendingAdapter; it is cleared and refilled on each successful list download, and
	 * getItemId reads order ids from it.
	 */
	private List<ListOrderInfo> list;
	private Activity mActivity;
	private ImageButton btnMenu;
	private ImageButton btnReturn;
	private TextView txtTitle;
	private View boxEmpty;
	private ListView lstPending;
	private View boxPending, boxPay, boxDelivery, boxReceiving, boxComment,boxReturn,boxRefund,boxHistory;
	private ImageView imgPay, imgDelivery, imgReceiving, imgComment,imgReturn,imgRefund;
	/**
	 * Each badge is attached to its category icon and is hidden whenever that category's count is
	 * zero.
	 */
	private BadgeView bvPay, bvDelivery, bvReceiving, bvCommnet,bvReturn,bvRefund;
	// 使用任务类型
	private enum DoWork {
		INIT, RECEIVING
	};
	
	/**
	 * Read from the "withReturn" argument; decides whether the title bar shows the back button or
	 * the menu button.
	 */
	private  boolean  withReturn=false;

	/**
	 * Chooses which branch doWork runs, so it must be set before every doWork call.
	 */
	private DoWork mDoWork;
	/**
	 * Written by the confirm-receipt dialog before the RECEIVING request runs, and read again by
	 * successReceipt to pass the same order to the comment screen.
	 */
	private long orderId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		super.createImageLoaderInstance();

		// The inflated view is kept in a field across calls, so setup and listener wiring happen
		// only once per fragment instance; later calls just detach and return the cached view.
		if (view == null) {
			view = inflater.inflate(R.layout.order_index, container, false);
			initView();
			setListener();
			initData();
		}
		// 缓存的view需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个view已经有parent的错误。
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	private void initView() {
		// 标题栏
		btnMenu = (ImageButton) view.findViewById(R.id.order_index_btnmenu);
		txtTitle = (TextView) view.findViewById(R.id.order_index_txttile);
		// 主体
		boxEmpty = view.findViewById(R.id.order_index_boxempty);
		lstPending = (ListView) view.findViewById(R.id.order_index_lstpending);
		// 底部菜单
		boxPay = view.findViewById(R.id.order_index_boxpay);
		boxDelivery = view.findViewById(R.id.order_index_boxdelivery);
		boxReceiving = view.findViewById(R.id.order_index_boxreceiving);
		boxComment = view.findViewById(R.id.order_index_boxcomment);
		boxReturn=view.findViewById(R.id.order_index_boxreturn);
		boxRefund=view.findViewById(R.id.order_index_boxrefund);
		imgPay = (ImageView) view.findViewById(R.id.order_index_imgpay);
		imgDelivery = (ImageView) view.findViewById(R.id.order_index_imgdelivery);
		imgReceiving = (ImageView) view.findViewById(R.id.order_index_imgreceiving);
		imgComment = (ImageView) view.findViewById(R.id.order_index_imgcomment);
		imgReturn=(ImageView)view.findViewById(R.id.order_index_imgreturn);
		imgRefund=(ImageView)view.findViewById(R.id.order_index_imgrefund);
		boxHistory=view.findViewById(R.id.order_index_boxhistory);
		btnReturn=(ImageButton)view.findViewById(R.id.btn_return);
		// Arguments are null when the fragment is created without a bundle, in which case
		// withReturn keeps its default false.
		if(getArguments()!=null)
		{
			withReturn=getArguments().getBoolean("withReturn", false);
		}
		if(withReturn)
		{
			btnReturn.setVisibility(View.VISIBLE);
			btnMenu.setVisibility(View.GONE);
		}
		else
		{
			btnMenu.setVisibility(View.VISIBLE);
			btnReturn.setVisibility(View.GONE);
		}
		mActivity = getActivity();
		// 未处理箱子需要从XML加载成View，用于标识
		View headerView = LayoutInflater.from(mActivity).inflate(R.layout.order_index_pendingheader, null);
		boxPending = headerView.findViewById(R.id.order_index_boxpending);
		// 把未处理箱子放到订单列表的头部，用于统一滚动和选中
		lstPending.addHeaderView(headerView);
		// 数字提示信标
		bvPay = new BadgeView(mActivity, imgPay);
		bvDelivery = new BadgeView(mActivity, imgDelivery);
		bvReceiving = new BadgeView(mActivity, imgReceiving);
		bvCommnet = new BadgeView(mActivity, imgComment);
		bvReturn=new BadgeView(mActivity,imgReturn);
		bvRefund=new BadgeView(mActivity,imgRefund);
		bvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		bvDelivery.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		bvReceiving.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		bvCommnet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		bvReturn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		bvRefund.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		bvPay.setBadgeMargin(0);
		bvDelivery.setBadgeMargin(0);
		bvReceiving.setBadgeMargin(0);
		bvCommnet.setBadgeMargin(0);
		bvReturn.setBadgeMargin(0);
		bvRefund.setBadgeMargin(0);
	}

	private void setListener() {
		// 点击操作
		btnReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((BaseActivity)getActivity()).back();
			}
		});
		btnMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivity.openOrClose();
			}
		});
		// 未处理_点击操作
		boxPending.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each category box passes its own kind code to OrderList: pending 0, pay 1,
				// delivery 2, receiving 3, comment 4, refund 5, return 6, history 7.
				goOrderListByKind(0);
			}
		});
		// 待付款_点击操作
		boxPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goOrderListByKind(1);
			}
		});
		// 待发货_点击操作
		boxDelivery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goOrderListByKind(2);
			}
		});
		// 待收货_点击操作
		boxReceiving.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goOrderListByKind(3);
			}
		});
		// 待评论_点击操作
		boxComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goOrderListByKind(4);
			}
		});
		//退货协商
		boxReturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goOrderListByKind(6);
			}
		});
		//退款协商
		boxRefund.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goOrderListByKind(5);
			}
		});
		//历史记录
		boxHistory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goOrderListByKind(7);
			}
		});
		lstPending.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long itemId) {
				Intent intent = new Intent();
				intent.setClass(mActivity,OrderDetails.class);
				intent.putExtra("orderId", itemId);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		txtTitle.setText("我的订单");
		list = new ArrayList<ListOrderInfo>();
		adapter = new PendingAdapter();
		lstPending.setEmptyView(boxEmpty);
		lstPending.setAdapter(adapter);
		// doWork queues every request on this shared queue instance.
		mHttpQueue = HttpQueue.getInstance();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the fragment, for example after the pay or comment screen, so
		// the counts and the list are reloaded each time.
		mDoWork = DoWork.INIT;
		doWork();
	}

	@Override
	public void doWork() {
		// 显示进度窗体
		showProgressDialog("");
		switch (mDoWork) {
		case INIT:
			// 获取订单统计信息
			final HttpItem item = new HttpItem();
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					// 判断执行结果
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
						return;
					}
					// Assumes a successful statistics bag carries an OrderStatisticsInfo as its
					// item.
					setBadgeView((OrderStatisticsInfo) item.msgBag.item);
				}

				@Override
				public MessageBag get() {
					return Order.getInstance().getStatistics();
				}
			};
			mHttpQueue.download(item);
			// 下载订单列表
			final HttpItem item_list = new HttpItem();
			item_list.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					// 判断执行结果
					if (!item_list.msgBag.isOk) {
						tipMessage(item_list.msgBag);
						return;
					}
					// 显示订单列表
					list.clear();
					if (item_list.msgBag.list.size() > 0) {
						list.addAll(item_list.msgBag.list);
					}
					adapter.notifyDataSetChanged();
				}

				@Override
				public MessageBag get() {
					return Order.getInstance().getList(0, -1L, 3);
				}
			};
			mHttpQueue.download(item_list);
			break;
		case RECEIVING:
			// 确认收货
			final HttpItem item_receipt = new HttpItem();
			item_receipt.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					// 判断执行结果
					if (!item_receipt.msgBag.isOk) {
						tipMessage(item_receipt.msgBag);
						return;
					}
					successReceipt();
				}

				@Override
				public MessageBag get() {
					// Reads the orderId field when the request runs, so it uses the id stored by
					// the most recent confirmation.
					return Order.getInstance().receipt(orderId);
				}
			};
			mHttpQueue.download(item_receipt);
			break;
		default:
			break;
		}
	}

	private void goOrderListByKind(int orderKind) {
		Intent intent = new Intent();
		intent.putExtra("orderKind", orderKind);
		intent.setClass(mActivity, OrderList.class);
		startActivity(intent);
	}

	/**
	 * Runs after a successful receipt. "去评论" opens the comment screen for orderId. "取消" calls
	 * onResume to reload the statistics and the list, because that order's status has changed.
	 */
	private void successReceipt() {
		// 标记收货成功
		AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		dialog.setTitle("提示");
		dialog.setMessage(getString(R.string.comment_tips));
		dialog.setPositiveButton("去评论", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.putExtra("productOrderId", orderId);
				intent.setClass(mActivity, Order_Comment.class);
				//先将原评论界面清除，保证最新的初始化
				ActivityTaskManager.getInstance().removeActivity("activity.buyer.Order_Comment");
				startActivity(intent);
			}
		});
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				onResume();
			}
		});
		dialog.show();
	}

	/**
	 * Each count works alone: a nonzero value shows its badge with the number as text
	 * (waitPayCount 3 shows "3"), and zero hides the badge.
	 */
	private void setBadgeView(OrderStatisticsInfo info) {

		if (info.waitPayCount != 0) {
			bvPay.show();
			bvPay.setText(Long.toString(info.waitPayCount));
		} else {
			bvPay.hide();
		}
		if (info.waitDeliveryCount != 0) {
			bvDelivery.show();
			bvDelivery.setText(Long.toString(info.waitDeliveryCount));
		} else {
			bvDelivery.hide();
		}
		if (info.waitReceivingCount != 0) {
			bvReceiving.show();
			bvReceiving.setText(Long.toString(info.waitReceivingCount));
		} else {
			bvReceiving.hide();
		}
		if (info.commentReceivingCount != 0) {
			bvCommnet.show();
			bvCommnet.setText(Long.toString(info.commentReceivingCount));
		} else {
			bvCommnet.hide();
		}
		if(info.returnReceivingCount!=0)
		{
			bvReturn.show();
			bvReturn.setText(Long.toString(info.returnReceivingCount));
		}
		else
		{
			bvReturn.hide();
		}
		if(info.refundReceivingCount!=0)
		{
			bvRefund.show();
			bvRefund.setText(Long.toString(info.refundReceivingCount));
		}
		else{
			bvRefund.hide();
		}
		
	}

	/**
	 * getItem returns null, so rows are identified only through getItemId, which returns the
	 * order's id field.
	 */
	class PendingAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return list.get(position).id;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			PendingHolder holder;
			// Recycles row views: a new row is inflated and its child views cached in a
			// PendingHolder tag, and a reused row gets its holder back from the tag.
			if (convertView == null) {
				holder = new PendingHolder();
				convertView = LayoutInflater.from(mActivity).inflate(R.layout.order_indexitem, null);
				holder.picture = (ImageView) convertView.findViewById(R.id.order_indexitem_imgpicture);
				holder.name = (TextView) convertView.findViewById(R.id.order_indexitem_txtname);
				holder.operate = (TextView) convertView.findViewById(R.id.order_indexitem_btnoperate);
				holder.check = (TextView) convertView.findViewById(R.id.order_indexitem_txtcheck);
				convertView.setTag(holder);
			} else {
				holder = (PendingHolder) convertView.getTag();
			}

			final ListOrderInfo info = list.get(position);
			imageLoader.displayImage(info.product_upyunUrl, holder.picture, imageOptions);
			holder.name.setText(info.product_name);
			// Tags the button with its position, e.g. "process2" for the third order.
			holder.operate.setTag("process" + position);

			// 0: 待付款
			if (info.status == 0) {

				holder.check.setVisibility(View.GONE);
				holder.operate.setText("去 付 款");
				holder.operate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// 先转到购物车付款页面
						Intent intent = new Intent();
						intent.putExtra("productOrderIds", Long.toString(info.id));
						intent.setClass(mActivity, ShoppingCart_GoPay.class);
						// Opens the payment screen for this one order, with the id passed as a
						// string under "productOrderIds", using request code 1.
						startActivityForResult(intent, 1);
						// 移除原付款页面
						ActivityTaskManager.getInstance().removeActivity("activity.shoppingcart.ShoppingCart_GoPay");
					}
				});
				holder.operate.setVisibility(View.VISIBLE);
			// 2: 待收货
			} else if (info.status == 2) {

				holder.check.setVisibility(View.GONE);
				holder.operate.setText("确认收货");
				holder.operate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						tipConfirmMessage(getString(R.string.receiving_tips),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// orderId is set only when the user confirms the dialog,
										// not when the button is tapped, so it always refers to
										// the order that was confirmed.
										orderId = info.id;
										mDoWork = DoWork.RECEIVING;
										doWork();
									}
								});
					}
				});
				holder.operate.setVisibility(View.VISIBLE);
			} else {
				
				// Statuses other than 0 and 2 have no action here, so the check text is shown in
				// place of the button.
				holder.check.setVisibility(View.VISIBLE);
				holder.operate.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	/**
	 * Holds a row's child views so getView does not have to look them up again on every bind.
	 */
	static class PendingHolder {
		ImageView picture;
		TextView name;
		TextView operate;
		TextView check;
	}
	
	
}
