/*
 * Holds the integer codes that identify each kind of push message, grouped by sender and recipient
 * role, plus two predicates that classify a code. Both predicates compare by value, so every
 * constant must stay distinct. They take an int, so passing a null Integer fails with
 * NullPointerException on unboxing.
 */
package com.belvaro.message.constant;

/**
 * Only static members are declared, so the class is used without creating an instance.
 */
public class PushMsgType {
    //系统消息（需要跳转h5页面）
    public static final int MSG_TYPE_SYSTEM = 0;
    //文娱类消息
    public static final int MSG_TYPE_ENTERTAINMENT = 1;
    //货运消息
    //消息类型 11 , // 司机专抢    11-13为司机消息
    public static final int MSG_TYPE_DRIVER_RUSH = 11;
    //消息类型 12 , // 管理端取消司机
    public static final int MSG_TYPE_DRIVER_CANCEL = 12;
    //消息类型 13 , // 司机（A)指派货物给司机(B)-指派方消息
    public static final int MSG_TYPE_DRIVER_TRANSFER = 13;
    //消息类型 14 , // 司机（A)指派货物给司机(B)-被指派方消息(允许)
    public static final int MSG_TYPE_DRIVER_ALLOW_PUSH = 14;
    //消息类型 15 , // 司机（A)指派货物给司机(B)-被指派方消息(拒绝)
    public static final int MSG_TYPE_DRIVER_DENY_PUSH = 15;
    //消息类型 16 , // 司机空
    public static final int MSG_TYPE_DRIVER_EMPTY = 16;
    //消息类型 17 , // 司机跑单
    public static final int MSG_TYPE_DRIVER_RUNNING_WAYBILL = 17;

    //消息类型 22 , // 货运专抢
    //消息类型 22-25为 货运消息
    public static final int MSG_TYPE_FREIGHT_PUSH = 22;
    //消息类型 23 , // 专门指定给物流发的消息（允许)
    public static final int MSG_TYPE_FREIGHT_ALLOW_DRIVER = 23;
    //消息类型 24 , // 专门指定给物流发的消息（拒绝)
    public static final int MSG_TYPE_FREIGHT_DENY_DRIVER = 24;
    /**
     * 25 closes the 22 to 25 freight group and, like the other three, counts as a waybill message
     * in isSourceOfGoodMsg.
     */
    public static final int MSG_TYPE_FREIGHT_DELETE_DRIVER = 25;


    //消息类型 31, , // 货主给物流指定货源
    //消息类型 31-33是 货主给物流指定货源 消息
    public static final int MSG_TYPE_SHIPPER_SPECIFY_FREIGHT = 31;
    //消息类型 32, , // 货主允许物流方接货
    public static final int MSG_TYPE_SHIPPER_ALLOW_FREIGHT = 32;
    //消息类型 33, , // 货主拒接物流方接货
    public static final int MSG_TYPE_SHIPPER_DENY_FREIGHT = 33;
    //消息类型 34, , // 货主删除物流方的货单（未接单）
    //消息类型 34-37,是货主给物流指定运力
    public static final int MSG_TYPE_SHIPPER_DELETE_WAYBILL = 34;
    //消息类型 35, , // 货主定货源给司机(司机抢单)
    public static final int MSG_TYPE_SHIPPER_PUSH = 35;
    //消息类型 36, , // 货主允许司机接货
    public static final int MSG_TYPE_SHIPPER_ALLOW_DRIVER = 36;
    //消息类型 37, , // 货主拒绝司机接货
    public static final int MSG_TYPE_SHIPPER_DENY_DRIVER = 37;
    //消息类型 39 司机(B)送货司机指定货源给方家(A)司机
    public static final int MSG_TYPE_SHIPPER_SEND_WAYBILL = 39;

    //发给专门指定的运单
    //司机（A)指派货物给司机(B)-被指派方消息(允许、拒绝)
    public static final int MSG_TYPE_TRANSFER_TO_SIJI = 81;

