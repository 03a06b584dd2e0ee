/*
 * Its EventType tells ViewInjector to attach a CompoundButton.OnCheckedChangeListener through
 * setOnCheckedChangeListener and to route onCheckedChanged to the annotated method.
 */
package com.belvaro.common.views.funnyview.events;

import android.widget.CompoundButton;

import com.elmeno.view.annotation.event.EventType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 选中状态改变, 方法签名为 (CompoundButton, boolean)
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@EventType(listenerType = CompoundButton.OnCheckedChangeListener.class, listenerSetter = "setOnCheckedChangeListener", methodName = "onCheckedChanged")
public @interface OnCompoundButtonCheckedChange {
    /**
     * One method can handle the state changes of several buttons.
     */
    int[] value();
}
