/*
 * Builds a full-size view holding a white panel with a list of key/value rows and a single submit
 * button, configured through the nested Builder. Each time the list's callback fires, the row view
 * it hands over is filed in views under its key. Tapping a plain value row reports the key and the
 * view to the host's OnClickListener. The button reads every filed view, in insertion order, into
 * a key-to-text map and passes it to onSubmit, and getKvByKey and getKvEditByKey give the host
 * direct access to filed rows.
 */
package com.belvaro.shipper.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belvaro.common.views.keyvalueview.KeyValueListViewWithEditText;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.keyvalueview.KeyValueViewEditText;
import com.belvaro.shipper.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KeyValueSearchView extends LinearLayout {

    /**
     * This is the nested OnClickListener, not View's; inside this class the simple name resolves
     * to the nested type, which is why view click handlers are spelled View.OnClickListener.
     */
    public OnClickListener onClickListener;
    /**
     * LinkedHashMap keeps the order in which rows were filed, so the map passed to onSubmit
     * follows that order; a repeated key replaces the earlier view but keeps its first position.
     */
    public Map<String,View> views = new LinkedHashMap();
    public List<KeyValueListViewWithEditText.KeyValue> searchItems = new ArrayList<KeyValueListViewWithEditText.KeyValue>();

    public KeyValueSearchView(Builder builder) {
        super(builder.context);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.color_80000000));
        LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);

        searchItems.clear();
        // Copies the builder's items, so items added to the builder afterwards do not appear in
        // this view.
        searchItems.addAll(Builder.getItems(builder));

        final String positiveButtonText = Builder.getButtonText(builder);

        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(builder.context.getResources().getColor(R.color.white));
        LayoutParams layout_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layout_params);
        final KeyValueListViewWithEditText keyValueListView = new KeyValueListViewWithEditText(getContext());
        keyValueListView.setKeyValues(searchItems,new KeyValueListViewWithEditText.KeyValueListViewWithEditTextListener() {
            @Override
            public void onKeyValueView(final String key, String value, final KeyValueView keyValueView) {
                // key and keyValueView are captured as finals, so each row's click reports its own
                // key; onClickListener is read at click time, so it may be set after construction.
                views.put(key,keyValueView);
                keyValueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onClickListener != null){
                            onClickListener.onKeyValueView(key,keyValueView);
                        }
                    }
                });
            }

            @Override
            public void onKeyValueViewEditText(String key, String value, KeyValueViewEditText keyValueViewEditText) {
                // Edit rows get no click handler; they are only read back on submit.
                views.put(key,keyValueViewEditText);
            }
        });
        layout.addView(keyValueListView);

        Button button = new Button(builder.context);
        button.setTextColor(builder.context.getResources().getColor(R.color.white));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        button.setBackgroundResource(R.drawable.btn_blue_dir_ang);
        LayoutParams button_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(button_params);
        button.setText(positiveButtonText);
        layout.addView(button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button does nothing and no values are collected.
                if(onClickListener != null) {
                    Map<String, Object> mapData = new LinkedHashMap<String, Object>();
                    Map<String, View> keyViews = views;
                    for (Map.Entry<String, View> entry : keyViews.entrySet()) {

                        View view = entry.getValue();
                        // Views of any other type are left out of the submitted map.
                        if (view instanceof KeyValueView) {
                            mapData.put(entry.getKey(), ((KeyValueView) view).getValueText());
                        } else if (view instanceof KeyValueViewEditText) {
                            mapData.put(entry.getKey(), ((KeyValueViewEditText) view).getClearEditText().getText().toString());
                        }
                    }

                    onClickListener.onSubmit(mapData);
                }
            }
        });

        addView(layout);
    }

    /**
     * Returns null for an unknown key; a key filed as an edit row makes this cast throw
     * ClassCastException, and getKvEditByKey behaves the same way for the opposite case.
     */
    public KeyValueView getKvByKey(String key){
        return (KeyValueView) views.get(key);
    }

    public KeyValueViewEditText getKvEditByKey(String key){
        return (KeyValueViewEditText) views.get(key);
    }
    /**
     * Overloads rather than overrides View.setOnClickListener, because the parameter is the nested
     * interface.
     */
    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    public interface OnClickListener {
        void onSubmit(Map<String,Object> datas);
        void onKeyValueView(String key,KeyValueView keyValueView);
    }

    public final static class Builder {

        public Context   context;
        public String    buttonText;
        public List<KeyValueListViewWithEditText.KeyValue> items = new ArrayList<KeyValueListViewWithEditText.KeyValue>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder KeyValueEdit(String key, String value,String hint){
            items.add(new KeyValueListViewWithEditText.KeyValueEdit(key,value,hint));
            return this;
        }


        public Builder KeyValueText(String key, String value,String hint){
            items.add(new KeyValueListViewWithEditText.KeyValue(key,value,hint));
            return this;
        }

        /**
         * A null or empty text becomes the default label, but the default is only applied when
         * this method is called.
         */
        public Builder NegativeButton(String buttonText){
            if (TextUtils.isEmpty(buttonText)) {
                buttonText = "搜索";
            }
            this.buttonText = buttonText;
            return this;
        }

        public KeyValueSearchView build() {
            return new KeyValueSearchView(this);
        }

        public static List getItems(Builder builder){
            return builder.items;
        }
        public static String getButtonText(Builder builder){
            return builder.buttonText;
        }

    }
}
