/*
 * Reads, checks and formats the cargo fields of a freight form. The check methods focus the
 * offending view and throw an Exception whose message is text for the user. The convert methods
 * map blank or "不限" values to placeholder labels, and the get methods read TextViews and fill in
 * defaults such as "不限", "普货" or "面议". The set methods taking a View find a child TextView by id
 * and delegate to the TextView overloads, which swap sentinel values like "不详" or "面议" for fuller
 * labels. CarLenghtRegin carries a start/end car length pair built from two views.
 */
package com.belvaro.common.utils.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.R;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.validateUtils.ValidateUtils;

public class CargoInfoFillUtils {

	/**
	 * A null description passes. More than maxCargoDescLength (30) characters focuses the view and
	 * throws, so 30 characters are accepted and 31 are not.
	 */
	public static void checkCargoDesc(String desc, TextView view)throws Exception {
		if (desc != null) {
			if ((desc.length() > maxCargoDescLength)) {
				if (view != null) {
					view.requestFocus();
				}
				throw new Exception("请输入" + maxCargoDescLength + "个字以内的货物描述！");
			}
		}
	}

	/**
	 * freight must not be null, because equals is called on it. "面议" skips both checks; any other
	 * text must pass the number check and then lie in 1 to 99999 inclusive, so "0.5" and "100000"
	 * throw while "1" passes.
	 */
	public static void checkFreight(String freight, TextView view) throws Exception{
		if (!freight.equals("面议")) {
			// 不是面议的话则判断是否是数字
			if (!ValidateUtils.validateIsNumber(freight)) {
				if (view != null) {
					view.requestFocus();
				}
				throw new Exception("货物运费只能输入数字！");
			}
		}
		// 再依照范围判断
		if (!freight.equals("面议")) {
			double freightValue = DigitUtil.parseDouble(freight);
			if (freightValue < 1 || freightValue > 99999) {// 货物运费范围在1～99999元以内
				if (view != null) {
						view.requestFocus();
				}
				throw new Exception("请输入1-99999元以内的单位货物运费！");
			}
		}
	}
	
	/**
	 * Blank or "不限" becomes the label "轴数不限"; any other value is returned as given.
	 */
	public static String convertAxleNum(String axleNum) {
		if (StringUtils.isBlank(axleNum) || "不限".equals(axleNum)) {
			return "轴数不限";
		}
		return axleNum;
	}
	
	
	/**
	 * Only blank input is replaced, so a literal "不限" passes through, unlike convertCarLenUI
	 * below, which also turns "不限" into "车长不限".
	 */
	public static String convertCarLen(String carLen) {
		if (StringUtils.isBlank(carLen)) {
			return "车长不限";
		}
		return carLen;
	}
	public static String convertCarLenUI(String carLen) {
		if (StringUtils.isBlank(carLen) || "不限".equals(carLen)) {
			return "车长不限";
		}
		return carLen;
	}
	
	
	
	/**
	 * Blank becomes "不限"; convertCarTypeUI also relabels "不限" itself as "车型不限".
	 */
	public static String convertCarType(String carType) {
		if (StringUtils.isBlank(carType)) {
			return "不限";
		}
		return carType;
	}
	
	public static String convertCarTypeUI(String carType) {
		if (StringUtils.isBlank(carType) || "不限".equals(carType)) {
			return "车型不限";
		}
		return carType;
	}
	
	/**
	 * Returns the description unchanged, as convertFreight does for freight.
	 */
	public static String convertCargoDesc(String cargoDesc) {
		return cargoDesc;
	}
	

	public static String convertCargoTonnage(String tonnage) {
		if (StringUtils.isBlank(tonnage)) {
			return "不限";
		}
		return tonnage;
	}
	
	/**
	 * Blank, "不限" and "不详" all show as "核载", whereas convertCargoTonnage maps only blank, and to
	 * "不限".
	 */
	public static String convertCargoTonnageUI(String tonnage) {
		if (StringUtils.isBlank(tonnage) || "不限".equals(tonnage) || "不详".equals(tonnage)) {
			return "核载";
		}
		return tonnage;
	}
	
	
	
