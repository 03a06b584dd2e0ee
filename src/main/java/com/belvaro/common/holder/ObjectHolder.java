/*
 * Mutable generic box that carries one value of type T through its public field or accessors.
 */
package com.belvaro.common.holder;

public class ObjectHolder<T> {
	public T data;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
	
	
}
