/*
 * Holds app-wide constants: status and kind codes for orders, custom orders, products, notices and
 * payments; integer codes in the 1001–1215 range grouped by feature; detail-type codes; display
 * strings, colour values and message templates with {0}-style placeholders. Every member except
 * imageWorkPath and imageFileName is static final, and those two are the class's only mutable
 * shared state. Primitive and String static finals are compile-time constants that Java inlines
 * into calling classes, so changing a value means recompiling the callers. Several nested classes
 * use the same member names for different numbers, so a value only has meaning together with the
 * group it came from.
 */
package com.syvatix.aphone.baseapp.common.constant;

/**
 * 常量
 */
public class General {

    //app 相关
    public static final String APP_KEY                                      ="YOUR_JPUSH_APP_KEY";//JPUSH的关键
    public static final String MASTER_SECRET                                ="YOUR_JPUSH_MASTER_SECRET";

    /**
     * Each value from 1001 to 1215 in this class is held by only one constant, so these codes do
     * not collide with each other.
     */
    public static final int GOODS_INFO_SELECT                               =1208;    //选择商品
    /**
     * Plain text prefix; callers append the target name after the @ sign.
     */
    public static final String REPLY_FORMAT = "回复@";

    /**
     * This is an inner (non-static) class. It can still hold these members because they are
     * constant variables, and they are read as General.OrderStatus.WAIT_PAY without any instance.
     * Values run 0–5, then 10–14, then 99.
     */
    public class OrderStatus{
        public static final int WAIT_PAY                                    =0;       //待支付
        public static final int WAIT_DELIVERY                               =1;       //待发货
        public static final int WAIT_RECEIVING                              =2;       //待收货
        public static final int WAIT_COMMENT                                =3;       //待评价
        public static final int HAS_COMMENTED                               =4;       //已评价
        public static final int HAS_CLOSED                                  =5;       //订单关闭
        public static final int HAS_CANCEL                                  =10;      //订单取消
        public static final int WAIT_REFUND                                 =11;      //待退款
        public static final int HAS_REFUND                                  =12;      //已退款
        public static final int WAIT_RETURN                                 =13;      //待退货 ----→取消中
        public static final int HAS_RETURN                                  =14;      //已退货
        /**
         * Same number as CustomStatus.WAIT_PAY_CHECK, but the two belong to different groups.
         */
        public static final int WAIT_PAY_CHECK                              =99;      //待审核
    }

    /**
     * This numbering is separate from CustomStatus. WAIT_PAY is 3 in both, but WAIT_RECEIVING is 5
     * here and 6 there, so map between them explicitly.
     */
    public class CustomOrderKind{
        public static final int ALL                                         =0;
        public static final int WAIT_SUBMIT                                 =1;       //待提交
        public static final int WAIT_CHOICE                                 =2;       //待选择
        public static final int WAIT_PAY                                    =3;       //待付款
        public static final int WAIT_DELIVERY                               =4;       //待发货-----确认中
        public static final int WAIT_RECEIVING                              =5;       //待收货---编织中
        /**
         * Shares the value 2 with WAIT_CHOICE, so the two cannot be told apart at runtime and
         * cannot both be case labels in one switch.
         */
        public static final int PENDDING                                    =2;       //待定  大部分
    }

    /**
     * WAIT_PAY_CHECK (99) is declared out of numeric order. After 7 the values jump to 10–12.
     */
    public class CustomStatus{
        public static final int WAIT_SUBMIT                                 =0;       //待提交
        public static final int WAIT_RECOMMEND                              =1;       //审核推荐
        public static final int WAIT_CHOICE                                 =2;       //待选择
        public static final int WAIT_PAY_CHECK                              =99;      //待后台审核支付
        public static final int WAIT_PAY                                    =3;       //待付款
        public static final int WAIT_DESIGN                                 =4;       //设计
        public static final int WAIT_WEAVING                                =5;       //编织
        public static final int WAIT_RECEIVING                              =6;       //待收货

        public static final int HAS_COMMENT                                 =7;       //已评价
        public static final int HAS_CLOSED                                  =10;      //订单关闭
        public static final int HAS_REVOKE                                  =11;      //撤销
        public static final int HAS_CANCEL                                  =12;      //订单取消
    }

