/*
 * Builds the app's left sliding menu: a user header with score and cash, a notice badge, four
 * collapsible groups of entries, and a logout button. onCreateView inflates the layout, then
 * initView looks up widgets and routes most taps to onClick, setListener wires logout and the
 * notice box, and initData fills the header from the static UserInfo token and profile; onResume
 * runs initData again. onClick takes a cached page fragment, or creates and caches one, keeps it
 * in newContent and passes it to switchFragment, sending users who have no token to LoginActivity
 * except for three open pages. Static badge helpers let other code show or clear the unread
 * marker.
 */
package com.syvatix.aphone.baseapp.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.syvatix.aphone.baseapp.APPProxy;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.NoticeIndex;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.ui.custom.HomeFragment;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.syvatix.aphone.baseapp.util.StrUtil;
import com.readystatesoftware.viewbadger.BadgeView;

public class LeftSlidingMenuFragment extends BaseFragment implements View.OnClickListener {
    public View view;
    public View boxUserInfo, boxScore, boxCash, boxExit, boxSeller;
    private RelativeLayout boxNotice;
    private ImageView imgBuyer, imgSeller, imgPersonal, imgGeneralize, imgAvatar;
    private LinearLayout ll_buyerDetails, ll_sellerDetails, ll_personalDetails, ll_generalizeDetails;
    /**
     * Each flag records whether its details group is expanded; all start collapsed and only
     * checkIsOpen flips them, picking the flag by the details view's id.
     */
    private boolean IsBuyerBoxOpened = false;
    private boolean IsSellerBoxOpened = false;
    private boolean IsPersonalBoxOpened = false;
    private boolean IsGeneralizeBoxOpen = false;
    private TextView txtIntegral, txtCash, txtUserName, txtSignature, txtMarketName, txtDynamicName, txtGeneralizeExpense, txtSpreadReward;
    /**
     * Static so refreshNewsCount and clearBadge can be called without a menu instance; it holds
     * the badge from the most recent initView, and both helpers skip their work while it is still
     * null.
     */
    private static BadgeView badgeForNotice;
    private SharedPreferences sp;
    /**
     * Copy of the token read in initData; onClick decides whether a user counts as logged in from
     * this copy, not from UserInfo, so it is only as fresh as the last initData call.
     */
    private String token;

