/*
 * Maps a request error code to a fixed user-facing prompt. Codes grouped under one case share a
 * message, and any code not listed falls back to a generic message that embeds the code itself.
 */
package com.belvaro.common.utils;

/**
 * 请求失败时按错误码给出默认提示
 */
public class PromptInfoUtils {

    public static String getDefaultErrorPrompt(int code) {
        switch (code) {
            case 0:
                return "数据处理异常，请稍后重试";
            case 9:
            case 1009:
                return "网络连接失败，请检查网络设置";
            case -999:
                return "登录已失效，请重新登录";
            case 400:
                return "请求参数错误";
            case 401:
            case 403:
                return "没有访问权限，请重新登录";
            case 404:
                return "请求的资源不存在";
            case 408:
                return "网络请求超时，请稍后重试";
            case 500:
            case 502:
            case 503:
            case 504:
                return "服务器繁忙，请稍后重试";
            default:
                // For example, code 418 yields the fallback text with "(418)" inserted.
                return "请求失败(" + code + ")，请稍后重试";
        }
    }
}
