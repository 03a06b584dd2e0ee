/*
 * Defines the app's function entries, each tying a Permission to a display title, a drawable icon
 * and an Activity class to open. The constructor also copies the permission's name and position
 * into each constant. Entries with icon 0 and a null class carry only a permission and have no
 * screen of their own. For four entries that open web activities (statistics, car insurance and
 * the two cargo insurance entries), attachInfoToIntent adds the extras those activities read. It
 * only fills an Intent the caller supplies and neither creates nor starts one.
 */
package com.belvaro.shipper.constant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.ui.CommonDynamicUrlWebActivity;
import com.belvaro.common.ui.web.DynamicConfigedWebActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.transportpay.ui.TransportPayListActivity;
import com.belvaro.shipper.ui.bill.WaybillHistoryActivity;
import com.belvaro.shipper.ui.bill.WaybillHomeActivity;
import com.belvaro.shipper.ui.bizarea.BizAreaCarListActivity;
import com.belvaro.shipper.ui.bizarea.BizAreaDriverListActivity;
import com.belvaro.shipper.ui.car.PlatformCarSearchActivity;
import com.belvaro.shipper.ui.car.SocialCarActivity;
import com.belvaro.shipper.ui.car.SpecialCarMgmtActivity;
import com.belvaro.shipper.ui.cargos.CargoListActivity;
import com.belvaro.shipper.ui.config.ConfigManageActivity;
import com.belvaro.shipper.ui.department.ConfigDepartmentActivity;
import com.belvaro.shipper.ui.driver.drivermanger.DriverListActivity;
import com.belvaro.shipper.ui.finance.apply.ApplyPayActivity;
import com.belvaro.shipper.ui.finance.check.PayFlowReviewActivity;
import com.belvaro.shipper.ui.finance.check.PayTransporMoneyReviewActivity;
import com.belvaro.shipper.ui.finance.company.PayPublicOrderActivity;
import com.belvaro.shipper.ui.finance.personal.PayPrivateOrderActivity;
import com.belvaro.shipper.ui.finance.prepay.PrePayMainActivity;
import com.belvaro.shipper.ui.finance.wait4pay.PayWaybillActivity;
import com.belvaro.shipper.ui.invoice.InvoiceMgrtActivity;
import com.belvaro.shipper.ui.invoice.ReceivablesAcitivity;
import com.belvaro.shipper.ui.job.BillHistoryActivity;
import com.belvaro.shipper.ui.job.BillRunningActivity;
import com.belvaro.shipper.ui.mywallet.MyWalletActivity;
import com.belvaro.shipper.ui.oil.OilAddActivity;
import com.belvaro.shipper.ui.project.ClosedProjectActivity;
import com.belvaro.shipper.ui.project.CreateProjectActivity;
import com.belvaro.shipper.ui.project.ProjectMainActivity;
import com.belvaro.shipper.ui.project.plan.PlanMangerActivity;
import com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivity;
import com.belvaro.shipper.ui.report.ExceptionReportActivity;
import com.belvaro.shipper.ui.role.RoleListActivity;
import com.belvaro.shipper.ui.translate.ElectronicActivity;
import com.belvaro.shipper.utils.FunctionUtils;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Permissions are not unique across constants: FIND_VEHICLE backs three entries and FINANCIAL_PAY
 * backs eight, so a constant cannot be looked up from its permission alone. Titles repeat too:
 * WAYBILL_RUNNING and INVOICE_MGMT both use the same text.
 */
