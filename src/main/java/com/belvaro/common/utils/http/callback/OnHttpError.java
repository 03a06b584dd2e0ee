/*
 * Tags a method with the HttpError type via its OnHttpMethod meta-annotation; runtime retention
 * lets reflection read both the tag and its string list.
 */
package com.belvaro.common.utils.http.callback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@OnHttpMethod(type = OnHttpMethod.HttpType.HttpError)
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OnHttpError {
    String[] value() default {""};
}
