/*
 * Holds a flat set of public string constants that serve as fixed key names, grouped loosely by
 * the comments and blank lines around each run. The class has no state, no methods and no order of
 * use: callers simply read a field. Nearly every value repeats its identifier letter for letter;
 * the exceptions are the four pagination keys, whose upper-case identifiers map to camelCase
 * values. Because these are compile-time constants, Java copies each literal into every class that
 * reads it, so a changed value only takes effect in those classes once they are recompiled.
 */
package com.belvaro.shipper.config;

/**
 * No constructor is declared, so Java supplies a public no-argument one; every field is static, so
 * no instance is needed to read any of them.
 */
public class ResponseParameterConst {

	/**LBS查询请求参数*/
	public static final String elements = "elements";
	/**
	 * Java string comparison and hash keys match exact characters, so the snake_case literals in
	 * this run, such as formatted_address and street_number, are distinct from any camelCase
	 * spelling of the same words.
	 */
	public static final String addressComponent = "addressComponent";
	public static final String formatted_address = "formatted_address";
	/**
	 * The value repeats the identifier's spelling exactly; it is the literal, not the identifier,
	 * that any matching text has to equal, so editing the spelling changes what it matches.
	 */
	public static final String sematic_description = "sematic_description";
	/**
	 * These literals equal SQLiteTableConst.province and SQLiteTableConst.city, but they are
	 * separate fields in separate classes, so editing one leaves the other unchanged.
	 */
	public static final String province = "province";
	public static final String city = "city";
	public static final String district = "district";
	public static final String street = "street";
	public static final String street_number = "street_number";
	public static final String precise = "precise";
	public static final String confidence = "confidence";
	public static final String poiRegions = "poiRegions";
	public static final String direction = "direction";
	public static final String distance = "distance";
	public static final String angle = "angle";
	public static final String name = "name";
	public static final String value = "value";
	public static final String location = "location";
	/**
	 * lat and lng are separate literals from latitude and longitude below, from driverLatitude and
	 * driverLongitude, and from the single latandlon key, so none of these can stand in for
	 * another.
	 */
	public static final String lat = "lat";
	public static final String lng = "lng";
	

	// 常量定义
	/**分页----总页数*/
	public static final String TOTAL_PAGES = "totalPages";
	/**分页----当前页码*/
	public static final String CURRENT_PAGE = "currentPage";
	/**分页----每页记录数*/
	public static final String ONE_PAGE_SIZE = "onePageSize";
	/**分页----总记录数*/
	public static final String TOTAL_RESULTS = "totalResults";
	
	/**
	 * From here on, every identifier equals its value, unlike the pagination keys just above.
	 */
	public static final String password = "password";
	public static final String userId = "userId";
	public static final String result = "result";
	public static final String status = "status";
	public static final String token = "token";
	/**
	 * freightDept is a key of its own; the many freightDept-prefixed keys below, such as
	 * freightDeptName and freightDeptId, are separate strings that only share the prefix.
	 */
	public static final String freightDept = "freightDept";
	public static final String userName = "userName";
	public static final String businessLicenseNo = "businessLicenseNo";
	public static final String businessScope = "businessScope";
	public static final String companyAddr = "companyAddr";
	public static final String contactName = "contactName";
	public static final String freightDeptName = "freightDeptName";
	public static final String mobileNo = "mobileNo";
	public static final String licensePlateNo = "licensePlateNo";
	/**
	 * These full-word keys differ from lat and lng above, so pick the literal whose exact text is
	 * wanted.
	 */
	public static final String longitude = "longitude";
	public static final String latitude = "latitude";
	public static final String carBrand = "carBrand";
	public static final String carType = "carType";
	public static final String horsepower = "horsepower";
	public static final String cargoTonnage = "cargoTonnage";
	public static final String cargoCount = "cargoCount";
	public static final String waybillFrom = "waybillFrom";
	public static final String cargoNum = "cargoNum";
	public static final String carLength = "carLength";
	public static final String arrivalCity = "arrivalCity";
	public static final String startTime = "startTime";
	public static final String departureCity = "departureCity";
	public static final String grade = "grade";
	public static final String endTime = "endTime";
	public static final String clientType = "clientType";
	public static final String accountStatus = "accountStatus";
	public static final String userCredit = "userCredit";
	public static final String content = "content";
	public static final String acceptUserId = "acceptUserId";
	public static final String acceptStatus = "acceptStatus";
	public static final String deviceId = "deviceId";
	public static final String marketPointId = "marketPointId";
	public static final String acceptUserType = "acceptUserType";
	public static final String imagePath = "imagePath";
	public static final String resendCount = "resendCount";//消息重发次数
	public static final String resendTime = "resendTime";//消息重发间隔时间
	
