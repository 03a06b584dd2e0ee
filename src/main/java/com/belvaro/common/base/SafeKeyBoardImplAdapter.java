/*
 * Lets an activity report which keyboard type to show when its fields are bound.
 */
package com.belvaro.common.base;

public interface SafeKeyBoardImplAdapter {

	// 键盘模式
	public int getKeyBoardType();
}
