package com.belvaro.runtime.interfaces;

/**
 * 一个可实例化子类的JSON转换类
 *
 * @param <T>
 */
public abstract class JSONEntityConvert<T> extends JSONConvert<T>{

	/**
	 * 创建一个T对象
	 */
	public abstract T createInstance() ;
}
