/*
 * Lists the shipper app's menu permissions as constants, each carrying a string key and an integer
 * position. The key matches the constant's own name, and getFunctionModelMap turns values() into a
 * key-to-constant map for lookups by that string. Positions grow in declaration order from 1 to 74
 * but skip numbers such as 25, 26, 32, 33, 40, 42 and 55, so past the first gap a position is no
 * longer ordinal() plus one. The constants and their public fields are the only state, shared by
 * every caller in the process.
 */
package com.belvaro.shipper.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 菜单权限类
 */
public enum Permission {
    /**
     * 项目管理menu
     */
    PROJECT_MGMT("PROJECT_MGMT", 1, "项目管理"),
    /**
     * 项目列表menu
     */
    PROJECT_LIST("PROJECT_LIST", 2, "项目列表"),
    /**
     * 项目编辑menu
     */
    PROJECT_EDIT("PROJECT_EDIT", 3, "项目编辑"),
    /**
     * 人员配置menu
     */
    PROJECT_ASSIGN("PROJECT_ASSIGN", 4, "人员配置"),
    /**
     * 车辆召集menu
     */
    VEHICLE_CALL("VEHICLE_CALL", 5, "车辆召集"),
    /**
     * 寻找车辆menu
     */
    FIND_VEHICLE("FIND_VEHICLE", 6, "寻找车辆"),
    /**
     * 指派车辆menu
     */
    ASSIGN_DRIVER("ASSIGN_DRIVER", 7, "指派车辆"),
    /**
     * 运输作业menu
     */
    TRANSPORT("TRANSPORT", 8, "运输作业"),
    /**
     * 调度管理menu
     */
    DISPATCH_MGMT("DISPATCH_MGMT", 9, "调度管理"),
    /**
     * 跟单作业menu
     */
    INVOICE_MGMT("INVOICE_MGMT", 10, "跟单作业"),
    /**
     * 扫码过磅menu
     */
    WEIGHT_EDIT("WEIGHT_EDIT", 11, "扫码过磅"),
    /**
     * 结算支付menu
     */
    RE_CHECK_AND_PAY("RE_CHECK_AND_PAY", 12, "结算支付"),
    /**
     * 装货凭证编辑menu
     */
    EDIT_LOADING_INVOICE("EDIT_LOADING_INVOICE", 13, "完善装车单"),
    /**
     * 收货凭证编辑menu
     */
    EDIT_RECEIPT_INVOICE("EDIT_RECEIPT_INVOICE", 14, "完善收货单"),
    /**
     * 装货凭证复核menu
     */
    RECHECK_LOADING_INVOICE("RECHECK_LOADING_INVOICE", 15, "复核装车单"),
    /**
     * 收货凭证复核menu
     */
    RECHECK_RECEIPT_INVOICE("RECHECK_RECEIPT_INVOICE", 16, "复核收货单"),
    /**
     * 统计管理menu
     */
    STATISTIC_MGMT("STATISTIC_MGMT", 17, "统计管理"),
    /**
     * 财务管理menu
     */
    FINANCIAL_MGMT("FINANCIAL_MGMT", 18, "财务管理"),
    /**
     * 财务支付menu
     */
    FINANCIAL_PAY("FINANCIAL_PAY", 19, "财务支付"),
    /**
     * 财务提现menu
     */
    FINANCIAL_WITHDRAW("FINANCIAL_WITHDRAW", 20, "财务提现"),
    /**
     * 财务充值menu
     */
    FINANCIAL_CHARGE("FINANCIAL_CHARGE", 21, "财务充值"),
    /**
     * 财务查看menu
     */
    FINANCIAL_VIEW("FINANCIAL_VIEW", 22, "财务查看"),
    /**
     * 财务复核menu
     */
    FINANCIAL_REVIEW("FINANCIAL_REVIEW", 23, "财务复核"),
    /**
     * 账户充值menu
     */
    ACOUNT_RECHARGE("ACOUNT_RECHARGE", 24, "账户充值"),
    /**
     * 增值服务menu
     */
    VALUE_ADDED("VALUE_ADDED", 27, "增值服务"),
    /**
     * 货运险menu
     */
    CARGO_INSURANCE("CARGO_INSURANCE", 28, "货运险"),
    /**
     * 平安车险menu
     */
    CAR_INSURANCE("CAR_INSURANCE", 29, "平安车险"),
    /**
     * ETC服务menu
     */
    ETC_SERVICE("ETC_SERVICE", 30, "ETC服务"),
    /**
     * 油卡服务menu
     */
    OIL_SERVICE("OIL_SERVICE", 31, "油卡服务"),
    /**
     * 运营管理menu
     */
    OPERATION_MGMT("OPERATION_MGMT", 34, "运营管理"),
    /**
     * 车辆管理menu
     */
    VEHICLE_MGMT("VEHICLE_MGMT", 35, "车辆管理"),
    /**
     * 参数设置menu
     */
    USER_DEFINED("USER_DEFINED", 36, "参数设置"),
    /**
     * 组织架构menu
     */
    DEPT_MGMT("DEPT_MGMT", 37, "组织架构"),
    /**
     * 角色管理menu
     */
    ROLE_MGMT("ROLE_MGMT", 38, "角色管理"),
    /**
     * 电子排号menu
     */
    ELECTRONIC_NUMERAL("ELECTRONIC_NUMERAL", 39, "电子排号"),
    /**
     * 计划管理menu
     */
    PLAN_MGMT("PLAN_MGMT", 41, "计划管理"),
    /**
     * 发票管理menu
     */
    RECEIPT_MGMT("RECEIPT_MGMT", 43, "发票管理"),
    /**
     * 发票申请menu
     */
    INVOICE_APPLICATION("INVOICE_APPLICATION", 44, "发票申请"),
    /**
     * 出票管理menu
     */
    MAKE_INVOICE_MGMT("MAKE_INVOICE_MGMT", 45, "出票管理"),
    /**
     * 收款历史menu
     */
    RECEIVE_HIS("RECEIVE_HIS", 46, "收款历史"),
    /**
     * 上传回单menu
     */
    UPLOAD_RECEIPT("UPLOAD_RECEIPT", 47, "上传回单"),
    /**
     * 调价权限menu
     */
    PROGRAM_MODIFY_PRICE("PROGRAM_MODIFY_PRICE", 48, "调价权限"),
    /**
     * 支付货款menu
     */
    PAYMENT("PAYMENT", 49, "支付货款"),
    /**
     * 支付预付款menu
     */
    PAYMENT_ADVANCE_PAYMENT("PAYMENT_ADVANCE_PAYMENT", 50, "支付预付款"),
    /**
     * 待支付运单menu
     */
    PENDING_BILL_LADING("PENDING_BILL_LADING", 51, "待支付运单"),
    /**
     * 个人支付订单menu
     */
    PERSONAL_PAYMENT_ORDER("PERSONAL_PAYMENT_ORDER", 52, "个人支付订单"),
    /**
     * 对公支付订单menu
     */
    PAYMENT_ORDER("PAYMENT_ORDER", 53, "对公支付订单"),
    /**
     * 收款人列表权限menu
     */
    PROJECT_LOGISTIC("PROJECT_LOGISTIC", 54, " 收款人列表权限"),
    /**
     * 收款人车辆管理menu
     */
    PROJECT_LOGISTIC_CAR("PROJECT_LOGISTIC_CAR", 56, "收款人车辆管理"),
    /**
     * 异常报警menu
     */
    WAYBILL_ALARM("WAYBILL_ALARM", 57, "异常报警"),
    /**
     * 流向管控配置menu
     */
    FLOW_CONTROL_CONFIG("FLOW_CONTROL_CONFIG", 58, "流向管控配置"),
    /**
     * 运费复核menu
     */
    REVIEW_PAY("REVIEW_PAY", 59, " 运费复核"),
    /**
     * 转入复核menu
     */
    REVIEW_BALANCE_IN("REVIEW_BALANCE_IN", 60, "转入复核"),
    /**
     * 转出复核menu
     */
    REVIEW_BALANCE_OUT("REVIEW_BALANCE_OUT", 61, "转出复核"),
    /**
     * 预付款复核menu
     */
    REVIEW_PRE_PAY("REVIEW_PRE_PAY", 62, "预付款复核"),
    /**
     * 提现复核menu
     */
    REVIEW_WITHDRAW("REVIEW_WITHDRAW", 63, "提现复核"),