    //到达卸货位置 用车规划
    public static final int MSG_ROUTE_PLANNING = 82;

    //用车规划,司机进入装货位置推送
    public static final int MSG_TYPE_SHIPPER_LOAD_IN = 85;
    //用车规划,司机离开装货位置推送
    public static final int MSG_TYPE_SHIPPER_LOAD_OUT = 86;
    //用车规划,司机进入卸货位置推送
    public static final int SHIPPER_UNLOAD_IN = 87;
    //用车规划,司机离开卸货位置推送
    public static final int SHIPPER_UNLOAD_OUT = 88;

    /**
     * Codes 89 to 92 mirror the shipper load and unload codes 85 to 88 by name, and all eight
     * count as electric fence messages.
     */
    public static final int DRIVER_LOAD_IN = 89;
    public static final int DRIVER_LOAD_OUT = 90;
    public static final int DRIVER_UNLOAD_IN = 91;
    public static final int DRIVER_UNLOAD_OUT = 92;
    /**
     * 93 and 94 complete the run 85 to 94 that isElectricFenceMessage accepts.
     */
    public static final int DRIVER_ENTER_LOAD_ADDRESS = 93;
    public static final int DRIVER_ENTER_ARRIVE_ADDRESS = 94;

    /**
     * 身份验证
     */
    public static final int MSG_TYPE_AUTH = 99;

    /*项目消息*/
    /*货主创建项目消息*/
    public static final int SHIPPER_CREATE_PROJECT = 100;
    /*司机邀请码入驻*/
    public static final int SHIPPER_ENTER_PROJECT = 101;
    /*货主添加工地*/
    public static final int SHIPPER_CREATE_PLAN = 102;
    /*货主删除工地*/
    public static final int SHIPPER_REMOVE_PROJECT = 103;
    /*货主指派司机*/
    public static final int SHIPPER_ASSIGN_DRIVER = 104;
    /*货主发货前*/
    public static final int SHIPPER_SEND_CARGO = 105;
    /*货主接货前*/
    public static final int SHIPPER_ACCEPT_DRIVER = 106;
    /*货主出厂开票完成*/
    public static final int SHIPPER_LOADING_INVOICE = 107;
    /*货主回单开票完成*/
    public static final int SHIPPER_RECEIPT_INVOICE = 108;
    /*货主编辑出厂问题*/
    public static final int SHIPPER_LOADING_EDIT = 109;
    /*货主编辑回单问题*/
    public static final int SHIPPER_RECEIPT_EDIT = 110;

    /*货主发票审核*/
    public static final int INVOICE_CHECK_PASS = 111;
    /**
     * 112 pairs with 111 under the invoice review heading; neither predicate accepts either code.
     */
    public static final int INVOICE_CHECK_NOPASS = 112;
    /*货主支付成功*/
    public static final int PAY_SUCCESS = 113;
    /*财务审核待办*/
    public static final int FINANCIAL_REVIEW_TODO = 114;
    /*货主支付审核信息*/
    public static final int FINANCIAL_REVIEW_PAY_MESSAGE = 115;
    /*用户提现审核信息*/
    public static final int FINANCIAL_REVIEW_USERWITHDRAW_MESSAGE = 116;


    /**
     * 油费审批
     */
    public static final int GAS_PAY_RESULT = 144;
    /**
     * Codes from here on are not in ascending order, so scan the whole class before adding a new
     * value to be sure it is unused.
     */
    public static final int GAS_RECHARGE_RESULT = 145;

    /**
     * 油费充值
     */
    public static final int OIL_RECHARGE_RESULT = 135;

    /**
     * 油费支付
     */
    public static final int OIL_PAY_RESULT = 134;

    /**
     * 保险理赔
     */
    public static final int MSG_TYPE_INSURANCE_RESULT = 50;

    /**
     * 意见反馈
     */
    public static final int MSG_TYPE_FEEDBACK = 140;

    /**
     * 流量监管
     */
    public static final int MSG_TYPE_FLOW_CONTROL = 138;