	/**
	 * Blank defaults to "普货", the same default getCargoType uses.
	 */
	public static String convertCargoType(String cargoType) {
		if (StringUtils.isBlank(cargoType)) {
			return "普货";
		}
		return cargoType;
	}
	public static String convertFreight(String freight) {
		return freight;
	}
	
	public static String convertShortCarLen(String carLen) {
		if (StringUtils.isBlank(carLen)) {
			return "不限";
		}
		return carLen;
	}

	/**
	 * 获取车长，未获得为"不限"
	 */
	public static String getCarLength(TextView carLengthView) {

		// A missing view, empty text and a zero reading all give "不限".
		if (carLengthView == null) {
			return "不限";
		}

		String carLength = CommonUtils.formatFloatString(carLengthView.getText().toString());
		if (StringUtils.isEmpty(carLength)) {
			carLength = "不限";
		}

		// Compared after formatFloatString, so only these two exact spellings of zero count as
		// unset.
		if ("0".equals(carLength) || "0.0".equals(carLength)) {
			carLength = "不限";
		}

		return carLength;

	}

	/**
	 * Returns "不限"/"不限" unless both views are present. In that case their texts are copied as they
	 * stand and, when neither is "不限", put in ascending order.
	 */
	public static  CarLenghtRegin getCarLengthStart(TextView carLengthTv1,TextView carLengthTv2 ){
		CarLenghtRegin carLenghtRegin=new CarLenghtRegin();
		String startLength="不限";
		String endLength="不限";
		carLenghtRegin.setCarLengthStart(startLength);
		carLenghtRegin.setCarLengthEnd(endLength);
		if(carLengthTv1!=null &&  carLengthTv2!=null){
			startLength = carLengthTv1.getText().toString();
			endLength = carLengthTv2.getText().toString();
			carLenghtRegin.setCarLengthStart(startLength);
			carLenghtRegin.setCarLengthEnd(endLength);
			if (!"不限".equals(carLenghtRegin.getCarLengthStart()) && !"不限".equals(carLenghtRegin.getCarLengthEnd())) {
				String tempCarLengthStart = carLenghtRegin.getCarLengthStart();
				String tempCarLengthEnd = carLenghtRegin.getCarLengthEnd();
				// A trailing "米" is cut only for parsing; the stored strings keep it.
				if (carLenghtRegin.getCarLengthStart().endsWith("米")) {
					tempCarLengthStart = carLenghtRegin.getCarLengthStart().substring(0,carLenghtRegin.getCarLengthStart().length() - 1);
				}
				if (carLenghtRegin.getCarLengthEnd().endsWith("米")) {
					tempCarLengthEnd = carLenghtRegin.getCarLengthEnd().substring(0,carLenghtRegin.getCarLengthEnd().length() - 1);
				}

				float tempCarLengthStart2 = 0;
				// Text that fails to parse counts as 0, so it sorts as the shorter end.
				try {
					tempCarLengthStart2 = DigitUtil.parseFloat(tempCarLengthStart);
				} catch (Exception e) {
				}

				float tempCarLengthEnd2 = 0;
				try {
					tempCarLengthEnd2 = DigitUtil.parseFloat(tempCarLengthEnd);
				} catch (Exception e) {
				}
				// Swaps the original strings: start "9.6米" and end "4.2米" compare as 9.6 and 4.2
				// and come back as start "4.2米" and end "9.6米".
				if (tempCarLengthEnd2 < tempCarLengthStart2) {
					String tempCl = carLenghtRegin.getCarLengthStart();
					carLenghtRegin.setCarLengthStart(carLenghtRegin.getCarLengthEnd());
					carLenghtRegin.setCarLengthEnd(tempCl);
				}
			}
		}
		return carLenghtRegin;
	}

	public static String getCarType(String carLegth) {
		// Empty or "不限" gives "车长不限"; any other text is returned unchanged.
		if (StringUtils.isEmpty(carLegth) || carLegth.equals("不限")) {
			return "车长不限";
		}
		return carLegth;
	}

