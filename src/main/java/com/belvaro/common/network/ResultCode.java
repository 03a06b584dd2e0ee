/*
 * Defines the fixed set of result codes the server reports, each constant pairing a numeric id
 * with a Chinese message text. The first group mostly reuses HTTP status numbers such as 400 or
 * 404. A 1xxx group repeats most of them offset by 1000. Codes from 2001 up cover business cases
 * such as users, cargo, waybills, payments and the open API. Constants with @XmlEnumValue are
 * written by JAXB as that numeric string and the others by their constant name; getResultCode maps
 * an int back to a constant, and scanVeryResultCode hands every constant to a ScanListener.
 */
package com.belvaro.common.network;

import javax.xml.bind.annotation.XmlEnumValue;

public enum ResultCode {
	
	// 服务器未知异常或网络异常
	@XmlEnumValue("-1")	UNKOWN_ERROR(-1,	"服务器未知异常或网络异常"),
	
	NETWORK_UNAVALIABLE_9(9,	"服务器未知异常或网络异常"),
	
	// 服务器未知异常或网络异常
	NETWORK_UNAVALIABLE_1009(1009,					"服务器未知异常或网络异常"),
	
	/**
	 * 204 and 302 share their message text with NO_DATA (1204) and NOT_MODIFIED (1302) below; the
	 * ids still differ, so lookup by id keeps them apart.
	 */
	NO_CONTENT(204,										"暂无内容"),
	DATE_WITHOUT_CHANGE(302,							"数据没有修改"),
	
	PARAM_ERROR(400,									"参数错误"),
	
	WITHOUT_PREMISSION(401,								"没有权限"),
	WITHOUT_TUOTA(402,									"无Quota"),
	PREMISSION_ERROR(403,								"权限校验错误"),
	
	RESOURCE_ERROR(404,									"请求的服务或页面不存在或已经下线"),
	OPERATION_ERROR(405,								"不允许的操作（指定了错误的 HTTP方法或 API）"),
	
	REQUEST_LOST(406,									"请求被丢弃"),
	
	TIME_OUT(408,										"已过期"),
	
	REPEATE_OPERATE(409,								"重复操作"),
	
	HEAD_ERROR_412(412,									"Header错误"),
	SERVER_INNER_ERROR(500,								"服务器内部错误"),
	
	
	
	/**
	 * NODEFINE takes id 0, so getResultCode(0) returns it directly instead of falling back to
	 * SYSTEM_ERROR.
	 */
	@XmlEnumValue("0") NODEFINE(0, 						"NODEFINE"),
	
	/**
	 * From here each id equals its XML value, and the 1xxx ids are the HTTP-style code plus 1000:
	 * 1200 = 1000 + 200 marks success, and 1404 repeats the message of RESOURCE_ERROR (404).
	 */
	@XmlEnumValue("1200") PASS_OK(1200, 				"操作成功"),
	@XmlEnumValue("1204") NO_DATA(1204, 				"暂无内容"),
	@XmlEnumValue("1302") NOT_MODIFIED(1302, 			"数据没有修改"),

	@XmlEnumValue("1400") BAD_REQUEST(1400, 			"非法请求"),
	@XmlEnumValue("1401") UNAUTHORIZED(1401, 			"没有权限"),
	@XmlEnumValue("1402") NO_QUATA(1402, 				"无Quota"),
	@XmlEnumValue("1403") EX_AUTH(1403, 				"权限校验错误"),
	/**
	 * The XML value and the id are both 1404.
	 */
	@XmlEnumValue("1404") SERVICE_NOT_FOUND(1404, 		"请求的服务或页面不存在或已经下线"),
	@XmlEnumValue("1405") METHOD_NOT_ALLOWED(1405, 		"不允许的操作（指定了错误的 HTTP方法或 API）"),
	@XmlEnumValue("1406") REQUEST_DISCARD(1406, 		"请求被丢弃"),
	@XmlEnumValue("1408") TOKEN_EXPIRED(1408, 			"已过期"),
	@XmlEnumValue("1409") DUPLICATE_OPERATION(1409, 	"重复操作"),
	@XmlEnumValue("1412") HEAD_ERROR(1412, 				"Header错误"),
	
	@XmlEnumValue("1500") EX_SERVER_INNER(1500, 		"服务器内部错误"),
	
