/*
 * Holds the result of one request: the status code, the response body as text, the ETag, the
 * header fields and the RequestInfo it answers. It is serializable and has plain getters and
 * setters.
 */
package com.belvaro.common.net.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：返回基类<br>
 */
public class ResponseInfo implements Serializable {

    public static final long serialVersionUID = -4716028852755918762L;
    
    public int code; //连接状态码
    
    public String content; //服务器响应内容
    
    public String etag; //ETag
    
    /**
     * Each header name maps to a list because a header can appear more than once.
     */
    public Map<String, List<String>> headerFields;
    
    /**
     * Because RequestInfo is also Serializable, serializing a response serializes its request too.
     */
    public RequestInfo requestInfo;

    /**
     * @return 连接状态码
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * @return 返回内容
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

    public void setHeaderFields(Map<String, List<String>> headerFields) {
        this.headerFields = headerFields;
    }
    
    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    @Override
    public String toString() {
        // Prints the full body and nests the request's own toString output.
        return "ResponseInfo [code=" + code + ", content=" + content + ", etag=" + etag + ", headerFields="
                + headerFields + ", requestInfo=" + requestInfo + "]";
    }
}