    //通知栏
    public static final int NOTICE_TYPE_ANNOUNCEMENT                        = 0;    //公告
    /**
     * The notice types run 0–4 with no gaps, so a value can index a five-element array kept in
     * this order.
     */
    public static final int NOTICE_TYPE_RECOMMEND                           = 1;    //推荐
    public static final int NOTICE_TYPE_TRANSACTION                         = 2;    //交易
    public static final int NOTICE_TYPE_SOCIAL                              = 3;    //社交
    public static final int NOTICE_TYPE_NEWGOODS                            = 4;    //上新

    /**
     * The circle codes take 1001–1008 but are declared out of numeric order (1005 comes before
     * 1002), so check the whole block before adding one.
     */
    public static final int CIRCLE_LIST                                     = 1001; //查询圈子列表
    public static final int CIRCLE_GETPHOTO                                 = 1005; //查询圈子封面
    public static final int CIRCLE_ADD                                      = 1002; //修改圈子
    public static final int CIRCLE_DEL                                      = 1003; //删除圈子
    public static final int CIRCLE_SELECT                                   = 1004; //选择圈子
    public static final int CIRCLE_SELPICTURE                               = 1006;//选择图片
    public static final int CIRCLE_SELCAMERA                                = 1007; //拍照
    public static final int RAWARD_SELECT                                   = 1008; //选择奖励

    /**
     * The circle-member codes take 1101–1105, a block of their own.
     */
    public static final int CIRCLE_MEMBER_LIST                              = 1101; //查询圈子成员信息
    public static final int CIRCLE_MEMBER_ADD                               = 1102; //保存圈子成员信息
    public static final int CIRCLE_MEMBER_DEL                               = 1103; //删除圈子成员信息
    public static final int CIRCLE_MEMBER_SMS                               = 1104; //获取验证码
    public static final int CIRCLE_MEMBER_ADD_ENTRANCE                      = 1105; //入口
    /**
     * Numerically this belongs with the 1201–1215 block, not with the circle codes.
     */
    public static final int ACCOUNT_USER_INFO                               = 1213;//个人资料

    //交易详情
    public static final int CASH_OTHER_INCOME                               =2;
    /**
     * Together, the CASH_, SCORE_ and POCKETMONEY_ detail codes use each value from 1 to 14
     * exactly once. One detail-type field can therefore carry any of them without a clash, and a
     * new type should start at 15.
     */
    public static final int CASH_ADVANCE_DETAILS                            =6;
    public static final int CASH_INCOME_DEATILS                             =9;
    public static final int CASH_EXPENSE_DETAILS                            =10;
    public static final int CASH_OTHER_PAYOUT                               =11;
    public static final int CASH_SPREAD_INCOME                              =12;       //推广收入
    public static final int CASH_ACTIVITY_INCOME                            =14;
    public static final int CASH_RECHARGE_DETAILS                           =5;
    public static final int CASH_SHARE_INCOME                               =13;       //分享收益

    /**
     * Kinds and names pair up by suffix: kind 2 matches "自取+快递", which joins the names of kinds 0
     * and 1.
     */
    public static final int DELIVERYMODEKIND_0                              =0;
    public static final int DELIVERYMODEKIND_1                              =1;
    public static final int DELIVERYMODEKIND_2                              =2;
    public static final String DELIVERYMODENAME_0                           ="自取";
    public static final String DELIVERYMODENAME_1                           ="快递";
    public static final String DELIVERYMODENAME_2                           ="自取+快递";

    /**
     * This numbering differs from OrderStatus. WAIT_PAY is 1 here and 0 there, and the first four
     * kinds are the statuses plus one, but WAIT_REFUND is 5 against 11, so no fixed offset
     * converts between them.
     */
    public class OrderKind{
        public static final int PENDDING                                    =0;
        public static final int WAIT_PAY                                    =1;       //待付款
        public static final int WAIT_DELIVERY                               =2;       //待发货
        public static final int WAIT_RECEIVING                              =3;       //待收货
        public static final int WAIT_COMMENT                                =4;       //待评论
        public static final int WAIT_REFUND                                 =5;       //待退款
        public static final int WAIT_RETURN                                 =6;       //待退货---取消中
        public static final int HISTORY_SUCCESS                             =7;       //历史成交
    }

