/*
 * Shows a paged list of custom orders loaded from the server through HttpQueue, and opens
 * ShowDetailInfo with an order's customOrderId when a row is tapped. doWork runs in one of two
 * modes chosen by the doWork field. INIT asks for a first batch of twenty rows and shows only ten.
 * MORE runs when the list reaches its end. Rows are kept one step ahead of the screen: rows beyond
 * what is shown wait in tmpListLottery and move into listLottery on the next load-more. The nested
 * adapter reads listLottery directly, so changes to it appear after notifyDataSetChanged.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.dao.custom.CustomOrderDao;
import com.syvatix.aphone.baseapp.model.custom.CustomList;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

public class CustomMoreList extends ThreadActivity {
	private PullDownView pullDownView;
	private ListView listview;
	public CustomAdapter customAdapter;
	private List<CustomList> listLottery;
	/**
	 * Rows already fetched but not yet shown; they are appended to the visible list on the next
	 * successful load-more.
	 */
	private List<CustomList> tmpListLottery;
	/**
	 * Page number sent with the next request; it is 0 for the first load, is set to 2 after it,
	 * and then goes up by one after each load-more.
	 */
	private int page = 0;
	private int pageSize = 10;
	/**
	 * The first request fetches two pages' worth of rows, which is why page jumps to 2 after it.
	 */
	private int firstPageSize = 20;
	/**
	 * Passed to PullDownView to tell it whether more rows can be loaded.
	 */
	private boolean isNoMore = true;
	public enum DoWork {
		INIT, MORE
	}

	/**
	 * Selects which request doWork sends; it is set just before each doWork call.
	 */
	private DoWork doWork;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cusotmmorelist);
		// Created before initView starts the first load, because getView draws its images through
		// imageLoader.
		createImageLoaderInstance();
		initView();
		setListen();
	}

	private void initView() {
		this.pullDownView = (PullDownView) findViewById(R.id.listview12);
		this.listLottery = new ArrayList<CustomList>();
		this.tmpListLottery = new ArrayList<CustomList>();
		customAdapter = new CustomAdapter(this, listLottery);

		pullDownView.enableAutoFetchMore(true, 0);
		// Only load-more is used here; pull-down refresh is turned off, which matches the empty
		// onRefresh below.
		pullDownView.enablePullDown(false);
		listview = pullDownView.getListView();
		listview.setDivider(null);
		listview.setAdapter(customAdapter);
		// Must be assigned before the doWork call below, which queues its request on mHttpQueue.
		mHttpQueue = HttpQueue.getInstance();
		doWork = DoWork.INIT;
		doWork();
	}

	private void setListen() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent it = new Intent();
				it.setClass(CustomMoreList.this, ShowDetailInfo.class);
				// The position indexes listLottery, the same list the adapter draws, so it matches
				// the tapped row.
				it.putExtra("customOrderId", listLottery.get(arg2).customOrderId);
				startActivity(it);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
			}
		});
		findViewById(R.id.btn_return).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						back();
					}
				});
		pullDownView.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				doWork = DoWork.MORE;
				doWork();

			}
		});
	}

	@Override
	public void doWork() {
		// The dialog is shown in both modes and is updated in each callback's update.
		this.showProgressDialog("处理进程...");
		switch (doWork) {
		case INIT:
			final HttpItem initItem = new HttpItem();
			initItem.callback = new HttpCallback() {
				
				@Override
				public void update() {
					updateProgressDialog();
					if(!initItem.msgBag.isOk){
						tipMessage(initItem.msgBag.message);
					}else{
                        // The first request asked for firstPageSize rows, which is twice pageSize,
                        // so it counts as two pages of ten and the next load-more asks for page 2.
                        page = 2;
                        listLottery.clear();
						tmpListLottery.clear();
						// show one page now, keep the rest for the next "load more"
						if(initItem.msgBag.list.size()>pageSize){
							// Example: a reply of 20 rows puts rows 0 to 9 on screen and rows 10
							// to 19 in tmpListLottery, with isNoMore false; a reply of 10 or fewer
							// rows goes on screen in full, with isNoMore true.
							for (int i = 0; i < pageSize; i++) {
								listLottery.add((CustomList) initItem.msgBag.list.get(i));
							}
							for (int i = pageSize; i <initItem.msgBag.list.size(); i++) {
								tmpListLottery.add((CustomList) initItem.msgBag.list.get(i));
							}
							isNoMore = false;
						} else {
							listLottery.addAll(initItem.msgBag.list);
							isNoMore = true;
						}
						// The empty view is attached only after the first reply, so it does not
						// appear while that load is still running.
						listview.setEmptyView(findViewById(R.id.box_mptyy));
						customAdapter.notifyDataSetChanged();
						pullDownView.notifyDidDataLoad(isNoMore);
					}
				}
				
				@Override
				public MessageBag get() {
					// get runs before update, so on the first load page still holds its earlier
					// value, which is 0 at start.
					return new CustomOrderDao().customShowList(page,firstPageSize);
				}
			};
			mHttpQueue.download(initItem);
			break;
			case MORE:
				final HttpItem moreItem = new HttpItem();
				moreItem.callback = new HttpCallback() {
					
					@Override
					public void update() {
						updateProgressDialog();
						if (!moreItem.msgBag.isOk) {
							tipMessage(moreItem.msgBag.message);
						}else{
							// page advances only after a successful reply, so a failed load-more
							// asks for the same page again next time.
							page++;
							// Rows buffered by the previous load go on screen first; the rows just
							// received are held back for the next load-more.
							if(tmpListLottery.size()>0){
								listLottery.addAll(tmpListLottery);
								tmpListLottery.clear();
							}
							// Example: with 10 rows buffered, a reply of 10 shows those 10 and
							// buffers the new 10; an empty reply shows the last buffered rows and
							// sets isNoMore true, which ends load-more.
							if (moreItem.msgBag.list.size() > 0) {
								tmpListLottery.addAll(moreItem.msgBag.list);
								isNoMore = false;
							} else {
								isNoMore = true;
							}
							customAdapter.notifyDataSetChanged();			
							pullDownView.notifyDidLoadMore(isNoMore);
						}
					}
					
					@Override
					public MessageBag get() {
						// Asks for one page of pageSize rows at the current page number, which
						// update then advances.
						return new CustomOrderDao().customShowList(page,pageSize);
					}
				};
				mHttpQueue.download(moreItem);
			break;
		}
	}

	/**
	 * Adapter over the list passed in, which is listLottery itself, so the activity's additions
	 * appear after notifyDataSetChanged.
	 */
	public class CustomAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		private List<CustomList> _list;

		public CustomAdapter(Context context, List<CustomList> orderList) {
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
			this._list = orderList;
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
			Holder temp;

			// A row is inflated and its views cached in a Holder tag only when no recycled view is
			// given; a recycled row reuses its Holder.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.gotocustomview_item,
						null);

				temp = new Holder();
				temp.imgDetailsphoto = (ImageView) convertView
						.findViewById(R.id.img_detailsphoto);
				temp.imgShowimg1 = (ImageView) convertView
						.findViewById(R.id.img_showimg1);
				temp.imgShowimg2 = (ImageView) convertView
						.findViewById(R.id.img_showimg2);
				temp.imgShowimg3 = (ImageView) convertView
						.findViewById(R.id.img_showimg3);
				temp.txtName = (TextView) convertView
						.findViewById(R.id.txt_name);
				temp.txtTime = (TextView) convertView
						.findViewById(R.id.txt_time);
				convertView.setTag(temp);
			} else {
				temp = (Holder) convertView.getTag();
			}

			CustomList oredList = _list.get(position);

			imageLoader.displayImage(oredList.upyunUrl, temp.imgDetailsphoto,
					getImageAvatarOptions(100));
			temp.txtName.setText(oredList.realName);
			temp.txtTime.setText(oredList.timeStr);
			// Reads pictures at indexes 0, 1 and 2, so each item needs at least three entries in
			// pictureList.
			imageLoader.displayImage(oredList.pictureList.get(0).imgUrl,
					temp.imgShowimg1, imageOptions);
			imageLoader.displayImage(oredList.pictureList.get(1).imgUrl,
					temp.imgShowimg2, imageOptions);
			imageLoader.displayImage(oredList.pictureList.get(2).imgUrl,
					temp.imgShowimg3, imageOptions);
			return convertView;
		}

		/**
		 * Views of one row, looked up once for each inflated view.
		 */
		public final class Holder {
			public ImageView imgDetailsphoto;
			public ImageView imgShowimg1;
			public ImageView imgShowimg2;
			public ImageView imgShowimg3;
			public TextView txtName;
			public TextView txtTime;
		}
	}
}
