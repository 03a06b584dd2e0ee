/*
 * Holds string constants for page routes, each a slash-separated path such as /pay/view/result,
 * and the key names of extras passed with them. They are grouped into nested static classes by
 * business area, and a few int constants carry result and flag codes. There are no methods and no
 * state: every member is a public static final constant, used as RouterMapping.Group.Name. The
 * same simple name can hold different values in different groups, so the group must always be
 * named.
 */
package com.belvaro.routermapping;

/**
 * 配置页面的路由路径地址及路由需要接受的参数。
 * 要求：
 * 1. 根据业务分别组织直
 * 2. 具体的页面以静态类的名字配置信息
 * 3. 先罗列组织后罗列页面
 *
 *
 */

public class RouterMapping {
    /**
     * 作为一个公共参数用于组织页面间的参数队列表
     * 其他以KEY_开始的参数仅作为该Activity的专属参数
     */
    public static final String KEY_TYPE = "key_type";

    /**
     * 公用的各类连接
     */
    public static class PublicMapping{

        /**
         * 登录页面，作为公共参数由所有需要跳回重新登录的统一使用。
         */
        public static final String Login = "/login/activity";

        /**
         * 项目选择
         */
        public static final String ProjectSelect = "/project/list";

        /**
         * Route for the dynamic permission request page, in the /public namespace shared by the
         * other common pages.
         */
        public static final String DynamicPermission = "/public/permission/dynamic/apply";

        /**
         * An extra key rather than a route: it has no leading slash, and its value equals the
         * constant's own name.
         */
        public static final String Permission_Array = "Permission_Array";

        /**
         * 转派司机
         */
        public static final String TransferDriverListActivity = "/app/transfer/driver/listActivity";

        /**
         * 退款无忧开启页面
         */
        public static final String RefuseRefundFreeActivity = "/app/refund/free";
        /**
         * 展示web页面
         */
        public static final String DisplayWebUI = "/public/web/display";


        /**
         * 展示web页面
         */
        public static final String DisplayDynamicWebUI = "/public/web/dynamic/display";

        /**
         * 关闭标记，在扫描二维码进行是否要关闭的标记
         */
        public static final String MASK_CLOSE_BUTTON = "close_button_mask";


        /**
         * 关于我们
         */
        public static final String AboutUS = "/app/aboutus";

        /**
         * 余额查询详细信息
         */
        public static final String BalanceInfo="/app/balance/info";

        /**
         * 司机权益卡
         */
        public static final String OilCardActivity = "/app/oilCard";

        /**
         * 从运单列表选择一个运单
         */
        public static final String ChooseWaybill = "/app/chooseWayBill";

        /**
         * Web动态配置的Activity
         */
        public static final String DynamicConfigedWebActivity = "/public/web/DynamicConfigedWebActivity";


        /**
         * 将页面的标题传入
         */
        public static final String KEY_PARAM = "key_param";
        /**
         * Extra key for a page title. LBSMapping has its own KEY_TITLE with the different value
         * TITLE, so the enclosing class must be named when using either.
         */
        public static final String KEY_TITLE = "key_title";
        /**
         * A key separate from KEY_TITLE, so a title and a default title can both travel in one set
         * of extras.
         */
        public static final String KEY_DEFAULT_TITLE = "key_default_title";
        /**
         * Extra key carrying an address to open, distinct from the route constants in this class.
         */
        public static final String KEY_URL = "key_url";

        /**
         * 是否显示title
         */
        public static final String IS_SHOW_TITLE = "is_show_title";

        /**
         * 是否显示dialog
         */
        public static final String IS_SHOW_DIALOG = "is_show_dialog";
        /**
         * 客服电话
         */
        public static final String PHONE_NUMBER = "phone_number";
        /**
         * An int code, not a key. Its value 1001 differs from PAY_RESULT_OK and PAY_RESULT_FAILURE
         * below, so the three can be told apart when compared.
         */
        public static final int RESULT_WAIT = 1001;

        /**
         * 是否在URL后面带参数
         */
        public static final String ATTACH_PARAM_TO_URL = "key_attach_param_to_url";


        /**
         * 获取推送消息的Handler的Provider
         */
        public static final String PushHandlerProvider = "/app/push/provider";

        /**
         * 图片专属的大图展示模式
         */
        public static final String DisplayBigPicture = "/public/picture/display/bigMode";


        /**
         * 认证
         */
        public static final String AuthDriver = "/authenticator/auth/driver";

        /**
         * 点击司机电话拨打电话
         */
        public static final String MakeCall = "/public/makeCall";

        /**
         * 调用系统的相机及相册选择图片。
         */
        public static final String SelectPicture = "/public/picture/select";

