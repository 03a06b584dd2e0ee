/*
 * Mutable holder for one field's view, name, index, edit-text flag and list of annotation beans.
 */
package com.obnotia.support.ui.validate.bean;

import java.util.LinkedList;

/**
 * 功能描述:<br>
 * 当前控件绑定的注解属性
 */
public class AttrBean {
	
	public static final int TV = 0x0011;
	public static final int ET = 0x1100;
	
	public Object view;
	public String name;			//字段名
	public Integer index;		//对象下标
	public boolean isEt;		//是否是EditText
	public LinkedList<Basebean> annos;	//具有的注解
}
