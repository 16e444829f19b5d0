/*
 * Shows products found either by a tag passed in the intent (type 1, shown as the title) or by a
 * keyword typed in the search box, in a list that fetches more rows as the user reaches its end.
 * doWork sends one HttpItem for the mode held in mDoWork. INIT asks for firstPageSize items, shows
 * the first pageSize of them and parks the rest in tmpList. Each LOADMORE moves tmpList into the
 * shown list and parks the newly fetched page, so the shown rows trail the fetched rows by up to
 * one page. The page counter, list, tmpList and tag are shared by both paths and by the search
 * button, which resets them before a new INIT.
 */
package com.syvatix.aphone.baseapp.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.dao.circlemarket.Search;
import com.syvatix.aphone.baseapp.model.circlemarket.SearchProductInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:(动态)搜索
 */
public class Search_List extends ThreadActivity {

    private TextView txtTitleName;
    private RelativeLayout boxSearch;
    private EditText edtSearch;
    private ImageButton btnSeach;
    /**
     * Wraps the ListView; it drives load-more and is told after each reply whether more rows may
     * follow.
     */
    private PullDownView searchList;
    private ListView listview;
    private SearchAdapter adapter;
    /**
     * Rows the adapter shows; the item click handler indexes into it with the row position.
     */
    private List<SearchProductInfo> list;
    /**
     * Rows already fetched but held back; they are added to list on the next successful load-more,
     * and that reply's rows then take their place here.
     */
    private List<SearchProductInfo> tmpList = new ArrayList<SearchProductInfo>();
    private DoWork mDoWork;
    /**
     * Page number sent with the next request: 0 for a fresh search, 2 after the first reply, then
     * raised by one per successful load-more.
     */
    private int page = 0;
    private int pageSize = 20;// 每页加载20个
    /**
     * The first search asks for twice pageSize so the second screen is already buffered.
     */
    private int firstPageSize = 40;// 快速加载40个

    /**
     * Selects which request doWork builds; it is set just before each doWork call.
     */
    private enum DoWork {
        INIT, LOADMORE
    }

