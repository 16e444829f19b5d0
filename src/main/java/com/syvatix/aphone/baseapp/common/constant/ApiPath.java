/*
 * Gathers the relative server endpoint paths the app calls, as public static final String
 * constants grouped by feature (user, circle, feed, notices, products, orders, custom orders,
 * accounts, promotion, freight, seller). It has no methods or mutable state; other classes read
 * the fields directly. Because each field is a compile-time constant, javac copies the literal
 * into each class that uses it, so changing a value needs those classes recompiled too. Some
 * values start with the marker "https@" ahead of the path. That marker is part of the string
 * itself, so whatever joins a value to a host has to handle it. Some paths have no "/v2_0"
 * segment, and a few values repeat under two names, such as "/v2_0/notice/news/count" and
 * "/v2_0/index/search".
 */
package com.syvatix.aphone.baseapp.common.constant;

/**
 * 参数列表
 * @desc 注意 带"https@" 开头的为HTTPS请求，其他为HTTP请求
 *
 */
public class ApiPath {
	/** ------------------------------------基础配置--------------------------------------- **/

	//14.30.	申请计划支出卡券
	public final static String URL_ACTIVITY_EXPERIENCE_COUPON_SELLER_RECEIVE = "/v2_0/activity/experience/coupon/seller/receive";
    //14.31.	计划支出卡券的商品列表
    public final static String URL_ACTIVITY_EXPERIENCE_COUPON_SELLER_PRODUCT_LIST = "/v2_0/activity/experience/coupon/seller/product/list";
    //14.32.	商家尚未加入计划支出活动
    public final static String URL_ACTIVITY_EXPERIENCE_COUPON_SELLER_LIST = "/v2_0/activity/experience/coupon/seller/list";
    
    //12.12.	分享后添加积分接口
    public final static String DYNAMIC_SCOIALITY_ORDER_PRODUVT_SHARE_ADD = "/v2_0/dynamic/sociality/order/product/share/add";
    
	//15.3.	查询物流信息
    public static final String URL_LOGISTICS_QUERY_INFO = "/v2_0/order/logistics/query/info";
    //10.13获取多个代金券对应的商品列表
    public final static String URL_ACTIVITY_EXPERIENCE_COUPON_PLATFORM_PRODUCT_LIST = "/v2_0/activity/experience/coupon/platform/product/list";
	/**
	 * 用户基础信息--1
	 */
	public static final String URL_USER_BASICINFO = "/v2_0/user/get/basicinfo";

	/** ------------------------------------公共基本请求--------------------------------------- **/

	/**
	 * 新用户注册
	 */
	public static final String URL_USER_ADD = "https@/v2_0/user/new/add";
	
    /**
     * 用户登录
     */
    public final static String URL_USER_LOGIN = "https@/v2_0/user/new/login";
	/**
     * 注册的时候获取验证码
     */
    public static final String URL_USER_GETVALIDATECODE = "/v2_0/user/get/code";
    /**
     * 验证码验证
     */
    public static final String URL_USER_CHECKVALIDATECODE = "/v2_0/user/check/code";

    /**
     * 修改密码
     */
    public static final String URL_USER_CHANGEPWD = "https@/v2_0/user/change/new/password";
    /**
     * 判断手机是否存在
     */
    public static final String URL_USER_MOBILEEXITS = "/v2_0/user/check/exist";
    /**
     * 获取用户信息
     */
    public static final String URL_USER_GETUSERINFO = "/v2_0/user/get/userinfo";
    /**
     * 上传通讯录
     */
    public static final String URL_USER_SYNCPHONEBOOK_ADD = "https@/v2_0/user/syncphonebook/add";
    /**
     * 检测通讯录同步
     */
    public static final String URL_USER_SYNCPHONEBOOK_CHECK = "/v2_0/user/syncphonebook/check";
    /**
     * 版本号验证
     */
    public static final String URL_BASE_VERSIN_CHECK = "/v2_0/client/version/check";
    /**
     * 上传崩溃log
     */
    public static final String URL_BASE_EXCEPTION_UPLOAD = "/v2_0/upload/android/log";
    // 红点数量
    public static final String URL_BASE_NOTICE_NEWS_COUNT = "/v2_0/notice/news/count";

    /**
     * Differs from URL_BASE_NOTICE_NEWS_COUNT above only by the "/type" segment before
     * "/news/count", so the two names point to separate endpoints. The value has no "https@"
     * marker, so by the class's rule it goes over plain HTTP. A separate field in the notice
     * section, URL_NOTICE_NEWS_COUNT, holds exactly the same string as URL_BASE_NOTICE_NEWS_COUNT,
     * not this one.
     */
    public static final String URL_BASE_NOTICE_TYPE_NEWS_COUNT = "/v2_0/notice/type/news/count";
    
    /** 学校列表**/
    public static final String URL_BASE_SCHOOL_VERSION_CHECK = "/v2_0/client/school/list";
    
    /**
     * Sits under the school-list entry, but its path ends in "/version/check", like
     * URL_BASE_VERSIN_CHECK, not in "/list". A caller therefore cannot treat the school and region
     * fields as the same kind of request. Like the other "/v2_0/client/..." paths here, it has no
     * "https@" marker.
     */
    public static final String URL_BASE_REGION_VERSION_CHECK = "/v2_0/client/region/version/check";

    //tips提示信息
    public static final String URL_BASE_GET_TIPS = "/v2_0/custom/get/tips";    

    
    //分享log
    public static final String URL_CIRCLE_DYNAMIC_SOCIALITY_SHARE_ADD = "/v2_0/dynamic/sociality/share/add";
    /**
     * 客服电话
     */
    public static final String URL_BASE_SERVICE_PHONE = "/v2_0/client/service/about/phone";

    /** 9.P.添加环信用户UID **/
    public static final String URL_BASE_NOTICE_EASEMOB_ADD = "/v2_0/notice/easemob/add";

    /**   9.Q.添加环信消息 **/
    public static final String URL_BASE_NOTICE_EASEMOB_MESSAGE_ADD = "/v2_0/notice/easemob/message/add";
    
    /**
     * 上传又拍云图片地址配置
     */
    public static final String URL_BASE_UPYUN = "https@/v2_0/client/upyun/storage/list";

	
	/** ------------------------------------圈子--------------------------------------- **/