    /**
     * 项目司机
     */
    PROJECT_DRIVER("PROJECT_DRIVER", 64, "项目司机"),

    /**
     * 关联车队
     */
    MORTORCADE_CORRELATION("MORTORCADE_CORRELATION", 65, "关联车队"),
    /**
     * 运费付款
     */
    PRE_PAY("PRE_PAY", 66, "运费付款"),

    /**
     * 业务区司机
     */
    BUSINESS_AREA_DRIVER("BUSINESS_AREA_DRIVER", 67, "业务区司机"),

    /**
     * 业务区车辆
     */
    BUSINESS_AREA_VEHICLE("BUSINESS_AREA_VEHICLE", 68, "业务区车辆"),

    /**
     * 项目车辆
     */
    PROJECT_VEHICLE("PROJECT_VEHICLE", 69, "项目车辆"),

    /**
     * 司机审核
     */
    DRIVER_REVIEW("DRIVER_REVIEW", 70, "司机审核"),

    /**
     * 车辆审核
     */
    VEHICLE_REVIEW("VEHICLE_REVIEW", 71, "车辆审核"),

    /**
     * 注册司机
     */
    DRIVER_REGISTER("DRIVER_REGISTER", 72, "注册司机"),

    /**
     * 注册车辆
     */
    VEHICLE_REGISTER("VEHICLE_REGISTER", 73, "注册车辆"),

