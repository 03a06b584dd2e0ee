/*
 * Collects the data of one payment detail response on top of BaseResp. It holds the names of the
 * users involved, bank and channel details, transport details, a withdrawal record, a financial
 * review record and a nested Orders object. Gson fills each field from its @SerializedName key,
 * and the class only stores and returns values. Any nested object missing from a response stays
 * null, so callers should check it before reading through it.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.pay.domain.WithDrawHistoryEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
  "orders": {
            "orderNo": "201612071452350156752963",
            "paymentMethodDesc": "余额支付",
            "acceptMethod": 2,
            "orderType": 8,
            "orderTypeDes": "用户提现",
            "orderStatus": 11,
            "refundStatus": 1,
            "isClosed": 1,
            "createTime": 1481090555000,
            "paymentTime": 1481090555000,
            "dealTime": 1481090555000,
            "refundTime": 1481090555000,
            "lastUpdateTime": 1481090555000,
            "remark": "测试",
            "id": 42,
            "orderAmount": 2,
            "ownerId": 17,
            "operateUserId": 17,
            "payUserId": 17,
            "acceptUserId": 0,
            "businessId": 31,
            "paymentMethod": 8
        }
     */
public class PayDetailsData extends BaseResp {
	
	/**
	 * Holds a WithDrawHistoryEntity from the pay package, read through getUserwithdraw. It stays
	 * null unless the response carries a userwithdraw object.
	 */
	@SerializedName("userwithdraw")
	public WithDrawHistoryEntity userwithdraw;
	
	/**
	 * Filled from the nested orders object shown in the sample above. It stays null when the key
	 * is missing, so check it before calling getOrderNo() or any other getter on it.
	 */
	@SerializedName("orders")
	public Orders orders;
	
	@SerializedName("operateUserName")
	public String operateUserName;
	
	@SerializedName("payUserName")
	public String payUserName;
	
	/**
	 * The three user-name strings sit beside Orders, which carries only the matching numeric ids
	 * operateUserId, payUserId and acceptUserId.
	 */
	@SerializedName("acceptUserName")
	public String acceptUserName;
	
	/**
	 * 贵方凭证
	 */
	@SerializedName("electronicReceiptUrl")
	public String electronicReceiptUrl;
	
	/**
	 * 还款详情
	 */
	@SerializedName("financialReview")
	public PayDetailsBean financialReview;
	
	/**
	 * bankName and bankCard are kept as sent; nothing here masks or reformats the card number.
	 */
	@SerializedName("bankName")
	public String bankName;
	
	@SerializedName("bankCard")
	public String bankCard;
	
	/**
	 * transactionAmount is a double held apart from orders.orderAmount. Both come from the
	 * response as they are, and nothing here checks that they agree.
	 */
	@SerializedName("transactionAmount")
	public double transactionAmount;
	
	/**
	 * transactionType is a raw int with no constants defined here.
	 */
	@SerializedName("transactionType")
	public int transactionType;
	
	/**
	 * paymentChannelDesc is descriptive text only; no channel code goes with it in this class.
	 */
	@SerializedName("paymentChannelDesc")
	public String paymentChannelDesc;
	
	//还款调度公司名字
	@SerializedName("payCompanyName")
	public String payCompanyName;
	
	//运单号
	@SerializedName("waybillNo")
	public String waybillNo;

	//车牌号
	@SerializedName("licensePlateNo")
	public String licensePlateNo;

	//运输户名
	@SerializedName("driverName")
	public String driverName;

	//司机手机号
	@SerializedName("driverMobileNo")
	public String driverMobileNo;
	public String getAcceptUserName() {
		return acceptUserName;
	}
	public String getBankCard() {
		return bankCard;
	}
	public String getBankName() {
		return bankName;
	}
	public String getElectronicReceiptUrl() {
		return electronicReceiptUrl;
	}
	public String getOperateUserName() {
		return operateUserName;
	}

	public String getPayCompanyName() {
		return payCompanyName;
	}