public enum FunctionModel {
    /**
     * PROJECT_MGMT uses Permission.PROJECT_EDIT, the same permission as the PROJECT_EDIT entry
     * further down, while PROJECT_CREATE uses PROJECT_LIST.
     */
    PROJECT_MGMT(Permission.PROJECT_EDIT, "创建项目", R.drawable.fun_menu_function_project, CreateProjectActivity.class),
    PROJECT_CREATE(Permission.PROJECT_LIST, "在建项目", R.drawable.fun_menu_slef_project, ProjectMainActivity.class),
    PLAN_MGMT(Permission.PLAN_MGMT, "计划管理", R.drawable.fun_menu_plan_mgrt, PlanMangerActivity.class),
    PROJECT_CLOSE(Permission.PROJECT_LIST, "历史项目", R.drawable.fun_menu_project_closed, ClosedProjectActivity.class),
    PLAN_SEND_CAR(Permission.ASSIGN_DRIVER, "计划派车", R.drawable.fun_menu_plan_send_car, SendCarForProjectPlanActivity.class),
    CARGO_PUBLISH(Permission.FIND_VEHICLE, "发货找车", R.drawable.fun_menu_publish_cargo, CargoListActivity.class),
    VEHICLE_SEARCH(Permission.FIND_VEHICLE, "平台搜车", R.drawable.fun_menu_menu_driver, PlatformCarSearchActivity.class),
    FIND_CAR_ON_MAP(Permission.FIND_VEHICLE, "地图找车", R.drawable.fun_menu_function_map, SocialCarActivity.class),
    WAYBILL_RUNNING(Permission.INVOICE_MGMT, "跟单作业", R.drawable.fun_menu_waybill_running, BillRunningActivity.class),
    WAYBILL_HISTORY(Permission.INVOICE_MGMT, "历史运单", R.drawable.fun_menu_waybill_history, BillHistoryActivity.class),
    ELECTRONIC_NUMERAL(Permission.ELECTRONIC_NUMERAL, "电子排号",R.drawable.fun_menu_elect_range,ElectronicActivity.class),
    WAYBILL_ALARM(Permission.WAYBILL_ALARM, "异常报警", R.drawable.fun_menu_exception, ExceptionReportActivity.class),
    BILL_PROC(Permission.RE_CHECK_AND_PAY, "单据处理", R.drawable.fun_menu_bill_running, WaybillHomeActivity.class),
    BILL_HISTORY(Permission.RE_CHECK_AND_PAY, "历史单据", R.drawable.fun_menu_bill_history, WaybillHistoryActivity.class),
    /**
     * An icon of 0 with a null class marks a permission-only entry; code that starts clazz must
     * check for null first.
     */
    FLOW_CONTROL_CONFIG(Permission.FLOW_CONTROL_CONFIG, "流向管控配置", 0, null),
    SPECIAL_CAR(Permission.INVOICE_MGMT, "项目车辆", R.drawable.fun_menu_function_car, SpecialCarMgmtActivity.class),
    SIJI_MGMT(Permission.INVOICE_MGMT, "项目司机", R.drawable.fun_menu_function_manger_driver, DriverListActivity.class),
    BIZ_AREA_DRIVER(Permission.INVOICE_MGMT, "业务区司机", R.drawable.fun_menu_function_biz_driver, BizAreaDriverListActivity.class),
    BIZ_AREA_CAR(Permission.INVOICE_MGMT, "业务区车辆", R.drawable.fun_menu_function_biz_car, BizAreaCarListActivity.class),
    DEFINETION(Permission.USER_DEFINED, "工地管理", R.drawable.fun_menu_paramters, ConfigManageActivity.class),
    DEPT_MGMT(Permission.DEPT_MGMT, "组织架构", R.drawable.fun_menu_function_company, ConfigDepartmentActivity.class),
    ROLE_MGMT(Permission.ROLE_MGMT, "角色管理", R.drawable.fun_menu_function_role, RoleListActivity.class),
    /**
     * Both STATISTIC_MGMT and CAR_INSURANCE open CommonDynamicUrlWebActivity, so the page they
     * show depends entirely on the extras added in attachInfoToIntent.
     */
    STATISTIC_MGMT(Permission.STATISTIC_MGMT, "统计分析", R.drawable.icon_function_analysis, CommonDynamicUrlWebActivity.class),
    FINANCIAL_MGMT(Permission.FINANCIAL_MGMT, "我的钱包", R.drawable.icon_function_wallet, MyWalletActivity.class),
    FINANCIAL_PAY(Permission.FINANCIAL_PAY, "财务支付", 0, null),
    FINANCIAL_VIEW(Permission.FINANCIAL_VIEW, "财务查看", 0, null),
    FINANCIAL_WITHDRAW(Permission.FINANCIAL_WITHDRAW, "财务提现", 0, null),
    FINANCIAL_CHARGE(Permission.FINANCIAL_CHARGE, "财务充值", 0, null),
    FINANCIAL_REVIEW(Permission.FINANCIAL_REVIEW, "财务复核", 0, null),
    ACOUNT_RECHARGE(Permission.ACOUNT_RECHARGE, "账户充值", 0, null),
    PROJECT_EDIT(Permission.PROJECT_EDIT, "项目编辑", 0, null),
    PROJECT_ASSIGN(Permission.PROJECT_ASSIGN, "人员配置", 0, null),
    CARGO_MGMT(Permission.ASSIGN_DRIVER, "货源管理", 0, null),
    ASSIGN_DRIVER(Permission.ASSIGN_DRIVER, "指派车辆", 0, null),
    DRIVER_ADD(Permission.VEHICLE_MGMT, "添加驾驶员", 0, null),
    PAY_BILL(Permission.FINANCIAL_PAY, "运费结算", 0, null),
    /**
     * Both cargo insurance entries open the same DynamicConfigedWebActivity; only the "KEY" extra
     * set in attachInfoToIntent tells them apart.
     */
    CARGO_INSURANCE_LIFT(Permission.CARGO_INSURANCE, "畅享人生险", R.drawable.insurance_life, DynamicConfigedWebActivity.class),
    CARGO_INSURANCE_THIRED(Permission.CARGO_INSURANCE, "附加三者险", R.drawable.insurance_attach_thire, DynamicConfigedWebActivity.class),
    CAR_INSURANCE(Permission.CAR_INSURANCE, "平安车险", R.drawable.icon_pingan_insurance_fun, CommonDynamicUrlWebActivity.class),
    OIL_CARD(Permission.OIL_SERVICE, "加油卡", R.drawable.icon_function_oil_card, OilAddActivity.class),
    /**
     * CAR_CONVENE, CHECK and TRANS_JOB have an icon but a null class, so they can be drawn yet
     * have no activity to launch from this enum.
     */
    CAR_CONVENE(Permission.VEHICLE_CALL, "车辆召集", R.drawable.icon_function_callect, null),
    CHECK(Permission.RE_CHECK_AND_PAY, "单据复核", R.drawable.icon_function_bill_check, null),
    DISPATCH_MGMT(Permission.DISPATCH_MGMT,"调度管理",0,null),
    INVOICE_MGMT(Permission.INVOICE_MGMT, "跟单作业", 0, null),
    TRANS_JOB(Permission.TRANSPORT, "运输作业", R.drawable.icon_function_transport, null),
    EDIT_LOADING_INVOICE(Permission.EDIT_LOADING_INVOICE, "完善装车单", 0, null),
    EDIT_RECEIPT_INVOICE(Permission.EDIT_RECEIPT_INVOICE, "完善收货单", 0, null),
    RECHECK_LOADING_INVOICE(Permission.RECHECK_LOADING_INVOICE, "复核装车单", 0, null),
    RECHECK_RECEIPT_INVOICE(Permission.RECHECK_RECEIPT_INVOICE, "复核收货单", 0, null),
    INVOICE_APPLICATION(Permission.INVOICE_APPLICATION, "发票申请", 0, null),
    MAKE_INVOICE_MGMT(Permission.MAKE_INVOICE_MGMT, "出票管理", 0, null),
    UPLOAD_RECEIPT(Permission.UPLOAD_RECEIPT, "上传回单", 0, null),
    INVOICE_LIST(Permission.RECEIPT_MGMT, "发票列表", R.drawable.fun_menu_function_invoice, InvoiceMgrtActivity.class),
    RECEIVABLES_HISTORY(Permission.RECEIVE_HIS, "收款历史", R.drawable.fun_menu_function_invoice_history, ReceivablesAcitivity.class),
    PROGRAM_MODIFY_PRICE(Permission.PROGRAM_MODIFY_PRICE, "计划调价", 0, null),
    PRE_PAY(Permission.PRE_PAY, "运费付款", R.drawable.fun_menu_function_parcargo, TransportPayListActivity.class),
    PAYMENT_ADVANCE_PAYMENT(Permission.FINANCIAL_PAY, "支付预付款", R.drawable.fun_menu_function_prepay, PrePayMainActivity.class),
    PENDING_BILL_LADING(Permission.FINANCIAL_PAY, "待支付运单", R.drawable.fun_menu_function_wait4pay, PayWaybillActivity.class),
    PERSONAL_PAYMENT_ORDER(Permission.FINANCIAL_PAY, "对私支付订单", R.drawable.fun_menu_function_order_private, PayPrivateOrderActivity.class),
    PAYMENT_ORDER(Permission.FINANCIAL_PAY, "对公支付订单", R.drawable.fun_menu_function_order_public, PayPublicOrderActivity.class),
    APPLY_PAY(Permission.FINANCIAL_PAY, "申请支付记录", R.drawable.fun_menu_function_apply_list, ApplyPayActivity.class),
    REVIEW_PAY(Permission.REVIEW_PAY, "运费复核", R.drawable.fun_menu_function_yunfei, PayTransporMoneyReviewActivity.class),
    REVIEW_BALANCE_IN(Permission.REVIEW_BALANCE_IN, "转入复核", R.drawable.fun_menu_function_zhuanru, PayFlowReviewActivity.class),
    /**
     * Four review entries share PayFlowReviewActivity, and nothing in attachInfoToIntent
     * distinguishes them, so the caller must pass any mode itself.
     */
    REVIEW_BALANCE_OUT(Permission.REVIEW_BALANCE_OUT, "转出复核", R.drawable.fun_menu_function_zhuanchu, PayFlowReviewActivity.class),
    REVIEW_PRE_PAY(Permission.REVIEW_PRE_PAY, "预付款复核", R.drawable.fun_menu_function_yuzhifu, PayFlowReviewActivity.class),
    REVIEW_WITHDRAW(Permission.REVIEW_WITHDRAW, "提现复核", R.drawable.fun_menu_function_tixian, PayFlowReviewActivity.class),
    MORTORCADE_CORRELATION(Permission.MORTORCADE_CORRELATION, "计划关联车队", 0, null);
    