    /**
     * 1 means search by tag; any other value, including the default -1 when the intent has no such
     * extra, means search by keyword.
     */
    private int type = -1;
    /**
     * Tag or keyword sent with every request; it is taken from the intent and replaced by the
     * typed keyword on each new search.
     */
    private String tag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_search_list);

        /**
         * 初始化组件
         */
        createImageLoaderInstance();
        // The image loader is created first because getView calls imageLoader for every row.
        this.initView();
        this.setListen();
    }

    private void initView() {
        ImageButton btnReturn = (ImageButton) findViewById(R.id.btn_return);

        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        searchList = (PullDownView) findViewById(R.id.serach_list);
        txtTitleName = (TextView) findViewById(R.id.txt_titlename);
        edtSearch = (EditText) findViewById(R.id.txt_search);
        boxSearch = (RelativeLayout) findViewById(R.id.box_search);
        btnSeach = (ImageButton) findViewById(R.id.btn_seach);

        // 数据集
        Intent it = this.getIntent();
        type = it.getIntExtra("type", -1);
        tag = it.getStringExtra("keyOrTag");
        list = new ArrayList<SearchProductInfo>();
        listview = searchList.getListView();
        // Auto fetch-more is on and pull-down refresh is off, so the list only grows from its end;
        // the onRefresh handlers are empty.
        searchList.enableAutoFetchMore(true, 0);
        listview.setDivider(null);
        searchList.enablePullDown(false);
        adapter = new SearchAdapter(this);
        listview.setAdapter(adapter);
        /**
         * 根据标签名查找 显示标题
         */
        if (type == 1) {
            txtTitleName.setVisibility(View.VISIBLE);
            txtTitleName.setText(tag);
        }
        /**
         * 其他类型 按关键字搜索
         */
        else {
            boxSearch.setVisibility(View.VISIBLE);
        }

        /**
         * 初始化查询条件
         */
        mHttpQueue = HttpQueue.getInstance();
        // mHttpQueue is assigned just before this because doWork queues the first request through
        // it at once.
        mDoWork = DoWork.INIT;
        this.doWork();
    }

    private void setListen() {
        searchList.setOnPullDownListener(new PullDownListener());
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent it = new Intent();
                // Rows map one-to-one to list, so the position picks the product whose id the
                // detail page receives.
                it.putExtra("productId", list.get(position).productId);
                it.setClass(Search_List.this, Details_Product.class);
                startActivity(it);
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_left_out);
            }
        });
        btnSeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = edtSearch.getText().toString();
                // An empty keyword only shows a hint; nothing is reset or sent.
                if (keyword.equals("")) {
                    toastMessage("请输入搜索关键字(10个字以内)");
                } else {
                    tag = keyword;
                    // Page, list and tmpList are reset so the new results do not mix with the
                    // previous search's rows.
                    page = 0;
                    list.clear();
                    tmpList.clear();
                    // Nothing more is offered until the new search's first page is in.
                    searchList.notifyDidDataLoad(true);
                    // Redraws the now empty list before the new reply arrives.
                    adapter.notifyDataSetChanged();
                    mDoWork = DoWork.INIT;
                    doWork();
                }
            }
        });
        searchList.setOnPullDownListener(new PullDownView.OnPullDownListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mDoWork = DoWork.LOADMORE;
                doWork();
            }
        });
    }

    private class PullDownListener implements PullDownView.OnPullDownListener {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            mDoWork = DoWork.LOADMORE;
            doWork();
        }
    }

    @Override
    public void doWork() {
        // One progress dialog is shown per request; each callback's update calls
        // updateProgressDialog before handling the reply.
        this.showProgressDialog("处理进程...");
        switch (mDoWork) {
            case INIT:
                HttpItem item = new HttpItem();
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                        } else {
                            // The first request covered firstPageSize = 2 × pageSize items (40 = 2
                            // × 20), so the next load-more asks for page 2.
                            page = 2;
                            // The test is strictly greater than pageSize. With 40 items returned,
                            // items 0-19 go to list and 20-39 to tmpList, and more may follow.
                            // With 25, list gets 20 and tmpList 5. A reply of 20 or fewer is shown
                            // whole and marks the end.
                            if (item.msgBag.list.size() > pageSize) {
                                // 先加载pageSize张
                                for (int i = 0; i < pageSize; i++) {
                                    list.add((SearchProductInfo) item.msgBag.list
                                            .get(i));
                                }
                                // 接着预加载 直到firstPageSize张
                                for (int i = pageSize; i < Math.min(
                                        item.msgBag.list.size(), firstPageSize); i++) {
                                    tmpList.add((SearchProductInfo) item.msgBag.list
                                            .get(i));
                                }
                                // false tells the list that more data may follow, so it can
                                // trigger load-more.
                                searchList.notifyDidDataLoad(false);
                            } else {
                                list.addAll(item.msgBag.list);
                                searchList.notifyDidDataLoad(true);
                            }
                            // Set only once a reply has arrived, so the empty placeholder appears
                            // only after a search has answered with nothing.
                            listview.setEmptyView(findViewById(R.id.box_emptyy));
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // Builds the request from type, tag and page as they stand when called, asking
                    // for firstPageSize items.
                    @Override
                    public MessageBag get() {
                        return type == 1 ? new Search().getTag(tag, page,
                                firstPageSize) : new Search().getKey(tag, page,
                                firstPageSize);
                    }
                };
                mHttpQueue.downloadBeforeClean(item);
                break;
            case LOADMORE:
                HttpItem item1 = new HttpItem();
                item1.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item1.msgBag.isOk) {
                            tipMessage(item1.msgBag);
                        } else {
                            // page++ runs only on success, so a failed load-more asks for the same
                            // page next time.
                            page++;
                            // 如果存在预加载数据 则加载
                            if (tmpList.size() > 0) {
                                // Buffered rows are shown first, and then the new reply replaces
                                // them in tmpList. For example, list 20 and tmpList 20 with a
                                // 20-item reply become list 40 and tmpList 20.
                                list.addAll(tmpList);
                                tmpList.clear();
                            }
                            // 下载新的预加载数据
                            if (item1.msgBag.list.size() > 0) {
                                tmpList.addAll(item1.msgBag.list);
                                searchList.notifyDidLoadMore(false);
                            } else {
                                // An empty reply ends loading, but the last buffered rows were
                                // still added above.
                                searchList.notifyDidLoadMore(true);
                            }
                            listview.setEmptyView(findViewById(R.id.box_emptyy));
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // Load-more asks for pageSize items at the current page.
                    @Override
                    public MessageBag get() {
                        return type == 1 ? new Search().getTag(tag, page,
                                pageSize) : new Search().getKey(tag, page,
                                pageSize);
                    }
                };
                mHttpQueue.download(item1);
                break;
        }
    }

    /**
     * Builds one row per entry of the shared list field, reusing row views through
     * CommodityHolder.
     */
    private class SearchAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        class CommodityHolder {
            private ImageView imgGoods;
            private LinearLayout boxPrice;
            private TextView txtPrice;
            private TextView txtGroupPrice;
            private TextView txtReferral;
        }

        public SearchAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            CommodityHolder holder;
            // A row is inflated only when there is no view to recycle; its child views are looked
            // up once and kept in the view's tag.
            if (convertView == null) {
                holder = new CommodityHolder();
                convertView = inflater
                        .inflate(R.layout.dynamic_search_item, null);
                holder.imgGoods = (ImageView) convertView
                        .findViewById(R.id.img_goods);
                holder.boxPrice = (LinearLayout) convertView
                        .findViewById(R.id.box_price);
                holder.txtPrice = (TextView) convertView
                        .findViewById(R.id.txt_prices);
                holder.txtGroupPrice = (TextView) convertView
                        .findViewById(R.id.txt_groupprices);
                holder.txtReferral = (TextView) convertView
                        .findViewById(R.id.txt_referral);
                convertView.setTag(holder);
            } else {
                holder = (CommodityHolder) convertView.getTag();
            }
            SearchProductInfo searchProductInfo = list.get(position);
            // 商品图片更新
            imageLoader.displayImage(searchProductInfo.upyunUrl,
                    holder.imgGoods, imageOptions);
            // When price differs from groupsPrice, the price is shown struck through beside the
            // group price; otherwise the price box is hidden and only the group price shows.
            if (searchProductInfo.price != searchProductInfo.groupsPrice) {
                holder.boxPrice.setVisibility(View.VISIBLE);
                holder.txtPrice.setText("￥" + searchProductInfo.price);
                holder.txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置实中划线
                holder.txtGroupPrice.setText("优惠价格：￥"
                        + searchProductInfo.groupsPrice);
            } else {
                holder.boxPrice.setVisibility(View.GONE);
                holder.txtGroupPrice.setText("优惠价格：￥"
                        + searchProductInfo.groupsPrice);
            }
            holder.txtReferral.setText(searchProductInfo.name);
            return convertView;
        }
    }
}