	/**  3.1.	添加圈子 */
	public static final String URL_CIRCLE_ADD = "/v2_0/circle/add";
	/**  3.2.	删除圈子 */
	public static final String URL_CIRCLE_REMOVE = "/v2_0/circle/remove";
	/**  3.3.	圈子列表 */
	public static final String URL_CIRCLE_LIST = "/v2_0/circle/list";
	/**  3.4.	修改圈子名称 */
	public static final String URL_CIRCLE_CHANGE = "/v2_0/circle/change/name";
	/**  3.5.	添加圈子成员*/
	public static final String URL_CIRCLE_MEMBER_ADD = "/v2_0/circle/member/add";
	/**  3.6.	读取圈子朋友列表*/
	public static final String URL_CIRCLE_MEMBER_LIST = "/v2_0/circle/member/list";
	/**  读取圈子朋友列表ids*/
	public static final String URL_CIRCLE_MEMBER_IDS = "/v2_0/circle/member/ids";
	/**  3.7.	读取圈子成员关系 */
	public static final String URL_CIRCLE_MEMBER_RELATIONS = "/v2_0/circle/member/relations";
	/**  3.8.	删除圈子朋友*/
	public static final String URL_CIRCLE_MEMBER_REMOVE = "/v2_0/circle/member/remove";
	/**  3.9.	修改圈子的朋友关系*/
	public static final String URL_CIRCLE_MEMBER_CHANGE = "/v2_0/circle/member/change/relation";
	/**  3.10.	查询是否在圈子里*/
	public static final String URL_CIRCLE_FRIEND_CHECK = "/v2_0/circle/friend/check";
	/**  3.11.	查询圈子的朋友（添加孩子用）*/
	public static final String URL_CIRCLE_FRIEND_LIST = "/v2_0/circle/friend/relations/list";
	/**  3.16.	通通讯录新注册人圈子*/
	public static final String URL_CIRCLE_FRIEND_REGISTER = "/v2_0/circle/friend/register";
	/**  3.17.	读取手机通讯录邀请朋友*/
	public static final String URL_CIRCLE_FRIEND_USER_INVITE = "/v2_0/circle/friend/user/invite";
	/**  3.18.	根据手机通讯录获取可以添加的孩子*/
	public static final String URL_CIRCLE_FRIEND_BABY = "/v2_0/circle/friend/baby";
	/**  3.19.	成为宝宝的亲戚邀请朋友注册*/
	public static final String URL_CIRCLE_FRIEND_INVITE = "/v2_0/circle/friend/invite";
	/**  3.20.	关于【同意】成为亲戚接口*/
	public static final String URL_CIRCLE_FRIEND_INVITE_CONSENT = "/v2_0/circle/friend/invite/consent";
	/**  3.21.	关于【忽略】成为亲戚接口*/
	public static final String URL_CIRCLE_FRIEND_INVITE_IGNORE = "/v2_0/circle/friend/invite/ignore";
	/**  3.22.	关于【拒绝邀请】成为亲戚接口*/
	public static final String URL_CIRCLE_FRIEND_INVITE_REFUSE = "/v2_0/circle/friend/invite/refuse";
	/**  3.23.	关于【再次邀请】成为亲戚接口*/
	public static final String URL_CIRCLE_FRIEND_INVITE_REPEAT = "/v2_0/circle/friend/invite/repeat";
	/**  3.24.	关于【查看邀请信息】成为亲戚接口*/
	public static final String URL_CIRCLE_FRIEND_INVITE_INFO = "/v2_0/circle/friend/invite/info";
	/**  3.25.	邀请新通讯录注册人圈子*/
	public static final String URL_CIRCLE_FRIEND_PHONEBOOK_REGISTER = "/v2_0/circle/friend/phonebook/register";
	/**  3.25.	查询相同通讯录添加朋友*/
	public static final String URL_CIRCLE_FRIEND_PHONEBOOK = "/v2_0/circle/friend/new/phonebook";
	/**  3.26.	屏蔽用户列表*/
	public static final String URL_BLACKLIST_LIST = "/v2_0/circle/shield/user/list";
	/**  3.27.	添加屏蔽用户*/
	public static final String URL_BLACKLIST_ADD = "/v2_0/circle/shield/user/add";
    /**  3.29.	获取亲友邀请变更关系ids*/
    public static final String URL_CIRCLE_MEMBER_INVITE_IDS = "/v2_0/circle/member/invite/ids";
    /**  3.30.	获取亲友邀请变更关系*/
    public  static final String URL_CIRCLE_MEMBER_INVITE_LIST = "/v2_0/circle/member/invite/list";
    /**  3.31.	清除亲友邀请变更关系*/
    public  static final String URL_CIRCLE_MEMBER_INVITE_CLEAR = "/v2_0/circle/member/invite/clear";
    
    /**  3.32.获取屏蔽用户ids	 */
	public static final String URL_BLACKLIST_IDS = "/v2_0/circle/shield/user/ids";
	/**  3.33.	取消屏蔽用户*/
	public static final String URL_BLACKLIST_RECOVER = "/v2_0/circle/shield/user/recover";

	/** ------------------------动态------------------------------------ **/
	/**  12.P.	发表分享心情*/
	public static final String URL_CIRCLE_DYNAMIC_MOOD_ADD = "/v2_0/dynamic/mood/add";
	/**  12.S.	获取动态列表(自己的+圈子里)ids*/
	public static final String URL_CIRCLE_DYNAMIC_MINE_IDS = "/v2_0/dynamic/mine/ids";
	/**  12.T.	获取动态列表(自己的+圈子里)*/
	public static final String URL_CIRCLE_DYNAMIC_MINE_LIST = "/v2_0/dynamic/mine/list";
	/**  12.U.	获取动态列表(圈子外)*/
	public static final String URL_CIRCLE_DYNAMIC_OTHER_LIST = "/v2_0/dynamic/other/list";
	/**  12.V.	获取动态列表(圈子外)ids*/
	public static final String URL_CIRCLE_DYNAMIC_OTHER_IDS = "/v2_0/dynamic/other/ids";
	/**  12.W.	获取动态的评论列表ids*/
	public static final String URL_CIRCLE_DYNAMIC_COMMENT_LIST_IDS = "/v2_0/dynamic/comment/ids";
	/**  12.X.	获取动态的评论列表*/
	public static final String URL_CIRCLE_DYNAMIC_COMMENT_LIST = "/v2_0/dynamic/comment/list";
	/**  12.Y.	动态发表评论*/
	public static final String URL_CIRCLE_DYNAMIC_COMMENT_ADD = "/v2_0/dynamic/comment/add";
	/**  12.Z.	删除动态评论*/
	public static final String URL_CIRCLE_DYNAMIC_COMMENT_REMOVE = "/v2_0/dynamic/comment/remove";
	/**  12.AA.	删除动态*/
	public static final String URL_CIRCLE_DYNAMIC_REMOVE = "/v2_0/dynamic/remove";
	/**  12.AB.	举报动态用户*/
	public static final String URL_CIRCLE_DYNAMIC_REPORT_USER_ADD = "/v2_0/user/report/add";
	/**  12.AC.	举报动态心情*/
	public static final String URL_CIRCLE_DYNAMIC_REPORT_DYNAMIC_ADD = "/v2_0/dynamic/report/add";
	

	/** ---------------------------------用户设置---------------------------------------**/

	/**  5.55.	 获取个人信息 */
	public static final String URL_USER_DETAILINFO = "/v2_0/user/get/detailinfo";
	/**  5.56.	 修改个人基本信息  */
	public static final String URL_USER_CHANGEUSERINFO = "/v2_0/user/change/userinfo";
	/**  5.57.	背景选择信息  */
	public static final String URL_CIRCLE_DYNAMIC_SHOPPING_LIST = "/v2_0/dynamic/shopping/list";
	/**  5.58.	背景选择信息ids  */
	public static final String URL_CIRCLE_DYNAMIC_SHOPPING_IDS = "/v2_0/dynamic/shopping/ids";
	/**  5.59.	背景选择信息 检测  */
	public static final String URL_CIRCLE_DYNAMIC_SHOPPING_CHECK = "/v2_0/dynamic/shopping/check";
	
 	/** 12.U. 动态精选*/
    public final static String URL_CIRCLE_DYNAMIC_RECOMMEND_ADD = "/v2_0/dynamic/recommend/add";
	

	/** ------------------------公告------------------------------------ **/
	/**  9.A.	公告列表*/
	public static final String URL_NOTICE_ANNOUNCEMENT_LIST = "/v2_0/notice/announcement/list";
	/**  9.B.	公告列表ids*/
	public static final String URL_NOTICE_ANNOUNCEMENT_IDS = "/v2_0/notice/announcement/ids";