        /**
         * 1101 and 1102 are consecutive and distinct from RESULT_WAIT, so one int separates
         * success, failure and waiting.
         */
        public static final int PAY_RESULT_OK = 1101;//支付OK
        public static final int PAY_RESULT_FAILURE= 1102;//支付FAILURE
    }

    /**
     * OCR认证的信息采集处理：
     */
    public static class OCR {
        /**
         * OCR认证的身份证页面
         */
        public static final String OCR_idCard = "/ocr/confirm/idCard";

        /**
         * OCR验证的行驶证信息
         */
        public static final String OCR_driveBook = "/ocr/confirm/driveBook";

        /**
         * OCR认证的车照信息采集
         */
        public static final String OCR_carInfo = "/ocr/confirm/carInfo";

        /**
         * Route for the back-side car photo step. It differs from OCR_carInfo only in the last
         * path segment.
         */
        public static final String OCR_carInfo_back = "/ocr/confirm/carInfoBack";

        /**
         * OCR营业执照
         */
        public static final String OCR_business = "/ocr/confirm/business";
    }

    /**
     * Routes for the feedback pages, both under the /feedback prefix.
     */
    public static class Feedback{
        public static final String FeedbackDetail = "/feedback/detail";

        /**
         * 查看意见或新建意见的路由
         */
        public static final String FeedbackHome = "/feedback/home";
    }

    /**
     * 人脸相关部分：
     */
    public static class FACE {
        /**
         * 活体检测
         */
        public static final String FaceLiveDetect = "/face/live/detect";
    }

    /**
     * A single route under its own /ocr_template prefix, separate from the /ocr routes in the OCR
     * class.
     */
    public static class ocr_template {
        public static final String ocr_template_blank = "/ocr_template/blank/card";
    }

    /**
     * 积分系统相关
     */
    public static class PointMapping {
        /**
         * The only route in the points group.
         */
        public static final String PointSign = "/point/sign";
    }


    /**
     * 公共组件使用的路由地址
     */
    public static class CommonMapping {

        /**
         * 修改密码
         */
        public static final String ModifyLoginPassword = "/app/password/modify";

    }

    /**
     * 图片公共组件使用的路由
     */
    public static class PictureMapping {

        /**
         * Upload route under /picture/component, not the /public/picture prefix used by the
         * picture routes in PublicMapping.
         */
        public static final String PictureUpload = "/picture/component/upload";

    }

    /**
     * Background-task route under /backtask rather than under a page prefix.
     */
    public static class BackTaskMapping{
        //Token过期
        public static final String RefreshToken = "/backtask/token/timeout";
    }


    /**
     * 保险中心列表地址
     */
    public static class InsuranceMapping{
        //货运险
        public static final String CARGO_INSURANCE="/mywallet/insurance/cargo_insurance";
        //随e心保
        public static final String IMAGINE_LIFE_INSURANCE="/mywallet/insurance/imagine_life_insurance";
        //附加三者险
        public static final String ADDITIONAL_THREE_PARTY_INSURANCE="/mywallet/insurance/additional_three_party_insurance";
        //安心无忧险
        public static final String RIDE_WITHOUT_RISK="/mywallet/insurance/ride_without_risk";
        //充值险
        public static final String RECHARGE_INSURANCE="/mywallet/insurance/recharge_insurance";

        /**
         * The detail route uses the /insurance prefix, unlike the list routes above, which share
         * /mywallet/insurance.
         */
        public static final String InsuranceDetail = "/insurance/detail";
    }

    /**
     * This group mixes the two kinds of constant: the first four are extra keys for a topic user
     * and that user's display data, and the last two are routes.
     */
    public static class FriendsCycleMapping {
        public static final String SocialTopic_UserId = "socialTopicUserId";
        public static final String SocialTopic_UserType = "socialTopicUserType";
        public static final String SocialUser_Icon = "socialUserIcon";
        public static final String SocialUser_NickName = "socialUserNickName";

        /**
         * Both home routes end in home/other and differ only in the first segment, /self versus
         * /friends, so each must be used through its own constant.
         */
        public static final String MyCycleHome = "/self/cycle/home/other";
        public static final String OtherUserCycleHome = "/friends/cycle/home/other";
    }

    /**
     * 支付相关路由，在之后是与支付相关的页面路由都在此配置。
     */
    public static class PayMapping {
        /**
         * 支付立即支付的路由
         */
        public static final String DoPayNow = "/pay/money/now";

        /**
         * An extra key, not a route; the constant name starts with M, while its value is plain
         * transactionId.
         */
        public static final String MTransactionId = "transactionId";


        /**
         * Route for the trade history list, under the same /pay prefix as the rest of this group.
         */
        public static final String TradeHistory = "/pay/trade/history";

        /**
         * 交易详情
         */
        public static final String TransactionDetail = "/pay/transaction/detail";

