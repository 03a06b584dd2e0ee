/*
 * Turns a user status code into a display label. Status 1 is normal, 2 not passed and 9 disabled.
 * Every other code, including 0, reads as under review.
 */
package com.belvaro.shipper.ui.fleet.driver;

public class DriverUtils {

	public static final int USER_STATUS_APPLY = 0;
	public static final int USER_STATUS_NORMAL = 1;
	public static final int USER_STATUS_NOPASS = 2;
	public static final int USER_STATUS_CLOSE = 9;

	// 用户状态  1：正常   ，2：未通过  , 9已停用，其余均为审核中
	public static String getUserState(int status){
		// Every branch overwrites this default. For example, 9 gives "已停用" and 5 falls to the
		// default, "审核中".
		String stateDesc="审核中" ;
		switch (status) {
		case USER_STATUS_APPLY:
			stateDesc="审核中";
			break;
		case USER_STATUS_NORMAL:
			stateDesc="正常";
			break;
		case USER_STATUS_NOPASS:
			stateDesc="未通过";
			break;
		case USER_STATUS_CLOSE:
			stateDesc="已停用";
			break;
		default:
			stateDesc="审核中";
			break;
		}
		return stateDesc;
	}

}