	/**
	 * Shared limit for checkCargoDesc and getCargoDesc.
	 */
	public static final int maxCargoDescLength = 30;// 货源描述最大长度

	public static final int decimalDigits = 2;

	/**
	 * 获取货物描述，未输入为"车到上货"，超长为空
	 */
	public static String getCargoDesc(TextView cargoDescView) {

		// A missing view gives "", not the empty-input default below.
		if (cargoDescView == null) {
			return "";
		}

		String desc = cargoDescView.getText().toString();
		if (StringUtils.isEmpty(desc)) {
			desc = "车到上货";
		} else if (desc.length() > maxCargoDescLength) {
			cargoDescView.requestFocus();
			desc = "";
		}

		return desc;
	}

	/**
	 * 获取货物数量，未获得为"不详"
	 */
	public static String getCargoNum(EditText cargoNumView, TextView cargoNumUnitView) {
		if (cargoNumView == null) {
			return "不详";
		}
		
		String result = ""; 
		String cargoNum = cargoNumView.getText().toString();
		// The unit text is appended with no separator, so "20" and "吨" give "20吨"; without a unit
		// view the number alone is returned.
		if (StringUtils.isEmpty(cargoNum)) {
			result = "不详";
		}else if (cargoNumUnitView != null) {
			String cargoNumUnit = cargoNumUnitView.getText().toString();
			result = cargoNum +cargoNumUnit;
		}else{
			result = cargoNum;
		}
		return result;
	}

	/**
	 * 获取货物类型，未填为"普货"
	 */
	public static String getCargoType(TextView cargoTypeView) {

		if (cargoTypeView == null) {
			return "普货";
		}

		String cargoType = cargoTypeView.getText().toString();
		if (StringUtils.isEmpty(cargoType)) {
			cargoType = "普货";
		}

		return cargoType;
	}

	/**
	 * 获取货物运费
	 */
	public static String getFreight(TextView freightView, TextView priceUnitView) {
		// A missing view gives "". Empty text becomes "面议", which then skips both the integer
		// normalising and the unit suffix.
		if (freightView == null) {
			return "";
		}

		String freight = freightView.getText().toString();
		
		if (StringUtils.isEmpty(freight)) {
			freight = "面议";
		}
		
		if(!"面议".equals(freight)){
			// Plain integer text goes through Integer.valueOf. Other text such as "12.5" is kept
			// as typed. The round trip drops leading zeros, so
			// "0100" becomes "100".
			try {
				int freightValue = Integer.valueOf(freight);
				freight = String.valueOf(freightValue);
			} catch (NumberFormatException e) {
			}
			
			// With unit text "吨", "100" becomes "100元/吨".
			if(priceUnitView != null){
				String priceUnit = priceUnitView.getText().toString();
				freight = freight + "元/" + priceUnit;
			}
		}
		
		return freight;
	}
	
	/**
	 * 显示公里数
	 */
	public static void setMileage(TextView textView,String distance){
		// Empty or "不详" shows "里程不详"; anything else is shown with the prefix "约", so "120" shows
		// as "约120".
		if(textView == null)
		{
			return;
		}
		if(StringUtils.isEmpty(distance) || distance.equals("不详"))
		{
			textView.setText("里程不详");
		}
		else
		{
			textView.setText("约" + distance);
		}
	}

	/**
	 * Maps an entered length to display text: "0" gives "不限", "-1" is returned as typed, and "6.8"
	 * becomes "6.8米".
	 */
	public static String handleLength(String value) {

		float length = 0;
		// If parsing throws, length stays 0 and the value is reported as "不限".
		try {
			length = DigitUtil.parseFloat(value);
		} catch (Exception e) {

		}

		// 输入0是为不限
		if (length == 0) {
			return "不限";
		}
		// 输入-1直接返回原值
		else if (length == -1.0f) {
			return value;
		}

		return value + "米";
	}

	/**
	 * Each View overload looks up its TextView by id inside the given container and passes it to
	 * the matching TextView overload, which returns quietly if the lookup found nothing.
	 */
	public static void setCarLength(View carLengthInfo, String carLength) {
		if (carLengthInfo == null) {
			return;
		}
		TextView text = (TextView) carLengthInfo
				.findViewById(R.id.tv_carlength);
		setCarLength(text, carLength);
	}