	/** ------------------------消息------------------------------------ **/
	/**  9.A.	消息列表*/
	public static final String URL_NOTICE_LIST = "/v2_0/notice/list";
	/**  9.B.	消息列表ids*/
	public static final String URL_NOTICE_IDS = "/v2_0/notice/ids";
	/**  9.C.	删除消息*/
	public static final String URL_NOTICE_REMOVE = "/v2_0/notice/remove";
	/**  9.X.	新消息(系统，活动)数量*/
	public static final String URL_NOTICE_NEWS_COUNT = "/v2_0/notice/news/count";
	/**  9.5.	个人主动删除消息*/
	public static final String URL_NOTICE_REMOVE_BYTYPE = "/v2_0/notice/noticetype/remove";
	/**  9.Y.	新消息列表新接口*/
	public static final String URL_NOTICE_LIST_NEW = "/v2_0/notice/list/new";
	/**  9.Z.	清空消息*/
	public static final String URL_NOTICE_CLEAR = "/v2_0/notice/clear";

	/** -----------------------商品---------------------------------- **/

	/**  6.35.	 获取分享商品动态信息 */
	public static final String URL_CIRCLE_DYNAMIC_DETAILINFO = "/v2_0/dynamic/detailinfo";

	/**  7.1.	 获取商品列表信息 */
	public static final String URL_TRANSACTION_PRODUCT_LIST = "/v2_0/product/list";
	/**  7.1.	 获取商品列表信息ids */
	public static final String URL_TRANSACTION_PRODUCT_IDS = "/v2_0/product/ids";
	/** 添加商品 */
	public static final String URL_TRANSACTION_PRODUCT_ADD = "/v2_0/product/add";
	/** 删除商品 */
	public static final String URL_TRANSACTION_PRODUCT_REMOVE = "/v2_0/product/remove";
	/** 获取商品详细信息 */
	public static final String URL_TRANSACTION_PRODUCT_DETAILINFO = "/v2_0/product/detailinfo";
	/** 修改商品信息 */
	public static final String URL_TRANSACTION_PRODUCT_CHANGE_INFO = "/v2_0/product/change/info";
	/** 商品上架 */
	public static final String URL_TRANSACTION_PRODUCT_CHANGE_STATUS_SALE = "/v2_0/product/change/status/sale";
	/** 商品下架 */
	public static final String URL_TRANSACTION_PRODUCT_CHANGE_STATUS_STOP = "/v2_0/product/change/status/stop";
	/** 修改商品时间 */
	public static final String URL_TRANSACTION_PRODUCT_CHANGE_TIME = "/v2_0/product/change/time";
	/** 商品单位列表 */
	public static final String URL_TRANSACTION_PRODUCT_UTIL_LIST = "/v2_0/product/unit/list";
	/** 购买商品列表 */
	public static final String URL_TRANSACTION_PRODUCT_BUY_LIST = "/v2_0/product/buy/list";
	/** 购买商品列表ids */
	public static final String URL_TRANSACTION_PRODUCT_BUY_IDS = "/v2_0/product/buy/ids";
	/** 添加商品收藏 */
	public static final String URL_TRANSACTION_PRODUCT_COLLECT_ADD = "/v2_0/product/collect/add";
	/** 删除商品收藏 */
	public static final String URL_TRANSACTION_PRODUCT_COLLECT_REMOVE = "/v2_0/product/collect/remove";
	/** 商品收藏列表 */
	public static final String URL_TRANSACTION_PRODUCT_COLLECT_LIST = "/v2_0/product/collect/list";
	/** 商品收藏列表ids */
	public static final String URL_TRANSACTION_PRODUCT_COLLECT_IDS = "/v2_0/product/collect/ids";
	/** 买家统计 */
	public static final String URL_TRANSACTION_STATISTICS_ORDER_BUYER = "/v2_0/product/buyer";
	/** 卖家统计 */
	public static final String URL_TRANSACTION_STATISTICS_ORDER_SELLER = "/v2_0/product/seller";
	/** 商家服务详情 */
	public static final String URL_TRANSACTION_STATISTICS_SELLER = "/v2_0/seller/service/detail";
	/**  7.4.	获取商品商品信息*/
	public static final String URL_HOME_PRODUCT_INFO = "/v2_0/product/info";
	/**  7.7.获取商品规格 */
	public static final String URL_HOME_PRODUCT_STANDARD_LIST = "/v2_0/product/standard/list";
	/**  7.6.获取商品图文详情*/
	public static final String URL_HOME_PRODUCT_GRAPHIC_DETAIL = "/v2_0/product/graphic/detail";
	/**  7.10.获取商品的附件列表 */
	public static final String URL_HOME_PRODUCT_ANNEX_LIST = "/v2_0/product/annex/list";
	/**  7.16.获取商品评论列表 */
	public static final String URL_HOME_PRODUCT_COMMENT_LIST = "/v2_0/product/comment/list";
	/**  7.19.获取商品评论ids */
	public static final String URL_HOME_PRODUCT_COMMENT_IDS = "/v2_0/product/comment/ids";
	/**  7.12获取有效体验券*/
	public static final String URL_HOME_ACTIVITY_EXPERIENCE_COUPON_VALID = "/v2_0/activity/experience/coupon/valid/new";
	/**  7.12体验券提示信息*/
	public static final String URL_HOME_ACTIVITY_EXPERIENCE_TIPS = "/v2_0/activity/experience/tips";
	/**  7.22获取体验券历史记录 */
	public static final String URL_HOME_ACTIVITY_EXPERIENCE_COUPON_HISTORY = "/v2_0/activity/experience/coupon/history";
	/** 7.17 删除商品评论*/
	public static final String URL_HOME_PRODUCT_COMMENT_REMOVE = "/v2_0/product/comment/remove";
	/** 7.18 添加商品评论*/
	public static final String URL_HOME_PRODUCT_COMMENT_ADD = "/v2_0/product/comment/add";
	/** 7.5 商品举报**/
	public static final String URL_HOME_PRODUCT_REPORT_PRODUCT_ADD = "/v2_0/report/product/add";
	/** 7.25判断是否分享用户**/
	public static final String URL_HOME_ACTIVITY_SHARE_RESULT = "/v2_0/activity/share/result";
	/** 7.26签到结果**/
	public static final String URL_HOME_ACTIVITY_ATTENDANCE_RESULT = "/v2_0/activity/attendance/result";
	/** 7.23 签到功能**/
	public static final String URL_HOME_ACTIVITY_ATTENDANCE = "/v2_0/activity/attendance";
    /** 7.24：通过关键字带tag查询商品列表 */
    public static final String URL_HOME_INDEX_SEARCH = "/v2_0/index/search";
    /** 7.27省心卖品牌列表 **/
    public final static String URL_HOME_SEARCH_MALL_KEY = "/v2_0/search/mall/key";
    /** 7.28 ： 普通卖，最新卖列表 */
    public final static String URL_HOME_SEARCH_MALL_NEWEST = "/v2_0/search/mall/newest";
    /** 7.29 ： 普通卖，热标签的请求方法 */
    public final static String URL_HOME_SEARCH_HEATTAGS = "/v2_0/search/mall/heat/tags";
    /** 7.30 ： 普通卖，品牌标签下的商品列表 */
    public final static String URL_HOME_SEARCH_MALL_TAG = "/v2_0/search/mall/tag";
    /** 7.31 ：体验卖列表 */
    public final static String URL_HOME_SEARCH_SELLER_NEWEST = "/v2_0/search/seller/newest";

