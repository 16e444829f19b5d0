/*
 * Lists the user's custom exhibitions in a paged list, reloading from the first page each time the
 * activity resumes and fetching further pages as the list scrolls to its end. Every action sets
 * mDoWork and calls doWork, which shows a progress dialog and queues one request on the shared
 * HttpQueue. Each request's get() fetches from Order, and its update() updates the dialog and
 * applies the result to list, list_temp and pageIndex. One fetched page is held back in list_temp,
 * so the footer knows whether more rows exist before they are shown. OrderAdapter draws rows from
 * list and starts the cancel, chat and detail actions.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import android.app.Activity;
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

/**
 * 我的秀
 */
public class MineShowList extends ThreadActivity {

	/**
	 * 页大小
	 */
	private static final int PAGESIZE = 10;

	/**
	 * The first load asks for two pages at once: the first PAGESIZE rows are shown and the rest
	 * wait in list_temp.
	 */
	private static final int FIRST_PAGESIZE = PAGESIZE * 2;

	private Activity mActivity;
	private ImageButton btnReturn;
	private TextView txtTitle;

	private View boxEmpty;
	private TextView txtEmpty;

	private PullDownView pdvOrder;
	private ScrollOverListView slvOrder;

	private List<ListOrderInfo> list;
	private List<ListOrderInfo> list_temp;
	private OrderAdapter adapter;
	/**
	 * A row's cancel button sets edit_position and edit_orderId before cancelShow runs, and
	 * cancelShow's update() removes the row at edit_position.
	 */
	private int edit_position = -1;
	private String edit_orderId = "";

	/**
	 * pageIndex is the page the next loadMore request asks for; isNoMore tells pdvOrder whether to
	 * stop fetching more.
	 */
	private int pageIndex = 0;
	private boolean isNoMore = true;

	private DoWork mDoWork;
	/**
	 * Selects which request doWork starts, so it must be set before each doWork call.
	 */
	private enum DoWork {
		dataLoad, loadMore, cancelShow
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_order_list);

		super.createImageLoaderInstance();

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

		// Pull-down refresh is turned off, so onRefresh stays empty and reloads come only from
		// onResume; reaching the end of the list triggers onLoadMore.
		pdvOrder.enablePullDown(false);
		pdvOrder.enableAutoFetchMore(true, 0);