	/**
	 * setCargoNum and setCargoWeight both look up R.id.tv_cargo_weight in the container.
	 */
	public static void setCargoNum(View cargoNumInfo, String cargoNum) {
		if (cargoNumInfo == null) {
			return;
		}
		TextView text = (TextView) cargoNumInfo
				.findViewById(R.id.tv_cargo_weight);
		setCargoNum(text, cargoNum);
	}

	public static void setCargoType(View cargoTypeInfo, String cargoType) {
		if (cargoTypeInfo == null) {
			return;
		}
		TextView text = (TextView) cargoTypeInfo
				.findViewById(R.id.tv_cargo_type);
		setCargoType(text, cargoType);
	}

	public static void setCargoWeight(View cargoWeightInfo, String cargoWeight) {
		if (cargoWeightInfo == null) {
			return;
		}
		TextView text = (TextView) cargoWeightInfo
				.findViewById(R.id.tv_cargo_weight);
		setCargoWeight(text, cargoWeight);
	}

	public static void setFreight(View freightInfo, String freight) {
		if (freightInfo == null) {
			return;
		}
		TextView text = (TextView) freightInfo
				.findViewById(R.id.tv_cargo_freight);
		setFreight(text, freight);
	}

	public static void setCarLength(TextView carLengthInfo, String carLength) {
		if (carLengthInfo != null) {
			// Empty or "不限" shows "车长不限", the same mapping as convertCarLenUI.
			if (StringUtils.isEmpty(carLength) || carLength.equals("不限")) {
				carLengthInfo.setText("车长不限");
			} else {
				carLengthInfo.setText(carLength);
			}
		}
	}

	public static void setCargoNum(TextView cargoNumInfo, String cargoNum) {
		if (cargoNumInfo != null) {
			// Only the exact value "不详" is relabelled "数量不详"; null or any other text is written as
			// given.
			if (StringUtils.isNotEmpty(cargoNum) && cargoNum.equals("不详")) {
				cargoNumInfo.setText("数量不详");
			} else {
				cargoNumInfo.setText(cargoNum);
			}
		}
	}

	public static void setCargoType(TextView cargoTypeInfo, String cargoType) {
		if (cargoTypeInfo != null) {
			if (StringUtils.isNotEmpty(cargoType) && cargoType.equals("不详")) {
				cargoTypeInfo.setText("不详");
			} else {
				cargoTypeInfo.setText(cargoType);
			}
		}
	}

	public static void setCargoWeight(TextView cargoWeightInfo,
			String cargoWeight) {
		if (cargoWeightInfo != null) {
			// Works like setCargoNum, but "不详" becomes "重量不详".
			if (StringUtils.isNotEmpty(cargoWeight) && cargoWeight.equals("不详")) {
				cargoWeightInfo.setText("重量不详");
			} else {
				cargoWeightInfo.setText(cargoWeight);
			}
		}
	}

	public static void setFreight(TextView freightInfo,
			String freight) {
		if (freightInfo != null) {
			// "面议", the value getFreight substitutes for empty input, is shown as "运费面议".
			if (StringUtils.isNotEmpty(freight) && freight.equals("面议")) {
				freightInfo.setText("运费面议");
			} else {
				freightInfo.setText(freight);
			}
		}
	}

	/**
	 * Mutable holder for a car length range. Both fields keep whatever strings getCarLengthStart
	 * stored, including any "米" suffix or "不限".
	 */
	public static class CarLenghtRegin {
		public String carLengthStart;
		public String carLengthEnd;

		public String getCarLengthEnd() {
			return carLengthEnd;
		}

		public String getCarLengthStart() {
			return carLengthStart;
		}

		public void setCarLengthEnd(String carLengthEnd) {
			this.carLengthEnd = carLengthEnd;
		}

		public void setCarLengthStart(String carLengthStart) {
			this.carLengthStart = carLengthStart;
		}

	}
}
