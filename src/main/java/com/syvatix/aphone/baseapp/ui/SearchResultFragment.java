/*
 * Shows product search results as a two-column list that can be pulled down to refresh and
 * scrolled to load more. doWork dispatches on mDoWork. Each branch builds an HttpItem whose
 * callback's get() queries ShopSearch, or SellerService for the seller check. Its update() then
 * applies the returned MessageBag to the shared listProduct, tmpListProduct and page fields before
 * notifying PullDownView and the adapter. Results are displayed one page behind what has been
 * fetched: the newest page waits in tmpListProduct until the next load-more moves it into
 * listProduct. Callers must set mDoWork before calling doWork.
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
import com.syvatix.aphone.baseapp.activity.more.More_Search;
import com.syvatix.aphone.baseapp.activity.seller.Product_Info;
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

/**
 * Inherits mHttpQueue, imageLoader, displayWidth and the progress-dialog, tip and toast helpers
 * used below from ThreadFragment.
 */
public class SearchResultFragment extends ThreadFragment {

	
    /**
     * Selects the request doWork sends: LOAD and REFRESH fetch firstPageSize items from page 0,
     * LOADMORE fetches one pageSize block at the current page, and CHECKSELLERSTATSU asks
     * SellerService whether the user is a normal seller.
     */
    public enum DoWork {
        LOAD,
        REFRESH,
        LOADMORE,
        ADDPRODUCT,
        CHECKSELLERSTATSU
    }

    /**
     * Passed to notifyDidError on each failure; this class never sets it to anything but false.
     */
    private boolean isNoMore = false;
    public DoWork mDoWork;
    private Handler mHandler;
   
    /**
     * Holds the page already fetched but not yet displayed; a successful load-more moves it into
     * listProduct before buffering the newly fetched page.
     */
    private List<ListProductInfo> tmpListProduct;
    private CircleMarketAdapter adapter;
    /**
     * Products on screen, two per adapter row, so product i sits in row i / 2.
     */
    private List<ListProductInfo> listProduct;
    private RefreshableView boxEmpty;
    private PullDownView lstProduct;
    private ScrollOverListView lvwProduct;
    private View view;
    /**
     * Set from the "type" argument and decides which argument fills tag or key; the requests
     * themselves read More_Search's static type, tag, key and sort.
     */
    private int type = -1;
    private int sort = -1;
    private  static int REQUST_SCHOOL=2;
    /**
     * Zero-based page index that the next load-more requests; a successful first load or refresh
     * sets it to 2 because firstPageSize covers two pages of pageSize.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * First load and refresh ask for twice pageSize, so one page can be shown and one kept in
     * tmpListProduct.
     */
    private int firstPageSize = 20;
    private long userId = 0;
    private long sellerId = 0;
    /**
     * Stays -1 unless type is 3, where Bundle.getLong without a default yields 0 if the argument
     * is missing.
     */
    private long categoryId = -1;
    private String token = "";
    private String tag = ""; // 前台传过来的tag
    private String key = "";  // 搜索的关键字
    
