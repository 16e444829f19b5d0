/*
 * Shows one seller's special-sale products in a pull-to-refresh list and lets a logged-in user buy
 * an item straight from a row. Every request goes through doWork, which branches on mDoWork and
 * queues an HttpItem on mHttpQueue; its get() calls the data layer and its update() reads msgBag
 * to change lists, paging state and views. The first load and each refresh fetch firstPageSize
 * items. They show pageSize of them and keep the rest in tmpListProduct. Each load-more moves that
 * buffer into view and fetches the next page into it. Buying chains GETDETAILS into CREATEORDER,
 * and the details response decides whether to open the product page, refuse, or create an order
 * and open OrderConfirm.
 */
package com.syvatix.aphone.baseapp.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.buyer.OrderConfirm;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.RefreshableView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.buyer.Order;
import com.syvatix.aphone.baseapp.dao.circlemarket.Product;
import com.syvatix.aphone.baseapp.dao.shop.ShopSearch;
import com.syvatix.aphone.baseapp.model.buyer.CreateOrderInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.ListProductInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.ProductInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品特卖商铺
 */
public class ShopSpecialSellerProduct extends ThreadActivity {

	/**
	 * Selects the branch doWork runs; callers must set mDoWork before calling doWork.
	 */
	private enum DoWork {
		LOAD, REFRESH, LOADMORE, CREATEORDER,GETDETAILS
	};// 处理的工作：载入,刷新,加载更多,立即购买,获取商品详情

	private DoWork mDoWork;// 当前要处理的工作

	/**
	 * Passed to every PullDownView notify call. Load and refresh set it when a response holds no
	 * more than pageSize items; load-more sets it when a response is empty.
	 */
	private boolean isNoMore = false;// 是否有下一页的标志

	/**
	 * Page index sent to getSearchNewSale. After a first fetch of 20 items, which counts as pages
	 * 0 and 1 of size 10, it is set to 2. Load-more then requests page 2 and increments the index
	 * only on success.
	 */
	private int page = 0;// 第page页数据

	private int pageSize = 10;// 每页条数

	/**
	 * Twice pageSize, so one first response fills the visible page and the lookahead buffer
	 * together.
	 */
	private int firstPageSize = 20;//第一页多加载10条

	private long sellerId;// 卖家ID

	/**
	 * Product picked by the last Buy tap; GETDETAILS reads it when queued, and it is rewritten
	 * before CREATEORDER is chained.
	 */
	private long productId;

	/**
	 * Replaced by each successful details response, then captured by the CREATEORDER step that
	 * follows it.
	 */
	private ProductInfo productInfo;

	private ImageButton btnReturn;

	private PullDownView pvSpecialSellingProduct;

	private ScrollOverListView slSpecialSellingProduct;

	private CircleMarketAdapter adapter;

	private PopupWindow popupWindow;

	private RefreshableView boxEmpty;
	
	private List<ListProductInfo> listProduct; // 当前显示的商品

	private List<ListProductInfo> tmpListProduct;// 预先加载的下一页商品，加载更多时直接显示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.specialsellingproduct);

