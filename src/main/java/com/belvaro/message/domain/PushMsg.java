/*
 * Holds one push-message record as parsed from JSON by Gson, keyed by the @SerializedName names,
 * with getters and setters over public fields. The boxed fields come back null when their key is
 * absent, while the primitive ones fall back to 0 or false. Its jsonContent carries the message's
 * detail map, whose typed fields stay empty until JsonContent.convert() is called.
 */
package com.belvaro.message.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 移动端消息推送记录表
 */

public class PushMsg implements Serializable {
	/**
	 * Both a numeric id and a string strId are mapped, and neither is derived from the other here.
	 */
	@SerializedName(value = "id")
	public Long id;
	@SerializedName(value = "strId")
	public String strId;
	@SerializedName(value = "senderId")
	public Long senderId;
	@SerializedName(value = "recipientId")
	public Long recipientId;
	@SerializedName(value = "recipientType")
	public Integer recipientType;        //接收方类型，  1:主账号， 2:子账号
	@SerializedName(value = "deviceId")
	public String deviceId;
	@SerializedName(value = "clientType")
	public Integer clientType;
	@SerializedName(value = "isRead")
	public Integer isRead;                //是否已读
	@SerializedName(value = "isProcess")
	public Integer isProcess;            //是否已处理
	/**
	 * cargoId and waybillId are boxed, so null means the key was absent, unlike the primitive long
	 * ids further down that read 0.
	 */
	@SerializedName(value = "cargoId")
	public Long cargoId;
	@SerializedName(value = "waybillId")
	public Long waybillId;
	/**
	 * Holds one of the PushMsgType codes; passing it to PushMsgType's int predicates unboxes it,
	 * which throws NullPointerException when the key was absent.
	 */
	@SerializedName(value = "msgType")
	public Integer msgType;
	@SerializedName(value = "msgTitle")
	public String msgTitle;
	@SerializedName(value = "msgSummary")
	public String msgSummary;
	@SerializedName(value = "msgContent")
	public String msgContent;
	@SerializedName(value = "msgStatus")
	public Integer msgStatus;            //信息状态： 0:未发送， 1：已发送，或者推送成功
	@SerializedName(value = "createTime")
	public Date createTime;
	@SerializedName(value = "lastUpdateTime")
	public Date lastUpdateTime;
	@SerializedName(value = "lastUpdateStart")
	public String lastUpdateStart;
	@SerializedName(value = "lastUpdateEnd")
	public String lastUpdateEnd;
	/**
	 * Parsed as a JsonContent map; call convert() on it before reading its typed getters.
	 */
	@SerializedName(value = "jsonContent")
	public JsonContent jsonContent;
	/**
	 * Primitive, so an absent key and a zero both read as 0.
	 */
	@SerializedName(value = "transactionId")
	public long transactionId;//流水号（61,62 的判断）
	@SerializedName(value = "senderChildId")
	public long senderChildId;//发送者子账号
	@SerializedName(value = "feedbackId")
	public long feedbackId;
	@SerializedName(value = "authentication")
	public int authentication;//是否认证 1 已认证  0 未认证
	@SerializedName(value = "authenticationType")
	public int	authenticationType;
	/**
	 * It carries no annotation, so Gson maps it under its own field name, and it starts false.
	 */
	public boolean checked = false;

	public int getAuthentication() {
		return authentication;
	}

	public int getAuthenticationType() {
		return authenticationType;
	}

	public Long getCargoId() {
		return cargoId;
	}

	public Integer getClientType() {
		return clientType;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public long getFeedbackId() {
		return feedbackId;
	}

	public Long getId() {
		return id;
	}

	public Integer getIsProcess() {
		return isProcess;
	}

	/**
	 * Returns the boxed value, so comparing it with == against an int unboxes it and throws when
	 * it is null.
	 */
	public Integer getIsRead() {
		return isRead;
	}

	/**
	 * Returns the same map instance, so convert() or setters called through it change this
	 * record's content.
	 */
	public JsonContent getJsonContent() {
		return jsonContent;
	}

	public String getLastUpdateEnd() {
		return lastUpdateEnd;
	}

	public String getLastUpdateStart() {
		return lastUpdateStart;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public String getMsgContent() {
		return msgContent;
	}

	/**
	 * Boxed, so null means no status was sent, distinct from 0.
	 */
	public Integer getMsgStatus() {
		return msgStatus;
	}

	public String getMsgSummary() {
		return msgSummary;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public Integer getMsgType() {
		return msgType;
	}

	public Long getRecipientId() {
		return recipientId;
	}

	public Integer getRecipientType() {
		return recipientType;
	}

	public long getSenderChildId() {
		return senderChildId;
	}

	public Long getSenderId() {
		return senderId;
	}

	public String getStrId() {
		return strId;
	}

	public long getTransactionId() {
		return transactionId;
	}

	public Long getWaybillId() {
		return waybillId;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * authentication is primitive, so 0 covers both an unset value and the not-authenticated case.
	 */
	public void setAuthentication(int authentication) {
		this.authentication = authentication;
	}

	public void setAuthenticationType(int authenticationType) {
		this.authenticationType = authenticationType;
	}

	public void setCargoId(Long cargoId) {
		this.cargoId = cargoId;
	}

	/**
	 * Only changes the local flag; no other field depends on it.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setFeedbackId(long feedbackId) {
		this.feedbackId = feedbackId;

	}

	/**
	 * Sets the numeric id only; strId keeps its own value.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public void setIsProcess(Integer isProcess) {
		this.isProcess = isProcess;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

	public void setJsonContent(JsonContent jsonContent) {
		this.jsonContent = jsonContent;
	}

	public void setLastUpdateEnd(String lastUpdateEnd) {
		this.lastUpdateEnd = lastUpdateEnd;
	}

	public void setLastUpdateStart(String lastUpdateStart) {
		this.lastUpdateStart = lastUpdateStart;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setMsgStatus(Integer msgStatus) {
		this.msgStatus = msgStatus;
	}

	public void setMsgSummary(String msgSummary) {
		this.msgSummary = msgSummary;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public void setMsgType(Integer msgType) {
		this.msgType = msgType;
	}

	public void setRecipientId(Long recipientId) {
		this.recipientId = recipientId;
	}

	public void setRecipientType(Integer recipientType) {
		this.recipientType = recipientType;
	}

	public void setSenderChildId(long senderChildId) {
		this.senderChildId = senderChildId;
	}

	public void setSenderId(Long senderId) {
		this.senderId = senderId;
	}

	public void setStrId(String strId) {
		this.strId = strId;
	}

	public void setTransactionId(long transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * Accepts null, which is how an absent waybill id is represented in this boxed field.
	 */
	public void setWaybillId(Long waybillId) {
		this.waybillId = waybillId;
	}
}
