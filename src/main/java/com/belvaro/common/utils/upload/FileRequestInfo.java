/*
 * Holds the inputs for one file upload: the base URL, API method, query parameters, headers, HTTP
 * verb and the file part. It is filled through setters and read by FormUploadUtil.upload, which
 * checks the method, verb and file before sending.
 */
package com.belvaro.common.utils.upload;

import java.io.Serializable;
import java.util.Map;

public class FileRequestInfo implements Serializable {
	/**
	 * Fixed serial version, so serialized instances stay compatible while this value is unchanged.
	 */
	public static final long serialVersionUID = -1732812994858556684L;
	
	public String url;
	public String apiMethod;
	/**
	 * Each entry becomes a query-string pair, and its value's toString() is URL-encoded.
	 */
	public Map<String, Object> parameters;
	public Map<String, Object> headers;
	
	/**
	 * Passed unchanged to HttpURLConnection.setRequestMethod, so it must be a verb the connection
	 * accepts, such as "PUT".
	 */
	public String httpMethod;
	public FormFile formFile;
	
	public String getApiMethod() {
		return apiMethod;
	}
	public FormFile getFormFile() {
		return formFile;
	}
	public Map<String, Object> getHeaders() {
		return headers;
	}
	public String getHttpMethod() {
		return httpMethod;
	}
	public Map<String, Object> getParameters() {
		return parameters;
	}
	public String getUrl() {
		return url;
	}
	public void setApiMethod(String apiMethod) {
		this.apiMethod = apiMethod;
	}
	public void setFormFile(FormFile formFile) {
		this.formFile = formFile;
	}
	public void setHeaders(Map<String, Object> headers) {
		this.headers = headers;
	}
	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}
	public void setParameters(Map<String, Object> parameters) {
		this.parameters = parameters;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	@Override
	public String toString() {
		return "FileRequestInfo [url=" + url + ", apiMethod=" + apiMethod + ", parameters=" + parameters + ", headers="
				+ headers + ", httpMethod=" + httpMethod + ", formFile=" + formFile + "]";
	};
	
}
