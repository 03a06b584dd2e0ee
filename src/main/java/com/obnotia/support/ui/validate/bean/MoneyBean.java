package com.obnotia.support.ui.validate.bean;

/**
 * 功能描述:<br>
 * 保留几位小数bean
 */
public class MoneyBean extends Basebean{

	//保留位数
	public int keep;
}
