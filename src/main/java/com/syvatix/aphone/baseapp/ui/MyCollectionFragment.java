/*
 * Shows the user's saved products and saved shops as two tabs, each backed by a pull-to-load list.
 * Every request goes through HttpQueue as an HttpItem: its get() fetches a MessageBag and its
 * update() shows the result or the error message. The shared doWork field picks which request
 * doWork() builds, so each caller sets it first. The product list pages by the id of the last row
 * loaded. The shop list pages by page number and holds one fetched page back in a buffer until the
 * next load-more.
 */
package com.syvatix.aphone.baseapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.PullDownView.OnPullDownListener;
import com.syvatix.aphone.baseapp.dao.buyer.Product;
import com.syvatix.aphone.baseapp.dao.shop.ShopSearch;
import com.syvatix.aphone.baseapp.model.buyer.CollectProductInfo;
import com.syvatix.aphone.baseapp.model.shop.ShopCollect;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 * 
 */
public class MyCollectionFragment extends ThreadFragment {

	private DisplayImageOptions displayImageOptions;
	private View view;
	private ListView listview, listview2;
	private LinearLayout boxGocircle;

	// 功能操作执行类型
	public enum DoWork {
		INIT, // 初始化获取商品收藏列表
		DELECT, // 删除
		LOADMORE, // 获取更多商品收藏列表
		SHOP, // 初始化店铺收藏列表
		STOPLOADMORE // 加载店铺收藏列表
	}

	/**
	 * Set just before every doWork() call and read only by its switch.
	 */
	private DoWork doWork;

	/**
	 * The same list object that collectAdapter_2 displays, so callbacks change it in place and
	 * then call notifyDataSetChanged; its rows are cast to CollectProductInfo when used.
	 */
	private List<Object> cllectList; // 商品收藏列表
	/**
	 * Holds only the shop rows on screen; the next fetched page waits in cllectShopListTemp.
	 */
	private List<ShopCollect> cllectShopList; // 店铺收藏列表

	private collectAdapter collectAdapter_2;
	private CollectShopAdapter collectShopAdapter;

	private TabHost mTabHost;
	private TabWidget mTabWidget;

	private PullDownView collectView, shopcollectView;

	/**
	 * Passed unchanged as the page size of both the INIT and the LOADMORE product requests.
	 */
	private int pageSize = 0; // 商品列表分页大小
	private int pageSizes = 10; // 店铺列表每页条数

	/**
	 * Equals two pages of pageSizes, so the first shop response can fill the visible page and the
	 * buffer together.
	 */
	private int firstPageSize = 20; // 刚进去时候的分页数（条数）
	/**
	 * Set to 0 on a shop tab click, to 2 after the first shop load, and raised by one after each
	 * successful load-more.
	 */
	private int pageNo = 0; // 翻页或刷新（页数）

	/**
	 * Each load-more moves this buffered page into cllectShopList, then refills the buffer from
	 * the new response.
	 */
	private List<ShopCollect> cllectShopListTemp; // 缓存list

	boolean isNoMore = false; // 判断是否还有更多数据加载

	/**
	 * Paging cursor for products: INIT resets it before fetching, and each non-empty response
	 * moves it to the id of its last row.
	 */
	long checkId = -1; // 列表显示的最后一条数据的id(默认值为-1)

	private long productId = -1; // 商品id

	/**
	 * Set by the delete confirmation together with collectId, and read by the DELECT callback to
	 * remove that row.
	 */
	private int position1; // 记录删除的位置

