/*
 * Runtime annotation on an entity class naming its table and an optional statement run right after
 * the table is created.
 */
package com.belvaro.common.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体对应的表名, 为空时使用类的全名; execAfterTableCreated 为建表后执行的语句
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name() default "";

    String execAfterTableCreated() default "";
}
