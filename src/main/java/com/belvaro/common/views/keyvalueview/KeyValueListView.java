package com.belvaro.common.views.keyvalueview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Map;

/**
 * 按 Map 的顺序(用 LinkedHashMap 保序)每个键值生成一行 KeyValueView。
 */
public class KeyValueListView extends LinearLayout {

    public KeyValueListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setKeyValues(Map<String, String> keyValues) {
        setKeyValues(keyValues, null);
    }

    /** 替换已有的行;listener 在每行加入后回调,可调整该行样式 */
    public void setKeyValues(Map<String, String> keyValues, KeyValueListViewListener listener) {
        removeAllViews();
        for (Map.Entry<String, String> entry : keyValues.entrySet()) {
            KeyValueView keyValueView = new KeyValueView(getContext());
            keyValueView.setKey(entry.getKey());
            keyValueView.setValue(entry.getValue());
            addView(keyValueView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (listener != null) {
                listener.onKeyValueView(entry.getKey(), entry.getValue(), keyValueView);
            }
        }
    }

    public interface KeyValueListViewListener {
        void onKeyValueView(String key, String value, KeyValueView keyValueView);
    }
}
