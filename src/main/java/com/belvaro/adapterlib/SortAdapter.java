/*
 * Lists SortModel items grouped by letter, with a letter header above the first row of each group.
 * A section is the upper-cased first character of an item's sortLetters, taken as an int. getView
 * asks getSectionForPosition for a row's section and getPositionForSection for that section's
 * first row, and shows the header only when the two match. The list is used in the order given and
 * is never sorted here, so items must arrive already grouped by letter.
 */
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

public class SortAdapter<T extends SortModel> extends BaseAdapter implements SectionIndexer {
    public Context mContext;
    public List<T> list = null;

    public SortAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then triggers a redraw.
     */
    public void updateListView(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View rowView;
        ViewHolder viewHolder;
        SortModel sortModel = this.list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            rowView = LayoutInflater.from(this.mContext).inflate(R.layout.city_list_item, (ViewGroup) null);
            viewHolder.titleView = (TextView) rowView.findViewById(R.id.title);
            viewHolder.catalogView = (TextView) rowView.findViewById(R.id.catalog);
            // The holder is stored in the tag so a recycled row skips inflation and both
            // findViewById lookups.
            rowView.setTag(viewHolder);
        } else {
            rowView = view;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Show the letter header only on the first item of each section
        int sectionForPosition = getSectionForPosition(position);
        if (position == getPositionForSection(sectionForPosition)) {
            // Hidden headers are GONE, so they take no space.
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(sortModel.getSortLetters());
        } else {
            viewHolder.catalogView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(this.list.get(position).getName());
        return rowView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first index whose key matches. For example, with
        // sortLetters A, A, B, section 'B' (66) gives position 2, and a letter no item starts with
        // gives -1.
        for (int i = 0; i < getCount(); i++) {
            if (this.list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code, so "b" gives 'B', which is 66. Every item needs a non-empty
        // sortLetters.
        return this.list.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    private String getAlpha(String str) {
        // Trims, takes the first character and upper-cases it. It returns that letter for A to Z
        // and "#" otherwise, so " b" gives "B" and "3a" gives "#".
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
