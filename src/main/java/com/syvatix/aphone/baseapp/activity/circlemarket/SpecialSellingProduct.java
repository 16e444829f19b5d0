/*
 * Lists sale products in pages of ten. The initial call in onCreate and the PullDownView's
 * load-more callback both run doWork, which queues an HttpItem on mHttpQueue. Its get asks
 * Product.getMoreHotProductList for page number page with list type 5. Its update appends the
 * result to listProduct, advances page and reports to the view whether more remain. ProductAdapter
 * renders from that same listProduct, showing the sale price and, where it differs, the old price
 * crossed out. Tapping a row opens Details_Product with the product's productId.
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.dao.circlemarket.Product;
import com.syvatix.aphone.baseapp.model.circlemarket.ListProductInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 特卖商品, opened from the market's special-sale box: the products of
 * Product.getMoreHotProductList (type 5, 特卖), page by page (doWork asks for the next one); a
 * product opens its details.
 */
public class SpecialSellingProduct extends ThreadActivity {

	private PullDownView pvProduct;
	private List<ListProductInfo> listProduct = new ArrayList<ListProductInfo>();
	private ProductAdapter adapter = new ProductAdapter();
	/**
	 * This is the zero-based number of the next page to request. It advances only when a page
	 * arrives, so a failed load is retried for the same page on the next load-more.
	 */
	private int page = 0;
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_selling_product);
		findViewById(R.id.special_selling_product_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		createImageLoaderInstance();
		pvProduct = (PullDownView) findViewById(R.id.circle_dynamic_pulllist);
		// Pull-down is off and onRefresh is empty, so the list only grows at the bottom and never
		// reloads from the start.
		pvProduct.enablePullDown(false);
		pvProduct.enableAutoFetchMore(true, 0);
		pvProduct.getListView().setAdapter(adapter);
		pvProduct.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SpecialSellingProduct.this, Details_Product.class);
				// Any Details_Product registered with ActivityTaskManager under this name is
				// removed before the new one starts.
				ActivityTaskManager.getInstance().removeActivity("activity.circlemarket.Details_Product");
				intent.putExtra("productId", listProduct.get(position).productId);
				startActivity(intent);
			}
		});
		pvProduct.setOnPullDownListener(new PullDownView.OnPullDownListener() {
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
				// A failed request leaves listProduct and page as they were and shows the message
				// through tipMessage.
				if (!item.msgBag.isOk) {
					pvProduct.notifyDidError(false);
					tipMessage(item.msgBag);
				} else {
					// A page shorter than pageSize is the last.
					page++;
					listProduct.addAll(item.msgBag.list);
					// With pageSize 10, a page of 4 products passes true, and a full page of 10
					// passes false, so the view may still ask for a following page that comes back
					// empty.
					pvProduct.notifyDidLoadMore(item.msgBag.list.size() < pageSize);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public MessageBag get() {
				// The page is read when the request runs, after the previous page was appended.
				// The base activity's displayWidth is passed along with type 5.
				return Product.getInstance().getMoreHotProductList(page, pageSize, 5, displayWidth);
			}
		};
		mHttpQueue.download(item);
	}

	private class ProductAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listProduct.size();
		}

		@Override
		public Object getItem(int position) {
			return listProduct.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.shop_specialseller_item, null);
				// The row of the shop's special sale, without its buy control.
				convertView.findViewById(R.id.txt_buy).setVisibility(View.GONE);
			}
			ListProductInfo info = listProduct.get(position);
			imageLoader.displayImage(info.upyunUrl, (ImageView) convertView.findViewById(R.id.img_goodspic), getLargeOptions());
			((TextView) convertView.findViewById(R.id.txt_goodsname)).setText(info.name);
			((TextView) convertView.findViewById(R.id.txt_groupprice)).setText("￥" + GeneralUtil.doubleDeal(info.groupsPrice));
			TextView txtPrice = (TextView) convertView.findViewById(R.id.txt_price);
			// The price before the sale, crossed out, where it differs.
			txtPrice.setVisibility(info.price == info.groupsPrice ? View.GONE : View.VISIBLE);
			txtPrice.setText("￥" + GeneralUtil.doubleDeal(info.price));
			// The strike-through is set on every bind, so a recycled row keeps it whether the
			// price is shown or hidden.
			txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			return convertView;
		}
	}
}
