package com.obnotia.support.ui.validate.bean;

/**
 * 功能描述:<br>
 * 匹配密码bean
 */
public class PasswordBean extends Basebean {

	//提示信息
	public String msg;
}
