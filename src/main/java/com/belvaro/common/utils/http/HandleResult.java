/*
 * Serializable holder for a worker-thread parse result, carrying an int code, a message and any
 * Serializable payload, so HttpHelper can store it in a Bundle and hand it to result callbacks.
 */
package com.belvaro.common.utils.http;

import java.io.Serializable;

public class HandleResult implements Serializable {
    public int code;
    public String msg;
    public Serializable object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Serializable getObject() {
        return object;
    }

    public void setObject(Serializable object) {
        this.object = object;
    }
}