    /**
     * Fields are public and not final, so any code can reassign them on the shared enum instance,
     * and the getters below would then return the changed values.
     */
    public Permission permission;
    /**
     * Taken from permission.getPosition() at construction, so two constants with the same
     * permission also share a position.
     */
    public int position;
    public String value;
    public String title;
    public int icon;
    public Class<? extends Activity> clazz;

    /**
     * The permission must be non-null because getPermissionName and getPosition are called on it;
     * icon and clazz may be 0 and null.
     */
    private FunctionModel(Permission permission, String title, int icon, Class<? extends Activity> clazz) {
        this.permission = permission;
        this.value = permission.getPermissionName();
        this.title = title;
        this.icon = icon;
        this.clazz = clazz;
        this.position = permission.getPosition();
    }

    /**
     * Adds extras only for STATISTIC_MGMT, CAR_INSURANCE, CARGO_INSURANCE_LIFT and
     * CARGO_INSURANCE_THIRED; for every other constant the intent is left unchanged. The functions
     * argument is read only in the CAR_INSURANCE branch.
     */
    public void attachInfoToIntent(Intent intent, BigInteger functions) {
        switch (this) {
            // The page is named by the key "STATISTICS_INDEX_URL" under "KV_2" rather than by a
            // URL; the token goes URL-encoded into a HashMap stored as a Serializable under
            // "key_param".
            case STATISTIC_MGMT: {
                Bundle bundle = new Bundle();
                bundle.putString("KV_2", "STATISTICS_INDEX_URL");
                HashMap<String, String> params = new HashMap<>();
                // Reads the token through the static FkhApplication.instance, unlike the
                // CAR_INSURANCE branch, which goes through FkhApplicationHolder.
                String token = FkhApplication.instance.getToken();
                // The one-argument URLEncoder.encode uses the platform default charset.
                params.put("token", URLEncoder.encode(token));
                bundle.putSerializable("key_param", params);
                bundle.putBoolean("KV_3", false);
                bundle.putBoolean("close_button_mask", true);
                bundle.putBoolean("is_show_dialog", true);
                // putExtras merges the bundle into any extras the intent already holds,
                // overwriting keys with the same name.
                intent.putExtras(bundle);
                break;
            }
            case CAR_INSURANCE:
                // Extras are added only when FunctionUtils.hasFunction finds CAR_INSURANCE in
                // functions; otherwise the intent reaches the activity with no page key.
                if(FunctionUtils.hasFunction(functions, FunctionModel.CAR_INSURANCE)){
                    // The cast requires the holder's context to be an FkhApplication, or it throws
                    // ClassCastException. The token is stored unencoded, under "KV_1" rather than
                    // "key_param".
                    String token = ((FkhApplication)FkhApplicationHolder.getFkhApplication().getContext()).getToken();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", token);
                    intent.putExtra("KV_1",map);
                    intent.putExtra("key_title","平安车险");
                    intent.putExtra("KV_2", "INSURANCE_PINGAN_URL");
                    intent.putExtra("KV_3", false);
                }
                break;
            case CARGO_INSURANCE_LIFT:
                // Sets only the "KEY" extra naming the configured URL entry; no token or title is
                // added for the cargo insurance pages.
                intent.putExtra("KEY", "INSURANCE_CCIC_ENJOY_URL");
                break;
            case CARGO_INSURANCE_THIRED:
                intent.putExtra("KEY", "INSURANCE_CCIC_EXTEND_URL");
                break;
            default:
                break;
        }
    }

    /**
     * Returns null for permission-only entries and for CAR_CONVENE, CHECK and TRANS_JOB.
     */
    public Class<? extends Activity> getClazz() {
        return clazz;
    }

    /**
     * Returns 0 for entries without a drawable, so callers must not pass it straight to resource
     * lookups.
     */
    public int getIcon() {
        return icon;
    }

    public Permission getPermission() {
        return permission;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the permission name copied in the constructor, not the title.
     */
    public String getValue() {
        return value;
    }
}
