/*
 * Shows a shop's product search results as a two-column, pull-to-refresh list. The fragment's
 * arguments pick the query (style tag, keyword, or keyword plus category) and the sort order.
 * doWork reads mDoWork and queues an HttpItem. Its get() builds the ShopSearch request and its
 * update() merges the response into listProduct. The first load and each refresh fetch two pages
 * at once, show the first and hold the second in tmpListProduct; each load-more then shows the
 * held page and holds the new one. CircleMarketAdapter draws listProduct two products per row, and
 * taps open Details_Product with the product id.
 */
package com.syvatix.aphone.baseapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.activity.seller.Product_Info;
import com.syvatix.aphone.baseapp.activity.shop.Shop_SearchProduct_Result;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.RefreshableView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.seller.SellerService;
import com.syvatix.aphone.baseapp.dao.shop.ShopSearch;
import com.syvatix.aphone.baseapp.model.circlemarket.ListProductInfo;
import com.syvatix.aphone.baseapp.model.seller.msgEntity.SellerCheckBag;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

public class ShopProductSearchResultFragment extends ThreadFragment
{
	private ScrollOverListView lvwProduct;
	private RefreshableView boxEmpty;
	private PullDownView lstProduct;
	private CircleMarketAdapter adapter;
	private View view;

	private boolean isNoMore = false;

	private List<ListProductInfo> listProduct;
	/**
	 * Holds results already fetched but not yet shown. Load-more moves them into listProduct, so
	 * the list can finish at once when a later fetch comes back empty.
	 */
	private List<ListProductInfo> tmpListProduct;
	
	private int type = -1; // 查询类型 1按风格 2按关键词 3按关键词和分类
	private int sort = -1; // 商品排序类型

	/**
	 * Index of the next page to request, counted in pageSize units. The first fetch of
	 * firstPageSize items covers pages 0 and 1, so this becomes 2 afterwards.
	 */
	private int page = 0;
	private int pageSize = 10;
	/**
	 * Twice pageSize, so one initial request fills both the visible list and the one-page buffer.
	 */
	private int firstPageSize = 20;
	private long userId = 0;
	private long sellerId = 0; 

	private Handler mHandler;
	private long categoryId = -1;
	private String token = "";
	private String tag = ""; // 风格
	private String key = ""; // 关键词
	
	private static int REQUST_SCHOOL = 2;

	private final int CREATE_PRODUCT_RETURN = 1;

	
	public enum DoWork
	{
		LOAD, REFRESH, LOADMORE, ADDPRODUCT, CHECKSELLERSTATSU // 加载，下拉刷新，加载更多，添加商品，检查卖家状态
	}

	/**
	 * Chooses which branch the next doWork call runs, so it must be set before every call.
	 */
	public ShopProductSearchResultFragment.DoWork mDoWork;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
   
		// initView must run first, because setListener and initData use the views it finds.
		// initData starts the first load, which needs the adapter and mHttpQueue to be ready.
		view= inflater.inflate(R.layout.search_result_fragment, container, false);
	 	initView();
		setListener();
		initData();