    /**
     * Product types are 0–2, and 0 means an ordinary product.
     */
    public class ProductType{
        public static final int PRODUCT_TYPE_NORMAL                         =0;  //普通商品
        public static final int PRODUCT_TYPE_EXPERIENCE                     =1;  //体验商品
        public static final int PRODUCT_TYPE_SPECIAL                        =2;  //特价商品
    }

    /**
     * These values start at 1, so 0 is not a dynamic type in this group.
     */
    public class DynamicType{
        public static final int IMAGETEXT                                   =1;
        public static final int PRODUCT                                     =2;
        public static final int SHARE                                       =3;
    }
    
    
    

    /**
     * The order codes 1207, 1209, 1211 and 1212 are interleaved with the product and consignee
     * codes in the same 1201–1215 range.
     */
    public static final int ORDER_SORTLIST                                  =1207;
    public static final int ORDER_DELIVERY                                  =1209;
    public static final int ORDER_CONFIRM                                   =1211; //总价确认
    public static final int ORDER_CONFIRM_PAY                               =1212;

    //商品状态
    public static final int PRODUCT_STATUS_SALING                           =0;  //在售
    /**
     * Sale states are 0 and 1, and deletion uses the negative value -1.
     */
    public static final int PRODUCT_STATUS_OUTSALE                         =1;  //下架
    public static final int PRODUCT_STATUS_DELETE                           =-1; //删除

    /**
     * The product codes take 1201–1203.
     */
    public static final int PRODUCT_LIST                                    = 1201;//我的商品
    public static final int PRODUCT_ADD                                     =1202;//添加商品
    public static final int PRODUCT_INFO                                    =1203;//获取商品信息

    //收货地址
    public static final int CONSIGNEE_SELECT                                =1210; //请选地址状态
    /**
     * The consignee codes take 1204–1206; related selections use 1210, 1214 and 1215.
     */
    public static final int CONSIGNEE_LIST                                  =1204; //收货地址列表
    public static final int CONSIGNEE_INFO                                  =1205; //收货地址信息
    public static final int CONSIGNEE_ADD                                   =1206;
    /**
     * A consignee is the default when its status is 1; all others are 0.
     */
    public static final int CONSIGNEE_STATUS_DEFAULT                        =1;//默认收货地址
    public static final int CONSIGNEE_STATUS_NORMAL                         =0;//一般收货地址
    public static final int FREIGHT_LIST                                    =1214;
    public static final int SETTLEMENT_SELECT_ADDRESS                       =1215; //结算时选择地址

    //收货地址保存返回值
    public static final int RESULT_CODE_FREIGHT_INFO_SAVE                   =2001;
    /**
     * The freight result codes run 2001–2003, well away from RESULT_OK (-1).
     */
    public static final int RESULT_CODE_FREIGHT_INFO_DELETE                 =2002;
    public static final int RESULT_CODE_FREIGHT_INFO_DEFAULT                =2003;

    //支付
    public static final String UNIONPAY_MODE_FORMAL                         ="00"; //银联渠道生产环境
    /**
     * These two-character strings must be compared with equals. "00" and "01" differ only in the
     * last character.
     */
    public static final String UNIONPAY_MODE_TEST                           ="01"; //银联渠道测试环境
    /**
     * These request codes (10, 100, 200 and 99) are distinct from one another.
     */
    public static final int REQUEST_CODE_UNIONPAY                           = 10;
    public static final int REQUEST_CODE_YJFPAY                             = 100;
    public static final int REQUEST_CODE_CFTPAY                             = 200;
    public static final int REQUEST_CODE_CONSIGNMENT                        = 99;
    /**
     * Across the PROCESS_STATUS_ and ORDER_STATUS_ constants the values 0, 4, 5, 6, 8, 998 and 999
     * are all distinct. The union-pay status values 0–2 form a separate group that also uses 0.
     */
    public static final int ORDER_STATUS_SERVER_VERSION_EXPEIRED            = 8;    //版本更新
    public static final int ORDER_STATUS_SERVER_OTHER                       = 6;    //异常
    public static final int ORDER_STATUS_CLIENT_ERROR                       = 999;  //请求异常
    public static final int ORDER_STATUS_CLIENT_CRASH                       = 998;  //请求异常
    public static final int ORDER_UNION_STATUS_UNKNOW                       = 0;    //银联支付状态未知
    public static final int ORDER_UNION_STATUS_SUCCESS                      = 1;    //银联支付成功
    public static final int ORDER_UNION_STATUS_FAILURE                      = 2;    //银联支付失败
    /**
     * These are four-character strings. Parsing "0000" to an int would give 0, so compare them as
     * strings.
     */
    public static final String UPOMP_PAY_PROCESSING                         = "2098";//支付处理中
    public static final String UPOMP_PAY_SUCCESS                            = "0000";//支付成功

