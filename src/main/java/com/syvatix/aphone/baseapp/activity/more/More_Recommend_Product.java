/*
 * Lists the products of one recommendation, two per row, with the id and title taken from the
 * intent; tapping either product opens its detail page. doWork sends a single request for the
 * current mDoWork. LOAD starts at page 0 and asks for firstPageSize items, showing pageSize of
 * them and buffering the rest. Each LOADMORE, triggered by the ShopListView, shows the buffer and
 * buffers the new reply. isNoMore, set from each successful reply, tells the list whether to offer
 * more loading, and listProduct, tmpListProduct and page are shared between the callbacks and the
 * adapter.
 */
package com.syvatix.aphone.baseapp.activity.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.ShopListView;
import com.syvatix.aphone.baseapp.dao.circlemarket.Product;
import com.syvatix.aphone.baseapp.model.circlemarket.ListProductInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:推荐商品列表
 */
public class More_Recommend_Product extends ThreadActivity {

    private ImageButton btnReturn;

    private TextView txtTitle;

    private ShopListView lstProduct;
    private ProductAdapter adapter;

    /**
     * Products shown by the adapter, two per row.
     */
    private List<ListProductInfo> listProduct;
    /**
     * Fetched products held back until the next successful load-more.
     */
    private List<ListProductInfo> tmpListProduct;

    private DoWork mDoWork;
    /**
     * True once a reply had too few items to go on; it is passed to notifyDidLoadMore after each
     * successful reply.
     */
    private boolean isNoMore = false;

    /**
     * Page sent with the next request: LOAD sets it to 0, the first reply to 2, and each
     * successful load-more adds one.
     */
    private int page = 0;
    private int pageSize = 10; // 加载pageSize条数据
    private int firstPageSize = 20;// 快速加载firstPageSize条数据

    private long userId = 0;
    private long sellerId = 0;
    /**
     * Recommendation id from the intent's id extra, sent with every request.
     */
    private String recommendId = "";

    /**
     * Chooses the request doWork builds; it is set right before each call.
     */
    private enum DoWork {
        LOAD, LOADMORE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_recommend_product);

        // initView must run first because it creates the image loader and mHttpQueue, which the
        // first doWork inside initData uses.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        btnReturn = (ImageButton) findViewById(R.id.more_recommend_product_btnreturn);
        txtTitle = (TextView) findViewById(R.id.more_recommend_product_txttitle);
        lstProduct = (ShopListView) findViewById(R.id.more_recommend_product_listproduct);

