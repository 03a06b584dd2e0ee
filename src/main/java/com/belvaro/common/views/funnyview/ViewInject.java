/*
 * Marks a field that should receive the view with the given int id. It is kept at runtime because
 * FunnyView reads it by reflection.
 */
package com.belvaro.common.views.funnyview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 控件 id (R.id.xxx), 由 FunnyView.inject 赋值到字段
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int value();
}
