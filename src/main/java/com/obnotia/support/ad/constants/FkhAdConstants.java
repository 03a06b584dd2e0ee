/*
 * Holds the CSJ app ids and ad position ids for three apps: the freight department, driver and
 * shipper apps. Each app has ids for screens such as my page, splash and message center. The class
 * also holds the extra timeout used when the SDK makes a cold start.
 */
package com.obnotia.support.ad.constants;

public class FkhAdConstants {

    /******************** 货运部APP ********************/
    public static final String APPID_FREIGHT_DEPT = "YOUR_CSJ_APP_ID_FREIGHT_DEPT";  //CSJ

    /**
     * 货运部APP 我的页面
     */
    public static final String CSJ_POSITIONID_FREIGHT_DEPT_MY = "YOUR_CSJ_POSITION_ID_FREIGHT_DEPT_MY";

    /**
     * 货运部APP 闪屏
     */
    public static final String CSJ_POSITIONID_FREIGHT_DEPT_SPLASH = "YOUR_CSJ_POSITION_ID_FREIGHT_DEPT_SPLASH";

    /**
     * 货运部APP 消息中心
     */
    public static final String CSJ_POSITIONID_FREIGHT_DEPT_MESSAGE_CENTER = "YOUR_CSJ_POSITION_ID_FREIGHT_DEPT_MESSAGE_CENTER";

    /**
     * 货运部APP 运单详情
     */
    public static final String CSJ_POSITIONID_FREIGHT_DEPT_WAYBILL_DETAIL = "YOUR_CSJ_POSITION_ID_FREIGHT_DEPT_WAYBILL_DETAIL";


    /******************** 司机APP ********************/
    public static final String APPID_DRIVER = "YOUR_CSJ_APP_ID_DRIVER";

    /*csj*/
    public static final String CSJ_POSITIONID_DRIVER_MY = "YOUR_CSJ_POSITION_ID_DRIVER_MY";
    /**
     * Splash position for the driver app; the other driver ids cover the message center, waybill
     * detail and cargo detail screens.
     */
    public static final String CSJ_POSITIONID_DRIVER_SPLASH = "YOUR_CSJ_POSITION_ID_DRIVER_SPLASH";
    public static final String CSJ_POSITIONID_DRIVER_MESSAGE_CENTER = "YOUR_CSJ_POSITION_ID_DRIVER_MESSAGE_CENTER";
    public static final String CSJ_POSITIONID_DRIVER_WAYBILL_DETAIL = "YOUR_CSJ_POSITION_ID_DRIVER_WAYBILL_DETAIL";
    public static final String CSJ_POSITIONID_DRIVER_CARGO_DETAIL = "YOUR_CSJ_POSITION_ID_DRIVER_CARGO_DETAIL";

    /******************** 货主APP ********************/
    public static final String APPID_SHIPPER = "YOUR_CSJ_APP_ID_SHIPPER";

    /**
     * 货主APP 我的页面
     */
    public static final String CSJ_POSITIONID_SHIPPER_MY = "YOUR_CSJ_POSITION_ID_SHIPPER_MY";

    /**
     * 货主APP 闪屏
     */
    public static final String CSJ_POSITIONID_SHIPPER_SPLASH = "YOUR_CSJ_POSITION_ID_SHIPPER_SPLASH";

    /**
     * 货主APP 消息中心
     */
    public static final String CSJ_POSITIONID_SHIPPER_MESSAGE_CENTER = "YOUR_CSJ_POSITION_ID_SHIPPER_MESSAGE_CENTER";


    /**
     * Milliseconds added to the 7000 ms splash timeout in FkhCSJAdSplashActivity while FkhCsjAd is
     * not yet initialized, making 9200 ms in total.
     */
    public static final int CSJ_COLD_START_DELAY_TIME = 2200; //穿山甲冷启动延迟时间   首次初始化在加载广告在超时前面添加此值
}
