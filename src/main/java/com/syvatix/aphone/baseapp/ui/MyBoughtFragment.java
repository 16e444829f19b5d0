/*
 * Shows the user's bought products in a list that pages in more rows near its end and opens a
 * product's details when a row is tapped. initView builds the list and an adapter over the shared
 * buyingtList, then doWork runs either an INIT load, which clears the list and restarts from
 * cursor -1, or a LOADMORE load, which appends. Each load queues an HttpItem whose get() calls
 * Product.getBuyList with checkId and pageSize. Its update() reads item.msgBag and either shows
 * the failure message or stores the last row's id in checkId as the cursor for the next page.
 */
package com.syvatix.aphone.baseapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.dao.buyer.Product;
import com.syvatix.aphone.baseapp.model.buyer.CollectProductInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 所买到的宝贝
 */
public class MyBoughtFragment extends ThreadFragment {
    /**
     * Chooses which branch doWork runs, so it is set just before each call.
     */
    private DoWork doWork;
    //listview
    private PullDownView buyingView;
    private ListView listview;
    private buyingAdapter buyingAdapter;
    /**
     * Shared by reference with buyingAdapter, so rows added or cleared here show after
     * notifyDataSetChanged. The click listener and getView cast its elements to
     * CollectProductInfo.
     */
    private List<Object> buyingtList;
    //view
    private View view;
    /**
     * Sent as the second argument of every getBuyList request.
     */
    private int pageSize = 0;//分页，pageSize--页数记录；
    /**
     * Copied from the latest successful response and passed to buyingView.notifyDidDataLoad.
     */
    boolean isNoMore = false;
    /**
     * Paging cursor. -1 requests the first page, and each non-empty load leaves the last row's id
     * here. For example, rows with ids 9, 7, 4 leave checkId at 4 for the next LOADMORE.
     */
    long checkId = -1;

    private LinearLayout boxGocircle;