	/** -----------------------首页---------------------------------- **/

	/** 8.2.首页PUSH */
	public static final String URL_INDEX_MORE_PUSH = "/v2_0/index/more/push";
	/** 8.3.广告位买家秀 */
	public static final String URL_INDEX_MORE_COMMENT = "/v2_0/index/more/comment";
	/** 8.4.首页最新产品 */
	public static final String URL_INDEX_MORE_NEWEST = "/v2_0/index/more/newest";
	/** 8.5.首页最新体验卖 */
	public static final String URL_INDEX_MORE_EXPERIENCE = "/v2_0/index/more/experience";
	/** 8.6.最新活动 */
	public static final String URL_INDEX_MORE_ACTIVITY = "/v2_0/index/more/activity";
	/** 8.7.推荐卖家 */
	public static final String URL_INDEX_MORE_RECOMMEND_SELLER = "/v2_0/index/more/recommend/seller";
	/** 8.8.推荐商品 */
	public static final String URL_INDEX_MORE_RECOMMEND_PRODUCT = "/v2_0/index/more/recommend/product";
	/** 8.9.普通卖 */
	public static final String URL_INDEX_MORE_SELL = "/v2_0/index/more/sell";
	/** 8.10.精品一元 */
	public static final String URL_INDEX_MORE_SPECIAL_SALE = "/v2_0/index/more/special/sale";

	/** 广告分享 */
	public static final String URL_INDEX_ADVERT_SHARE= "/v2_0/dynamic/sociality/advert/share";

	/** 8.1.首页：获取首页TAB版块，图片信息 */
	public static final String URL_INDEX_INFO = "/v2_0/index/info";
	/** 8.1.首页：获取首页TAB版块，图片信息（含有广告页）*/
	public static final String URL_INDEX_NEW_INFO = "/v2_0/index/new/info";
	/** 首页搜索 */
	public static final String URL_INDEX_SEARCH = "/v2_0/index/search";
	/** 8.2：商品搜索接口 */
	public final static String URL_SEARCH_KEY = "/v2_0/search/key";
	/** 8.2：新商品搜索接口1.0 */
	public final static String URL_SEARCH_NEW_KEY = "/v2_0/search/new/key";
	/** 8.3：品牌标签下的商品列表 */
	public final static String URL_SEARCH_TAG = "/v2_0/search/tag";
	/** 8.3：新品牌标签下的商品列表 */
	public final static String URL_SEARCH_NEW_TAG = "/v2_0/search/new/tag";
	/** 8.4：类别分类下的商品列表 */
	public final static String URL_SEARCH_CATEGORY = "/v2_0/search/category";
	/** 8.4：新类别分类下的商品列表 */
	public final static String URL_SEARCH_NEW_CATEGORY = "/v2_0/search/new/category";
	/** 8.5：搜索最新精品卖商品列表 */
	public final static String URL_SEARCH_NEW_SALE = "/v2_0/search/new/sale";
	/** 8.6：最新普通卖或搜索普通类别商品列表  */
	public final static String URL_SEARCH_NEW_PRODUCT = "/v2_0/search/new/product";
	/** 8.7：最新或搜索体验卖类别商品列表 */
	public final static String URL_SEARCH_NEW_EXPERIENCE = "/v2_0/search/new/experience";

	/** -----------------------订单---------------------------------- **/

    /** 5.71.	获取用户分享购买订单列表券 */
    public final static String URL_TRANSACTION_ORDER_PRODUCT_EXTERNAL_SHARE_LIST = "/v2_0/order/product/external/pay/share/list";

	/** 修改收货地址 */
	public static final String URL_TRANSACTION_CONSIGNEE_CHNAGE_INFO = "/v2_0/consignee/change/info";
	/** 收货地址列表 */
	public static final String URL_TRANSACTION_CONSIGNEE_LIST = "/v2_0//consignee/list";
	/** 购物车添加收货地址*/
	public static final String URL_TRANSACTION_CONSIGNEE_ADD = "/v2_0//consignee/add";
	/** 购物车删除收货地址*/
	public static final String URL_TRANSACTION_CONSIGNEE_REMOVE = "/v2_0/consignee/remove";
	/** 购物车更改默认收货地址*/
	public static final String URL_TRANSACTION_CONSIGNEE_CHANGE_DEFAULT = "/v2_0/consignee/change/default";

	/**  6.36.	商品结算*/
	public static final String URL_SHOPPING_CART_SETTLEMENT = "/v2_0/shopping/cart/settlement";
	/**  6.37.	删除购物车失效商品*/
	public static final String URL_SHOPPING_PRODUCT_INVAILD_REMOVE = "/v2_0/shopping/cart/product/invalid/remove";
	/**  6.38.	加入购物车*/
	public static final String URL_SHOPPING_CART_ADD = "/v2_0/shopping/cart/add";
	/**  6.39.	删除购物车数据/+修改购物车数量*/
	public static final String URL_SHOPPING_PRODUCT_REMOVE = "/v2_0/shopping/cart/product/remove";
	/**  6.40.	购物车列表*/
	public static final String URL_SHOPPING_CART_LIST = "/v2_0/shopping/cart/list";
	/**  6.41.	购物车失效列表*/
	public static final String URL_SHOPPING_CART_INVAILD_LIST = "/v2_0/shopping/cart/invalid/list";
	/**  6.42.	变更购物车数量*/
	public static final String URL_SHOPPING_QUANTITY_CHANGE = "/v2_0/shopping/cart/quantity/change";


	/**  23.47.	5.65.	确认订单收货 */
	public static final String URL_TRANSACTION_ORDER_RECEIPT = "/v2_0/order/receipt";
	/**  23.48.	5.80.	订单发货 */
	public static final String URL_TRANSACTION_ORDER_CONSIGNMENT = "/v2_0/order/consignment";

