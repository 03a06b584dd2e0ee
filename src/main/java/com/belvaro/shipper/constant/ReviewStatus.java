/*
 * Pairs review status codes with their descriptions and resolves a code to its description.
 */
package com.belvaro.shipper.constant;

public enum ReviewStatus {
	OK(1,"通过"),
	PRIVATEPAY(2,"不通过"),
	DEFAILT(-1,"待处理");
	
	ReviewStatus(int statusid,String statusdesc){
		this.statusCode=statusid;
		this.statusDesc=statusdesc;
	}
	
	public int statusCode;
	public String statusDesc;
	public int getStatusCode() {
		return statusCode;
	}
	public String getStatusDesc() {
		return statusDesc;
	}
	
	/**
	 * These setters change the shared enum constant itself, so a new value is seen by every
	 * caller, getNamebyStatusCode included.
	 */
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public static String getNamebyStatusCode(int statusCode){
		ReviewStatus[]userTypes=ReviewStatus.values();
		for (ReviewStatus status:userTypes){
			if (status.statusCode==statusCode){
				return status.getStatusDesc();
			}
		}
		// An unmatched code, such as 0, gets DEFAILT's description, the same text returned for -1.
		return DEFAILT.statusDesc;
	}
}
