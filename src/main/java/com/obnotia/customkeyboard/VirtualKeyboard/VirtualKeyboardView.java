/*
 * Numeric keypad view: a three-column GridView backed by a list of twelve single-entry maps, each
 * holding the key's label under "name". It only draws the keys. getGridView and getValueList
 * expose positions and values so the caller can attach item clicks and read the pressed value.
 */
package com.obnotia.customkeyboard.VirtualKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 数字键盘：3 列 12 格。位置 0–8 为 1–9，9 为空格位，10 为 0，11 为退格；
 * 每格的值在 getValueList().get(位置).get("name")。按键处理由使用方给 getGridView() 设置点击监听。
 */
public class VirtualKeyboardView extends LinearLayout {

    private final GridView gridView;
    private final ArrayList<Map<String, String>> valueList = new ArrayList<>();

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFD8DBDF);
        for (int i = 1; i <= 12; i++) {
            Map<String, String> map = new HashMap<>();
            // i runs from 1 to 12 for positions 0 to 11: i 1–9 gives "1" to "9", i 10 gives "" at
            // position 9, i 11 gives "0" at position 10, and i 12 gives "" at position 11.
            map.put("name", i < 10 ? String.valueOf(i) : i == 10 ? "" : i == 11 ? "0" : "");
            valueList.add(map);
        }
        // The key height is 52dp converted to pixels; for example, density 3 gives 156px. The gap
        // is at least 1px.
        final int keyHeight = (int) (52 * context.getResources().getDisplayMetrics().density);
        int gap = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(gap);
        gridView.setVerticalSpacing(gap);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return valueList.size();
            }

            @Override
            public Object getItem(int position) {
                return valueList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled TextView is reused, and every property is set again because it may
                // have shown another position.
                TextView key = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyHeight));
                key.setGravity(Gravity.CENTER);
                key.setTextSize(22);
                key.setTextColor(Color.BLACK);
                // Position 11 shows the backspace glyph while its stored value stays "", so
                // getValueList holds "" at both 9 and 11.
                key.setText(position == 11 ? "⌫" : valueList.get(position).get("name"));
                // Positions 9 and 11 use the keyboard background, so the blank cell and backspace
                // look like non-digit keys. The same background shows through the gaps as lines.
                key.setBackgroundColor(position == 9 || position == 11 ? 0xFFD8DBDF : Color.WHITE);
                return key;
            }
        });
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public GridView getGridView() {
        return gridView;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }
}