	/** 5.1 添加订单 */
	public final static String URL_TRANSACTION_ORDER_ADD = "/v2_0/order/add";
	/** 5.2 生成订单  */
	public final static String URL_TRANSACTION_ORDER_NEW_DETAILINFO = "/v2_0/order/new/detailinfo";
	/** 5.3买家取消订单 */
	public final static String URL_TRANSACTION_ORDER_CANCEL = "/v2_0/order/cancel";
	/** 5.4修改订单*/
	public final static String URL_TRANSACTION_ORDER_CHANGE_AMOUNT = "/v2_0/order/change/amount";
	/** 修改订单商品金额 */
	public final static String URL_TRANSACTION_ORDER_PRODUCT_CHANGE_AMOUNT = "/v2_0/order/product/change/amount";
	/** 订单支付 */
	public final static String URL_TRANSACTION_ORDER_DOPAY = "/v2_0/order/payment";
	/** 5.5.	补价时进行支付(GO)*/
	public final static String URL_TRANSACTION_ORDER_GOPAY = "/v2_0/order/go/payment";
	/** 5.6买家主动确认订单 */
	public final static String URL_TRANSACTION_ORDER_CONFIRM = "/v2_0/order/confirm";
	/** 5.7买家取消订单退款 */
	public final static String URL_TRANSACTION_ORDER_REFUND_CANCEL = "/v2_0/order/refund/cancel";
	/** 5.8买家申请退款  */
	public final static String URL_TRANSACTION_ORDER_REFUND_APPLY = "/v2_0/order/refund/apply";
	/** 5.9提醒买家收货 */
	public final static String URL_TRANSACTION_ORDER_REMIND_RECEIVING = "/v2_0/order/remind/receiving";
	/** 5.10卖家确认退款 */
	public final static String URL_TRANSACTION_ORDER_REFUND_CONFIRM = "/v2_0/order/refund/confirm";
	/** 5.11买家退货申请后取消 */
	public final static String URL_TRANSACTION_ORDER_RETURN_APPLY_CANCEL = "/v2_0/order/return/apply/cancel";
	/** 5.12 获取订单信息  */
	public final static String URL_TRANSACTION_ORDER_DETAILINFO = "/v2_0/order/detailinfo";
	/** 5.13 提醒卖家发货 */
	public final static String URL_TRANSACTION_ORDER_REMIND_DELIVERY = "/v2_0/order/remind/delivery";
	/** 5.14 买家主动关闭订单 */
	public final static String URL_TRANSACTION_ORDER_CLOSE = "/v2_0/order/close";
	/** 5.15 取消退货操作 */
	public final static String URL_TRANSACTION_ORDER_RETURN_CANCEL = "/v2_0/order/return/cancel";
	/** 5.16卖家确认退货 */
	public final static String URL_TRANSACTION_ORDER_RETURN_CONFIRM = "/v2_0/order/return/confirm";
	/** 5.17申请退货 */
	public final static String URL_TRANSACTION_ORDER_RETURN_APPLY = "/v2_0/order/return/apply";
	/** 5.18提醒买家付款 */
	public final static String URL_TRANSACTION_ORDER_REMIND_PAY = "/v2_0/order/remind/pay";
	/** 5.19提醒买家评论 */
	public final static String URL_TRANSACTION_ORDER_REMIND_COMMENT = "/v2_0/order/remind/comment";
	/** 5.20取消退款申请 */
	public final static String URL_TRANSACTION_ORDER_REFUND_APPLY_CANCEL = "/v2_0/order/refund/apply/cancel";
	/** 5.22获取买家订单数量  */
	public final static String URL_TRANSACTION_ORDER_BUYER_IDS = "/v2_0/order/buyer/ids";
	/** 5.23获取卖家订单数量  */
	public final static String URL_TRANSACTION_ORDER_SELLER_IDS = "/v2_0/order/seller/ids";
	/** 5.24获取买家交易中订单数量  */
	public final static String URL_TRANSACTION_ORDER_BUYER_PENDDING_IDS = "/v2_0/order/buyer/deal/ids";
	/** 5.25获取卖家交易中量  */
	public final static String URL_TRANSACTION_ORDER_SELLER_PENDDING_IDS = "/v2_0/order/seller/deal/ids";
	/** 5.26获取买家已完成订单数量  */
	public final static String URL_TRANSACTION_ORDER_BUYER_SUCCESS_IDS = "/v2_0/order/buyer/success/ids";
	/** 5.27获取卖家完成数量  */
	public final static String URL_TRANSACTION_ORDER_SELLER_SUCCESS_IDS = "/v2_0/order/seller/success/ids";
	/** 5.28获取买家订单列表  */
	public final static String URL_TRANSACTION_ORDER_BUYER_LIST = "/v2_0/order/buyer/list";
	/** 5.29获取卖家订单列表  */
	public final static String URL_TRANSACTION_ORDER_SELLER_LIST = "/v2_0/order/seller/list";
	/** 5.30获取买家交易中的订单列表  */
	public final static String URL_TRANSACTION_ORDER_BUYER_PENDDING_LIST = "/v2_0/order/buyer/deal/list";
	/** 5.31获取卖家交易中的订单列表  */
	public final static String URL_TRANSACTION_ORDER_SELLER_PENDDING_LIST = "/v2_0/order/seller/deal/list";
	/** 5.32获取买家完成交易中订单列表  */
	public final static String URL_TRANSACTION_ORDER_BUYER_SUCCESS_LIST = "/v2_0/order/buyer/success/list";
	/** 5.33获取卖家完成列表  */
	public final static String URL_TRANSACTION_ORDER_SELLER_SUCCESS_LIST = "/v2_0/order/seller/success/list";
	/** 5.34 多个订单进行支付 */
	public final static String URL_ORDER_BATCH_PAYMENT = "/v2_0/order/batch/payment";
	/** 5.35 多个订单确定收货  */
	public final static String URL_ORDER_BATCH_CONFIRM = "/v2_0/order/batch/confirm";
	/** 5.36 订单物流費用   */
	public final static String URL_TRANSACTION_ORDER_TRANSPORTATION_EXPENSES = "/v2_0/order/transportation/expenses";
	/** 5.37 多个订单物流費用  */
	public final static String URL_ORDER_BATCH_TRANSPORTATION_EXPENSES = "/v2_0/order/batch/transportation/expenses";
	/** 5.41 评价订单  */
	public final static String URL_TRANSACTION_ORDER_PRODUCT_COMMENT_ADD = "/v2_0/order/product/comment/add";
	/** 5.47 补价时进行支付  */
	public final static String URL_ORDER_GO_NEW_PAYMENT = "/v2_0/order/go/new/payment";
    /** 5.72.	获取用户余额券分享券列表 */
    public final static String URL_TRANSACTION_ORDER_PRODUCT_BALANCE_SHARE_LIST = "/v2_0/order/product/balance/pay/share/list";
    
	/** 保存订单信息 */
	public static final String URL_CUSTOM_ORDER_SAVE = "/v2_0/custom/order/save";
	/** 获取我的订制列表  */
	public static final String URL_CUSTOM_MINE_LIST = "/v2_0/custom/mine/list";


	/** --------------------------创意+的相关----------------------------- */
	/** 获取某个订制标准列表  */
	public static final String URL_CUSTOM_STANDARD_LIST = "/v2_0/custom/order/standard/list";
	/** 通过测试的订制秀  */
	public static final String URL_CUSTOM_SHOW_LIST = "/v2_0/custom/show/list";

	/**  24.50.	获取我的订制订制秀 */
	public static final String URL_CUSTOM_MINE_SHOW_LIST = "/v2_0/custom/mine/show/list";

	/**  24.51.	发布订制秀 */
	public static final String URL_CUSTOM_ORDER_SHOW_ADD = "/v2_0/custom/order/show/add";
	/**  24.52.	删除订制秀 */
	public static final String URL_CUSTOM_ORDER_SHOW_CANCEL = "/v2_0/custom/order/show/cancel";

	/**  24.53.	添加评论 */
	public static final String URL_CUSTOM_OREDR_COMMENT_ADD = "/v2_0/custom/order/comment/add";

	/**  24.54.	删除评论 */
	public static final String URL_CUSTOM_OREDR_COMMENT_REMOVE = "/v2_0/custom/order/comment/remove";

	/**  24.55.	获取评论列表 */
	public static final String URL_CUSTOM_OREDR_COMMENT_LIST = "/v2_0/custom/order/comment/list";

	/**  24.56.	查询订制秀 */
	public static final String URL_CUSTOM_OREDR_DETAILINFO = "/v2_0/custom/order/show/detailinfo";

	/**  24.57.	添加订制故事 */
	public static final String URL_CUSTOM_OREDR_STORY_ADD = "/v2_0/custom/order/story/new/add";

	/**  24.58.	获取订制故事 */
	public static final String URL_CUSTOM_OREDR_STORY_GET = "/v2_0/custom/order/story/get";

	/** 10.获取我的订制列表数量信息  */
	public static final String URL_CUSTOM_MINE_STATISTICE = "/v2_0/custom/mine/corner/statistics";

	/** 添加订制订单 */
	public static final String URL_CUSTOM_ORDER_ADD = "/v2_0/custom/order/add";