    //工作方式枚举--初始化、附加加载
    public enum DoWork {
        INIT, LOADMORE
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.seller_buying, container, false);
        // Runs before initView, whose adapter's getView draws rows with imageLoader and
        // imageOptions.
        createImageLoaderInstance();
        initView();
        setListener();
        return view;
    }

    private void initView() {
        ImageView btnReturn = (ImageView) view.findViewById(R.id.btn_menu);
        boxGocircle = (LinearLayout) view.findViewById(R.id.box_gocircle);
        buyingView = (PullDownView) view.findViewById(R.id.list_buyinglist);
        listview = buyingView.getListView();

        buyingtList = new ArrayList<Object>();
        buyingAdapter = new buyingAdapter(getActivity(), buyingtList);
        // Pull-to-refresh is off, which is why onRefresh is empty. Fetch-more is on, with
        // onLoadMore as its hook in setListener.
        buyingView.enablePullDown(false);
        buyingView.enableAutoFetchMore(true, 0);

        listview.setAdapter(buyingAdapter);
        listview.setDivider(null);

        mHttpQueue = HttpQueue.getInstance();
        // The first load starts as soon as the views exist, before setListener attaches the
        // listeners.
        doWork = DoWork.INIT;
        doWork();
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.openOrClose();
            }
        });
        //下载数据
        mHttpQueue = HttpQueue.getInstance();
        doWork = DoWork.INIT;
        doWork();
    }

    private void setListener() {
        //-----------------设置listview监听器，传值
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent();
                // The position indexes buyingtList directly because the adapter shares that list.
                // The product id reaches Details_Product under the key productId.
                it.putExtra("productId", ((CollectProductInfo) buyingtList.get(position)).productId);
                it.setClass(getActivity(), Details_Product.class);
                startActivity(it);
            }
        });
        //-----------------上拉附加加载
        buyingView.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The mode must change before doWork runs so that it appends from the current
                // checkId.
                doWork = DoWork.LOADMORE;
                doWork();
            }
        });
        // This cast requires the host activity to be MainActivity.
        boxGocircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) MyBoughtFragment.this.getActivity()).menuFragment.switchToCircle();
            }
        });
    }

    @Override
    public void doWork() {
        // The dialog opens for both modes, and each update() calls updateProgressDialog.
        showProgressDialog("处理进程...");
        switch (doWork) {
            case INIT: {
                HttpItem item = new HttpItem();
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();

                        // On failure the list keeps its rows and only the message is shown.
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag.message);
                        } else {
                            // INIT replaces the whole list. It clears even when the new page is
                            // empty, so no old rows are left behind.
                            buyingtList.clear();
                            if (item.msgBag.list.size() > 0) {
                                // The last row's id becomes the cursor that LOADMORE sends next.
                                checkId = ((CollectProductInfo) item.msgBag.list.get(item.msgBag.list.size() - 1)).id;
                                buyingtList.addAll(item.msgBag.list);
                            }
                            // The empty placeholder is attached here, so it can show once a load
                            // finishes with no rows.
                            listview.setEmptyView(view.findViewById(R.id.box_emptyy));
                            //刷新监听器
                            isNoMore = item.msgBag.isNoMore;
                            buyingAdapter.notifyDataSetChanged();
                            buyingView.notifyDidDataLoad(isNoMore);
                        }
                    }

                    @Override
                    public MessageBag get() {
                        // Resetting the cursor makes INIT always request the first page, even
                        // after LOADMORE has moved it.
                        checkId = -1;
                        return new Product().getBuyList(checkId, pageSize);
                    }
                };
                mHttpQueue.downloadBeforeClean(item);
            }
            break;
            case LOADMORE: {
                HttpItem item = new HttpItem();
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag.message);
                        } else {

                            // Unlike INIT, rows are appended, and an empty page leaves checkId
                            // unchanged.
                            if (item.msgBag.list.size() > 0) {
                                checkId = ((CollectProductInfo) item.msgBag.list.get(item.msgBag.list.size() - 1)).id;
                                buyingtList.addAll(item.msgBag.list);
                            }
                            isNoMore = item.msgBag.isNoMore;
                            buyingAdapter.notifyDataSetChanged();
                            buyingView.notifyDidDataLoad(isNoMore);
                        }
                    }

                    @Override
                    public MessageBag get() {
                        // This reuses the cursor left by the previous successful load.
                        return new Product().getBuyList(checkId, pageSize);
                    }
                };
                mHttpQueue.downloadBeforeClean(item);
            }
            break;
        }
    }

    //------------------------以下关于Listview Adapter--------------------------

    public class buyingAdapter extends BaseAdapter {
        Context context;
        private LayoutInflater mInflater;
        /**
         * This is the fragment's buyingtList itself, so getCount follows its size.
         */
        private List<Object> _list;

        public buyingAdapter(Context context, List<Object> list) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
            _list = list;
        }

        @Override
        public int getCount() {
            return this._list.size();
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
            // Child views are inflated and looked up only for a new row. A recycled row reuses the
            // Holder stored in its tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.seller_buyingitem, null);
                holder = new Holder();

                holder.imgGoods = (ImageView) convertView.findViewById(R.id.img_goods);
                holder.txtGoodsName = (TextView) convertView.findViewById(R.id.txt_goodsname);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Every element must be a CollectProductInfo. Its upyunUrl feeds the image loader and
            // its name the title text.
            CollectProductInfo buyProductInfo = (CollectProductInfo) _list.get(position);
            //插入图片和名称
            imageLoader.displayImage(buyProductInfo.upyunUrl, holder.imgGoods, imageOptions);
            holder.txtGoodsName.setText(buyProductInfo.name);

            return convertView;
        }

        /**
         * Caches a row's image and title views so getView skips findViewById on recycled rows.
         */
        public final class Holder {
            private ImageView imgGoods;//宝贝图片
            private TextView txtGoodsName;//宝贝名称
        }

    }

}
