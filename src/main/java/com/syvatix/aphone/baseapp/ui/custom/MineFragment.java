/*
 * Builds the "mine" screen: four order-status boxes with count badges, shortcuts that open the
 * order list for a given kind, a customization-process page, a show list, and a short list of
 * designs waiting for confirmation. The root view is inflated once and cached, and onCreateView
 * wires views, listeners and the adapter in that order. On each resume, lazyLoad runs doWork only
 * if the view exists and the page is visible to the user. doWork queues two HttpItems: the
 * statistics result feeds the badges and the process-page url, and the list result refills the
 * list that PendingAdapter reads.
 */
package com.syvatix.aphone.baseapp.ui.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.custom.MineShowList;
import com.syvatix.aphone.baseapp.activity.custom.OrderConfirm;
import com.syvatix.aphone.baseapp.activity.custom.OrderList;
import com.syvatix.aphone.baseapp.activity.user.Register_ServiceContract;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.custom.Order;
import com.syvatix.aphone.baseapp.model.custom.ListOrderInfo;
import com.syvatix.aphone.baseapp.model.custom.OrderStatisticsInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.ui.ThreadFragment;
import com.syvatix.aphone.baseapp.util.UIHelper;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends ThreadFragment
{

	/**
	 * Selects the branch of doWork's switch; lazyLoad sets it to INIT before each call.
	 */
	private enum DoWork
	{
		INIT, RECEIVING
	}

	private Activity mActivity;
	/**
	 * Cached root, kept across onCreateView calls so that views, listeners and data are set up
	 * only on the first call.
	 */
	private View view;

	private ListView lstPending;
	private List<ListOrderInfo> list;
	private PendingAdapter adapter;

	// 借口动作
	private DoWork mDoWork;

	/**
	 * Set once the root is inflated; lazyLoad needs it so a visibility change before onCreateView
	 * does not touch null views.
	 */
	private boolean isPrepared;

	/**
	 * Mirrors the latest user-visible hint; checked together with isPrepared in lazyLoad.
	 */
	private boolean isVisible;

	private View boxPending;
	private RelativeLayout boxDzlc;
	private View boxEmpty;

	private TextView txtPending;
	private View boxSubmit;
	private View boxPay;
	private View boxDelivery;
	private View boxReceiving;
	private View boxAll;
	private View boxPreview;
	private View boxCoupon;

	private ImageView imgSubmit;
	private ImageView imgPay;
	private ImageView imgDelivery;
	private ImageView imgReceiving;
	private BadgeView bvSubmit;
	private BadgeView bvPay;
	private BadgeView bvDelivery;
	private BadgeView bvReceiving;

	/**
	 * Process-page address taken from the statistics response; it stays null until the first
	 * successful statistics update.
	 */
	private String url;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		if (view == null)
		{
			view = inflater.inflate(R.layout.mine_index, container, false);

			mActivity = getActivity();
			isPrepared = true;

			initView();

			setListener();

			initData();
		}

		// A cached view may still be attached to the previous container, and a view can have only
		// one parent, so the old parent is emptied before the view is returned again.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null)
		{
			parent.removeAllViews();
		}

		return view;
	}

	private void initView()
	{
		// Header rows come from a separate layout with no parent; its box and text are reached
		// only through headerView.
		View headerView = LayoutInflater.from(mActivity).inflate(R.layout.order_index_pendingheader, null);
		boxPending = headerView.findViewById(R.id.order_index_boxpending);
		txtPending = (TextView) headerView.findViewById(R.id.order_index_txtpending);

		lstPending = (ListView) view.findViewById(R.id.mine_index_lstpending);
		boxEmpty = view.findViewById(R.id.mine_index_boxempty);

		// header必须在setAdapter之前
		lstPending.addHeaderView(headerView);

		boxDzlc = (RelativeLayout) view.findViewById(R.id.mine_index_boxdzlc);
		boxSubmit = view.findViewById(R.id.mine_index_boxsubmit);
		boxPay = view.findViewById(R.id.mine_index_boxpay);
		boxDelivery = view.findViewById(R.id.mine_index_boxdelivery);
		boxReceiving = view.findViewById(R.id.mine_index_boxreceiving);
		imgSubmit = (ImageView) view.findViewById(R.id.mine_index_imgsubmit);
		imgPay = (ImageView) view.findViewById(R.id.mine_index_imgpay);
		imgDelivery = (ImageView) view.findViewById(R.id.mine_index_imgdelivery);
		imgReceiving = (ImageView) view.findViewById(R.id.mine_index_imgreceiving);

		boxAll = view.findViewById(R.id.mine_index_boxall);
		boxPreview = view.findViewById(R.id.mine_index_boxpreview);
		boxCoupon = view.findViewById(R.id.mine_index_boxcoupons);

		// Each badge is anchored to its status image, and setBadgeView later shows or hides it.
		bvSubmit = new BadgeView(mActivity, imgSubmit);
		bvPay = new BadgeView(mActivity, imgPay);
		bvDelivery = new BadgeView(mActivity, imgDelivery);
		bvReceiving = new BadgeView(mActivity, imgReceiving);
		
		bvSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		bvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		bvDelivery.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		bvReceiving.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		
		bvSubmit.setBadgeMargin(0);
		bvPay.setBadgeMargin(0);
		bvDelivery.setBadgeMargin(0);
		bvReceiving.setBadgeMargin(0);
	}

	/**
	 * Kinds sent as "orderKind": pending header 2, submit 1, pay 3, delivery 4, receiving 5, all
	 * 0.
	 */
	private void setListener()
	{
		boxPending.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goOrderListByKind(2);
			}
		});

		// 定制流程
		boxDzlc.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent it = new Intent();
				// Opens Register_ServiceContract with the fixed title, type true and whatever url
				// the last statistics update stored.
				it.setClass(getActivity(), Register_ServiceContract.class);
				it.putExtra("title", "定制流程");
				it.putExtra("type", true);
				it.putExtra("url", url);
				startActivity(it);
			}
		});

		boxSubmit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goOrderListByKind(1);
			}
		});

		boxPay.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goOrderListByKind(3);
			}
		});

		boxDelivery.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goOrderListByKind(4);
			}
		});

		boxReceiving.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goOrderListByKind(5);
			}
		});

		boxAll.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goOrderListByKind(0);
			}
		});

		boxPreview.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(mActivity, MineShowList.class);
				// Asks ActivityTaskManager to drop any entry under this key before a new
				// MineShowList is started.
				ActivityTaskManager.getInstance().removeActivity("activity.custom.MineShowList");
				startActivity(intent);
			}
		});

		boxCoupon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});
	}

	/**
	 * Called from onResume, so data is reloaded on every resume while the page is visible, not
	 * when the hint alone changes.
	 */
	private void lazyLoad()
	{
		if (isPrepared && isVisible)
		{
			mDoWork = DoWork.INIT;
			doWork();
		}
	}

	/**
	 * Runs after initView, so the header is already added when setAdapter is called; the image
	 * loader created here is the one getView uses.
	 */
	private void initData()
	{
		list = new ArrayList<ListOrderInfo>();
		adapter = new PendingAdapter();
		lstPending.setEmptyView(boxEmpty);
		lstPending.setAdapter(adapter);

		// mHttpQueue is the shared queue that doWork hands both requests to.
		mHttpQueue = HttpQueue.getInstance();
		createImageLoaderInstance();

		txtPending.setText("更多需要去确认的定制设计");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		lazyLoad();
	}

	@Override
	public void doWork()
	{
		// One dialog is shown for two requests, and each callback's update calls
		// updateProgressDialog.
		showProgressDialog("");

		switch (mDoWork)
		{
			case INIT:
			{
				// 更新统计信息
				final HttpItem item = new HttpItem();
				// get supplies the MessageBag; update then reads the outcome from item.msgBag.
				item.callback = new HttpCallback()
				{

					@Override
					public void update()
					{
						updateProgressDialog();

						// On failure the message is shown, and the badges and url keep their
						// previous values.
						if (!item.msgBag.isOk)
						{
							tipMessage(item.msgBag);
						}
						else
						{
							setBadgeView((OrderStatisticsInfo) item.msgBag.item);
						}
					}

					@Override
					public MessageBag get()
					{
						return Order.getInstance().getStatistics();
					}
				};
				mHttpQueue.download(item);

				// 返回待确认的定制设计
				final HttpItem item_list = new HttpItem();
				item_list.callback = new HttpCallback()
				{

					@Override
					public void update()
					{
						updateProgressDialog();

						if (!item_list.msgBag.isOk)
						{
							tipMessage(item_list.msgBag);
						}
						else
						{
							// The list is cleared before refilling, so an empty result leaves no
							// stale rows; a failure leaves the old rows in place.
							list.clear();
							if (item_list.msgBag.list.size() > 0)
							{
								list.addAll(item_list.msgBag.list);
							}
							adapter.notifyDataSetChanged();

							// Recomputes the ListView height from its rows after the data change,
							// so the height follows the new row count.
							UIHelper.setListViewHeightBasedOnChildren(lstPending);
						}
					}

					@Override
					public MessageBag get()
					{
						// Fetches the designs awaiting confirmation, shown below the pending
						// header whose click opens kind 2.
						return Order.getInstance().getList(0, 3, 2);
					}
				};
				mHttpQueue.download(item_list);
			}
				break;
		}
	}

	/**
	 * Starts OrderList with the kind as "orderKind", after removing any OrderList entry from
	 * ActivityTaskManager.
	 */
	private void goOrderListByKind(int kind)
	{
		Intent intent = new Intent();
		intent.putExtra("orderKind", kind);
		intent.setClass(mActivity, OrderList.class);
		ActivityTaskManager.getInstance().removeActivity("activity.custom.OrderList");
		startActivity(intent);
	}

	/**
	 * Stores the flow URL, then for each count shows its badge with the number when non-zero and
	 * hides it otherwise; for example waitPayCount 7 shows "7", and 0 hides the pay badge.
	 */
	private void setBadgeView(OrderStatisticsInfo info)
	{
		url = info.flowGraphicUrl;
		if (info.waitSubmitCount != 0)
		{
			bvSubmit.show();
			bvSubmit.setText(Long.toString(info.waitSubmitCount));
		}
		else
		{
			bvSubmit.hide();
		}

		if (info.waitPayCount != 0)
		{
			bvPay.show();
			bvPay.setText(Long.toString(info.waitPayCount));
		}
		else
		{
			bvPay.hide();
		}

		if (info.waitDeliveryCount != 0)
		{
			bvDelivery.show();
			bvDelivery.setText(Long.toString(info.waitDeliveryCount));
		}
		else
		{
			bvDelivery.hide();
		}

		if (info.waitReceivingCount != 0)
		{
			bvReceiving.show();
			bvReceiving.setText(Long.toString(info.waitReceivingCount));
		}
		else
		{
			bvReceiving.hide();
		}
	}

	/**
	 * Row views cached in the row's tag, so findViewById runs only when a row is first inflated.
	 */
	static class PendingHolder
	{
		ImageView picture;
		TextView subject;
		TextView operate;
	}

	/**
	 * Reads the fragment's list directly; getCount follows list.size(), while getItem and
	 * getItemId return fixed values.
	 */
	class PendingAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return list.size();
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
		public View getView(int position, View v, ViewGroup parent)
		{
			PendingHolder holder;
			if (v == null)
			{
				holder = new PendingHolder();
				v = LayoutInflater.from(mActivity).inflate(R.layout.mine_indexitem, null);
				holder.picture = (ImageView) v.findViewById(R.id.mine_indexitem_imgpicture);
				holder.subject = (TextView) v.findViewById(R.id.mine_indexitem_txtsubject);
				holder.operate = (TextView) v.findViewById(R.id.mine_indexitem_btnoperate);
				v.setTag(holder);
			}
			else
			{
				holder = (PendingHolder) v.getTag();
			}

			// Rows are bound by position in list; only the first picture is shown, so each entry
			// needs at least one picture.
			final ListOrderInfo info = list.get(position);

			imageLoader.displayImage(info.pictureList.get(0).imgUrl, holder.picture, imageOptions);
			holder.subject.setText(info.subject);
			holder.operate.setText("去  确  认");

			// A new listener is set on every bind, so a recycled row opens the id of its current
			// entry rather than the one it first showed.
			v.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent();
					intent.putExtra("customOrderId", info.id);
					intent.setClass(mActivity, OrderConfirm.class);
					// OrderConfirm is started for a result with request code 1 and gets the
					// entry's id as "customOrderId".
					startActivityForResult(intent, 1);
					ActivityTaskManager.getInstance().removeActivity("activity.custom.OrderConfirm");
				}
			});
			return v;
		}
	}

}
