/*
 * Builds the mall home screen as a list whose header carries navigation boxes, an advert carousel
 * and lottery and venture activity cards, with the product rows below. onCreateView inflates the
 * layout once and runs initView, setListener and initData in that order. initData ends by calling
 * doWork, which queues two requests: one for the service phone and one for the index data. When
 * the index data arrives it replaces baseInfo, and the header and the adapter are then refreshed
 * from it. The nested ViewHolder binds each list row, a pair of left and right cells, and every
 * tap opens another activity through an Intent.
 */
package com.syvatix.aphone.baseapp.ui.custom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.activityarea.Activity_Index;
import com.syvatix.aphone.baseapp.activity.activityarea.Lottery_Details;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.activity.circlemarket.ExperienceProduct;
import com.syvatix.aphone.baseapp.activity.circlemarket.IndexRecommendSeller;
import com.syvatix.aphone.baseapp.activity.circlemarket.ShareAwards;
import com.syvatix.aphone.baseapp.activity.circlemarket.SignGift;
import com.syvatix.aphone.baseapp.activity.circlemarket.SpecialSellingProduct;
import com.syvatix.aphone.baseapp.activity.common.GeneralizeMarket;
import com.syvatix.aphone.baseapp.activity.dynamic.Search_Tag;
import com.syvatix.aphone.baseapp.activity.more.More_Recommend_Product;
import com.syvatix.aphone.baseapp.activity.more.More_Search;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart;
import com.syvatix.aphone.baseapp.activity.user.Register_ServiceContract;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.AbListView;
import com.syvatix.aphone.baseapp.customview.AbPlayView;
import com.syvatix.aphone.baseapp.dao.circlemarket.Index;
import com.syvatix.aphone.baseapp.dao.common.Base;
import com.syvatix.aphone.baseapp.model.circlemarket.IndexInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.ShopInfo;
import com.syvatix.aphone.baseapp.model.user.msgEntity.ServicePhoneBag;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.ui.MyOrderActivity;
import com.syvatix.aphone.baseapp.ui.ThreadFragment;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

/**
 * Holds its inflated view across onCreateView calls, so the header, listeners and loaded data
 * survive when the fragment's view is rebuilt.
 */
public class ShoppingMallFragment extends ThreadFragment {
    /**
     * Root view, inflated only on the first onCreateView call and returned again on every later
     * call.
     */
    private View view;
    private AbPlayView mPlayView;
    private AbListView lstProduct;
    private Activity mActivity;
    /**
     * Current index data, shared by the header builders and the adapter; doWork swaps in a new
     * instance on each successful load.
     */
    private IndexInfo baseInfo;
    private Handler mHandler;
    private CircleMarketAdapter adapter;
    private View boxSort;
    private View boxCart;
    private View boxOrder;
    private View boxSpread;
    private LinearLayout boxMz360;
    private LinearLayout boxParticipation;
    private LinearLayout boxSignin;
    private PopupWindow popupWindow = null;
    private LinearLayout boxSharereward;
    private LinearLayout boxSpecialSellingProduct ;
    /**
     * Result of the service phone request, kept once that request succeeds.
     */
    private ServicePhoneBag bag;

    private boolean isNeedSetSchool = false;
    /**
     * Request code that onActivityResult answers by reloading the page.
     */
    private static int REQUST_SCHOOL = 2;

    /**
     * Cached in initData, but the cart and order boxes call UserInfo.getUserID() again at click
     * time, so a login made after start still counts.
     */
    private long userId = 0;

    /**
     * Stay empty until loadActivity finds a lottery or venture entry, then hold the ids the two
     * activity cards send in their Intents.
     */
    private String lotteryId = "";
    private String carveoutId = "";

    private View boxActivity;
    private View boxLottery;
    private View boxCarveOut;

    private ImageView imgLottery;
    private TextView txtLotteryName;
    private TextView txtLotteryDesc;
    private TextView txtPrice;
    private TextView txtUnit;
    private TextView txtGroupPrice;
    private TextView txtLotteryCount;

    private ImageView imgCarveOut;
    private TextView txtCarveOutName;
    private TextView txtCarveOutDesc;
    private TextView txtCarveOutCount;

