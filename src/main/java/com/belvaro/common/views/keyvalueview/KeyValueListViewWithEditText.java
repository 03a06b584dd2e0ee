/*
 * Shows a vertical list with one row per KeyValue entry. KeyValueEdit entries get an editable
 * KeyValueViewEditText row, and plain entries get a read-only KeyValueView with a right-aligned
 * value and a trailing image; a thin divider follows each entry. setKeyValues appends rows after
 * any already present. After adding each row it hands that row to the optional listener, so
 * callers can finish configuring it. KeyValue and KeyValueEdit are the data holders whose type
 * selects the row kind.
 */
package com.belvaro.common.views.keyvalueview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.commonlib.R;

import java.util.List;

public class KeyValueListViewWithEditText extends LinearLayout {
    public KeyValueListViewWithEditTextListener keyValueListViewListener;


    /**
     * datas must not be null; rows are only appended, so calling this again adds a second set
     * below the first rather than replacing it.
     */
    public void setKeyValues(List<KeyValue> datas, KeyValueListViewWithEditTextListener keyValueListViewListener) {

        for (KeyValue keyValue : datas) {
            // The subclass must be tested first: KeyValueEdit is also a KeyValue, so otherwise the
            // else branch would catch every entry and no editable row would be built.
            if (keyValue instanceof KeyValueEdit) {
                KeyValueViewEditText keyValueViewEditText = new KeyValueViewEditText(getContext());
                keyValueViewEditText.setValue(keyValue.getValue());
                keyValueViewEditText.setKey(keyValue.getKey());
                keyValueViewEditText.getClearEditText().setHint(keyValue.getHint());
                // Editable rows get a grey hint color, while plain rows below use black.
                keyValueViewEditText.getClearEditText().setHintTextColor(getResources().getColor(R.color.color_8b8b8b));
                addView(keyValueViewEditText);
                // The callback runs after addView, so the listener receives a row already in the
                // hierarchy and may restyle it or attach handlers.
                if (keyValueListViewListener != null) {
                    keyValueListViewListener.onKeyValueViewEditText(keyValue.getKey(), keyValue.getValue(), keyValueViewEditText);
                }
            } else if (keyValue instanceof KeyValue) {
                KeyValueView keyValueView = new KeyValueView(getContext());
                keyValueView.setValue(keyValue.getValue());
                keyValueView.setKey(keyValue.getKey());
                keyValueView.setKeyTextColor(getResources().getColor(R.color.black));
                keyValueView.setValueGravity(KeyValueView.ValueGravity.RIGHT);
                keyValueView.setRightImageResource(R.drawable.search_icon_more);
                keyValueView.getValue().setHint(keyValue.getHint());
                keyValueView.getValue().setHintTextColor(getResources().getColor(R.color.black));
                addView(keyValueView);
                if (keyValueListViewListener != null) {
                    keyValueListViewListener.onKeyValueView(keyValue.getKey(), keyValue.getValue(), keyValueView);
                }
            }
            // A 0.5dp divider follows every element, the last one included; a null element matches
            // neither branch and still gets a divider.
            showLine(ViewUtil.dp2px(getContext(), 0.5f));
        }
    }

    public void showLine(int height) {
        // Adds a full-width divider of the given pixel height at the bottom of this layout.
        View view = new View(getContext());
        // The divider spans the full width.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.parseColor("#c8cdcf"));
        addView(view);
    }

    public KeyValueListViewWithEditText(Context context) {
        this(context, null);
    }

    public KeyValueListViewWithEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Rows stack top to bottom in list order.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }


    /**
     * Entry data for one row; a plain KeyValue instance makes setKeyValues build a read-only
     * KeyValueView with a fixed right-side icon.
     */
    public static class KeyValue {
        public String hint;
        public String key;
        public String value;
        public Integer rightImage;

        public KeyValue(String key) {
            this.key = key;
        }

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public KeyValue(String key, String value, String hint) {
            this.key = key;
            this.value = value;
            this.hint = hint;
        }

        public String getHint() {
            return hint;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setHint(String hint_) {
            hint = hint_;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setRightImage(Integer id) {
            this.rightImage = id;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Subtype with no extra fields; its only effect is that setKeyValues builds an editable row
     * for it.
     */
    public static class KeyValueEdit extends KeyValue {

        public KeyValueEdit(String key) {
            super(key);
        }

        public KeyValueEdit(String key, String value, String hint) {
            super(key, value, hint);
        }
    }

    /**
     * Adds an editable-row callback to the inherited onKeyValueView, so one listener hears about
     * both row kinds.
     */
    public interface KeyValueListViewWithEditTextListener extends KeyValueListView.KeyValueListViewListener {
        void onKeyValueViewEditText(String key, String value, KeyValueViewEditText keyValueView);
    }
}
