/*
 * Returned by the IMessageService count, message detail and system message detail calls, adding to
 * the BaseResp fields a waybill, a push message, a contact, several counters and a system message.
 * Gson fills the fields from the JSON keys in the @SerializedName annotations.
 */
package com.belvaro.message.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.waybill.Waybill;
import com.google.gson.annotations.SerializedName;

public class PushMsgCargoDetailResp extends BaseResp {
	@SerializedName(value = "waybill")
	public Waybill waybill;           //货单
	@SerializedName(value = "pushMsg")
	public PushMsg pushMsg;           //消息推送信息
	@SerializedName(value = "contact")
	public PushMsgContact contact;
	/**
	 * The two unread counts arrive as strings, so a caller must parse them, while the counters
	 * below are ints that read 0 when absent.
	 */
	@SerializedName(value = "noReadCount")
	public String noReadCount;        //未读消息数目
	@SerializedName(value = "noReadTask")
	public String noReadTask;		//未读代办记录数目
	@SerializedName(value = "waitCount")
	public int waitCount;//待办数目
	@SerializedName(value = "agoraMessageCount")
	public int agoraMessageCount;
	@SerializedName(value = "finishedTaskCount")
	public int finishedTaskCount;
	@SerializedName(value = "pushSystemHistory")
	public SystemPushMsg pushSystemHistory;//系统消息

	public int getAgoraMessageCount() {
		return agoraMessageCount;
	}

	public PushMsgContact getContact() {
		return contact;
	}

	public int getFinishedTaskCount() {
		return finishedTaskCount;
	}

	public String getNoReadCount() {
		return noReadCount;
	}

	public String getNoReadTask() {
		return noReadTask;
	}

	/**
	 * Returns the embedded PushMsg, whose own jsonContent still needs convert() before its typed
	 * getters hold values.
	 */
	public PushMsg getPushMsg() {
		return pushMsg;
	}

	/**
	 * This accessor pair uses the name SystemPushMsg although the JSON key and field are
	 * pushSystemHistory.
	 */
	public SystemPushMsg getSystemPushMsg() {
		return pushSystemHistory;
	}

	public int getWaitCount() {
		return waitCount;
	}

	public Waybill getWaybill() {
		return waybill;
	}

	public void setAgoraMessageCount(int agoraMessageCount) {
		this.agoraMessageCount = agoraMessageCount;
	}

	public void setContact(PushMsgContact contact) {
		this.contact = contact;
	}

	public void setFinishedTaskCount(int finishedTaskCount) {
		this.finishedTaskCount = finishedTaskCount;
	}

	public void setNoReadCount(String noReadCount) {
		this.noReadCount = noReadCount;
	}

	public void setNoReadTask(String noReadTask) {
		this.noReadTask = noReadTask;
	}

	public void setPushMsg(PushMsg pushMsg) {
		this.pushMsg = pushMsg;
	}

	public void setSystemPushMsg(SystemPushMsg pushSystemHistory) {
		this.pushSystemHistory = pushSystemHistory;
	}

	public void setWaitCount(int waitCount) {
		this.waitCount = waitCount;
	}

	public void setWaybill(Waybill waybill) {
		this.waybill = waybill;
	}
}