    public static final int PROCESS_STATUS_SERVER_FAILED                    = 5;    //接口报错
    public static final int PROCESS_STATUS_SERVER_TOKEN_RRROR               = 4;    //token信息
    public static final int SCORE_ACQUIRE_DETAILS                           = 1;    //积分获得明细
    public static final int SCORE_USE_DETAILS                               = 3;    //积分使用明细
    public static final int POCKETMONEY_AWARD_DETAILS                       = 4;    //零钱获得明细
    public static final int POCKETMONEY_EXPENSE_DETAILS                     = 8;    //零钱支出明细
    public static final int POCKETMONEY_SHOPPING_DETAILS                    = 7;    //零钱使用明细

    public static final int PROCESS_STATUS_SERVER_ERROR                     = 0;    //失败
    /**
     * Equals Android's Activity.RESULT_OK (-1), so it can be checked directly against
     * onActivityResult result codes.
     */
    public static final int RESULT_OK                                       = -1;    //成功

    //拍照
    public static String imageWorkPath                                             = "";
    /**
     * Both paths start empty and are plain static fields, so every caller reads whatever the last
     * writer set.
     */
    public static String imageFileName = "";

    /**
     * 1280 by 1920 is a 2:3 portrait ratio: 1280 / 1920 = 0.666….
     */
    public static final int IMAGE_WIDTH = 1280;
    public static final int IMAGE_HEIGHT = 1920;

    //卖家类别
    public static final int USER_TYPE_0=0;
    /**
     * In these seller groups each constant's value equals its numeric suffix; for example,
     * USER_TYPE_2 is 2.
     */
    public static final int USER_TYPE_1=1;
    public static final int USER_TYPE_2=2;

    //卖家认证状态
    public static final int USER_CERTSTATUS_0=0;
    /**
     * Certification states run 0–4 and the other seller groups run 0–3.
     */
    public static final int USER_CERTSTATUS_1=1;
    public static final int USER_CERTSTATUS_2=2;
    public static final int USER_CERTSTATUS_3=3;
    public static final int USER_CERTSTATUS_4=4;

    //卖家状态
    public static final int USER_SELLERSTATUS_0=0;
    public static final int USER_SELLERSTATUS_1=1;
    public static final int USER_SELLERSTATUS_2=2;
    public static final int USER_SELLERSTATUS_3=3;

    //卖家审核状态
    public static final int SELLERSERVICE_APPLYSTATUS_0=0;
    public static final int SELLERSERVICE_APPLYSTATUS_1=1;
    public static final int SELLERSERVICE_APPLYSTATUS_2=2;
    public static final int SELLERSERVICE_APPLYSTATUS_3=3;



    //分页大小
    public static final int PAGESIZE                                        = 10;

    public static final int RESPONSE_DATA_STATUS                            = 2;

    //数据
    public static final int FIELD_TYPE_NULL                                 = 0;
    /**
     * These match the values of android.database.Cursor's FIELD_TYPE_ constants (NULL 0 to BLOB
     * 4), so they can be compared with Cursor.getType results.
     */
    public static final int FIELD_TYPE_INTEGER                              = 1;
    public static final int FIELD_TYPE_FLOAT                                = 2;
    public static final int FIELD_TYPE_STRING                               = 3;
    public static final int FIELD_TYPE_BLOB                                 = 4;

