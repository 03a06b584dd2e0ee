/*
 * Maps integer feedback status and type codes to fixed display labels, each through a switch whose
 * default branch covers every code that is not listed.
 */
package com.belvaro.feedback.utils;

public class FeedBackUtils {

    public static String getStatusDesc(int status){
        switch (status)
        {
            case 1:
                return "待处理";
            case 2:
                return "已处理";
            // Any status other than 1 or 2, including 0 and negative values, gets this label.
            default:
                return "处理中";
        }
    }

    public static String getFeedBackTypes(int type){

        switch (type)
        {
            case 1:
                return "运单相关";
            case 2:
                return "评分相关";
            case 3:
                return "平台建议";
            case 4:
                return "投诉举报";
            default:
                return "其他类型";
        }
    }
}