	/**
	 * licensePlateNo, driverName and driverMobileNo come straight from the response, and nothing
	 * here checks their format.
	 */
	public String getLicensePlateNo() {
		return licensePlateNo;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getDriverMobileNo() {
		return driverMobileNo;
	}

	public Orders getOrders() {
		return orders;
	}
	/**
	 * These accessors are named after the PayDetailsBean type, not after the financialReview field
	 * or its JSON key. Gson binds the field directly and ignores them, so renaming them leaves the
	 * JSON mapping unchanged.
	 */
	public PayDetailsBean getPayDetailsBean() {
		return financialReview;
	}
	public String getPaymentChannelDesc() {
		return paymentChannelDesc;
	}
	public double getTransactionAmount() {
		return transactionAmount;
	}
	public int getTransactionType() {
		return transactionType;
	}
	public WithDrawHistoryEntity getUserwithdraw() {
		return userwithdraw;
	}
	public String getPayUserName() {
		return payUserName;
	}
	public String getWaybillNo() {
		return waybillNo;
	}
	public void setAcceptUserName(String acceptUserName) {
		this.acceptUserName = acceptUserName;
	}
	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setElectronicReceiptUrl(String electronicReceiptUrl) {
		this.electronicReceiptUrl = electronicReceiptUrl;
	}
	public void setLicensePlateNo(String licensePlateNo) {
		this.licensePlateNo = licensePlateNo;
	}
	public void setDriverMobileNo(String driverMobileNo) {
		this.driverMobileNo = driverMobileNo;
	}
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public void setOperateUserName(String operateUserName) {
		this.operateUserName = operateUserName;
	}

	public void setPayCompanyName(String payCompanyName) {
		this.payCompanyName = payCompanyName;
	}

	public void setOrders(Orders orders) {
		this.orders = orders;
	}
	public void setPayDetailsBean(PayDetailsBean financialReview) {
		this.financialReview = financialReview;
	}
	public void setPayUserName(String payUserName) {
		this.payUserName = payUserName;
	}
	public void setPaymentChannelDesc(String paymentChannelDesc) {
		this.paymentChannelDesc = paymentChannelDesc;
	}
	public void setTransactionAmount(double transactionAmount) {
		this.transactionAmount = transactionAmount;
	}
	public void setTransactionType(int transactionType) {
		this.transactionType = transactionType;
	}
	public void setUserwithdraw(WithDrawHistoryEntity userwithdraw) {
		this.userwithdraw = userwithdraw;
	}
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	/**
	 * A static nested class, so Gson and Java serialization can create it without an enclosing
	 * PayDetailsData instance. It implements Serializable itself, independently of the outer
	 * class.
	 */
	public static class Orders implements Serializable {
		/**
		 * id
		 */
		@SerializedName("id")
		public int id;
		/**
		 *订单编号
		 */
		@SerializedName("orderNo")
		public String orderNo;
		/**
		 * 订单金额
		 */
		@SerializedName("orderAmount")
		public double orderAmount;
		/**
		 * 订单拥有者Id
		 */
		@SerializedName("ownerId")
		public int ownerId;
		/**
		 *操作用户Id 
		 */
		@SerializedName("operateUserId")
		public int operateUserId;
		/**
		 * 支付用户Id
		 */
		@SerializedName("payUserId")
		public int payUserId;
		/**
		 * 接收用户
		 */
		@SerializedName("acceptUserId")
		public int acceptUserId;
		/**
		 *业务Id 
		 */
		@SerializedName("businessId")
		public int businessId;
		/**
		 *支付方式 
		 */
		@SerializedName("paymentMethod")
		public int paymentMethod;
		/**
		 *支付方式描述
		 */
		@SerializedName("paymentMethodDesc")
		public String paymentMethodDesc;
		/**
		 *接收方式 
		 */
		@SerializedName("acceptMethod")
		public int acceptMethod;
		/**
		 *接收方式描述 
		 */
		@SerializedName("acceptMethodDesc")
		public String acceptMethodDesc;
		/**
		 *订单类型 
		 */
		@SerializedName("orderType")
		public int orderType;
		/**
		 *订单类型描述
		 */
		@SerializedName("orderTypeDes")
		public String orderTypeDesc;
		/**
		 *订单状态
		 */
		@SerializedName("orderStatus")
		public int orderStatus;
		/**
		 *退款状态 
		 */
		@SerializedName("refundStatus")
		public int refundStatus;
		/**
		 *是否已经关闭 
		 */
		@SerializedName("isClosed")
		public int isClosed;
		/**
		 *创建时间 
		 */
		@SerializedName("createTime")
		public long createTime;
		/**
		 *支付时间
		 */
		@SerializedName("paymentTime")
		public long paymentTime;
		/**
		 *交易时间 
		 */
		@SerializedName("dealTime")
		public long dealTime;
		/**
		 *退款时间
		 */
		@SerializedName("refundTime")
		public long refundTime;
		/**
		 *上次更新时间 
		 */
		@SerializedName("lastUpdateTime")
		public long lastUpdateTime;
		/**
		 *备注 
		 */
		@SerializedName("remark")
		public String remark;
		public int getAcceptMethod() {
			return acceptMethod;
		}
		public String getAcceptMethodDesc() {
			return acceptMethodDesc;
		}
		/**
		 * Ids in Orders are int, which reaches only 2147483647, unlike the long ids of
		 * PayDetailsBean.
		 */
		public int getAcceptUserId() {
			return acceptUserId;
		}
		public int getBusinessId() {
			return businessId;
		}
		/**
		 * Times are long because thirteen-digit values like those in the sample above exceed int's
		 * maximum of 2147483647.
		 */
		public long getCreateTime() {
			return createTime;
		}
		public long getDealTime() {
			return dealTime;
		}
		public int getId() {
			return id;
		}
		/**
		 * isClosed is an int, matching the number in the sample, rather than a boolean. Gson
		 * cannot read a JSON number into a boolean field.
		 */
		public int getIsClosed() {
			return isClosed;
		}
		public long getLastUpdateTime() {
			return lastUpdateTime;
		}
		public int getOperateUserId() {
			return operateUserId;
		}
		/**
		 * orderAmount is a double, so the sample's 2 reads back as 2.0; format it before display.
		 */
		public double getOrderAmount() {
			return orderAmount;
		}
		public String getOrderNo() {
			return orderNo;
		}
		public int getOrderStatus() {
			return orderStatus;
		}
		public int getOrderType() {
			return orderType;
		}
		/**
		 * orderTypeDesc is filled from the key orderTypeDes, not from a key with the field's own
		 * name, so a response that sends orderTypeDesc leaves it null.
		 */
		public String getOrderTypeDesc() {
			return orderTypeDesc;
		}
		public int getOwnerId() {
			return ownerId;
		}
		public int getPayUserId() {
			return payUserId;
		}
		/**
		 * paymentMethod, acceptMethod, orderType, orderStatus and refundStatus are raw int codes.
		 * Their text forms arrive in the matching description strings, though the sample carries
		 * no acceptMethodDesc.
		 */
		public int getPaymentMethod() {
			return paymentMethod;
		}
		public String getPaymentMethodDesc() {
			return paymentMethodDesc;
		}
		public long getPaymentTime() {
			return paymentTime;
		}
		public int getRefundStatus() {
			return refundStatus;
		}
		public long getRefundTime() {
			return refundTime;
		}
		public String getRemark() {
			return remark;
		}
		public void setAcceptMethod(int acceptMethod) {
			this.acceptMethod = acceptMethod;
		}
		public void setAcceptMethodDesc(String acceptMethodDesc) {
			this.acceptMethodDesc = acceptMethodDesc;
		}
		public void setAcceptUserId(int acceptUserId) {
			this.acceptUserId = acceptUserId;
		}
		public void setBusinessId(int businessId) {
			this.businessId = businessId;
		}
		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}
		public void setDealTime(long dealTime) {
			this.dealTime = dealTime;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setIsClosed(int isClosed) {
			this.isClosed = isClosed;
		}
		public void setLastUpdateTime(long lastUpdateTime) {
			this.lastUpdateTime = lastUpdateTime;
		}
		public void setOperateUserId(int operateUserId) {
			this.operateUserId = operateUserId;
		}
		public void setOrderAmount(double orderAmount) {
			this.orderAmount = orderAmount;
		}
		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}
		public void setOrderStatus(int orderStatus) {
			this.orderStatus = orderStatus;
		}
		public void setOrderType(int orderType) {
			this.orderType = orderType;
		}
		public void setOrderTypeDesc(String orderTypeDesc) {
			this.orderTypeDesc = orderTypeDesc;
		}
		public void setOwnerId(int ownerId) {
			this.ownerId = ownerId;
		}
		public void setPayUserId(int payUserId) {
			this.payUserId = payUserId;
		}
		public void setPaymentMethod(int paymentMethod) {
			this.paymentMethod = paymentMethod;
		}
		public void setPaymentMethodDesc(String paymentMethodDesc) {
			this.paymentMethodDesc = paymentMethodDesc;
		}
		public void setPaymentTime(long paymentTime) {
			this.paymentTime = paymentTime;
		}
		public void setRefundStatus(int refundStatus) {
			this.refundStatus = refundStatus;
		}
		public void setRefundTime(long refundTime) {
			this.refundTime = refundTime;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		
	}
}
