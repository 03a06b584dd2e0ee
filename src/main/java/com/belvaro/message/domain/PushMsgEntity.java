/*
 * Carries a message type, a message id, and the departure and arrival cities for Gson mapping,
 * with an optional JSON text payload. The constructor sets the first four values and leaves json
 * null until setJson is called.
 */
package com.belvaro.message.domain;

import com.google.gson.annotations.SerializedName;

public class PushMsgEntity  {
  //消息类型
    @SerializedName("msgType")
    public  int msgType;
    //消息ID
    @SerializedName("msgId")
    public  long msgId;
    //到达地
    @SerializedName("arrivalCity")
    public String arrivalCity;
    //出发地
    @SerializedName("departureCity")
    public String departureCity;
    //json对象
    @SerializedName("json")
    public String json;
    

	/**
	 * This is the only constructor, and it takes no json argument, so json starts as null.
	 */
	public PushMsgEntity(int msgType, long msgId, String arrivalCity,
			String departureCity) {
		super();
		this.msgType = msgType;
		this.msgId = msgId;
		this.arrivalCity = arrivalCity;
		this.departureCity = departureCity;
	}

	
	public String getArrivalCity() {
		return arrivalCity;
	}

	public String getDepartureCity() {
		return departureCity;
	}

	public String getJson() {
		return json;
	}

	public long getMsgId() {
		return msgId;
	}

	public int getMsgType() {
		return msgType;
	}
	
	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}

	public void setDepartureCity(String departureCity) {
		this.departureCity = departureCity;
	}
	public void setJson(String json) {
		this.json = json;
	}
	
	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	

	/**
	 * The json payload is left out of the output, so this string shows only the type, id and the
	 * two cities.
	 */
	@Override
	public String toString() {
		return "PushMsgEntity [msgType=" + msgType + ", msgId=" + msgId
				+ ", arrivalCity=" + arrivalCity + ", departureCity ="
				+ departureCity + "]";
	}


}
