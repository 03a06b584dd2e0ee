/*
 * Tags a method with the HttpThreadFinish type via its OnHttpMethod meta-annotation; the constant
 * name differs from the annotation name, and value() holds strings.
 */
package com.belvaro.common.utils.http.callback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@OnHttpMethod(type = OnHttpMethod.HttpType.HttpThreadFinish)
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OnThreadHttpFinish {
    String[] value() default {""};
}
