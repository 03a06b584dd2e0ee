/*
 * Masks text by replacing every character, whatever its index, with MASK_CHAR.
 */
package com.belvaro.common.views.edit;

/**
 * 密码替换控件
 * 
 */
public class FKHPasswordTransformationMethod extends ReplacementTransformationMethod {
	
	public static char MASK_CHAR = '•';

	@Override
	public char replaceChar(int index,char c){
		return MASK_CHAR;
	}

}
