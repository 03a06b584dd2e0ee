/*
 * Injects views into fields and listeners into methods of a handler object, looking the views up
 * in an activity or a view through IdFinder. Fields marked with ViewInject are filled first by int
 * id. ViewInjector's field pass and method pass then run with the same finder, which resolves
 * Integer values by id and leaves all other values to ViewFinder.
 */
package com.belvaro.common.views.funnyview;

import android.app.Activity;
import android.view.View;

import com.elmeno.ViewInjector;
import com.elmeno.view.ViewFinder;
import com.elmeno.view.ViewInjectInfo;
import com.elmeno.view.utils.LogUtils;

import java.lang.reflect.Field;

/**
 * 按 R.id 注入控件与事件. 与 com.elmeno.ViewInjector 同一套机制 (字段/方法扫描、事件代理),
 * 注解里写 int id; 同一类里以资源名写的 @ViewResource / @OnClickEvent 也一并注入.
 */
public class FunnyView {

    public static void inject(Activity activity) {
        // The activity serves as both the handler and the lookup root.
        inject(activity, new IdFinder(activity));
    }

    /**
     * 控件自身既是注入目标也是查找根
     */
    public static void inject(View view) {
        inject(view, new IdFinder(view));
    }

    public static void inject(Object handler, View view) {
        // Fields and methods are set on handler, while views are looked up under view.
        inject(handler, new IdFinder(view));
    }

    private static void inject(Object handler, IdFinder finder) {
        for (Field field : ViewInjector.getAllFields(handler.getClass())) {
            ViewInject viewInject = field.getAnnotation(ViewInject.class);
            if (viewInject == null) {
                continue;
            }
            // A failure on one field is logged and skipped, so the remaining fields are still
            // injected.
            try {
                View view = finder.findViewById(viewInject.value());
                // A missing id leaves the field unchanged rather than setting it to null.
                if (view != null) {
                    // Needed so that private fields can be set.
                    field.setAccessible(true);
                    field.set(handler, view);
                }
            } catch (Throwable e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
        ViewInjector.injectFields(handler, finder, handler.getClass());
        // @OnClick 等事件注解带 @EventType, 由 ViewInjector 统一绑定
        ViewInjector.injectMethods(handler, finder, handler.getClass());
    }

    /**
     * 按 int id 查找; 资源名形式的注解 (@OnClickEvent) 按名字查找
     */
    static class IdFinder extends ViewFinder {

        IdFinder(Activity activity) {
            super(activity);
        }

        IdFinder(View view) {
            super(view);
        }

        View findViewById(int id) {
            // Looks in the activity when one was given and otherwise in the view.
            return activity != null ? activity.findViewById(id) : view.findViewById(id);
        }

        @Override
        public View findViewByInfo(ViewInjectInfo info) {
            return info.value instanceof Integer ? findViewById((Integer) info.value) : super.findViewByInfo(info);
        }
    }
}
