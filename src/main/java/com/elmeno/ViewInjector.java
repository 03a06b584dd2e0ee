/*
 * Injects a layout, views and event listeners into an object by reflection, driven by annotations
 * on its class. Each inject entry wraps an Activity or a root View in a ViewFinder. injectClass
 * then runs three passes: @ContentView sets the layout, @ViewResource fields get views found by
 * resource name, and methods carrying an @EventType-marked annotation are bound through
 * EventListenerManager. Errors within a pass are logged and skipped.
 */
package com.elmeno;

import android.app.Activity;
import android.view.View;

import com.elmeno.view.EventListenerManager;
import com.elmeno.view.ResMapping;
import com.elmeno.view.ViewFinder;
import com.elmeno.view.ViewInjectInfo;
import com.elmeno.view.annotation.ContentView;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.EventType;
import com.elmeno.view.utils.LogUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewInjector {
    /**
     * Maximum number of classes, the start class included, whose members are collected; with 3, C
     * extends B extends A extends D yields C, B and A.
     */
    public static int MAX_SCAN_LAYER = 3;

    /**
     * Collects declared fields, private ones included, up the superclass chain. It stops before
     * any android.* or java.* superclass even when the layer limit is not reached, and a null
     * clazz gives an empty array.
     */
    public static Field[] getAllFields(Class clazz) {
        List<Field> fields = new ArrayList<>();
        int i = 0;
        while (clazz != null) {
            fields.addAll(new ArrayList<>(Arrays.asList(clazz.getDeclaredFields())));
            clazz = clazz.getSuperclass();
            if (clazz != null && (clazz.getName().startsWith("android.") || clazz.getName().startsWith("java."))) {
                break;
            }
            i++;
            if (i >= MAX_SCAN_LAYER) {
                break;
            }
        }
        Field[] result = new Field[fields.size()];
        fields.toArray(result);
        return result;
    }

    /**
     * Same walk as getAllFields, over declared methods.
     */
    public static Method[] getAllMethod(Class clazz) {
        List<Method> fields = new ArrayList<>();
        int i = 0;
        while (clazz != null) {
            fields.addAll(new ArrayList<>(Arrays.asList(clazz.getDeclaredMethods())));
            clazz = clazz.getSuperclass();
            if (clazz != null && (clazz.getName().startsWith("android.") || clazz.getName().startsWith("java."))) {
                break;
            }
            i++;
            if (i >= MAX_SCAN_LAYER) {
                break;
            }
        }
        Method[] methods = new Method[fields.size()];
        fields.toArray(methods);
        return methods;
    }

    public static void inject(Activity activity) {
        ViewFinder finder = new ViewFinder(activity);
        injectObject(activity, finder);
    }

    /**
     * Views are searched inside view, while fields and listeners are set on handler, whose runtime
     * class supplies the annotations.
     */
    public static void inject(Object handler, View view) {
        ViewFinder finder = new ViewFinder(view);
        injectObject(handler, finder);
    }

    /**
     * Annotations are read starting from clazz rather than the runtime class; the activity still
     * receives the fields and listeners.
     */
    public static void inject(Class<?> clazz, Activity activity) {
        ViewFinder finder = new ViewFinder(activity);
        injectClass(activity, finder, clazz);
    }

    /**
     * The content view comes first because an Activity-backed ViewFinder searches the activity's
     * current layout, so views looked up before setContentView would not be found.
     */
    public static void injectClass(Object handler, ViewFinder finder, Class<?> clazz) {
        injectContentView(handler, finder, clazz);
        injectFields(handler, finder, clazz);
        injectMethods(handler, finder, clazz);
    }

    /**
     * setContentView(int) is found with getMethod, so it may be inherited but must be public; a
     * target lacking it only produces a logged exception.
     */
    public static void injectContentView(Object target, ViewFinder finder, Class<?> clazz) {
        ContentView contentView = clazz.getAnnotation(ContentView.class);
        if (contentView != null) {
            try {
                Method method = clazz.getMethod("setContentView", Integer.TYPE);
                method.invoke(target, ResMapping.getLayoutResId(finder.getContext(), contentView.value()));
            } catch (Throwable e) {
                LogUtils.e(e.getMessage(), e);
            }

        }
    }

    /**
     * Each element of the annotation's value() array becomes one ViewInjectInfo. It is paired with
     * the parentId() element at the same index, or with an empty string beyond it; e.g. value
     * {"a","b"} with parentId {"p"} registers (a, p) and (b, "").
     */
    public static void injectEventAnnotation(Object target, ViewFinder finder, Method method, Annotation annotation, Class<?> annType) {
        method.setAccessible(true);

        try {
            Method aMethod = annType.getDeclaredMethod("value");
            Method pMethod = null;
            try {
                // parentId() is optional; when it is absent, getDeclaredMethod throws, pMethod
                // stays null and no entry gets a parent.
                pMethod = annType.getDeclaredMethod("parentId");
            } catch (Throwable ex) {

            }
            Object values = aMethod.invoke(annotation);
            Object parentIds = pMethod == null ? null : pMethod.invoke(annotation);
            int pCount = parentIds == null ? 0 : Array.getLength(parentIds);
            int valueCount = Array.getLength(values);
            for (int j = 0; j < valueCount; ++j) {
                ViewInjectInfo info = new ViewInjectInfo();
                info.value = Array.get(values, j);
                info.parentId = pCount > j ? Array.get(parentIds, j) : "";
                EventListenerManager.addEventMethod(finder, info, annotation, target, method);
            }
        } catch (Throwable ex) {
            LogUtils.e(ex.getMessage(), ex);
        }
    }

    /**
     * A view that is not found leaves the field untouched, and a failure on one field is logged
     * without stopping the rest.
     */
    public static void injectFields(Object target, ViewFinder finder, Class<?> clazz) {
        Field[] fields = getAllFields(clazz);
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                ViewResource find = field.getAnnotation(ViewResource.class);
                if (find != null) {
                    try {
                        View view = finder.findViewById(find.value(), find.parentId());
                        if (view != null) {
                            // Required for private fields.
                            field.setAccessible(true);
                            field.set(target, view);
                        }
                    } catch (Throwable e) {
                        LogUtils.e(e.getMessage(), e);
                    }
                } else {
                    System.out.println("not viewInject");
                }
            }
        }
    }

    public static void injectMethodAnnotations(Object target, ViewFinder finder, Method method, Annotation[] annotations) {
        if (annotations != null && annotations.length > 0) {
            for (Annotation annotation : annotations) {
                Class<?> annType = annotation.annotationType();
                EventType eventType = annType.getAnnotation(EventType.class);
                if (eventType != null) {
                    injectEventAnnotation(target, finder, method, annotation, annType);
                }
            }
        }
    }

    public static void injectMethods(Object target, ViewFinder finder, Class<?> clazz) {
        Method[] methods = getAllMethod(clazz);
        if (methods != null && methods.length > 0) {
            for (Method method : methods
                    ) {
                injectMethodAnnotations(target, finder, method, method.getDeclaredAnnotations());
            }
        }
    }

    public static void inject(Class<?> clazz, Object handler, View view) {
        ViewFinder finder = new ViewFinder(view);
        injectClass(handler, finder, clazz);
    }

    public static void injectObject(Object handler, ViewFinder finder) {
        injectClass(handler, finder, handler.getClass());
    }


}
