/*
 * Static helpers for Activity and Fragment plumbing: starting screens for a result by class or by
 * class name, reading Intent extras with null fallbacks, coloring the navigation bar, toggling
 * TextView interaction and opening a URL in a browser. The methods share no state and can be
 * called in any order. Most of them guard against a null Activity, Fragment or Intent by returning
 * early or returning null.
 */
package com.belvaro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;


public class UIHelper {


    /**
     * 启动intent
     */
    public static boolean exeStartActivity(Activity activity,int reqestCode,String clsName) {
        // The target is resolved by its fully qualified class name, so a wrong name only shows up
        // at run time. Any failure, such as an undeclared activity, is printed and reported as
        // false instead of thrown. CLEAR_TOP brings an existing instance of the target in the task
        // to the front and finishes the activities above it.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClassName(activity,clsName);
            activity.startActivityForResult(intent, reqestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bundle getExtras(Activity activity){
        // With this overload, callers get null when there is no Activity or when the Intent has no
        // extras.
        return getExtras(activity,false);
    }

    public static Bundle getExtras(Activity activity,boolean createNo){
        if(activity == null){
            // With createNo set, the caller always gets a non-null Bundle: either the real extras
            // or a fresh empty one, so keys can be read without null checks.
            return createNo ? new Bundle() : null;
        }
        Bundle bundle = activity.getIntent().getExtras();
        if(bundle == null && createNo){
            return new Bundle();
        }
        return bundle;
    }

    public static   void supportMaxScreen( Activity activity) {
        // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
        supportMaxScreen(activity, -1);
    }

    public static   void supportMaxScreen(Activity activity,int navigationColor) {
        if(activity == null){
            return;
        }
        Window win = activity.getWindow();
        if(win == null){
            return;
        }
        // Navigation bar coloring exists only from API 21, so on older devices nothing happens.
        // The translucent flag must be cleared and the bar-background flag set, otherwise the
        // window ignores setNavigationBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setNavigationBarColor(navigationColor);
        }
    }

    public static <T> T getSerializable(Intent intent,String key){
        if(intent == null){
            return null;
        }
        // The cast is unchecked because of erasure. A mismatched type fails with
        // ClassCastException where the caller assigns the result, not inside this method.
        @SuppressWarnings("unchecked")
        T serializable = (T) intent.getSerializableExtra(key);
        return serializable;
    }

    /**
     * 设置TextView是否可获取焦点及点击
     *
     * @param textView
     * @param enable
     */
    public static void setTextViewClickable(TextView textView, boolean enable) {
        if (textView != null) {
            textView.setFocusable(enable);
            textView.setClickable(enable);
        }
    }

    public static void startActivityForResult(Fragment context, int requestCode, Class<?> cls, Bundle bundle) {
        if (context == null)
            return;
        Intent intent = new Intent();
        // The result is delivered to this Fragment's onActivityResult, while the component is
        // resolved against the Fragment's host Activity.
        intent.setClass(context.getActivity(), cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity context, int requestCode, Class<?> cls, Bundle bundle) {
        if (context == null)
            return;
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开浏览器显示跳转网页
     *
     * @param context
     * @param url
     */
    public static void startWebBrowser(Context context, String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            // NEW_TASK allows starting from a non-Activity context such as the application
            // context. Any failure, for example a null url or no app that handles the URI, is
            // silently ignored.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

}