    /**
     * Page cache: each field stays null until its entry is first chosen, then the same instance is
     * reused on every later tap and by the public switchTo methods.
     */
    private HomeFragment homeFragment = null;
    private CircleMarketFragment circleMarket = null;
    private CircleDynamicFragment circleDynamic = null;
    private ShoppingCartFragment shoppingCart = null;
    private FriendsManageFragment fridFriendsManage = null;
    private MyOrderFragment myOrder = null;
    private MyBoughtFragment myBought = null;
    private MyCollectionFragment myCollection = null;
    private OrderManageFragment orderManage = null;
    private CommodityManageFragment commodityManage = null;
    private LogisticsManageFragment logisticsManage = null;
    private SellerServeFragment sellerServe = null;
    private PersonalInformationFragment personalInformation = null;
    private AccountInformationFragment accountInformation = null;
    private ConsigneeManageFragment consigneeManage = null;
    private MyActivityFragment myActivity = null;
    private GeneralizeIncomeFragment generalizeIncome = null;
    private GeneralizeMarketFragment generalizeMarket = null;
    private GeneralizeExpenseFragment generalizeExpense = null;
    private SpreadRewardFragment awardStrategy = null;
    private AboutOurAPPFragment aboutOurAPP = null;
    /**
     * Page most recently chosen by onClick or a switchTo method; it keeps its value between calls.
     */
    private Fragment newContent = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated before initView because every findViewById below goes through
        // view.
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.main_layout_below, container, false);
        // Private preferences file from which logout later removes the saved "password" entry.
        sp = getActivity().getSharedPreferences("passwordFile", getActivity().MODE_PRIVATE);
        // Runs before initData, whose logged-out and logged-in branches both call
        // imageLoader.displayImage for the avatar.
        createImageLoaderInstance();

        // Order matters: setListener uses boxExit and boxNotice and initData uses the text views,
        // so both depend on initView having assigned them.
        initView();
        setListener();
        initData();
        return view;
    }

    private void initView() {

        boxUserInfo = (LinearLayout) view.findViewById(R.id.box_userinfo);
        boxScore = (LinearLayout) view.findViewById(R.id.box_jifen);
        boxCash = (LinearLayout) view.findViewById(R.id.box_cash);
        boxNotice = (RelativeLayout) view.findViewById(R.id.box_notice);
        // The badge is attached to the notice box and starts out empty; only refreshNewsCount
        // gives it text and shows it.
        badgeForNotice = new BadgeView(getActivity(), boxNotice);
        badgeForNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        imgBuyer = (ImageView) view.findViewById(R.id.img_buyer);
        imgSeller = (ImageView) view.findViewById(R.id.img_seller);
        imgPersonal = (ImageView) view.findViewById(R.id.img_personal);
        imgGeneralize = (ImageView) view.findViewById(R.id.img_generalize);

        ll_buyerDetails = (LinearLayout) view.findViewById(R.id.box_buyer_details);
        ll_sellerDetails = (LinearLayout) view.findViewById(R.id.box_seller_details);
        ll_personalDetails = (LinearLayout) view.findViewById(R.id.box_personal_details);
        ll_generalizeDetails = (LinearLayout) view.findViewById(R.id.box_generalize_details);

        txtIntegral = (TextView) view.findViewById(R.id.txt_integral);
        txtCash = (TextView) view.findViewById(R.id.txt_cash);
        imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
        txtUserName = (TextView) view.findViewById(R.id.txt_username);
        txtSignature = (TextView) view.findViewById(R.id.txt_signature);
        txtMarketName = (TextView) view.findViewById(R.id.txt_circlemarket);
        txtDynamicName = (TextView) view.findViewById(R.id.txt_circledynamic);

        // The header entries, the four group headers and the about entry all go to this fragment's
        // onClick, which tells them apart by view id.
        txtMarketName.setOnClickListener(this);
        txtDynamicName.setOnClickListener(this);
        view.findViewById(R.id.txt_shoppingcart).setOnClickListener(this);
        view.findViewById(R.id.txt_friendsmanage).setOnClickListener(this);

        view.findViewById(R.id.box_buyer).setOnClickListener(this);
        view.findViewById(R.id.box_personal).setOnClickListener(this);
        view.findViewById(R.id.txt_about).setOnClickListener(this);

        view.findViewById(R.id.txt_myorder).setOnClickListener(this);
        view.findViewById(R.id.txt_mybought).setOnClickListener(this);
        view.findViewById(R.id.txt_mycollection).setOnClickListener(this);

        view.findViewById(R.id.txt_ordermanage).setOnClickListener(this);
        view.findViewById(R.id.txt_commoditymanage).setOnClickListener(this);
        view.findViewById(R.id.txt_logisticsmanage).setOnClickListener(this);
        view.findViewById(R.id.txt_sellerserve).setOnClickListener(this);

        view.findViewById(R.id.txt_personalinformation).setOnClickListener(this);
        view.findViewById(R.id.txt_accountinformation).setOnClickListener(this);
        view.findViewById(R.id.txt_addressmanage).setOnClickListener(this);
        view.findViewById(R.id.txt_myactivity).setOnClickListener(this);

        // boxExit is only looked up here; its listener is attached in setListener.
        boxExit = view.findViewById(R.id.box_exit);
        boxSeller = view.findViewById(R.id.box_seller);
        boxSeller.setOnClickListener(this);
        view.findViewById(R.id.box_generalize).setOnClickListener(this);
        view.findViewById(R.id.txt_generalizeincome).setOnClickListener(this);
        view.findViewById(R.id.txt_generalizemarket).setOnClickListener(this);
        txtGeneralizeExpense = (TextView) view.findViewById(R.id.txt_generalizeexpense);
        txtSpreadReward = (TextView) view.findViewById(R.id.txt_awardstrategy);
        txtGeneralizeExpense.setOnClickListener(this);
        txtSpreadReward.setOnClickListener(this);
    }

    private void initData() {
        // An empty token from UserInfo means no one is logged in; the result drives both the
        // header layout and the login checks in onClick.
        token = UserInfo.getTOKEN();

        if (StrUtil.isEmpty(token)) {
            loginStateChange(false);
        } else {
            loginStateChange(true);
            if (!UserInfo.getTOKEN().equals(token)){
                token = UserInfo.getTOKEN();
            }

            // The badge is refreshed when there are pending notices or unread chat messages; for
            // example getNoun() of 3 with 0 unread messages still shows the "..." marker.
            if (UserInfo.getNoun() > 0 || getUnreadMsgCountTotal() !=0 )//如果有未读环友动态通知或未读环购消息
                refreshNewsCount();
        }

        // 市场与动态的名字
        txtMarketName.setText(getResources().getString(R.string.market_name));
        txtDynamicName.setText(getResources().getString(R.string.dynamic_name));
    }

    /**
     * 登录状态切换
     */
    private void loginStateChange(boolean isLogin) {
        // Logged-in branch shows score, cash and logout and fills the header from UserInfo; for
        // example a balance passed through GeneralUtil.doubleDeal becomes the cash text.
        if (isLogin) {
            boxScore.setVisibility(View.VISIBLE);
            boxCash.setVisibility(View.VISIBLE);
            boxExit.setVisibility(View.VISIBLE);

            txtIntegral.setText(GeneralUtil.doubleDeal(UserInfo.getValidScore()));// 可用积分
            txtCash.setText(GeneralUtil.doubleDeal(UserInfo.getBalance()));// 可用现金
            txtUserName.setText(UserInfo.getRealName());
            txtSignature.setText(UserInfo.getSignature());
            imageLoader.displayImage(UserInfo.getPreviewAvatar(), imgAvatar, getImageAvatarOptions(200));
            // The logged-out branch attaches a login listener to boxUserInfo, and
            // setOnClickListener also turns clicking on; clearing clickability here stops that
            // leftover listener from opening LoginActivity once the user is logged in.
            boxUserInfo.setClickable(false);
        } else {
            // Logged-out branch hides the account boxes and blanks the figures so no previous
            // user's values stay on screen after logout.
            boxScore.setVisibility(View.GONE);
            boxCash.setVisibility(View.GONE);
            boxExit.setVisibility(View.GONE);

            txtIntegral.setText("");// 可用积分
            txtCash.setText("");// 可用现金
            txtUserName.setText("点此登录");
            txtSignature.setText("");
            // A null URI leaves the image loader to show whatever the avatar options supply in
            // place of a picture.
            imageLoader.displayImage(null, imgAvatar, getImageAvatarOptions(200));
            // A new anonymous listener replaces any earlier one each time this branch runs, so
            // repeated logged-out refreshes leave only one listener on boxUserInfo.
            boxUserInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    private void setListener() {
        boxExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出登录
                APPProxy.logout();

                // 清空本地密码
                SharedPreferences.Editor editer = sp.edit();
                // Only the password key is removed; anything else in the file is left as it is,
                // and commit writes it before the later steps run.
                editer.remove("password");
                editer.commit();
                // 清空用户数据
                UserInfo.clear();
                // 清空通知
                clearBadge();

                // 取消极光推送的别名设置
                JPushInterface.setAliasAndTags(getActivity().getApplicationContext(), "", null);
                // Runs after UserInfo.clear so that initData reads the cleared token, switches the
                // header to its logged-out form and refreshes the token field that onClick checks.
                initData();
                // 退出后回到首页
                if (BaseConfig.getAppKey().endsWith("SRZZ")) {
                    // A fresh fragment is built here instead of the cached homeFragment or
                    // circleMarket instance, so the landing page after logout starts from a new
                    // instance.
                    switchFragment(new HomeFragment());
                } else {
                    switchFragment(new CircleMarketFragment());
                }
            }
        });
        boxNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks UserInfo directly rather than the token field, so a login done since the
                // last initData is seen at once.
                if (StrUtil.isEmpty(UserInfo.getTOKEN())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), NoticeIndex.class));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Page entries set newContent; group headers only expand or collapse their list and return
        // before the login check at the end.
        switch (v.getId()) {
            case R.id.txt_circlemarket:
                // App keys ending in "SRZZ" show HomeFragment for the market entry; every other
                // key shows CircleMarketFragment, and each choice has its own cache field.
                if (BaseConfig.getAppKey().endsWith("SRZZ")) {
                    if (homeFragment == null) {
                        newContent = new HomeFragment();
                        homeFragment = (HomeFragment) newContent;
                    } else {
                        newContent = homeFragment;
                    }
                } else {
                    if (circleMarket == null) {
                        newContent = new CircleMarketFragment();
                        circleMarket = (CircleMarketFragment) newContent;
                    } else {
                        newContent = circleMarket;
                    }
                }
                break;
            case R.id.txt_circledynamic:
                if (circleDynamic == null) {
                    newContent = new CircleDynamicFragment();
                    circleDynamic = (CircleDynamicFragment) newContent;
                } else {
                    newContent = circleDynamic;
                }
                break;
            case R.id.txt_friendsmanage:
                if (fridFriendsManage == null) {
                    newContent = new FriendsManageFragment();
                    fridFriendsManage = (FriendsManageFragment) newContent;
                } else {
                    newContent = fridFriendsManage;
                }
                break;
            case R.id.txt_shoppingcart:
                if (shoppingCart == null) {
                    newContent = new ShoppingCartFragment();
                    shoppingCart = (ShoppingCartFragment) newContent;
                } else {
                    newContent = shoppingCart;
                }
                break;

            case R.id.box_buyer:
                // The flag is passed by value, so checkIsOpen cannot change it through this
                // argument and instead updates the matching field by the details view's id.
                checkIsOpen(IsBuyerBoxOpened, ll_buyerDetails, imgBuyer);
                // 只展开或收起下拉框,不切换fragment,直接结束方法
                return;
            case R.id.box_seller:
                checkIsOpen(IsSellerBoxOpened, ll_sellerDetails, imgSeller);
                return;
            case R.id.box_personal:
                checkIsOpen(IsPersonalBoxOpened, ll_personalDetails, imgPersonal);
                return;
            case R.id.box_generalize:
                checkIsOpen(IsGeneralizeBoxOpen, ll_generalizeDetails, imgGeneralize);
                return;

            case R.id.txt_myorder:
                if (myOrder == null) {
                    newContent = new MyOrderFragment();
                    myOrder = (MyOrderFragment) newContent;
                } else {
                    newContent = myOrder;
                }
                break;
            case R.id.txt_mybought:
                if (myBought == null) {
                    newContent = new MyBoughtFragment();
                    myBought = (MyBoughtFragment) newContent;
                } else {
                    newContent = myBought;
                }
                break;
            case R.id.txt_mycollection:
                if (myCollection == null) {
                    newContent = new MyCollectionFragment();
                    myCollection = (MyCollectionFragment) newContent;
                } else {
                    newContent = myCollection;
                }
                break;

            case R.id.txt_ordermanage:
                // The four seller-management entries reset this MainActivity flag, while
                // spreaRewardswitchToSellerService sets it to true, so the flag shows which route
                // last opened those pages.
                MainActivity.setIsSpreadReward(false);// 从侧边栏进入时清除分享有奖标记
                if (orderManage == null) {
                    newContent = new OrderManageFragment();
                    orderManage = (OrderManageFragment) newContent;
                } else {
                    newContent = orderManage;
                }
                break;
            case R.id.txt_commoditymanage:
                MainActivity.setIsSpreadReward(false);// 从侧边栏进入时清除分享有奖标记
                if (commodityManage == null) {
                    newContent = new CommodityManageFragment();
                    commodityManage = (CommodityManageFragment) newContent;
                } else {
                    newContent = commodityManage;
                }
                break;
            case R.id.txt_logisticsmanage:
                MainActivity.setIsSpreadReward(false);// 从侧边栏进入时清除分享有奖标记
                if (logisticsManage == null) {
                    newContent = new LogisticsManageFragment();
                    logisticsManage = (LogisticsManageFragment) newContent;
                } else {
                    newContent = logisticsManage;
                }
                break;
            case R.id.txt_sellerserve:
                MainActivity.setIsSpreadReward(false);// 从侧边栏进入时清除分享有奖标记
                if (sellerServe == null) {
                    newContent = new SellerServeFragment();
                    sellerServe = (SellerServeFragment) newContent;
                } else {
                    newContent = sellerServe;
                }
                break;

            case R.id.txt_personalinformation:
                if (personalInformation == null) {
                    newContent = new PersonalInformationFragment();
                    personalInformation = (PersonalInformationFragment) newContent;
                } else {
                    newContent = personalInformation;
                }
                break;
            case R.id.txt_accountinformation:
                if (accountInformation == null) {
                    newContent = new AccountInformationFragment();
                    accountInformation = (AccountInformationFragment) newContent;
                } else {
                    newContent = accountInformation;
                }
                break;
            case R.id.txt_addressmanage:
                if (consigneeManage == null) {
                    newContent = new ConsigneeManageFragment();
                    consigneeManage = (ConsigneeManageFragment) newContent;
                } else {
                    newContent = consigneeManage;
                }
                break;
            case R.id.txt_myactivity:
                if (myActivity == null) {
                    newContent = new MyActivityFragment();
                    myActivity = (MyActivityFragment) newContent;
                } else {
                    newContent = myActivity;
                }
                break;

            case R.id.txt_generalizeincome:
                if (generalizeIncome == null) {
                    newContent = new GeneralizeIncomeFragment();
                    generalizeIncome = (GeneralizeIncomeFragment) newContent;
                } else {
                    newContent = generalizeIncome;
                }
                break;
            case R.id.txt_generalizemarket:
                if (generalizeMarket == null) {
                    newContent = new GeneralizeMarketFragment();
                    generalizeMarket = (GeneralizeMarketFragment) newContent;
                } else {
                    newContent = generalizeMarket;
                }
                break;
            case R.id.txt_generalizeexpense:
                if (generalizeExpense == null) {
                    newContent = new GeneralizeExpenseFragment();
                    generalizeExpense = (GeneralizeExpenseFragment) newContent;
                } else {
                    newContent = generalizeExpense;
                }
                break;

            case R.id.txt_awardstrategy:
                if (awardStrategy == null) {
                    newContent = new SpreadRewardFragment();
                    awardStrategy = (SpreadRewardFragment) newContent;
                } else {
                    newContent = awardStrategy;
                }
                break;

            case R.id.txt_about:
                if (aboutOurAPP == null) {
                    newContent = new AboutOurAPPFragment();
                    aboutOurAPP = (AboutOurAPPFragment) newContent;
                } else {
                    newContent = aboutOurAPP;
                }
                break;
            // An unknown id leaves newContent as it was from the last call.
            default:
                break;
        }
        // 这些页面无需登录即可进入
        if (v.getId() == R.id.txt_circlemarket || v.getId() == R.id.txt_about || v.getId() == R.id.txt_generalizemarket) {
            if (newContent != null) {
                switchFragment(newContent);
            }
        } else {
            // With an empty token the login screen opens in place of the page; after returning,
            // onResume runs initData, which refreshes the token so the next tap goes through.
            if (StrUtil.isEmpty(token)) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                if (newContent != null) {
                    switchFragment(newContent);
                }
            }
        }
    }

    /**
     * 进入商家服务页面
     */
    public void switchToSellerService() {
        // Same lazy cache as the sidebar entry, but with no login check and no change to the
        // spread-reward flag.
        if (sellerServe == null) {
            newContent = new SellerServeFragment();
            sellerServe = (SellerServeFragment) newContent;
        } else {
            newContent = sellerServe;
        }
        switchFragment(newContent);
    }



    /**
     * 进入商家服务页面,并标记为分享有奖入口
     */
    public void spreaRewardswitchToSellerService() {
        if (sellerServe == null) {
            newContent = new SellerServeFragment();
            sellerServe = (SellerServeFragment) newContent;
        } else {
            newContent = sellerServe;
        }
        // The flag is set before switchFragment is called, so it already holds true by the time
        // the seller page is handed over.
        MainActivity.setIsSpreadReward(true);
        switchFragment(newContent);
    }

    /**
     * 进入市场页面
     */
    public void switchToCircle() {
        // Always uses CircleMarketFragment, whatever the app key, unlike the sidebar market entry,
        // which picks HomeFragment for keys ending in "SRZZ".
        if (circleMarket == null) {
            newContent = new CircleMarketFragment();
            circleMarket = (CircleMarketFragment) newContent;
        } else {
            newContent = circleMarket;
        }
        switchFragment(newContent);
    }

    /**
     * 进入多级代理页面
     */
    public void switchToGeneralizeMarket() {
        // Shares the generalizeMarket cache with the sidebar entry and, like that entry, opens
        // without a login check.
        if (generalizeMarket == null) {
            newContent = new GeneralizeMarketFragment();
            generalizeMarket = (GeneralizeMarketFragment) newContent;
        } else {
            newContent = generalizeMarket;
        }
        switchFragment(newContent);
    }

    /**
     * Toggles one details group: an open group is hidden with icon com_ico_09 and a closed one
     * shown with com_ico_08. For example, with the buyer group closed, a tap makes
     * box_buyer_details visible and sets IsBuyerBoxOpened true; the next tap reverses both.
     */
    private void checkIsOpen(boolean IsOpen, View view, ImageView img) {
        // The parameter named view shadows the field of the same name, so only the details view
        // passed in is looked up and changed here.
        int id = view.getId();
        if (IsOpen) {
            view.setVisibility(View.GONE);
            img.setImageResource(R.drawable.com_ico_09);
            if (id == R.id.box_buyer_details) {
                IsBuyerBoxOpened = false;
            }
            if (id == R.id.box_seller_details) {
                IsSellerBoxOpened = false;
            }
            if (id == R.id.box_personal_details) {
                IsPersonalBoxOpened = false;
            }
            if (id == R.id.box_generalize_details) {
                IsGeneralizeBoxOpen = false;
            }
        } else {
            view.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.com_ico_08);
            if (id == R.id.box_buyer_details) {
                IsBuyerBoxOpened = true;
            }
            if (id == R.id.box_seller_details) {
                IsSellerBoxOpened = true;
            }
            if (id == R.id.box_personal_details) {
                IsPersonalBoxOpened = true;
            }
            if (id == R.id.box_generalize_details) {
                IsGeneralizeBoxOpen = true;
                // 部分版本不显示多级代理与推广有奖
                if (BaseConfig.getAppKey().endsWith("MZ") || BaseConfig.getAppKey().endsWith("ICM") || BaseConfig.getAppKey().endsWith("SJHH") || BaseConfig.getAppKey().endsWith("SRZZ")) {
                    txtGeneralizeExpense.setVisibility(View.GONE);// 我的收益-多级代理
                    txtSpreadReward.setVisibility(View.GONE);// 我要卖-推广有奖
                } else {
                    txtGeneralizeExpense.setVisibility(View.VISIBLE);// 我的收益-多级代理
                    txtSpreadReward.setVisibility(View.VISIBLE);// 我要卖-推广有奖
                }
            }
        }
    }

    /**
     * 有未读通知或未读消息时显示角标
     */
    public static void refreshNewsCount() {
        // Only ever shows the marker; when both counts are zero it leaves the badge as it was, and
        // hiding is left to clearBadge.
        if (badgeForNotice != null) {
            if (UserInfo.getNoun() != 0 || getUnreadMsgCountTotal() !=0) {
                badgeForNotice.setText("...");
                badgeForNotice.show();
            }
        }
    }

    /**
     * 清除消息通知 与环友会中心的未处理通知 显示状态
     */
    public static void clearBadge() {
        // The notice count is reset even when no badge exists yet, so a later refreshNewsCount
        // only shows the marker for new notices or unread messages.
        UserInfo.setNoun(0);
        if (badgeForNotice != null) {
            badgeForNotice.setText("");
            badgeForNotice.hide();
        }
    }

    /**
     * 更新用户信息
     *
     * @param isRefresh 是否同时刷新昵称、签名与头像
     */
    public void refreshUserInfo(boolean isRefresh) {
        // Score and cash are always updated; name, signature and avatar only when isRefresh is
        // true. It needs initView to have run first, since it writes straight to the text views.
        txtIntegral.setText(GeneralUtil.doubleDeal(UserInfo.getValidScore()));
        txtCash.setText(GeneralUtil.doubleDeal(UserInfo.getBalance()));
        if (isRefresh) {
            txtUserName.setText(UserInfo.getRealName());
            txtSignature.setText(UserInfo.getSignature());
            imageLoader.displayImage(UserInfo.getPreviewAvatar(), imgAvatar, getImageAvatarOptions(200));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rerunning initData on each resume picks up a login or logout that happened in another
        // activity, such as LoginActivity, and refreshes the header and badge.
        initData();
    }

    /**
     * 获取未读消息数
     * @return 环信未读消息总数
     */

    public static int getUnreadMsgCountTotal() {
        // Total unread count that the Easemob chat manager reports across conversations; a
        // non-zero value shows the badge.
        return EMChatManager.getInstance().getUnreadMsgsCount();
    }

}
