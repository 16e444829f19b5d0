/*
 * Shows one buyer order, fetched by the orderId intent extra, and offers the actions its status
 * allows. onCreate binds views and listeners, then initData builds the request queue, the product
 * adapter and an OrderOpreate that drives the four action buttons through orderProcess. Every
 * request takes one path: set mDoWork, call doWork, which opens a progress dialog and dispatches
 * to a method that queues an HttpItem whose get calls Order and whose update shows an error or
 * applies the result. onResume reloads the order each time the page returns, and state-changing
 * actions that succeed set RESULT_OK and leave.
 */
package com.syvatix.aphone.baseapp.activity.buyer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.activity.common.LogisticsQuery;
import com.syvatix.aphone.baseapp.activity.common.UMSocialShare;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart_GoPay;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.MyListView;
import com.syvatix.aphone.baseapp.dao.buyer.Order;
import com.syvatix.aphone.baseapp.model.buyer.OrderInfo;
import com.syvatix.aphone.baseapp.model.buyer.OrderInfo_Product;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.syvatix.aphone.baseapp.util.OrderUtil;
import com.syvatix.aphone.baseapp.util.StrUtil;
import com.syvatix.aphone.baseapp.util.WordCountWatcher;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

/* 我的订单详情页 */
public class OrderDetails extends ThreadActivity {

    /**
     * Set to this in initData. The listeners and the adapter use it as their Context, which works
     * because they run after onCreate has returned.
     */
    private Activity mActivity;
    /**
     * Read from the "orderId" extra, and -1 when that extra is absent. Every request and every
     * screen opened from here is keyed on it.
     */
    private long orderId;
    /**
     * Product of the last share icon tapped. share() sends it together with the order id.
     */
    private long productId;
    /**
     * Starts empty, so the adapter shows no rows before the first load. bindViewByInfo then
     * replaces it with the order's own list.
     */
    private List<OrderInfo_Product> listProduct;
    private ItemAdapter adapter;

    private ImageButton btnReturn;
    private View boxSeller;
    private ImageView imgAvatar;
    /**
     * The seller fields are copied from the loaded order so that the shop and chat listeners,
     * which fire later, read the latest values. Before the first load they hold the default 0 and
     * null.
     */
    private long sellerId;
    private String sellerName;
    private String upyunPhotoUrl;
    private TextView txtSellerName;
    private TextView txtSellerMobile;
    private TextView txtDeliveryInfo;
    private View boxIM;
    private MyListView lstItem;
    private TextView txtTotalQuantity;
    private TextView txtTotalAmount;
    private TextView btnLeft;
    private TextView btnRemind;
    private TextView btnRight;
    private TextView txtRight;
    private View boxLogisticsDetails;
    private TextView txtTimeTitle;
    private TextView txtOrderTime;
    private TextView txtOrderNo;
    private TextView txtOrderAmount;
    private View boxSelf;
    private TextView txtContact;
    private TextView txtContactMoblie;
    private TextView txtContactAddress;
    private View boxExpress;
    private TextView txtConsignee;
    private TextView txtConsigneeMobile;
    private TextView txtConsigneeAddress;
    private TextView txtFreightCompany;
    private TextView txtFreightNumber;
    private TextView txtFreight;
    private TextView txtFreightAmount;
    private TextView txtNote;
    /**
     * Root of the share site, beta or live according to BaseConfig.isTest. It prefixes every
     * product share link built in getView.
     */
    private String domain;
    private UMSocialShare externalShare;
    /**
     * Owns the action buttons. bindViewByInfo tells it the status, and it calls back into
     * orderProcess.
     */
    private OrderOpreate opreate;
    /**
     * Reason text from the apply dialog. applyRefund and applyReturn read it when their requests
     * run.
     */
    private String applyReason;
    /**
     * Gates the share icon on each product row. bindViewByInfo sets it before the list is
     * refreshed.
     */
    private boolean isShowShare = false;

    /**
     * Request codes for the screens started for a result. onActivityResult only passes them to the
     * SSO handler lookup, and the refresh after returning comes from onResume.
     */
    public static final int REQUEST_WAITPAY = 1;
    public static final int REQUEST_COMMENT = 2;

