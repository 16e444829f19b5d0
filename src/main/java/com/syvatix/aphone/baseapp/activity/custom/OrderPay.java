/*
 * Shows a pending order's seller, products, totals and the user's balance, and lets the user pay
 * from balance or, when the balance falls short, through an external payment channel. Every server
 * call goes through doWork, which reads the shared mDoWork field to pick a request, queues it on
 * the HTTP queue, and handles the reply in the callback's update method. Loading the order
 * (DATALOAD) leads on to loading channels (GETCHANNELLIST) only when the balance is too small, and
 * the channel grid then sets payChannel from the highlighted item. The pay button turns payChannel
 * into a channel request. That channel's SDK or activity result then starts ORDERPAY_CALLBACK, a
 * server check keyed by payOrderId and payChannel, which opens the PaySuccess screen.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.account.Account_WapPay;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.General;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.customview.MyListView;
import com.syvatix.aphone.baseapp.dao.account.Account;
import com.syvatix.aphone.baseapp.dao.shoppingcart.Settlement;
import com.syvatix.aphone.baseapp.model.account.AlipayResult;
import com.syvatix.aphone.baseapp.model.account.PayChannelInfo;
import com.syvatix.aphone.baseapp.model.account.msgEntity.AlipayApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.RechargeCheckBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.UnionRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.WxzfRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.YjfRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.custom.OrderDetail;
import com.syvatix.aphone.baseapp.model.custom.PayOrderInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.dorrafen.micropay.sdk.YiJiPayPlugin;

import java.util.ArrayList;
import java.util.List;

public class OrderPay extends ThreadActivity {

    /**
     * One value per server call that doWork can build. The enum only selects the branch; all
     * per-request data lives in the activity's fields.
     */
    private enum DoWork {
        DATALOAD, BALANCEPAY, YIJIPAY_REQUEST, UNIONPAY_REQUEST, ALIPAY_REQUEST, WEIXIN_REQUEST, ORDERPAY_CALLBACK, GETCHANNELLIST
    }

    /**
     * Read by doWork at the moment it runs, so every caller assigns it immediately before calling
     * doWork. The DATALOAD callback overwrites it with GETCHANNELLIST when it chains the second
     * request.
     */
    private DoWork mDoWork;
    /**
     * Holds this activity so that anonymous listeners, callbacks and the Alipay thread can pass it
     * as the Context or Activity that SDK calls and intents need.
     */
    private Activity mActivity;
    private ImageView imgCancel;
    private ImageView imgReturn;
    private ImageButton btnHelp;
    private RelativeLayout boxCancel;
    private ImageView imgSellerAvatar;
    private TextView txtSellerName;
    private ImageView imgContact;
    private TextView txtProductName;
    private MyListView listOrder;
    private TextView txtQuantity;
    private TextView txtAmount;
    private TextView txtFreight;
    private TextView txtOrderAmount;
    private TextView txtBalance;
    private MyGridView gvPayType;
    private Button btnPay;

    private GridAdapter gridAdapter;
    private LinearLayout boxNotEnough;
    private TextView txtNotEnough;

    private ProductAdapter adapter;

    /**
     * Replaced as a whole by the DATALOAD result. ProductAdapter reads listOrderDetails from
     * whatever object is current here, so it must be refreshed after each replacement.
     */
    private PayOrderInfo orderInfo;
    private double totalAmount;
    /**
     * Shortfall equal to total minus balance. For example, a total of 120.5 with a balance of 100
     * gives 20.5, and that 20.5 is the amount sent with every external channel request. A value of
     * zero or less means the balance covers the order.
     */
    private double notEnounghAmount;
    /**
     * Channel code read by the pay button's switch, where -1 means balance payment. It starts at
     * -1 and is reset to -1 when the balance is enough. Otherwise GridAdapter.getView overwrites
     * it with the highlighted channel's type, and ORDERPAY_CALLBACK also sends it to the server.
     */
    private int payChannel;
    /**
     * Grid index that is drawn highlighted. It defaults to 0, so the first channel becomes
     * payChannel as soon as the grid draws.
     */
    private int selectPosition = 0;
    /**
     * Value of the "from" intent extra. When it is 1, the cancel icon is shown, cancelling clears
     * the task back to MainActivity, and the back key is swallowed. Any other value uses the
     * return icon and back().
     */
    private int from = 0;
    private List<PayChannelInfo> listChannel;
    // 微信支付相关
    private PayReq req;
    /**
     * Created while the activity instance is built, with the activity as context. It is registered
     * with the appId returned by the server just before each payment request is sent.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    // 待支付订单的编号
    private String customOrderId = "";
    // 支付平台生成的支付流水号
    private String payOrderId = "";

    /**
     * Views must be found before initData uses them, and initData already fires the first request
     * before the listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_order_pay);

        initView();
        initData();
        setListener();
    }

    private void initView() {
        boxCancel = (RelativeLayout) findViewById(R.id.box_cancel);
        imgCancel = (ImageView) findViewById(R.id.img_cancel);
        imgReturn = (ImageView) findViewById(R.id.img_return);
        // 暂时没用
        btnHelp = (ImageButton) findViewById(R.id.custom_order_pay_help);
        imgSellerAvatar = (ImageView) findViewById(R.id.custom_order_pay_imgselleravatar);
        txtSellerName = (TextView) findViewById(R.id.custom_order_pay_txtsellername);
        imgContact = (ImageView) findViewById(R.id.custom_order_pay_imgcontact);
        txtProductName = (TextView) findViewById(R.id.custom_order_pay_txtproductdescribe);
        listOrder = (MyListView) findViewById(R.id.custom_order_pay_listorder);
        txtQuantity = (TextView) findViewById(R.id.custom_order_pay_txtquantity);
        txtAmount = (TextView) findViewById(R.id.custom_order_pay_txtamount);
        txtFreight = (TextView) findViewById(R.id.custom_order_pay_txtfreight);
        txtOrderAmount = (TextView) findViewById(R.id.txt_totalamount);
        txtBalance = (TextView) findViewById(R.id.txt_balance);
        boxNotEnough = (LinearLayout) findViewById(R.id.box_balancenotenough);
        txtNotEnough = (TextView) findViewById(R.id.txt_balancenotenough);
        gvPayType = (MyGridView) findViewById(R.id.gv_paytype);
        btnPay = (Button) findViewById(R.id.btn_pay);

        mActivity = this;

        // Singleton queue that receives every HttpItem built by doWork.
        mHttpQueue = HttpQueue.getInstance();

        // 设置显示头像的ImageLoader相关信息
        createImageLoaderInstance();
    }

    private void initData() {
        // A missing extra leaves from at 0, which selects the return-icon branch below.
        from = getIntent().getIntExtra("from", 0);
        // Order number used for loading the pay list and for balance payment, and passed on to
        // PaySuccess.
        customOrderId = getIntent().getStringExtra("customOrderId");

        if (from == 1) {
            imgCancel.setVisibility(View.VISIBLE);
            imgReturn.setVisibility(View.GONE);
        } else {
            imgCancel.setVisibility(View.GONE);
            imgReturn.setVisibility(View.VISIBLE);
        }

        listChannel = new ArrayList<PayChannelInfo>();
        // Balance payment is the default until the channel grid draws a highlighted item.
        payChannel = -1;
        orderInfo = new PayOrderInfo();

        adapter = new ProductAdapter(this);
        listOrder.setAdapter(adapter);

        // Starts the first request. Its reply fills the screen and may chain the channel list
        // request.
        mDoWork = DoWork.DATALOAD;
        doWork();
    }

    private void setListener() {
        boxCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes every activity except the main one, then this one, so the user does not
                // step back through the checkout screens.
                if (from == 1) {
                    ActivityTaskManager.getInstance().closeAllActivityExceptOne(BaseConfig.getPackageName() + ".activity.MainActivity");
                    finish();
                } else {
                    back();
                }
            }
        });

        gvPayType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only records the index. payChannel changes when the redraw triggered by
                // notifyDataSetChanged runs getView for the selected position.
                selectPosition = position;
                gridAdapter.notifyDataSetChanged();
            }
        });

        imgContact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens chat with the seller, using the id, name and photo from the loaded order.
                // Before DATALOAD succeeds, these come from the empty initial PayOrderInfo.
                Intent intent = new Intent();
                intent.putExtra("userId", Long.toString(orderInfo.sellerId)); // 设置商家Id
                intent.putExtra("realName", orderInfo.sellerRealName); // 设置商家姓名
                intent.putExtra("photoUrl", orderInfo.sellerUpyunPhotoUrl); // 设置商家头像Url
                intent.setClass(OrderPay.this, ChatActivity.class);
                startActivity(intent);
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Codes not listed here leave the button without effect.
                switch (payChannel) {
                    case 3:
                        // 易极付
                        mDoWork = DoWork.YIJIPAY_REQUEST;
                        doWork();
                        break;
                    case 10:
                        // 银联
                        mDoWork = DoWork.UNIONPAY_REQUEST;
                        doWork();
                        break;
                    case 2:
                        // 支付宝
                        mDoWork = DoWork.ALIPAY_REQUEST;
                        doWork();
                        break;
                    case 6:
                        // 微信
                        mDoWork = DoWork.WEIXIN_REQUEST;
                        doWork();
                        break;
                    case -1:
                        // 余额
                        mDoWork = DoWork.BALANCEPAY;
                        doWork();
                        break;
                    case 4:
                        // 网页支付
                        Intent intent = new Intent();
                        intent.putExtra("channel", 4);
                        intent.setClass(mActivity, Account_WapPay.class);
                        startActivityForResult(intent, 200);
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void doWork() {
        // The dialog is shown for every branch. Each callback's update calls updateProgressDialog
        // before handling its result.
        showProgressDialog("进程处理中...");
        HttpItem item = new HttpItem();

        switch (mDoWork) {
            case DATALOAD:
                // 加载数据
                item.callback = new HttpCallback() {

                    @Override
                    public void update() {
                        updateProgressDialog();

                        // Any failed reply only shows the bag's message and leaves the screen as
                        // it was.
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                        } else {

                            // The pay list reply carries the order as its single item.
                            orderInfo = (PayOrderInfo) item.msgBag.item;
                            adapter.notifyDataSetChanged();

                            imageLoader.displayImage(orderInfo.sellerUpyunPhotoUrl, imgSellerAvatar,
                                    getImageAvatarOptions(100));
                            txtSellerName.setText(orderInfo.sellerRealName);
                            txtProductName.setText(orderInfo.subject);

                            txtQuantity.setText("共" + orderInfo.orderProductCount + "件");
                            txtAmount.setText("￥" + GeneralUtil.doubleDeal(orderInfo.orderProductAmount));

                            // Delivery modes other than 0 and 1 leave the freight text as laid
                            // out.
                            switch (orderInfo.deliveryMode) {
                                case 0:
                                    txtFreight.setText("自取");
                                    break;
                                case 1:
                                    txtFreight.setText("快递:" + GeneralUtil.doubleDeal(orderInfo.freightAmount));
                                    break;
                            }

                            txtOrderAmount.setText("￥" + GeneralUtil.doubleRound(orderInfo.totalAmount));
                            // Balance is shown as the raw double, while the totals go through
                            // doubleRound or doubleDeal.
                            txtBalance.setText("￥" + orderInfo.balance);
                            totalAmount = orderInfo.totalAmount;
                            // For example, a total of 50 with a balance of 80 gives -30, so the
                            // else branch hides the shortfall box and keeps balance payment.
                            notEnounghAmount = orderInfo.totalAmount - orderInfo.balance;
                            if (notEnounghAmount > 0) {
                                boxNotEnough.setVisibility(View.VISIBLE);
                                txtNotEnough.setText("￥-" + GeneralUtil.doubleRound(orderInfo.totalAmount - orderInfo.balance));

                                // A fresh list and adapter are created on every load, so a
                                // repeated load does not append channels twice. The adapter has to
                                // exist before GETCHANNELLIST's callback notifies it.
                                listChannel = new ArrayList<PayChannelInfo>();
                                gridAdapter = new GridAdapter();
                                gvPayType.setAdapter(gridAdapter);

                                // Chains a second request from inside this callback. This works
                                // because doWork builds a new HttpItem each time.
                                mDoWork = DoWork.GETCHANNELLIST;
                                doWork();
                            } else {
                                boxNotEnough.setVisibility(View.GONE);
                                // Balance covers the order, so the pay button will take the
                                // BALANCEPAY branch.
                                payChannel = -1;
                            }
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return com.syvatix.aphone.baseapp.dao.custom.OrderConfirm.getInstance().getPayList(customOrderId);
                    }
                };
                mHttpQueue.download(item);
                break;
            case GETCHANNELLIST:
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                        } else {
                            // Appends to the list created in the DATALOAD callback. The notify
                            // call redraws the grid, which also sets payChannel from
                            // selectPosition.
                            listChannel.addAll(item.msgBag.list);
                            gridAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return Account.getInstance().getChannelList();
                    }
                };
                mHttpQueue.download(item);
                break;
            case BALANCEPAY:
                // 余额支付
                item.callback = new HttpCallback() {

                    @Override
                    public void update() {
                        updateProgressDialog();

                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                        } else {
                            paySuccess();
                        }
                    }

                    @Override
                    public MessageBag get() {
                        // Balance payment is keyed by customOrderId, while every external channel
                        // request uses orderInfo.productOrderId and the shortfall.
                        return com.syvatix.aphone.baseapp.dao.custom.OrderConfirm.getInstance().balancePay(customOrderId);
                    }
                };
                mHttpQueue.download(item);
                break;
            case YIJIPAY_REQUEST:
                // 易极付申请
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                        } else {
                            YjfRechargeApplyBag yjfBag = (YjfRechargeApplyBag) item.msgBag;

                            try {
                                // Stored before the SDK starts, because the later
                                // ORDERPAY_CALLBACK check sends this id to the server.
                                payOrderId = yjfBag.orderId;

                                // The plugin reports back through onActivityResult with
                                // REQUEST_CODE_YJFPAY. The current user's id is passed as a
                                // string.
                                YiJiPayPlugin.startPay(mActivity, General.REQUEST_CODE_YJFPAY, yjfBag.partnerId,
                                        yjfBag.partnerId, yjfBag.orderId, yjfBag.securityCheckKey,
                                        Long.toString(UserInfo.getUserID()));
                            } catch (Exception e) {
                                // A failure to start the plugin is only logged. The user sees no
                                // message and the progress dialog has already been updated.
                                Log.write(new Exception("yijipay:Exception is " + e));
                            }
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return Settlement.getInstance().payOrderPaymentYijiPay(Long.toString(orderInfo.productOrderId),
                                notEnounghAmount);
                    }
                };
                mHttpQueue.download(item);
                break;
            case UNIONPAY_REQUEST:
                item.callback = new HttpCallback() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                        } else {
                            try {
                                UnionRechargeApplyBag unionBag = (UnionRechargeApplyBag) item.msgBag;

                                payOrderId = unionBag.orderId;

                                String tn = unionBag.tn;
                                // A test configuration selects "01", and any other configuration
                                // selects "00".
                                String serverMode = (BaseConfig.isTest() ? "01" : "00");
                                // onActivityResult treats request code 10 as the UnionPay result
                                // and reads pay_result from its extras.
                                UPPayAssistEx.startPayByJAR(mActivity, PayActivity.class, null, null, tn, serverMode);
                            } catch (Exception e) {
                                Log.write(new Exception("unionpay:Exception is " + e));
                            }
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return Settlement.getInstance().payOrderPaymentUnionPay(Long.toString(orderInfo.productOrderId),
                                notEnounghAmount);
                    }
                };
                mHttpQueue.download(item);
                break;
            case ALIPAY_REQUEST:
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                        } else {
                            AlipayApplyBag alipayBag = (AlipayApplyBag) item.msgBag;
                            // The trade number from the server becomes payOrderId for the later
                            // check. The signed payInfo string is handed to the Alipay SDK.
                            payOrderId = alipayBag.outTradeNo;
                            start_alipay(alipayBag.payInfo);
                        }
                    }

                    @Override
                    public AlipayApplyBag get() {
                        return Settlement.getInstance().payOrderPaymentAliPay(Long.toString(orderInfo.productOrderId),
                                notEnounghAmount);
                    }
                };
                mHttpQueue.download(item);
                break;
            case WEIXIN_REQUEST:
                // 微信支付申请
                item.callback = new HttpCallback() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                        } else {
                            WxzfRechargeApplyBag wxpayBag = (WxzfRechargeApplyBag) item.msgBag;

                            req = new PayReq();
                            // The app is registered with the server-supplied appId before sending,
                            // and the request fields are copied one for one from the server reply.
                            msgApi.registerApp(wxpayBag.appId);
                            req.appId = wxpayBag.appId;
                            req.partnerId = wxpayBag.partnerId;
                            req.prepayId = wxpayBag.prepayId;
                            req.packageValue = wxpayBag.packageValue;
                            req.nonceStr = wxpayBag.nonceStr;
                            req.timeStamp = wxpayBag.timeStamp;
                            req.sign = wxpayBag.sign;

                            req.extData = "OrderPay";

                            // No result is handled in this class after sending. The public
                            // CheckWxPay method is what starts the server check for WeChat.
                            payOrderId = wxpayBag.outTradeNo;

                            msgApi.sendReq(req);
                        }
                    }

                    @Override
                    public WxzfRechargeApplyBag get() {
                        return Settlement.getInstance().payOrderPaymentWXPay(Long.toString(orderInfo.productOrderId),
                                notEnounghAmount);

                    }
                };
                mHttpQueue.download(item);
                break;
            case ORDERPAY_CALLBACK:
                // 支付回调
                item.callback = new HttpCallback() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                        } else {
                            RechargeCheckBag checkBag = (RechargeCheckBag) item.msgBag;
                            payCallBack(checkBag.checkStatus);
                        }
                    }

                    @Override
                    public MessageBag get() {
                        // The server confirms the payment from the stored payOrderId and the
                        // channel code. Every channel's success path runs this check instead of
                        // trusting the client-side result.
                        return Settlement.getInstance().payOrderPaymentCheck(payOrderId, payChannel);
                    }
                };
                mHttpQueue.download(item);
                break;
            default:
                break;
        }
    }

    /**
     * Every check reply that reaches this point opens the success screen, whatever payStatus
     * holds.
     */
    private void payCallBack(int payStatus) {
        // 支付完成 跳转到支付成功页面
        paySuccess();
    }

    /**
     * Finishing after startActivity removes the payment page, so back from PaySuccess does not
     * return to it.
     */
    private void paySuccess() {
        Intent it = new Intent();
        it.setClass(this, PaySuccess.class);
        it.putExtra("customOrderId", customOrderId);
        startActivity(it);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        finish();
    }

    /**
     * 向服务器查询微信支付是否支付成功
     */
    public void CheckWxPay() {
        // Public entry for starting the server check without going through an activity result.
        mDoWork = DoWork.ORDERPAY_CALLBACK;
        doWork();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Replies are routed by request code: the YiJiPay plugin, the web pay page (200) and
        // UnionPay (10). Result codes 200 and 201 both lead to the server check, 300 shows a
        // cancel message, and anything else is a failure.
        if (requestCode == General.REQUEST_CODE_YJFPAY) {
            // 易极付
            if (resultCode == 200) {
                // 进行后台回调请求
                mDoWork = DoWork.ORDERPAY_CALLBACK;
                doWork();
            } else if (resultCode == 300) {
                // 支付取消 不进行操作 留在当前页面
                tipMessage("支付取消,请尝试重新支付!");
            } else if (resultCode == 201) {
                // 进行后台回调请求
                mDoWork = DoWork.ORDERPAY_CALLBACK;
                doWork();
            } else {
                // 支付失败
                tipMessage("支付失败,请尝试重新支付!");
            }
        } else if (requestCode == 200) {
            // 网页支付的页面
            // 支付Id存在data中
            if (resultCode == RESULT_OK) {
                // The web pay page returns the payment id in the "payOrderId" extra. It replaces
                // any id set by an earlier attempt.
                payOrderId = data.getStringExtra("payOrderId");
                // 进行后台回调请求
                mDoWork = DoWork.ORDERPAY_CALLBACK;
                doWork();
            } else {
                tipMessage("支付失败,请尝试重新支付!");
            }
        } else if (requestCode == 10) {
            // 银联支付
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                // 进行后台回调请求
                mDoWork = DoWork.ORDERPAY_CALLBACK;
                doWork();
            } else if (str.equalsIgnoreCase("fail")) {
                tipMessage("银联支付失败");
            } else if (str.equalsIgnoreCase("cancel")) {
                tipMessage("银联支付取消");
            }
        }
    }

    /**
     * 唤起支付宝支付
     * 
     * @param payInfo
     *            :支付宝返回的支付信息
     */

    public void start_alipay(final String payInfo) {
        // The no-argument Handler binds to the looper of the thread calling start_alipay, so
        // handleMessage and the doWork it may trigger run on that thread rather than on payThread.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                AlipayResult resultObj = new AlipayResult((String) msg.obj);
                String resultStatus = resultObj.resultStatus;

                // Both listed status strings start the server check. Any other status, including a
                // missing one, shows the failure message.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功
                    // 进行后台回调请求
                    mDoWork = DoWork.ORDERPAY_CALLBACK;
                    doWork();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // 进行后台回调请求
                    mDoWork = DoWork.ORDERPAY_CALLBACK;
                    doWork();
                } else {
                    // 支付失败
                    tipMessage("支付失败,请尝试重新支付!");
                }
            }
        };
        // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread and posts
        // the raw result string back through the handler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口
                String result = alipay.pay(payInfo);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * When from is 1, returning true without calling back() swallows the back key. Otherwise the
     * back key goes to back() and every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (from == 1) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                handled = super.onKeyDown(keyCode, event);
            }
        } else {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                handled = super.onKeyDown(keyCode, event);
            } else {
                back();
            }
        }
        return handled;
    }

    /**
     * Draws the pay channel grid from listChannel. As a side effect of drawing, getView writes the
     * selected channel's type into payChannel, so payChannel depends on the grid having been
     * drawn.
     */
    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listChannel.size();
        }

        @Override
        public Object getItem(int position) {
            return listChannel.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ChannelHolder holder;

            if (convertView == null) {
                holder = new ChannelHolder();

                // Rows are inflated once and reused through the ChannelHolder stored in the view's
                // tag.
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.shoppingcart_gopaytype_item, null);
                holder.boxSlelct = (LinearLayout) convertView.findViewById(R.id.box_select);
                holder.image = (ImageView) convertView.findViewById(R.id.img_paytype);

                convertView.setTag(holder);
            } else {
                holder = (ChannelHolder) convertView.getTag();
            }

            PayChannelInfo info = (PayChannelInfo) listChannel.get(position);

            imageLoader.displayImage("drawable://" + info.getIcon(), holder.image);

            if (position == selectPosition) {
                holder.boxSlelct.setBackgroundResource(R.drawable.corners_select_paytype);

                // This assignment is what makes a tapped channel take effect for the pay button.
                payChannel = info.getPayType();
            } else {
                // Reused views may still carry the highlight from an earlier position, so the
                // background is cleared for every unselected row.
                holder.boxSlelct.setBackgroundDrawable(null);
            }

            return convertView;
        }

        class ChannelHolder {
            private ImageView image;
            private LinearLayout boxSlelct;
        }
    }

    /**
     * Lists the order's product lines from the orderInfo that is current at draw time. Row count
     * and content follow orderInfo.listOrderDetails after each notifyDataSetChanged.
     */
    private class ProductAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public ProductAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return orderInfo.listOrderDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return orderInfo.listOrderDetails.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.custom_confirm_list_item, null);

                holder = new ViewHolder();

                holder.boxEdit = (LinearLayout) convertView.findViewById(R.id.box_edit);
                holder.boxAttar = (LinearLayout) convertView.findViewById(R.id.box_attar);
                holder.imgProduct = (ImageView) convertView.findViewById(R.id.img_product);
                holder.txtQuantity = (TextView) convertView.findViewById(R.id.txt_qunatity);
                holder.txtStandard = (TextView) convertView.findViewById(R.id.txt_standard);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OrderDetail item = orderInfo.listOrderDetails.get(position);
            // The layout is shared with the order confirmation list, so the edit box is hidden and
            // the attribute box shown for this read-only view.
            holder.boxEdit.setVisibility(View.GONE);
            holder.boxAttar.setVisibility(View.VISIBLE);

            imageLoader.displayImage(item.upyunUrl, holder.imgProduct, getLargeOptions());

            // Quantity is formatted through doubleDeal, so a quantity of 2 is shown as "x"
            // followed by doubleDeal's formatting of 2.0.
            holder.txtQuantity.setText("x" + GeneralUtil.doubleDeal(item.quantity.doubleValue()));

            holder.txtStandard.setText(item.standardDescription);

            return convertView;
        }

        class ViewHolder {
            LinearLayout boxEdit;
            LinearLayout boxAttar;
            ImageView imgProduct;
            TextView txtQuantity;
            TextView txtStandard;
        }
    }
}
