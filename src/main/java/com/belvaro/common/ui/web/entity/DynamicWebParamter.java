package com.belvaro.common.ui.web.entity;

import android.text.TextUtils;

import java.net.URLDecoder;

/**
 * 文件名： DynamicWebParamter.java
 * 作用： M端通过协议跳转的实体
 * 描述: 
 * 协议格式为：前缀^调用类型^调用方法^地址^请求参数^回调方法
 * 第一种: 前缀^调用类型(CALL_SERVER)^调用方法^地址^请求参数^回调方法
 * 第二种：前缀^调用类型(PAYMENT)^地址^请求参数^回调方法
 * 第三种：前缀^调用类型(SHOW_ACTIVITY)^地址^请求参数^回调方法
 * 第四种：前缀^调用类型(GO_BACK)
 */
public class DynamicWebParamter {
	
	public final static String CALL_SERVER="CALL_SERVER";   // 调用接口
	public final static String PAYMENT="PAYMENT"; 			// 支付
	public final static String SHOW_ACTIVITY="SHOW_ACTIVITY";	// 打开页面
	public final static String GO_BACK="GO_BACK";			// 返回上一个页面
	
	public String preffix;								  	// 协议前缀
	public String callType; 							  	// 调用类型
	public String callMothed; 							// 接口调用方式
	public String urlPath; 							  	// URL地址
	public String urlParam; 							   // 请求参数
	public String callBack;		    					 // 回调函数名称 
	
	public static DynamicWebParamter build(String content){
		
		String[] segments = content.split("\\^");
		
		if(segments.length >= 2 && "belvaro://".equals(segments[0])){
			String pfix = segments[0];
			String type = segments[1];
			
			// Segment counts differ by type: CALL_SERVER needs exactly 6, PAYMENT exactly 5,
			// SHOW_ACTIVITY at least 5, and GO_BACK only the first 2.
			if(segments.length == 6 && CALL_SERVER.equals(type)){ // 调用接口
				DynamicWebParamter entity = new DynamicWebParamter();
				entity.setPreffix(pfix);
				entity.setCallType(type);
				entity.setCallMothed(segments[2]);
				entity.setUrlPath(segments[3]);
				entity.setUrlParam(segments[4]);
				entity.setCallBack(segments[5]);
				return entity;
			}else if (segments.length == 5 && PAYMENT.equals(type)){ //支付
				DynamicWebParamter entity = new DynamicWebParamter();
				entity.setPreffix(pfix);
				entity.setCallType(type);
				entity.setUrlPath(segments[2]);
				entity.setUrlParam(segments[3]);
				entity.setCallBack(segments[4]);
				return entity;
			}else if(segments.length >= 5 && SHOW_ACTIVITY.equals(type)){ 			// 跳转到本地页面
				DynamicWebParamter entity = new DynamicWebParamter();
				entity.setPreffix(pfix);
				entity.setCallType(type);
				entity.setUrlPath(segments[2]);
				entity.setUrlParam(segments[3]);
				entity.setCallBack(segments[4]);
				return entity;
			}else if(GO_BACK.equals(type)){ 			// 返回操作
				DynamicWebParamter entity = new DynamicWebParamter();
				entity.setPreffix(pfix);
				entity.setCallType(type);
				return entity;
			}
		}
		return null;
	}
	
	public String getCallBack() {
		return callBack;
	}
	
	public String getCallMothed() {
		return callMothed;
	}
	
	public String getCallType() {
		return callType;
	}
	
	public String getPreffix() {
		return preffix;
	}
	
	public String getUrlParam() {
		return urlParam;
	}
	
	public String getUrlPath() {
		return urlPath;
	}
	public void setCallBack(String callBack) {
		this.callBack = callBack;
	}
	
	public void setCallMothed(String callMothed) {
		this.callMothed = callMothed;
	}
	
	public void setCallType(String callType) {
		this.callType = callType;
	}
	
	public void setPreffix(String preffix) {
		this.preffix = preffix;
	}
	
	/**
	 * Null or empty input leaves the field as it was. Otherwise the value is decoded with the
	 * default charset, turning '+' into a space and %XX escapes into characters. A malformed
	 * escape such as "%zz" throws IllegalArgumentException, which propagates out of build.
	 */
	public void setUrlParam(String urlParam) {
		if(!TextUtils.isEmpty(urlParam)){
			this.urlParam = URLDecoder.decode(urlParam);
		}
	}
	
	public void setUrlPath(String urlPath) {
		this.urlPath = urlPath;
	}
	
	@Override
	public String toString() {
		return "DynamicWebParamter{" +
				"preffix='" + preffix + '\'' +
				", callType='" + callType + '\'' +
				", callMothed='" + callMothed + '\'' +
				", urlPath='" + urlPath + '\'' +
				", urlParam='" + urlParam + '\'' +
				", callBack='" + callBack + '\'' +
				'}';
	}
}
