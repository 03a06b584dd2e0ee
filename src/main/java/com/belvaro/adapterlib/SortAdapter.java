package com.belvaro.adapterlib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.belvaro.adapterlib.entity.SortModel;

import java.util.List;

/**
 * Adapter for a letter-indexed list. A section is the char code of an item's first sort letter, so
 * items sharing a letter must sit next to each other for headers to appear once.
 */
public class SortAdapter<T extends SortModel> extends BaseAdapter implements SectionIndexer {
    public Context mContext;
    public List<T> list = null;

    public SortAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Stores the given list by reference and redraws. A null list makes getCount throw.
     */
    public void updateListView(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.list.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        ViewHolder viewHolder;
        SortModel sortModel = this.list.get(i);
        if (view == null) {
            viewHolder = new ViewHolder();
            view2 = LayoutInflater.from(this.mContext).inflate(R.layout.city_list_item, (ViewGroup) null);
            viewHolder.titleView = (TextView) view2.findViewById(R.id.title);
            viewHolder.catalogView = (TextView) view2.findViewById(R.id.catalog);
            view2.setTag(viewHolder);
        } else {
            view2 = view;
            // A recycled row carries the ViewHolder set as its tag when it was first inflated.
            viewHolder = (ViewHolder) view.getTag();
        }
        // Show the letter header only on the first item of each section
        int sectionForPosition = getSectionForPosition(i);
        if (i == getPositionForSection(sectionForPosition)) {
            // 0 is View.VISIBLE and 8 is View.GONE, so hidden headers take no space.
            viewHolder.catalogView.setVisibility(0);
            viewHolder.catalogView.setText(sortModel.getSortLetters());
        } else {
            viewHolder.catalogView.setVisibility(8);
        }
        viewHolder.titleView.setText(this.list.get(i).getName());
        return view2;
    }

    @Override // android.widget.SectionIndexer
    public Object[] getSections() {
        return null;
    }

    @Override // android.widget.SectionIndexer
    public int getPositionForSection(int i) {
        // Linear scan from the top, so every getView costs O(n). Returns -1 when no item matches.
        for (int i2 = 0; i2 < getCount(); i2++) {
            // The upper-cased first letter is compared with the section code. For example, section
            // 65 matches "a" or "A".
            if (this.list.get(i2).getSortLetters().toUpperCase().charAt(0) == i) {
                return i2;
            }
        }
        return -1;
    }

    @Override // android.widget.SectionIndexer
    public int getSectionForPosition(int i) {
        // For example, "B" gives 66. Null or empty sort letters throw here.
        return this.list.get(i).getSortLetters().toUpperCase().charAt(0);
    }

    private String getAlpha(String str) {
        String upperCase = str.trim().substring(0, 1).toUpperCase();
        if (upperCase.matches("[A-Z]")) {
            return upperCase;
        }
        return "#";
    }

    static final class ViewHolder {
        public TextView catalogView;
        public TextView titleView;

        public ViewHolder() {
        }
    }
}
