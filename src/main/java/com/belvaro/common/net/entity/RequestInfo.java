/*
 * Holds the description of one HTTP request: the URL, HTTP method, API method name, headers,
 * parameters or raw body text, proxy settings, ETag and timeout. It is serializable, and every
 * field is public and also has a getter and setter. Each constructor fills a different subset of
 * fields, and the rest stay null or 0. generateHttpEtagKey joins the HTTP method, URL, API method
 * and formatted parameters into one string and keeps only word characters.
 */
package com.belvaro.common.net.entity;

import com.belvaro.common.net.HttpUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 功能描述：请求基类<br>
 */
public class RequestInfo implements Serializable {

    /**
     * Fixed value, so changing it makes instances serialized before the change fail to
     * deserialize.
     */
    public static final long serialVersionUID = 4747394730544536314L;
    
    /**
     * Read by generateHttpEtagKey; when null or empty it adds nothing to the key.
     */
    public Map<String,Object> parameters; //请求参数
    
    public Map<String,Object> headers; //请求Headers
    
    public String httpMethod; //Http Method(POST/GET/PUT)
    
    public Map<String,String> proxy; //请求代理
    
    public String bodyText; //bodyText
    
    public String etag; //Etag值
    
    /**
     * No constructor sets this, so it stays 0 unless setTimeout is called.
     */
    public int timeout; //timeout
    
    public String url;
    
    public String apiMethod;
    
    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * url to service
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * API Method Name
     */
    public String getApiMethod() {
        return apiMethod;
    }

    public void setApiMethod(String apiMethod) {
        this.apiMethod = apiMethod;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, Object> headers) {
        this.headers = headers;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public Map<String, String> getProxy() {
        return proxy;
    }

    public void setProxy(Map<String, String> proxy) {
        this.proxy = proxy;
    }
    
    public String getBodyText() {
        return bodyText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }
    
    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }
    
    public RequestInfo() {
    }

    /**
     * Raw-body variant: parameters and apiMethod stay null, so generateHttpEtagKey ignores the
     * body text.
     */
    public RequestInfo(String url, String httpMethod, Map<String, Object> headers, String bodyText) {
        super();
        this.url = url;
        this.httpMethod = httpMethod;
        this.headers = headers;
        this.bodyText = bodyText;
    }

    /**
     * Parameter variant: bodyText and apiMethod stay null.
     */
    public RequestInfo(String url, String httpMethod, Map<String, Object> headers,
            Map<String, Object> parameters) {
        super();
        this.url = url;
        this.httpMethod = httpMethod;
        this.headers = headers;
        this.parameters = parameters;
    }

    public RequestInfo(String url, String httpMethod) {
        super();
        this.url = url;
        this.httpMethod = httpMethod;
    }
    
    /**
     * apiMethod comes before httpMethod here, unlike the four-argument constructors, so two
     * swapped String arguments still compile.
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
            Map<String, Object> headers,Map<String, Object> parameters) {
        super();
        this.url = url;
        this.apiMethod = apiMethod;
        this.parameters = parameters;
        this.headers = headers;
        this.httpMethod = httpMethod;
    }

    @Override
    public String toString() {
        return "RequestInfo [url=" + url + ", apiMethod=" + apiMethod + ", parameters=" + parameters
                + ", headers=" + headers + ", httpMethod=" + httpMethod + ", proxy=" + proxy + ", bodyText="
                + bodyText + ", etag=" + etag + ", timeout=" + timeout + "]";
    }
    
    public String generateHttpEtagKey() {
        // This local shadows the etag field, so the field is never read or changed here.
        String etag = "";
        String url = getUrl();
        String method = getApiMethod();
        String httpMethod = getHttpMethod();
        Map<String, Object> parameters = getParameters();
        String params = "";
        
        // Formatting is skipped for a null or empty map, and "" is used in its place.
        if(parameters != null && parameters.size() > 0){
            params = HttpUtils.parseRequestParameters(parameters);
        }
        
        etag = httpMethod + url + method + params;
        // The default \w matches only ASCII letters, digits and underscore, so non-ASCII
        // characters are removed as well.
        return etag.replaceAll("[^\\w]", "");
    }
}
