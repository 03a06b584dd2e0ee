/*
 * Runtime-retained class annotation naming a layout by its resource name, so the name can be
 * resolved by reflection.
 */
package com.elmeno.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 布局资源名, 由 ViewInjector 按名字查到 layout 后调用 setContentView
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentView {
    String value();
}
