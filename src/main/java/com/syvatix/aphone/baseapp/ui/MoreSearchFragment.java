/*
 * Shows a seller's product search results two per row, fetching them through ShopSearch on
 * HttpQueue and opening Details_Product when a product is tapped. doWork is the single entry
 * point: the caller sets mDoWork first, then doWork builds an HttpItem whose get() asks for data
 * and whose update() merges the reply into the shared lists. A first load or pull-to-refresh asks
 * for firstPageSize items, shows pageSize of them and keeps the rest in tmpListProduct. Each
 * load-more shows that buffer and fetches the next block into it, so one block is held ahead of
 * the screen. The adapter reads listProduct directly, so it is notified after every change.
 */
package com.syvatix.aphone.baseapp.ui;

import android.annotation.SuppressLint;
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
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.RefreshableView;
import com.syvatix.aphone.baseapp.customview.ShopListView;
import com.syvatix.aphone.baseapp.customview.ShopScrollView;
import com.syvatix.aphone.baseapp.dao.shop.ShopSearch;
import com.syvatix.aphone.baseapp.model.circlemarket.ListProductInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多的搜索
 *
 *
 */
@SuppressLint("ValidFragment")
public class MoreSearchFragment extends ThreadFragment {
    /**
     * Inflated once and kept for the fragment's life, so returning to this fragment reuses the
     * same list and data instead of reloading.
     */
    private View view;
    private ShopListView lstProduct;//商品列表
    private RefreshableView boxEmpty;// 下拉刷新控件

    // 项目列表数据
    private List<ListProductInfo> listProduct;
    /**
     * Products already downloaded but not yet shown; the next load-more moves them into
     * listProduct before asking for more, so reaching the end shows rows without waiting on the
     * network.
     */
    private List<ListProductInfo> tmpListProduct;
    private CircleMarketAdapter adapter;//数据
    private DoWork mDoWork;

    /**
     * Passed to notifyDidLoadMore after every reply; becomes true when a first load returns
     * pageSize items or fewer, or a load-more returns none.
     */
    private boolean isNoMore = false;
    /**
     * Page index sent with the next request. LOAD and REFRESH send 0 with firstPageSize, then set
     * it to 2, since 20 items fill two blocks of pageSize; each successful load-more adds one.
     */
    private int page = 0;
    /**
     * Rows hold two products, so an even size makes every batch end on a full row and leaves only
     * the very last row half empty.
     */
    private int pageSize = 10; // 每页的大小  必须是偶数
    /**
     * Size of the first request; the part past pageSize goes into tmpListProduct instead of the
     * screen.
     */
    private int firstPageSize = 20;// 第一次加载的页大小也要是偶数

