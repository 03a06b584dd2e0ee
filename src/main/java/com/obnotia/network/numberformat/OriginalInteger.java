/*
 * Number wrapper around a nullable Integer whose conversions return 0 while value is null;
 * compareTo takes a plain Integer and treats a null value as equal.
 */
package com.obnotia.network.numberformat;

public class OriginalInteger extends Number implements Comparable<Integer> {
    public Integer value;

    public OriginalInteger(Integer value) {
        this.value = value;
    }

    @Override
    public double doubleValue() {
        return value!=null?value:0L;
    }

    @Override
    public float floatValue() {
        // Float holds ints exactly only up to 16777216; larger values round.
        return value!=null?value.floatValue():0L;
    }

    @Override
    public int intValue() {
        return value!=null?value:0;
    }

    @Override
    public long longValue() {
        return value!=null?value.longValue():0L;
    }

    @Override
    public int compareTo(Integer integerValue) {
        return value!=null?value.compareTo(integerValue):0;
    }
}