	/**
	 * waybill and waybills differ only by the trailing s, yet they are two distinct key strings;
	 * the same holds for driver and drivers, pushMsg and pushMsgs, gift and gifts, and waybillCar
	 * and waybillCars.
	 */
	public static final String waybill = "waybill";
	
	public static final String waybills = "waybills";
	
	public static final String versionNo = "versionNo";
	public static final String isMandatory = "isMandatory";
	public static final String downloadUrl = "downloadUrl";
	public static final String businessLicensePicture = "businessLicensePicture";
	public static final String companyName = "companyName";
	/**
	 * driver stands apart from the driver-prefixed keys that follow, each of which is its own
	 * literal.
	 */
	public static final String driver = "driver";
	public static final String driverId = "driverId";
	public static final String driverCarNo = "driverCarNo";
	public static final String driverName = "driverName";
	public static final String driverMobileNo = "driverMobileNo";
	
	/**
	 * carInfo, carInfoId and cars further down are three unrelated literals despite the shared
	 * stem.
	 */
	public static final String carInfo = "carInfo";
	public static final String vehicleLicenseNo = "vehicleLicenseNo";
	public static final String vehicleLicensePicture = "vehicleLicensePicture";
	public static final String driverLicensePlateNo = "driverLicensePlateNo";
	public static final String driverCarDate = "driverCarDate";
	public static final String driverCarPicture = "driverCarPicture";
	public static final String vehicleOperatingNo = "vehicleOperatingNo";
	public static final String vehicleOperatingPicture = "vehicleOperatingPicture";
	public static final String driverIcon = "driverIcon";
	public static final String driverGrade = "driverGrade";
	public static final String driverCredit = "driverCredit";
	public static final String driverPhoto = "driverPhoto";
	public static final String currentPosition = "currentPosition";
	public static final String carStatus = "carStatus";
	public static final String speed = "speed";
	public static final String operationPeriod = "operationPeriod";
	
	public static final String drivers = "drivers";
	
	/**
	 * versionNo above and apiVersionNo, appVersionNo and versionType nearby are all different
	 * keys; the shared word does not make them interchangeable.
	 */
	public static final String versionPlatform = "versionPlatform";
	public static final String apiVersionNo = "apiVersionNo";
	public static final String versionDescription = "versionDescription";
	public static final String appVersion = "appVersion";
	public static final String appVersionNo = "appVersionNo";
	
	public static final String contact = "contact";
	public static final String establishingTime = "establishingTime";
	public static final String contactMobileNo = "contactMobileNo";
	public static final String contactDeptName = "contactDeptName";
	public static final String companyTel = "companyTel";
	public static final String companyPhone = "companyPhone";
	/**
	 * companyAddr above and companyAddress here are different literals, as are companyTel and
	 * companyPhone, so the short and long spellings are not aliases.
	 */
	public static final String companyAddress = "companyAddress";

	public static final String rushCargoCount = "rushCargoCount";
	public static final String sendCargoCount = "sendCargoCount";
	public static final String pushCargoCount = "pushCargoCount";
	
	/**
	 * oldPasswd and passwd are separate from the password key near the top; the shortened spelling
	 * is part of the value.
	 */
	public static final String oldPasswd = "oldPasswd";
	public static final String passwd = "passwd";
	public static final String userBalance = "userBalance";
	public static final String totalNum = "totalNum";
	public static final String userType = "userType";
	