    /**
     * 运力池管理
     */
    CAPACITY_POOL_MANAGEMENT("CAPACITY_POOL_MANAGEMENT", 74, "运力池管理"),


    /**
     * The trailing comma after the last constant is legal Java; this semicolon ends the constant
     * list so that fields, the constructor and methods can follow.
     */
    ;

    /**
     * permissionName is the key used by getFunctionModelMap. It equals the constant's own name.
     */
    public String permissionName;
    /**
     * A stored number, not the declaration index: ACOUNT_RECHARGE has ordinal 23 and position 24,
     * while the next constant, VALUE_ADDED, has ordinal 24 and position 27, so code that sorts or
     * indexes by position must allow for gaps.
     */
    public int position;

    /**
     * Enum constructors run once per constant when the class is first loaded; the first two
     * arguments end up in the public fields, which stay writable afterwards because neither field
     * is final.
     */
    Permission(String permissionName, int position, String name) {
        this.permissionName = permissionName;
        this.position = position;
        this.name();
    }

    /**
     * Builds a new map on every call, keyed by permissionName, so callers may change the result
     * without affecting anyone else. Each constant has its own key, so the map holds every value.
     */
    public static Map<String, Permission> getFunctionModelMap() {
        // A HashMap keeps no declaration order, so iterating the result does not follow values();
        // sort by getPosition() when order matters.
        Map<String, Permission> functionModelMap = new HashMap<String, Permission>();
        for (Permission model : values()) {
            // If two constants ever shared a key, the later one in declaration order would replace
            // the earlier, since put overwrites an existing entry.
            functionModelMap.put(model.getPermissionName(), model);
        }
        return functionModelMap;
    }

    /**
     * Returns the field's current value, for example "FIND_VEHICLE" for FIND_VEHICLE; because the
     * field is public and not final, this reflects any reassignment.
     */
    public String getPermissionName() {
        return permissionName;
    }

    /**
     * Returns the stored position, for example 74 for CAPACITY_POOL_MANAGEMENT, the highest value
     * in the list.
     */
    public int getPosition() {
        return position;
    }


}
