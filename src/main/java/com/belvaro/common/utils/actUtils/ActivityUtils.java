/*
 * Gathers small Activity helpers. The activities list is a shared registry that pages keep up to
 * date by calling onCreate and onDestroy from their matching lifecycle callbacks, and both methods
 * lock on the list. gotoModel builds an intent by class or by class name and hands it to
 * startWithBundle, which attaches extras and adds the new-task flag when needed. The remaining
 * methods post results to a Handler, show dialogs through DialogUtils, sleep, size a GridView and
 * set a left drawable.
 */
package com.belvaro.common.utils.actUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转、消息发送与页面栈记录
 */
public class ActivityUtils {
    /** 已创建且未销毁的页面，按创建顺序 */
    public static final List<Activity> activities = new ArrayList<Activity>();

    public static void onCreate(Activity activity) {
        // Code that iterates activities elsewhere should synchronize on this same list, since add
        // and remove here take its lock.
        synchronized (activities) {
            activities.add(activity);
        }
    }

    public static void onDestroy(Activity activity) {
        synchronized (activities) {
            // remove matches by equals, and an activity that was never added is simply ignored.
            activities.remove(activity);
        }
    }

    /**
     * 打开页面，bundle可为null；非Activity的context以新任务启动
     */
    public static void gotoModel(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        startWithBundle(context, intent, bundle);
    }

    /**
     * 按类名打开页面，类不存在时提示
     */
    public static void gotoModel(Context context, String className, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        try {
            startWithBundle(context, intent, bundle);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showMessage("暂不支持该功能");
        }
    }

    private static void startWithBundle(Context context, Intent intent, Bundle bundle) {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context, such as the Application, requires a
        // new task; otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 发送消息：arg1为结果码，obj为结果内容(转为字符串)
     */
    public static void sendHandlerMessage(int code, Object obj, Handler handler) {
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.arg1 = code;
        // obj is converted with String.valueOf, so receivers always get either a String or null.
        msg.obj = obj == null ? null : String.valueOf(obj);
        handler.sendMessage(msg);
    }

    /**
     * 发送网络请求结果：arg1为响应码，arg2为请求标识(调用方用于区分请求)，what为附加标记，obj为响应内容
     */
    public static void sendHandlerMessage(int code, int requestFlag, int what, String content, Handler handler) {
        if (handler == null) {
            return;
        }
        // obtainMessage(what, arg1, arg2, obj) places code in arg1 and requestFlag in arg2.
        Message msg = handler.obtainMessage(what, code, requestFlag, content);
        handler.sendMessage(msg);
    }

    public static void alert(Context context, String title, String message) {
        DialogUtils.alert(context, title, message);
    }

    public static void alert(Context context, String title, String message, String buttonText,
                             DialogInterface.OnClickListener listener) {
        DialogUtils.alert(context, title, message, buttonText, listener);
    }

    /**
     * 按秒休眠，被中断时恢复中断标记
     */
    public static void sleep(int seconds) {
        try {
            // Multiplying by 1000L keeps the product a long; for example, 3,000,000 seconds would
            // overflow int arithmetic.
            Thread.sleep(seconds * 1000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 按列数计算GridView全部展开所需高度(用于嵌套在滚动视图中)
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView, int numColumns) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || numColumns <= 0) {
            return;
        }
        int count = adapter.getCount();
        // Ceiling division: 7 items in 3 columns gives (7+2)/3 = 3 rows.
        int rows = (count + numColumns - 1) / numColumns;
        int totalHeight = 0;
        for (int i = 0; i < rows; i++) {
            // Only the first item of each row is measured (positions 0, 3 and 6 in that example),
            // so each row takes the height of its first item.
            View item = adapter.getView(i * numColumns, null, gridView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        if (params == null) {
            return;
        }
        // Spacing is added only between rows, so 3 rows add two spacings; with no items, the
        // height is just the vertical padding.
        params.height = totalHeight + gridView.getVerticalSpacing() * Math.max(rows - 1, 0)
                + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }

    public static void setTextViewDrawbleLeft(Context context, TextView textView, int drawableRes) {
        if (context == null || textView == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // Bounds must be set because setCompoundDrawables draws with the drawable's own
            // bounds. A null drawable clears the left side, and the other three sides are always
            // cleared.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}
