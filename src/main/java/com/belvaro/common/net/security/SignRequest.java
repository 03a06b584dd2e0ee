/*
 * Holds the input for GenerateSignedUrlRequest: the URL, the method, the appKey, the user
 * parameters and the header parameters. The getters return the stored maps themselves, so changes
 * made through them, such as the sign entry that generateSignedURL adds, stay in this object.
 */
package com.belvaro.common.net.security;

import java.io.Serializable;
import java.util.Map;

public class SignRequest implements Serializable {

    public static final long serialVersionUID = 9137417890815890779L;

    public String url;
    public String method;
    /**
     * Placed at both the start and end of the string to sign.
     */
    public String appKey;
    /**
     * URL-encoded into the signature and also used as the query of the signed URL.
     */
    public Map<String, Object> unSortedUserParams;
    /**
     * Must hold method, user-agent, timestamp, content-type, apikey, v, sign-method and token, or
     * signing throws.
     */
    public Map<String, Object> unSortedHeaderParams;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public Map<String, Object> getUnSortedUserParams() {
        return unSortedUserParams;
    }

    public void setUnSortedUserParams(Map<String, Object> unSortedUserParams) {
        this.unSortedUserParams = unSortedUserParams;
    }

    public Map<String, Object> getUnSortedHeaderParams() {
        return unSortedHeaderParams;
    }

    public void setUnSortedHeaderParams(Map<String, Object> unSortedHeaderParams) {
        this.unSortedHeaderParams = unSortedHeaderParams;
    }

    @Override
    public String toString() {
        return "SignRequest [url=" + url + ", method=" + method + ", appKey="
                + appKey + ", unSortedUserParams=" + unSortedUserParams
                + ", unSortedHeaderParams=" + unSortedHeaderParams + "]";
    }

}