		// 获取视图的父容器
		ViewGroup vg = (ViewGroup) view.getParent();
		// If the inflated view already has a parent, all of that parent's children are removed
		// before the view is returned.
		if (vg != null)
		{
			vg.removeAllViews();
		}
	  return view;
	}

	private void initView()
	{
		lstProduct = (PullDownView) view.findViewById(R.id.circle_dynamic_pulllist);
		lvwProduct = lstProduct.getListView();
		boxEmpty = (RefreshableView) view.findViewById(R.id.box_empty);

		lstProduct.enableAutoFetchMore(true, 0);
		lvwProduct.setDivider(null);

		mHandler = new Handler();
		createImageLoaderInstance();
		// doWork queues every request through this inherited field, so it must be set before
		// initData triggers the first load.
		mHttpQueue = HttpQueue.getInstance();
	}
	

	private void initData()
	{
		userId = UserInfo.getUserID();
		token = UserInfo.getTOKEN();
		// getArguments() must be non-null here, or these calls throw. A missing "type" stays -1,
		// and get() then falls through to the category search.
		type=getArguments().getInt("type", -1);
		sort=getArguments().getInt("sort", -1);
		sellerId = getArguments().getLong("sellerId", 0);
		
		//根据查询类型得到查询参数
		switch (type){
		case 1:
			this.tag=getArguments().getString("tag");
			break;
		case 2:
			this.key=getArguments().getString("key");
			break;
		case 3:
			this.key=getArguments().getString("key");
			categoryId=getArguments().getLong("categoryId");
			break;
		}
		
		listProduct = new ArrayList<ListProductInfo>();
		tmpListProduct = new ArrayList<ListProductInfo>();
		adapter = new CircleMarketAdapter(getActivity());
		lvwProduct.setAdapter(adapter);
		mDoWork = DoWork.LOAD;
		doWork();

	}

	private void setListener()
	{
		// 产品表点击响应
		lvwProduct.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(getActivity(), Details_Product.class);
				ActivityTaskManager.getInstance().removeActivity("activity.circlemarket.Details_Product");
				// position is a row index; a tap outside both cells opens the row's first product.
				ListProductInfo info = listProduct.get(position * 2);
				intent.putExtra("productId", Long.valueOf(info.productId));
				startActivity(intent);
			}
		});

		// 滚动加载或刷新
		lstProduct.setOnPullDownListener(new PullDownView.OnPullDownListener()
		{
			@Override
			public void onRefresh()
			{
				// 加载最新数据
				mDoWork = DoWork.REFRESH;
				doWork();
			}

			@Override
			public void onLoadMore()
			{
				// 加载更多数据
				mDoWork = DoWork.LOADMORE;
				doWork();
			}
		});
		
		// 如果列表为空的情况
		boxEmpty.setRefreshListener(new RefreshableView.RefreshListener()
		{

			Handler handler = new Handler()
			{
				@Override
				public void handleMessage(Message msg)
				{
					super.handleMessage(msg);
					boxEmpty.finishRefresh();
				}
			};

			@Override
			public void onRefresh(RefreshableView view)
			{
				mDoWork = DoWork.REFRESH;
				doWork();
				// 延迟结束刷新，让刷新状态停留显示一下
				handler.sendEmptyMessageDelayed(1, 500);
			}

		});

	}


	/**
	 * 用户变更时重新加载数据
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		// Reloads from page 0 only when the logged-in user has changed since this fragment last
		// read the user ID; the new ID is stored first, so the reload runs once.
		if (userId != UserInfo.getUserID())
		{
			userId = UserInfo.getUserID();
			mDoWork = DoWork.LOAD;
			doWork();
		}
	}

	@Override
	public void doWork()
	{
		// Every branch shows the dialog here, and each callback's update() calls
		// updateProgressDialog before handling the result.
		showProgressDialog("进程处理中...");

		final HttpItem item = new HttpItem();

		switch (mDoWork)
		{
			case LOAD:
				// The old page is kept so a failed reload can put it back. page is zeroed before
				// download so get() requests page 0.
				final int loadPrevPage = page;
				page = 0;
				item.callback = new HttpCallback()
				{
					public void update()
					{
						updateProgressDialog();

						if (item.msgBag.isOk)
						{
							listProduct.clear();

							// With pageSize 10 and firstPageSize 20, a full first response covers
							// pages 0 and 1, so the next load-more asks for page 2.
							page = 2;

							listProduct.clear();

							tmpListProduct.clear();

 
							// Example: 20 items give 10 shown and 10 buffered, and false is
							// passed. 15 items give 10 shown and 5 buffered. 10 or fewer are all
							// shown, and true is passed. Items past firstPageSize are never kept.
							if (item.msgBag.list.size() > pageSize)
							{
								for (int i = 0; i < pageSize; ++i)
								{
									listProduct.add((ListProductInfo) item.msgBag.list.get(i));
								}

								for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); ++i)
								{
									tmpListProduct.add((ListProductInfo) item.msgBag.list.get(i));
								}

								lstProduct.notifyDidDataLoad(false);
							}
							else
							{
								listProduct.addAll(item.msgBag.list);
								lstProduct.notifyDidDataLoad(true);
							}

							lvwProduct.setEmptyView(boxEmpty);

							adapter.notifyDataSetChanged();
						}
						else
						{
							// On failure the list and buffer stay as they were, and the saved page
							// is restored so load-more still continues from where it was.
							page = loadPrevPage;
							lstProduct.notifyDidError(isNoMore);
							tipMessage(item.msgBag);
						}
					}

					public MessageBag get()
					{
						// The query parameters come from the values this fragment read from
						// its arguments in initData.
						if (type == 1){
							return ShopSearch.getInstance().getSearchNewTag(page, firstPageSize,tag,sort, displayWidth);
						}else if (type == 2){
							return ShopSearch.getInstance().getSearchNewKey(sellerId,page, firstPageSize,key,sort, displayWidth);
						}else{
							// This branch handles type 3 and also any other value, including the
							// default -1. It passes categoryId with the keyword.
							return ShopSearch.getInstance().getSearchNewCategory(sellerId,page, firstPageSize,categoryId,key,sort, displayWidth);
						}
					}
				};
				mHttpQueue.download(item);
				break;
			case REFRESH:
				final int refreshPrevPage = page;
				page = 0;
				item.callback = new HttpCallback()
				{
					public void update()
					{
						updateProgressDialog();

						if (item.msgBag.isOk)
						{
							page = 2;

							listProduct.clear();
							tmpListProduct.clear();
							// The adapter is told about the emptied list before it is refilled,
							// and again after the refill.
							adapter.notifyDataSetChanged();

							// Same split as the initial load: one page is shown, the rest up to
							// firstPageSize is buffered, and notifyDidRefresh gets true only when
							// the response fits in one page.
							if (item.msgBag.list.size() > pageSize)
							{
								for (int i = 0; i < pageSize; ++i)
								{
									listProduct.add((ListProductInfo) item.msgBag.list.get(i));
								}

								for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); ++i)
								{
									tmpListProduct.add((ListProductInfo) item.msgBag.list.get(i));
								}

								lstProduct.notifyDidRefresh(false);
							}
							else
							{
								listProduct.addAll(item.msgBag.list);
								lstProduct.notifyDidRefresh(true);
							}

							lvwProduct.setEmptyView(boxEmpty);

							adapter.notifyDataSetChanged();
						}
						else
						{
							page = refreshPrevPage;
							lstProduct.notifyDidError(isNoMore);
							tipMessage(item.msgBag);
						}
					}

					public MessageBag get()
					{
						if (type == 1){
							return ShopSearch.getInstance().getSearchNewTag(page, firstPageSize,tag,sort, displayWidth);
						}else if (type == 2){
							return ShopSearch.getInstance().getSearchNewKey(sellerId,page, firstPageSize,key,sort, displayWidth);
						}else{
							return ShopSearch.getInstance().getSearchNewCategory(sellerId,page, firstPageSize,categoryId,key,sort, displayWidth);
						}
					}
				};
				mHttpQueue.download(item);
				break;
			case LOADMORE:
				// page is not advanced before the request, so get() asks for the current page.
				// After a failure page stays the same, and the next load-more asks for that page
				// again.
				item.callback = new HttpCallback()
				{
					public void update()
					{
						updateProgressDialog();

						if (item.msgBag.isOk)
						{
							// Example: after a first load page is 2. A successful fetch of page 2
							// moves it to 3, the 10 buffered items become visible, and page 2's
							// items become the new buffer.
							page++;

							if (tmpListProduct.size() > 0)
							{
								listProduct.addAll(tmpListProduct);
								tmpListProduct.clear();
							}

							// An empty page means the server has no more. The buffer was already
							// shown above, so true tells the list that loading is done.
							if (item.msgBag.list.size() > 0)
							{
								tmpListProduct.addAll(item.msgBag.list);
								lstProduct.notifyDidLoadMore(false);
							}
							else
							{
								lstProduct.notifyDidLoadMore(true);
							}

							lvwProduct.setEmptyView(boxEmpty);

							adapter.notifyDataSetChanged();
						}
						else
						{
							lstProduct.notifyDidError(isNoMore);
							tipMessage(item.msgBag);
						}
					}

					public MessageBag get()
					{ 
						if (type == 1){
							// Later pages use pageSize, not firstPageSize, so each load-more moves
							// the window by exactly one page.
							return ShopSearch.getInstance().getSearchNewTag(page, pageSize,tag,sort, displayWidth);
						}else if (type == 2){
							return ShopSearch.getInstance().getSearchNewKey(sellerId,page, pageSize,key,sort, displayWidth);
						}else{
							return ShopSearch.getInstance().getSearchNewCategory(sellerId,page, pageSize,categoryId,key,sort, displayWidth);
						}
					}
				};
				mHttpQueue.download(item);

				break;
			case CHECKSELLERSTATSU:
				item.callback = new HttpCallback()
				{
					public void update()
					{
						updateProgressDialog();
						// Casts the response without checking its type, so this relies on get()
						// returning a SellerCheckBag from isNormalSeller().
						SellerCheckBag msgBag = (SellerCheckBag) item.msgBag;

						// A normal seller opens Product_Info with TYPE set to true; anyone else
						// only sees the server's error text as a toast.
						if (msgBag.isNormalSeller)
						{
							Intent intent = new Intent(getActivity(), Product_Info.class);
							intent.putExtra("TYPE", true);
							startActivity(intent);
						}
						else
						{
							toastMessage(msgBag.errMessage);
						}
					}

					public MessageBag get()
					{
						return (new SellerService().isNormalSeller());
					}
				};
				mHttpQueue.download(item);
				break;
		}

	}


	private class CircleMarketAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;

		public CircleMarketAdapter(Context context)
		{
			inflater = LayoutInflater.from(context);
		}

		public int getCount()
		{
			// Each row holds two products, rounded up: 5 products give (5+1)/2 = 3 rows, and 0
			// products give 0.
			return (listProduct.size() + 1) / 2;
		}

		public Object getItem(int position)
		{
			return listProduct.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// Row views are reused; the looked-up children are stored as the view's tag so reused
			// rows skip findViewById.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.shop_productlist_item, null);
				holder.boxLeft = (LinearLayout) convertView.findViewById(R.id.box_left);
				holder.imgLeftProductPic = (ImageView) convertView.findViewById(R.id.img_leftproductpic);
				holder.txtLeftProductName = (TextView) convertView.findViewById(R.id.txt_leftproductname);
				holder.txtLeftGroupPrice = (TextView) convertView.findViewById(R.id.txt_leftprice);
				holder.txtLeftStatTab = (TextView) convertView.findViewById(R.id.txt_leftdescribe);
				holder.boxRight = (LinearLayout) convertView.findViewById(R.id.box_right);
				holder.imgRightProductPic = (ImageView) convertView.findViewById(R.id.img_rightproductpic);
				holder.txtRightProductName = (TextView) convertView.findViewById(R.id.txt_rightproductname);
				holder.txtRightGroupPrice = (TextView) convertView.findViewById(R.id.txt_rightprice);
				holder.txtRightStatTab = (TextView) convertView.findViewById(R.id.txt_rightdescribe);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// Every row has a left product: position < (n+1)/2 means position*2 ≤ n-1.
			final ListProductInfo left_info = listProduct.get(position * 2);
			imageLoader.displayImage(left_info.upyunUrl, holder.imgLeftProductPic, getLargeOptions());
			holder.txtLeftProductName.setText(left_info.name);
			holder.txtLeftGroupPrice.setText("￥" + left_info.groupsPrice);
			holder.txtLeftStatTab.setText(left_info.statTab);

			// 左侧产品表点击响应
			holder.boxLeft.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					Intent intent = new Intent(getActivity(), Details_Product.class);
					ActivityTaskManager.getInstance().removeActivity("activity.circlemarket.Details_Product");
					intent.putExtra("productId", left_info.productId);
					startActivity(intent);
				}
			});

			// The right cell is missing only on the last row of an odd-sized list. With 5
			// products, row 2 needs index 5, which is past the last index 4, so the cell is hidden
			// but keeps its space.
			if (position * 2 + 1 > listProduct.size() - 1)
			{
				holder.boxRight.setVisibility(View.INVISIBLE);
			}
			else
			{
				holder.boxRight.setVisibility(View.VISIBLE);

				final ListProductInfo right_info = listProduct.get(position * 2 + 1);
				imageLoader.displayImage(right_info.upyunUrl, holder.imgRightProductPic, getLargeOptions());
				holder.txtRightProductName.setText(right_info.name);
				holder.txtRightGroupPrice.setText("￥" + right_info.groupsPrice);
				holder.txtRightStatTab.setText(right_info.statTab);

				// 右侧产品表点击响应
				holder.boxRight.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						Intent intent = new Intent(getActivity(), Details_Product.class);
						ActivityTaskManager.getInstance().removeActivity("activity.circlemarket.Details_Product");
						intent.putExtra("productId", right_info.productId);
						startActivity(intent);
					}
				});
			}

			return convertView;
		}

		/**
		 * Holds both cells' views for one row; it is created once per inflated row and read back
		 * from the tag.
		 */
		class ViewHolder
		{
			LinearLayout boxLeft;
			ImageView imgLeftProductPic;
			TextView txtLeftProductName;
			TextView txtLeftGroupPrice;
			TextView txtLeftStatTab;
			LinearLayout boxRight;
			ImageView imgRightProductPic;
			TextView txtRightProductName;
			TextView txtRightGroupPrice;
			TextView txtRightStatTab;
		}
	}

}
