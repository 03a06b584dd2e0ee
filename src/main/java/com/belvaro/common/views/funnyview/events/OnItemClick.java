/*
 * Its EventType tells ViewInjector to set an AdapterView.OnItemClickListener through
 * setOnItemClickListener and to route onItemClick to the annotated method.
 */
package com.belvaro.common.views.funnyview.events;

import android.widget.AdapterView;

import com.elmeno.view.annotation.event.EventType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 列表项点击, 方法签名为 (AdapterView, View, int, long)
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@EventType(listenerType = AdapterView.OnItemClickListener.class, listenerSetter = "setOnItemClickListener", methodName = "onItemClick")
public @interface OnItemClick {
    /**
     * Each id should name an AdapterView, such as a ListView.
     */
    int[] value();
}