	/**
	 * Same value as SQLiteTableConst.id, but declared separately, so each class's field changes on
	 * its own.
	 */
	public static final String id = "id";
	public static final String allowTime = "allowTime";
	public static final String rushTime = "rushTime";
	public static final String axleNum = "axleNum";
	public static final String waybillStatus = "waybillStatus";
	public static final String shipperId = "shipperId";
	public static final String cargoId = "cargoId";
	public static final String cargoDesc = "cargoDesc";
	public static final String cargoType = "cargoType";
	public static final String consigneeId = "consigneeId";
	public static final String consigneeName = "consigneeName";
	public static final String consigneeMobileNo = "consigneeMobileNo";
	public static final String receivingCargoAddr = "receivingCargoAddr";
	public static final String receiveTime = "receiveTime";
	
	/**
	 * userMobile, userMobileNo, mobileNo and registerMobileNo are four different literals; only
	 * the exact string matches.
	 */
	public static final String userMobile = "userMobile";
	
	public static final String configKey = "configKey";
	public static final String configValue = "configValue";
	public static final String versionType = "versionType";
	public static final String credit = "credit";
	public static final String waybillNo = "waybillNo";
	
	public static final String loadingTime = "loadingTime";
	public static final String totalMoney = "totalMoney";
	public static final String shipperCredit = "shipperCredit";
	public static final String shipperName = "shipperName";
	public static final String shipperCompanyName = "shipperCompanyName";
	public static final String duration = "duration";
	public static final String freightDeptId = "freightDeptId";
	public static final String freightDeptCredit = "freightDeptCredit";
	public static final String freightDeptLocality = "freightDeptLocality";
	public static final String freightDeptIcon = "freightDeptIcon";
	public static final String freightDeptTel = "freightDeptTel";
	public static final String freightDeptMobileNo = "freightDeptMobileNo";
	public static final String freightDeptPicture = "freightDeptPicture";
	public static final String freightDeptAddr = "freightDeptAddr";
	public static final String freightDeptGrade = "freightDeptGrade";
	
	public static final String freightDeptIds = "freightDeptIds";
	public static final String shipperCompanyAddr = "shipperCompanyAddr";
	
	public static final String userGrade = "userGrade";
	
	public static final String freightDeptManager = "freightDeptManager";
	
	/**
	 * pushMsg and pushMsgs below differ by one trailing letter and are two distinct keys.
	 */
	public static final String pushMsg = "pushMsg";
	
	public static final String pushMsgs = "pushMsgs";
	
	public static final String pushId = "pushId";
	public static final String isRead = "isRead";
	public static final String msgType = "msgType";
	public static final String msgTitle = "msgTitle";
	public static final String msgContent = "msgContent";
	public static final String msgSummary = "msgSummary";
	public static final String createTime = "createTime";
	public static final String registerTime = "registerTime";
	
	/**
	 * rescode is all lower case, unlike the camelCase keys around it, and it sits apart from
	 * result and status declared near the top.
	 */
	public static final String rescode = "rescode";
	public static final String message = "message";
	public static final String legalPerson = "legalPerson";
	public static final String registeredCapital = "registeredCapital";
	
	public static final String registerId = "registerId";
	public static final String waybillId = "waybillId";
	public static final String noReadCount = "noReadCount";
	
	public static final String userBalanceLogs = "userBalanceLogs";
	
	public static final String money = "money";
	
	public static final String registerMobileNo = "registerMobileNo";
	public static final String carGpsInfos = "carGpsInfos";
	public static final String cityCode = "cityCode";
	
	public static final String shipperMobileNo = "shipperMobileNo";
	
