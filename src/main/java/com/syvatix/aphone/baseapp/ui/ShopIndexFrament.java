/*
 * Shows a seller's shop home page as a list: a header holds an advert carousel and a strip of sale
 * products, and the rows below show titled plates of up to two products each. doWork is a small
 * state machine driven by mDoWork and run through HttpQueue. LOAD fetches the shop index and
 * rebuilds the header and list from it. GETDETAILS fetches one product and either opens its
 * details screen to pick a standard or, when stock allows, chains into CREATEORDER. CREATEORDER
 * creates an order and passes product, seller and consignee data to the order confirm screen.
 * productId and productInfo carry state between these steps, so callers set them and mDoWork
 * before calling doWork.
 */
package com.syvatix.aphone.baseapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.buyer.OrderConfirm;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.activity.more.More_Search;
import com.syvatix.aphone.baseapp.activity.shop.ShopSpecialSellerProduct;
import com.syvatix.aphone.baseapp.activity.user.Register_ServiceContract;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.AbPlayView;
import com.syvatix.aphone.baseapp.customview.ShopListView;
import com.syvatix.aphone.baseapp.customview.ShopScrollView;
import com.syvatix.aphone.baseapp.dao.buyer.Order;
import com.syvatix.aphone.baseapp.dao.circlemarket.Product;
import com.syvatix.aphone.baseapp.dao.shop.ShopIndex;
import com.syvatix.aphone.baseapp.model.buyer.CreateOrderInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.ProductInfo;
import com.syvatix.aphone.baseapp.model.shop.ShopIndexInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

/**
 * 微商城首页
 *
 */
public class ShopIndexFrament extends ThreadFragment {

    /**
     * Root view kept across onCreateView calls, so coming back to the fragment reuses the built
     * page and its loaded data instead of loading again.
     */
    private View view;

    /**
     * Set in initView; listeners, the header builders and ViewHolder inflate and launch through
     * it.
     */
    private Activity mActivity;

    /**
     * Replaced wholesale by each successful LOAD; the adapter and header builders read whichever
     * instance is current, so swapping it and notifying is enough to refresh.
     */
    private ShopIndexInfo baseInfo;
    private ShopIndexAdapter adapter;
    /**
     * Written by the GETDETAILS callback and read by the CREATEORDER callback, so an order is only
     * built after details for the same productId have loaded.
     */
    private ProductInfo productInfo;

    private ShopListView lstProduct;

    /**
     * Read from the fragment arguments and passed to the shop index request and to the
     * special-sale and search screens.
     */
    private long sellerId;
    /**
     * Chosen by a sale item's buy button; the GETDETAILS and CREATEORDER get() methods read this
     * field when they run, not when the callback is built.
     */
    private long productId;

    /**
     * Steps doWork can run; GETDETAILS may advance itself to CREATEORDER.
     */
    private enum DoWork {
        LOAD,
        GETDETAILS,
        CREATEORDER
    }