        createImageLoaderInstance();
        mHttpQueue = HttpQueue.getInstance();
    }

    private void initData() {
        recommendId = getIntent().getStringExtra("id");
        // The title is shown as given in the intent's name extra.
        txtTitle.setText(getIntent().getStringExtra("name"));

        listProduct = new ArrayList<ListProductInfo>();
        tmpListProduct = new ArrayList<ListProductInfo>();

        adapter = new ProductAdapter(this);
        lstProduct.setAdapter(adapter);

        mDoWork = DoWork.LOAD;
        doWork();
    }

    private void setListener() {
        btnReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
        lstProduct.setOnLoadMoreListener(new ShopListView.OnLoadMoreListener() {

            @Override
            public void loadMore() {
                mDoWork = DoWork.LOADMORE;
                doWork();
            }
        });
    }

    @Override
    public void doWork() {
        showProgressDialog("进程处理中...");

        // One HttpItem is made per call, and whichever branch runs fills in its callback.
        HttpItem item = new HttpItem();
        switch (mDoWork) {
            case LOAD:
                // Page is reset before queuing, so the request asks from the first page.
                page = 0;
                item.callback = new HttpCallback() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                        } else {
                            // The lists are cleared only after a successful reply, so a failed
                            // reload leaves the old rows in place.
                            listProduct.clear();
                            tmpListProduct.clear();
                            // firstPageSize is 2 × pageSize (20 = 2 × 10), so the first reply
                            // stands for two pages and load-more next asks for page 2.
                            page = 2;
                            // The test is strictly greater than pageSize: 20 items give 10 shown
                            // and 10 buffered, and 15 give 10 and 5. A reply of 10 or fewer is
                            // shown whole and sets isNoMore to true.
                            if (item.msgBag.list.size() > pageSize) {
                                // 先加载pageSize张
                                for (int i = 0; i < pageSize; i++) {
                                    listProduct.add((ListProductInfo) item.msgBag.list
                                            .get(i));
                                }
                                // 接着预加载 直到firstPageSize张
                                for (int i = pageSize; i < Math.min(
                                        item.msgBag.list.size(), firstPageSize); i++) {
                                    tmpListProduct.add((ListProductInfo) item.msgBag.list
                                            .get(i));
                                }
                                isNoMore = false;
                            } else {
                                listProduct.addAll(item.msgBag.list);
                                isNoMore = true;
                            }
                            // The first load also reports to the list, so a short first reply
                            // stops further load-more at once.
                            lstProduct.notifyDidLoadMore(isNoMore);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // Asks for firstPageSize items at the current page and also sends
                    // displayWidth.
                    @Override
                    public MessageBag get() {
                        return Product.getInstance().getMoreRecommendProduct(
                                recommendId, page, firstPageSize, displayWidth);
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
                            tipMessage(item.msgBag);
                        } else {
                            // Raised only on success, so a failed load-more asks for the same page
                            // again.
                            page++;
                            // 如果存在预加载数据 则加载
                            if (tmpListProduct.size() > 0) {
                                // Buffered products are shown first. For example, 10 shown and 10
                                // buffered with a 10-item reply become 20 shown and 10 buffered.
                                listProduct.addAll(tmpListProduct);
                                tmpListProduct.clear();
                            }
                            // 下载新的预加载数据
                            if (item.msgBag.list.size() > 0) {
                                tmpListProduct.addAll(item.msgBag.list);
                                isNoMore = false;
                            } else {
                                // An empty reply stops further loading; the buffer added above was
                                // still shown.
                                isNoMore = true;
                            }
                            lstProduct.notifyDidLoadMore(isNoMore);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // Load-more asks for pageSize items at the page as it stands.
                    @Override
                    public MessageBag get() {
                        return Product.getInstance().getMoreRecommendProduct(
                                recommendId, page, pageSize, displayWidth);
                    }
                };
                mHttpQueue.download(item);
                break;
        }
    }

    /**
     * Pairs products into rows: row n shows items 2n and 2n+1 of listProduct.
     */
    private class ProductAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public ProductAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Rounds up so an odd count still gets a last row; 5 products give (5+1)/2 = 3 rows.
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
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.shop_productlist_item,
                        null);
                holder.boxLeft = (LinearLayout) convertView
                        .findViewById(R.id.box_left);
                holder.imgLeftProductPic = (ImageView) convertView
                        .findViewById(R.id.img_leftproductpic);
                holder.txtLeftProductName = (TextView) convertView
                        .findViewById(R.id.txt_leftproductname);
                holder.txtLeftGroupPrice = (TextView) convertView
                        .findViewById(R.id.txt_leftprice);
                holder.txtLeftStatTab = (TextView) convertView
                        .findViewById(R.id.txt_leftdescribe);
                holder.boxRight = (LinearLayout) convertView
                        .findViewById(R.id.box_right);
                holder.imgRightProductPic = (ImageView) convertView
                        .findViewById(R.id.img_rightproductpic);
                holder.txtRightProductName = (TextView) convertView
                        .findViewById(R.id.txt_rightproductname);
                holder.txtRightGroupPrice = (TextView) convertView
                        .findViewById(R.id.txt_rightprice);
                holder.txtRightStatTab = (TextView) convertView
                        .findViewById(R.id.txt_rightdescribe);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every row has a left product, since the row count is half the list size rounded up.
            final ListProductInfo left_info = listProduct.get(position * 2);
            imageLoader.displayImage(left_info.upyunUrl,
                    holder.imgLeftProductPic, getLargeOptions());
            holder.txtLeftProductName.setText(left_info.name);
            holder.txtLeftGroupPrice.setText("￥" + left_info.groupsPrice);
            holder.txtLeftStatTab.setText(left_info.statTab);
            // Click listeners are set on each bind so a recycled row opens the product it now
            // shows.
            holder.boxLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(More_Recommend_Product.this,
                            Details_Product.class);
                    ActivityTaskManager.getInstance().removeActivity(
                            "activity.circlemarket.Details_Product");
                    intent.putExtra("productId", left_info.productId);
                    // 跳转到商品详细信息页
                    startActivity(intent);
                }
            });

            // There is no right product when 2n+1 is past the end. With 5 products, row 2 has
            // right index 5 > 4, so its right box turns invisible but keeps its space.
            if (position * 2 + 1 > listProduct.size() - 1) {
                holder.boxRight.setVisibility(View.INVISIBLE);
            } else {
                // Visibility is set in both branches because a recycled row may have been hidden
                // before.
                holder.boxRight.setVisibility(View.VISIBLE);
                final ListProductInfo right_info = listProduct
                        .get(position * 2 + 1);
                imageLoader.displayImage(right_info.upyunUrl,
                        holder.imgRightProductPic, getLargeOptions());
                holder.txtRightProductName.setText(right_info.name);
                holder.txtRightGroupPrice.setText("￥" + right_info.groupsPrice);
                holder.txtRightStatTab.setText(right_info.statTab);
                holder.boxRight.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(More_Recommend_Product.this,
                                Details_Product.class);
                        ActivityTaskManager.getInstance().removeActivity(
                                "activity.circlemarket.Details_Product");
                        intent.putExtra("productId", right_info.productId);
                        // 跳转到商品详细信息页
                        startActivity(intent);
                    }
                });
            }

            return convertView;
        }

        /**
         * Holds the views of both halves of a row, looked up once when the row is inflated.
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
