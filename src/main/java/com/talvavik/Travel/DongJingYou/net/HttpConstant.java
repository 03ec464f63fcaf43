/*
 * Holds the server hosts and the relative endpoint paths the app requests, as public static String
 * fields grouped by screen. The groups are members and login, home and city pickers, the mine
 * section with collections, comments and orders, ticket booking and payment, VR panoramas and
 * videos, scenic spots, user profile and version check. The fields are not final, so any code can
 * reassign a host or path at run time and every later read sees the new value. Each path starts
 * with "/v1/", ends with ".html", and names a resource followed by an action such as index, view,
 * create, update or del.
 */
package com.talvavik.Travel.DongJingYou.net;

/**
 * 存放所有的http请求的地址的接口
 * Every path here is relative and starts with a slash. Callers join it to a base by string
 * concatenation, as HttpUtils.get does with BASE_URL, so the bases carry no trailing slash.
 */
public class HttpConstant {


    private static final boolean isDebug = true;

    /**
     * BASE_URL serves data requests and BASE_LOGIN_URL is a separate passport host; which path
     * goes with which base is decided where the strings are joined.
     */
    public static String BASE_URL = "https://api.data.tourapp.example";//--------------域名------------
    public static String BASE_LOGIN_URL = "https://api.passport.tourapp.example";
    /**
     * Host for HTML5 pages, served over plain http unlike the two API hosts.
     */
    public static String BASE_URL_HTML = "http://data.tourapp.example";//-------------html5域名---------------
    //-------------接口相关(PHP) V1/-------------------
    /**
     * PHP---会员模块
     */
    public static String LOGIN_URL = "/v1/members/login.html";//登录
    /**
     * Targets the travel-member resource's create action rather than the members module, although
     * it carries the same label as LOGIN_URL.
     */
    public static String LOGIN_URL2 = "/v1/travel-member/create.html";//登录

    /**
     * Third-party login, register and SMS code paths sit in the same members module as LOGIN_URL.
     */
    public static String THIRD_LOGIN = "/v1/members/third-login.html"; //第三方登录
    public static String REGISTER_URL = "/v1/members/register.html";//注册
    public static String VERIFICATION_URL = "/v1/members/send-sms.html";//获取验证码 //修改密码


    /**
     * 首页--APP启动页图片
     */
    public static String HOME_BANNER = "/v1/default/banner.html";
    /**
     * 首页 轮播图详情
     */
    public static String HOME_BANNER_DETAIL = "/v1/default/view.html";
    /**
     * 首页 上 中 下----”请选择城市“ 下拉菜单
     */
    public static String CITY_SELECT = "/v1/travel-scenic-city/index.html";
    /**
     * City picker variants: this one lists cities for the ticket product resource, which
     * TICKET_SCHEDULE and HOME_MORE_TICKET also use. The next two list cities for VR panoramas and
     * VR videos, each from its own resource.
     */
    public static String CITY_SELECT_LVMAMA = "/v1/travel-lvmama-product/city-view.html";

    public static String CITY_SELECT_VR_PANORAMA = "/v1/travel-pano-city/index.html";

    public static String CITY_SELECT_VR_VIDEO = "/v1/travel-video-city/index.html";


    /**
     * 我的---列出他的收藏列表
     */
    public static String MINE_COLLECTION = "/v1/travel-collect/index.html";


    //我的-------我的评论列表
    public static String MY_COMMNET_VIDEO = "/v1/travel-pano-video-comment/member-comment.html";
    /**
     * The member's scenic comments are read from travel-pano-comment, not travel-scenic-comment,
     * so this list and its delete path share that resource with the panorama comments.
     */
    public static String MY_COMMNET_SCENIC = "/v1/travel-pano-comment/member-comment.html";
    //我的-------删除评论
    public static String MY_COMMNET_VIDEO_DEL = "/v1/travel-pano-video-comment/member-comment-del.html";
    /**
     * Delete counterparts of the two member comment lists, on the same resources.
     */
    public static String MY_COMMNET_SCENICDEL = "/v1/travel-pano-comment/member-comment-del.html";

    //我的------全部订单列表
    public static String MY_ORDER_LIST = "/v1/travel-my-order/index.html";
    //我的------订单详情
    public static String ORDER_DETAIL = "/v1/travel-my-order/view.html";
    //我的------取消订单
    public static String CANCEL_ORDER = "/v1/travel-my-order/cancel-order.html";
    //我的------删除订单
    public static String DEL_ORDER = "/v1/travel-my-order/del-order.html";
    //我的------重新发送验证码
    public static String RESEND_CODE = "/v1/travel-my-order/resend-code.html";
    //我的------申请退款
    public static String APPLY_REFUND = "/v1/travel-my-order/apply-refund.html";
    //我的------退款详情
    public static String REFUND_DETAIL = "/v1/travel-my-order/refund-detail.html";