    public static final String POINT_INCREASE                               = "增加";
    public static final String POINT_DECREASE                               = "减少";

    /**
     * Most colour values here are "#" plus six hex digits; for example, #86B60E is red 0x86, green
     * 0xB6, blue 0x0E.
     */
    public static final String TOFORMAT_GREEN                               = "#86B60E";
    public static final String TOFORMAT_GREEN_E                             = "#36C77C";
    public static final String TOFORMAT_RED                                 = "#F88885";
    public static final String TOFORMAT_ORANGE                              = "#FE7509";
    public static final String TOFORMAT_BLACK                               = "#000000";
    public static final String TOFORMAT_YELLOW                              = "FF5000";
    public static final String TOFORMAT_DARKGREEN                           = "#5F7B11";

    public static final String TOFORMAT_FORGETPWD                           ="({})重发验证码";
    /**
     * Each {0} marks where a caller-supplied argument goes.
     */
    public static final String TOFORMAT_REGISTER_CHECKVALIDATECODE          ="重新获取({0})";

    /**
     * Each member-info template takes one count. With 12, this reads "出售商品：12件"; the _JZB variants
     * are the alternate wordings.
     */
    public static final String TOFORMAT_MEMBERINFO_SELL_GOODSCOUNT          ="出售商品：{0}件";
    public static final String TOFORMAT_MEMBERINFO_SELL_GOODSCOUNT_JZB      ="出售服务：{0}件";
    public static final String TOFORMAT_MEMBERINFO_RECOMMEND_GOODSCOUNT     ="推荐商品：{0}件";
    public static final String TOFORMAT_MEMBERINFO_RECOMMEND_GOODSCOUNT_JZB ="推荐服务：{0}件";
    public static final String TOFORMAT_MEMBERINFO_TRADES_COUNT             ="达成交易：{0}件";
    public static final String TOFORMAT_MEMBERINFO_TRADES_COUNT_JZB         ="达成交易：{0}件";
    
    /**
     * Filled with RATE, FLOOR and UPPER in that order, this reads "3.转帐费率为1%,每笔下限2元,上限50元。".
     */
    public static final String TOFORMAT_MORE_ACCOUNT_TRANSFER_INFO_NOTE ="3.转帐费率为{0},每笔下限{1}元,上限{2}元。";
    public static final String TOFORMAT_MORE_ACCOUNT_TRANSFER_INFO_RATE  ="1%";
    public static final String TOFORMAT_MORE_ACCOUNT_TRANSFER_INFO_FLOOR  ="2";
    public static final String TOFORMAT_MORE_ACCOUNT_TRANSFER_INFO_UPPER ="50";
    
    
    /**
     * Unlike OrderStatus, this group is a static nested class.
     */
    public static class WebViewKind{
        public static final int carveout                                        =5;
    }

    /**
     * Tri-state selection values 0–2, used for selection states such as all selected or partly
     * selected.
     */
    public static class CheckState{
        /**
         * 无选中
         */
        public static final int NONE = 0;

        /**
         * 全选中
         */
        public static final int ALL = 1;

        /**
         * 半选中
         */
        public static final int HALF = 2;
    }
    
    /**
     * Filled into either template below, this gives "...交易金额的6%用为交易服务费".
     */
    public static final String SELLERSTATUS_SERVICECHARGE                   ="6%";
    public static final String TOFORMAT_SELLERSTATUS_OPENGUARANTEE_SERVICECHARGE="3.平台将收取每笔交易金额的{0}用为交易服务费";
    public static final String TOFORMAT_SELLERSTATUS_OPENDORDINARY_SERVICECHARGE="2.平台将收取每笔交易金额的{0}用为交易服务费";

    /**
     * The channel values (6, 3, 4, 2, 10 and -1) are distinct. UnionPay has the same number as
     * REQUEST_CODE_UNIONPAY but belongs to a different group.
     */
    public static class PayChannel{
        public static final int WXPay                                           =6;
        public static final int YijiPay                                         =3;
        public static final int TenPay                                          =4;
        public static final int AliPay                                          =2;
        public static final int UnionPay                                        =10;
        public static final int Balance                                         =-1;

    }
}
