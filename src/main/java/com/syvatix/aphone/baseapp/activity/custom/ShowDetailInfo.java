/*
 * Displays one custom-order showcase and lets the user act on it: header, three pictures, an
 * optional story with images, and the first five comments, plus chat, comment, reply,
 * delete-own-comment, image enlarging and sharing. Each network action runs through doWork(). That
 * method reads the doWork field to choose a case and queues an HttpItem: its get() calls the DAO
 * and its update() writes the result into the views. Handlers set doWork first, and for comments
 * also the reply target (creatorRealName, creatorID, replyCommentId) or the row position, then
 * call doWork(). commentCount starts from the server detail and is adjusted locally on each add or
 * delete.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.AbScrollView;
import com.syvatix.aphone.baseapp.customview.ExtendedViewPager;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.customview.TouchImageView;
import com.syvatix.aphone.baseapp.dao.custom.CustomOrderDao;
import com.syvatix.aphone.baseapp.dao.custom.Order;
import com.syvatix.aphone.baseapp.model.custom.CommentCustomInfo;
import com.syvatix.aphone.baseapp.model.custom.CusterCommentBag;
import com.syvatix.aphone.baseapp.model.custom.CustomOrderShow;
import com.syvatix.aphone.baseapp.model.custom.OrderShare;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.DensityUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Activity that owns all views of the detail screen and every request made from it. Fields such as
 * customOrderShow and orderShare stay null until their request's update() runs.
 */
public class ShowDetailInfo extends ThreadActivity {
    private TextView txttraderName;
    private ImageView imgAvatar;
    private TextView txtZhuti;
    private ImageView imgShowimg1;
    private ImageView imgShowimg2;
    private ImageView imgShowimg3;
    private TextView txtComments;
    private LinearLayout boxAddcomment;
    private RelativeLayout boxMoreComment;
    private ScrollOverListView listview;
    /**
     * The same list instance is handed to DetailsAdapter, so clearing, adding or removing here
     * followed by notifyDataSetChanged() is what changes the rows on screen.
     */
    private List<CommentCustomInfo> detailsList;
    /**
     * Read from the launching intent's "customOrderId" extra. Every DAO call made here, and the
     * more-comments screen, is keyed by it.
     */
    private String customOrderId = "";
    private DetailsAdapter detailsAdapter;
    private PullDownView lstComment;
    private TextView txtTime;
    private AbScrollView abScrollView;
    private Button btnSend;
    private EditText edtComment;
    /**
     * When the "fromOrder" extra is true, the comment dialog opens by itself once the first page
     * of comments has loaded.
     */
    private boolean fromOrder;
    /**
     * Together with creatorID and replyCommentId this is the reply target. The values "" and -1
     * mean a new top-level comment; a comment row click fills them from that row.
     */
    private String creatorRealName = "";
    private long creatorID = -1;
    private ImageView btnShare;
    private String contentUrl = "";
    /**
     * Text copied out of the edit box when Send is tapped. The ADDCOMMENT request posts it, and
     * its update() reuses it to build the row shown locally.
     */
    private String txtComment = "";
    private String newCommentContent = "";
    /**
     * Current user's ID, captured once in initView(). A comment row whose creatorId equals it
     * opens the delete popup instead of the reply dialog.
     */
    private long userId = -1;
    private ImageButton detailsBoxim;
    private LinearLayout boxHide1;
    private LinearLayout boxImgishide;
    private RelativeLayout boxArrow;
    private ImageView imgArrow;
    private TextView txtStory;
    private ImageView imgStory1;
    private ImageView imgStory2;
    private ImageView imgStory3;
    private LinearLayout boxStory;
    /**
     * Detail returned by the INIT request. The chat button and the story arrow read it, so they
     * depend on that request having succeeded.
     */
    private CustomOrderShow customOrderShow;
    private ExtendedViewPager page;
    /**
     * Three dot indicators inside the enlarge dialog. They are re-bound to the freshly inflated
     * dialog view on every showDialong() call; the page listeners then recolour them.
     */
    private LinearLayout boxPointViews[] = new LinearLayout[3];
    /**
     * Small and large picture URLs, sized to PictureList in the detail update. The three header
     * images enlarge through showBigImgUrls.
     */
    private String showImageUrls[];
    private String showBigImgUrls[];
    private String[] StoryImages;
    /**
     * Share data from the SHARE request. It is null until that response arrives, which is why the
     * WEIXIN and WEIXIN_CIRCLE buttons return early while it is null.
     */
    private OrderShare orderShare;
    private Button btnDelect;
    private Button btnCenacl;
    /**
     * Story expansion state: false shows at most the first 110 characters, true shows the full
     * story. The arrow click flips it.
     */
    private boolean onClick;
    private PopupWindow popWindow;
    private Dialog mCommentDialog;
    private LinearLayout txwb, wxhy, wxqz, qqhy, qqZone, sina;
    /**
     * Selects which case doWork() runs. Every caller assigns it immediately before calling
     * doWork().
     */
    private DoWork doWork;
    /**
     * Share controller used for SSO setup, per-platform share content and postShare();
     * onActivityResult() also looks up handlers through it.
     */
    final UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    /**
     * Holds the comment ID used for two things: the reply target sent with a new comment, and the
     * comment removed by DELECTComment.
     */
    private String replyCommentId = "";// 回复时选择的ID

