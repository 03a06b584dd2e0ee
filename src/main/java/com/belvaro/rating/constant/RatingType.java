package com.belvaro.rating.constant;

/**
 * 评价类型
 *
 */
public class RatingType {
	/**
	 * 车队给司机评价
	 */
	public static final int FREIGHT_DEPT_TO_DRIVER = 3;
	/**
	 * 司机给车队评价
	 */
	public static final int DRIVER_TO_FREIGHT_DEPT = 1;
	/**
	 * 司机给收货人评价
	 */
	public static final int DRIVER_TO_CONSIGNEE = 2;
	/**
	 * 收货人给司机评价
	 */
	public static final int CONSIGNEE_TO_DRIVER = 6;
	/**
	 * 司机给发货人评价
	 */
	public static final int DRIVER_TO_SHIPPER = 7;
	/**
	 * 发货人给司机评价
	 */
	public static final int SHIPPER_TO_DRIVER = 8;
	/**
	 * 发货人给车队评价
	 */
	public static final int SHIPPER_TO_FREIGHT_DEPT = 5;
	/**
	 * 车队给发货人评价
	 */
	public static final int FREIGHT_DEPT_TO_SHIPPER = 4;
}