    /**
     * Selects the doWork branch; must be set before each doWork call.
     */
    private DoWork mDoWork;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Only the first call builds the page; the order matters because setListener needs the
        // header views from initView and initData needs lstProduct.
        if (view == null) {
            view = inflater.inflate(R.layout.shop_index, container, false);
            initView();
            setListener();
            initData();
        }
        // The cached view can still be attached to the container of an earlier creation; detaching
        // it avoids adding a child that already has a parent. removeAllViews clears every child of
        // that old parent, not only this view.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        return view;
    }

    // 初始化界面
    private void initView() {
        mActivity = this.getActivity();

        // Header is inflated apart from the list and attached below with addHeaderView, before
        // initData sets the adapter.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.shop_index_header, null);

        boxAdvert = (LinearLayout) header.findViewById(R.id.shop_index_header_boxadvert);

        boxSaleProduct = header.findViewById(R.id.shop_index_header_boxsaleproduct);
        boxSaleProductMore = header.findViewById(R.id.shop_index_header_boxsaleproductmore);
        boxSaleProductItem = (LinearLayout) header.findViewById(R.id.shop_index_header_boxsaleproductitem);

        lstProduct = (ShopListView) view.findViewById(R.id.shop_index_listview);
        lstProduct.addHeaderView(header);

        // The scroll view is looked up in the host activity's layout, not in this fragment's view,
        // so the host must contain shop_details_scrollview or null is passed on.
        ShopScrollView parent = (ShopScrollView) mActivity.findViewById(R.id.shop_details_scrollview);
        lstProduct.setShopScrollView(parent);
    }

    // 初始化数据
    private void initData() {
        baseInfo = new ShopIndexInfo();
        // getArguments() must not be null; a Bundle without the key yields 0.
        sellerId = getArguments().getLong("sellerId");
        // Must run before any displayImage call in the header or the adapter.
        this.createImageLoaderInstance();

        mHttpQueue = HttpQueue.getInstance();
        adapter = new ShopIndexAdapter();
        lstProduct.setAdapter(adapter);
        // Initial load; later steps are started from click handlers and callbacks.
        mDoWork = DoWork.LOAD;
        doWork();
    }

    private void setListener() {
        // 更多特卖商品事件
        boxSaleProductMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, ShopSpecialSellerProduct.class);
                intent.putExtra("sellerId", sellerId);
                // Every launch of ShopSpecialSellerProduct, Details_Product and More_Search in
                // this class is preceded by removeActivity with that screen's key.
                ActivityTaskManager
                        .getInstance()
                        .removeActivity("activity.shop.ShopSpecialSellerProduct");
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public void doWork() {
        // Shown for every branch; each callback calls updateProgressDialog first, before checking
        // the result.
        showProgressDialog("进程处理中...");

        switch (mDoWork) {
            case LOAD: {
                HttpItem item = new HttpItem();
                // get() supplies the MessageBag for the request; update() reads it back from
                // item.msgBag, and isOk chooses between an error tip and using msgBag.item.
                item.callback = new HttpCallback() {

                    @Override
                    public void update() {
                        updateProgressDialog();

                        if (!item.msgBag.isOk)
                            tipMessage(item.msgBag);//error
                        else {
                            // Header sections are rebuilt from the new data before the adapter is
                            // notified, so header and plate rows come from the same response.
                            baseInfo = (ShopIndexInfo) item.msgBag.item;

                            addPlayView();

                            addSaleProduct();

                            adapter.notifyDataSetChanged();
                            lstProduct.notifyDidLoadMore(true);
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return ShopIndex.getInstance().getShopIndex(sellerId, displayWidth);
                    }
                };
                mHttpQueue.download(item);
                break;
            }
            case GETDETAILS: {
                HttpItem itemDetails = new HttpItem();
                itemDetails.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!itemDetails.msgBag.isOk)
                            tipMessage(itemDetails.msgBag);//error
                        else {
                            productInfo = (ProductInfo) itemDetails.msgBag.item;
                            // With standards the user must choose one first, so the details screen
                            // opens with showStandard and no order is created here.
                            if (productInfo.haveStandard) {//有规格时跳转到选择产品规格页面
                                Intent intent = new Intent(
                                        ShopIndexFrament.this.getActivity(),
                                        Details_Product.class);
                                ActivityTaskManager
                                        .getInstance()
                                        .removeActivity(
                                                "activity.circlemarket.Details_Product");
                                intent.putExtra("productId", productId);
                                intent.putExtra("showStandard", true);
                                startActivity(intent);
                            } else {//没有规格时库存为0则不能下订单
                                // Only exactly 0.0 blocks the purchase; any other inventory value
                                // goes on to order creation.
                                if (productInfo.inventory == 0.0d) {//库存为0时
                                    toastMessage("购买的商品库存为0，暂时无法购买");
                                } else {
                                    // Chained from inside the callback; productId and productInfo
                                    // stay as set, and the progress dialog is shown again for the
                                    // second request.
                                    mDoWork = DoWork.CREATEORDER;
                                    doWork();
                                }
                            }

                        }
                    }

                    @Override
                    public MessageBag get() {
                        return Product.getInstance().getProductInfo(productId,
                                displayWidth);
                    }
                };
                mHttpQueue.download(itemDetails);
                break;
            }
            case CREATEORDER: {
                HttpItem item_buy = new HttpItem();
                item_buy.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item_buy.msgBag.isOk)
                            tipMessage(item_buy.msgBag);//error
                        else {
                            Intent intent = new Intent(mActivity,
                                    OrderConfirm.class);
                            // Seller fields come from productInfo loaded by GETDETAILS; the order
                            // response only contributes sharing, guarantee and consignee values.
                            intent.putExtra("SELLER_ID", productInfo.sellerId);
                            intent.putExtra("SELLER_NAME", productInfo.sellerRealName);
                            intent.putExtra("SELLER_AVATAR", productInfo.sellerUpyunPhotoUrl);
                            intent.putExtra("saleRegion", productInfo.salesRegion);
                            // The whole product travels as a fastjson string extra rather than as
                            // a parcelable.
                            intent.putExtra("PRODUCT", JSON.toJSONString(productInfo));

                            CreateOrderInfo createOrderInfo = (CreateOrderInfo) item_buy.msgBag.item;
                            intent.putExtra("sharingInfo", createOrderInfo.sharingInfo);
                            intent.putExtra("GUARANTEEAMOUNT", createOrderInfo.guaranteeAmount);

                            // Consignee extras are only added when the response has one, so
                            // OrderConfirm receives no CONSIGNEE_* keys otherwise.
                            if (createOrderInfo.consignee != null) {
                                intent.putExtra("CONSIGNEE_ID",
                                        createOrderInfo.consignee.id);
                                intent.putExtra("CONSIGNEE_NAME",
                                        createOrderInfo.consignee.name);
                                intent.putExtra("CONSIGNEE_MOBILE",
                                        createOrderInfo.consignee.mobile);
                                intent.putExtra("CONSIGNEE_REGION",
                                        createOrderInfo.consignee.region);
                                intent.putExtra("CONSIGNEE_ADDRESS",
                                        createOrderInfo.consignee.address);
                            }
                            startActivity(intent);
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return new Order().create(productId, -1L, "", 1);
                    }
                };
                mHttpQueue.download(item_buy);
                break;
            }
        }
    }

    // region 广告

    private AbPlayView mPlayView;
    /**
     * Header container that receives a freshly built carousel on each load that has adverts.
     */
    private LinearLayout boxAdvert;

    private void addPlayView() {

        // With no adverts nothing is built or changed, so on first load boxAdvert keeps its layout
        // state.
        if (baseInfo.advertList.size() == 0)
            return;
        // A new AbPlayView is created on every load and replaces the previous one inside
        // boxAdvert.
        initAdvertView();

        mPlayView.removeAllViews();
        mPlayView.setVisibility(View.VISIBLE);
        // Pages are added in advertList order, so the position passed to the click listener
        // indexes advertList directly.
        for (ShopIndexInfo.AdvertInfo info : baseInfo.advertList) {
            ImageView mView = new ImageView(this.getActivity());
            mView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.displayImage(info.upyunUrl, mView, getLargeOptions());
            mPlayView.addView(mView);
        }
        mPlayView.startPlay();
    }

    /**
     * Builds the carousel with the application context, sizes it and wires clicks to advertClick.
     */
    private void initAdvertView() {

        // 广告
        mPlayView = new AbPlayView(this.getActivity().getApplicationContext(), null);
        mPlayView.setPageLineHorizontalGravity(Gravity.CENTER);

        // 设定图片的显示宽度是屏幕宽度
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(displayWidth, displayWidth * 6 / 16);
        mPlayView.setLayoutParams(lp);
        boxAdvert.removeAllViews();
        boxAdvert.addView(mPlayView);
        boxAdvert.setVisibility(View.VISIBLE);

        mPlayView.setOnItemClickListener(new AbPlayView.AbOnItemClickListener() {
            @Override
            public void onClick(int position) {
                advertClick(position);
            }
        });
    }

    /**
     * Type 0 opens a web page, type 1 treats url as a product id; any other type is ignored.
     */
    private void advertClick(int position) {
        ShopIndexInfo.AdvertInfo info = baseInfo.advertList.get(position);

        switch (info.type) {
            case 0:// H5
                Intent intent = new Intent();
                intent.putExtra("title", info.name);
                // String.replace swaps every occurrence of these placeholders; e.g. with user id
                // 42, "...?u=userunique" becomes "...?u=42", and for a logged-out user (id 0) the
                // placeholders are simply removed.
                String url = info.url.replace("appunique", BaseConfig.getAppKey());
                if (UserInfo.getUserID() == 0) {
                    url = url.replace("userunique", "").replace("usertoken", "");
                } else {
                    url = url.replace("userunique", Long.toString(UserInfo.getUserID()));
                    url = url.replace("usertoken", UserInfo.getTOKEN());
                }
                intent.putExtra("url", url);
                intent.putExtra("adId", info.adId);
                intent.setClass(mActivity, Register_ServiceContract.class);
                mActivity.startActivity(intent);
                break;
            case 1:// 商品详情
                // url must parse as a long; a NumberFormatException is caught here and shown as a
                // link error toast.
                try {
                    goProductDetails(Long.parseLong(info.url));
                } catch (Exception e) {
                    toastMessage("链接错误");
                }
                break;
        }
    }

    // endregion

    // region 特卖商品

    private View boxSaleProduct;
    private View boxSaleProductMore;
    private LinearLayout boxSaleProductItem;

    private void addSaleProduct() {

        // Only shown here, and only when at least one sale product exists.
        if (baseInfo.saleProduct.size() > 0)
            boxSaleProduct.setVisibility(View.VISIBLE);

        // Cleared first so a later load does not append a second copy of the items.
        boxSaleProductItem.removeAllViews();
        for (int i = 0; i < baseInfo.saleProduct.size(); i++) {
            View convertView = LayoutInflater.from(mActivity).inflate(R.layout.shop_specialseller_item, null);

            ImageView imgProductPic = (ImageView) convertView.findViewById(R.id.img_goodspic);
            TextView txtProductName = (TextView) convertView.findViewById(R.id.txt_goodsname);
            TextView txtGroupPrice = (TextView) convertView.findViewById(R.id.txt_groupprice);
            TextView txtPrice = (TextView) convertView.findViewById(R.id.txt_price);
            TextView txtBuy = (TextView) convertView.findViewById(R.id.txt_buy);

            boxSaleProductItem.addView(convertView);

            // Final so the click listeners below capture this row's product.
            final ShopIndexInfo.ShopProductInfo info = baseInfo.saleProduct.get(i);
            imageLoader.displayImage(info.upyunUrl, imgProductPic, getLargeOptions());

            txtProductName.setText(info.name);
            txtProductName.setSingleLine();
            // Exact double comparison: equal prices show only the group price; otherwise the
            // original price is shown as well with a strike-through.
            if (info.groupsPrice == info.price) {
                txtPrice.setVisibility(View.GONE);
                txtGroupPrice.setText("￥" + GeneralUtil.doubleDeal(info.groupsPrice));
            } else {
                txtPrice.setVisibility(View.VISIBLE);
                txtGroupPrice.setText("￥" + GeneralUtil.doubleDeal(info.groupsPrice));
                //原价
                txtPrice.setText("￥" + GeneralUtil.doubleDeal(info.price));
                txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线

            }


            // 产品详情
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goProductDetails(info.productId);
                }
            });

            // 产品购买
            txtBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // User id 0 means not logged in, so the login screen opens instead of starting
                    // a purchase.
                    if (UserInfo.getUserID() == 0L) {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // productId must be set before GETDETAILS runs, because its get() reads
                        // the field at request time.
                        productId = info.productId;
                        mDoWork = DoWork.GETDETAILS;
                        doWork();
                    }
                }
            });
        }
    }

    // endregion

    // region 列表展示

    private void goProductDetails(long _productId) {
        // Opens the details screen without the showStandard extra, unlike the buy path.
        Intent intent = new Intent();
        intent.putExtra("productId", _productId);
        intent.setClass(mActivity, Details_Product.class);
        ActivityTaskManager
                .getInstance()

                .removeActivity("activity.circlemarket.Details_Product");

        mActivity.startActivity(intent);
    }

    /**
     * Adapter over baseInfo.plates; it reads baseInfo on each call, so it follows the instance set
     * by the latest LOAD.
     */
    private class ShopIndexAdapter extends BaseAdapter {

        public ShopIndexAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return baseInfo.plates.size();
        }

        @Override
        public Object getItem(int position) {
            return baseInfo.plates.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row stores its ViewHolder as its tag, and a reused row gets
            // it back from there.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = holder.getView();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bindHolder(baseInfo.plates.get(position));
            return convertView;
        }

    }

    /**
     * Holds the views of one plate row: an optional title bar with a more link, plus left and
     * right product cells.
     */
    class ViewHolder {

        private View convertView;// 行布局控件

        private View boxType;
        private View boxMore;
        private ImageView imgType;
        private TextView txtType;

        private View boxLeft;
        private ImageView imgLeft;
        private TextView txtLeftName;
        private TextView txtLeftPrice;
        private TextView txtLeftDesc;

        private View boxRight;
        private ImageView imgRight;
        private TextView txtRightName;
        private TextView txtRightPrice;
        private TextView txtRightDesc;

        ViewHolder() {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.shop_index_item, null);

            boxType = convertView.findViewById(R.id.shop_index_item_boxtype);
            boxMore = convertView.findViewById(R.id.shop_index_item_boxmore);
            imgType = (ImageView) convertView.findViewById(R.id.shop_index_item_imgtype);
            txtType = (TextView) convertView.findViewById(R.id.shop_index_item_txttype);

            boxLeft = convertView.findViewById(R.id.shop_index_item_boxleft);
            imgLeft = (ImageView) convertView.findViewById(R.id.shop_index_item_left_imgproduct);
            txtLeftName = (TextView) convertView.findViewById(R.id.shop_index_item_left_txtname);
            txtLeftPrice = (TextView) convertView.findViewById(R.id.shop_index_item_left_txtprice);
            txtLeftDesc = (TextView) convertView.findViewById(R.id.shop_index_item_left_txtdesc);

            boxRight = convertView.findViewById(R.id.shop_index_item_boxright);
            imgRight = (ImageView) convertView.findViewById(R.id.shop_index_item_right_imgproduct);
            txtRightName = (TextView) convertView.findViewById(R.id.shop_index_item_right_txtname);
            txtRightPrice = (TextView) convertView.findViewById(R.id.shop_index_item_right_txtprice);
            txtRightDesc = (TextView) convertView.findViewById(R.id.shop_index_item_right_txtdesc);
        }

        View getView() {
            return convertView;
        }

        /**
         * Visibility is reset first because recycled rows keep the state of the plate they showed
         * before; the right cell uses INVISIBLE, which keeps its layout space.
         */
        void bindHolder(final ShopIndexInfo.PlateInfo info) {
            boxType.setVisibility(View.GONE);
            boxMore.setVisibility(View.GONE);
            boxRight.setVisibility(View.INVISIBLE);

            // info.name must be non-null; an empty name hides the title bar.
            if (!info.name.equals("")) {
                boxType.setVisibility(View.VISIBLE);
                txtType.setText(info.name);
                imgType.setBackgroundResource(info.iconType);

                if (info.isShowMore) {
                    boxMore.setVisibility(View.VISIBLE);
                    boxType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, More_Search.class);
                            intent.putExtra("sellerId", sellerId);
                            // The plate's type is passed as the search tab to open.
                            intent.putExtra("tabType", info.type);
                            ActivityTaskManager
                                    .getInstance()
                                    .removeActivity("activity.more.More_Search");
                            mActivity.startActivity(intent);
                        }
                    });
                }
            }

            bindLeftProduct(info.left);
            // When right is null the cell stays INVISIBLE from the reset above.
            if (info.right != null) {
                boxRight.setVisibility(View.VISIBLE);
                bindRightProduct(info.right);
            }
        }

        private void bindLeftProduct(final ShopIndexInfo.ShopProductInfo _left) {
            if (_left != null) {
                boxLeft.setVisibility(View.VISIBLE);
                // Uses imageOptions here, while the header images use getLargeOptions().
                imageLoader.displayImage(_left.upyunUrl, imgLeft, imageOptions);

                txtLeftName.setText(_left.name);
                // Price is concatenated as a raw double, not through doubleDeal as in the header:
                // 10.0 shows "￥10.0", 9.9 shows "￥9.9".
                txtLeftPrice.setText("￥" + _left.groupsPrice);
                txtLeftDesc.setText(_left.statTab);
                boxLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goProductDetails(_left.productId);
                    }
                });
            } else
                boxLeft.setVisibility(View.GONE);
        }

        /**
         * Same binding as the left cell, but also makes the right cell visible again after the
         * INVISIBLE reset.
         */
        private void bindRightProduct(final ShopIndexInfo.ShopProductInfo _right) {
            if (_right != null) {
                imageLoader.displayImage(_right.upyunUrl, imgRight, imageOptions);

                txtRightName.setText(_right.name);
                txtRightPrice.setText("￥" + _right.groupsPrice);
                txtRightDesc.setText(_right.statTab);

                boxRight.setVisibility(View.VISIBLE);
                boxRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goProductDetails(_right.productId);
                    }
                });
            } else
                boxRight.setVisibility(View.GONE);
        }
    }

    // endregion
}
