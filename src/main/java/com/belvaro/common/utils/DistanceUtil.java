package com.belvaro.common.utils;

/**
 * 
 * 类描述 距离计算工具类
 */
public class DistanceUtil {
	/**
	 * 地球半径
	 */
	public static final double earthRadius = 6378137;

	/**
	 * 
	 * @param lng1 起点经度
	 * @param lat1 起点纬度
	 * @param lng2 终点经度
	 * @param lat2 终点纬度
	 * @return 两点距离，单位米
	 */
	public static double GetDistance(double lng1, double lat1, double lng2, double lat2) {
		// 经纬度转换成三角函数中度分表形式。
		double radLat1, radLng1, radLat2, radLng2, a, b, s;
		// Haversine distance on a sphere of radius earthRadius metres. radLng1 holds the longitude
		// difference, not the first longitude.
		radLat1 = toRadians(lat1);
		radLat2 = toRadians(lat2);
		radLng1 = toRadians(lng1) - toRadians(lng2);
		// 计算两点距离的公式
		a = radLat1 - radLat2;
		b = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(radLng1 / 2), 2)));
		// Scaling by 10000 before rounding keeps four decimals, so 1234.56789 m becomes 1234.5679.
		s = b * earthRadius * 10000;
		long roundRet = Math.round(s);// 四舍五入
		s = roundRet / 10000.0;
		return s;
	}

	public static double toRadians(double degree) {
		return degree * Math.PI / 180.0;
	}
}
