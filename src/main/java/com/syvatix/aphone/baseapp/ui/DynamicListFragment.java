/*
 * Keeps a paged list of dynamics for any page whose subclass supplies getList. initList builds the
 * list once and requests the first page, and each load-more callback calls doWork again. doWork
 * queues a job: its get() asks getList for the dynamics after checkId, and its update() appends
 * them, moves checkId to the last id and tells the list whether more remain. list, adapter and
 * pdvDynamic are set only in initList, so doWork must not run before it.
 */
package com.syvatix.aphone.baseapp.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.dynamic.DetailsIndex;
import com.syvatix.aphone.baseapp.activity.dynamic.Details_Index;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.model.circledynamic.ListDynamicInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's list of dynamics (its circle_dynamic_pulllist), loaded page by page after the id of the
 * last dynamic shown. A row opens the dynamic by its type: 图文 (1) in Details_Index, 分享 (3) in
 * DetailsIndex.
 */
public abstract class DynamicListFragment extends ThreadFragment {

	/**
	 * The first view passed to initList, kept so that later builds of the page can reuse it.
	 */
	private View view;
	private PullDownView pdvDynamic;
	private DynamicAdapter adapter;
	/**
	 * Shared by the adapter, the row click handler and the job's update(); rows map to it by
	 * position.
	 */
	private List<ListDynamicInfo> list;
	// 列表显示的最后一条动态的id(默认值为-1)
	private long checkId = -1;

	/** The dynamics after checkId (-1: the first page). */
	protected abstract MessageBag getList(long checkId);

	/**
	 * Sets up the list of the page's view and loads its first page, once per fragment: when the view
	 * is built again (ShopDetails' pager rebuilds its pages), the first view and its list are kept.
	 */
	protected View initList(View view) {
		// A view can have only one parent. The kept view is detached from its old container before
		// being returned, or adding it to the new container would throw.
		if (this.view != null) {
			if (this.view.getParent() != null) {
				((ViewGroup) this.view.getParent()).removeView(this.view);
			}
			// Returning here skips the reload, so the rows already loaded stay and no new request
			// is made.
			return this.view;
		}
		this.view = view;
		createImageLoaderInstance();
		pdvDynamic = (PullDownView) view.findViewById(R.id.circle_dynamic_pulllist);
		pdvDynamic.enablePullDown(false);
		pdvDynamic.enableAutoFetchMore(false, 0);
		ListView listview = pdvDynamic.getListView();
		list = new ArrayList<ListDynamicInfo>();
		adapter = new DynamicAdapter();
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ListDynamicInfo info = list.get(position);
				// Only types 1 and 3 open a screen; a row of any other type, for example type 2,
				// gives null and the click does nothing.
				Class<?> details = info.type == 1 ? Details_Index.class : info.type == 3 ? DetailsIndex.class : null;
				if (details != null) {
					startActivity(new Intent(getActivity(), details).putExtra("dynamicId", info.id));
				}
			}
		});
		pdvDynamic.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				doWork();
			}
		});
		// Restarts paging from the first page.
		checkId = -1;
		doWork();
		return view;
	}

	@Override
	public void doWork() {
		// The dialog is shown for every request, including load-more requests.
		showProgressDialog("处理进程...");
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();
				// On failure checkId is unchanged, so the next load-more asks for the same page
				// again.
				if (!item.msgBag.isOk) {
					pdvDynamic.notifyDidError(false);
					tipMessage(item.msgBag);
				} else {
					if (item.msgBag.list.size() > 0) {
						list.addAll(item.msgBag.list);
						// The next request starts after the last row now shown. For example, if
						// the rows end with ids 50, 48, 45, checkId becomes 45. An empty page
						// leaves checkId as it was.
						checkId = list.get(list.size() - 1).id;
					}
					adapter.notifyDataSetChanged();
					// isNoMore comes from the server's bag, not from the page size.
					pdvDynamic.notifyDidLoadMore(item.msgBag.isNoMore);
				}
			}

			@Override
			public MessageBag get() {
				// checkId is read when the job runs, not when it is queued, so it is the value
				// left by the last update().
				return getList(checkId);
			}
		};
		mHttpQueue.download(item);
	}

	private class DynamicAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are read directly from list by position; the adapter gives no item or id.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// convertView is reused when the list offers one, so every field below is set on
				// each call, including the visibility of the product name.
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_list_item, null);
			}
			ListDynamicInfo info = list.get(position);
			imageLoader.displayImage(info.upyunUrl, (ImageView) convertView.findViewById(R.id.img_goods), imageOptions);
			((TextView) convertView.findViewById(R.id.txt_content)).setText(info.content);
			// A shared dynamic (3) names its product.
			TextView txtGoodsName = (TextView) convertView.findViewById(R.id.txt_goodsname);
			txtGoodsName.setVisibility(info.type == 3 ? View.VISIBLE : View.GONE);
			// product is dereferenced only for type 3, so rows of other types need no product.
			txtGoodsName.setText(info.type == 3 ? info.product.name : "");
			((TextView) convertView.findViewById(R.id.txt_dynamicname)).setText(info.creatorRealName);
			((TextView) convertView.findViewById(R.id.txt_dynamictime)).setText(info.createTime);
			return convertView;
		}
	}
}
