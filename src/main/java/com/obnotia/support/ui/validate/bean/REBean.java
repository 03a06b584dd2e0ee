package com.obnotia.support.ui.validate.bean;

/**
 * 功能描述:<br>
 * 正则表达式bean
 */
public class REBean extends Basebean {
	
	//正则表达式
	public String re;
}
