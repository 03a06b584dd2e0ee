/*
 * Maps numeric account types to roles and groups them. isShipper and isFleet each accept a parent
 * code and its child-account code (3/31 and 7/71). getChannelType converts a user type into a
 * separate channel number.
 */
package com.belvaro.common.constant;

public class UserType {
    /** 货主 **/
    public final static int TYPE_SHIPPER = 3;
    /** 收货方 **/
    public final static int TYPE_CONSIGNEE = 4;
    /** 企业主 **/
    public final static int TYPE_ENTERPRISE_OWNER = 9;
    /** 物流商 **/
    public final static int TYPE_LOGISTIC = 7;
    /** 物流商子账号 **/
    public final static int TYPE_LOGISTIC_CHILD = 71;
    /** 货主子账号 **/
    public final static int TYPE_SHIPPER_CHILD = 31;


    /**
     * getChannelType has no case for this code, so 11 maps to the default channel 100.
     */
    public final static int TYPE_CAR_OWNER = 11;

    /** 商户 */
    public final static int TYPE_MERCHANT   =  6;

    /** 信息部 */
    public final static int TYPE_FREIGHTDEPT = 2;

    /** 司机 */
    public final static int TYPE_DRIVER = 1;

    /** 企业商户 */
    public final static int TYPE_BUSINESS   =  5;

    public static boolean isShipper(int userType){
        return userType == TYPE_SHIPPER || userType == TYPE_SHIPPER_CHILD;
    }

    public static boolean isFleet(int userType){
        return userType == TYPE_LOGISTIC || userType == TYPE_LOGISTIC_CHILD;
    }

    public static boolean isEnterpriseOwner(int userType){
        return userType == TYPE_ENTERPRISE_OWNER;
    }

    /**
     * Shipper child accounts share the shipper channel 7. A logistics child (71), a consignee (4),
     * a merchant (6) and a car owner (11) all fall to the default 100; e.g. 31 returns 7 while 71
     * returns 100.
     */
    public static int getChannelType(int userType) {
        switch (userType) {
            // 货主
            case TYPE_SHIPPER:
            case TYPE_SHIPPER_CHILD:
                return 7;
            // 企业主
            case TYPE_ENTERPRISE_OWNER:
                return 10;
            // 信息部
            case TYPE_FREIGHTDEPT:
                return 15;
            // 企业商户
            case TYPE_BUSINESS:
                return 3;
            // 物流商
            case TYPE_LOGISTIC:
                return 8;
            case TYPE_DRIVER:
                return 1;
            default:
                return 100;
        }
    }

}
