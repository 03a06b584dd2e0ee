package com.belvaro.common.utils.PrefsUtils;

/**
 * SharedPreferences工具类，读写方法沿用 runtime 包中的同名实现。
 */
public class PrefUtils extends com.belvaro.runtime.utils.PrefUtils {
}
