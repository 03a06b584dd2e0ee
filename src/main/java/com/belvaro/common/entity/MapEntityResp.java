/*
 * Wraps a response whose data part is a string-to-string map and reads typed values from it. Each
 * one-argument getter passes a fixed default (false, 0, 0L or an empty string) to its two-argument
 * form. That form returns the default when data is null, the key is missing, the text is empty or
 * the text does not parse. Parse failures are logged under the tag fkh, not thrown.
 */
package com.belvaro.common.entity;

import android.util.Log;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class MapEntityResp extends BaseResp {
    @SerializedName("data")
    public HashMap<String, String> data;

    public boolean getBoolean(String key){
        return getBoolean(key, false);
    }
    public HashMap<String, String> getData() {
        return data;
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

    public String getValue(String key){
        return getValue(key, "");
    }

    public void setData(HashMap<String, String> data) {
        this.data = data;
    }

    public Boolean getBoolean(String key, Boolean defaultValue){
        if (null!=data){
            String valueString=data.get(key);
            if (null!=valueString && !valueString.isEmpty()){
                // Only the exact lowercase strings true and false are recognised; TRUE or 1 falls
                // back to the default.
                if ("true".equals(valueString)){
                    return true;
                }else{
                    if ("false".equals(valueString)){
                        return false;
                    }
                }
            }
        }
        return defaultValue;
    }

    public Double getDouble(String key, Double defaultValue){
        if (null!=data){
            String valueString=data.get(key);
            if (null!=valueString && !valueString.isEmpty()){
                try{
                    // The pattern accepts digits with at most one inner dot, such as 35 or 3.5.
                    // Negative numbers, 3., .5 and exponent forms do not match, so they yield the
                    // default without any exception.
                    if (valueString.matches("\\d+([.]?\\d+)?")){
                        return Double.parseDouble(valueString);
                    }
                }catch (Throwable throwable){
                    Log.e("fkh", throwable.getMessage(), throwable);
                }
            }
        }
        return defaultValue;
    }

    public Integer getInt(String key, Integer defaultValue){
        if (null!=data){
            String valueString=data.get(key);
            if (null!=valueString && !valueString.isEmpty()){
                try{
                    // Plain digit strings go to Integer.parseInt. A value like 12345678901 matches
                    // but overflows; the NumberFormatException is caught and logged, and the
                    // default is returned. A decimal such as 3.7 takes the second branch and is
                    // truncated to 3.
                    if (valueString.matches("\\d+")){
                        return Integer.parseInt(valueString);
                    }else if (valueString.matches("\\d+([.]?\\d+)?")){
                        return Double.valueOf(Double.parseDouble(valueString)).intValue();
                    }
                }catch (Throwable throwable){
                    Log.e("fkh", throwable.getMessage(), throwable);
                }
            }
        }
        return defaultValue;
    }

    public Long getLong(String key, Long defaultValue){
        if (null!=data){
            String valueString=data.get(key);
            if (null!=valueString && !valueString.isEmpty()){
                try{
                    if (valueString.matches("\\d+")) {
                        return Long.parseLong(valueString);
                    }else if (valueString.matches("\\d+([.]?\\d+)?")){
                        return Double.valueOf(Double.parseDouble(valueString)).longValue();
                    }
                }catch (Throwable throwable){
                    Log.e("fkh", throwable.getMessage(), throwable);
                }
            }
        }
        return defaultValue;
    }

    public String getValue(String key, String defaultValue){
        // Unlike the numeric getters, an empty string stored in data is returned as is; only null
        // falls back to the default.
        String valueString=defaultValue;
        if (null!=data){
            valueString=data.get(key);
            if (null==valueString){
                valueString=defaultValue;
            }
        }
        return valueString;
    }
}
