package com.obnotia.support.ui.validate.bean;

/**
 * 功能描述:<br>
 * 以什么开头bean
 */
public class StartsWithBean extends Basebean {
	
	//开头内容
	public String value;
	//是否忽略大小写
	public boolean ignoreCase;
}
