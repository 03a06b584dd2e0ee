/*
 * Collects the server path strings the shipper client uses, grouped by area: login, waybills, user
 * profile and password, insurance, driver calls, password recovery, push messages, adverts and
 * usage logs. Each value is a relative path that begins with a slash. Most are prefixes ending in
 * a slash, and the rest are complete paths.
 */
package com.belvaro.shipper.config;

/**
 * Several fields share one value. The three FindPwd entries all hold /users/forgot/,
 * freightWaybillPath and FreightDept_Waybill_HistoryList both hold /waybills/freight/, and both
 * push-message entries hold /pushs/. They are separate constants, so changing one leaves the
 * others as they were.
 */
public class ApiResourceConst {

    /**
     * Same text as Constants.SPLITTER, but it is a separate field, so the two can drift apart if
     * only one is edited.
     */
    public static final String splitter = "/";

    //  /logins/freight
    public static final String login = "/logins/freight";

    // 后台数据接口
    // 货运部接口
    public static final String freightWaybillPath = "/waybills/freight/";
    /**
     * A complete path with a fixed last segment, not a slash-terminated prefix.
     */
    public static final String FreightDept_Check_App_Update = "/versions/android/4";

    // 个人中心--个人信息
    public static final String FreightDept_Personal_BasicInfo = "/users/freight/";
    // 更改密码
    public static final String FreightDept_Update_Passwd = "/users/password/";
    // 发送反馈信息
    public static final String FreightDept_Post_Feedback = "/users/feedback/";

    // 保险业务--获取费率列表
    public static final String GET_INSURANCE_MAIN_TYPE = "/appConfig/insuranceRate/";
    // 获取保险订单列表
    public static final String INSURANCE_ORDER_LIST = "/insurance/history/";

 // 货运部--线上呼叫车主接口
    public static final String FreightDept_Call_Driver = "/phoneRecords/add/";
    // 货运部--忘记密码--发验证码到手机
    public static final String FreightDept_FindPwd_Sms = "/users/forgot/";
    // 货运部--忘记密码--验证验证码
    public static final String FreightDept_FindPwd_Code = "/users/forgot/";
    // 货运部--忘记密码--确认修改密码
    public static final String FreightDept_FindPwd_ChangePwd = "/users/forgot/";
    // 货运部--货单记录--货单查询
    public static final String FreightDept_Waybill_HistoryList = "/waybills/freight/";
    // 货运部--详情--获取是否接收推送消息
    public static final String FreightDept_Is_ReceivePushMsg = "/users/receive/";
    // 货运部--推送消息--消息首页
    public static final String FreightDept_Latest_Msg = "/pushs/";
    // 货运部--推送消息--获取详情
    public static final String FreightDept_PushMsg_Detail = "/pushs/";

    // 获取广告详情
    public static final String Get_Ad_Detail = "/advertises/location/detail";
    // 上报online
    public static final String LOG_ONLINE_TIME = "/logs/online";
    // 上报AD_CLICK
    public static final String LOG_AD_CLICK = "/logs/adclick";
    // 上报USER_COUNT
    public static final String LOG_USE_COUNT = "/logs/userfrequency";
    // 上报reportSearchCargo
    public static final String LOG_Search_Cargo = "/logs/eventsearchcargo/";
    // 上报reportSearchEmptyCar
    public static final String LOG_Search_EMPTYCAR = "/logs/eventsearchemptycar/";
}
