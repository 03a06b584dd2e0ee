/*
 * Gson model for one push delivered to a user. It carries the numeric and string push ids, a
 * transaction id and a feedback id, the title and message text, the creation time as raw text, and
 * departure and arrival cities and points. On reading, msgType accepts either the msgType key or
 * the alternate messageType key. Gson writes msgType when serializing. Every accessor reads or
 * assigns its public field directly, with no conversion.
 */
package com.belvaro.message.domain;

import com.google.gson.annotations.SerializedName;

public class PushTransmissionMsg {
	
	/**
     * 推送用户Id
     */
    @SerializedName("userId")
    public long userId;
    
    /**
     * 推送Id
     */
    @SerializedName("pushId")
    public long pushId;
    
    /**
     * 消息类型
     */
    @SerializedName(value="msgType",alternate="messageType")
    public Integer msgType;
    
    /**
     * The message body is a plain string and is not parsed here.
     */
    @SerializedName("message")
	public String message;
    /**
     * 标题
     */

    @SerializedName("title")
    public String title;
    
    /**
     * 创建时间
     */
    
    @SerializedName("createTime")
    public String createTime;

    /**
     * 到达城市
     */
    
    @SerializedName("arrivalCity")
    public String arrivalCity;

    /**
     * 出发城市
     */
    
    @SerializedName("departureCity")
    public String departureCity;

    /**
     * 出发地点
     */
    
    @SerializedName("departurePoint")
    public String departurePoint;

    /**
     * 到达地点
     */
    
    @SerializedName("arrivalPoint")
    public String arrivalPoint;
    
    /**
     * A string push id kept alongside the numeric pushId. The two are separate fields and are
     * never cross-checked.
     */
    @SerializedName("pushStrId")
    public String pushStrId;
    
    /**
     * Stays 0 when the JSON does not include transactionId.
     */
    @SerializedName("transactionId")
    public long transactionId;
    
    /**
     * Stays 0 when the JSON does not include feedbackId.
     */
    @SerializedName("feedbackId")
    public long feedbackId;
    
	
	public long getFeedbackId() {
		return feedbackId;
	}

	public void setFeedbackId(long feedbackId) {
		this.feedbackId = feedbackId;
	}

	public long getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(long transactionId) {
		this.transactionId = transactionId;
	}

	public String getPushStrId() {
		return pushStrId;
	}

	public void setPushStrId(String pushStrId) {
		this.pushStrId = pushStrId;
	}
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getArrivalCity() {
		return arrivalCity;
	}

	public String getArrivalPoint() {
		return arrivalPoint;
	}

	/**
	 * The creation time is returned exactly as received, with no date parsing or validation.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public String getDepartureCity() {
		return departureCity;
	}

	public String getDeparturePoint() {
		return departurePoint;
	}

	/**
	 * msgType is a boxed Integer, so it is null when neither key is present. Assigning the result
	 * to an int in that case throws NullPointerException.
	 */
	public Integer getMsgType() {
		return msgType;
	}

	public long getPushId() {
		return pushId;
	}

	public String getTitle() {
		return title;
	}

	   public long getUserId() {
		return userId;
	}

	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}

	public void setArrivalPoint(String arrivalPoint) {
		this.arrivalPoint = arrivalPoint;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDepartureCity(String departureCity) {
		this.departureCity = departureCity;
	}

	public void setDeparturePoint(String departurePoint) {
		this.departurePoint = departurePoint;
	}

	/**
	 * Accepts null, which getMsgType then returns unchanged.
	 */
	public void setMsgType(Integer msgType) {
		this.msgType = msgType;
	}

	public void setPushId(long pushId) {
		this.pushId = pushId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}

}