    //我的------批量删除选中收藏
    public static String TRAVEL_COLLECT_DEL = "/v1/travel-collect/batch-delete.html";


    //门票相关------日程详情
    public static String TICKET_SCHEDULE = "/v1/travel-lvmama-product/view.html";


    //门票相关的填写订单--日程预约--须知
    public static String SCHEDULE_KNOW = "/v1/travel-order/reserve-notice.html";


    //门票-----修改订单信息 --于填写订单页有关-初始化日期，证件，门票--
    public static String EDIT_ORDER = "/v1/travel-order/add-order.html";


    /**
     * Update actions for the panorama, video and scenic resources; each pairs with that resource's
     * index and view paths elsewhere in this class.
     */
    public static String TRAVEL_PANO = "/v1/travel-pano/update.html";
    public static String TRAVEL_VIDEO = "/v1/travel-video/update.html";
    public static String TRAVEL_PANO_SCENIC = "/v1/travel-scenic/update.html";
    //门票-----修改日期
    public static String CHOOSE_DATE = "/v1/travel-order/choose-date.html";
    //门票-----修改证件
    public static String CHOOSE_CREDENTIAL = "/v1/travel-order/choose-credential.html";

    //门票-----填写订单-----
    public static String SUBMIT_ORDER = "/v1/travel-order/write-order.html";
    //门票-----支付宝支付
    public static String ALIPAY = "/v1/alipay/pay.html";
    //门票-----微信支付
    public static String WEIXIN_PAY = "/v1/we-chat-pay/pay.html";
    //门票-----支付页面确定分销商
    public static String CONFIRM_INFO = "/v1/travel-order/confirm-pay-list.html";

    //导航-VR全景
    public static String VR_PANORAMA = "/v1/travel-pano/index.html";


    //VR全景相关---全景点评
    public static String TRAVEL_PANO_COMMENT = "/v1/travel-pano-comment/index.html";
    /**
     * Comment lists per content kind. Video comments use travel-pano-video-comment, the same
     * resource as the member's video comment list and its deletion.
     */
    public static String TRAVEL_SCENIC_COMMENT = "/v1/travel-scenic-comment/index.html";
    public static String TRAVEL_VIDEO_COMMENT = "/v1/travel-pano-video-comment/index.html";

    //VR全景相关---于全景评论
    public static String TRAVEL_PANO_COMMENT_CREATE = "/v1/travel-pano-comment/create.html";
    /**
     * Create counterparts of the three comment lists, on the same three resources.
     */
    public static String TRAVEL_SCENIC_COMMENT_CREATE = "/v1/travel-scenic-comment/create.html";
    public static String TRAVEL_VIDEO_COMMENT_CREATE = "/v1/travel-pano-video-comment/create.html";


    //视频详情
    public static String TRAVEL_VIDEO_DETAIL = "/v1/travel-video/view.html";


    //导航----景点请求
    public static String NAVIGATION_SCENIC = "/v1/travel-scenic/index.html";
    //首页---景点更多请求
    public static String HOME_MORE_HOT_SCENIC = "/v1/travel-scenic/hot-scenic-more.html";

    //VR视频列表
    public static String VR_VR_VIDEO = "/v1/travel-video/index.html";

    //全景漫游详情
    public static String PANORAMA_ROAM_DETAIL = "/v1/travel-pano/view.html";
    //热门景点-VR全景
    public static String HOT_SCENIC_VR_PANO = "/v1/travel-scenic/vr-view.html";
    //用户信息
    public static String USER_INFO = "/v1/travel-member/view.html";
    //头像上传
    public static String UPLOAD_HEAD_PORTRAIT = "/v1/travel-member/upload-head-portrait.html";
    //修改用户个人信息
    public static String UPDATE_USER_INFO = "/v1/travel-member/update.html";

    //热门景点详情
    public static String HOT_SCENIC_DETAIL = "/v1/travel-scenic/view.html";

    /**
     * Adds a collection item on travel-collect, the resource that MINE_COLLECTION uses to list and
     * TRAVEL_COLLECT_DEL uses to batch-delete.
     */
    public static String HOT_SCENIC_DETAIL_COLLECTION = "/v1/travel-collect/create.html";

    //首页-更多（门票）
    public static String HOME_MORE_TICKET = "/v1/travel-lvmama-product/index.html";

    //修改密码
    public static String MODITY_PASSWORD = "/v1/members/reset-me-pwd.html";
    //找回密码
    public static String FIND_PASSWORD = "/v1/members/reset-pwd.html";
    //我要自助
    public static String SELF_GUIDE = "/v1/travel-scenic/scenic-spot.html";
    //完善个人信息
    public static String PREFECT_INFO = "/v1/members/perfect-info.html";
    //检测版本
    public static String VERSION_CHECK = "/v1/app-version/index.html";


}