		slvOrder.setDivider(null);
	}

	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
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

		mHttpQueue = HttpQueue.getInstance();

		txtTitle.setText("我的定制展览");
		txtEmpty.setText("暂时没有我的定制展览");

		list = new ArrayList<ListOrderInfo>();
		list_temp = new ArrayList<ListOrderInfo>();

		// While list is empty, boxEmpty replaces the list and shows txtEmpty.
		slvOrder.setEmptyView(boxEmpty);
		adapter = new OrderAdapter();
		slvOrder.setAdapter(adapter);
	}

	@Override
	public void doWork() {
		// Each request's update() calls updateProgressDialog, pairing with this call.
		showProgressDialog("");

		switch (mDoWork) {
		case dataLoad:
			dataLoad();
			break;
		case loadMore:
			loadMore();
			break;
		case cancelShow:
			cancelShow();
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads from the first page on every resume, so returning from a detail or chat screen
		// discards appended pages and shows fresh data.
		mDoWork = DoWork.dataLoad;
		doWork();
	}

	private void dataLoad() {
		HttpItem item = new HttpItem();

		item.callback = new HttpCallback() {

			@Override
			public void update() {
				updateProgressDialog();

				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					// The next page is 2 because the first request of FIRST_PAGESIZE rows covered
					// pages 0 and 1 at PAGESIZE each. Example: 15 rows back puts 10 in list and 5
					// in list_temp with isNoMore false; 8 rows back shows all 8 and sets isNoMore
					// true.
					pageIndex = 2;

					list.clear();
					list_temp.clear();

					if (item.msgBag.list.size() > PAGESIZE) {
						for (int i = 0; i < PAGESIZE; i++) {
							list.add((ListOrderInfo) item.msgBag.list.get(i));
						}
						for (int i = PAGESIZE; i < item.msgBag.list.size(); i++) {
							list_temp.add((ListOrderInfo) item.msgBag.list
									.get(i));
						}

						isNoMore = false;
					} else {
						list.addAll(item.msgBag.list);
						isNoMore = true;
					}

					adapter.notifyDataSetChanged();
					pdvOrder.notifyDidDataLoad(isNoMore);
				}
			}

			@Override
			public MessageBag get() {
				// Resets pageIndex so the first request always asks for page 0.
				pageIndex = 0;
				return Order.getInstance().getMineShowList(pageIndex,
						FIRST_PAGESIZE);
			}
		};

		mHttpQueue.download(item);
	}

	private void loadMore() {
		HttpItem item = new HttpItem();

		item.callback = new HttpCallback() {

			@Override
			public void update() {
				updateProgressDialog();

				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					// Moves past the page just fetched. The rows buffered by the previous request
					// are shown now and this response becomes the new buffer, so the visible list
					// lags one fetch behind. Example: a first load of 20 rows shows 10 and buffers
					// 10; a response of 10 then shows 20 and buffers 10; an empty response shows
					// all 30 and sets isNoMore true.
					pageIndex++;

					if (list_temp.size() > 0) {
						list.addAll(list_temp);
						list_temp.clear();
					}

					if (item.msgBag.list.size() > 0) {
						list_temp.addAll(item.msgBag.list);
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
				return Order.getInstance().getMineShowList(pageIndex, PAGESIZE);
			}
		};

		mHttpQueue.download(item);
	}

	private void cancelShow() {
		HttpItem item = new HttpItem();

		item.callback = new HttpCallback() {

			@Override
			public void update() {
				updateProgressDialog();

				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					toastMessage("取消展览成功");

					// edit_position comes from the row whose cancel button was tapped; the list is
					// not reloaded, so only that entry is dropped locally.
					list.remove(edit_position);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public MessageBag get() {
				return Order.getInstance().cancelShow(edit_orderId);
			}
		};

		mHttpQueue.download(item);
	}

	/**
	 * Each row is read straight from list by position in getView.
	 */
	class OrderAdapter extends BaseAdapter {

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
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			OrderHolder holder;

			// Inflates the row and caches its views in an OrderHolder only for a new row; recycled
			// rows reuse the holder from the view's tag.
			if (convertView == null) {
				holder = new OrderHolder();

				convertView = LayoutInflater.from(mActivity).inflate(
						R.layout.custom_order_listitem, null);

				holder.orderTime = (TextView) convertView
						.findViewById(R.id.col_item_txtordertime);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.col_item_imgavatar);
				holder.realName = (TextView) convertView
						.findViewById(R.id.col_item_txtrealname);
				holder.boxIM = convertView.findViewById(R.id.col_item_boxim);
				holder.subject = (TextView) convertView
						.findViewById(R.id.col_item_txtsubject);
				holder.boxs[0] = convertView
						.findViewById(R.id.col_item_boxoriginal);
				holder.imgs[0] = (ImageView) convertView
						.findViewById(R.id.col_item_imgoriginal);
				holder.boxs[1] = convertView
						.findViewById(R.id.col_item_boxeffect);
				holder.imgs[1] = (ImageView) convertView
						.findViewById(R.id.col_item_imgeffect);
				holder.boxs[2] = convertView
						.findViewById(R.id.col_item_boxobject);
				holder.imgs[2] = (ImageView) convertView
						.findViewById(R.id.col_item_imgobject);

				holder.boxAmount = convertView
						.findViewById(R.id.col_item_boxamount);
				holder.quantity = (TextView) convertView
						.findViewById(R.id.col_item_txtquantity);
				holder.amount = (TextView) convertView
						.findViewById(R.id.col_item_txtamount);

				holder.btnLeft = (TextView) convertView
						.findViewById(R.id.col_item_btnleft);
				holder.btnRight = (TextView) convertView
						.findViewById(R.id.col_item_btnright);
				holder.txtRight = (TextView) convertView
						.findViewById(R.id.col_item_txtright);

				convertView.setTag(holder);
			} else {
				holder = (OrderHolder) convertView.getTag();
			}

			final ListOrderInfo info = list.get(position);

			holder.orderTime.setText(info.timeStr);
			imageLoader.displayImage(info.upyunUrl, holder.avatar,
					getImageAvatarOptions(100));
			holder.realName.setText(info.realName);
			// Opens a chat with the row's user, passing the numeric id as a string along with the
			// name and avatar URL.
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

			// Shows one box per picture; more than three pictures would go past the three holder
			// slots. All boxes are hidden first, so a recycled row shows only this item's boxes.
			for (View box : holder.boxs) {
				box.setVisibility(View.INVISIBLE);
			}
			for (int i = 0; i < info.pictureList.size(); i++) {
				holder.boxs[i].setVisibility(View.VISIBLE);
				imageLoader.displayImage(info.pictureList.get(i).imgUrl,
						holder.imgs[i], imageOptions);
			}

			holder.subject.setText(info.subject);
			holder.boxAmount.setVisibility(View.VISIBLE);
			holder.quantity.setText(Integer.toString(info.orderProductCount));
			holder.amount.setText(GeneralUtil.doubleRound(info.totalAmount.doubleValue()));

			holder.btnLeft.setText("取消展览");
			holder.btnLeft.setVisibility(View.VISIBLE);
			holder.btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the target row before doWork so that cancelShow's get() and update()
					// use this row's id and position.
					edit_position = position;
					edit_orderId = list.get(position).id;

					mDoWork = DoWork.cancelShow;
					doWork();
				}
			});

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					edit_position = position;

					Intent intent = new Intent();
					intent.setClass(mActivity, ShowDetailInfo.class);
					// Removes any ShowDetailInfo entry registered under this key in
					// ActivityTaskManager before a new one is started.
					ActivityTaskManager.getInstance().removeActivity(
							"activity.custom.ShowDetailInfo");
					intent.putExtra("customOrderId", list.get(position).id);
					startActivity(intent);
				}
			});

			return convertView;
		}
	}

	/**
	 * Holds one row's views so getView looks them up once per inflated row; boxs and imgs have
	 * three slots matching the three picture boxes in the item layout.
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
		TextView btnRight, txtRight;
	}
}