	/**
	 * The 19xx codes have no counterpart in the first group; 1900 reuses the message of
	 * UNKOWN_ERROR (-1).
	 */
	@XmlEnumValue("1900") EX_UNKNOWN(1900, 				"服务器未知异常或网络异常"),
	@XmlEnumValue("1901") BODY_TEXT_INVALID(1901, 		"POST请求的内容[XML/JSON]无效"),
	@XmlEnumValue("1902") OPERATE_ERROR(1902, 			"操作失败"),
	
	@XmlEnumValue("2001") USER_EXISTS(2001,				"用户已经存在"),
	@XmlEnumValue("2002") USER_NOT_EXISTS(2002,			"用户不存在"),
	@XmlEnumValue("2003") USER_EMAIL_IS_INACTIVATE(2003,"邮箱未激活"),
	@XmlEnumValue("2004") EMAIL_NOT_EXISTS(2004, 		"邮箱不存在"),	
	@XmlEnumValue("2005") EMAIL_IS_VERIFIED(2005,		"邮箱已经验证"),
	@XmlEnumValue("2006") OLD_PASSWORD_ERROR(2006,		"旧密码错误"),
	
	@XmlEnumValue("2007") DATA_IS_EXIST_ERROR(2007,							"数据已经存在"),
	/**
	 * Five-digit ids such as 20071 begin with the digits of a related four-digit code (2007), but
	 * getResultCode compares exactly, so 20071 never resolves to DATA_IS_EXIST_ERROR or the
	 * reverse.
	 */
	@XmlEnumValue("20071") DATA_IS_EXIST_WAYBILL_CAR_ERROR(20071,			"您已经在运单车辆中"),	
	@XmlEnumValue("20072") RUSH_EXIST_WAYBILL_CAR_ERROR(20072,				"不能重复抢单"),
	@XmlEnumValue("20073") CAR_LICENSE_PLATE_NUMBER_IS_EXIST(20073,			"车牌号已被注册"),
	
	@XmlEnumValue("2008") SESSION_EXPIRATION_DATE(2008,	"登录超时，请重新登录"),
	@XmlEnumValue("2009") VALIDATE_CODE_ERROR(2009,		"验证码错误或已失效"),
	/**
	 * 2075 sits between 2009 and 2010 in declaration order; values() follows declaration order, so
	 * scans and lookups meet constants in this listed order rather than sorted by id.
	 */
	@XmlEnumValue("2075") VALIDATE_COUNT_TOO_LARGE(2075,"验证码次数过多"),
	
	@XmlEnumValue("2010") USER_STATUS_ERROR(2010,		"帐户状态无效"),
	@XmlEnumValue("2011") USER_PASSWORD_ERROR(2011,		"密码错误"),
	@XmlEnumValue("2012") USER_MOBILE_ERROR(2012,		"手机号码格式错误"),
	@XmlEnumValue("2013") USER_PASSWORD_LENGTH_ERROR(2013,		"密码长度错误"),
	
	@XmlEnumValue("2014") RATING_GET_DETAIL_TYPE_ERROR(2014,	"获取评价的详细类型错误"),
	@XmlEnumValue("2015") RATING_ALREADY_IS_EXIST(2015,			"您已评价过了，不能重复评价"),
	
	@XmlEnumValue("2016") NOT_FOUND_EMPTY_CAR_INFO(2016,	"没有找到空车信息"),
	
	@XmlEnumValue("2017") CARGO_ID_IS_ERROR(2017,					"货源无效"),
	@XmlEnumValue("2018") CARGO_ID_IS_NOT_FOUND(2018,				"货源不存在"),
	@XmlEnumValue("2019") MOBILE_NUMBER_IS_ERROR(2019,				"请输入11位的手机号码"),
	@XmlEnumValue("2020") CAR_LICENSE_PLATE_NUMBER_IS_ERROR(2020,	"车牌号码错误，如川A-00000"),
	@XmlEnumValue("2021") NAME_LENGTH_ERROR(2021,				"请输入长度大于2位，小于10位的姓名"),
	@XmlEnumValue("2022") ID_CARD_NUMBER_IS_ERROR(2022,			"请输入18位的身份证号码"),
	@XmlEnumValue("2023") CARGO_STATUS_IS_ERROR(2023,			"货源状态错误"),
	
	@XmlEnumValue("20231") CARGO_STATUS_CAN_NOT_UPDATE(20231,	"不能修改该货源"),
	@XmlEnumValue("20232") CARGO_STATUS_CAN_NOT_STOP(20232,		"不能关闭该货源"),
	@XmlEnumValue("20233") CARGO_STATUS_CAN_NOT_START(20233,	"不能重新公开该货源"),
	@XmlEnumValue("20234") CARGO_STATUS_CAN_NOT_DELETE(20234,	"不能删除该货源"),
	@XmlEnumValue("20235") CARGO_STATUS_CAN_NOT_RUSH(20235,	"货源信息不可抢"),
	
