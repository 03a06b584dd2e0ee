/*
 * Immutable pair of a string key with a value of any type.
 */
package com.belvaro.common.database.table;

/**
 * 键值对, 如缓存文件名和对应的图片
 */
public class KeyValue {
	public final String key;
	public final Object value;

	public KeyValue(String key, Object value) {
		this.key = key;
		this.value = value;
	}
}
