/*
 * Extends BaseResp with a list of PushMsg that Gson maps from the key pushMsgs. The getter and
 * setter hand the same list reference straight through, and the list is null when the key is
 * absent.
 */
package com.belvaro.message.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushMsgListResp extends BaseResp{
	@SerializedName("pushMsgs")
	public List<PushMsg> pushMsgs;

	/**
	 * @return the pushMsgs
	 */
	public List<PushMsg> getPushMsgs() {
		return pushMsgs;
	}

	/**
	 * @param pushMsgs the pushMsgs to set
	 */
	public void setPushMsgs(List<PushMsg> pushMsgs) {
		this.pushMsgs = pushMsgs;
	} 
	
}
