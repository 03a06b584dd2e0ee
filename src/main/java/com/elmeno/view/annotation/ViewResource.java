/*
 * Runtime-retained field annotation naming a view's id by its resource name, with an optional
 * parent id name.
 */
package com.elmeno.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 控件 id 资源名; parentId 不为空时只在该父控件内查找
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewResource {
    String value();

    /**
     * The empty default means no parent restriction.
     */
    String parentId() default "";
}