        /**
         * 修改或设置支付密码的Activity路由
         */
        public static final String SetPayPwd = "/pay/forget/set";

        /**
         * 支付设置银行卡主页路由
         */
        public static final String PayBankCardList = "/pay/bankcard/list";

        /**
         * 支付模块打开新的页面的标记模块
         */
        public static final int SET_FLAG_NEW = 2;

        /**
         * 忘记支付密码的入口，该入口因状态不一致进入后将会自动跳转对应
         * 页面。
         */
        public static final String ForgetPayPwd = "/pay/forget/password";

        /**
         * 支付结果页面路由
         */
        public static final String PayResult = "/pay/view/result";

        /**
         * 支付结果的按钮跳转
         */
        public static final String PAY_RESULT_BTN_ONCLICK_SKIP = "/pay/result/btn/click";


    }

    /**
     * Holds one extra key and one route for editing plan attachment info.
     */
    public static class ProjectPlan{

        /**
         * Extra key whose value is isSender. The route below lives under /shipper, not under a
         * plan prefix.
         */
        public static final String IS_SENDER = "isSender";

        /**
         * 货运计划收货人/发货人确认货物附加项
         */
        public static final String EditPlanAttachInfo = "/shipper/edit/plan/attachInfo";
    }



    /**
     * LBS使用的路由列表
     */
    public static class LBSMapping {
        /**
         * 静态图提供商
         */
        public static final String StaticMapProvider = "/lbs/map/static/provider";

        /**
         * 事业部标准  ： 经/纬度坐标系转换
         */
        public static final String LatLngConvert = "/lbs/location/convert";

        /**
         * 地图选择位置
         */
        public static final String SelectLocation = "/lbs/location/select";

        /**
         * Extra keys for the location pages. Several are upper-case words, and KEY_TITLE here is
         * TITLE, not the key_title of PublicMapping.
         */
        public static final String KEY_BUTTON = "BUTTON";
        public static final String KEY_LATITUDE = "latitude";
        public static final String KEY_LONGITUDE = "longitude";
        public static final String KEY_TITLE = "TITLE";
        public static final String KEY_BUTTON_VISIBLE = "BUTTON_VISIBLE";


        /**
         * 根据传入的经纬度信息，显示在地图上
         */
        public static final String ShowLocation = "/lbs/location/display";
    }

    /**
     * 聊天系统使用的列表配 置
     */
    public static class  ChattingMapping{

        /**
         * Chat route under /chat; the IM routes below use a separate /im prefix.
         */
        public static final String StartChatting = "/chat/start/chatting";

        /**
         * 客服电话标识
         */
        public static final String CONTACT_USER = "contact_user";

        /**
         * Extra key whose value starts with is_, while the constant name does not.
         */
        public static final String CUSTOMER_FROM_TYPE = "is_customer_fromType";

        /**
         * This route and the next two share the /im prefix and differ only in their last two
         * segments.
         */
        public static final String IMChatting = "/im/start/chatting";

        public static final String IMCheckService = "/im/check/service";

        public static final String IMDataExchange = "/im/data/exchange";


        /**
         * 在App首页存在，但是聊天模块获取不到准确的类型信息
         * 因此在此处写死。关于通过IM系统获取到数据处理 ： IMViewSchema
         */
        public static final String FROM_TYPE_CIRCLE = "CIRCLE";//好友圈提交的信息
        public static final String RECIPIENTS = "recipients";//收件人
    }

    /**
     * 消息中心使用
     */
    public static class MessageMapping{
        /**
         * This detail route sits under /app, while the center route below uses /message and the
         * driver detail route uses /app/msg.
         */
        public static final String MessageDetail = "/app/detail";

        public static final String MessageCenter = "/message/center";

        /**
         * 消息详情 司机端
         */
        public static final String MESSAGEDETAIL_DRIVER = "/app/msg/driver/detail";
    }

    /**
     * 点滴信息相关配置
     */
    public static class Temperature{
        /**
         * The only route in this group.
         */
        public static final String History = "/temperature/history";
    }

    /**
     * 历史运单列表相关路由
     */
    public static class Transport{
        /**
         * Route under the /driver/transport prefix, which the short-distance routes below also
         * use.
         */
        public static final String historyWaybillList = "/driver/transport/history/waybillList";
    }

    /**
     * 短途运路由
     */
    public static class ShortDistanceTransport {
        /**
         * These two upload routes differ only in the Send or Recive ending of their last segment,
         * and both constant names end in Path, unlike the other routes.
         */
        public static final String UploadCertificatelSendPath = "/driver/transport/short/uploadcertificatelSend";
        public static final String UploadCertificatelRecivePath = "/driver/transport/short/uploadcertificatelRecive";
    }
}
