/*
 * Declares a runtime-retained method marker that carries no values; its OnHttpMethod
 * meta-annotation tags it with the HttpCheck callback type.
 */
package com.belvaro.common.utils.http.callback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@OnHttpMethod(type = OnHttpMethod.HttpType.HttpCheck)
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface HttpCheck {
}
