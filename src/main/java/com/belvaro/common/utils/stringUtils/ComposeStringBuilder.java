package com.belvaro.common.utils.stringUtils;

/**
 * 组合子Item成字符串
 * @param <E>
 */
public abstract class ComposeStringBuilder<E> {

	/**
	 * 创建当个Item的构造函数
	 * @param e
	 * @return
	 */
	public abstract String buildItem(E e);

	/**
	 * 构造结果格式化方法（默认为空值或空字符串返回为null，不空直接返回)
	 * @param result 构造结果
	 * @return
	 */
	public String convertResult(String result) {
		// Empty and null both become null, so callers and subclasses need only test for null when
		// a result is missing.
		if (result == null || "".equals(result)) {
			result = null;
		}
		return result;
	}

	/**
	 * 子Item构造结果是否接受(默认都接受）
	 * @param itemResult
	 * @return
	 */
	public boolean acceptItemResult(String itemResult) {
		return true;
	}

	/**
	 * 获取组合Item是用的连接符（默认是,）
	 * @return
	 */
	public String getBuildCommon() {
		return ",";
	}
}