	/**
	 * Each gift-prefixed key is its own literal; gifts, declared further down, is another separate
	 * key, not this one with an s added.
	 */
	public static final String gift = "gift";
	public static final String giftDesc = "giftDesc";
	public static final String giftImg = "giftImg";
	public static final String giftName = "giftName";
	public static final String giftRequiredScore = "giftRequiredScore";
	public static final String giftStatus = "giftStatus";
	public static final String giftType = "giftType";
	public static final String giftValidityEnd = "giftValidityEnd";
	public static final String giftValidityStart = "giftValidityStart";
	public static final String maxAcceptNum = "maxAcceptNum";
	/**
	 * adredenvelope, adredenvelopelog, adredenvelopelogs and the adredenvelopes key further down
	 * are four distinct lower-case literals.
	 */
	public static final String adredenvelope = "adredenvelope";
	public static final String activityArea = "activityArea";
	public static final String adredenvelopelog = "adredenvelopelog";
	public static final String adredenvelopelogs = "adredenvelopelogs";
	public static final String redenvelopeId = "redenvelopeId";
	public static final String redenvelopeName = "redenvelopeName";
	/**
	 * Written with redenvelop, like redenvelopMeta below, rather than redenvelope as in the two
	 * keys above; each literal stays exactly as written.
	 */
	public static final String redenvelopType = "redenvelopType";
	public static final String maxMoney = "maxMoney";
	public static final String minMoney = "minMoney";
	public static final String isReceive = "isReceive";
	public static final String configDescription = "configDescription";
	public static final String isProcess = "isProcess";
	public static final String isActivity = "isActivity";
	public static final String createName = "createName";
	public static final String createId = "createId";
	
	/**
	 * bestluck is all lower case while bestLuckAmount capitalises Luck, so the two do not share a
	 * casing pattern.
	 */
	public static final String bestluck = "bestluck";
	public static final String bestLuckAmount = "bestLuckAmount";
	
	public static final String gifts = "gifts";
	
	/**
	 * These two are all lower case, unlike the camelCase pagination keys above; pageinfo does not
	 * equal any of them.
	 */
	public static final String scoreexchrecords = "scoreexchrecords";
	public static final String pageinfo = "pageinfo";
	
	public static final String redenvelopMeta = "redenvelopMeta";
	public static final String senderId = "senderId";
	public static final String recipientId = "recipientId";
	public static final String recipientType = "recipientType";
	public static final String successCount = "successCount";
	
	public static final String level = "level";
	public static final String text = "text";
	public static final String waybillHandlerCount = "waybillHandlerCount";
	public static final String waybillDoneCount = "waybillDoneCount";
	public static final String historyCargoCount = "historyCargoCount";
	public static final String todayCargoCount = "todayCargoCount";
	public static final String onlineTime = "onlineTime";
	public static final String userAvatar = "userAvatar";
	public static final String scope = "scope";
	public static final String waybillCount = "waybillCount";
	public static final String msgStatus = "msgStatus";
	
	public static final String userMobileNo = "userMobileNo";
	
	public static final String remark = "remark";
	
	public static final String parentId = "parentId";
	public static final String sort = "sort";
	
	/**
	 * Separate from latitude and longitude above; the driver prefix is part of the value.
	 */
	public static final String driverLatitude = "driverLatitude";
	public static final String driverLongitude = "driverLongitude";
	public static final String waybillCar = "waybillCar";
	
	public static final String waybillCars = "waybillCars";
	
	/**
	 * waybillCarStatus is its own key, distinct from waybillStatus and carStatus declared earlier.
	 */
	public static final String waybillCarStatus = "waybillCarStatus";
	
	public static final String mileage = "mileage";
	
	public static final String rateToUserId = "rateToUserId";
	
	public static final String isAcceptMsg = "isAcceptMsg";
	public static final String hasActivityCar = "hasActivityCar";
	
	public static final String cars = "cars";
	
	public static final String carInfoId = "carInfoId";
	
	/**
	 * latandlon is one combined key, not a pairing of the lat and lng literals above.
	 */
	public static final String latandlon = "latandlon";
	
	public static final String apiKey = "apiKey";
	/**
	 * The extra space before the equals sign is only layout; the literal itself has no space. Like
	 * apiKey, it holds just the key name, not any key material.
	 */
	public static final String secretKey  = "secretKey";
	
	public static final String adredenvelopes = "adredenvelopes";
	
