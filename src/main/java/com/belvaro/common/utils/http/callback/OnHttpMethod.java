/*
 * Meta-annotation that gives each marker annotation one HttpType, readable at runtime through
 * type().
 */
package com.belvaro.common.utils.http.callback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface OnHttpMethod {
    public HttpType type();

    // Each constant is used by exactly one marker annotation, e.g. HttpThreadFinish by
    // OnThreadHttpFinish.
    public enum HttpType {
        HttpError,
        HttpResult,
        HttpFinish,
        HttpPre,
        HttpCheck,
        HttpThreadFinish;
    }
}
