/*
 * Runtime meta-annotation telling a binder how to wire an event annotation: the listener
 * interface, the setter to call and the callback to forward.
 */
package com.elmeno.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在事件注解上: 监听器类型, 设置监听器的方法名, 监听器中要转发的回调方法名
 */
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventType {
    Class<?> listenerType();

    String listenerSetter();

    String methodName();
}
