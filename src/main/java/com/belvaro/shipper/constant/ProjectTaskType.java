/*
 * Maps string task keys such as "pt1" or "wy8" to a task type holding a title, a display title
 * and, for many entries, the activity class that handles the task. getTaskType is the lookup path:
 * it rejects an empty key, builds a key-to-constant map from values() through getAllTasks, reads
 * one entry and drops the map. Entries whose activity class is null attach no screen here, so
 * callers must check it before starting one.
 */
package com.belvaro.shipper.constant;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.shipper.ui.QRScanHandleActivty;
import com.belvaro.shipper.ui.car.SendCarActivity;
import com.belvaro.shipper.ui.car.carproject.DispatchCarActivity;
import com.belvaro.shipper.ui.cargos.AddCargoActivity;
import com.belvaro.shipper.ui.certificates.documents.CertificatesDetailActivity;
import com.belvaro.shipper.ui.certificates.documents.UploadReciveBillActivity;
import com.belvaro.shipper.ui.certificates.documents.UploadSentBillActivity;
import com.belvaro.shipper.ui.finance.check.PayFlowReviewActivity;
import com.belvaro.shipper.ui.invoice.InvoiceBillActivity;
import com.belvaro.shipper.ui.project.ProjectDetailActivity;
import com.belvaro.shipper.ui.project.plan.AddPlanActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务枚举类
 */
public enum ProjectTaskType {
    /**
     * 发货方指派
     */
    PROJECT_ASSIGN_SENDER("pt1", "发货方指派人员", "新项目创建", ProjectDetailActivity.class),
    /**
     * 承运方指派
     */
    PROJECT_ASSIGN_TRANSPORTER("pt2", "承运方指派人员", "新项目创建", ProjectDetailActivity.class),
    /**
     * 收货方指派
     */
    PROJECT_ASSIGN_CONSIGNEE("pt3", "收货方指派人员", "新项目创建", ProjectDetailActivity.class),

    /**
     * 货源发布
     */
    PROJECT_ASSIGN_DRIVER("wy2", "货源发布", "货源发布",null),
    /**
     * 扫码装车
     */
    CONFIRM_LOADING("CONFIRM_LOADING", "扫码装车", "扫码装车", QRScanHandleActivty.class),
    /**
     * 发货单据编辑 --车辆运输
     */
    UPLOAD_LOADING_EDIT_INVOICE("wy8", "发货单据编辑", "车辆运输", UploadSentBillActivity.class),
    /**
     * 发货单据编辑 --单据完善
     */
    LOADING_CHECK_NOPASS_EDIT_INVOICE("wy9", "发货单据编辑", "单据完善", UploadSentBillActivity.class),
    /**
     * 发货单审核
     */
    CONFIRM_LOADING_CHECK("wy3", "发货单审核", "单据完善", CertificatesDetailActivity.class),
    /**
     * 扫码收货
     */
    CONFIRM_RECEIPT("CONFIRM_RECEIPT", "扫码收货", "扫码收货", QRScanHandleActivty.class),
    /**
     * 收货单据编辑 --车辆运输
     */
    UPLOAD_RECEIPT_EDIT_INVOICE("wy10", "收货单据编辑", "车辆运输", UploadReciveBillActivity.class),
    /**
     * 收货单据编辑 --单据完善
     */
    RECEIPT_CHECK_NOPASS_EDIT_INVOICE("wy11", "收货单据编辑", "单据完善", UploadReciveBillActivity.class),
    /**
     * 收货单审核
     */
    CONFIRM_RECEIPT_CHECK("wy4", "收货单审核", "单据完善", CertificatesDetailActivity.class),
    /**
     * 支付
     */
    WAYBILL_PAY("wy5", "支付", "审核通过", null),
    /**
     * 支付复核
     */
    PAY_FREIGHT_REVIEW("py1", "财务支付", "支付复核", null),
    /**
     * 支付复核
     */
    PAY_PRE_FREIGHT_REVIEW("py2", "财务支付", "支付复核", null),
    /**
     * 支付复核
     */
    PAY_GOODS_REVIEW("py3", "财务支付", "支付复核", null),
    /**
     * 支付复核
     */
    PAY_FREIGHT_TO_DRIVER_REVIEW("py4", "财务支付", "支付复核", null),
    /**
     * 财务提现
     */
    USERWITHDRAW_REVIEW("py5", "财务提现", "财务提现", null),
    /**
     * 余额转入复核
     */
    TRANSFER_BALANCE_REVIEW("py6", "账户余额分配", "余额转入复核", null),
    /**
     * 余额转出复核
     */
    PROJECT_ROLL_OUT_REVIEW("py7", "余额转入转出", "余额转出复核", null),
    /**
     * 支付复核
     */
    PAY_PRE_LOGISTIC_REVIEW("py8", "承运方预支付运费给物流公司", "支付复核", null),
    /**
     * 支付复核
     */
    PAY_FREIGHT_FINISH_REVIEW("py9", "对公运费完结", "支付复核", null),
    /**
     * 支付复核
     */
    PAY_FREIGHT_TO_DRIVER_FINISH_REVIEW("py10", "对私运费完结", "支付复核", null),
    /**
     * 发布货源
     */
    SEND_CARGO("wy1", "发布货源", "新计划创建", AddCargoActivity.class),
    /**
     * 指派司机
     */
    ASSIGN_DRIVER("wy6", "新计划创建", "新计划创建", SendCarActivity.class),
    /**
     * 电子围栏出装货地
     */
    LOAD_OUT_EDIT_INVOICE("wy12", "电子围栏出装货地", "电子围栏", UploadSentBillActivity.class),
    /**
     * 电子围栏出卸货地
     */
    UNLOAD_OUT_EDIT_INVOICE("wy13", "电子围栏出卸货地", "电子围栏", UploadReciveBillActivity.class),
    CREATE_PLAN("CREATE_PLAN", "创建计划", "新项目创建", AddPlanActivity.class),
    /**
     * Fully qualified because the simple name AddPlanActivity is already imported from the plan
     * package for CREATE_PLAN; the two constants also use different keys, so both stay reachable
     * by lookup.
     */
    CREATE_CAR_PLAN("CREATE_CAR_PLAN", "创建汽车计划", "新项目创建", com.belvaro.shipper.ui.project.plan.zqy.AddPlanActivity.class),
    /**
     * 调度管理
     */
    DISPATCH_MGMT("DISPATCH_MGMT", "调度管理", "调度管理", null),
    /**
     * 接受抢单
     */
    DISPATCH_CAR("CREATE_PLAN", "创建计划", "接受抢单", DispatchCarActivity.class),
    /**
     * 财务开票
     */
    INVOICE_APPLYING("in1", "财务开票", "财务开票", InvoiceBillActivity.class),

