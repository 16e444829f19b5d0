/*
 * Lists recommended sellers in pages of ten. onCreate wires a PullDownView, and its load-more
 * callback and onCreate's own first call both run doWork, which queues an HttpItem on mHttpQueue.
 * The item's get fetches page number page from Index.getMoreRecommendSeller. Its update appends
 * that page to listSeller, advances page and tells the view whether more remain. The adapter draws
 * its rows from the same listSeller, and tapping a row opens ShopDetails with that seller's
 * sellerId as "peopleId".
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.dao.circlemarket.Index;
import com.syvatix.aphone.baseapp.model.circlemarket.ShopInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐卖家, opened from the market's recommended-seller plate: the sellers of
 * Index.getMoreRecommendSeller, page by page (doWork asks for the next one); a seller opens its
 * shop.
 */
public class IndexRecommendSeller extends ThreadActivity {

	private PullDownView pvSeller;
	private List<ShopInfo> listSeller = new ArrayList<ShopInfo>();
	private SellerAdapter adapter = new SellerAdapter();
	/**
	 * This is the zero-based number of the next page to fetch. It advances only after a page
	 * arrives, so after a failed request the next load-more asks for the same page again.
	 */
	private int page = 0;
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_recommend_seller);
		findViewById(R.id.index_recommend_seller_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		createImageLoaderInstance();
		pvSeller = (PullDownView) findViewById(R.id.circle_dynamic_pulllist);
		// Only fetching more at the bottom is used, and onRefresh below is empty, so pulling down
		// does nothing.
		pvSeller.enablePullDown(false);
		pvSeller.enableAutoFetchMore(true, 0);
		pvSeller.getListView().setAdapter(adapter);
		pvSeller.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(IndexRecommendSeller.this, ShopDetails.class);
				intent.putExtra("peopleId", listSeller.get(position).sellerId);
				// Any ShopDetails registered with ActivityTaskManager under this name is removed
				// before the new one starts.
				ActivityTaskManager.getInstance().removeActivity("activity.shop.ShopDetails");
				startActivity(intent);
			}
		});
		pvSeller.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				doWork();
			}
		});
		doWork();
	}

	@Override
	public void doWork() {
		showProgressDialog("进程处理中...");
		HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {

			@Override
			public void update() {
				updateProgressDialog();
				// On failure neither listSeller nor page changes, and the error reaches the user
				// through tipMessage.
				if (!item.msgBag.isOk) {
					pvSeller.notifyDidError(false);
					tipMessage(item.msgBag);
				} else {
					// A page shorter than pageSize is the last.
					page++;
					listSeller.addAll(item.msgBag.list);
					// With pageSize 10, a page of 7 sellers passes true, while a full page of 10
					// passes false and leaves load-more on, even when the next page turns out
					// empty.
					pvSeller.notifyDidLoadMore(item.msgBag.list.size() < pageSize);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public MessageBag get() {
				// get reads page as it stands when the request runs, which is the page after the
				// last one appended.
				return Index.getInstance().getMoreRecommendSeller(page, pageSize);
			}
		};
		mHttpQueue.download(item);
	}

	private class SellerAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listSeller.size();
		}

		@Override
		public Object getItem(int position) {
			return listSeller.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// The row is inflated without a parent only when no recycled row is handed in; its
				// photo and name are bound again on every call.
				convertView = getLayoutInflater().inflate(R.layout.collectshopitem, null);
			}
			ShopInfo info = listSeller.get(position);
			imageLoader.displayImage(info.upyunPhotoUrl, (ImageView) convertView.findViewById(R.id.img_photo),
					getImageAvatarOptions(100));
			((TextView) convertView.findViewById(R.id.txt_name)).setText(info.realName);
			return convertView;
		}
	}
}
