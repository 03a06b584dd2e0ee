/*
 * Carries data between an H5 page and native code: request holds what the page sent, and response
 * collects the values to send back. putKeyValue adds to response through getResponse, so it works
 * even if response has been set to null.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class H5RequestResp implements Serializable {
    @SerializedName("request")
    public HashMap request;

    @SerializedName("response")
    public HashMap<String, Object> response = new HashMap<String, Object>();

    /*--------------------------------------------------------------------------------

            setter and getter

     ----------------------------------------------------------------------------------*/

    public HashMap getRequest() {
        return request;
    }

    public HashMap<String, Object> getResponse() {
        // If setResponse(null) was called or Gson wrote a null, a fresh map is created here and
        // kept, so later puts go into it.
        if (response == null) {
            response = new HashMap<String, Object>();
        }
        return response;
    }

    public void putKeyValue(String key, Object value) {
        // A duplicate key replaces the earlier value, as HashMap.put does.
        getResponse().put(key, value);
    }

    public void setRequest(HashMap request) {
        this.request = request;
    }

    public void setResponse(HashMap<String, Object> response) {
        this.response = response;
    }
}