    //消息类型 60, , // 货单支付成功，发送给司机，物流公司
    public static final int MSG_TYPE_WAYBILL_PAY_SUCCEED = 60;
    //消息类型 61, , // 司机申请退款
    public static final int MSG_TYPE_DRIVER_APPLY_REFUND = 61;
    //消息类型 62, , // 拒绝司机退款申请
    public static final int MSG_TYPE_FREIGHTDEPT_REFUSE_REFUND = 62;


    //消息类型 63-64 货运支付成功

    //货单支付成功，发送给司机，物流公司
    public static final int MSG_TYPE_PAYORDER_WAYBILL_CONFIRM = 63;
    /**
     * 64 pairs with 63; no predicate accepts any code from 60 to 64.
     */
    public static final int MSG_TYPE_PAYORDER_WAYBILL_FREIGHT = 64;


    //消息类型 71,72,73 工程项目消息

    //消息类型 71, , // 工程项目 任务
    public static final int MSG_TYPE_PROJECT_TASK = 71;
    //消息类型 72, , // 工程项目 支付
    public static final int MSG_TYPE_PROJECT_PAY = 72;
    //消息类型 73, , // 工程项目 接货
    public static final int MSG_TYPE_PROJECT_PAY_GOODS = 73;


    //消息类型 111,112 是发票审核消息

    //已出厂签收、代开发票
    public static final int BATCH_PERFECT_WAYBILL = 222;
    //空货单
    public static final int FREIGHT_DISTRIBUTE_SUCCESS = 162;



    //判断是不是运单消息
    public static boolean isSourceOfGoodMsg(int msgType){
        // True for exactly fifteen codes: 11 to 15, 22 to 25, 34 to 37, 39 and 162. Codes 16, 17
        // and 31 to 33 sit in the same role groups but return false; for example 31 gives false
        // while 162 gives true. The check is a chain of equality tests, so a new waybill code must
        // be added here explicitly.
        return msgType==MSG_TYPE_DRIVER_TRANSFER || msgType==MSG_TYPE_FREIGHT_PUSH || msgType==MSG_TYPE_FREIGHT_ALLOW_DRIVER ||
                msgType==MSG_TYPE_FREIGHT_DENY_DRIVER || msgType==MSG_TYPE_FREIGHT_DELETE_DRIVER || msgType==MSG_TYPE_SHIPPER_DELETE_WAYBILL
                || msgType==MSG_TYPE_SHIPPER_PUSH || msgType==MSG_TYPE_SHIPPER_ALLOW_DRIVER || msgType==MSG_TYPE_SHIPPER_DENY_DRIVER ||
                msgType==MSG_TYPE_DRIVER_RUSH || msgType==MSG_TYPE_DRIVER_ALLOW_PUSH ||
                msgType==MSG_TYPE_DRIVER_DENY_PUSH || msgType==MSG_TYPE_DRIVER_CANCEL || msgType==MSG_TYPE_SHIPPER_SEND_WAYBILL
        || msgType==FREIGHT_DISTRIBUTE_SUCCESS;
    }

    //是否电子围栏消息
    public static boolean isElectricFenceMessage(int msgType){
        // True for the ten codes 85 to 94 and nothing else, so 82, the route planning code,
        // returns false while 87 returns true. Each code is tested by equality, so a fence code
        // outside this run would need its own term.
        return MSG_TYPE_SHIPPER_LOAD_IN ==msgType || MSG_TYPE_SHIPPER_LOAD_OUT ==msgType || SHIPPER_UNLOAD_OUT ==msgType || SHIPPER_UNLOAD_IN==msgType
                || DRIVER_LOAD_IN==msgType ||  DRIVER_LOAD_OUT==msgType ||  DRIVER_UNLOAD_OUT==msgType ||  DRIVER_UNLOAD_IN==msgType
                || DRIVER_ENTER_ARRIVE_ADDRESS ==msgType  ||  DRIVER_ENTER_LOAD_ADDRESS  ==msgType;
    }

}
