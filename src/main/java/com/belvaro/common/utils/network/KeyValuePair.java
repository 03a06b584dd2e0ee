/*
 * Mutable name/value pair that implements the Apache HTTP NameValuePair interface; RequestForm
 * changes a stored pair's value in place through setValue.
 */
package com.belvaro.common.utils.network;

import org.apache.http.NameValuePair;

public class KeyValuePair implements NameValuePair {
    @Override
    public String toString() {
        return "KeyValuePaire{" +
                "key='" + name + "'" +
                ", value='" + value + "'}";
    }
    /**
     * These fields are public, so direct writes skip the setters but still change what getName and
     * getValue return.
     */
    public String name;
    public String value;

    public KeyValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }


    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;

    }
}
