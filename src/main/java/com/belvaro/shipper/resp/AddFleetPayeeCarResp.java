/*
 * Response wrapper whose "data" object reports success and failure counts and a message. data
 * stays null when the JSON omits it, so callers of getData must check for null.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class AddFleetPayeeCarResp  extends BaseResp{
	
	@SerializedName("data")
	public AddFleetPayeeCarData data;
	
	public AddFleetPayeeCarData getData() {
		return data;
	}

	public void setData(AddFleetPayeeCarData data) {
		this.data = data;
	}

	/**
	 * Static nested class, so it is built without an outer AddFleetPayeeCarResp instance. A count
	 * missing from the JSON defaults to 0.
	 */
	public static class AddFleetPayeeCarData {
		@SerializedName("failCount")
		public int failCount;
		@SerializedName("successCount")
		public int successCount;
		@SerializedName("message")
		public String message;
		public int getFailCount() {
			return failCount;
		}
		public String getMessage() {
			return message;
		}
		public int getSuccessCount() {
			return successCount;
		}
		public void setFailCount(int failCount) {
			this.failCount = failCount;
		}
		/**
		 * The parameter spelling differs from the field; it still assigns message.
		 */
		public void setMessage(String messge) {
			this.message = messge;
		}
		public void setSuccessCount(int successCount) {
			this.successCount = successCount;
		}
	}
}