	/**
	 * From here to the end, identifiers run in ascending character-code order, so new keys can be
	 * slotted in alphabetically; reusing a field name declared anywhere in this class fails to
	 * compile, because a class cannot declare two fields of the same name.
	 */
	public static final String acceptedAmount = "acceptedAmount";
	public static final String appConfigs = "appConfigs";
	public static final String attendanceGrade = "attendanceGrade";
	public static final String attendanceTimes = "attendanceTimes";
	public static final String business = "business";
	public static final String buyCarTime = "buyCarTime";
	public static final String carRegTime = "carRegTime";
	public static final String changeCarCount = "changeCarCount";
	public static final String consigneeAddress = "consigneeAddress";
	public static final String country = "country";
	/**
	 * country_code keeps its underscore, matching the snake_case keys in the first group rather
	 * than camelCase.
	 */
	public static final String country_code = "country_code";
	public static final String emptyCarInfo = "emptyCarInfo";
	public static final String emptyCarInfos = "emptyCarInfos";
	public static final String emptyCars = "emptyCars";
	public static final String engine = "engine";
	public static final String exchangeReason = "exchangeReason";
	public static final String exchangeScore = "exchangeScore";
	public static final String exchangeTime = "exchangeTime";
	public static final String followFreightDeptCount = "followFreightDeptCount";
	public static final String followFreightDepts = "followFreightDepts";
	public static final String followId = "followId";
	public static final String followStatus = "followStatus";
	public static final String followTime = "followTime";
	public static final String freight = "freight";
	public static final String freightDirection = "freightDirection";
	/**
	 * idCarPicture and idCardPicture differ by a single letter and are two separate keys; both
	 * sort before idCardNo only where the character codes place them.
	 */
	public static final String idCarPicture = "idCarPicture";
	public static final String idCardNo = "idCardNo";
	public static final String idCardPicture = "idCardPicture";
	public static final String imageUrl = "imageUrl";
	public static final String isRush = "isRush";
	public static final String lastAttendanceTime = "lastAttendanceTime";
	public static final String lastLoginEnd = "lastLoginEnd";
	public static final String lastLoginStart = "lastLoginStart";
	public static final String lastLoginTime = "lastLoginTime";
	/**
	 * lastUpdateStart and lastUpdateEnd, like lastLoginStart and lastLoginEnd, are separate from
	 * the startTime and endTime keys declared earlier.
	 */
	public static final String lastUpdateEnd = "lastUpdateEnd";
	public static final String lastUpdateStart = "lastUpdateStart";
	public static final String lastUpdateTime = "lastUpdateTime";
	public static final String lbsResult = "lbsResult";
	public static final String lbsTimes = "lbsTimes";
	public static final String locality = "locality";
	public static final String managerMobileNo = "managerMobileNo";
	public static final String managerName = "managerName";
	public static final String managerPhoto = "managerPhoto";
	public static final String positioningTime = "positioningTime";
	/**
	 * The rateFrom and rateTo keys here join rateToUserId declared earlier; each one is a separate
	 * literal.
	 */
	public static final String rateFromUserDesc = "rateFromUserDesc";
	public static final String rateFromUserId = "rateFromUserId";
	public static final String rateFromUserName = "rateFromUserName";
	public static final String rateToUserDesc = "rateToUserDesc";
	public static final String rateToUserName = "rateToUserName";
	public static final String rating = "rating";
	public static final String ratingContent = "ratingContent";
	public static final String ratingCount = "ratingCount";
	public static final String ratingLevel = "ratingLevel";
	public static final String ratingTime = "ratingTime";
	public static final String ratingType = "ratingType";
	public static final String ratings = "ratings";
	public static final String registerDesc = "registerDesc";
	/**
	 * The value keeps the spelling registerHistorys exactly as written.
	 */
	public static final String registerHistorys = "registerHistorys";
	public static final String registerNo = "registerNo";
	public static final String registerRole = "registerRole";
	public static final String registerType = "registerType";
	public static final String releaseTime = "releaseTime";
	public static final String routeSubscription = "routeSubscription";
	/**
	 * succeedFlag and successCount share no literal text beyond their start, so neither can
	 * replace the other.
	 */
	public static final String succeedFlag = "succeedFlag";
	
}
