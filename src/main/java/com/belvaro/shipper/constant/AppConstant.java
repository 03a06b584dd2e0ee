/*
 * Groups integer codes and string keys used across the app in one class with no methods. Project
 * and plan status codes overlap, each using 1 to 3, so a bare int does not say which set it
 * belongs to. QR_reg matches text that starts with FKHWL@, then one of five role words, a #, and
 * seven key=number pairs joined by semicolons in a fixed order.
 */
package com.belvaro.shipper.constant;

public class AppConstant {

	/**
	 * This value is an opaque string, unlike the two constants below, whose values equal their own
	 * names.
	 */
	public static final String SHARED_PREFERENCES_USER_AGREEMENT = "eb40540cbe7d347d15221d7bd0c69ba1";
	public static final String USER_AGREEMENT_URL = "USER_AGREEMENT_URL";
	public static final String USER_AGREEMENT_MD5 = "USER_AGREEMENT_MD5";

	/**
	 * Sender is 1 and receiver is 2, though they are declared here in reverse order.
	 */
	public static final int ENTER_TYPE_RECVER = 2; //	收货人进入方式
	public static final int ENTER_TYPE_SENDER = 1; //	发货人进入方式


	public static final int ZERO = 0;
	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int THREE = 3;

	/**
	 * 界面切换的依据
	 */
	public static final String FUNCTION_TYPE = "function_type";
	/**
	 * 首页切换的依据
	 */
	public static final String HOME_PAGE_TYPE = "home_page_type";

	/**
	 * 项目初始状态
	 */
	public static final int PROJECT_STATUS_INIT = 1;
	/**
	 * 项目运行中
	 */
	public static final int PROJECT_STATUS_RUNNING = 2;
	/**
	 * 项目已结束
	 */
	public static final int PROJECT_STATUS_CLOSED = 3;


	/**
	 * 计划完成状态:-1已删除,1新建,2运行, 3结束，4完成
	 */
	public static final int PLAN_STATUS_DELETE=-1;
	/**
	 * Plan statuses are -1 and 1 to 4 with no 0, so a plan status of zero matches none of these.
	 */
	public static final int PLAN_STATUS_NEW=1;
	public static final int PLAN_STATUS_RUNNING=2;
	public static final int PLAN_STATUS_CLOSED=3;
	public static final int PLAN_STATUS_FINISHED=4;

	public static final String STORE_CATEGORY="CATEGORY";
	public static final String APP_CONFIG="APP_CONFIG";



	/**
	 * Every field must appear in this order with digits only. For example,
	 * BELVARO@Shipper#shipperId=1;waybillId=2;freightDeptId=3;consigneeId=4;driverId=5;waybillCarId=6;waybillState=7
	 * fits.
	 */
	public static final String QR_reg = "FKHWL@(Driver|FreightDept|Shipper|ShipperPro|Shippercars)#shipperId=\\d+;waybillId=\\d+;freightDeptId=\\d+;consigneeId=\\d+;driverId=\\d+;waybillCarId=\\d+;waybillState=\\d+";

}
