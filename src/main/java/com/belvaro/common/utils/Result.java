/*
 * Carries the outcome of a call as a code, a message and optional data. The constructor presets
 * code 0 and "success", and the ok factories keep those and only set data. The error factories
 * overwrite both fields. error(String) uses code 9999, and error() also supplies a default
 * message.
 */
package com.belvaro.common.utils;

public class Result<T> {

    /**
     * 错误码.
     */
    public Integer code;

    /**
     * 提示信息.
     */
    public String message;

    public T data;

    public  static <T> Result<T> ok(){
        return ok(null);
    }

    public static <T>  Result<T> ok(T data){
        Result<T> result = new Result<T>();
        result.setData(data);
        return result;
    }

    public static <T> Result<T> error(Integer code, String message){
        Result<T> result = new Result<T>();
        result.setCode(code);
        result.setMessage(message);
        return result;
    }

    public static <T> Result<T>  error(String message){
        return error(9999,message);
    }

    public static <T> Result<T>  error(){
        return error("其他调用失败");
    }

    public Result() {
        this.code = 0;
        this.message = "success";
    }

    public Integer getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