    /**
     * User the list was loaded for; onResume reloads when the signed-in ID differs.
     */
    private long userId = 0;
    private long sellerId = 0;
    /**
     * Stays -1 until set by the constructor or by initData from the arguments.
     */
    private int sort = -1;
    /**
     * True when sort came from the constructor, so initData ignores the arguments' sort.
     */
    private boolean fromShop = false;
    /**
     * Used when sort is supplied through the arguments bundle.
     */
    public MoreSearchFragment() {

    }
    /**
     * 传 排序条件
     */
    public MoreSearchFragment(int sort) {
        this.sort = sort;
        this.fromShop = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only the first call builds the view and starts loading; later calls return the cached
        // view as is.
        if(view == null) {
            view = inflater.inflate(R.layout.moresearch_fragment, container, false);
            initView();
            setListener();
            initData();
        }
        // A view can have only one parent, so the cached view is detached from any earlier
        // container before being returned; removeAllViews also clears that container's other
        // children.
        ViewGroup parent = (ViewGroup) view.getParent();
        if(parent != null)
            parent.removeAllViews();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        lstProduct = (ShopListView) view.findViewById(R.id.circle_dynamic_pulllist);
        boxEmpty = (RefreshableView) view.findViewById(R.id.box_empty);
        lstProduct.setDivider(null);
        lstProduct.setEmptyView(boxEmpty);
        // The host activity must contain a ShopScrollView with this ID; it is handed to the list.
        ShopScrollView parent = (ShopScrollView)getActivity().findViewById(R.id.shop_details_scrollview);
        lstProduct.setShopScrollView(parent);
        // Sets up imageLoader, used by getView, and the queue that doWork submits requests to.
        createImageLoaderInstance();
        mHttpQueue = HttpQueue.getInstance();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Recorded so onResume can tell whether the signed-in user changed.
        userId = UserInfo.getUserID();
        // A sort from the constructor wins; the arguments bundle is still required in every case
        // because sellerId is always read from it.
        if(!fromShop)
            sort = this.getArguments().getInt("sort");
        sellerId = this.getArguments().getLong("sellerId");
        this.listProduct = new ArrayList<ListProductInfo>();
        this.tmpListProduct = new ArrayList<ListProductInfo>();
        // Both lists exist before the adapter is attached, since getCount reads listProduct.
        adapter = new CircleMarketAdapter(getActivity());
        lstProduct.setAdapter(adapter);
        // mDoWork is shared by all triggers, so it is set right before each doWork call.
        mDoWork = DoWork.LOAD;
        doWork();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        lstProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent(getActivity(), Details_Product.class);
                ActivityTaskManager.getInstance().removeActivity("activity.circlemarket.Details_Product");
                // Each row holds two products: a tap outside both cells opens the row's first one.
                intent.putExtra("productId", listProduct.get(position * 2).productId);
                startActivity(intent);
            }
        });

        lstProduct.setOnLoadMoreListener(new ShopListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Called by ShopListView when the user reaches the end of the list.
                mDoWork = DoWork.LOADMORE;
                doWork();
            }
        });

        boxEmpty.setRefreshListener(new RefreshableView.RefreshListener() {
            // Created on the thread running setListener, the main thread here, so finishRefresh
            // runs there.
            Handler handler = new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    boxEmpty.finishRefresh();
                };
            };
            @Override
            public void onRefresh(RefreshableView view) {
                mDoWork = DoWork.REFRESH;
                doWork();
                // Ends the pull animation after 500 ms whether or not the request has returned;
                // the progress dialog covers the rest of the wait.
                handler.sendEmptyMessageDelayed(1, 500);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // userId already holds the value read in initData, so the first resume does not reload;
        // only a later change of signed-in user does.
        if(userId != UserInfo.getUserID()){
            userId = UserInfo.getUserID();
            mDoWork = DoWork.LOAD;
            doWork();
        }
    }

    @Override
    public void doWork() {
        // Shown for every case; each update() calls updateProgressDialog when its reply arrives.
        showProgressDialog("进程处理中...");
        HttpItem item = new HttpItem();
        switch (mDoWork) {
            case ADDPRODUCT:

                break;
            case LOAD:
                // page is set to 0 now because get() reads it when the request runs; the old value
                // is restored on failure so load-more continues where it was.
                final int loadPrevPage = this.page;
                this.page = 0;
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            page = loadPrevPage;
                            tipMessage(item.msgBag);
                        } else {
                            listProduct.clear();
                            tmpListProduct.clear();
                            page = 2;
                            // Example with pageSize 10 and firstPageSize 20: 17 items show 10,
                            // buffer 7 and allow more; 8 or exactly 10 items are all shown and end
                            // paging.
                            if(item.msgBag.list.size() > pageSize) {       // 如果尺寸大于pageSize, 一个页
                                for (int i = 0; i < pageSize; i++) {
                                    listProduct.add((ListProductInfo) item.msgBag.list.get(i));
                                }
                                // Math.min keeps the buffer at most firstPageSize minus pageSize
                                // items even if the reply holds more.
                                for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++) { // 要优先显示列表，所以只取前firstPageSize
                                    tmpListProduct.add((ListProductInfo) item.msgBag.list.get(i));
                                }
                                isNoMore = false;
                            } else {
                                listProduct.addAll(item.msgBag.list);
                                isNoMore = true;
                            }
                            // Tells the list whether further load-more calls are allowed, then
                            // redraws the rows.
                            lstProduct.notifyDidLoadMore(isNoMore);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public MessageBag get() {
                        // Sends page 0 with firstPageSize; displayWidth is passed through as
                        // given.
                        return ShopSearch.getInstance().getSearchNewProduct(sellerId, page, firstPageSize,sort,displayWidth);
                    }
                };
                mHttpQueue.download(item);
                break;
            case REFRESH:
                // Same flow as LOAD, except the list is emptied and redrawn before the new first
                // block is filled in.
                final int refreshPrevPage = this.page;
                this.page = 0;
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            page = refreshPrevPage;
                            tipMessage(item.msgBag);
                        } else {
                            page = 2;
                            listProduct.clear();
                            tmpListProduct.clear();
                            adapter.notifyDataSetChanged();
                            if(item.msgBag.list.size() > pageSize) {       // 如果尺寸大于pageSize, 一个页
                                for (int i = 0; i < pageSize; i++) {
                                    listProduct.add((ListProductInfo) item.msgBag.list.get(i));
                                }
                                for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++) { // 要优先显示列表，所以只取前firstPageSize
                                    tmpListProduct.add((ListProductInfo) item.msgBag.list.get(i));
                                }
                                isNoMore = false;
                            } else {
                                listProduct.addAll(item.msgBag.list);
                                isNoMore = true;
                            }
                            lstProduct.notifyDidLoadMore(isNoMore);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return ShopSearch.getInstance().getSearchNewProduct(sellerId, page, firstPageSize,sort,displayWidth);
                    }
                };
                mHttpQueue.download(item);
                break;
            case LOADMORE:
                // page is not reset here; the request asks for the block at the current page.
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            // On failure the old isNoMore is passed back so the list leaves its
                            // loading state, and page stays put so the next attempt asks for the
                            // same block.
                            lstProduct.notifyDidLoadMore(isNoMore);
                            tipMessage(item.msgBag);
                        } else {
                            // Example: after a first load page is 2 and this reply was block 2, so
                            // page becomes 3 for the next call.
                            page++;
                            // The buffered block is shown now and the new reply becomes the
                            // buffer, so the rows on screen lag the network by one block.
                            if(tmpListProduct.size() > 0) {
                                listProduct.addAll(tmpListProduct);
                                tmpListProduct.clear();
                            }
                            if(item.msgBag.list.size() > 0) {
                                tmpListProduct.addAll(item.msgBag.list);
                                isNoMore = false;
                            } else {
                                // An empty reply ends paging, though any buffer moved in above is
                                // still shown.
                                isNoMore = true;
                            }
                            lstProduct.notifyDidLoadMore(isNoMore);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public MessageBag get() {
                        // Uses pageSize, not firstPageSize, so each later block is one page.
                        return ShopSearch.getInstance().getSearchNewProduct(sellerId, page, pageSize,sort,displayWidth);
                    }
                };
                mHttpQueue.download(item);
                break;
        }
    }

    /**
     * 数据适配器
     *
     *
     */
    private class CircleMarketAdapter extends BaseAdapter{
        private LayoutInflater inflater;

        public CircleMarketAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            // One row per pair, rounding up: 5 products give (5+1)/2 = 3 rows, the last with only
            // a left cell.
            return (listProduct.size() + 1) / 2;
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
            ViewHolder holder;
            // Rows are recycled through the ViewHolder tag, so every field below is set again for
            // each position, including the right cell's visibility.
            if (convertView == null) {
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
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Row position maps to products 2*position and 2*position+1.
            final ListProductInfo left_info = listProduct.get(position * 2);
            imageLoader.displayImage(left_info.upyunUrl, holder.imgLeftProductPic, getLargeOptions());
            holder.txtLeftProductName.setText(left_info.name);
            holder.txtLeftGroupPrice.setText("￥" + left_info.groupsPrice);
            holder.txtLeftStatTab.setText(left_info.statTab);
            // A new listener on each bind captures this row's product, replacing the one left by
            // the recycled row.
            holder.boxLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Details_Product.class);
                    ActivityTaskManager.getInstance().removeActivity("activity.circlemarket.Details_Product");
                    intent.putExtra("productId", left_info.productId);
                    startActivity(intent);
                }
            });

            // Example: 5 products, row 2 gives 2*2+1 = 5 > 4, so the right cell hides; INVISIBLE
            // keeps its space so the left cell keeps its width.
            if(position * 2 + 1 > listProduct.size() - 1) {
                holder.boxRight.setVisibility(View.INVISIBLE);
            } else {
                holder.boxRight.setVisibility(View.VISIBLE);
                final ListProductInfo right_info = listProduct.get(position * 2 + 1);
                imageLoader.displayImage(right_info.upyunUrl, holder.imgRightProductPic, getLargeOptions());
                holder.txtRightProductName.setText(right_info.name);
                holder.txtRightGroupPrice.setText("￥" + right_info.groupsPrice);
                holder.txtRightStatTab.setText(right_info.statTab);
                holder.boxRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
         * Caches a row's views so recycled rows skip the findViewById lookups.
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

    /**
     * Selects the request doWork builds; the value is read from mDoWork at the moment doWork runs.
     */
    public enum DoWork {
        LOAD,REFRESH,LOADMORE,ADDPRODUCT
    }
}