		initView();
		// Must run after initView, because it queues the first request through mHttpQueue and
		// binds the adapter to the list view.
		initData();
		setListener();
	}

	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.specialsellingproduct_btnreturn);
		pvSpecialSellingProduct = (PullDownView) findViewById(R.id.circle_dynamic_pulllist);
		slSpecialSellingProduct = pvSpecialSellingProduct.getListView();
		boxEmpty = (RefreshableView) findViewById(R.id.box_empty);
		pvSpecialSellingProduct.enableAutoFetchMore(true, 0);
		slSpecialSellingProduct.setDivider(null);
		createImageLoaderInstance();
		// Assigned here so that doWork, first called from initData, has a queue to use.
		mHttpQueue = HttpQueue.getInstance();

	}

	private void initData() {
		// 获取intent中的ID
		sellerId = getIntent().getLongExtra("sellerId", 0);
		listProduct = new ArrayList<ListProductInfo>();
		tmpListProduct = new ArrayList<ListProductInfo>();
		productInfo = new ProductInfo();
		adapter = new CircleMarketAdapter(this);
		slSpecialSellingProduct.setEmptyView(boxEmpty);
		slSpecialSellingProduct.setAdapter(adapter);
		mDoWork = DoWork.LOAD;// 进行载入的工作
		doWork();
	}

	private void setListener() {
		//返回
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		// 列表项的点击事件
		slSpecialSellingProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
				Intent intent = new Intent(
						ShopSpecialSellerProduct.this,
						Details_Product.class);
				ActivityTaskManager.getInstance().removeActivity(
						"activity.circlemarket.Details_Product");
				intent.putExtra("productId", listProduct.get(position).productId);
				startActivity(intent);
			}
		});

		// 拖动刷新
		pvSpecialSellingProduct.setOnPullDownListener(new PullDownView.OnPullDownListener() {

			@Override
			public void onRefresh() {
				mDoWork = DoWork.REFRESH;// 进行刷新的工作
				doWork();
			}

			@Override
			public void onLoadMore() {
				mDoWork = DoWork.LOADMORE;
				doWork();
			}
		});

		// 空数据下拉刷新
		boxEmpty.setRefreshListener(new RefreshableView.RefreshListener() {
			
			// Closes the empty view's refresh animation 500 ms after the pull, whether or not the
			// request has finished.
			Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					boxEmpty.finishRefresh();
				}
			};

			@Override
			public void onRefresh(RefreshableView view) {
				mDoWork = DoWork.REFRESH;// 进行刷新的工作
				doWork();

				handler.sendEmptyMessageDelayed(1, 500);
			}

		});
	}

	// 进程处理中,异步请求操作
	@Override
	public void doWork() {
		// Shown for every kind of work; each update() calls updateProgressDialog before it handles
		// the result.
		showProgressDialog("进程处理中...");
		switch (mDoWork) {

		// 载入
		case LOAD: {
			HttpItem itemLoad = new HttpItem();
			// Set before queueing because get() reads the field when it runs.
			page = 0;
			itemLoad.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					if (!itemLoad.msgBag.isOk) {
						pvSpecialSellingProduct.notifyDidError(isNoMore);
						tipMessage(itemLoad.msgBag);
					} else {
						// Both lists are cleared before refilling, so a repeated load does not
						// duplicate rows.
						page = 2;
						listProduct.clear();
						tmpListProduct.clear();
						adapter.notifyDataSetChanged();
						// For a response of 20 items, 10 are shown, 10 are buffered and more is
						// allowed. For 15 items, 10 are shown and 5 are buffered. For 10 or fewer,
						// all are shown and paging ends. For 0, the list is empty and boxEmpty
						// appears.
						if(itemLoad.msgBag.list.size() > pageSize){
							for (int i = 0; i < pageSize; i++) {//第一页前10个元素
								listProduct.add((ListProductInfo) itemLoad.msgBag.list.get(i));
							}
							for(int i = pageSize; i < Math.min(itemLoad.msgBag.list.size(), firstPageSize);i++){ //第一页10-20元素
								tmpListProduct.add((ListProductInfo) itemLoad.msgBag.list.get(i));
							}
							isNoMore = false;
						} else {
							listProduct.addAll(itemLoad.msgBag.list);
							isNoMore = true;
						}
						
						pvSpecialSellingProduct.notifyDidDataLoad(isNoMore);
						slSpecialSellingProduct.setEmptyView(boxEmpty);
						adapter.notifyDataSetChanged();
					}
				}

				@Override
				public MessageBag get() {
					return ShopSearch.getInstance().getSearchNewSale(sellerId,
							page, firstPageSize, displayWidth);
				}
			};
			mHttpQueue.download(itemLoad);
			break;
		}

		// 刷新
		case REFRESH: {
			HttpItem itemRefresh = new HttpItem();
			// A failed refresh restores this value, so the next load-more continues from where
			// paging was.
			final int refreshPrevPage = page;
			page = 0;
			itemRefresh.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					if (!itemRefresh.msgBag.isOk) {
						// Only the page index is restored; the lists were not touched, so the rows
						// already shown stay.
						page = refreshPrevPage;
						pvSpecialSellingProduct.notifyDidError(isNoMore);
						tipMessage(itemRefresh.msgBag);
					} else {
						page = 2; 
						listProduct.clear();
						tmpListProduct.clear();
						adapter.notifyDataSetChanged();
						if(itemRefresh.msgBag.list.size() > pageSize){
							for (int i = 0; i < pageSize; i++) {
								listProduct.add((ListProductInfo) itemRefresh.msgBag.list.get(i));
							}
							for(int i = pageSize; i < Math.min(itemRefresh.msgBag.list.size(), firstPageSize);i++){
								tmpListProduct.add((ListProductInfo) itemRefresh.msgBag.list.get(i));
							}
							isNoMore = false;
						}else {
							listProduct.addAll(itemRefresh.msgBag.list);
							isNoMore = true;
						}
						slSpecialSellingProduct.setEmptyView(boxEmpty);
						pvSpecialSellingProduct.notifyDidRefresh(isNoMore);
						adapter.notifyDataSetChanged();
					}
				}

				@Override
				public MessageBag get() {
					return ShopSearch.getInstance().getSearchNewSale(sellerId,
							page, firstPageSize, displayWidth);
				}
			};
			mHttpQueue.download(itemRefresh);
			break;
		}
		
		// 加载更多
		case LOADMORE: {
			// Page is not changed before queueing, so get() asks for the current page; a failed
			// load-more leaves page unchanged and the next attempt asks for the same page again.
			HttpItem itemLoadMore = new HttpItem();
			itemLoadMore.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					if (!itemLoadMore.msgBag.isOk) {
						pvSpecialSellingProduct.notifyDidError(isNoMore);
						tipMessage(itemLoadMore.msgBag);
					} else {
						page++;
						// The buffered page appears first and the new response becomes the buffer.
						// Example: after a load that shows 10 and buffers 10, the first load-more
						// shows 20 and buffers the items of page 2.
						if(tmpListProduct.size() >  0){
							listProduct.addAll(tmpListProduct);
							tmpListProduct.clear();
						}
						
						// An empty response ends paging, but the page already in the buffer was
						// shown just above, so nothing is lost.
						if (itemLoadMore.msgBag.list.size() > 0) {
							tmpListProduct.addAll(itemLoadMore.msgBag.list);
							isNoMore = false;
						} else {
							isNoMore = true;
						}
						pvSpecialSellingProduct.notifyDidLoadMore(isNoMore);
						adapter.notifyDataSetChanged();
					}
				}

				@Override
				public MessageBag get() {
					return ShopSearch.getInstance().getSearchNewSale(sellerId,
							page,pageSize, displayWidth);
				}
			};
			mHttpQueue.download(itemLoadMore);
			break;
		}
		
		// 立即购买
		case CREATEORDER: {
			HttpItem itemCreateOrder = new HttpItem();
			// Copied into finals so a Buy tap made while this request is queued cannot change
			// which product or details the order uses.
			final long orderProductId = productId;
			final ProductInfo orderProductInfo = productInfo;
			itemCreateOrder.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!itemCreateOrder.msgBag.isOk) { // 创建订单出错
						tipMessage(itemCreateOrder.msgBag);
					} else { // 创建订单成功
						Intent intent = new Intent(ShopSpecialSellerProduct.this, OrderConfirm.class);
						intent.putExtra("SELLER_ID", orderProductInfo.sellerId);
						intent.putExtra("SELLER_NAME", orderProductInfo.sellerRealName);
						intent.putExtra("SELLER_AVATAR", orderProductInfo.sellerUpyunPhotoUrl);
						intent.putExtra("saleRegion", orderProductInfo.salesRegion);
						intent.putExtra("PRODUCT", JSON.toJSONString(orderProductInfo));
						
						CreateOrderInfo createOrderInfo = (CreateOrderInfo)itemCreateOrder.msgBag.item;
						intent.putExtra("sharingInfo", createOrderInfo.sharingInfo);
						intent.putExtra("GUARANTEEAMOUNT", createOrderInfo.guaranteeAmount);
						
						// Consignee extras are added only when the create response includes a
						// consignee.
						if (createOrderInfo.consignee != null) {
							intent.putExtra("CONSIGNEE_ID", createOrderInfo.consignee.id);
							intent.putExtra("CONSIGNEE_NAME", createOrderInfo.consignee.name);
							intent.putExtra("CONSIGNEE_MOBILE", createOrderInfo.consignee.mobile);
							intent.putExtra("CONSIGNEE_REGION", createOrderInfo.consignee.region);
							intent.putExtra("CONSIGNEE_ADDRESS", createOrderInfo.consignee.address);
						}
						
						startActivity(intent);
					}
				}
				
				@Override
				public MessageBag get() {
					return new Order().create(orderProductId, -1, "", 1);
				}
			};
			mHttpQueue.download(itemCreateOrder);
			break;
		}

		//获取商品详情
		case GETDETAILS:
			HttpItem itemDetails = new HttpItem();
			// Captured so the chained order below uses the product this request was made for, even
			// if another tap has since overwritten productId.
			final long detailsProductId = productId;
			itemDetails.callback = new HttpCallback(){

				@Override
				public void update() {
					updateProgressDialog();
					if (!itemDetails.msgBag.isOk) {
						tipMessage(itemDetails.msgBag);
					} else {
						productInfo = (ProductInfo)itemDetails.msgBag.item;
						// A product with specifications opens the details page with showStandard
						// set, so the user picks a spec there instead of ordering directly.
						if (productInfo.haveStandard) {
							Intent intent = new Intent(ShopSpecialSellerProduct.this, Details_Product.class);
							ActivityTaskManager.getInstance().removeActivity("activity.circlemarket.Details_Product");
							intent.putExtra("productId", detailsProductId);
							intent.putExtra("showStandard", true);
							startActivity(intent);
						} else {
							// Zero stock stops the flow with a toast. Otherwise productId is set
							// back to the captured id, and CREATEORDER captures it together with
							// the productInfo just stored from this response.
							if (productInfo.inventory == 0) {
								toastMessage("购买的商品库存为0，暂时无法购买");
							} else {
								productId = detailsProductId;
								mDoWork = DoWork.CREATEORDER;
								doWork();
							}
						}
						
					}
				}

				@Override
				public MessageBag get() {
					return Product.getInstance().getProductInfo(detailsProductId, displayWidth);
				}
				
			};
			mHttpQueue.download(itemDetails);
			break;
		}
	}

	/**
	 * 
	 * 界面数据加载
	 * 
	 */
	private class CircleMarketAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public CircleMarketAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Only listProduct is counted; items held in tmpListProduct stay hidden until the next
			// load-more.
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New row views get a ViewHolder in their tag; recycled views reuse it, so the
			// findViewById lookups happen once per view.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = inflater.inflate(R.layout.shop_specialseller_item, null);

				holder.imgProductPic = (ImageView) convertView.findViewById(R.id.img_goodspic);
				holder.txtProductName = (TextView) convertView.findViewById(R.id.txt_goodsname);
				holder.txtGroupPrice = (TextView) convertView.findViewById(R.id.txt_groupprice);
				holder.txtPrice = (TextView) convertView.findViewById(R.id.txt_price);
				holder.txtBuy = (TextView) convertView.findViewById(R.id.txt_buy);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ListProductInfo info = listProduct.get(position);
			
			imageLoader.displayImage(info.upyunUrl, holder.imgProductPic, getLargeOptions());
			holder.txtProductName.setText(info.name);
			holder.txtProductName.setSingleLine();
			// When the group price equals the list price, only one price is shown. Otherwise the
			// list price is shown as well, struck through, next to the group price.
			if(info.groupsPrice == info.price){
				holder.txtPrice.setVisibility(View.GONE);
				holder.txtGroupPrice.setText("￥" + GeneralUtil.doubleDeal(info.groupsPrice));
			}else {
				holder.txtPrice.setVisibility(View.VISIBLE);
				holder.txtGroupPrice.setText("￥" + GeneralUtil.doubleDeal(info.groupsPrice));
				holder.txtPrice.setText("￥" + GeneralUtil.doubleDeal(info.price));
				//设置一条中划线
				holder.txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}

			// Set again on every bind, so a recycled row's button acts on the position it now
			// shows.
			holder.txtBuy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// productId is read once when the GETDETAILS step is queued, and that step
					// hands the same value on to CREATEORDER.
					productId = listProduct.get(position).productId;
					
					// A user id of 0 sends the user to the login screen instead of starting the
					// purchase. productId is still recorded, but nothing reads it until a later
					// tap.
					if (UserInfo.getUserID() == 0) {
						Intent intent = new Intent(ShopSpecialSellerProduct.this, LoginActivity.class);
						startActivity(intent);
					} else {
						mDoWork = DoWork.GETDETAILS;
						doWork();
					}
				}
			});

			return convertView;
		}

		class ViewHolder {
			ImageView imgProductPic;
			TextView txtProductName;
			TextView txtGroupPrice;
			TextView txtPrice;
			TextView txtBuy;
		}
	}
}
