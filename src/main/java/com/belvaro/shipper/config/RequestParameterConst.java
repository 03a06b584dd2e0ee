/*
 * Names the parameters for registration, login and password changes, feedback, usage logs, plans,
 * cargo follows, vehicle details, ratings and consignee data. Every constant's value is exactly
 * its own field name. Renaming a field therefore leaves its string unchanged, and only editing the
 * value changes the parameter text.
 */
package com.belvaro.shipper.config;

public class RequestParameterConst {


	public static final String id = "id";
	public static final String userId = "userId";

	public static final String userType = "userType";

    // 注册参数
    public static final String validateCode         = "validateCode";
    /**
     * Under the registration heading the mobile number is userMobileNo, not the shorter mobileNo
     * further down.
     */
    public static final String userMobileNo         = "userMobileNo";
    public static final String userPassword         = "userPassword";
    public static final String clientType         = "clientType";
    public static final String registerRoleType = "registerRoleType";
    public static final String os = "os";
    public static final String platform = "platform";
    public static final String count = "count";
    public static final String freight = "freight";
    public static final String bindingNo = "bindingNo";
    /**
     * Mobile numbers use four distinct names: mobileNo, userMobileNo, managerMobileNo and
     * consigneeMobileNo. None is an alias of another.
     */
    public static final String mobileNo = "mobileNo";
    /**
     * Three password names exist: password here, passwd and userPassword. Each is its own string,
     * not an alias of the others.
     */
    public static final String password = "password";
    public static final String freightDirection = "freightDirection";

    public static final String locality = "locality";   // 国家（中国/美国）
    public static final String passwd = "passwd";  // 密码
    public static final String freightDeptLocality = "freightDeptLocality"; // 详细地址  所在地（省/市 /区/街道）
    public static final String freightDeptAddr = "freightDeptAddr"; // 详细地址   详细街道地址
    public static final String deviceId           = "deviceId";
    public static final String deviceType         = "deviceType";

    public static final String recipientType      = "recipientType";
    public static final String oldPasswd      = "oldPasswd";
    public static final String managerMobileNo      = "managerMobileNo";
    public static final String mileage      = "mileage";
    /**
     * Starts with a lowercase m, while KVPairConst.MarketPointId starts with a capital, so the two
     * strings are not equal.
     */
    public static final String marketPointId = "marketPointId";
    public static final String resendCount = "resendCount";
    public static final String resendTime = "resendTime";

    // 反馈
    public static final String feedbackContent = "feedbackContent";

    // 支付
    public static final String freightDeptName = "freightDeptName";
    public static final String managerName = "managerName";


    //后台日志所需参数
    public static final String pageName="pageName";
    public static final String pageUrl="pageUrl";
    public static final String pageVisitCount="pageVisitCount";
    public static final String networkType="networkType";
    public static final String onlineTotalTime="onlineTotalTime";
    public static final String screenResolution="screenResolution";
    public static final String screenDensity="screenDensity";


    //发送计划
    public static final String freightDeptId = "freightDeptId";
    /**
     * Coordinates also appear as the single name latlon under the rating heading. That is a third,
     * separate string, not a combination of these two.
     */
    public static final String longitude = "longitude";
    public static final String latitude = "latitude";
    public static final String waybillId = "waybillId";
    public static final String giftId = "giftId";

    //车辆确认计划  司机车牌号
    public static final String carInfoId = "carInfoId";
    public static final String licensePlateNo = "licensePlateNo";

    //计划输入信息
    public static final String cargoCount = "cargoCount";
    public static final String arrivalCity = "arrivalCity";
    public static final String departureCity = "departureCity";

    // 货源关注
    public static final String followId =  "followId";
    public static final String followInfo =  "followInfo";


    //货源更改关注
    public static final String followTime =  "followTime";
    public static final String followStatus =  "followStatus";

    //车辆详情信息
    public static final String carLength = "carLength";
    public static final String carBrand = "carBrand";
    public static final String carType = "carType";
    public static final String axleNum = "axleNum";
    public static final String emptyCarInfo = "emptyCarInfo";

    //赠送积分
    public static final String idCardNo = "idCardNo";
    public static final String driverName = "driverName";
    public static final String recommendName = "recommendName";

    public static final String cargoInfo = "cargoInfo";
    public static final String carsCount = "carsCount";
    public static final String cargoNum = "cargoNum";
    public static final String credit = "credit";
    public static final String followingCount = "followingCount";

    public static final String lastUpdateTime = "lastUpdateTime";
    public static final String currentPosition = "currentPosition";
    public static final String loadingTime = "loadingTime";

    //提交评分
    public static final String latlon="latlon";
    public static final String rateFromUserId = "rateFromUserId";
    public static final String rateToUserId = "rateToUserId";
    public static final String ratingType = "ratingType";
    public static final String ratingLevel = "ratingLevel";
    public static final String ratingContent = "ratingContent";
    public static final String driverId = "driverId";


    //车辆验证
    public static final String cargoType="cargoType";
    public static final String cargoTonnage="cargoTonnage";
    public static final String cargoDesc="cargoDesc";
    public static final String consigneeName="consigneeName";
    public static final String consigneeMobileNo="consigneeMobileNo";
    public static final String consigneeAddress="consigneeAddress";
}
