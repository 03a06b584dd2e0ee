/*
 * Converts between the backend's plate format (province character, area letter, a hyphen, then the
 * digits) and its three parts. buildCarLoatNum checks the input and assembles the plate, and
 * getCarLoatNum splits a stored plate again.
 */
package com.belvaro.shipper.utils;

import android.text.TextUtils;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.validateUtils.ValidateUtils;

import java.util.ArrayList;

public class CarPlateNumUtil {
	/***
	 * 后台接口要求的车牌号格式，如：京A-23453
	 * 
	 * @param provinceShortName
	 *            省市 全名：京，沪，陕
	 * @param area
	 *            大写字母
	 * @param carNumber
	 *            车牌号数字部分 ，如：23453
	 */
	public static String buildCarLoatNum(String provinceShortName, String area,
			String carNumber) throws Exception {
		if (StringUtils.isEmpty(carNumber)) {
			throw new Exception("车牌号不能为空！");
		}
		// isBlank also rejects input made only of whitespace, which the isEmpty check lets
		// through.
		if (StringUtils.isBlank(carNumber)) {
			throw new Exception("车牌号不能为空！");
		}
		if (!ValidateUtils.limitInputString(carNumber))
			throw new Exception("请输入不含特殊字符的车牌号信息！");

		// For example, "京", "A" and "23453" give "京A-23453", and that whole string must then pass
		// the plate validator.
		String plateNumber = provinceShortName + area + "-" + carNumber;
		if (ValidateUtils.validateLicensePlateNum(plateNumber)) {// 车牌号正确时
			return plateNumber;
		} else {
			throw new Exception("请填写正确的车牌号！");
		}
	}

	/***
	 * 解析平台的车牌号格式：京A-23453 转化为 [京 ，A ,23453]
	 * 
	 * @param carLoatNum
	 *            京A-23453
	 */
	public static ArrayList<String> getCarLoatNum(String carLoatNum) {
		// Empty input returns null, not an empty list.
		if (TextUtils.isEmpty(carLoatNum)) {
			return null;
		}

		ArrayList<String> tmpList = new ArrayList<String>();
		String[] s_A = carLoatNum.split("-");
		if (s_A != null && s_A.length > 0) {
			String pro_area = s_A[0];
			int len = pro_area.length();
			// The prefix is split only when it has exactly two characters. A prefix of any other
			// length returns an empty list, so callers must handle null, empty and three-element
			// results.
			if (len == 2) {// 省份简称 + 地区字母
				tmpList.add(pro_area.substring(0, 1));
				tmpList.add(pro_area.substring(1, 2));
				tmpList.add(s_A[1]);
			}
		}
		return tmpList;
	}
}
