/*
 * Maps integer waybill state codes to Chinese display labels and, for list rows, to colored text.
 * getWaybillStatus labels a single state. getComputeStatus combines a waybill state, a pay-bill
 * status and a type flag into a plain label. getWayBillState picks both label and color, from the
 * waybill state when type is 1 and otherwise from the pay-bill status pair, and builds the styled
 * text through SpannableStringUtil. Any code outside the listed cases yields "未知".
 */
package com.belvaro.common.constant;

import android.graphics.Color;

import com.belvaro.common.utils.stringUtils.SpannableStringUtil;

public class WaybillStatus {
	  
	public static final int WAYBILL_STATUS_DELETE=9;//   删除
	public static final int WAYBILL_PAY_FINISH=5;    //运费已付
	public static final int WAYBILL_STATUS_FINISH=4;//已完成
	public static final int WAYBILL_STATUS_RECEIVE=3;//已收货
	public static final int WAYBILL_STATUS_RUN=2;//运输中
	public static final int WAYBILL_STATUS_WAIT=1;//待发货
	public static final int WAYBILL_STATUS_INACTIVITY=0;//已抢单
	public static final int WAYBILL_STATUS_ACTIVITY=-1;//状态有效
	/**
	 * Colors are parsed once at class load into ARGB ints for getWayBillState: green for goods
	 * being assembled, blue for active states, red for awaiting confirmation, grey for finished or
	 * unknown states.
	 */
	public static final int GREEN = Color.parseColor("#10b13a");
	public static final int BLUE = Color.parseColor("#0071db");
	public static final int RED = Color.parseColor("#FF0054");
	public static final int GREY = Color.parseColor("#939393");
	
	/**
	 * Plain if-chain over the state constants; for example -1 gives "发布中", and 6, which no
	 * constant holds, gives "未知".
	 */
	public static String getWaybillStatus(int waybillStatus) {
		if (waybillStatus == WAYBILL_STATUS_ACTIVITY) {
			return "发布中";
		} else if (waybillStatus == WAYBILL_STATUS_INACTIVITY) {
			return "已被抢";
		} else if (waybillStatus == WAYBILL_STATUS_WAIT) {
			return "计划中";
		} else if (waybillStatus == WAYBILL_STATUS_RUN) {
			return "运输中";
		} else if (waybillStatus == WAYBILL_STATUS_RECEIVE) {
			return "已收货";
		} else if (waybillStatus == WAYBILL_STATUS_FINISH) {
			return "已完成";
		} else if (waybillStatus == WAYBILL_PAY_FINISH) {
			return "已付运费";
		} else if (waybillStatus == WAYBILL_STATUS_DELETE) {
			return "已删除";
		} else {
			return "未知";
		}
	}
	
	/**
	 * The type argument only matters for states 4 and 5. The pay-bill status only matters for
	 * states 1 and 2, where unlisted values fall back to the waybill's own label.
	 */
	public static String getComputeStatus(int type, int waybillstate, int payWayBillStatus){
		 
		switch(waybillstate){
		case WAYBILL_STATUS_WAIT://1
			switch (payWayBillStatus) {
			case 1://配货中
				return "配货中";
			case 3://运输中
				return "运输中";
			case 4://已运达
				return "已运达";
			default:
				return "计划中";
			}
		case WAYBILL_STATUS_RUN:   //2
			switch (payWayBillStatus) {
			case 1://配货中
				return "配货中";
			case 3://运输中
				return "运输中";
			case 4://已运达
				return "已运达";
			case 11:// "退款中";
				return "退款中";
			case 12:// "已退款";
				return "已退款";
			case 13:// 待确认
				return "待确认";
			default:
				return "运输中";
			}
		case WAYBILL_STATUS_FINISH://     4
		case WAYBILL_PAY_FINISH:// "已付运费";
			// Example: state 5 with type 2 returns "已付运费". With type 1 there is no break, so it
			// falls into the state 3 case and gives "已运达".
			if (type != 1) {
				return "已付运费";
			}
			// type 为 1 时按已运达显示
		case WAYBILL_STATUS_RECEIVE://     3
			return "已运达";
		case WAYBILL_STATUS_DELETE:// 9
			return "已删除";
		default:
			return "未知";
		}
	}
	 
	/**
	 * With type 1 the result depends only on waybillstate, including the extra code 13. For any
	 * other type waybillstate is ignored: payWayBillStatus selects the case and paybillstate
	 * refines cases 1 and 2. Example: type 0, payWayBillStatus 2 and paybillstate 11 give blue
	 * "退款中".
	 */
	public static CharSequence getWayBillState(int type, int waybillstate, int payWayBillStatus, int paybillstate){
		if (type == 1) {
			switch(waybillstate) {
			case WAYBILL_STATUS_WAIT:
				return SpannableStringUtil.buildColorText(GREEN,"配货中");
			case WAYBILL_STATUS_RUN:
				return SpannableStringUtil.buildColorText(BLUE,"运输中");
			case WAYBILL_STATUS_RECEIVE:
				return SpannableStringUtil.buildColorText(GREY,"已完成");
			case WAYBILL_STATUS_DELETE:
				return SpannableStringUtil.buildColorText(GREY,"已删除");
			case 13:// "待确认";
				return SpannableStringUtil.buildColorText(RED,"待确认");
			default :
				return SpannableStringUtil.buildColorText(GREY,"未知");
			}
		}

		switch (payWayBillStatus) {
		case 1:
			if (paybillstate == 1) {
				return SpannableStringUtil.buildColorText(BLUE,"配货中");
			}
			return SpannableStringUtil.buildColorText(BLUE,"计划中");
		case 2:
			switch (paybillstate) {
			case 13:// "待确认";
				return SpannableStringUtil.buildColorText(RED,"待确认");
			case 1:// "配货中";
				return SpannableStringUtil.buildColorText(BLUE,"配货中");
			case 4:// "已运达";
				return SpannableStringUtil.buildColorText(GREY,"已运达");
			case 11:// "退款中";
				return SpannableStringUtil.buildColorText(BLUE,"退款中");
			case 12:// "已退款";
				return SpannableStringUtil.buildColorText(BLUE,"已退款");
			default :
				return SpannableStringUtil.buildColorText(BLUE,"运输中");
			}
		case 3:
			return SpannableStringUtil.buildColorText(GREY,"已运达");
		case 4:
		// Pay-bill statuses 4 and 5 share the grey "已付运费" label.
		case 5:
			return SpannableStringUtil.buildColorText(GREY,"已付运费");
		case 9:
			return SpannableStringUtil.buildColorText(GREY,"已删除");
		default :
			return SpannableStringUtil.buildColorText(GREY,"未知");
		}
	}
}