	@XmlEnumValue("2024") CARGO_IS_TIMEOUT(2024,					"货源已过期"),
	@XmlEnumValue("2025") CARGO_IS_RUSH(2025,						"货源已被抢"),
	
	@XmlEnumValue("2026") FREIGHT_DEPT_NAME_LENGTH_ERROR(2026,		"请输入长度大于3位，小于10位的信息部名称"),
	
	@XmlEnumValue("2027") CAR_INFO_IS_NOT_FOUND(2027,				"找不到车辆信息"),
	
	@XmlEnumValue("2028") FEEDBACK_USER_ID_ERROR(2028,				"无效的用户"),
	@XmlEnumValue("2029") FEEDBACK_USER_TYPE_ERROR(2029,			"用户类型错误"),
	@XmlEnumValue("2030") FEEDBACK_CONTENT_LENGTH_ERROR(2030,		"请输入大于10个字，小于100个字的反馈内容，谢谢支持"),
	@XmlEnumValue("20301") FEEDBACK_CONTENT_HAS_SENSITIVE_WORD(20301,"反馈内容含有非法字符，请删除后再试"),
	
	@XmlEnumValue("2031") CAR_INFO_IS_NOT_ACTIVITY(2031,			"车辆信息未激活"),
	
	@XmlEnumValue("2032") CARGO_IS_HAS_BEEN_ROBBED(2032,			"货源已被抢，不能修改或删除操作"),
	
	/**
	 * The limit of 10 drivers, like the 1MB and amount limits further down, exists only in message
	 * text; this enum stores no such number and checks nothing.
	 */
	@XmlEnumValue("2033") PUSH_CARGO_TO_DRIVER_MAX_ERROR(2033,		"一次只能推送给10个驾驶员"),
	
	@XmlEnumValue("2034") UPLOAD_IMAGE_SIZE_ERROR(2034,				"上传图片大小超过限制(1MB)"),
	@XmlEnumValue("2035") UPLOAD_IMAGE_ERROR(2035,					"上传图片失败,请联系管理员"),
	@XmlEnumValue("2036") RATING_CONTENT_LENGTH_ERROR(2036,			"评价内容长度错误，请输入100个字以内的中(英)文字符"),
	@XmlEnumValue("2037") RATING_LEVEL_ERROR(2037,					"评价值为1~5之间"),
	@XmlEnumValue("2038") RATING_BAD_LENGTH_ERROR(2038,				"请输入10~100个字的差评理由!"),
	@XmlEnumValue("2039") SMS_FORGOT_ALREADY_SEND(2039,				"短信已发送，请等待接收!"),
	@XmlEnumValue("2040") VALIDATE_CODE_WRONG(2040,					"验证码错误，请重新输入!"),
	@XmlEnumValue("2041") VALIDATE_CODE_TIME_OUT(2041,				"验证码已过期，请重新获取!"),
	@XmlEnumValue("2042") MOBILE_NUMBER_ALREADY_REGISTER(2042,			"手机号码已注册!"),
	
	@XmlEnumValue("2043") CONTENT_ERROR(2043,				"请不要输入表情等特殊符号!"),
	
	@XmlEnumValue("2044") ATTENDANCE_ERROR(2044,			"您今日已签到，请不要重复签到!"),
	@XmlEnumValue("2045") SEND_WAYBILL_DAYS_ERROR(2045,			"未达到指定天数，不能兑换!"),
	@XmlEnumValue("2046") PROXY_SEND_WAYBILL_ERROR(2046,			"专线信息部不能代发货源"),
	@XmlEnumValue("2047") SPEC_LINE_IS_SAME_ERROR(2047,			"请不要添加重复的专线!"),
	
	@XmlEnumValue("2048") ALREADY_BINDING_NO(2048,					"用户已经绑定了某台设备系列号"),
	@XmlEnumValue("2049") USER_BALANCE_NOT_ENUOUGH(2049,			"余额不足"),
	@XmlEnumValue("2050") IDCARD_VERIFY_COUNT_NOT_ENUOUGH(2050,		"查询次数不足"),
	@XmlEnumValue("2051") CLIENT_NOT_SUPPORTED(2051,				"客户端不支持该功能"),
	@XmlEnumValue("2052") INSURANCE_STATUS_CAN_NOT_CANCEL(2052,		"该保单状态不能取消"),
	