    public static final int REQUEST_RECEIPTANDEVALUATE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_details);

        super.createImageLoaderInstance();

        // Must run before initData, which hands mController to UMSocialShare. Swapping the two
        // calls would pass null.
        this.initShareConfig();

        this.initView();
        this.setListener();

        // Needs the list and button views from initView to exist. The first load is not started
        // here but by onResume, which Android calls after onCreate.
        this.initData();
    }

    private void initView() {

        this.btnReturn = (ImageButton) findViewById(R.id.order_details_btnreturn);
        this.boxSeller = (View) findViewById(R.id.order_details_boxtrader);
        this.imgAvatar = (ImageView) findViewById(R.id.order_details_imgavatar);
        this.txtSellerName = (TextView) findViewById(R.id.order_details_txttradername);
        this.txtSellerMobile = (TextView) findViewById(R.id.order_details_txttradermobile);
        this.txtDeliveryInfo = (TextView) findViewById(R.id.order_details_txtdelivery);

        this.boxIM = (View) findViewById(R.id.order_details_boxim);
        this.lstItem = (MyListView) findViewById(R.id.order_details_lstitem);
        this.lstItem.setDivider(null);
        this.lstItem.setDividerHeight(0);

        this.txtTotalQuantity = (TextView) findViewById(R.id.order_details_txttotalquantity);
        this.txtTotalAmount = (TextView) findViewById(R.id.order_details_txttotalamount);
        this.btnLeft = (TextView) findViewById(R.id.order_details_btnleft);
        this.btnRemind = (TextView) findViewById(R.id.order_details_btnremind);
        this.btnRight = (TextView) findViewById(R.id.order_details_btnright);
        this.txtRight = (TextView) findViewById(R.id.order_details_txtright);

        this.boxLogisticsDetails = (View) findViewById(R.id.order_details_boxlogisticsdetails);
        this.txtTimeTitle = (TextView) findViewById(R.id.order_details_txttimetitle);
        this.txtOrderTime = (TextView) findViewById(R.id.order_details_txtordertime);
        this.txtOrderNo = (TextView) findViewById(R.id.order_details_txtorderno);
        this.txtOrderAmount = (TextView) findViewById(R.id.order_details_txtorderamount);

        this.boxSelf = (View) findViewById(R.id.order_details_boxself);
        this.txtContact = (TextView) findViewById(R.id.order_details_txtcontact);
        this.txtContactMoblie = (TextView) findViewById(R.id.order_details_txtcontactmoblie);
        this.txtContactAddress = (TextView) findViewById(R.id.order_details_txtcontactaddress);

        this.boxExpress = (View) findViewById(R.id.order_details_boxexpress);
        this.txtConsignee = (TextView) findViewById(R.id.order_details_txtconsignee);
        this.txtConsigneeMobile = (TextView) findViewById(R.id.order_details_txtconsigneemoblie);
        this.txtConsigneeAddress = (TextView) findViewById(R.id.order_details_txtconsigneeaddress);
        this.txtFreightCompany = (TextView) findViewById(R.id.order_details_txtfreightcompany);
        this.txtFreightNumber = (TextView) findViewById(R.id.order_details_txtfreightnumber);
        this.txtFreight = (TextView) findViewById(R.id.order_details_txtfreight);
        this.txtFreightAmount = (TextView) findViewById(R.id.order_details_txtfreightamount);
        this.txtNote = (TextView) findViewById(R.id.order_details_txtnote);

    }

    private void setListener() {

        this.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                back();
            }
        });

        // Opens the seller's shop by peopleId. The entry keyed "activity.shop.ShopDetails" is
        // removed from ActivityTaskManager before the new screen starts.
        this.boxSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(mActivity, ShopDetails.class);
                ActivityTaskManager.getInstance().removeActivity(
                        "activity.shop.ShopDetails");
                intent.putExtra("peopleId", sellerId);
                startActivity(intent);
            }
        });

        // Chat gets the seller id as a string, plus the name and photo, all taken from the last
        // loaded order.
        this.boxIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("userId", Long.toString(sellerId));
                intent.putExtra("realName", sellerName);
                intent.putExtra("photoUrl", upyunPhotoUrl);
                intent.setClass(mActivity, ChatActivity.class);
                startActivity(intent);
            }
        });

        // Only the pickup-contact number dials. The DIAL action fills in the dialer and does not
        // place the call.
        this.txtContactMoblie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + txtContactMoblie.getText()));
                startActivity(intent);
            }
        });

        // bindViewByInfo makes this box visible only when the order has a non-empty logistics id.
        this.boxLogisticsDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LogisticsQuery.class);
                intent.putExtra("productOrderId", orderId);
                startActivity(intent);
            }
        });
    }

    private void initData() {

        // 订单Id
        orderId = getIntent().getLongExtra("orderId", -1);
        mActivity = this;
        // Must be set before onResume's first dataLoad calls download on it.
        mHttpQueue = HttpQueue.getInstance();
        listProduct = new ArrayList<OrderInfo_Product>();
        adapter = new ItemAdapter();
        this.lstItem.setAdapter(adapter);

        // orderProcess is a field initializer, so it is already non-null when the constructor call
        // here runs.
        opreate = new OrderOpreate(orderProcess);
        opreate.setView(btnLeft, btnRemind, btnRight, txtRight);

        domain = mActivity.getString(BaseConfig.isTest() ? R.string.share_website_beta
                : R.string.share_website);

        externalShare = new UMSocialShare(mActivity, mController,
                mClickAppShare);
        externalShare.SetIsProduct();
    }

    // -------------------------------- 外部分享 ---------------------------------
    private UMSocialService mController;
    private int shareType;

    /**
     * Registers Sina and Tencent Weibo SSO handlers on the shared "com.umeng.share" service.
     * onActivityResult looks them up to finish authorization.
     */
    private void initShareConfig() {
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
        mController.getConfig().openToast();
    }

    // -------------------------------- 异步任务 ---------------------------------
    private enum DoWork {

        /**
         * One constant per background job. doWork maps each constant to the method of the same
         * name.
         */
        dataLoad, cancel, applyRefund, remindDelivery, applyReturn, receipt, cancelApplyRefund, cancelApplyReturn, share
    }

    /**
     * Job chosen by the last trigger. It must be set right before each doWork call, because doWork
     * reads it once and nothing resets it.
     */
    private DoWork mDoWork;

    @Override
    public void doWork() {

        // Each job's callback calls updateProgressDialog in update once the request has finished.
        showProgressDialog("");

        switch (this.mDoWork) {
            case dataLoad:
                this.dataLoad();
                break;
            case cancel:
                this.cancel();
                break;
            case applyRefund:
                this.applyRefund();
                break;
            case remindDelivery:
                this.remindDelivery();
                break;
            case applyReturn:
                this.applyReturn();
                break;
            case receipt:
                this.receipt();
                break;
            case cancelApplyRefund:
                this.cancelApplyRefund();
                break;
            case cancelApplyReturn:
                this.cancelApplyReturn();
                break;
            case share:
                this.share();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the page comes to the front, including after the pay and comment
        // screens, so the status and buttons follow the server.
        this.mDoWork = DoWork.dataLoad;
        this.doWork();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A request code with no registered SSO handler gives null, and nothing more is done for
        // it.
        UMSsoHandler ssoHandler = this.mController.getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void dataLoad() {

        // update reads item.msgBag, so it relies on the queue having stored get's result there. On
        // success the bag's item is cast to OrderInfo and bound to the views.
        HttpItem item = new HttpItem();
        item.callback = new HttpCallback() {

            public void update() {

                updateProgressDialog();

                if (!item.msgBag.isOk) {
                    tipMessage(item.msgBag);
                } else {
                    bindViewByInfo((OrderInfo) item.msgBag.item);
                }
            }

            public MessageBag get() {
                return Order.getInstance().getOrderInfo(orderId, displayWidth);
            }
        };
        mHttpQueue.download(item);
    }

    /**
     * On success this leaves the page with RESULT_OK. On failure the page stays open and shows the
     * server message.
     */
    private void cancel() {

        HttpItem item = new HttpItem();
        item.callback = new HttpCallback() {

            public void update() {

                updateProgressDialog();

                if (!item.msgBag.isOk) {
                    tipMessage(item.msgBag);
                } else {
                    toastMessage("取消订单操作成功");
                    successBack();
                }
            }

            public MessageBag get() {
                return Order.getInstance().cancel(orderId);
            }
        };
        mHttpQueue.download(item);
    }

    /**
     * applyReason must already hold the dialog text. showApplyReasonDialog sets it just before it
     * triggers this job.
     */
    private void applyRefund() {

        HttpItem item = new HttpItem();
        item.callback = new HttpCallback() {

            public void update() {

                updateProgressDialog();

                if (!item.msgBag.isOk) {
                    tipMessage(item.msgBag);
                } else {
                    toastMessage("申请退款操作成功");
                    successBack();
                }
            }

            public MessageBag get() {
                return Order.getInstance().applyRefund(orderId, applyReason);
            }
        };
        mHttpQueue.download(item);
    }

    /**
     * Unlike the other actions, success here only shows a toast and keeps the page open. No reload
     * is triggered.
     */
    private void remindDelivery() {

        HttpItem item = new HttpItem();
        item.callback = new HttpCallback() {

            public void update() {

                updateProgressDialog();

                if (!item.msgBag.isOk) {
                    tipMessage(item.msgBag);
                } else {

                    toastMessage("提醒卖家发货成功");
                }
            }

            public MessageBag get() {
                return Order.getInstance().remindDelivery(orderId);
            }
        };
        mHttpQueue.download(item);
    }

    /**
     * Same flow as applyRefund, but it calls applyReturn with the same applyReason field.
     */
    private void applyReturn() {

        HttpItem item = new HttpItem();
        item.callback = new HttpCallback() {

            public void update() {

                updateProgressDialog();

                if (!item.msgBag.isOk) {
                    tipMessage(item.msgBag);
                } else {
                    toastMessage("申请退货操作成功");
                    successBack();
                }
            }

            public MessageBag get() {
                return Order.getInstance().applyReturn(orderId, applyReason);
            }
        };
        mHttpQueue.download(item);
    }

    /**
     * Success does not leave the page directly. successReceipt first asks whether the user wants
     * to comment.
     */
    private void receipt() {

        HttpItem item = new HttpItem();
        item.callback = new HttpCallback() {

            public void update() {

                updateProgressDialog();

                if (!item.msgBag.isOk) {
                    tipMessage(item.msgBag);
                } else {
                    successReceipt();
                }
            }

            public MessageBag get() {
                return Order.getInstance().receipt(orderId);
            }
        };
        mHttpQueue.download(item);
    }

    /**
     * Triggered after the confirm dialog in orderProcess. Success leaves the page with RESULT_OK.
     */
    private void cancelApplyRefund() {

        HttpItem item = new HttpItem();
        item.callback = new HttpCallback() {

            public void update() {

                updateProgressDialog();

                if (!item.msgBag.isOk) {
                    tipMessage(item.msgBag);
                } else {
                    toastMessage("取消退款申请操作成功");
                    successBack();
                }
            }

            public MessageBag get() {
                return Order.getInstance().cancelApplyRefund(orderId);
            }
        };
        mHttpQueue.download(item);
    }

    /**
     * Same flow as cancelApplyRefund, for a return request instead of a refund.
     */
    private void cancelApplyReturn() {

        HttpItem item = new HttpItem();
        item.callback = new HttpCallback() {

            public void update() {

                updateProgressDialog();

                if (!item.msgBag.isOk) {
                    tipMessage(item.msgBag);
                } else {
                    toastMessage("取消退货申请操作成功");
                    successBack();
                }
            }

            public MessageBag get() {
                return Order.getInstance().cancelApplyReturn(orderId);
            }
        };
        mHttpQueue.download(item);

    }

    /**
     * Records the share for productId and shareType. Both are set before this runs: the row tap
     * sets productId and the platform pick sets shareType. Success shows nothing; only a failure
     * is reported.
     */
    private void share() {

        HttpItem item = new HttpItem();
        item.callback = new HttpCallback() {

            public void update() {

                updateProgressDialog();

                if (!item.msgBag.isOk) {
                    tipMessage(item.msgBag);
                }
            }

            public MessageBag get() {

                return new Order().DynamicShareAdd(productId, orderId, shareType);
            }
        };
        mHttpQueue.download(item);
    }

    /**
     * setResult must come before back so that the OK result reaches the caller when the page
     * closes.
     */
    private void successBack() {

        setResult(RESULT_OK);
        back();
    }

    /**
     * Going to comment starts Order_Comment for REQUEST_RECEIPTANDEVALUATE and keeps this page
     * open, so onResume reloads it on return. Cancelling shows a success toast and leaves with
     * RESULT_OK.
     */
    private void successReceipt() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle("提示");
        dialog.setMessage(getString(R.string.comment_tips));
        dialog.setPositiveButton("去评论", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent();
                intent.putExtra("productOrderId", orderId);
                intent.setClass(mActivity, Order_Comment.class);
                ActivityTaskManager.getInstance().removeActivity(
                        "activity.buyer.Order_Comment");
                startActivityForResult(intent, REQUEST_RECEIPTANDEVALUATE);
            }
        });

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                toastMessage("收货成功");
                successBack();
            }
        });
        dialog.show();
    }

    // ------------------------------------ 页面处理 -----------------------------------

    private void bindViewByInfo(final OrderInfo orderInfo) {

        // Kept for the shop and chat listeners, which read these fields when clicked.
        this.sellerId = orderInfo.sellerId;
        this.sellerName = orderInfo.sellerReaName;
        this.upyunPhotoUrl = orderInfo.sellerUpyunPhotoUrl;

        this.imageLoader.displayImage(orderInfo.sellerUpyunPhotoUrl,
                this.imgAvatar, this.getImageAvatarOptions(100));

        this.txtSellerName.setText(orderInfo.sellerReaName);
        this.txtSellerMobile.setText(orderInfo.sellerMobile);
        this.txtDeliveryInfo.setText(orderInfo.deliveryInfo);

        // 合计数量和金额
        this.txtTotalQuantity.setText(Integer.toString(orderInfo.orderProductCount));
        this.txtTotalAmount.setText(GeneralUtil.doubleRound(orderInfo.totalAmount));

        // Position 0 is passed because the page holds a single order. Every orderProcess callback
        // here ignores position and acts on orderId.
        opreate.setListener(orderInfo.status, 0);

        // 物流跟踪信息
        if (!orderInfo.logisticsId.equals("")) {
            // Visibility is only ever turned on here and never off, so after a reload the box
            // keeps whatever state it had before.
            this.boxLogisticsDetails.setVisibility(View.VISIBLE);
        }

        // 订单状态为11时，不显示晒单信息
        this.isShowShare = orderInfo.status != 11;

        // 订单信息
        this.txtTimeTitle.setText(OrderUtil.getOrderTimeTitleByStatus(orderInfo.status));
        // Both the title and the time come from OrderUtil based on status, so they change together
        // as the order moves on.
        this.txtOrderTime.setText(OrderUtil.getOrderTimeByInfo(orderInfo));

        this.txtOrderNo.setText(orderInfo.orderNumber);
        // Same rounded total as txtTotalAmount, with 元 appended.
        this.txtOrderAmount.setText(GeneralUtil.doubleRound(orderInfo.totalAmount) + "元");

        // 收货信息
        if (orderInfo.deliveryMode == 0) {
            // deliveryMode 0 shows the pickup panel, whose number can be dialled. Any other value
            // shows the express panel with logistics and freight. Each branch hides the other
            // panel, so a reload with a different mode swaps them.
            this.boxSelf.setVisibility(View.VISIBLE);
            this.boxExpress.setVisibility(View.GONE);
            this.txtContact.setText(orderInfo.contactName);
            this.txtContactMoblie.setText(orderInfo.contactMobile);
            this.txtContactAddress.setText(orderInfo.contactAddress);

        } else {
            this.boxSelf.setVisibility(View.GONE);
            this.boxExpress.setVisibility(View.VISIBLE);
            this.txtConsignee.setText(orderInfo.contactName);
            this.txtConsigneeMobile.setText(orderInfo.contactMobile);
            this.txtConsigneeAddress.setText(orderInfo.contactAddress);
            this.txtFreightCompany.setText(orderInfo.logisticsCompany);
            this.txtFreightNumber.setText(orderInfo.logisticsNumber);
            this.txtFreight.setText(orderInfo.logisticsRoutes);
            this.txtFreightAmount.setText(GeneralUtil.doubleRound(orderInfo.freightAmount) + "元");
        }

        // 用户购买备注信息
        this.txtNote.setText(orderInfo.remark);

        // The list is swapped by reference. notifyDataSetChanged then makes getCount and getView
        // read the new list and the new isShowShare.
        this.listProduct = orderInfo.listProduct;
        adapter.notifyDataSetChanged();

    }

    // --------------------------------- 处理界面选项 ----------------------------------------

    private IOrderProcess orderProcess = new IOrderProcess() {

        // Callbacks from OrderOpreate's buttons. Each one either opens another screen or sets
        // mDoWork and runs doWork, often after a confirm dialog. Cancel runs only after the user
        // confirms.
        @Override
        public void cancel(int position) {

            tipConfirmMessage("确实要取消当前订单吗?", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    mDoWork = DoWork.cancel;
                    doWork();
                }
            });
        }

        // Passes the id as a string under productOrderIds. The pay screen is started for
        // REQUEST_WAITPAY, and the reload after returning comes from onResume.
        @Override
        public void goPay(int position) {

            Intent intent = new Intent();
            intent.putExtra("productOrderIds", Long.toString(orderId));
            intent.setClass(mActivity, ShoppingCart_GoPay.class);
            startActivityForResult(intent, REQUEST_WAITPAY);
            ActivityTaskManager.getInstance().removeActivity(
                    "activity.shoppingcart.ShoppingCart_GoPay");
        }

        // Refund and return first collect a reason in the shared dialog. Their job runs only when
        // the user submits.
        @Override
        public void applyRefund(int position) {

            showApplyReasonDialog("请填写退款原因", DoWork.applyRefund);
        }

        // No confirmation here: the reminder is sent at once.
        @Override
        public void remindDelivery(int position) {

            mDoWork = DoWork.remindDelivery;
            doWork();
        }

        @Override
        public void applyReturn(int position) {

            showApplyReasonDialog("请填写退货原因", DoWork.applyReturn);
        }

        // The confirm text comes from receiving_tips. The job runs only when the user confirms.
        @Override
        public void receipt(int position) {

            tipConfirmMessage(getString(R.string.receiving_tips),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            mDoWork = DoWork.receipt;
                            doWork();
                        }
                    });
        }

        // Opens the same comment screen as after receipt, but with REQUEST_COMMENT.
        @Override
        public void goComment(int position) {

            Intent intent = new Intent();
            intent.putExtra("productOrderId", orderId);
            intent.setClass(mActivity, Order_Comment.class);
            ActivityTaskManager.getInstance().removeActivity(
                    "activity.buyer.Order_Comment");
            startActivityForResult(intent, REQUEST_COMMENT);
        }

        @Override
        public void cancelApplyRefund(int position) {

            tipConfirmMessage("确实要取消退款申请吗?", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    mDoWork = DoWork.cancelApplyRefund;
                    doWork();
                }
            });
        }

        @Override
        public void cancelApplyReturn(int position) {

            tipConfirmMessage("确实要取消退货申请吗?", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    mDoWork = DoWork.cancelApplyReturn;
                    doWork();
                }
            });
        }

        // Dialog id 2 must match removeCustomDialog(2) in both buttons. The share box uses id 1,
        // so the two dialogs do not collide.
        private void showApplyReasonDialog(String title, final DoWork work) {

            View view = getLayoutInflater().inflate(
                    R.layout.pop_order_applyreason, null);
            showDialog(2, view, 300, 50, true, true,
                    false, true);

            TextView txtTitle = (TextView) view.findViewById(R.id.pop_order_applyreason_txttitle);
            final EditText edtReason = (EditText) view.findViewById(R.id.pop_order_applyreason_edtreason);
            TextView txtRule = (TextView) view.findViewById(R.id.pop_order_applyreason_txtrule);
            Button btnCancel = (Button) view.findViewById(R.id.pop_order_applyreason_btncancel);
            Button btnSubmit = (Button) view.findViewById(R.id.pop_order_applyreason_btnsubmit);

            txtTitle.setText(title);

            // Cleared each time the dialog opens. Submit overwrites it with the trimmed text, so
            // an empty box submits an empty reason. Cancel leaves it empty and runs no job.
            applyReason = "";

            edtReason.addTextChangedListener(new WordCountWatcher(edtReason, txtRule, 99));

            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    removeCustomDialog(2);
                }

            });

            btnSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    removeCustomDialog(2);

                    applyReason = edtReason.getText().toString().trim();

                    // work is the DoWork passed in, so the same dialog serves both applyRefund and
                    // applyReturn.
                    mDoWork = work;
                    doWork();
                }
            });
        }
    };

    // ------------------------------------- 内部类 ---------------------------------------
    static class ItemHolder {

        /**
         * View-holder fields, cached in the row's tag so that recycled rows skip findViewById.
         */
        private ImageView imgProduct;
        private TextView productName;
        private TextView standardDesc;
        private TextView quantity;
        private TextView amount;
        private ImageView imgShare;
    }

    /**
     * Builds the rows from listProduct. getItem and getItemId return fixed values, and getView
     * reads the list directly.
     */
    class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the field on every call, so replacing listProduct and then notifying is enough
            // to refresh the rows.
            return listProduct.size();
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

            final ItemHolder holder;

            // A null convertView means a new row: it is inflated and its views are cached in a
            // holder. Otherwise the holder is reused from the tag.
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = LayoutInflater.from(mActivity).inflate(
                        R.layout.order_details_item, null);

                holder.imgProduct = (ImageView) convertView
                        .findViewById(R.id.order_details_item_imgproduct);
                holder.productName = (TextView) convertView
                        .findViewById(R.id.order_details_item_txtproductname);
                holder.standardDesc = (TextView) convertView
                        .findViewById(R.id.order_details_item_txtstandarddesc);
                holder.quantity = (TextView) convertView
                        .findViewById(R.id.order_details_item_txtquantity);
                holder.amount = (TextView) convertView
                        .findViewById(R.id.order_details_item_txtamount);
                holder.imgShare = (ImageView) convertView
                        .findViewById(R.id.order_details_item_imgshare);

                convertView.setTag(holder);

            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            final OrderInfo_Product item = (OrderInfo_Product) listProduct.get(position);

            imageLoader.displayImage(item.upyunUrl, holder.imgProduct, imageOptions);
            holder.productName.setText(item.name);

            // Rows without a spec description hide that line. The VISIBLE branch is needed because
            // a recycled row may still be GONE.
            if (StrUtil.isEmpty(item.standardDesc)) {
                holder.standardDesc.setVisibility(View.GONE);
            } else {
                holder.standardDesc.setVisibility(View.VISIBLE);
                holder.standardDesc.setText(item.standardDesc);
            }

            // For example, quantity 3 with unit "box" shows "3(box)".
            holder.quantity.setText(item.quantity + "(" + item.unitName + ")");
            holder.amount.setText(GeneralUtil.doubleRound(item.amount));
            // Reset to INVISIBLE on every bind, because a recycled row may have been shown before.
            // INVISIBLE keeps the row's layout space.
            holder.imgShare.setVisibility(View.INVISIBLE);
            if (isShowShare) {
                holder.imgShare.setVisibility(View.VISIBLE);

                holder.imgShare.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        // Remembers the product for share(), which runs after a platform is picked
                        // in mClickAppShare.
                        productId = item.productId;
                        // For example, domain D and share record 42 give D/s/42/.
                        String shareUrl = domain + "/" + "s" + "/"
                                + item.getshareRecordId() + "/";
                        externalShare.showExternalShare(item.name,
                                item.description, item.upyunUrl, shareUrl);
                    }
                });
            }

            // The whole row opens the product page by productId. The listener is set again on
            // every bind, so recycled rows point to their current item.
            convertView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.putExtra("productId", item.productId);
                    intent.setClass(mActivity, Details_Product.class);
                    ActivityTaskManager.getInstance().removeActivity(
                            "activity.circlemarket.Details_Product");
                    startActivity(intent);

                }
            });

            return convertView;
        }

    }

    /**
     * Bridge from UMSocialShare. It shows the share box as dialog id 1; a platform pick closes
     * that dialog, stores the type and runs the share job.
     */
    private UMSocialShare.OnExternalShareListener mClickAppShare = new UMSocialShare.OnExternalShareListener() {

        public void showShareBox(View shareBox) {
            showDialog(1, shareBox, 160, 0, true, true, false, true);
        }

        public void shareAppPlatform(int type) {

            removeCustomDialog(1);

            shareType = type;
            mDoWork = DoWork.share;
            doWork();
        }

        @Override
        public void shareCircle() {

        }
    };
}
