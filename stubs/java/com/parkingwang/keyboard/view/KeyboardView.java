// Stand-in for the Parkingwang plate keyboard (not served by Maven Central): rows of key buttons for the current position, then delete and OK.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.engine.KeyboardEntry;
import com.parkingwang.keyboard.engine.NumberType;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends LinearLayout {
    private static final int KEYS_PER_ROW = 10;
    private final KeyboardEngine engine = new KeyboardEngine();
    private final List<OnKeyboardChangedListener> listeners = new ArrayList<>();

    public KeyboardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.LTGRAY);
    }

    public KeyboardEngine getKeyboardEngine() {
        return engine;
    }

    public void addKeyboardChangedListener(OnKeyboardChangedListener listener) {
        listeners.add(listener);
    }

    public void removeKeyboardChangedListener(OnKeyboardChangedListener listener) {
        listeners.remove(listener);
    }

    /** Shows the keys for position index of number; showMore is not used by this keyboard. */
    public void update(String number, int index, boolean showMore, NumberType type) {
        KeyboardEntry entry = engine.update(number, index, type);
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < entry.keys.size(); i++) {
            // In this stub the keys wrap ten to a row; the library's keyboard engine instead hands
            // the view its keys already laid out in rows.
            if (i % KEYS_PER_ROW == 0) {
                row = addRow();
            }
            final String key = entry.keys.get(i);
            addKey(row, key, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OnKeyboardChangedListener l : new ArrayList<>(listeners)) {
                        l.onTextKey(key);
                    }
                }
            });
        }
        row = addRow();
        addKey(row, "删除", new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OnKeyboardChangedListener l : new ArrayList<>(listeners)) {
                    l.onDeleteKey();
                }
            }
        });
        if (entry.showOKKey) {
            addKey(row, "确定", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OnKeyboardChangedListener l : new ArrayList<>(listeners)) {
                        l.onConfirmKey();
                    }
                }
            });
        }
        for (OnKeyboardChangedListener l : new ArrayList<>(listeners)) {
            l.onKeyboardChanged(entry);
        }
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void addKey(LinearLayout row, String text, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