    /**
     * Total comment count shown as "(n条)". A value above 5 makes the more-comments box visible,
     * since only five rows are loaded here.
     */
    private int commentCount = 0;

    /**
     * Row index of the comment whose delete popup is open. The DELECTComment update removes this
     * index from detailsList.
     */
    private int position;


    public ShowDetailInfo() {
        super();
        onClick = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView() looks up views. The image loader must exist
        // before initView() too, because initView() fires the INIT requests whose updates display
        // images. setListen() comes last because it attaches listeners to views that initView()
        // assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exhubitondetails);
        createImageLoaderInstance();
        initShareConfig();
        initView();
        setListen();

    }

    //加载组件
    private void initView() {
        //点击返回
        findViewById(R.id.btn_return).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        txttraderName = (TextView) findViewById(R.id.order_details_txttradername);//商家名
        imgAvatar = (ImageView) findViewById(R.id.order_details_imgavatar);//商家头像
        txtZhuti = (TextView) findViewById(R.id.txt_zhuti);//主题
        imgShowimg1 = (ImageView) findViewById(R.id.img_showimg1);//图片1
        imgShowimg2 = (ImageView) findViewById(R.id.img_showimg2);//图片2
        imgShowimg3 = (ImageView) findViewById(R.id.img_showimg3);//图片3
        txtComments = (TextView) findViewById(R.id.txt_comments);//评论数
        boxAddcomment = (LinearLayout) findViewById(R.id.box_addcomment);//添加评论框
        boxMoreComment = (RelativeLayout) findViewById(R.id.box_morecomment);//更多评论框
        lstComment = (PullDownView) findViewById(R.id.details_listview);//评论列表
        txtTime = (TextView) findViewById(R.id.order_details_txttime);//时间
        abScrollView = (AbScrollView) findViewById(R.id.abScrollView);
        customOrderId = getIntent().getStringExtra("customOrderId");//定制订单ID
        btnShare = (ImageView) findViewById(R.id.btn_share);//分享
        detailsBoxim = (ImageButton) findViewById(R.id.order_details_boxim);//发起对话
        detailsList = new ArrayList<>();
        fromOrder = getIntent().getBooleanExtra("fromOrder", false);
        btnShare = (ImageView) findViewById(R.id.btn_share);//分享
        imgArrow = (ImageView) findViewById(R.id.img_arrow);//收起故事上的三角形
        boxArrow = (RelativeLayout) findViewById(R.id.box_arrow);
        boxHide1 = (LinearLayout) findViewById(R.id.box_hide1);
        boxImgishide = (LinearLayout) findViewById(R.id.box_imgishide);
        imgStory1 = (ImageView) findViewById(R.id.img_story1);
        imgStory2 = (ImageView) findViewById(R.id.img_story2);
        imgStory3 = (ImageView) findViewById(R.id.img_story3);
        txtStory = (TextView) findViewById(R.id.txt_story);
        boxStory = (LinearLayout) findViewById(R.id.box_story);
        //récupérer id de utilisateur actuelle
        userId = UserInfo.getUserID();
        // Pull-down, auto-fetch and load-more are all switched off, so the list holds only the
        // first page. Further comments are reached through the more-comments screen.
        lstComment.enablePullDown(false);
        lstComment.enableAutoFetchMore(false, 0);
        lstComment.enableLoadMore(false);
        listview = lstComment.getListView();
        //定义adapter
        detailsAdapter = new DetailsAdapter(this, detailsList);
        listview.setAdapter(detailsAdapter);
        listview.setDivider(null);
        listview.setIsMaster();
        abScrollView.SetListView(listview);
        // The queue has to be assigned before doWork() below, since the INIT case downloads
        // through it.
        mHttpQueue = HttpQueue.getInstance();
        // Startup runs the INIT case, which queues the detail request and the first-comments
        // request.
        doWork = DoWork.INIT;
        doWork();
    }

