/*
 * Groups the string keys that screens use to pass values to each other.
 */
package com.belvaro.common.constant;

public class Constants {

    /**
     * 页面间传参使用的key
     */
    public static class IntentKey {
        public static final String id = "id";
        public static final String imgUrl = "imgUrl";
    }
}