	/**  18.4.计算订制订金 */
	public static final String URL_CUSTOM_ORDER_AMOUNT_CALCULATE = "/v2_0/custom/order/amount/calculate";

	/**  18.5.	取消订制订单 */
	public static final String URL_CUSTOM_ORDER_CANCEL = "/v2_0/custom/order/cancel";

	/**  18.6.	修改获取正式订制订单标准 */
	public static final String URL_CUSTOM_ORDER_GO_CHANGE = "/v2_0/custom/order/go/change";

	/**  18.8.	确认订制信息*/
	public static final String URL_CUSTOM_ORDER_CONFIRM = "/v2_0/custom/order/confirm";

	/** 新确认订制信息 */
	public static final String URL_CUSTOM_ORDER_NEW_CONFIRM = "/v2_0/custom/order/new/confirm";

              /**  18.9.	获取正式订制订单标准 */
	public static final String URL_CUSTOM_GO_CONFIRM = "/v2_0/custom/order/go/confirm";


	/**  18.14.	进行缴纳正式订单金额 */
	public static final String URL_CUSTOM_ORDER_GO_PAYMENT = "/v2_0/custom/order/go/payment";
	/** 订制订单支付 */
	public static final String URL_CUSTOM_ORDER_PAYMENT = "/v2_0/custom/order/payment";
	/** 订制订单确认收货 */
	public static final String URL_CUSTOM_ORDER_RECEIPT = "/v2_0/custom/order/receipt";
	/**  18.15.	提交订制订单 */
	public static final String URL_CUSTOM_ORDER_SUBMIT = "/v2_0/custom/order/submit";
	/**  18.16.	撤销订制订单 */
	public static final String URL_CUSTOM_ORDER_REVOKE = "/v2_0/custom/order/revoke";

	/** 18.18.获取创意+订单的具体信息  */
	public static final String URL_CUSTOM_ORDER_DETAILINFO = "/v2_0/custom/order/detailinfo";
	
	/**8.9.支付系統傳送支付賬單*/
	public static final String URL_PAY_ORDER_PAYMENT_NATIVE = "/v2_0/pay/order/payment/native";
	
	/**8.9.support.支付系統傳送WAP支付賬單*/
	public static final String URL_PAY_ORDER_PAYMENT_WAP = "/v2_0/pay/order/payment/wap";
	
	/**8.10.第三方支付回調接口*/
	public static final String URL_PAY_ORDER_PAYMENT_CHECK = "/v2_0/pay/order/payment/check";

	/** 分享创意+朋友档案  */
	public static final String URL_CUSTOM_ORDER_SHARE = "/v2_0/custom/order/share";


	/** ----------------------个人中心--------------------------------- */
	/**  22.46.	我的二维码 */
	public static final String URL_MORE_USER_QRCODE ="/v2_0/user/qrcode";

	/**  22.47.	生成二维码 */
	public static final String URL_MORE_USER_GENERATE_QRCODE = "/v2_0/user/generate/qrcode";



	/** --------------------------账户余额---------------------------------------- */

	/**  22.1.	获取账号基本信息 */
	public static final String URL_MORE_ACCOUNT_BASICINFO = "https@/v2_0/account/basicinfo";
	/**  22.6.	获取账号交易明细列表 */
	public static final String URL_MORE_ACCOUNT_CASH_OTHER_PAYOUT_LIST = "/v2_0/account/cash/other/payout/list";
	/**  22.7.	获取账号交易明细IDS */
	public static final String URL_MORE_ACCOUNT_CASH_OTHER_PAYOUT_IDS = "/v2_0/account/cash/other/payout/ids";
	/**  22.7.	获取账号交易明细IDS */
	public static final String URL_MORE_ACCOUNT_CASH_OTHER_INCOME_IDS = "/v2_0/account/cash/other/income/ids";
	/**  22.7.	获取账号交易明细收入列表 */
	public static final String URL_MORE_ACCOUNT_CASH_OTHER_INCOME_LIST = "/v2_0/account/cash/other/income/list";
	/**  22.8.	获取支付方式列表 */
	public static final String URL_MORE_ACCOUNT_PAY_CHANNEL_LIST = "/v2_0/pay/channel/list";
	/**  22.9.	支付宝充值 */
	public static final String URL_MORE_ACCOUNT_RECHARGE_ALIPAY = "/v2_0/account/recharge/alipay";
	/**  22.10.	支付宝充值回调 */
	public static final String URL_MORE_ACCOUNT_CHECK_ALIPAY = "/v2_0/account/recharge/check/alipay";
	/**  22.10.	一级付充值 */
	public static final String URL_MORE_ACCOUNT_RECHARGE_YIJIFUPAY = "/v2_0/account/recharge/yijifupay";
	/**  22.10.	一级付回调 */
	public static final String URL_MORE_ACCOUNT_CHECK_YIJIFUPAY = "/v2_0/account/recharge/check/yijifupay";
	/**  22.9.	银联支付充值 */
	public static final String URL_MORE_ACCOUNT_RECHARGE_UNIONPAY = "/v2_0/account/recharge/unionpay";
	/**  22.10.	银联支付充值回调 */
	public static final String URL_MORE_ACCOUNT_RECHARGE_CHECK_UNIONPAY = "/v2_0/account/recharge/check/unionpay";
	/**  22.4.	获取账号充值列表 */
	public static final String URL_MORE_ACCOUNT_RECHARGE_LIST = "/v2_0/account/recharge/list";
	/**  22.5.	获取账号充值列表IDS */
	public static final String URL_MORE_ACCOUNT_RECHARGE_IDS = "/v2_0/account/recharge/ids";
	/**  22.5.	获取微信充值回调 */
	public static final String URL_MORE_ACCOUNT_CHECK_WXPAY = "/v2_0/recharge/weixinpay/check";
	/**  22.5.	获取腾付通充值回调 */
	public static final String URL_MORE_ACCOUNT_CHECK_TENPAY = "/v2_0/recharge/tenpay/check";
	/**  22.14.	获取银联充值回调 */
	public static final String URL_MORE_RECHARGE_UNIONPAY_CHECK = "/v2_0/recharge/unionpay/check";
	/**  22.2.	获取账号充值列表账号购买明细IDS */
	public static final String URL_MORE_ACCOUNT_BUY_IDS = "/v2_0/account/buy/ids";
	/**  22.2.	获取账号充值列表账号购买明细列表 */
	public static final String URL_MORE_ACCOUNT_BUY_LIST = "/v2_0/account/buy/list";
	/**  22.3.	获取账号充值列表账号销售明细IDS */
	public static final String URL_MORE_ACCOUNT_SALE_IDS = "/v2_0/account/sale/ids";
	/**  22.3.	获取账号充值列表账号销售明细列表 */
	public static final String URL_MORE_ACCOUNT_SALE_LIST = "/v2_0/account/sale/list";
	/** 获取账号积分信息 */
	public static final String URL_MORE_ACCOUNT_SCORE_INFO = "/v2_0/account/score";
	/** 获取账号积分明细IDS */
	public static final String URL_MORE_ACCOUNT_SCORE_IDS = "/v2_0/account/score/ids";
	/** 获取账号积分明细列表 */
	public static final String URL_MORE_ACCOUNT_SCORE_LIST = "/v2_0/account/score/list";
	/**  22.36.	账户转账 */
	public static final String URL_MORE_ACCOUNT_TRANSFER_APPLY = "https@/v2_0/account/transfer/new/apply";
	/**  22.38.	获取提现账户信息 */
	public static final String URL_MORE_ACCOUNT_TRANSFER_INFO = "https@/v2_0/account/transfer/info";
	/**  22.39.	忘记支付密码 */
	public static final String URL_MORE_ACCOUNT_TRANSFER_FORGOT_SECURITYPWD = "https@/v2_0/account/transfer/forgot/new/securitypwd";
	/**  22.40.	修改支付密码 */
	public static final String URL_MORE_ACCOUNT_CHANGE_SECURITYPWD = "https@/v2_0/account/transfer/change/new/securitypwd";
	/**  22.40.	修改提现银行卡 */
	public static final String URL_MORE_ACCOUNT_CHANGE_BANK = "https@/v2_0/account/transfer/change/bank";

