/*
 * Carries the outcome of a request: the status code, the body as text, an ETag, all response
 * headers, and the RequestInfo that produced it, so the response can be matched to its request.
 */
package com.obnotia.network.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ResponseInfo implements Serializable {

	public static final long serialVersionUID = -4716028852755918762L;
	public String content;
	public int code;
	public String etag;
	public RequestInfo requestInfo;
	/**
	 * Each header name maps to a list because a response may repeat a header.
	 */
	public Map<String, List<String>> headerFields;
	
	public int getCode() {
		return code;
	}
	public String getContent() {
		return content;
	}
	public String getEtag() {
		return etag;
	}
	public Map<String, List<String>> getHeaderFields() {
		return headerFields;
	}
	public RequestInfo getRequestInfo() {
		return requestInfo;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setEtag(String etag) {
		this.etag = etag;
	}
	public void setHeaderFields(Map<String, List<String>> headerFields) {
		this.headerFields = headerFields;
	}
	public void setRequestInfo(RequestInfo requestInfo) {
		this.requestInfo = requestInfo;
	}
	@Override
	public String toString() {
		// Embeds the toString of requestInfo, so printing a response also prints the full request.
		return "ResponseInfo [code=" + code + ", content=" + content + ", etag="
				+ etag + ", headerFields=" + headerFields + ", requestInfo="
				+ requestInfo + "]";
	}
}
