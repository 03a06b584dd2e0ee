/*
 * Gson and Serializable model of a stored system message. It holds the client type, recipient
 * type, message type, summary, title, content, read flag, a string id, and creation and update
 * dates. getPushMsg copies these values into a new PushMsg so callers can treat system messages
 * like other pushes.
 */
package com.belvaro.message.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * All fields are primitives, Strings or Dates, and those types are serializable, so the
 * Serializable marker covers the whole instance.
 */
public class SystemPushMsg implements Serializable{
	/**
	 * 客户端类型 
	 */
	@SerializedName("clientType")
	public int clientType;
	
	/**
	 * 推送接收人类型  大类
	 */
	@SerializedName("recipientType")
	public int recipientType;
	
	/**
	 * 消息类型  具体的类型
	 */
	@SerializedName("msgType")
	public int msgType;
	
	/**
	 * 消息摘要
	 */
	@SerializedName("msgSummary")
	public String msgSummary;
	
	/**
	 * 消息标题
	 */
	@SerializedName("msgTitle")
	public String msgTitle;
	
	/**
	 * 消息内容
	 */
	@SerializedName("msgContent")
	public String msgContent;
	
	/**
	 * 是否已读
	 */
	@SerializedName("isRead")
	public int isRead;
	
	/**
	 * 主键id
	 */
	@SerializedName("id")
	public String id;
	

	
	/**
	 * Held as a Date, so the JSON text format for this field depends on how the Gson instance is
	 * configured.
	 */
	@SerializedName("createTime")
	public Date createTime;
	
	@SerializedName("lastUpdateTime")
	public Date lastUpdateTime;
	
	/**
	 * Builds a new PushMsg on every call by copying each field through its setter. The Date
	 * objects are passed by reference, not cloned here.
	 */
	public PushMsg getPushMsg(){
		PushMsg pushMsg = new PushMsg();
		// The numeric id is set to 0L, and the record's string id travels separately through
		// setStrId below.
		pushMsg.setId(0L);
		pushMsg.setClientType(clientType);
		pushMsg.setIsRead(isRead);
		pushMsg.setMsgType(msgType);
		pushMsg.setMsgSummary(msgSummary);
		// The string primary key goes into strId, not into the numeric id set above.
		pushMsg.setStrId(id);
		pushMsg.setLastUpdateTime(lastUpdateTime);
		pushMsg.setMsgTitle(msgTitle);
		pushMsg.setMsgContent(msgContent);
		pushMsg.setCreateTime(createTime);
		pushMsg.setRecipientType(recipientType);
		return pushMsg;
	}

	public int getClientType() {
		return clientType;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public int getRecipientType() {
		return recipientType;
	}

	public void setRecipientType(int recipientType) {
		this.recipientType = recipientType;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getMsgSummary() {
		return msgSummary;
	}

	public void setMsgSummary(String msgSummary) {
		this.msgSummary = msgSummary;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
}
