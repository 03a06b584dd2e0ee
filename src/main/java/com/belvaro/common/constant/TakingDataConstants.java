/*
 * Holds Chinese text labels for user actions, grouped by area: waybill handling, cargo and
 * empty-truck listings, payments and bank cards, and a shipper-side set prefixed EVENT_SHIPPER
 * covering receipts, tasks, alarms, monitoring, projects, organization and staff. Each member is a
 * compile-time string constant, so Java inlines its text into the calling classes at compile time,
 * and an edit here only takes effect where those callers are recompiled.
 */
package com.belvaro.common.constant;

/**
 * talkingdata 数据统计常量
 */
public class TakingDataConstants {

    /**
     * Identifier styles vary across the class, but the label text is the only thing each constant
     * carries.
     */
    public final static String Accept_Waybill        = "接受运单";
    public final static String Cancel_Waybill        = "取消运单";
    public final static String Refuse_Waybill        = "拒绝运单";
    public final static String Refund_Waybill        = "申请退款";
    public final static String AGREE_REFUND          = "同意退款";
    public final static String REFUSE_REFUND         = "拒绝退款";
    public final static String Insurance             = "办理货运险";
    public final static String Location_Car          = "定位车辆";
    public final static String Pay_Waybill           = "支付定金";
    /**
     * The label uses full-width parentheses, so a string typed with ASCII parentheses would not
     * equal it.
     */
    public final static String PAY_FREIGHT           = "支付运费（余额）";
    public final static String Waybill_Cargo_Loaded  = "确认装货";
    public final static String Sure_Transporting_Done= "确认运达";
    public final static String Sure_Receive          = "确认收货";
    public final static String Garage_Send_Order     = "车库派单";
    public final static String Re_Pub_Cargo          = "重新发布";
    public final static String Delete_Cargo          = "删除货源";
    public final static String Accept_Q_Cargo        = "接受抢单车辆";
    public final static String Refuse_Q_Cargo        = "拒绝抢单车辆";
    public final static String Cancel_Q_Cargo        = "取消抢单";
    public final static String Q_Cargo               = "货源抢单";
    public final static String Q_Cargo_History       = "查看抢货历史";
    public final static String Pub_Empty_Car         = "发布空车";
    public final static String Del_Empty_Car         = "删除空车";
    public final static String Refresh_Empty_Car     = "刷新空车";
    public final static String Pub_Cargo             = "发布货源";
    public final static String Push_Cargo             = "推送货源";
    public final static String Refresh_Cargo         = "刷新货源";
    public final static String Search_Cargo          = "查找货源";
    public final static String Search_Empty_Car      = "查找空车";
    /**
     * Quick_Search_Cargo_D and Quick_Search_Cargo_F hold different labels (快速查找 versus 快速搜索), so
     * they are two distinct strings despite the shared prefix.
     */
    public final static String Quick_Search_Cargo_D  = "快速查找货源";
    public final static String Quick_Search_Cargo_F  = "快速搜索货源";
    public final static String Add_Cars              = "添加我的车辆";
    /**
     * Same text as EVENT_SHIPPER_SEARCH_CAR further down, so anything keyed on the string cannot
     * tell the two apart.
     */
    public final static String Search_Cars           = "搜索车辆";
    public final static String Modify_Pass           = "修改支付密码";
    public final static String Set_Pass              = "设置支付密码";
    public final static String Attention_Freightdept = "关注信息部";
    public final static String Cancel_Attention_Freightdept = "取消关注信息部";
    public final static String Search_Freightdept    = "搜索信息部";
    public final static String Add_Bank_Card         = "添加银行卡";
    public final static String Del_Bank_Card         = "删除银行卡";
    public final static String Fofget_Pass           = "忘记支付密码";
    public final static String Modify_Cargo          = "修改货源";
    public final static String Q_Red_Packet          = "抢红包";
    public final static String Del_Msg               = "删除信息";
    public final static String Contact               = "联系";
    /**
     * Differs from Contact above: this label names customer service, while Contact is the bare
     * action.
     */
    public final static String Contact_Us            = "联系客服";
    public final static String Verify_Idcard         = "身份实名认证";
    public final static String Calculate_Mileage     = "里程计算";
    public final static String SignIn                = "签到";
    public final static String Batch_Re_Pub_Cargo    = "批量重新发布货源";
    public final static String DISCARD_ACCOUNT       = "注销账号";

    // 审核单据
    public final static String EVENT_SHIPPER_RECEIPTS_AUDIT_PASS = "单据审核（通过）";
    /**
     * The pass and fail labels differ only in their bracketed suffix, which uses full-width
     * brackets like PAY_FREIGHT.
     */
    public final static String EVENT_SHIPPER_RECEIPTS_AUDIT_UNPASS = "单据审核（不通过）";

    // 处理任务
    public final static String EVENT_SHIPPER_HANDLE_TASK = "处理事项";
    public final static String EVENT_SHIPPER_TASK_ACCEPT = "接受任务";
    public final static String EVENT_SHIPPER_TASK_REFUSE = "拒绝任务";

    // 处理预警
    public final static String EVENT_SHIPPER_HANDLE_ALARAM = "处理预警";

    // 车辆监控
    public final static String EVENT_SHIPPER_CAR_MONITORING = "监控车辆";
    public final static String EVENT_SHIPPER_CAR_TRACK = "查询轨迹";
    /**
     * Equal in value to Search_Cars above.
     */
    public final static String EVENT_SHIPPER_SEARCH_CAR = "搜索车辆";

    // 项目管理
    public final static String EVENT_SHIPPER_PROJECT_CREATE = "创建项目";
    public final static String EVENT_SHIPPER_SET_HOMEPAGE = "设置首页";
    public final static String EVENT_SHIPPER_PROJECT_CLOSE = "关闭项目";
    public final static String EVENT_SHIPPER_PROJECT_DELETE = "删除项目";
    public final static String EVENT_SHIPPER_RESTORE_PROJECT = "恢复项目";
    public final static String EVENT_SHIPPER_RESTORE_PLAN = "恢复计划";
    public final static String EVENT_SHIPPER_DELETE_PLAN = "删除计划";
    public final static String EVENT_SHIPPER_CLOSE_PLAN = "关闭计划";

    // 组织设置
    public final static String EVENT_SHIPPER_SUBDEPARTMENT_ADD = "添加子部门";
    public final static String EVENT_SHIPPER_DEPARTMENT_ADD = "添加部门";
    public final static String EVENT_SHIPPER_DEPARTMENT_MODIFY = "修改部门名称";

    // 员工设置
    public final static String EVENT_SHIPPER_EMPLOYEE_ADD = "添加人员";
    public final static String EVENT_SHIPPER_EMPLOYEE_MODIFY = "编辑人员";
    public final static String EVENT_SHIPPER_STAFF_CONFIG = "人员配置";
    public final static String EVENT_SHIPPER_ROLE_ADD = "添加角色";
    public final static String EVENT_SHIPPER_ROLE_MODIFY = "编辑角色";
    public final static String EVENT_SHIPPER_ROLE_DELETE = "删除角色";

    // 红包激励
    public final static String EVENT_DAY_RED_PACKET = "每日红包";

}
