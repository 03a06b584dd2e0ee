package com.obnotia.support.ui.validate.bean;

/**
 * 功能描述:<br>
 * 注解基本类
 */
public class Basebean {
	
	//验证提示信息
	public String msg;
	
	//运行模式
	public int mode;
	
	//验证类型
	public String type;
}
