/*
 * Static helpers shared by the shipper screens: number formatting with DecimalFormat patterns,
 * date-range checks, plate-number string tweaks, a PDF viewing intent and routing to a home screen
 * by user type. The number formatters first reduce a value to a fixed number of decimals with
 * DigitUtil, then test it for zero and format it. Both range checks call
 * checkIsStartTimeThanEndTime before testing the span, so an inverted range fails first. Every
 * failed check shows one toast through showToast and returns false.
 */
package com.belvaro.shipper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.enterpriseowner.EownerHomeActivity;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.HomeTabMainActivity;
import com.belvaro.shipper.ui.fleet.main.MainActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Utils {
	/**
	 * Shared static DecimalFormat instances. DecimalFormat is not synchronized, so callers on
	 * other threads need their own copies. "#" marks an optional digit and "0" a required one, so
	 * this pattern prints up to six decimals and drops trailing zeros.
	 */
	public final static DecimalFormat DF_C1_60 = new DecimalFormat("###,###,###,##0.######");

	/**
	 * "0.00####" keeps at least two and at most six decimals.
	 */
	public final static DecimalFormat DF_C1_62 = new DecimalFormat("###,###,###,##0.00####");

	public final static DecimalFormat DF_C1_82 = new DecimalFormat("###,###,###,##0.00######");

	public final static DecimalFormat DF_41_22 = new DecimalFormat("#,##0.00");

	public final static DecimalFormat DF_41_33 = new DecimalFormat("#,##0.000");

	public final static DecimalFormat DF_31_20 = new DecimalFormat("##0.##");

	public final static DecimalFormat DF_31_22 = new DecimalFormat("##0.00");

	public final static DecimalFormat DF_41_00 = new DecimalFormat("#,##0");

	public static void showToast(String text) {
		ToastUtil.showMessage(text);
	}

	public static void changeBg(Context context, TextView textView) {
		textView.setBackgroundColor(context.getResources().getColor(R.color.white));
	}

	/**
	 * @param data
	 *            保留3位小数
	 */
	public static String changeDataThreeFloat(float data) {
		// Zero takes a shortcut and returns "0"; every other value goes to DigitUtil with three
		// decimals.
		if (data == 0) {
			return "0";
		} else {
			return DigitUtil.parseFloatString(data, 3);
		}
	}

	/**
	 * 最多查询三个月的时间间隔
	 */
	public static boolean check3MouthTime(long startTime, long endTime) {

		// An inverted range returns false here, and the helper has already shown its toast.
		if(checkIsStartTimeThanEndTime(startTime, endTime)){
			return false;
		}

		// A start of 0 or less counts as unset, so the span is not checked and the method returns
		// true.
		if (startTime > 0) {
			if (!DateTimeUtils.isDifferenceMoth(startTime, endTime, 3)) {
				showToast("查询日期间隔不能超过三个月");
				return false;
			}
		}
		return true;
	}

	public static boolean checkIsStartTimeThanEndTime(long startTime, long endTime)
	{
		// The order is checked only when both times are positive; if either is unset, the method
		// reports no error.
		if (startTime > 0&&endTime>0) {
			if (startTime>endTime) {
				showToast("开始时间不能晚于结束时间");
				return true;
			}
		}
		return false;
	}

	/**
	 * 最多查询一个月的时间间隔
	 */
	public static boolean checkOneMouthTime(long startTime, long endTime) {

		if(checkIsStartTimeThanEndTime(startTime, endTime)){
			return false;
		}

		if (startTime > 0) {
			if (!DateTimeUtils.isDifferenceOneMoth(startTime, endTime)) {
				showToast("查询日期间隔不能超过一个月");
				return false;
			}
		}
		return true;
	}

	public static String formatTosepara(double num) {
		// The value is reduced to two decimals before the zero test, so anything DigitUtil turns
		// into 0 returns "0". For example, 1234.5 becomes "1,234.50".
		num = DigitUtil.parseDouble(num, 2);
		DecimalFormat f4 = new DecimalFormat("#,##0.00");
		if (num == 0) {
			return "0";
		} else {
			return f4.format(num);
		}
	}

	public static String formatTosepara3(double num) {
		num = DigitUtil.parseDouble(num, 2);
		DecimalFormat f4 = new DecimalFormat("#,##0.00");
		// Same as formatTosepara, but zero returns "0.00" to match the pattern's two fixed
		// decimals.
		if (num == 0) {
			return "0.00";
		} else {
			return f4.format(num);
		}
	}

	public static String formatTosepara3Ex(double num) {
		// Three-decimal variant: zero gives "0.000" and 1234.5 gives "1,234.500".
		num = DigitUtil.parseDouble(num, 3);
		DecimalFormat f4 = new DecimalFormat("#,##0.000");
		if (num == 0) {
			return "0.000";
		} else {
			return f4.format(num);
		}
	}

	public static String formatToseparaDouble(float num) {
		// The pattern has no fraction part, so the default HALF_EVEN rounding applies: 1234.5f
		// gives "1,234" and 1235.5f gives "1,236".
		DecimalFormat f5 = new DecimalFormat("#,###");
		if (num == 0) {
			return "0";
		} else {
			return f5.format(num);
		}
	}

	public static String getCarrierLabel(Context context) {
		return context.getResources().getString(R.string.get_money_people);
	}

	public static ArrayList<String> getCheckDrivers(List<VehicleBean> vehicleBeans) {
		ArrayList<String> driIds = new ArrayList<String>();
		// The method never returns null; null or empty input gives an empty list.
		if (vehicleBeans == null || vehicleBeans.isEmpty()) {
			return driIds;
		}
		for (VehicleBean vehicleBean : vehicleBeans) {
			driIds.add(vehicleBean.getSijiId() + "");
		}
		return driIds;
	}

	public static String getNoChiceCarrierNt(Context context) {
		return context.getResources().getString(R.string.get_money_people_hint);
	}

	public static Intent getPdfFileIntent(String param) {
		File file = new File(param);
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		// FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(file);
		intent.setDataAndType(uri, "application/pdf");
		return intent;
	}

	public static String getlicensePlateNo(String plateNo) {

		return plateNo;
	}

	public static String getlicensePlateNoSub(String plateNo) {

		if (plateNo != null) {
			// Every hyphen is removed, so "京A-12345" becomes "京A12345"; null passes through
			// unchanged.
			plateNo = plateNo.replace("-", "");
		}
		return plateNo;
	}

	public static void main(String[] args) {
		// Prints sample outputs: "12,312,312,312.82" for DF_41_22 and "12,312,312,313" for
		// DF_41_00, which has no decimals and rounds up.
		System.out.println(DF_41_22.format(1.2312312312823423E10));
		System.out.println(DF_C1_62.format(1.2312312312823423E10));
		System.out.println(DF_41_00.format(1.2312312312823423E10));
	}

	public static double parseDouble(String num) {
		// Null or empty text returns 0 without calling DigitUtil.
		if (TextUtils.isEmpty(num))
			return 0;

		return DigitUtil.orgParseDouble(num);
	}

	/**
	 * 进入主页
	 */
	public static void startMainActivity(Activity act, FkhApplication application) {
		final Intent i = new Intent();

		// User type 7 opens the fleet MainActivity, 9 opens EownerHomeActivity, and any other
		// value opens HomeTabMainActivity.
		if (application.getUserType() == 7) {
			i.setClass(act, MainActivity.class);
		} else if (application.getUserType() == 9) {
			i.setClass(act, EownerHomeActivity.class);
		} else {
			i.setClass(act, HomeTabMainActivity.class);
		}
		act.startActivity(i);
		// Finishing after the start takes the calling activity off the back stack.
		act.finish();
	}


	public static String getProjectTypeName(int type){
		// Types 1, 2 and 3 each have a label; any other value falls back to the label for 1.
		switch (type){
			case 3:
				return "收货方";
			case 2:
				return "承运方";
			case 1:
				return "发货方";
		}
		return "发货方";
	}

}
