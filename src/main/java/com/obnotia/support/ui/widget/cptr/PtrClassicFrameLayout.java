/*
 * Adds a last-refresh time line to PtrFrameLayout's pull text. Times are kept in a static map
 * keyed by the related object's class name, so every layout related to objects of one class shares
 * one time for the life of the process.
 */
package com.obnotia.support.ui.widget.cptr;

import android.content.Context;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 经典样式：下拉时头部另显示上次刷新完成的时间（按关联对象的类分别记录）。
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private static final HashMap<String, Long> LAST_UPDATE = new HashMap<>();
    private String lastUpdateKey;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        lastUpdateKey = object == null ? null : object.getClass().getName();
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        // Nothing is recorded until a relate object is set, and the first pull shows no time
        // because none has been stored yet.
        if (lastUpdateKey != null) LAST_UPDATE.put(lastUpdateKey, System.currentTimeMillis());
    }

    @Override
    protected CharSequence pullText(boolean releaseToRefresh) {
        CharSequence text = super.pullText(releaseToRefresh);
        Long last = lastUpdateKey == null ? null : LAST_UPDATE.get(lastUpdateKey);
        if (last == null) return text;
        return text + "\n上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(last));
    }
}