    private final int CREATE_PRODUCT_RETURN = 1;
   

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false so the container, not the inflater, adds the view.
        view = inflater.inflate(R.layout.search_result_fragment, container, false);
        // initView must run first because setListener and initData use the views it looks up;
        // initData then starts the first LOAD.
        initView();
        setListener();
        initData();
        ViewGroup parent = (ViewGroup) view.getParent();
	    if (parent != null) {
			parent.removeAllViews();
		}
        return view;
    }

    private void initView() {
        lstProduct = (PullDownView)view.findViewById(R.id.circle_dynamic_pulllist);
        lvwProduct = lstProduct.getListView();
        boxEmpty = (RefreshableView) view.findViewById(R.id.box_empty);
        lstProduct.enableAutoFetchMore(true, 0);
        lvwProduct.setDivider(null);
        mHandler = new Handler();
        // Prepares the image loader that the adapter's getView uses for product pictures.
        createImageLoaderInstance();
        mHttpQueue = HttpQueue.getInstance();
    }
    
 
    private void initData() {
        userId = UserInfo.getUserID();
        token = UserInfo.getTOKEN();
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle.
        type = getArguments().getInt("type", -1);
        sort = getArguments().getInt("sort", -1);
        sellerId = getArguments().getLong("sellerId", 0);

        // Type 1 reads a tag, 2 a keyword and 3 a keyword plus category id; any other type leaves
        // tag and key empty.
        switch (type) {
            case 1:
                tag = getArguments().getString("tag");
                break;
            case 2:
                key = getArguments().getString("key");
                break;
            case 3:
                key = getArguments().getString("key");
                categoryId = getArguments().getLong("categoryId");
                break;
        }
        
        listProduct = new ArrayList<ListProductInfo>();
        tmpListProduct = new ArrayList<ListProductInfo>();
        adapter = new CircleMarketAdapter(getActivity());
        // The adapter is attached before the first request so the LOAD callback has something to
        // notify.
        lvwProduct.setAdapter(adapter);
        mDoWork = DoWork.LOAD;
        doWork();
    }

    private void setListener() {
        lvwProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
            	Intent intent = new Intent(getActivity(), Details_Product.class);
            	// Before each detail launch, ActivityTaskManager is asked to remove the
            	// Details_Product entry by its name string.
            	ActivityTaskManager.getInstance().removeActivity("activity.circlemarket.Details_Product");
        		// index is a row position; a tap outside both cells opens the row's first product.
        		intent.putExtra("productId", Long.valueOf(listProduct.get(index * 2).productId));
        		startActivity(intent);
            }
        });

        lstProduct.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
                // doWork's REFRESH branch resets page, also for the empty view's refresh.
                mDoWork = DoWork.REFRESH;
                doWork();
            }

            @Override
            public void onLoadMore() {
                mDoWork = DoWork.LOADMORE;
                doWork();
            }
        });
        
        boxEmpty.setRefreshListener(new RefreshableView.RefreshListener() {
            
            // Ends the empty view's refresh animation 500 ms after onRefresh, whether or not the
            // REFRESH request has finished.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    boxEmpty.finishRefresh();
                }
            };

            @Override
            public void onRefresh(RefreshableView view) {
                mDoWork = DoWork.REFRESH;
                doWork();
                handler.sendEmptyMessageDelayed(1, 500);
            }
        });
     
    }
    
    
    @Override
    public void onResume() {
        super.onResume();
        
        // userId was captured in initData, so this reloads from page 0 only when UserInfo reports
        // a different user than the one the list was loaded for.
        if (userId != UserInfo.getUserID()) {
        	userId = UserInfo.getUserID();
        	mDoWork = DoWork.LOAD;
            doWork();
        }
    }
    
    @Override
    public void doWork() {
        showProgressDialog("进程处理中...");
        final HttpItem item = new HttpItem();
        switch (mDoWork) {
            case LOAD:
                // Remembers the page so a failed load can restore it and later load-more requests
                // keep their place.
                final int loadPrevPage = page;
                // Reset before the item is queued so get() asks for page 0.
                page = 0;
                item.callback = new HttpCallback() {

                    @Override
                    public void update() {
                        updateProgressDialog();

                        // On failure the shown and buffered lists stay as they were and only page
                        // is restored.
                        if (!item.msgBag.isOk) {
                            page = loadPrevPage;
                            lstProduct.notifyDidError(isNoMore);
                            tipMessage(item.msgBag);
                        } else {
                            listProduct.clear();
                            // Two pages of pageSize were requested, so the next load-more asks for
                            // page 2. Example: 20 results show items 0 to 9, buffer items 10 to
                            // 19, and load-more then requests page 2 with size 10.
                            page = 2;
                            listProduct.clear();
                            tmpListProduct.clear();

                            // With more than pageSize results, the first pageSize are shown, the
                            // rest up to firstPageSize are buffered and the list is told more may
                            // follow; with pageSize or fewer, such as exactly 10, all are shown
                            // and load-more is marked finished.
                            if (item.msgBag.list.size() > pageSize) {
                                for (int i = 0; i < pageSize; i++) {
                                    listProduct.add((ListProductInfo)item.msgBag.list.get(i)); 
                                }
                                for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++) {
                                    tmpListProduct.add((ListProductInfo)item.msgBag.list.get(i));
                                }
                                
                                lstProduct.notifyDidDataLoad(false);
                            } else {
                                listProduct.addAll(item.msgBag.list);
                                lstProduct.notifyDidDataLoad(true);
                            }
                            // The empty view is attached only after a successful response, so
                            // boxEmpty does not appear while the first request is pending.
                            lvwProduct.setEmptyView(boxEmpty);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public MessageBag get() {
                        // Query terms come from More_Search's static fields, while sellerId and
                        // categoryId come from this fragment's arguments.
                        return More_Search.type == 1?ShopSearch.getInstance().getSearchNewTag(page, firstPageSize, More_Search.tag, More_Search.sort, displayWidth):
                               More_Search.type == 2?ShopSearch.getInstance().getSearchNewKey(sellerId, page, firstPageSize, More_Search.key, More_Search.sort, displayWidth):
                                         ShopSearch.getInstance().getSearchNewCategory(sellerId, page, firstPageSize, categoryId, More_Search.key, More_Search.sort, displayWidth);
                    }
                };
                mHttpQueue.download(item);
                break;
            case REFRESH:
                final int refreshPrevPage = page;
                page = 0;
                item.callback = new HttpCallback() {

                    @Override
                    public void update() {
                        updateProgressDialog();

                        if (!item.msgBag.isOk) {
                            page = refreshPrevPage;
                            lstProduct.notifyDidError(isNoMore);
                            tipMessage(item.msgBag);
                        } else {
                            page = 2;
                            listProduct.clear();
                            tmpListProduct.clear();
                            // The adapter is notified once right after clearing, then again after
                            // the new items are added.
                            adapter.notifyDataSetChanged();
                            if (item.msgBag.list.size() > pageSize) {
                                for (int i = 0; i < pageSize; i++) {
                                    listProduct.add((ListProductInfo)item.msgBag.list.get(i)); 
                                }
                                for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++) {
                                    tmpListProduct.add((ListProductInfo)item.msgBag.list.get(i));
                                }
                                
                                lstProduct.notifyDidRefresh(false);
                            } else {
                                listProduct.addAll(item.msgBag.list);
                                lstProduct.notifyDidRefresh(true);
                            }
                            lvwProduct.setEmptyView(boxEmpty);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return More_Search.type == 1?ShopSearch.getInstance().getSearchNewTag(page, firstPageSize, More_Search.tag, More_Search.sort, displayWidth):
                               More_Search.type == 2?ShopSearch.getInstance().getSearchNewKey(sellerId, page, firstPageSize, More_Search.key, More_Search.sort, displayWidth):
                                         ShopSearch.getInstance().getSearchNewCategory(sellerId, page, firstPageSize, categoryId, More_Search.key, More_Search.sort, displayWidth);
                    }
                };
                mHttpQueue.download(item);
                break;
            case LOADMORE:
                item.callback = new HttpCallback() {

                    @Override
                    public void update() {
                        updateProgressDialog();

                        if (!item.msgBag.isOk) {
                            lstProduct.notifyDidError(isNoMore);
                            tipMessage(item.msgBag);
                        } else {
                            // page advances only on success, so a failed load-more retries the
                            // same page.
                            page++;
                            // The previously buffered page becomes visible first, keeping items in
                            // the order they were fetched.
                            if (tmpListProduct.size() > 0) {
                                listProduct.addAll(tmpListProduct);
                                tmpListProduct.clear();
                            }
                            
                            // An empty page marks the end; the buffer was just flushed, so
                            // everything fetched is now on screen.
                            if (item.msgBag.list.size() > 0) {
                                tmpListProduct.addAll(item.msgBag.list);
                                lstProduct.notifyDidLoadMore(false);
                            } else {
                                lstProduct.notifyDidLoadMore(true);
                            }
                            lvwProduct.setEmptyView(boxEmpty);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return More_Search.type == 1?ShopSearch.getInstance().getSearchNewTag(page, pageSize, More_Search.tag, More_Search.sort, displayWidth):
                            More_Search.type == 2?ShopSearch.getInstance().getSearchNewKey(sellerId, page, pageSize, More_Search.key, More_Search.sort, displayWidth):
                                      ShopSearch.getInstance().getSearchNewCategory(sellerId, page, pageSize, categoryId, More_Search.key, More_Search.sort, displayWidth);
                    }
                };
                mHttpQueue.download(item);
                break;
         
            case CHECKSELLERSTATSU:
            	item.callback = new HttpCallback() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        
                        // The response is cast to SellerCheckBag; a normal seller opens
                        // Product_Info with TYPE set to true, and otherwise its errMessage is
                        // toasted.
                        SellerCheckBag mSellerCheckBag=(SellerCheckBag)item.msgBag;
                        if(mSellerCheckBag.isNormalSeller){
                        	Intent intent = new Intent(getActivity(), Product_Info.class);
    		                intent.putExtra("TYPE", true);
    		                startActivity(intent);
                        }else{
                        	toastMessage(mSellerCheckBag.errMessage); 
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return new SellerService().isNormalSeller();
                    }
                };
                mHttpQueue.download(item);
                break;
        }
    }


	/**
	 * Binds listProduct to rows of two products, each cell opening Details_Product for its own
	 * product id.
	 */
	private class CircleMarketAdapter extends BaseAdapter {

    	private LayoutInflater inflater;
    	public CircleMarketAdapter(Context context) {
    		inflater = LayoutInflater.from(context);
    	}

		// each row shows two products side by side
		@Override
		public int getCount() {
			// Rounds up so an odd count gets a last row with only a left product; for example, 5
			// products give 3 rows.
			return (listProduct.size() + 1) / 2;
		}

		@Override
		public Object getItem(int index) {
			return listProduct.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated and its ten child views cached in a ViewHolder only when no
			// recycled view is offered.
			if(convertView == null) {
				holder = new ViewHolder(); 
				convertView = inflater.inflate(R.layout.shop_productlist_item, null);
				holder.boxLeft = (LinearLayout)convertView.findViewById(R.id.box_left);
				holder.imgLeftProductPic = (ImageView)convertView.findViewById(R.id.img_leftproductpic);
				holder.txtLeftProductName = (TextView)convertView.findViewById(R.id.txt_leftproductname);
				holder.txtLeftGroupPrice = (TextView)convertView.findViewById(R.id.txt_leftprice);
				holder.txtLeftStatTab = (TextView)convertView.findViewById(R.id.txt_leftdescribe);
				holder.boxRight = (LinearLayout)convertView.findViewById(R.id.box_right);
				holder.imgRightProductPic = (ImageView)convertView.findViewById(R.id.img_rightproductpic);
				holder.txtRightProductName = (TextView)convertView.findViewById(R.id.txt_rightproductname);
				holder.txtRightGroupPrice = (TextView)convertView.findViewById(R.id.txt_rightprice);
				holder.txtRightStatTab = (TextView)convertView.findViewById(R.id.txt_rightdescribe);
				convertView.setTag(holder);
			} else{
				holder = (ViewHolder)convertView.getTag();
			}
			// Row index maps to products index*2 on the left and index*2+1 on the right.
			final ListProductInfo left_info = listProduct.get(index * 2);
			imageLoader.displayImage(left_info.upyunUrl, holder.imgLeftProductPic, getLargeOptions());
			holder.txtLeftProductName.setText(left_info.name);
			holder.txtLeftGroupPrice.setText("￥" + left_info.groupsPrice);
			 holder.txtLeftStatTab.setText(left_info.statTab);
			// Listeners are rebound on every bind so a recycled row opens the product it now
			// shows.
			holder.boxLeft.setOnClickListener(
					new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(getActivity(), Details_Product.class);
								ActivityTaskManager.getInstance().removeActivity("activity.circlemarket.Details_Product");
								intent.putExtra("productId", left_info.productId);
								startActivity(intent);
							}
						}
				);
			// There is no right product when index*2+1 is past the end; with 5 products, row 2
			// gives 5 > 4, so the right cell is made INVISIBLE and still keeps its space.
			if (index * 2 + 1 > listProduct.size() - 1) {
				holder.boxRight.setVisibility(View.INVISIBLE);
			} else {
				// Visibility is set back explicitly because a recycled row may have been hidden
				// earlier.
				holder.boxRight.setVisibility(View.VISIBLE);
				final ListProductInfo right_info = listProduct.get(index * 2 + 1);
				imageLoader.displayImage(right_info.upyunUrl, holder.imgRightProductPic, getLargeOptions());
				holder.txtRightProductName.setText(right_info.name);
				holder.txtRightGroupPrice.setText("￥" + right_info.groupsPrice);
				holder.txtRightStatTab.setText(right_info.statTab);
				holder.boxRight.setOnClickListener(
						new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(getActivity(), Details_Product.class);
									ActivityTaskManager.getInstance().removeActivity("activity.circlemarket.Details_Product");
									intent.putExtra("productId", right_info.productId);
									startActivity(intent);
								}
							}
					);
			}
			return convertView;
		}
		
		/**
		 * Holds one row's child views and is stored as that row view's tag, so recycled rows skip
		 * findViewById.
		 */
		class ViewHolder {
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
