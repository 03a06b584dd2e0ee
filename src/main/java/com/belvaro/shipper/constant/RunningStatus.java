/*
 * Turns a waybill status code into a text color and a label for display. The codes are not
 * contiguous: 1, 2, 3, 9 and 13, with -1 for unknown.
 */
package com.belvaro.shipper.constant;

import android.content.Context;
import android.widget.TextView;

import com.belvaro.shipper.R;

public class RunningStatus {
	public static final int WAYBILL_STATUS_UNKOWN = -1;
	//运单关闭
	public static final int WAYBILL_STATUS_DELETE = 9;
	//配货中
	public static final int WAYBILL_STATUS_ALLOW = 1;
	//运输中
	public static final int WAYBILL_STATUS_RUN = 2;
	//确认收货环节
	public static final int WAYBILL_STATUS_WAIT_CONFIRM = 13;
	//运单完成
	public static final int WAYBILL_STATUS_DONE = 3;

	/**
	 * Codes 9 and 3 fall through to the same gray as the default, so -1 or any other unlisted code
	 * also shows gray; every branch dereferences both tv and context, so neither may be null.
	 */
	public static void setWaybillDetailStatusColor(final Context context, final int status, final TextView tv) {

		switch (status) {
		case WAYBILL_STATUS_ALLOW:
			tv.setTextColor(context.getResources().getColor(R.color.color_status_green));
			break;
		case WAYBILL_STATUS_DELETE:
		case WAYBILL_STATUS_DONE:

			tv.setTextColor(context.getResources().getColor(R.color.color_status_gray));
			break;
		case WAYBILL_STATUS_RUN:
			tv.setTextColor(context.getResources().getColor(R.color.color_status_blue));
			break;
		case WAYBILL_STATUS_WAIT_CONFIRM:
			tv.setTextColor(context.getResources().getColor(R.color.color_status_red));
			break;
		default:
			tv.setTextColor(context.getResources().getColor(R.color.color_status_gray));
			break;
		}
	}

	public static String getWaybillStatus(int status) {
		// Kept when no case matches, so -1 and any other unlisted code, for example 5, return
		// "未知".
		String ret = "未知";
		switch (status) {
			case WAYBILL_STATUS_ALLOW:
				ret = "配货中";
				break;
			case WAYBILL_STATUS_RUN:
				ret = "运输中";
				break;
			case WAYBILL_STATUS_WAIT_CONFIRM:
				ret = "待确认";
				break;
			case WAYBILL_STATUS_DONE:
				ret = "已完成";
				break;
			case WAYBILL_STATUS_DELETE:
				ret = "已关闭";
				break;
		}
		return ret;
	}
}