	@XmlEnumValue("2053") USER_BALANCE_PWD_EXIST(2053,				"余额支付密码已存在"),
	@XmlEnumValue("2054") USER_BALANCE_PWD_ERROR(2054,				"余额支付密码错误"),
	@XmlEnumValue("2055") USER_BALANCE_PWD_NOT_EXIST(2055,			"未设置余额支付密码"),
	@XmlEnumValue("2056") INSURANCE_NOT_EXIST(2056,						"保单不存在"),	
	
	@XmlEnumValue("2057") FREIGHT_SEND_WAYBILL_COUNT_ERROR(2057,			"您今日的发货数已达上限"),	
	@XmlEnumValue("2058") DRIVER_RUSH_WAYBILL_COUNT_ERROR(2058,				"您今日的抢单数已达上限"),	
	@XmlEnumValue("2059") USER_PAY_PASSWORD_ERROR(2059,						"您的支付密码输入错误，还能再输入"),
	@XmlEnumValue("2060") USER_PAY_PASSWORD_LOCK(2060,						"支付密码错误次数已达上限，请十分钟后再试"),
	
	@XmlEnumValue("2061") INSURANCE_AMOUNT_ERROR(2061,						"请输入1万元~999万元内的金额"),	
	@XmlEnumValue("2062") SMALL_CASH_COUNT_NOT_ENOUGH(2062,					"今天次数用完了，请明天再来!"),	
	@XmlEnumValue("2063") COUPON_BALANCE_IS_ZERO(2063,						"优惠券已经被领完了"),	
	@XmlEnumValue("2064") COUPON_NOT_BEGIN(2064,							"优惠券活动还未开始"),	
	@XmlEnumValue("2065") COUPON_END_TIME(2065,								"优惠券已经领取结束了"),	
	
	/**
	 * By their messages, 21xx codes concern waybills, 22xx drivers, 23xx shippers, 24xx consignees
	 * and 25xx freight departments; the same prefix-plus-digit pattern appears in 21021, 21022 and
	 * 21041.
	 */
	@XmlEnumValue("2100") WAYBILL_IS_ERROR(2100,					"运单无效"),
	@XmlEnumValue("2101") WAYBILL_ID_IS_NOT_FOUND(2101,				"运单不存在"),
	@XmlEnumValue("2102") WAYBILL_STATUS_IS_ERROR(2102,				"运单状态错误不能修改"),	
	@XmlEnumValue("21021") WAYBILL_STATUS_CAN_NOT_RATING(21021,		"运单状态不能发布评价"),	
	@XmlEnumValue("21022") WAYBILL_STATUS_UPDATE_ERROR(21022,		"传入的运单状态错误"),	
	
	@XmlEnumValue("2103") WAYBILL_CAR_STATUS_IS_ERROR(2103,			"车辆状态不允许修改"),
	@XmlEnumValue("2104") WAYBILL_CAR_IS_NOT_FOUND(2104,			"运单车辆信息不存在"),
	@XmlEnumValue("21041") WAYBILL_CAR_IS_CANCEL(21041,				"驾驶员已取消该运单!"),
	@XmlEnumValue("2106") WAYBILL_FREIGHT_DEPT_IS_NOT_FOUND(2106,	"运单货运信息部不存在"),
	@XmlEnumValue("2107") WAYBILL_FREIGHT_DEPT_STATUS_IS_ERROR(2107, "运单货运信息部状态不能修改"),
	
	@XmlEnumValue("2108") WAYBILL_NOT_HAS_CAR_ERROR(2108,					"运单没有有效车辆，不能修改状态"),
	@XmlEnumValue("2109") WABYILL_CAR_CANCEL_MAX_ERROR(2109,			"您当日的取消次数超过系统限制，请联系运单信息部取消"),
	@XmlEnumValue("2110") WABYILL_CAR_CANCEL(2110,						"您已取消该运单!"),
	@XmlEnumValue("2111") WABYILL_CAR_DELETE(2111,						"信息部已取消该运单!"),
	@XmlEnumValue("2112") WABYILL_CAR_STATUS_CANNOT_PAY(2112,			"信息部已处理，不能支付!"),
	
	
	@XmlEnumValue("2200") DRIVER_ID_IS_ERROR(2200,					"驾驶员信息无效"),
	
