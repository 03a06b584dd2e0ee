/*
 * Runtime field annotation holding a required prefix and message, plus a case flag that defaults
 * to case-sensitive matching.
 */
package com.obnotia.support.ui.validate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface StartsWith {

	/** 限制值 **/
	String value();
	
	/** 是否需要忽略大小写 **/
	boolean ignoreCase() default false;

	/** 信息 **/
	String msg();
}