	/**  22.42.	开通提现账户 */
	public static final String URL_MORE_ACCOUNT_TRANSFER_OPEN = "https@/v2_0/account/transfer/new/open";
	/**  22.47.	申请开通现金通道 */
	public static final String URL_MORE_ACCOUNT_TRANSFER_CASH_OPEN = "https@/v2_0/account/transfer/cash/open";
	/**  22.47.	修改现金通道 */
	public static final String URL_MORE_ACCOUNT_TRANSFER_CASH_CHANGE = "https@/v2_0/account/transfer/cash/change";
	/**  22.47.	现金通道申请 */
	public static final String URL_MORE_ACCOUNT_TRANSFER_CASH_APPLY = "https@/v2_0/account/transfer/cash/apply";
	/**  22.44.	获取充值规则 */
	public static final String URL_MORE_ACCOUNT_RECHARGE_RULE_INFO = "/v2_0/client/service/recharge/info";
	/**  22.44.	转账规则说明 */
	public static final String URL_MORE_ACCOUNT_TRANSFER_RULE_INFO = "/v2_0/client/service/transfer/info";
	/**  22.12.	微信充值 */
	public static final String URL_MORE_ACCOUNT_RECHARGE_WXPAY = "/v2_0/recharge/weixinpay/request";
	/**  22.12.	腾付通 */
	public static final String URL_MORE_ACCOUNT_RECHARGE_TENPAY = "/v2_0/recharge/tenpay/request";

	/**  22.11.	获取提现列表银行名称 */
	public static final String URL_MORE_ACCOUNT_TRANSFER_BANKNAME_LIST = "/v2_0/account/transfer/bankname/list";

	/**  22.28.	银联充值 */
	public static final String URL_MORE_RECHARGE_UNIONPAY_REQUEST = "/v2_0/recharge/unionpay/request";

	/**  22.45.	获取账戶转账列表IDS */
	public static final String URL_MORE_ACCOUNT_WITHDRAWALS_IDS = "/v2_0/account/transfer/ids";
	/**  22.45.	获取账戶转账列表 */
	public static final String URL_MORE_ACCOUNT_WITHDRAWALS_LIST = "/v2_0/account/transfer/list";
	/**  22.46.	获取转账申请信息 */
	public static final String URL_MORE_ACCOUNT_TRANSFER_APPLY_INFO = "/v2_0/account/transfer/apply/info";
	/**  22.47.	取消转账申请 */
	public static final String URL_MORE_ACCOUNT_TRANSFER_APPLY_CANCLE = "/v2_0/account/transfer/apply/cancel";

	/** --------------------------创意+账户金额---------------------------------------- */
	/** 4.25 创意+查看个人可用金额(正式订金)  */
	public static final String URL_ACTIVITY_CARVEOUT_DETAILINFO = "/v2_0/activity/carveout/detailinfo";
	/** 4.24 所有创意+查看个人可用金额列表  */
	public static final String URL_ACTIVITY_CARVEOUT_LIST = "/v2_0/activity/carveout/list";
	/** 4.24 我的创意+查看个人可用金额列表  */
	public static final String URL_ACTIVITY_CARVEOUT_MINE_LIST = "/v2_0/activity/carveout/mine/list";
	/** 4. 创意+分享  */
	public static final String URL_ACTIVITY_CARVEOUT_SHARE = "/v2_0/dynamic/sociality/aco/share";


	/** --------------------------抽奖活动---------------------------------------- */
	/** 抽奖活动列表 */
	public static final String URL_ACTIVITY_LOTTERY_LIST = "/v2_0/activity/lottery/list";
	/** 抽奖活动详情 */
	public static final String URL_ACTIVITY_LOTTERY_DETAILINFO = "/v2_0/activity/lottery/detailinfo";
	/** 参与抽奖 */
	public static final String URL_ACTIVITY_LOTTERY_ACCEDE = "/v2_0/activity/lottery/accede";
	/** 我的抽奖列表 */
	public static final String URL_ACTIVITY_LOTTERY_MINE_LIST = "/v2_0/activity/lottery/mine/list";
	/** 我的抽奖详情 */
	public static final String URL_ACTIVITY_LOTTERY_MINE_DETAILINFO = "/v2_0/activity/lottery/mine/detailinfo";
	/** 抽奖分享 */
	public static final String URL_ACTIVITY_LOTTERY_SHARE = "/v2_0/activity/lottery/share";


	/** --------------------------推荐统计---------------------------------------- */
	/** 推荐统计 */
	public static final String URL_RECOMMEND_STATISTICS = "/recommend/statistic";
	/** 主动推荐统计ids */
	public static final String URL_RECOMMEND_STATISTICS_ACTIVE_IDS = "/recommend/statistic/active/ids";
	/** 主动推荐统计列表 */
	public static final String URL_RECOMMEND_STATISTICS_ACTIVE_LIST = "/recommend/statistic/active/list";
	/** 被动推荐统计ids */
	public static final String URL_RECOMMEND_STATISTICS_PASSIVE_IDS = "/recommend/statistic/passive/ids";
	/** 被动推荐统计列表 */
	public static final String URL_RECOMMEND_STATISTICS_PASSIVE_LIST = "/recommend/statistic/passive/list";


	/** --------------------------物流支付方式---------------------------------------- */
	/**  15.2.	物流公司列表 */
	public static final String URL_CLIENT_LOGISTICS_LIST ="/v2_0/client/logistics/list";





	/** --------------------------分享购物赚提成---------------------------------------- */
	/** 4.14 校圈卖商品列表  */
	public static final String URL_SPREAD_CIRCLE_PRDOUCT_LIST = "/v2_0/spread/circle/product/list";
	/** 4.17 卖商品列表  */
	public static final String URL_SPREAD_SOCIALITY_PRDOUCT_LIST = "/v2_0/spread/sociality/product/list";

	/** 4.18 开始推广卖商品商品 */
	public static final String URL_SPREAD_REWARD_LIST = "/v2_0/spread/reward/list";
	/** 4.18 开始推广卖获取可获取商品商品 */
	public static final String URL_SPREAD_REWARD_PRODUCT_LIST = "/v2_0/spread/reward/product/list";

	/** 4.18.1 开始参与推广商品 */
	public static final String URL_SPREAD_REWARD_ADD = "/v2_0/spread/reward/add";

	/** 4.18.1 推广市场商品列表 */
	public static final String URL_SPREAD_EXPEND_MARKET_LIST = "/v2_0/spread/market/product/list";


	/** --------------------------推广中心---------------------------------------- */
	/** 4.13 移除分享 */
	public static final String URL_SPREAD_REWARD_REMOVE = "/v2_0/spread/reward/remove";
	/** 4.18 修改分享 */
	public static final String URL_SPREAD_REWARD_CHANGE = "/v2_0/spread/reward/change";