	private String collectId; // 记录删除列表id

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// initView must run before setListener, which attaches to the lists and tabs it creates.
		view = inflater.inflate(R.layout.dynamic_collect, container, false);
		createImageLoaderInstance();
		initView();
		setListener();
		return view;
	}

	private void initView() {
		ImageView btnReturn = (ImageView) view.findViewById(R.id.btn_menu); // 返回
		boxGocircle = (LinearLayout) view.findViewById(R.id.box_gocircle);

		collectView = (PullDownView) view.findViewById(R.id.list_collectlist);
		shopcollectView = (PullDownView) view
				.findViewById(R.id.list_shopcollect);

		mTabHost = (TabHost) view.findViewById(R.id.commoditymanage_tab);
		// A TabHost obtained with findViewById needs setup() before addTab, or adding tabs fails.
		mTabHost.setup();

		mTabWidget = mTabHost.getTabWidget();

		mTabHost.addTab(mTabHost.newTabSpec("tab1").setContent(R.id.box_collect)
				.setIndicator("商品收藏"));

		mTabHost.addTab(mTabHost.newTabSpec("tab2").setContent(R.id.box_shop)
				.setIndicator("店铺收藏"));

		displayImageOptions = this.getImageAvatarOptions(100); // 缓存图片设置100圆角

		// Pull-down refresh is turned off and automatic fetch at the bottom is turned on, so only
		// onLoadMore below does anything.
		collectView.enablePullDown(false);
		collectView.enableAutoFetchMore(true, 0);
		listview = collectView.getListView();
		cllectList = new ArrayList<Object>();
		collectAdapter_2 = new collectAdapter(getActivity(), cllectList);
		listview.setAdapter(collectAdapter_2);
		listview.setDivider(null);

		cllectShopList = new ArrayList<ShopCollect>();
		cllectShopListTemp = new ArrayList<ShopCollect>();
		shopcollectView.enablePullDown(false);
		shopcollectView.enableAutoFetchMore(true, 0);
		listview2 = shopcollectView.getListView();
		collectShopAdapter = new CollectShopAdapter(getActivity(),
				cllectShopList);
		listview2.setAdapter(collectShopAdapter);
		listview2.setDivider(null);

		// Must be assigned before doWork() just below, because the INIT request is queued on it.
		mHttpQueue = HttpQueue.getInstance(); // 实例网络请求队列类

		doWork = DoWork.INIT;
		doWork();

		btnReturn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MainActivity.openOrClose();
			}
		});
	}

	private void setListener() {
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent it = new Intent();

				// The clicked position indexes cllectList directly and the row is cast to read its
				// product id.
				it.putExtra("productId", ((CollectProductInfo) cllectList.get(position)).productId);
				it.setClass(getActivity(), Details_Product.class);
				startActivity(it);
			}
		});
		listview2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent it = new Intent();
				it.putExtra("peopleId", cllectShopList.get(position).sellerId);
				it.setClass(getActivity(), ShopDetails.class);
				// Asks ActivityTaskManager to drop the activity registered under this name before
				// a new shop page is started.
				ActivityTaskManager.getInstance().removeActivity(
						"activity.shop.ShopDetails");
				startActivity(it);
			}
		});

		shopcollectView.setOnPullDownListener(new OnPullDownListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				doWork = DoWork.STOPLOADMORE;
				doWork();
			}
		});

		collectView.setOnPullDownListener(new OnPullDownListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				doWork = DoWork.LOADMORE;
				doWork();

			}
		});

		boxGocircle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).menuFragment.switchToCircle();
			}
		});

		// Selects and styles the first tab before the change listener is attached.
		mTabHost.setCurrentTab(0);
		updateTab(mTabHost);
		mTabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				updateTab(mTabHost);
			}
		});

	}

	@Override
	public void doWork() {
		// Shown before the switch; each callback closes it in update() through
		// updateProgressDialog.
		showProgressDialog("处理进程...");

		switch (doWork) {

		case INIT: // 初始化获取商品收藏列表
			final HttpItem initItem = new HttpItem();
			initItem.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					// On failure the list keeps its rows and only the server message is shown.
					if (!initItem.msgBag.isOk) {
						tipMessage(initItem.msgBag.message);
					} else {
						// Cleared first so that reloading replaces the rows instead of appending
						// to them.
						cllectList.clear();

						// An empty response leaves checkId at the -1 that get() set, so the next
						// load-more starts from the beginning again.
						if (initItem.msgBag.list.size() > 0) {
							checkId = ((CollectProductInfo) initItem.msgBag.list
									.get(initItem.msgBag.list.size() - 1)).id;
							cllectList.addAll(initItem.msgBag.list);
						}

						// Once attached, the placeholder shows whenever the adapter reports no
						// rows.
						listview.setEmptyView(view
								.findViewById(R.id.box_emptyy)); // 发现篇空敞口
						isNoMore = initItem.msgBag.isNoMore;
						collectAdapter_2.notifyDataSetChanged();
						collectView.notifyDidDataLoad(isNoMore); // 重新下拉
					}
				}

				@Override
				public MessageBag get() {
					// Reset inside get(), which runs before update(), so every INIT asks for the
					// first page.
					checkId = -1;
					return new Product().getCollectList(checkId, pageSize); // 初始化商品收藏数据
				}
			};
			mHttpQueue.downloadBeforeClean(initItem);
			break;
		case DELECT: // 删除商品收藏
			final HttpItem deleteItem = new HttpItem();
			deleteItem.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();

					if (!deleteItem.msgBag.isOk) {
						tipMessage(deleteItem.msgBag.message);
					} else {
						// Removes by the stored position, so the list must not be reordered
						// between the confirmation and this response.
						cllectList.remove(position1);
						collectAdapter_2.notifyDataSetChanged();
						collectView.notifyDidDataLoad(isNoMore); // 重新下拉
						listview.setSelection(1);// 刷新listview 回到第一条
						toastMessage("删除成功");
					}
				}

				@Override
				public MessageBag get() {
					// collectId is the row id converted by GeneralUtil.doubleDeal when the user
					// confirmed.
					return new Product().removeCollect(collectId);
				}
			};
			mHttpQueue.download(deleteItem);
			break;

		case LOADMORE: // 获取更多商品收藏列表

			final HttpItem loadItem = new HttpItem();
			loadItem.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();

					if (!loadItem.msgBag.isOk) {
						tipMessage(loadItem.msgBag.message);
					} else {
						// Rows are appended, and the cursor moves only when rows arrived; isNoMore
						// tells PullDownView whether to keep fetching.
						if (loadItem.msgBag.list.size() > 0) {
							checkId = ((CollectProductInfo) loadItem.msgBag.list
									.get(loadItem.msgBag.list.size() - 1)).id;
							cllectList.addAll(loadItem.msgBag.list);
						}
						isNoMore = loadItem.msgBag.isNoMore;
						collectView.notifyDidDataLoad(isNoMore); // 重新下拉
						collectAdapter_2.notifyDataSetChanged();
					}
				}

				@Override
				public MessageBag get() {
					return new Product().getCollectList(checkId, pageSize); // 获取更多商品收藏数据
				}
			};
			mHttpQueue.download(loadItem);
			break;

		case SHOP: // 初始化店铺收藏列表

			final HttpItem shopItem = new HttpItem();
			shopItem.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();

					if (!shopItem.msgBag.isOk) {
						tipMessage(shopItem.msgBag.message);
					} else {

						// The first request asked for 20 rows, which is two pages of 10, so the
						// next load-more asks for page 2 at 10 rows.
						pageNo = 2; // 初始化后默认往下滑动pageNo=2
						cllectShopList.clear();

						cllectShopListTemp.clear(); // 清除list,放入第二页数据
						// With 20 rows, rows 0 to 9 are shown, rows 10 to 19 are buffered, and
						// more is allowed. With 7 rows, or exactly 10, all are shown and loading
						// is marked finished.
						if (shopItem.msgBag.list.size() > pageSizes) {

							for (int i = 0; i < pageSizes; i++) { // 获取第一页数据
								cllectShopList
										.add((ShopCollect) shopItem.msgBag.list
												.get(i));
							}

							for (int i = pageSizes; i < shopItem.msgBag.list
									.size(); i++) { // 获取第二页数据
								cllectShopListTemp
										.add((ShopCollect) shopItem.msgBag.list
												.get(i));
							}
							shopcollectView.notifyDidDataLoad(false);
						} else {
							cllectShopList.addAll(shopItem.msgBag.list);
							shopcollectView.notifyDidDataLoad(true);
						}

						listview2.setEmptyView(view
								.findViewById(R.id.box_emptey)); // 店铺收藏的listview收藏的空敞口
						collectShopAdapter.notifyDataSetChanged();

					}

				}

				@Override
				public MessageBag get() {
					return new ShopSearch().getSearchNewTag(pageNo,
							firstPageSize); // 初始化店铺收藏数据
				}
			};
			mHttpQueue.download(shopItem);
			break;

		case STOPLOADMORE: // 无刷新加载店铺列表

			final HttpItem loadMoreShopItem = new HttpItem();
			loadMoreShopItem.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();

					if (!loadMoreShopItem.msgBag.isOk) {
						tipMessage(loadMoreShopItem.msgBag);
					} else {
						// Incremented here, after get() has used the old value, so a failed
						// request leaves pageNo alone and the same page is asked for again.
						pageNo++;
						// The visible list stays one page behind the fetches. After SHOP, 10 rows
						// show and 10 wait; a load-more of 10 shows 20 and buffers 10; an empty
						// response shows the last buffered page and marks the end.
						if (cllectShopListTemp.size() > 0) {
							cllectShopList.addAll(cllectShopListTemp);// 将第一页和第二页数据一起放入

							cllectShopListTemp.clear();// 清除list,放入第三页数据，也就是loadMoreShopItem.msgBag
														// .list
						}

						if (loadMoreShopItem.msgBag.list.size() > 0) {
							cllectShopListTemp
									.addAll(loadMoreShopItem.msgBag.list);
							shopcollectView.notifyDidLoadMore(false);
						} else {// 已到最底部了
							shopcollectView.notifyDidLoadMore(true);

						}
						listview2.setEmptyView(view
								.findViewById(R.id.box_emptey)); // 店铺收藏的listview收藏的空敞口
						collectShopAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public MessageBag get() {
					return new ShopSearch()
							.getSearchNewTag(pageNo, pageSizes); // 获取更多店铺收藏数据
				}
			};
			mHttpQueue.download(loadMoreShopItem);
			break;

		default:
			break;
		}

	}

	@SuppressLint("ResourceAsColor")
	private void updateTab(final TabHost tabHost) {
		// Restyles every tab: the selected one gets the highlight colour and white text, the
		// others the plain colours.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			View v = tabHost.getTabWidget().getChildAt(i);
			TextView tabTitle = (TextView) mTabWidget.getChildAt(i)
					.findViewById(android.R.id.title);
			tabTitle.setTextSize(16);
			if (tabHost.getCurrentTab() == i) {// 选中
				v.setBackgroundResource(R.color.yellew_b);
				tabTitle.setTextColor(Color.WHITE);
			} else {// 不选中
				v.setBackgroundResource(R.color.commoditymanage);// 未选中的背景
				tabTitle.setTextColor(getActivity().getResources().getColor(
						R.color.commoditymanage_txtcolor));
			}

			// These click listeners replace the default tab switching, so a tap on a tab reloads
			// its list before selecting it. They are set again on each pass of the loop and each
			// call from onTabChanged.
			tabHost.getTabWidget().getChildAt(0)
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							doWork = DoWork.INIT;
							doWork();
							mTabHost.setCurrentTab(0);
						}
					});

			tabHost.getTabWidget().getChildAt(1)
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Resets paging so the shop list is fetched again from the start.
							pageNo = 0;
							doWork = DoWork.SHOP;
							doWork();

							mTabHost.setCurrentTab(1);

						}
					});

		}
	}

	/**
	 * 商品收藏适配器
	 * 
	 */
	public class collectAdapter extends BaseAdapter {
		/**
		 * The fragment's cllectList itself, so getCount reflects every change the callbacks make.
		 */
		private List<Object> _list;
		Context context;
		private LayoutInflater mInflater;

		public collectAdapter(Context context, List<Object> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Holder holder;

			// Inflates and caches the row's views in a Holder only for a new row; a recycled
			// convertView reuses the cached Holder from its tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.dynamic_collect_list,
						null);
				holder = new Holder();
				holder.imgDelect = (ImageView) convertView
						.findViewById(R.id.img_delect);
				holder.imgGoods = (ImageView) convertView
						.findViewById(R.id.img_goods);
				holder.imgPhoto = (ImageView) convertView
						.findViewById(R.id.img_photo);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.txtGoodsName = (TextView) convertView
						.findViewById(R.id.txt_goodsname);
				holder.txtUserName = (TextView) convertView
						.findViewById(R.id.txt_username);
				holder.unit = (TextView) convertView.findViewById(R.id.unit);
				holder.boxGo = (LinearLayout) convertView
						.findViewById(R.id.box_go);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			CollectProductInfo collectInfo = (CollectProductInfo) _list
					.get(position);

			imageLoader.displayImage(collectInfo.upyunUrl, holder.imgGoods,
					imageOptions);

			// The placeholder is set before the image loads, so a recycled row doesn't keep
			// showing the previous seller's photo while it loads.
			holder.imgPhoto.setImageResource(R.drawable.com_ico_43);
			imageLoader.displayImage(collectInfo.sellerUpyunPhotoUrl, holder.imgPhoto,
					displayImageOptions);

			holder.price.setText(Double.toString(collectInfo.price));
			holder.txtGoodsName.setText(collectInfo.name);
			holder.txtUserName.setText(collectInfo.realName);
			holder.unit.setText("元/" + collectInfo.unitName);

			// Set again on every bind so the listener holds this row's current position.
			holder.imgDelect.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					int viewSourceId = R.layout.product_collect_dialog;
					int h = 230;
					View view = LayoutInflater.from(getActivity()).inflate(
							viewSourceId, null);
					final Button yes = (Button) view.findViewById(R.id.yes);
					final Button no = (Button) view.findViewById(R.id.no);
					// Dialog id 2 is the same id that removeCustomDialog closes below.
					showDialog(2, view, h, 50, true, true, false,
							true);

					yes.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// The id is read from the row at confirmation time and stored with the
							// position, and both are fields because the DELECT request reads them
							// later.
							collectId = GeneralUtil
									.doubleDeal(((CollectProductInfo) _list.get(position)).id); // 删除商品收藏的id
							removeCustomDialog(2);
							position1 = position;
							doWork = DoWork.DELECT;
							doWork();
						}
					});

					no.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							removeCustomDialog(2);
						}
					});
				}
			});

			return convertView;
		}

		/**
		 * Caches the row's child views in the row tag so they aren't looked up again on every
		 * bind.
		 */
		public final class Holder {
			private ImageView imgGoods, imgDelect;
			private TextView unit, txtGoodsName, price, txtUserName;
			private ImageView imgPhoto;
			private LinearLayout boxGo;
		}
	}

	/**
	 * 店铺收藏适配器
	 */
	public class CollectShopAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		/**
		 * The fragment's cllectShopList, so buffered rows in cllectShopListTemp are not counted
		 * until a load-more moves them in.
		 */
		private List<ShopCollect> _list;

		public CollectShopAdapter(Context context, List<ShopCollect> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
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

			Holder holder;
			// Inflates and caches the row's views only for a new row; a recycled convertView
			// reuses the Holder from its tag.
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.collectshopitem, null);

				holder.imgPhoto = (ImageView) convertView
						.findViewById(R.id.img_photo);
				holder.txtName = (TextView) convertView
						.findViewById(R.id.txt_name);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			ShopCollect shopCollect = _list.get(position);

			// The placeholder is reset first so a recycled row doesn't show the previous shop's
			// photo while the new one loads.
			holder.imgPhoto.setImageResource(R.drawable.com_ico_43);
			imageLoader.displayImage(shopCollect.upyunUrl, holder.imgPhoto,
					displayImageOptions);
			holder.txtName.setText(shopCollect.realName);

			return convertView;
		}

		/**
		 * Holds the two views each shop row binds.
		 */
		public final class Holder {
			private ImageView imgPhoto;
			private TextView txtName;

		}
	}

}
