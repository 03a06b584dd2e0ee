/*
 * Pairs an int type code with a value kept as a string, under the Gson names "type" and "value".
 * The VALUE_TYPE constants define codes 1 to 8 for string, boolean, int, long, float, double, JSON
 * list and JSON map.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

public class ValueObject {

    /**
     * 值类型为字符串
     */
    public static final int VALUE_TYPE_STRING = 1 ;
    /**
     * 值类型为布尔值
     */
    public static final int VALUE_TYPE_BOOLEAN = 2 ;
    /**
     * 值类型为整型
     */
    public static final int VALUE_TYPE_INT = 3 ;
    /**
     * 值类型为长整型
     */
    public static final int VALUE_TYPE_LONG = 4 ;
    /**
     * 值类型为浮点型
     */
    public static final int VALUE_TYPE_FLOAT = 5 ;
    /**
     * 值类型为双精度
     */
    public static final int VALUE_TYPE_DOUBLE = 6 ;
    /**
     * 值类型为Json的list列表
     */
    public static final int VALUE_TYPE_LIST = 7 ;
    /**
     * 值类型为 json 的 map
     */
    public static final int VALUE_TYPE_MAP = 8 ;

    /**
     * 值类型
     */
    @SerializedName("type")
    public int type ;
    /**
     * Always text, whatever the type; for codes 7 and 8 it holds JSON, and nothing in this class
     * parses it or checks it against type.
     */
    @SerializedName("value")
    public String value ;

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Accepts any int; nothing restricts it to the eight defined codes.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