	/** --------------------------推广收益---------------------------------------- */
	/** 4.18 我的收益 */
	public static final String URL_SPREAD_INCOME = "/v2_0/spread/income";
	/** 4.18 获取收益list */
	public static final String URL_SPREAD_INCOME_PRDOUCT_LIST = "/v2_0/spread/income/product/list";


	/** --------------------------获取支出---------------------------------------- */
	/** 4.18 我的支出 */
	public static final String URL_SPREAD_EXPEND = "/v2_0/spread/expend";
	/** 4.18 获取支出list */
	public static final String URL_SPREAD_EXPEND_PRDOUCT_LIST = "/v2_0/spread/expend/product/list";



	/** --------------------------订单物流信息---------------------------------------- */
	/** 1.	修改订单物流信息*/
	public static final String URL_TRANSACTION_ORDER_LOGITICS_CHANGEINFO = "/v2_0/order/logistics/change/info";
	
	/** --------------------------运费---------------------------------------- */
	/** 1.	增加运费*/
	public static final String URL_FREIGHT_TEMPLATE_ADD = "/v2_0/freight/template/add";
	/** 2.	删除运费模板*/
	public static final String URL_FREIGHT_TEMPLATE_REMOVE = "/v2_0/freight/template/remove";
	/** 3.	更新运费模板*/
	public static final String URL_FREIGHT_TEMPLATE_CHANGE_INFO = "/v2_0/freight/template/change/info";
	/** 4.	运费模板详细信息*/
	public static final String URL_FREIGHT_TEMPLATE_DETAILINFO = "/v2_0/freight/template/detailinfo";
	/** 5.	运费模板列表*/
	public static final String URL_FREIGHT_TEMPLATE_LIST = "/v2_0/freight/template/list";
	/** 6.	运费模板的优惠策略*/
	public static final String URL_FREIGHT_TEMPLATE_PREFERENTIAL_STRATEGY_LIST = "/v2_0/freight/template/preferential/strategy/list";
	/** 7.	设置默认模板*/
	public static final String URL_FREIGHT_TEMPLATE_CHANGE_DEFAULT = "/v2_0/freight/template/change/default";
	/** 8.	默认模板ids*/
	public static final String URL_FREIGHT_TEMPLATE_IDS = "/v2_0/freight/template/ids";
    /** 4.	优惠策略*/
    public static final String URL_PRODUCT_STRATEGYLIST = "/v2_0/product/preferential/strategy/list";
  
    
    /** 15、商品分类 */
    public static final String URL_PRODUCT_CATEGORY_LIST="/v2_0/product/category/list";
    
    /** 3.商家服务信息**/
    public final static String URL_SHOP_SELLER = "/v2_0/shop/seller";
    /**4.商品分类列表**/
    public final static String URL_SHOP_PRODUCT_CATEGORY_LIST = "/v2_0/shop/product/category/list";
    /**店铺首页**/
    public final static String URL_SHOP_INDEX = "/v2_0/shop/index";
    /**添加收藏**/
    public final static String URL_SHOP_COLLECT = "/v2_0/shop/collect";
    /**8.分享店铺**/
    public final static String URL_SHOP_SHARE = "/v2_0/shop/share";
    /**19.	收藏列表**/
    public final static String URL_SHOP_COOLET_MINE = "/v2_0/shop/collect/mine/list";

 // 商家信息
    public final static String URL_SHOP_SELLER_INFO = "/v2_0/shop/seller/info";

    
    
    /** --------------------------seller---------------------------------------- */
    /**1.	点击进入商家后台查询信息查询服务内容*/
    public static final String URL_MORE_ACCOUNT_SELLER_CERT_INFO = "/v2_0/seller/cert/info";
    /**2.	判断用户是否认证代表符合代表资质*/
    public static final String URL_MORE_ACCOUNT_SELLERSERVICE_NORMAL_CHECK = "/v2_0/seller/normal/check";
    /**3.	用户点击申请商家跳转页面， 请求代金券/免费开店*/
    public static final String URL_MORE_ACCOUNT_SELLERSERVICE_CHECK = "/v2_0/seller/check";
    /**4.	-点击申请开通商家个人代表*/
    public static final String URL_MORE_ACCOUNT_SELLER_CERT_PERSONAL_ADD = "/v2_0/seller/cert/personal/add";
    /** 5.	点击申请开通商家企业代表*/
    public static final String URL_MORE_ACCOUNT_SELLER_CERT_ENTERPRISE_ADD = "/v2_0/seller/cert/enterprise/add";
    /**6.	点击申请缴纳多次*/
    public static final String URL_MORE_ACCOUNT_SELLERSERVICE_APPLY_AGAIN = "/v2_0/seller/apply/again";
    
    /**8.	代金券申请*/
    public static final String URL_MORE_ACCOUNT_SELLERSERVICE_APPLY = "/v2_0/seller/apply/add";
    
    /**11.	个人认证-修改商家个人资料*/
    public static final String URL_MORE_ACCOUNT_SELLER_CERT_PERSONAL_CHANGE_INFO = "/v2_0/seller/cert/personal/change/info";
    /** 企业认证-变更商家企业资料*/
    public static final String URL_MORE_ACCOUNT_SELLER_CERT_ENTERPRISE_CHANGE = "/v2_0/seller/cert/enterprise/change";
    /**12. 企业认证- 修改商家企业资料*/
    public static final String URL_MORE_ACCOUNT_SELLER_CERT_ENTERPRISE_CHANGE_INFO = "/v2_0/seller/cert/enterprise/change/info";
    /**15. 降级申请理由*/
    public static final String URL_MORE_ACCOUNT_SELLERSERVICE_DEMOTE_APPLY = "/v2_0/seller/demote/apply";
    /**16. 查询当前是否有降级申请*/
    public static final String URL_MORE_ACCOUNT_SELLERSERVICE_DEMOTE_APPLY_INFO = "/v2_0/seller/demote/apply/info";
    /**17. 取消降级申请*/
    public static final String URL_MORE_ACCOUNT_SELLERSERVICE_DEMOTE_APPLY_CANCEL = "/v2_0/seller/demote/apply/cancel";
    /**商家服务说明书**/
    public final static String URL_TRANSACTION_CLIENT_SERVICE_SELLER_INFO = "/v2_0/client/service/seller/info";
    /**	申请缴纳*/
    public static final String URL_MORE_ACCOUNT_SELLERSERVICE_APPLY_RENEWALS_CHECK = "/v2_0/seller/apply/renewals/check";
    
    /** 	取消代金券申请*/
    public static final String URL_MORE_ACCOUNT_SELLERSERVICE_APPLY_CANCEL = "/v2_0/seller/apply/cancel";

    
    
    /**1.	个人认证申请*/
    public static final String URL_USER_CERT_PERSONAL_APPLY = "/v2_0/user/cert/personal/apply";
    /**2.	获取用户个人认证信息*/
    public static final String URL_USER_CERT_PERSONAL_GET = "/v2_0/user/cert/personal/get";
    /** 3.	商家资格申请-新*/
    public static final String URL_SELLER_APPLY_NEW_ADD = "/v2_0/seller/apply/new/add";
    /** 4.	企业认证申请*/
    public static final String URL_SELLER_CERT_ENTERPRISE_APPLY = "/v2_0/seller/cert/enterprise/apply";
    /** 5.	获取商家认证申请信息*/
    public static final String URL_SELLER_CERT_APPLY_INFO = "/v2_0/seller/cert/apply/info";

}
