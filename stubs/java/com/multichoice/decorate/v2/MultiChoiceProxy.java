// Stand-in for multichoice-decorate (not served by Maven Central): shows a list adapter through a wrapper; in Multi mode a tap on a row that has no click
// handler of its own toggles that row's item, and every change redraws the list.
package com.multichoice.decorate.v2;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.multichoice.decorate.SelectMode;

import java.util.HashSet;
import java.util.WeakHashMap;

public class MultiChoiceProxy<T> extends MultiChoiceHelper<T> {
    private BaseAdapter wrapper;
    /** Rows that carry this proxy's toggle listener, with the position each one shows. */
    private final WeakHashMap<View, Integer> toggleRows = new WeakHashMap<>();

    public MultiChoiceProxy(Context context) {
    }

    public void adapterProxy(final BaseAdapter adapter, ListView listView) {
        wrapper = new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView != null && toggleRows.remove(convertView) != null) {
                    convertView.setOnClickListener(null);
                    convertView.setClickable(false);
                }
                View row = adapter.getView(position, convertView, parent);
                if (mode == SelectMode.Multi && !row.hasOnClickListeners()) {
                    toggleRows.put(row, position);
                    row.setOnClickListener(toggle);
                }
                return row;
            }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                wrapper.notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                wrapper.notifyDataSetInvalidated();
            }
        });
        listView.setAdapter(wrapper);
    }

    private final View.OnClickListener toggle = new View.OnClickListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void onClick(View row) {
            Integer position = toggleRows.get(row);
            if (position != null && position < wrapper.getCount()) {
                T item = (T) wrapper.getItem(position);
                setItemChecked(item, !isChecked(item));
            }
        }
    };

    @Override
    public void setMultiMode(SelectMode mode) {
        if (mode != SelectMode.Multi) {
            cancelAll();
        }
        super.setMultiMode(mode);
        refresh();
    }

    @Override
    public void setItemChecked(T key, boolean check) {
        super.setItemChecked(key, check);
        refresh();
    }

    /** Sets a check without asking the interceptor or telling the listener (restoring an earlier choice). */
    public void markItemChecked(T key, boolean check) {
        if (check) {
            checked.add(key);
        } else {
            checked.remove(key);
        }
        refresh();
    }

    public void cancelAll() {
        clean();
        refresh();
    }

    public boolean isSelectFlag() {
        return mode == SelectMode.Multi;
    }

    public HashSet<T> getSelectedItems() {
        return getSelectedKey();
    }

    private void refresh() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }
}