    private final int CREATE_PRODUCT_RETURN = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Only the first call inflates and sets up the view; later calls skip to the parent check
        // and reuse the cached view.
        super.onCreateView(inflater, container, savedInstanceState);

        if (view == null) {
            // 使用view对象，避免重复初始化数据
            view = inflater.inflate(R.layout.shopping_mall, container, false);
            initView();
            setListener();
            initData();

        }
        // An Android View can have only one parent, so the cached view must be detached before it
        // is returned; removeAllViews clears every child of that old parent, not only this view.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        return view;
    }

    private void initView() {

        // The list takes no divider between rows; the row layout supplies any spacing.
        lstProduct = (AbListView) view.findViewById(R.id.circle_dynamic_ablistview);
        lstProduct.setDivider(null);
        lstProduct.setDividerHeight(0);

        // The header is inflated with no parent and only gets one when addHeaderView attaches it
        // at the end of initView.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.index_header, null);

        boxSort = headerView.findViewById(R.id.index_header_boxsort);
        boxCart = headerView.findViewById(R.id.index_header_boxcart);
        boxOrder = headerView.findViewById(R.id.index_header_boxorder);
        boxSpread = headerView.findViewById(R.id.index_header_boxspread);

        boxMz360 = (LinearLayout) headerView.findViewById(R.id.box_mz360);
        boxSignin = (LinearLayout) headerView.findViewById(R.id.box_signin);
        boxSharereward = (LinearLayout) headerView.findViewById(R.id.box_sharereward);
        boxParticipation = (LinearLayout) headerView.findViewById(R.id.box_participation);
        boxSpecialSellingProduct = (LinearLayout) headerView.findViewById(R.id.box_help);
        mPlayView = (AbPlayView) headerView.findViewById(R.id.index_playview);
        mPlayView.setPageLineHorizontalGravity(Gravity.CENTER);

        // 仅以下应用显示该入口
        if (getResources().getString(R.string.app_key).equals("MZ")

                || getResources().getString(R.string.app_key).equals("TCB")
                || getResources().getString(R.string.app_key).equals("ZXB")
                || getResources().getString(R.string.app_key).equals("YZD")
                || getResources().getString(R.string.app_key).equals("ZJB")
                || getResources().getString(R.string.app_key).equals("ICM")
                || getResources().getString(R.string.app_key).equals("SJHH")
                || getResources().getString(R.string.app_key).equals("TMR")
                || getResources().getString(R.string.app_key).equals("MLH")
                || getResources().getString(R.string.app_key).equals("SRZZ")

        ) {
            // boxMz360 is made visible only when the app_key string resource equals one of the ten
            // keys listed; for any other key it keeps the visibility set in the layout.
            boxMz360.setVisibility(View.VISIBLE);
        }

        // Gives the banner a 16:6 shape from the inherited displayWidth; for example a width of
        // 1080 gives a height of 1080 * 6 / 16 = 405 pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(displayWidth, displayWidth * 6 / 16);
        mPlayView.setLayoutParams(lp);
        mPlayView.setOnItemClickListener(new AbPlayView.AbOnItemClickListener() {

            @Override
            public void onClick(int position) {
                advertClick(position);
            }
        });
        // Registers the banner as an ignored view of the main activity's sliding menu, so swipes
        // that start on the carousel are left to the carousel.
        MainActivity.mSlidingMenu.addIgnoredView(mPlayView);

        boxActivity = headerView.findViewById(R.id.index_header_boxactivity);
        boxLottery = headerView.findViewById(R.id.index_header_boxlottery);
        boxCarveOut = headerView.findViewById(R.id.index_header_boxcarveout);

        imgLottery = (ImageView) headerView.findViewById(R.id.index_header_imglottery);
        txtLotteryName = (TextView) headerView.findViewById(R.id.index_header_txtlotteryname);
        txtLotteryDesc = (TextView) headerView.findViewById(R.id.index_header_txtlotterydesc);
        txtPrice = (TextView) headerView.findViewById(R.id.index_header_txtprice);
        txtUnit = (TextView) headerView.findViewById(R.id.index_header_txtunit);
        txtGroupPrice = (TextView) headerView.findViewById(R.id.index_header_txtgroupprice);
        txtLotteryCount = (TextView) headerView.findViewById(R.id.index_header_txtlotterycount);

        imgCarveOut = (ImageView) headerView.findViewById(R.id.index_header_imgcarveout);
        txtCarveOutName = (TextView) headerView.findViewById(R.id.index_header_txtcarveoutname);
        txtCarveOutDesc = (TextView) headerView.findViewById(R.id.index_header_txtcarveoutdesc);
        txtCarveOutCount = (TextView) headerView.findViewById(R.id.index_header_txtcarveoutcount);

        // Must run after every header view has been looked up, because the header is then owned by
        // the list.
        lstProduct.addHeaderView(headerView);
    }

    private void initData() {
        // mActivity is the context for every Intent and for the row inflation in ViewHolder, so it
        // must be set before the adapter draws any row.
        mActivity = this.getActivity();
        baseInfo = new IndexInfo();
        mHandler = new Handler();
        // Logged-out users have a user id of 0, the value the click handlers test for.
        userId = UserInfo.getUserID();

        createImageLoaderInstance();

        mHttpQueue = HttpQueue.getInstance();
        adapter = new CircleMarketAdapter();
        // baseInfo is assigned before the adapter is attached because getCount and getView read
        // baseInfo.statList directly.
        lstProduct.setAdapter(adapter);

        // Last step, so the queue, the image loader and the adapter all exist before any response
        // is handled.
        doWork();

    }

    private void setListener() {

        boxSort.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, Search_Tag.class);
                // Passes false for isKeySearch, so Search_Tag opens in its tag-browsing mode
                // rather than keyword search.
                intent.putExtra("isKeySearch", false);
                startActivity(intent);
            }
        });

        boxCart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A user id of 0 means nobody is logged in, so the tap opens the login screen
                // instead of the cart.
                if (UserInfo.getUserID() == 0) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, ShoppingCart.class);
                    startActivity(intent);
                }
            }
        });

        boxOrder.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UserInfo.getUserID() == 0) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, MyOrderActivity.class);
                    startActivity(intent);
                }

            }
        });

        boxSpread.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, GeneralizeMarket.class);
                startActivity(intent);
            }
        });

        boxSignin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mActivity, SignGift.class);
                startActivity(intent);
            }
        });

        boxSharereward.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent it = new Intent();
                it.setClass(getActivity(), ShareAwards.class);
                startActivity(it);
            }
        });

        boxParticipation.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mActivity, ExperienceProduct.class);
                startActivity(intent);
            }
        });
        
        boxSpecialSellingProduct.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mActivity, SpecialSellingProduct.class);
                startActivity(intent);

            }
        });

        boxActivity.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, Activity_Index.class);
                startActivity(intent);
            }
        });

        boxLottery.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, Lottery_Details.class);
                // Sends the lottery id that loadActivity stored; before any lottery has loaded
                // this is the empty string.
                intent.putExtra("alId", lotteryId);
                startActivity(intent);
            }
        });

        boxCarveOut.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, Register_ServiceContract.class);
                // Reuses Register_ServiceContract for the venture page by passing kind 5 and the
                // stored venture id.
                intent.putExtra("kind", 5);
                intent.putExtra("acoId", carveoutId);
                startActivity(intent);
            }
        });

    }

    /**
     * Ignores any result that is not RESULT_OK; only a request code equal to REQUST_SCHOOL (2)
     * removes custom dialog 2 and reloads the page.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == REQUST_SCHOOL) {
            this.removeCustomDialog(2);
            doWork();

        }

    }

    @Override
    public void doWork() {
        // The progress dialog covers both requests below, and each of their update() callbacks
        // calls updateProgressDialog.
        showProgressDialog("进程处理中...");
        // get() runs the index request for the current display width, and update() then reads the
        // outcome from item.msgBag; on failure the message is shown and the old data stays on
        // screen.
        HttpItem item = new HttpItem();
        item.callback = new HttpCallback() {
            public void update() {
                updateProgressDialog();
                if (!item.msgBag.isOk) {
                    tipMessage(item.msgBag);
                } else {

                    // The header builders and the adapter all read baseInfo, so it is replaced
                    // before any of them run, and the list is notified last so it redraws rows
                    // from the new statList.
                    baseInfo = (IndexInfo) item.msgBag.item;
                    addPlayView();
                    loadActivity();
                    adapter.notifyDataSetChanged();
                }
            }

            public MessageBag get() {
                return Index.getInstance().getIndexInfo(displayWidth);
            }
        };

        // The service phone request; on success the whole MessageBag is kept in bag as a
        // ServicePhoneBag.
        HttpItem item2 = new HttpItem();
        item2.callback = new HttpCallback() {
            public void update() {
                updateProgressDialog();
                if (!item2.msgBag.isOk) {
                    tipMessage(item2.msgBag);
                } else {
                    bag = (ServicePhoneBag) item2.msgBag;
                }
            }

            public MessageBag get() {
                return new Base().getServicPhone();
            }
        };
        // The service phone request is queued before the index request.
        mHttpQueue.download(item2);
        mHttpQueue.download(item);
    }

    /**
     * Rebuilds the carousel pages only when the new data has adverts; with an empty list the pages
     * already present stay, and play is started in either case.
     */
    private void addPlayView() {

        if (baseInfo.advertList.size() != 0) {
            mPlayView.removeAllViews();
            mPlayView.setVisibility(View.VISIBLE);
            // Adds one full-stretch image per advert in list order, so a page position in the
            // click listener is also the index into advertList that advertClick uses.
            for (IndexInfo.AdvertInfo info : baseInfo.advertList) {
                ImageView mView = new ImageView(getActivity());
                mView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageLoader.displayImage(info.upyunUrl, mView, getLargeOptions());
                mPlayView.addView(mView);
            }
        }

        mPlayView.startPlay();
    }

    /**
     * Each activity card is shown only when its id is non-empty; the code here never hides a card
     * again, so one shown after an earlier load stays visible.
     */
    private void loadActivity() {
        // 加载抽奖数据
        if (!baseInfo.lottery.id.equals("")) {
            boxActivity.setVisibility(View.VISIBLE);
            boxLottery.setVisibility(View.VISIBLE);

            // Kept for the lottery box click handler, which sends it as alId.
            lotteryId = baseInfo.lottery.id;
            imageLoader.displayImage(baseInfo.lottery.upyunUrl, imgLottery, imageOptions);
            txtLotteryName.setText(baseInfo.lottery.name);
            txtLotteryDesc.setText(baseInfo.lottery.description);
            txtGroupPrice.setText(GeneralUtil.doubleRound(baseInfo.lottery.groupsPrice));
            txtUnit.setText("元/" + baseInfo.lottery.unitName);
            // The original price is written with a strike-through only when it differs from the
            // group price, e.g. a price of 19.9 and a group price of 9.9; when they are equal
            // txtPrice keeps its earlier text.
            if (baseInfo.lottery.groupsPrice != baseInfo.lottery.price) {
                txtPrice.setText(GeneralUtil.doubleRound(baseInfo.lottery.price) + "元/"
                        + baseInfo.lottery.unitName);
                // setFlags replaces all of the paint's flags with the strike-through flag alone.
                txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            txtLotteryCount.setText(baseInfo.lottery.lotteryCount + "人参与抽奖");
        }

        // 加载创业活动
        if (!baseInfo.carveOut.id.equals("")) {
            // Kept for the venture box click handler, which sends it as acoId.
            carveoutId = baseInfo.carveOut.id;

            boxActivity.setVisibility(View.VISIBLE);
            boxCarveOut.setVisibility(View.VISIBLE);

            imageLoader.displayImage(baseInfo.carveOut.upyunUrl, imgCarveOut, imageOptions);

            txtCarveOutName.setText(baseInfo.carveOut.name);
            txtCarveOutDesc.setText(baseInfo.carveOut.description);
            txtCarveOutCount.setText(baseInfo.carveOut.activityCount + "人参与创业");
        }

    }

    /**
     * Dispatches on the advert type: 0 opens a web page, 1 a product and 2 a seller, and any other
     * type does nothing.
     */
    private void advertClick(int position) {
        IndexInfo.AdvertInfo info = baseInfo.advertList.get(position);
        switch (info.type) {
            case 0:
                Intent intent = new Intent();
                intent.putExtra("title", info.name);
                // Fills the placeholders in the advert URL: appunique becomes the app key, and
                // userunique and usertoken become the user id and token, or are removed when
                // logged out; for user 42 a link containing uid=userunique ends up with uid=42.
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
            case 1:
                try {
                    // For type 1 the advert URL holds a numeric product id; text that cannot be
                    // parsed is caught and shown as a link-error toast.
                    goProductDetails(Long.parseLong(info.url));
                } catch (Exception e) {
                    toastMessage("链接错误");
                }
                break;
            case 2:
                try {
                    // For type 2 the advert URL holds a numeric seller id, parsed and checked the
                    // same way as the product id.
                    goSellerDetails(Long.parseLong(info.url));
                } catch (Exception e) {
                    toastMessage("链接错误");
                }
                break;
        }
    }

    /**
     * Before starting the shop page, asks ActivityTaskManager to remove the activity registered
     * under the shop-details key.
     */
    private void goSellerDetails(long id) {
        Intent intent = new Intent();
        intent.putExtra("peopleId", id);
        intent.setClass(mActivity, ShopDetails.class);
        ActivityTaskManager.getInstance().removeActivity("activity.shop.ShopDetails");
        mActivity.startActivity(intent);
    }

    /**
     * Opens the product details page for the given id; the adverts and the product cells both go
     * through here.
     */
    private void goProductDetails(long id) {
        Intent intent = new Intent();
        intent.putExtra("productId", id);
        intent.setClass(mActivity, Details_Product.class);

        // 销毁已经打开的详情页（详情点击详情的情况）
        ActivityTaskManager.getInstance().removeActivity(
                "activity.circlemarket.Details_Product");
        mActivity.startActivity(intent);
    }

    /* Helper Class */

    private class CircleMarketAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return baseInfo.statList.size();
        }

        @Override
        public Object getItem(int position) {
            return baseInfo.statList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position itself is the id.
            return position;
        }

        /**
         * Recycles rows through the holder stored in each view's tag, so a row is inflated only
         * when the list has no view to reuse.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = holder.getView();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bindHolder(baseInfo.statList.get(position));
            return convertView;
        }

    }

    /**
     * One list row holds a section header and two cells, left and right, each of which can show a
     * seller, a product or both.
     */
    class ViewHolder {
        private View convertView;
        private View boxType;
        private TextView txtType;
        private ImageView imgType;

        private View boxLeft;
        private View boxLeftSeller;
        private TextView txtLeftSeller;
        private ImageView imgLeftSeller;
        private View boxLeftProduct;
        private ImageView imgLeftProduct;
        private TextView txtLeftProduct;
        private View boxLeftDesc;
        private TextView txtLeftPrice;
        private TextView txtLeftStatTab;

        private View boxRight;
        private View boxRightSeller;
        private TextView txtRightSeller;
        private ImageView imgRightSeller;
        private View boxRightProduct;
        private ImageView imgRightProduct;
        private TextView txtRightProduct;
        private View boxRightDesc;
        private TextView txtRightPrice;
        private TextView txtRightStatTab;

        /**
         * Inflates the row with no parent; the list attaches it when getView returns it.
         */
        ViewHolder() {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.circle_market_item, null);

            boxType = convertView.findViewById(R.id.circle_market_item_boxtype);
            txtType = (TextView) convertView.findViewById(R.id.circle_market_item_txttype);
            imgType = (ImageView) convertView.findViewById(R.id.circle_market_item_imgtype);

            boxLeft = convertView.findViewById(R.id.circle_market_item_boxleft);
            boxLeftSeller = convertView.findViewById(R.id.circle_market_item_left_boxseller);
            txtLeftSeller = (TextView) convertView.findViewById(R.id.circle_market_item_left_txtseller);
            imgLeftSeller = (ImageView) convertView.findViewById(R.id.circle_market_item_left_imgseller);
            boxLeftProduct = convertView.findViewById(R.id.circle_market_item_left_boxproduct);
            imgLeftProduct = (ImageView) convertView.findViewById(R.id.circle_market_item_left_imgproduct);
            txtLeftProduct = (TextView) convertView.findViewById(R.id.circle_market_item_left_txtproduct);
            boxLeftDesc = convertView.findViewById(R.id.circle_market_item_left_boxdesc);
            txtLeftPrice = (TextView) convertView.findViewById(R.id.circle_market_item_left_txtprice);
            txtLeftStatTab = (TextView) convertView.findViewById(R.id.circle_market_item_left_txtstattab);

            boxRight = convertView.findViewById(R.id.circle_market_item_boxright);
            boxRightSeller = convertView.findViewById(R.id.circle_market_item_right_boxseller);
            txtRightSeller = (TextView) convertView.findViewById(R.id.circle_market_item_right_txtseller);
            imgRightSeller = (ImageView) convertView.findViewById(R.id.circle_market_item_right_imgseller);
            boxRightProduct = convertView.findViewById(R.id.circle_market_item_right_boxproduct);
            imgRightProduct = (ImageView) convertView.findViewById(R.id.circle_market_item_right_imgproduct);
            txtRightProduct = (TextView) convertView.findViewById(R.id.circle_market_item_right_txtproduct);
            boxRightDesc = convertView.findViewById(R.id.circle_market_item_right_boxdesc);
            txtRightPrice = (TextView) convertView.findViewById(R.id.circle_market_item_right_txtprice);
            txtRightStatTab = (TextView) convertView.findViewById(R.id.circle_market_item_right_txtstattab);
        }

        View getView() {
            return convertView;
        }

        /**
         * A recycled row keeps the state of whatever it showed before, so bindHolder first hides
         * every optional box and then shows only what this StatInfo fills; info.left is read
         * without a null check, so every row needs a left entry.
         */
        void bindHolder(final IndexInfo.StatInfo info) {
            // 默认所有的box都隐藏起来
            boxType.setVisibility(View.GONE);
            boxLeftSeller.setVisibility(View.GONE);
            boxLeftProduct.setVisibility(View.GONE);
            txtLeftProduct.setVisibility(View.GONE);
            boxLeftDesc.setVisibility(View.GONE);
            // The right cell is made INVISIBLE rather than GONE, so it keeps its space in the row
            // when the row has no right entry.
            boxRight.setVisibility(View.INVISIBLE);
            boxRightSeller.setVisibility(View.GONE);
            boxRightProduct.setVisibility(View.GONE);
            txtRightProduct.setVisibility(View.GONE);
            boxRightDesc.setVisibility(View.GONE);

            // 类型
            if (!info.type.equals("")) {
                // A non-empty type shows the section header with the row's name and icon; its
                // click listener is set again on each bind, replacing the one from the row's
                // earlier use.
                boxType.setVisibility(View.VISIBLE);
                txtType.setText(info.name);
                imgType.setBackgroundResource(info.iconType);
                boxType.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // A non-empty id takes precedence, opening the recommended-product list;
                        // otherwise a type equal to IndexInfo.types[0] opens the recommended
                        // sellers, and any other type opens More_Search with the row's tabType.
                        if (!info.id.equals("")) {
                            intent.setClass(mActivity, More_Recommend_Product.class);
                            intent.putExtra("id", info.id);
                            intent.putExtra("name", info.name);
                            ActivityTaskManager.getInstance().removeActivity(
                                    "activity.more.More_Recommend_Product");
                        } else if (info.type.equals(IndexInfo.types[0])) {
                            intent.setClass(mActivity, IndexRecommendSeller.class);
                            ActivityTaskManager.getInstance().removeActivity(
                                    "activity.circlemarket.IndexRecommendSeller");
                        } else {
                            intent.setClass(mActivity, More_Search.class);
                            intent.putExtra("tabType", info.tabType);
                            ActivityTaskManager.getInstance().removeActivity(
                                    "activity.more.More_Search");
                        }
                        mActivity.startActivity(intent);
                    }
                });
            }

            // 商家
            if (info.isRecommend()) {
                // Seller cells are bound only for rows whose isRecommend() is true; otherwise the
                // sellers stay hidden from the reset above.
                bindLeftSeller(info.left);
                bindRightSeller(info.right);
            }

            // 左产品
            bindLeftProduct(info.left.sellerId, info.left.product);
            // The right cell is made visible only when a right entry exists, and its product is
            // bound only in that case.
            if (info.right != null) {
                boxRight.setVisibility(View.VISIBLE);
                // 右产品
                bindRightProduct(info.right.sellerId, info.right.product);
            }

        }

        // 绑定左商家
        private void bindLeftSeller(final ShopInfo info) {
            // A null seller or a seller id of -1 leaves the seller box hidden.
            if (info != null && info.sellerId != -1) {
                boxLeftSeller.setVisibility(View.VISIBLE);
                imageLoader.displayImage(info.upyunPhotoUrl, imgLeftSeller,
                        getImageAvatarOptions(100));
                txtLeftSeller.setText(info.realName);
                boxLeftSeller.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        goSellerDetails(info.sellerId);
                    }
                });
            }
        }

        // 绑定左产品
        private void bindLeftProduct(final long sellerId, final ShopInfo.ShopProduct info) {
            // A null product leaves the cell's product box hidden.
            if (info != null) {
                boxLeftProduct.setVisibility(View.VISIBLE);
                imageLoader.displayImage(info.upyunUrl, imgLeftProduct, getLargeOptions());
                // A seller id of -1 marks a plain product: the name, price and tag are shown and a
                // tap opens the product; any other seller id shows only the image, and a tap opens
                // that seller, e.g. seller id 57 opens ShopDetails with peopleId 57.
                if (sellerId == -1) {
                    txtLeftProduct.setText(info.name);
                    txtLeftPrice.setText("￥" + info.groupsPrice);
                    txtLeftStatTab.setText(info.statTab);
                    txtLeftProduct.setVisibility(View.VISIBLE);
                    boxLeftDesc.setVisibility(View.VISIBLE);

                    boxLeftProduct.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            goProductDetails(info.productId);
                        }
                    });
                } else {
                    boxLeftProduct.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            goSellerDetails(sellerId);
                        }
                    });
                }

            } else {
                boxLeftProduct.setVisibility(View.GONE);
            }
        }

        // 绑定右商家
        private void bindRightSeller(final ShopInfo info) {
            // Mirrors bindLeftSeller for the right cell: a null seller or a seller id of -1 leaves
            // the box hidden.
            if (info != null && info.sellerId != -1) {
                boxRightSeller.setVisibility(View.VISIBLE);
                imageLoader.displayImage(info.upyunPhotoUrl, imgRightSeller,
                        getImageAvatarOptions(100));
                txtRightSeller.setText(info.realName);
                boxRightSeller.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        goSellerDetails(info.sellerId);
                    }
                });
            }
        }

        // 绑定右产品
        private void bindRightProduct(final long sellerId, final ShopInfo.ShopProduct info) {
            // Mirrors bindLeftProduct for the right cell: a seller id of -1 shows the product text
            // and opens the product, and any other id opens that seller.
            if (info != null) {
                boxRightProduct.setVisibility(View.VISIBLE);
                imageLoader.displayImage(info.upyunUrl, imgRightProduct,
                        getLargeOptions());
                if (sellerId == -1) {
                    txtRightProduct.setText(info.name);
                    txtRightPrice.setText("￥" + info.groupsPrice);
                    txtRightStatTab.setText(info.statTab);
                    txtRightProduct.setVisibility(View.VISIBLE);
                    boxRightDesc.setVisibility(View.VISIBLE);

                    boxRightProduct.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            goProductDetails(info.productId);
                        }
                    });
                } else {
                    boxRightProduct.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            goSellerDetails(sellerId);
                        }
                    });
                }

            } else {
                boxRightProduct.setVisibility(View.GONE);
            }
        }
    }
}
