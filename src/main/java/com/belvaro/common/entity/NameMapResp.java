/*
 * A response that is itself a string-to-string HashMap. Status fields such as rescode, message and
 * timestamp live in it as text next to any other keys, and typed getters parse entries on demand.
 * One-argument getters pass fixed defaults to two-argument forms, which return the default on a
 * missing or empty value or on a parse failure. Failures are logged under the tag fkh. Setters
 * store numbers as strings so the getters can read them back.
 */
package com.belvaro.common.entity;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

public class NameMapResp extends HashMap<String, String> implements Serializable {
    public static final int OPERATE_SUCCESS=1200;//operate success
    public static final int OPERATE_UPDATE=1404;//app version update

    public BigDecimal getBigDecimal(String key){
        return getBigDecimal(key, new BigDecimal(0d));
    }

    public boolean getBoolean(String key){
        return getBoolean(key, false);
    }

    public double getDouble(String key){
        return getDouble(key, 0d);
    }

    public int getInt(String key){
        return getInt(key, 0);
    }

    public long getLong(String key){
        return getLong(key, 0L);
    }

    public String getMessage() {
        return getValue("message");
    }

    /**
     * setRescode stores 1404 as the text 1404, so getRescode parses it back to 1404 and
     * isServerUpdate then returns true. A missing rescode reads as 0, which matches neither status
     * constant.
     */
    public int getRescode() {
        return getInt("rescode");
    }

    public long getTimestamp() {
        return getLong("timestamp");
    }

    public String getValue(String key){
        return getValue(key, "");
    }

    public boolean isNodataError() {
        String message = getMessage();
        int resCode = getRescode();
        // A response counts as having no data if rescode is 1204 or if the message contains the
        // given phrase; either condition alone is enough.
        return resCode==1204 || (!TextUtils.isEmpty(message) && message.contains("暂无内容"));
    }

    public boolean isServerUpdate(){
        return getRescode()== OPERATE_UPDATE;
    }

    public boolean isSuccess(){
        return getRescode()==OPERATE_SUCCESS;
    }

    public void setMessage(String message) {
        put("message", message);
    }

    public void setRescode(int rescode) {
        put("rescode", "" + rescode);
    }

    public void setTimestamp(long timestamp) {
        put("timestamp",String.valueOf(timestamp));
    }

    public BigDecimal getBigDecimal(String key, BigDecimal defaultValue){
        String valueString=get(key);
        if (null==valueString || valueString.isEmpty()){
            return defaultValue;
        }
        try {
            return new BigDecimal(valueString);
        }catch (Throwable throwable){
            Log.e("fkh", throwable.getMessage(), throwable);
        }
        return defaultValue;
    }

    public Boolean getBoolean(String key, Boolean defaultValue){
        String valueString=get(key);
        if (null!=valueString && !valueString.isEmpty()){
            if ("true".equals(valueString)){
                return true;
            }else{
                if ("false".equals(valueString)){
                    return false;
                }
            }
        }
        return defaultValue;
    }

    public Double getDouble(String key, Double defaultValue){
        String valueString=get(key);
        if (null!=valueString && !valueString.isEmpty()){
            try{
                // Unlike in MapEntityResp, no pattern is checked first, so negative values and
                // forms such as 1e3 parse. Text like abc throws; the exception is caught and the
                // default is returned.
                return Double.parseDouble(valueString);
            }catch (Throwable throwable){
                Log.e("fkh", throwable.getMessage(), throwable);
            }
        }
        return defaultValue;
    }

    public Integer getInt(String key, Integer defaultValue){
        String valueString=get(key);
        if (null!=valueString && !valueString.isEmpty()){
            try{
                // Digit-only text uses Integer.parseInt. If that overflows, as for 12345678901,
                // the exception skips the double path and the default is returned. Any other text
                // goes through parseDouble and is truncated, so -3.7 gives -3.
                if (valueString.matches("\\d+")){
                    return Integer.parseInt(valueString);
                }
                return Double.valueOf(Double.parseDouble(valueString)).intValue();
            }catch (Throwable throwable){
                Log.e("fkh", throwable.getMessage(), throwable);
            }
        }
        return defaultValue;
    }

    public Long getLong(String key, Long defaultValue){
        String valueString = get(key);
        if (null != valueString && !valueString.isEmpty()) {
            try {
                if (valueString.matches("\\d+")) {
                    return Long.parseLong(valueString);
                }
                return Double.valueOf(Double.parseDouble(valueString)).longValue();
            } catch (Throwable throwable) {
                Log.e("fkh", throwable.getMessage(), throwable);
            }
        }
        return defaultValue;
    }

    public String getValue(String key, String defaultValue){
        String value=get(key);
        if (null==value){
            value=defaultValue;
        }
        return value;
    }
}