    /**
     * 提现申请
     */
    USERWITHDRAW_REVIEW2("tx1", "提现", "提现复核", PayFlowReviewActivity.class);


    /**
     * Holds the lookup key passed as the first constructor argument, not the constant name:
     * PROJECT_ASSIGN_SENDER.name is "pt1" while name() still returns "PROJECT_ASSIGN_SENDER".
     */
    public String name;
    /**
     * Null for tasks such as WAYBILL_PAY, DISPATCH_MGMT and the py review types, which name no
     * screen here.
     */
    public Class<? extends CommonAbstractBaseActivity> activityClass;
    public String title;
    /**
     * title is the task's label and displayTitle the stage shown with it; several tasks share a
     * stage, for example "单据完善" for wy3, wy4, wy9 and wy11.
     */
    public String displayTitle;

    private ProjectTaskType(final String type, String title, String diplayTitle, final Class<? extends CommonAbstractBaseActivity> clazz) {
        this.name = type;
        this.activityClass = clazz;
        this.title = title;
        this.displayTitle = diplayTitle;
    }

    /**
     * 获取全部任务类型
     * @return
     */
    public static Map<String, ProjectTaskType> getAllTasks() {
        // A new HashMap is built on each call, so callers may change it freely; its iteration
        // order is not declaration order.
        Map<String, ProjectTaskType> taskTypeMap = new HashMap<String, ProjectTaskType>();
        for (ProjectTaskType task : values()) {
            // put replaces an earlier entry with the same key and values() runs in declaration
            // order, so the later constant wins: CREATE_PLAN and DISPATCH_CAR both use
            // "CREATE_PLAN", and the map keeps DISPATCH_CAR for that key.
            taskTypeMap.put(task.getName(), task);
        }
        return taskTypeMap;
    }

    /**
     * 根据type获取taskType
     * @param taskName
     * @return
     */
    public static ProjectTaskType getTaskType(String taskName) {
        // An empty key returns null without building the map.
        if (StringUtils.isEmpty(taskName)) {
            return null;
        }
        Map<String, ProjectTaskType> taskTypeMap = getAllTasks();
        // A key no constant uses, such as "wy7", also yields null here, so callers must handle
        // null in both cases.
        ProjectTaskType taskType = taskTypeMap.get(taskName);
        // The result was already read into taskType, so clearing this map, which is local to the
        // call, leaves the returned value unchanged.
        taskTypeMap.clear();
        return taskType;
    }

    public Class<? extends CommonAbstractBaseActivity> getActivityClass() {
        return activityClass;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    /**
     * Returns the lookup key, the same string getAllTasks uses as the map key.
     */
    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
