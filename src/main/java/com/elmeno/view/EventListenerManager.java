/*
 * Binds an annotated handler method to a view as a listener. It builds a dynamic proxy
 * implementing the listener interface named by the annotation's @EventType, then hands it to the
 * view through the setter named there. Proxies are kept per (ViewInjectInfo, listener type), so
 * further methods for the same view and handler join the existing proxy instead of replacing it.
 */
package com.elmeno.view;

import android.view.View;

import com.elmeno.view.annotation.event.EventType;
import com.elmeno.view.utils.DoubleKeyValueMap;
import com.elmeno.view.utils.LogUtils;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

public class EventListenerManager {

    /**
     * Static, so a proxy stored here can be reused by a later injection with an equal
     * ViewInjectInfo.
     */
    public static final DoubleKeyValueMap<ViewInjectInfo, Class<?>, Object> listenerProxies =
            new DoubleKeyValueMap<ViewInjectInfo, Class<?>, Object>();

    /**
     * Nothing happens if the view is not found. A stored proxy is reused only when its weakly held
     * handler equals this handler, and the method is then added under the listener method name.
     * Otherwise, including when the old handler was collected, a new proxy replaces the stored
     * one.
     */
    public static void addEventMethod(
            ViewFinder finder, ViewInjectInfo info,
            Annotation event, Object handler, Method method) {
        try {
            View view = finder.findViewByInfo(info);
            if (view != null) {
                EventType eventType = event.annotationType().getAnnotation(EventType.class);
                Class<?> listenerType = eventType.listenerType();
                String listenerSetter = eventType.listenerSetter();
                String listenerMethod = eventType.methodName();

                Object listener = listenerProxies.get(info, listenerType);
                boolean addInfo = false;
                if (listener != null) {
                    DynamicHandler dynamicHandler = (DynamicHandler) Proxy.getInvocationHandler(listener);
                    addInfo = handler.equals(dynamicHandler.getHandler());
                    if (addInfo) {
                        dynamicHandler.addMethod(listenerMethod, method);
                    }
                }
                if (!addInfo) {
                    DynamicHandler dynamicHandler = new DynamicHandler(handler);
                    dynamicHandler.addMethod(listenerMethod, method);
                    listener = Proxy.newProxyInstance(
                            listenerType.getClassLoader(),
                            new Class<?>[]{listenerType},
                            dynamicHandler);
                    listenerProxies.put(info, listenerType, listener);
                }
                // The setter is looked up with getMethod on the view's runtime class, so it must
                // be public and take exactly the listener type; it is called even when the proxy
                // was reused.
                Method setEventListener = view.getClass().getMethod(listenerSetter, listenerType);
                setEventListener.invoke(view, listener);
            }
        } catch (Throwable ex) {
            LogUtils.e(ex.getMessage(), ex);
        }
    }

    /**
     * Holds the handler weakly; once it has been collected, every callback returns null, or the
     * zero value when the callback returns a primitive. Dispatch
     * is by method name only, so overloads share a single target.
     */
    public static class DynamicHandler implements InvocationHandler {

        /**
         * Keyed by listener method name; a second method added under the same name replaces the
         * first.
         */
        public final HashMap<String, Method> methods = new HashMap<String, Method>(1);
        public WeakReference<Object> handlerRef;


        public DynamicHandler(Object handler) {
            this.handlerRef = new WeakReference<Object>(handler);
        }


        public void addMethod(String name, Method method) {
            methods.put(name, method);
        }


        public Object getHandler() {
            return handlerRef.get();
        }


        public void setHandler(Object handler) {
            this.handlerRef = new WeakReference<Object>(handler);
        }


        /**
         * The mapped method is called with the listener's arguments unchanged, so its parameters
         * must match the listener method's. Object methods such as hashCode and equals also arrive
         * here and, being unmapped, get the default value.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object handler = handlerRef.get();
            Class<?> returnType = method.getReturnType();
            if (handler != null) {
                String methodName = method.getName();
                // Reassigned from the interface method to the handler method registered under its
                // name.
                method = methods.get(methodName);
                if (method != null) {
                    return method.invoke(handler, args);
                }
            }
            return defaultValue(returnType);
        }

        private static Object defaultValue(Class<?> type) {
            if (type == boolean.class) return false;
            if (type == char.class) return '\0';
            if (type == byte.class) return (byte) 0;
            if (type == short.class) return (short) 0;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            return null;
        }
    }
}
