/*
 * Collects key strings for values such as location, identity, login state, push-message
 * preferences, avatar and update data. It also holds relative storage folder paths and page file
 * names. Keys come in two styles: an underscore followed by an opaque string, or a readable plain
 * name. Nothing in the class links a key to the type of value kept under it.
 */
package com.belvaro.shipper.config;

public class KVPairConst {

    // 定位信息
    public static final String Latitude           = "_3b0eb7469ba9c95f3a05c4cef1f6aac4";	                //    纬度
    /**
     * Longitude and Latitude here hold different text from RequestParameterConst.longitude and
     * latitude, whose values are the plain words, so the two sets are not interchangeable.
     */
    public static final String Longitude          = "_9b4dabc50f0b8ccba1c8981831abdad8";	            //    经度
    public static final String CurrentCity        = "_5db2e9e49e4f4c15526b22e1d0ea04e3";            //    当前所在的市
    public static final String CurrentProvince    = "_116c96da8bff5902f14161fcf06b5570";        //    当前所在的省
    public static final String CurrentDetailAddr  = "_18f954cffd7b61c214ff1131492a40d6";
    public static final String Locality           = "_4aaf3af65a7f57e59c6088c1ef86b5e1";                //    国家
    /**
     * This field is unrelated to the enum EnumConstUtils.Province_City_Type except by name. The
     * Name and Level fields below hold ROUTE_NAME and ROUTE_LEVEL, not PROVINCE or CITY text.
     */
    public static final String Province_City_Type = "TYPE";                                     //    地点type
    public static final String Province_City_Name = "ROUTE_NAME";                               //    地点type_name
    public static final String Province_City_Level= "ROUTE_LEVEL";                              //    地点type_level
    public static final String District          = "_e0bb2f66e5b61be3235bf8969979de19";                //    县镇/区
    public static final String Street             = "_d61ebdd8a0c0cd57c22455e9f0918c65";                 //    街道
    public static final String AttendanceTimes          = "AttendanceTimes";
    public static final String LastAttendanceTime         = "LastAttendanceTime";
    public static final String LastPubCargoStart              = "LastPubCargoStart";                // 最后一次发布货源 起点
    public static final String LastPubCargoEnd               = "LastPubCargoEnd";                // 最后一次发布货源 终点
    /**
     * Differs from RequestParameterConst.marketPointId only in its capital M. Java string
     * comparison is case-sensitive, so the two strings are not equal.
     */
    public static final String MarketPointId             = "MarketPointId";                // 大区ID

    // 个人身份信息
    public static final String ShipperId       = "_17f55b12f3bc8c5eb12a515fabb8ccf6";	    //    货主Id
    /**
     * Its value differs from ShipperId's by a single character, so swapping the two would still
     * compile and run.
     */
    public static final String TenantId        = "_17f55b12f3bc8c5eb12a515fabb8dcf6";	    //    租户Id
    public static final String UserName        = "_7e20d471144b1bff4e1f5d953e05ed15";         //    用户名称
    public static final String CompanyName    = "_1688755ac4a79377b82dcf32062c3ba6";
    public static final String UserType        = "_336c669dc04e827c6fa15cdfc5a64e7d";         //    用户类型
    public static final String UserCredit      = "_70d6ace5e62e55add80941a31e7690c7";       //    用户信用额度
    public static final String isSelf              = "_7e20d47119377b8e1f6da8bff5ed15";           //    用户是否为自己
    public static final String UserPoints         = "UserPoints";                                 // 当前积分
    public static final String mainAccountId          = "mainAccountId";
    public static final String HasBalancePwd          = "HasBalancePwd";
    public static final String FunctionInt            = "FunctionInt";
    // 登陆类型
    public static final String LoginAccount        = "xaccount";	                    //    手机/邮箱/账号名
    public static final String LoginUserName       = "xlogin";	                    //    用户名称
    public static final String Login_Req_Json  = "Kb5AW2nLhkYkRs1R";                // 登陆请求json
    public static final String Login_Req_pass = "b3e21fb97433f48616d1172655a2638a";
    public static final String RESP_JSON           = "resp_json";
    public static final String Current_CallBack_Activity = "CALL_BACK_ACTIVITY_NAME";
    public static final String Origin_CallBack_Activity = "ORIGIN_CALL_BACK_ACTIVITY_NAME";
    public static final String Is_Receive_PushMsg ="Is_Receive_PushMsg";
    public static final String Is_ShowMsg_Win="Is_ShowMsg_Win";
    public static final String Is_Forbid_Receive_Voice="Is_Forbid_Receive_Voice";

    public static final String LocationCount = "LocationCount";

    // 头像
    public static final String UserAvatar = "_33da75b177c0bad9146b3505f17f29d9";
    /**
     * Shares its opening and closing characters with UserType's value but differs in the middle,
     * so compare the full strings when telling the two apart.
     */
    public static final String UserMainMobile = "_336c669dc04e827ace2a15cdfc5a64e7d";
    public static final String UserPasswd = "_0a3f08a042e7f45939c3904881e1582b";
    public static final String Enterprise_Type = "Enterprise_Type";
    public static final String IdcardVerfiyCount="idcardVerfiyCount";

    // APK更新信息
    public static final String APK_VERSION_CODE = "versionCode";
    public static final String APK_DOWNLOAD_URL = "url";
    public static final String APK_UPDATE_CONTENT = "updateMessage";

    // 与系统相关的临时变量
    public static final String SYSTEM_HOME_KEY = "homekey";
    /**
     * These values match the strings Android places under the "reason" extra of the
     * close-system-dialogs broadcast when Home or Recents is pressed.
     */
    public static final String SYSTEM_RECENT_APPS = "recentapps";
    public static final String SYSTEM_REASON = "reason";
    /**
     * Each folder path repeats SDCARD_BASEPATH's text literally and ends in a slash, so moving the
     * base folder means editing every line here. None has a leading slash, so all are relative.
     */
    public static final String IMAGE_PATH = "FKH/image_path/";		                // 照片路径
    public static final String SDCARD_BASEPATH	 = "FKH/";		                    // SDcard根路径
    public static final String SDCARD_AVATAR_PATH = "FKH/avatar/";	                // SDcard缓存头像路径
    public static final String SDCARD_QRCODE_PATH = "FKH/qrcode/";	                // SDcard缓存二维码路径
    public static final String SDCARD_NEWUSER_PATH = "FKH/NewUsers/";	            // SDcard缓存NewUser路径
    public static final String SDCARD_CACHE_PATH = "FKH/cache/";	                // SDcard缓存图片路径
    public static final String SDCARD_UPDATE_APP_PATH = "FKH/updates/";	            // SDcard升级文件路径


    // 系统的html文件名
    public static final String HTML_ABOUT_FILENAME = "About";
    public static final String HTML_HELP_FILENAME = "Help";
    /**
     * Contains spaces, unlike the other two names.
     */
    public static final String HTML_TC_FILENAME = "Terms and Conditions";



}