    //initialiser la fenêtre de partage
    private void initShareConfig() {
        // Registers Sina and Tencent Weibo SSO handlers. onActivityResult() later finds them by
        // request code to pass authorization results back.
        mController.getConfig().setSsoHandler(new SinaSsoHandler());//sina
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());//tencent weibo
        mController.getConfig().openToast();//afficher les toasts
    }

    private void setListen() {
        //点击与商家对话
        detailsBoxim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user ID of 0 is treated as not logged in, so the login screen opens instead of
                // the chat.
                if (UserInfo.getUserID() == 0) {//redirection vers la page de connexion
                    Intent intent = new Intent(ShowDetailInfo.this, LoginActivity.class);
                    startActivity(intent);
                } else {//redirection vers le chat activity
                    Intent intent = new Intent(ShowDetailInfo.this, ChatActivity.class);
                    // Chat target details come from customOrderShow; the seller's numeric user ID
                    // is passed as a string, with type 2.
                    intent.putExtra("userId", Long.toString(customOrderShow.userId));
                    intent.putExtra("realName", customOrderShow.sellerReaName);
                    intent.putExtra("photoUrl", customOrderShow.sellerUpyunPhotoUrl);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }
        });
        //点击弹出评论框
        boxAddcomment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInfo.getUserID() == 0) {//redirection vers la page de connexion
                    Intent intent = new Intent(ShowDetailInfo.this, LoginActivity.class);
                    startActivity(intent);
                } else {//ouvrire la fenêtre dédiée pour commentaire
                    // Clears the reply target so the dialog posts a top-level comment rather than
                    // a reply left over from an earlier row click.
                    creatorRealName = "";
                    creatorID = -1;
                    replyCommentId = "";
                    showCommentDialog();
                }
            }
        });
        //显示更多评论
        boxMoreComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                it.setClass(ShowDetailInfo.this, CustomCommentList.class);
                it.putExtra("customOrderId", customOrderId);
                // The current commentCount goes along with the order ID so the list screen starts
                // from the same total.
                it.putExtra("commentCount", commentCount);
                startActivity(it);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            }
        });
        //点击放大第一张图片
        imgShowimg1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 makes showDialong() use GuidePageChangeListener2, whose dot highlighting
                // counts over showImageUrls.
                showDialong(0, showBigImgUrls, 1);
            }
        });
        //点击放大第二张图片
        imgShowimg2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialong(1, showBigImgUrls, 1);
            }
        });
        //点击放大第三张图片
        imgShowimg3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialong(2, showBigImgUrls, 1);
            }
        });
        //点击显示分享列表
        btnShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInfo.getUserID() == 0) {//redirection vers la page de connexion
                    Intent intent = new Intent(ShowDetailInfo.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // A share request is queued on every tap. orderShare fills in later, after the
                    // platform dialog is already visible, so a platform button can be tapped
                    // before the share data exists.
                    doWork = DoWork.SHARE;
                    doWork();
                    LayoutInflater mInflater = LayoutInflater
                            .from((ShowDetailInfo.this));
                    View dialogView = mInflater.inflate(
                            R.layout.app_dialog_forseller, null);
                    // The dialog is opened under ID 1; AppPlatform() removes that same ID before
                    // posting.
                    int width = 160;
                    showDialog(1, dialogView, width, 0, true, true, false, true);
                    txwb = (LinearLayout) dialogView.findViewById(R.id.txwb);
                    wxhy = (LinearLayout) dialogView.findViewById(R.id.wxhy);
                    wxqz = (LinearLayout) dialogView.findViewById(R.id.wxqz);
                    qqhy = (LinearLayout) dialogView.findViewById(R.id.qqhy);
                    qqZone = (LinearLayout) dialogView.findViewById(R.id.qqzone);
                    sina = (LinearLayout) dialogView.findViewById(R.id.sina);
                    //tencent
                    txwb.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // For Tencent Weibo only an image is set as share media, then the post
                            // is made.
                            shareMedia();//set up le media
                            AppPlatform(SHARE_MEDIA.TENCENT);//le média à appeler
                        }
                    });
                    //wechat
                    wxhy.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Returns without sharing until the SHARE response has set orderShare,
                            // because WXPlatform() reads its fields directly.
                            if (orderShare == null) {
                                return;
                            }
                            WXPlatform();
                            AppPlatform(SHARE_MEDIA.WEIXIN);
                        }
                    });

                    //wechat circle
                    wxqz.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (orderShare == null) {
                                return;
                            }
                            WXQPlatform();
                            AppPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                    });

                    //qq
                    qqhy.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // QQPlatform() reads orderShare inside a try block, so a missing share
                            // object only leads to a logged exception before the post.
                            QQPlatform();
                            AppPlatform(SHARE_MEDIA.QQ);
                        }
                    });
                    //qq zone
                    qqZone.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QQZonePlatform();
                            AppPlatform(SHARE_MEDIA.QZONE);
                        }
                    });
                    //sina
                    sina.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareMedia();
                            AppPlatform(SHARE_MEDIA.SINA);
                        }
                    });


                }
            }
        });
        //点击图片下的故事展开或收起
        boxArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing shows a prefix of the story. For a 300-character story, Math.min(110,
                // 300) gives the first 110 characters; a 50-character story stays whole.
                if (onClick) {
                    txtStory.setText(customOrderShow.story.subSequence(0, Math.min(110, customOrderShow.story.length())));
                    imgArrow.setBackgroundResource(R.drawable.switchdown);
                    onClick = false;
                } else {
                    txtStory.setText(customOrderShow.story);
                    imgArrow.setBackgroundResource(R.drawable.switchup);
                    onClick = true;
                }

            }
        });
        //点击放大第一张故事图片
        imgStory1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 makes showDialong() use GuidePageChangeListener3, which highlights dots
                // over StoryImages.
                showDialong(0, StoryImages, 2);

            }
        });
        //点击放大第二张故事图片
        imgStory2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialong(1, StoryImages, 2);


            }
        });
        //点击放大第三张故事图片
        imgStory3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialong(2, StoryImages, 2);

            }
        });
    }

    /**
     * A progress dialog is shown before the switch, and each update() dismisses it first.
     * MORECOMMENT and REFRESH fall to default and queue nothing.
     */
    @Override
    public void doWork() {
        //显示请求数据对话框
        showProgressDialog("处理进程...");
        switch (doWork) {
            case INIT:
                //获取作业详情
                HttpItem item2 = new HttpItem();
                item2.callback = new HttpCallback() {
                    @SuppressWarnings("deprecation")
					@Override
                    public void update() {
                        //隐藏数据请求对话框
                        updateProgressDialog();
                        // A failed bag is passed to tipMessage() and the views keep their layout
                        // defaults.
                        if (item2.msgBag.isOk) {
                            //加载作业详情信息
                            customOrderShow = (CustomOrderShow) item2.msgBag.item;
                            txttraderName.setText(customOrderShow.sellerReaName);
                            txtZhuti.setText(customOrderShow.subject);
                            // Indexes 0, 1 and 2 are read directly, mapping the first three
                            // pictures onto the three header image views.
                            imageLoader.displayImage(customOrderShow.PictureList.get(0).imgUrl, imgShowimg1, imageOptions);
                            imageLoader.displayImage(customOrderShow.PictureList.get(1).imgUrl, imgShowimg2, imageOptions);
                            imageLoader.displayImage(customOrderShow.PictureList.get(2).imgUrl, imgShowimg3, imageOptions);
                            imageLoader.displayImage(customOrderShow.sellerUpyunPhotoUrl, imgAvatar, getImageAvatarOptions(100));
                            commentCount = customOrderShow.commentCount;
                            txtComments.setText("(" + customOrderShow.commentCount + "条)");
                            txtTime.setText(customOrderShow.createTime);
                            // Both arrays take their size from the whole PictureList. With five
                            // pictures only three appear in the header, but the enlarge pager
                            // pages through all five.
                            showImageUrls = new String[customOrderShow.PictureList.size()];
                            showBigImgUrls = new String[customOrderShow.PictureList.size()];
                            for (int i = 0; i < customOrderShow.PictureList.size(); i++) {
                                showImageUrls[i] = customOrderShow.PictureList.get(i).imgUrl;
                                showBigImgUrls[i] = customOrderShow.PictureList.get(i).bigImgUrl;
                            }
                            //判断图片下展开的信息包括各个信息数量
                            //判断是否有故事描述
                            if (customOrderShow.story.equals("")) {
                                txtStory.setVisibility(View.GONE);
                            } else if (customOrderShow.story.length() > 110) {//故事用箭头展开
                                imgArrow.setBackgroundResource(R.drawable.switchdown);
                                imgArrow.setVisibility(View.VISIBLE);
                                txtStory.setText(customOrderShow.story.subSequence(0, 110));
                            } else {
                                imgArrow.setVisibility(View.GONE);
                                txtStory.setText(customOrderShow.story);
                            }
                            //判断是都有成列
                            if (customOrderShow.storyImgList.size() != 0) {
                                StoryImages = new String[customOrderShow.storyImgList.size()];
                                for (int i = 0; i < customOrderShow.storyImgList.size(); i++) {
                                    StoryImages[i] = customOrderShow.storyImgList.get(i).upYunUrl;
                                }
                                if (customOrderShow.storyImgList.size() == 1) {
                                	imgStory2.setVisibility(View.GONE);
                                    imgStory3.setVisibility(View.GONE);
                                    imageLoader.displayImage(customOrderShow.storyImgList.get(0).upYunUrl, imgStory1, imageOptions);
                                } else if (customOrderShow.storyImgList.size() == 2) {
                                	imgStory3.setVisibility(View.GONE);
                                    imageLoader.displayImage(customOrderShow.storyImgList.get(0).upYunUrl, imgStory1, imageOptions);
                                    imageLoader.displayImage(customOrderShow.storyImgList.get(1).upYunUrl, imgStory2, imageOptions);
                                } else {
                                	imgStory1.setVisibility(View.VISIBLE);
                                    imgStory2.setVisibility(View.VISIBLE);
                                    imgStory3.setVisibility(View.VISIBLE);
                                    imageLoader.displayImage(customOrderShow.storyImgList.get(0).upYunUrl, imgStory1, imageOptions);
                                    imageLoader.displayImage(customOrderShow.storyImgList.get(1).upYunUrl, imgStory2, imageOptions);
                                    imageLoader.displayImage(customOrderShow.storyImgList.get(2).upYunUrl, imgStory3, imageOptions);
                                }

                            } else {
                                // With no story images, only the image row is hidden; the story
                                // text can still show.
                                boxImgishide.setVisibility(View.GONE);
                            }
                            //当无成列且无故事描述时，则隐藏故事区
                            if (customOrderShow.storyImgList.size() == 0 && customOrderShow.story.equals("")) {
                                boxStory.setVisibility(View.GONE);
                                boxHide1.setVisibility(View.GONE);
                            }
                        } else {
                            tipMessage(item2.msgBag);
                        }
                    }

                    @Override
                    public MessageBag get() {
                        // Runs the DAO call for the showcase detail; update() then reads the
                        // MessageBag it returns.
                        return (new CustomOrderDao()).customShowDetailInfo(customOrderId);
                    }
                };
                //加载评论
                HttpItem item1 = new HttpItem();
                item1.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item1.msgBag.isOk) {
                            tipMessage(item1.msgBag);
                        } else {
                            // Clears the list before copying, so a reload replaces old rows
                            // instead of appending to them.
                            detailsList.clear();
                            if (item1.msgBag.list.size() > 0) {
                                detailsList.addAll(item1.msgBag.list);
                            }
                            if (detailsList == null) {
                                lstComment.setVisibility(View.GONE);
                                boxMoreComment.setVisibility(View.GONE);
                            } else {
                                lstComment.setVisibility(View.VISIBLE);
                                boxMoreComment.setVisibility(View.VISIBLE);
                                detailsAdapter.notifyDataSetChanged();
                            }
                            // The more-comments box stays only when the server total held in
                            // commentCount is above the five rows loaded here.
                            if (commentCount <= 5) {
                                boxMoreComment.setVisibility(View.GONE);
                            }
                            //数据加载完毕
                            lstComment.notifyDidDataLoad(true);
                            //从订单进入时直接弹出评论框
                            if (fromOrder) {
                                creatorRealName = "";
                                creatorID = -1;
                                replyCommentId = "";
                                showCommentDialog();
                            }
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return (new CustomOrderDao()).customCommentList(customOrderId, 0, 5);
                    }
                };
                // The detail request is queued before the comments request.
                mHttpQueue.download(item2);
                mHttpQueue.download(item1);
                break;
            case ADDCOMMENT:
                //评论
                HttpItem item5 = new HttpItem();
                // Add-comment request: on success the new comment is inserted at the top locally
                // instead of reloading the list.
                item5.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item5.msgBag.isOk) {
                            tipMessage(item5.msgBag);
                        } else {
                            toastMessage("发表成功");
                            edtComment.setText("");
                            // Count goes up locally. With 5 comments before posting, the label
                            // becomes 6 and the more box turns visible further down.
                            commentCount += 1;
                            txtComments.setText("（" + commentCount + "条）");
                            // A reply is shown with a prefix built from the target's name.
                            // Replying to name "A" with "hi" displays "回复@A:hi"; a top-level
                            // comment shows the text alone.
                            if (!replyCommentId.equals("")) {
                                newCommentContent = "回复@" + creatorRealName + ":" + txtComment;
                            } else {
                                newCommentContent = txtComment;
                            }
                            try {
                                // The new row combines the server's returned ID and createTime,
                                // read through a cast to CusterCommentBag, with the current user's
                                // ID, name and avatar. This constructor can throw JSONException,
                                // which is caught below.
                                CommentCustomInfo commentInfo_ = new CommentCustomInfo(((CusterCommentBag) item5.msgBag).Id, userId,
                                        UserInfo.getRealName(), UserInfo.getAvatar(), newCommentContent, ((CusterCommentBag) item5.msgBag).createTime);
                                lstComment.setVisibility(View.VISIBLE);
                                // Keeps at most five rows on screen. When the total passes 5, the
                                // last row is dropped before the new one goes in at index 0, so 5
                                // shown rows stay 5.
                                if (commentCount > 5) {
                                    detailsList.remove(detailsList.size() - 1);
                                }
                                detailsList.add(0, commentInfo_);
                                if ((detailsList == null)) {
                                    lstComment.setVisibility(View.GONE);
                                    boxMoreComment.setVisibility(View.GONE);
                                } else {
                                    lstComment.setVisibility(View.VISIBLE);
                                    boxMoreComment.setVisibility(View.VISIBLE);
                                }
                                if (commentCount <= 5) {
                                    boxMoreComment.setVisibility(View.GONE);
                                }
                                detailsAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public MessageBag get() {
                        // For a top-level comment replyCommentId is "" and creatorID is -1; for a
                        // reply they hold the clicked row's comment ID and creator ID.
                        return (new CustomOrderDao()).create(customOrderId, txtComment, replyCommentId, creatorID);
                    }
                };
                mHttpQueue.download(item5);
                break;
            case DELECTComment:
                //删除评论
                HttpItem item6 = new HttpItem();
                // Delete request: on success the row at position is removed and the count drops by
                // one.
                item6.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item6.msgBag.isOk) {
                            tipMessage(item6.msgBag);
                        } else {
                            toastMessage("删除评论成功");
                            commentCount -= 1;
                            txtComments.setText("（" + commentCount + "条）");
                            detailsList.remove(position);
                            detailsAdapter.notifyDataSetChanged();
                            if (detailsList.size() == 0) {
                                lstComment.setVisibility(View.GONE);
                                boxMoreComment.setVisibility(View.GONE);
                            } else {
                                lstComment.setVisibility(View.VISIBLE);
                                boxMoreComment.setVisibility(View.VISIBLE);
                                detailsAdapter.notifyDataSetChanged();
                            }
                            // The threshold here is applied to the already decremented count.
                            // Going from 6 to 5 keeps the more box, while going from 5 to 4 hides
                            // it.
                            if (commentCount <= 4) {
                                boxMoreComment.setVisibility(View.GONE);
                            }
                            listview.setSelection(1);
                        }
                    }

                    @Override
                    public MessageBag get() {
                        // replyCommentId holds the ID the row click stored for the comment chosen
                        // in the delete popup.
                        return (new CustomOrderDao()).delete(replyCommentId);
                    }
                };
                mHttpQueue.download(item6);
                break;
            case SHARE:
                //分享
                HttpItem item7 = new HttpItem();
                item7.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item7.msgBag.isOk) {
                            tipMessage(item7.msgBag);
                        } else {
                            // The share topic, image URL and link stored here are what the
                            // platform setup methods read.
                            orderShare = (OrderShare) item7.msgBag.item;
                            contentUrl = orderShare.url;
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return (new Order()).getOrderShare(customOrderId);
                    }
                };
                mHttpQueue.download(item7);
                break;
            default:
                break;
        }
    }

    /**
     * Actions doWork() can run; the field of the same type records which one is next.
     */
    public enum DoWork {
        INIT, ADDCOMMENT, MORECOMMENT, REFRESH, DELECTComment, SHARE
    }

    // 弹出评论Dialog
    private void showCommentDialog() {
        if (mCommentDialog == null) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            View dialogView = mInflater.inflate(
                    R.layout.details_addmemment_dialog, null);
            mCommentDialog = new Dialog(this, R.style.Dialog_Comment);
            // 设置Dialog中布局的大小和位置
            setCommentLayoutParams(mCommentDialog, Gravity.BOTTOM);
            mCommentDialog.setContentView(dialogView, new LinearLayout.LayoutParams(displayWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            btnSend = (Button) dialogView.findViewById(R.id.btn_send);
            edtComment = (EditText) dialogView.findViewById(R.id.edt_comment);

        }
        //点击发送评论
        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only disables the button; nothing is posted.
                if (edtComment.getText().toString().equals("")) {
                    btnSend.setClickable(false);
                } else {
                    // The text is copied into txtComment before the request is queued, because the
                    // request's get() and update() read txtComment, not the edit box.
                    txtComment = edtComment.getText().toString();
                    mCommentDialog.dismiss();
                    doWork = DoWork.ADDCOMMENT;
                    doWork();
                }

            }
        });
        // The hint shows "@name" when replying and is blank for a top-level comment.
        if (!creatorRealName.equals("")) {
            edtComment.setHint("@" + creatorRealName);
        } else {
            edtComment.setHint("");
        }
        // 监听输入框的变化
        edtComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Trimming means input made only of spaces keeps Send disabled and grey.
                if (edtComment.getText().toString().trim().length() > 0) {
                    btnSend.setClickable(true);
                    btnSend.setBackgroundResource(R.drawable.btn_xxwidth);
                } else {
                    btnSend.setClickable(false);
                    btnSend.setBackgroundResource(R.color.yzm_gray);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 设置回复的人的姓名
        if (!creatorRealName.equals("")) {
            edtComment.setHint("@" + creatorRealName);
        } else {
            edtComment.setHint("");
        }
        // 显示评论内容Dialog
        mCommentDialog.show();
    }

    /**
     * Creates the delete/cancel popup once and reuses it. Each call shows it at the bottom of the
     * screen and records which row it is for.
     */
    private void makePopupWindow(View parent, int position) {
        if (popWindow == null) {
            LayoutInflater lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = lay.inflate(R.layout.dynamic_comment_list_popwindow, null);

            btnDelect = (Button) v.findViewById(R.id.btn_delect);
            btnCenacl = (Button) v.findViewById(R.id.btn_cancel);

            btnDelect.setOnClickListener(btnCommentDelete_OnClick);
            btnCenacl.setOnClickListener(btnCommentCancel_OnClick);

            popWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //使其聚集
        popWindow.setFocusable(true);
        //不允许在外点击消失
        popWindow.setOutsideTouchable(false);
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // The row index has to be stored because the delete button's listener gets no row
        // argument; the DELECTComment update removes this index.
        this.position = position;
    }

    /**
     * Closes the popup, then runs the delete request for the comment whose ID the row click placed
     * in replyCommentId.
     */
    private OnClickListener btnCommentDelete_OnClick = new OnClickListener() {
        public void onClick(View v) {
            if (popWindow != null) {
                popWindow.dismiss();
            }
            doWork = DoWork.DELECTComment;
            doWork();
        }
    };

    private OnClickListener btnCommentCancel_OnClick = new OnClickListener() {
        public void onClick(View v) {
            if (popWindow != null) {
                popWindow.dismiss();
            }
        }

    };


    // 设置评论Dialog的位置
    private void setCommentLayoutParams(Dialog dialog, int gravity) {
        // 去掉标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 获取Window对象,便于设置Dialog的位置和大小
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(gravity);
        lp.width = this.displayWidth;
        // Window height is 100 dp, converted to pixels through DensityUtil.
        lp.height = DensityUtil.dip2px(100);
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(lp);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // 设置弹出DIalog的动画效果
        window.setWindowAnimations(R.style.Dialog_Animation);
        // 设置点击空白处可以取消显示
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Opens a full-screen pager over the given URL list. p is the starting page (0, 1, or 2 for
     * any higher value), and type picks the dot listener: 1 for header pictures, 2 for story
     * images. A new view is inflated on each call.
     */
    private void showDialong(int p, String[] BigImgUrlList, int type) {
        int viewSourceId = 0;
        viewSourceId = R.layout.dynamic_detacils_dialog;
        View dialogView1 = LayoutInflater.from(this)
                .inflate(viewSourceId, null);
        // The height passed to showDialog() is displayHeight converted with px2dip, minus 25.
        int height = DensityUtil.px2dip(this.displayHeight) - 25;
        boxPointViews[0] = (LinearLayout) dialogView1.findViewById(R.id.box_img1);
        boxPointViews[1] = (LinearLayout) dialogView1.findViewById(R.id.box_img2);
        boxPointViews[2] = (LinearLayout) dialogView1.findViewById(R.id.box_img3);
        page = (ExtendedViewPager) dialogView1.findViewById(R.id.guidePages2);
        // The load button in the shared dialog layout is hidden for this use.
        dialogView1.findViewById(R.id.btnload).setVisibility(View.GONE);
        int pagerPosition = 0;
        // Dot 0 is assumed visible from the layout; only dots 1 and onward are switched on. There
        // are only three dot views, so at most three dots are switched on.
        for (int i = 1; i < BigImgUrlList.length && i < boxPointViews.length; i++) {
            boxPointViews[i].setVisibility(View.VISIBLE);
        }
        // The pager starts at page 0 and then jumps to the page for p below.
        page.setAdapter(new ImagePagerAdapter2(BigImgUrlList));
        page.setCurrentItem(pagerPosition);
        if (type == 1) {
            // The listener decides which URL array sets how many dots are recoloured when the page
            // changes.
            page.setOnPageChangeListener(new GuidePageChangeListener2());
        } else {
            page.setOnPageChangeListener(new GuidePageChangeListener3());
        }

        if (p == 0) {
            page.setCurrentItem(0);
        } else if (p == 1) {
            page.setCurrentItem(1);
        } else {
            page.setCurrentItem(2);
        }
        // The dialog is opened under ID 2; tapping an image inside it calls removeCustomDialog(2).
        showDialog(2, dialogView1, height, 0, true, true, false, true);
    }

    /**
     * Page listener for header pictures. It colours the dot at the selected index yellow and the
     * others black, counting over showImageUrls.
     */
    class GuidePageChangeListener2 implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            for (int i = 0; i < showImageUrls.length; i++) {
                if (arg0 == i) {
                    boxPointViews[i].setBackgroundResource(R.color.yellow_viewpage);
                } else {
                    boxPointViews[i].setBackgroundResource(R.color.black);
                }
            }
        }

    }

    /**
     * Page listener for story images. It loops over StoryImages but stops at the three dot views,
     * so a fourth page leaves all dots black.
     */
    class GuidePageChangeListener3 implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            for (int i = 0; i < StoryImages.length && i < boxPointViews.length; i++) {
                if (arg0 == i) {
                    boxPointViews[i].setBackgroundResource(R.color.yellow_viewpage);
                } else {
                    boxPointViews[i].setBackgroundResource(R.color.black);
                }
            }

        }

    }

    /**
     * Pager adapter over a URL array. Each page is a new zoomable TouchImageView that loads its
     * URL and closes the enlarge dialog when tapped.
     */
    private class ImagePagerAdapter2 extends PagerAdapter {
        private ImageView imageView;

        private String[] images;
        private LayoutInflater inflater;

        ImagePagerAdapter2(String[] images) {
            this.images = images;
            inflater = LayoutInflater.from(ShowDetailInfo.this);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object instantiateItem(final ViewGroup view, int position) {
            // A new image view is created for every page; destroyItem() removes it again.
            final TouchImageView imageView = new TouchImageView(view.getContext());
            imageLoader.displayImage(images[position], imageView, getLargeOptions());
            view.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //编写点击事件
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeCustomDialog(2);
                }
            });
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The view is its own key, matching what instantiateItem() returns.
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            // Returns no saved state, so the pager does not restore page state on its own.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * Renders the comment rows from the shared list with a view-holder. A row click stores that
     * row's reply target, then offers delete for the user's own comment or opens the reply dialog
     * for anyone else's.
     */
    public class DetailsAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<CommentCustomInfo> _list;
        Context context;

        public DetailsAdapter(Context context, List<CommentCustomInfo> list) {
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
            this._list = list;
        }

        @Override
        public int getCount() {
            // The row count follows the shared list, so a notifyDataSetChanged() after a change is
            // enough to redraw.
            return this._list.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Inflates and fills a Holder only for a new row; recycled rows reuse the Holder
            // stored in the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.dynamic_details_indexlist, null);
                holder = new Holder();
                holder.imgDetailsPhoto = (ImageView) convertView.findViewById(R.id.img_detailsphoto);
                holder.txtDynamicName = (TextView) convertView.findViewById(R.id.txt_dynamicname);
                holder.txtContent = (TextView) convertView.findViewById(R.id.txt_content);
                holder.txtDyTime = (TextView) convertView.findViewById(R.id.txt_dynamictime);
                holder.boxComment = (LinearLayout) convertView.findViewById(R.id.box_comment);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            CommentCustomInfo commentInfo = _list.get(position);
            //判断用户是否被删除
            if (commentInfo.creatorId == -1) {
                holder.txtContent.setText("该用户已被删除");
            } else {
                // The default avatar is set first, so a recycled row doesn't show the previous
                // row's photo while the new one loads.
                holder.imgDetailsPhoto.setImageResource(R.drawable.com_ico_43);
                imageLoader.displayImage(commentInfo.creatorUpyunPhotoUrl.toString(), holder.imgDetailsPhoto, getImageAvatarOptions(100));
                holder.txtDynamicName.setText(commentInfo.creatorRealName);
                holder.txtContent.setText(commentInfo.content);
                holder.txtDyTime.setText(commentInfo.createTime);
                holder.boxComment.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UserInfo.getUserID() == 0) {
                            Intent intent = new Intent(ShowDetailInfo.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // The list is read at click time through the captured position,
                            // filling the same reply-target fields that showCommentDialog() and
                            // the delete request use.
                            creatorRealName = _list.get(position).creatorRealName;
                            creatorID = _list.get(position).creatorId;
                            replyCommentId = _list.get(position).id;
                            // The row's creator equals the current user, so the click offers
                            // deletion instead of a reply.
                            if (creatorID == userId) {//如果时删除
                                makePopupWindow(view, position);
                            } else {//回复
                                showCommentDialog();
                            }
                        }
                    }
                });
            }
            return convertView;
        }

        /**
         * Caches a row's child views so findViewById runs only once per inflated row.
         */
        public final class Holder {
            public ImageView imgDetailsPhoto;
            public TextView txtDynamicName;
            public TextView txtContent;
            public TextView txtDyTime;
            public LinearLayout boxComment;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    // 微信设置
    private void WXPlatform() {
        String appId = getString(R.string.share_weixin_appid);
        UMWXHandler wxHandler = new UMWXHandler(ShowDetailInfo.this, appId);
        wxHandler.addToSocialSDK();
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(orderShare.topic);
        weixinContent.setShareContent(orderShare.topic);
        weixinContent.setTargetUrl(contentUrl);
        try {
            weixinContent.setShareImage(new UMImage(this, orderShare.imgUrl));
        } catch (Exception ex) {
            Log.write(ex);
        }

        mController.setShareMedia(weixinContent);
    }

    // 微信朋友圈设置
    private void WXQPlatform() {
        String appId = getString(R.string.share_weixin_appid);
        UMWXHandler wxCircleHandler = new UMWXHandler(ShowDetailInfo.this, appId);
        // setToCircle(true) makes this handler target WEIXIN_CIRCLE instead of single chats.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        // 支持微信朋友圈
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle(orderShare.topic);
        circleMedia.setShareContent(orderShare.topic);
        circleMedia.setTargetUrl(contentUrl);
        try {
            circleMedia.setShareImage(new UMImage(this, orderShare.imgUrl));
        } catch (Exception ex) {
            Log.write(ex);
        }
        mController.setShareMedia(circleMedia);
    }

    // qq空间
    private void QQZonePlatform() {
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
                ShowDetailInfo.this,
                getString(R.string.share_qq_appid),
                getString(R.string.share_qq_appkey));
        qZoneSsoHandler.addToSocialSDK();

        QZoneShareContent qzone = new QZoneShareContent();
        try {
            qzone.setShareContent(orderShare.topic);
            qzone.setShareImage(
                    new UMImage(this, orderShare.imgUrl));
        } catch (Exception ex) {
            Log.write(ex);
        }
        qzone.setTargetUrl(contentUrl);
        mController.setShareMedia(qzone);
    }

    // QQ分享内容
    private void QQPlatform() {

        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
                getString(R.string.share_qq_appid),
                getString(R.string.share_qq_appkey));
        qqSsoHandler.addToSocialSDK();

        QQShareContent qqShareContent = new QQShareContent();

        try {
            qqShareContent.setShareContent(orderShare.topic);
            qqShareContent.setShareImage(
                    new UMImage(this, orderShare.imgUrl));
        } catch (Exception ex) {
            Log.write(ex);
        }
        qqShareContent.setTargetUrl(contentUrl);
        mController.setShareMedia(qqShareContent);
    }

    // 分享数据
    private void AppPlatform(SHARE_MEDIA AppName) {
        removeCustomDialog(1);
        mController.postShare(ShowDetailInfo.this, AppName,
                new SnsPostListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int stCode,
                                           SocializeEntity entity) {
                    }
                });
    }

    /**
     * Sets only an image from orderShare.imgUrl as the share media; it is used for Tencent Weibo
     * and Sina. Any exception, including one while orderShare is still null, is logged.
     */
    private void shareMedia() {
        try {
            mController.setShareMedia(new UMImage(this, orderShare.imgUrl));
        } catch (Exception ex) {
            Log.write(ex);
        }
    }

}
