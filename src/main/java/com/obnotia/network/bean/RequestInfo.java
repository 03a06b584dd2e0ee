/*
 * Holds the description of one outgoing request as a serializable bean: target URL, an API method
 * name, HTTP method, parameters, headers, raw body text, proxy settings, an ETag and a timeout.
 * Every field is public and also has a getter and setter, so callers may use either form. Each
 * constructor fills only some fields and leaves the rest null, or 0 for timeout.
 */
package com.obnotia.network.bean;

import java.io.Serializable;
import java.util.Map;

public class RequestInfo implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after the class changes; writing an
	 * instance with Java serialization also requires every value in the Object maps to be
	 * Serializable, or NotSerializableException is thrown.
	 */
	public static final long serialVersionUID = 4747394730544536314L;
	public String url;
	public String apiMethod;
	public String httpMethod;
	public Map<String, Object> parameters;
	public Map<String, Object> headers;
	public String bodyText;
	public Map<String, String> proxy;
	public String etag;
	public int timeout;

	public String getApiMethod() {
		return apiMethod;
	}

	public String getBodyText() {
		return bodyText;
	}

	public String getEtag() {
		return etag;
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

	public Map<String, String> getProxy() {
		return proxy;
	}

	public int getTimeout() {
		return timeout;
	}

	public String getUrl() {
		return url;
	}

	public void setApiMethod(String apiMethod) {
		this.apiMethod = apiMethod;
	}

	public void setBodyText(String bodyText) {
		this.bodyText = bodyText;
	}

	public void setEtag(String etag) {
		this.etag = etag;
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

	public void setProxy(Map<String, String> proxy) {
		this.proxy = proxy;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "RequestInfo [url=" + url + ", apiMethod=" + apiMethod
				+ ", parameters=" + parameters + ", headers=" + headers
				+ ", httpMethod=" + httpMethod + ", proxy=" + proxy
				+ ", bodyText=" + bodyText + ", etag=" + etag + ", timeout="
				+ timeout + "]";
	}

	public RequestInfo() {
		
	}
	
	/**
	 * Argument order here is url then httpMethod, whereas the five-argument constructors put
	 * apiMethod between them; all are Strings, so swapping them still compiles.
	 */
	public RequestInfo(String url, String httpMethod) {
		super();
		this.url = url;
		this.httpMethod = httpMethod;
	}

	/**
	 * This overload and the next differ only in the type of the fourth argument, so a literal null
	 * there is ambiguous and will not compile without a cast such as (Map<String, Object>) null.
	 */
	public RequestInfo(String url, String httpMethod,
			Map<String, Object> headers, Map<String, Object> parameters) {
		super();
		this.url = url;
		this.httpMethod = httpMethod;
		this.headers = headers;
		this.parameters = parameters;
	}

	public RequestInfo(String url, String httpMethod,
			Map<String, Object> headers, String bodyText) {
		super();
		this.url = url;
		this.httpMethod = httpMethod;
		this.headers = headers;
		this.bodyText = bodyText;
	}
	
	/**
	 * Sets bodyText and leaves parameters null; the next constructor does the reverse.
	 */
	public RequestInfo(String url, String apiMethod, String httpMethod,
			Map<String, Object> headers, String bodyText) {
		super();
		this.url = url;
		this.apiMethod = apiMethod;
		this.headers = headers;
		this.httpMethod = httpMethod;
		this.bodyText = bodyText;
	}

	public RequestInfo(String url, String apiMethod, String httpMethod,
			Map<String, Object> headers, Map<String, Object> parameters) {
		super();
		this.url = url;
		this.apiMethod = apiMethod;
		this.parameters = parameters;
		this.headers = headers;
		this.httpMethod = httpMethod;
	}

}
