/*
 * Its EventType tells ViewInjector to register a View.OnClickListener through setOnClickListener
 * for each listed id and to route onClick to the annotated method.
 */
package com.belvaro.common.views.funnyview.events;

import android.view.View;

import com.elmeno.view.annotation.event.EventType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 点击事件, value 为控件 id (R.id.xxx); 方法签名为 (View)
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@EventType(listenerType = View.OnClickListener.class, listenerSetter = "setOnClickListener", methodName = "onClick")
public @interface OnClick {
    /**
     * Several ids can share one handler method.
     */
    int[] value();
}