	@XmlEnumValue("2201") DRIVER_ID_IS_NOT_FOUND(2201,				"驾驶员信息不存在"),
	@XmlEnumValue("2202") DRIVER_STATUS_IS_ERROR(2202,				"驾驶员信息不可用"),
	@XmlEnumValue("2203") DRIVER_ALREADY_IN_WAYBILL(2203,			"驾驶员已抢该运单!"),
	
	@XmlEnumValue("2300") SHIPPER_ID_IS_ERROR(2300,					"货主信息无效"),
	@XmlEnumValue("2301") SHIPPER_ID_IS_NOT_FOUND(2301,				"货主信息不存在"),
	@XmlEnumValue("2302") SHIPPER_STATUS_IS_ERROR(2302,				"货主信息不可用"),
	
	@XmlEnumValue("2400") CONSIGNEE_ID_IS_ERROR(2400,				"收货方信息无效"),
	@XmlEnumValue("2401") CONSIGNEE_ID_IS_NOT_FOUND(2401,			"收货方信息不存在"),
	@XmlEnumValue("2402") CONSIGNEE_STATUS_IS_ERROR(2402,			"收货方信息不可用"),
	
	@XmlEnumValue("2500") FREIGHT_DEPT_ID_IS_ERROR(2500,			"货运信息部信息无效"),
	@XmlEnumValue("2501") FREIGHT_DEPT_ID_IS_NOT_FOUND(2501,		"货运信息部信息不存在"),
	@XmlEnumValue("2502") FREIGHT_DEPT_STATUS_IS_ERROR(2502,		"货运信息部信息不可用"),
	
	@XmlEnumValue("2503") FREIGHT_DEPT_LBSTIMES_IS_ERROR(2503,		"您的定位次数余额不足"),
	@XmlEnumValue("2504") FREIGHT_DEPT_LBSTIMES_NO_REGISER_ERROR(2504,	"驾驶员未开通，请通知驾驶员回复定位短信"),
	@XmlEnumValue("2505") FREIGHT_DEPT_LBSTIMES_NO_ACTIVITY_ERROR(2505,	"驾驶员未激活，请通知驾驶员回复定位短信"),
	@XmlEnumValue("2506") FREIGHT_DEPT_LBS_FAILED(2506,					"定位失败，请稍后再进行定位!"),
	
	@XmlEnumValue("2600") GIFT_NOT_EXIST(2600,						"未找到该礼品"),
	@XmlEnumValue("2601") GIFT_SCOPE_ERROR(2601,					"您不能兑换该礼品"),
	@XmlEnumValue("2602") GIFT_VAIDITY_ERROR(2602,					"该礼品兑换时间已结束"),
	@XmlEnumValue("2603") GIFT_EXCHANGE_GRADE_ERROR(2603,			"您的积分不足"),
	@XmlEnumValue("2604") GIFT_EXCHANGE_LBS_COUNT_ERROR(2604,		"定位次数单次只能兑换99次"),
	
	@XmlEnumValue("2700") FREIGHTSPECLINE_NOT_EXIST(2700,			"专线不存在"),
	
	@XmlEnumValue("2800") ADREDENVELOPE_NOT_STARTED(2800,		"活动未开始或者已结束"),	
	@XmlEnumValue("2801") ADREDENVELOPE_ACCEPTED(2801,			"已领取红包或达到领取次数限制"),	
	
	@XmlEnumValue("2802") ADREDENVELOPE_ACCEPTED_OVER(2802,		"红包已经抢完了，下次请早"),	
	@XmlEnumValue("2803") ADREDENVELOPE_OPEN_FAIL(2803,			"打开红包失败"),	
	
	@XmlEnumValue("2804") ADREDENVELOPE_ACCEPT_TYPE_ERROR(2804,		"指定用户类型才能获取该红包"),	
	@XmlEnumValue("2805") ADREDENVELOPE_ACCEPT_AREA_ERROR(2805,		"您不能参加该地区的红包活动"),	
	@XmlEnumValue("2806") ADREDENVELOPE_ACCEPT_NEW_USERS_ERROR(2806,	"您不能领取新用户专享红包"),	
	@XmlEnumValue("2807") ADREDENVELOPE_CAN_NOT_MODIFY(2807,			"红包已经开始领取或者已经结束不能再修改"),	
	
