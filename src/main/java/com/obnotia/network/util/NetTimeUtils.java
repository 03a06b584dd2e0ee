package com.obnotia.network.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NetTimeUtils {

    public static final String LONG_DATETIME_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss";

    /** Parses text with the pattern; null when it does not parse. */
    public static Date formatDateTime(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
