package com.obnotia.support.ui.validate.bean;

/**
 * 功能描述:<br>
 * 指定长度区间bean
 */
public class LengthBean extends Basebean {

	//指定长度区间
	public int length;
}