	@XmlEnumValue("2901") PAYORDER_EXIST(2901,		"支付订单已存在"),	
	@XmlEnumValue("2902") PAYORDER_NOT_EXIST(2902,		"支付订单不存在"),	
	@XmlEnumValue("2903") PAYORDER_AREADY_PAY(2903,		"支付订单已经支付"),	
	@XmlEnumValue("2904") PAYORDER_NOT_PAY(2904,		"未支付"),	
	@XmlEnumValue("2905") PAYORDER_REFUND_NOT_SUPPORT(2905,		"只有支付了才能申请退款"),	
	@XmlEnumValue("2906") PAYORDER_REFUND_EXIST(2906,		"已申请退款"),	
	
	@XmlEnumValue("2907") BANKCARD_NOT_EXIST(2907,		"银行卡不存在"),	
	
	
	@XmlEnumValue("2910") WITHDRAW_AMOUNT_ERROR(2910,				"提现金额必须在50元或以上"),	
	
	@XmlEnumValue("2911") PAYORDER_PRE_AMOUNT_ERROR(2911,		"定金金额必须大于50元"),	
	
	@XmlEnumValue("2912") PAYORDER_AMOUNT_OVER(2912,		"您支付的金额超出了应该支付的金额"),	
	/**
	 * The XML value and the id are both 2913.
	 */
	@XmlEnumValue("2913") PAYORDER_AMOUNT_MODIFY_NOT_ALLOW(2913,		"不允许修改支付金额"),	
	
	
	
	
	@XmlEnumValue("3000") PLATPAY_TYPE_NOT_SUPPORTED(3000,			"不支持的交易类型"),
	
	
	/**
	 * The 70xx codes report open API checks: signature, apiKey, service path, the .json or .xml
	 * suffix and the IP whitelist.
	 */
	@XmlEnumValue("7001") OPEN_API_SIGN_ERROR(7001,			"签名错误"),	
	@XmlEnumValue("7002") OPEN_APIKEY_ERROR(7002,			"apiKey错误"),
	@XmlEnumValue("7003") OPEN_API_NOT_FOUND(7003,			"请求的服务不存在"),
	@XmlEnumValue("7004") NOT_AUTHORIZE_SERVICE(7004,		"未授权服务"),
	@XmlEnumValue("7005") SERVICE_FORMAT_ERROR(7005,			"url地址必须是.json或者.xml结尾"),
	@XmlEnumValue("7006") IP_WHITE_LIST_ERROR(7006,			"ip地址不在设置的ip白名单内"),
	
	/**
	 * getResultCode also returns this constant for any id it does not know, so a result of
	 * SYSTEM_ERROR can come from id 9999 or from an unknown id such as 123.
	 */
	@XmlEnumValue("9999") SYSTEM_ERROR(9999, "System error.");
	
	
	
	
	/**
	 * Enum constructors are implicitly private; each constant passes its id and message text once,
	 * when the enum class is initialized.
	 */
	private ResultCode(int _id, String _string) {
		this.id = _id;
		this.string = _string;
	}

	/**
	 * Public and final, so callers may read id directly; getId returns the same value.
	 */
	public final int id;
	/**
	 * Holds the message text, not the XML value: PASS_OK.string is "操作成功" while its XML form is
	 * "1200".
	 */
	public final String string;
	
	public int getId() {
		return id;
	}
	
	// Returns the first constant with the given id, or SYSTEM_ERROR if none matches
	public ResultCode getResultCode(int code){
		// values() builds a fresh copy of the constant array on each call, and the loop is a
		// linear scan in declaration order.
		ResultCode[] results = values();
		for (ResultCode result : results) {
			// Ids are unique, so at most one constant matches.
			if (result.id == code) {
				return result;
			}
		}
		// Reached only when no id equals code, e.g. code 3 or 10000.
		return SYSTEM_ERROR;
	}

	/**
	 * Returns the message text given to the constructor, e.g. TOKEN_EXPIRED gives "已过期"; the
	 * numeric code comes from getId or the id field.
	 */
	public String getValue() {
		return this.string;
	}

	/**
	 * Calls listener.onScaned once for each constant in declaration order, from UNKOWN_ERROR to
	 * SYSTEM_ERROR; like getResultCode it is an instance method whose receiver is ignored. A null
	 * listener throws NullPointerException on the first call, since the array is never empty.
	 */
	public void scanVeryResultCode(ScanListener listener){
		ResultCode[] results = values();
		for(ResultCode result: results){
			listener.onScaned(result);
		}
	}
	/**
	 * Callback for scanVeryResultCode; onScaned receives each constant in turn, and an exception
	 * it throws ends the scan with the remaining constants unvisited.
	 */
	public interface ScanListener{
		public void onScaned(ResultCode result);
		
	}
}
