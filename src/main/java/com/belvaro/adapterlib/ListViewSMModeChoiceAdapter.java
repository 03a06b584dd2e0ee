/*
 * Keeps its own set of checked positions and flips them when a row is clicked or long-clicked. It
 * can be held to one checked row at a time. setAdapterView makes the adapter the view's click and
 * long-click listener and its adapter. getView first builds the row through getViewImpl and
 * convert, then copies the checked state into a Checkable row and into any child with id
 * android.R.id.checkbox. Changes to that checkbox come back through onCheckedChanged. checkedItems
 * is shared by every path and holds positions, and ignoreCheckedListener stops the state this code
 * writes from being read back as user input.
 */
package com.belvaro.adapterlib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// 单击或者长按选择
// 单选多选模式的切换
public abstract class ListViewSMModeChoiceAdapter<T> extends BaseAdapter implements
        OnItemLongClickListener, OnItemClickListener,
        OnCheckedChangeListener {
    public Context context = null;

    /*
     * 多选时有效
     */
    public Boolean itemIncludesCheckBox;  //多选时有效
    /**
     * When true, checkItem clears every other selection before adding the new one.
     */
    public boolean currentSingleMode = false; //单选多选模式切换
    /*
     *  已选中的项
     */
    public Set<Long> checkedItems = new HashSet<Long>();
    /**
     * 填充的数据
     */
    public List<T> mDatas;
    /**
     * 显示的item布局
     */
    public final int mItemLayoutId;
    public OnItemClickListener itemClickListener;
    /**
     * Set true only while getView writes checked state into a Checkable row, so onCheckedChanged
     * skips the callback that write causes.
     */
    public boolean ignoreCheckedListener;

    public AdapterView mAdapterView;

    /**
     * 构造器
     *
     * @param context    上下文
     * @param mDatas     存放T类型数据的集合
     * @param itemLayout 指定每一个item的布局
     */
    public ListViewSMModeChoiceAdapter(Context context, List<T> mDatas, int itemLayout) {
        this.context = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayout;
    }

    public void setAdapterView(AdapterView<? super BaseAdapter> adapterView) {
        mAdapterView = adapterView;
        // The listeners are registered before setAdapter, so clicks on the first rows shown
        // already reach this adapter.
        adapterView.setOnItemClickListener(this);
        adapterView.setOnItemLongClickListener(this);
        mAdapterView.setAdapter(this);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so checkedItems holds indices into mDatas.
        return position;
    }

    private ViewHolder getViewHolder(int position, View convertView,
                                     ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent,
                mItemLayoutId, position);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Subclasses customise rows through getViewImpl and convert; the selection state is
        // applied afterwards so it cannot be left out.
        return getView(position, getViewImpl(position, convertView, parent));
    }

    public View getViewImpl(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = getViewHolder(position, convertView,
                parent);
        convert(viewHolder, position, getItem(position));
        return viewHolder.getConvertView();
    }

    /**
     * 为view填充数据
     */
    public abstract void convert(ViewHolder helper, int position, T item);

    /**
     * 删除列表中的数据并保持该数据的有序性
     */
    public void remove(int index) {
        setItemChecked(index, false);
        mDatas.remove(index);
        // Checked positions above the removed index move down one to keep pointing at the same
        // items: {2, 5} checked, remove 3 → {2, 4}.
        Set<Long> shifted = new HashSet<Long>();
        for (Long id : checkedItems) {
            shifted.add(id > index ? id - 1 : id);
        }
        checkedItems.clear();
        checkedItems.addAll(shifted);
        this.notifyDataSetChanged();
    }

    /**
     * 删除列表中的数据并保持该数据的有序性
     */
    public void removeSelectedItems() {
        List<Long> indexList = new ArrayList<Long>();
        indexList.addAll(getCheckedItems());
        // Every checked position is unchecked and removed, highest first so lower indices stay
        // valid, leaving the set empty.
        Collections.sort(indexList, Collections.reverseOrder());
        for (Long index : indexList) {
            setItemChecked(index, false);
            // intValue() picks remove by index rather than remove(Object).
            mDatas.remove(index.intValue());
        }
        this.notifyDataSetChanged();
    }

    public void changeSelectMode(boolean currentSingleMode) {
        // Only the flag changes; existing selections stay until the next checkItem in single mode
        // clears them.
        this.currentSingleMode = currentSingleMode;
    }

    @SuppressWarnings("unused")
    public void setItemChecked(long id, boolean checked) {
        if (checked) {
            checkItem(id);
        } else {
            uncheckItem(id);
        }
    }

    public void checkItem(long id) {
        // An item that is already checked returns early without a redraw.
        if (isChecked(id)) {
            return;
        }
        if (currentSingleMode) {
            // In single mode the clear comes before the add, so exactly one position is left.
            checkedItems.clear();
        }
        checkedItems.add(id);
        // The redraw makes getView push the new state into visible rows.
        notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void uncheckItem(long id) {
        if (!isChecked(id)) {
            return;
        }
        checkedItems.remove(id);
        notifyDataSetChanged();
    }

    public boolean isChecked(long id) {
        return checkedItems.contains(id);
    }

    public int getCheckedItemCount() {
        return checkedItems.size();
    }

    /**
     * @return 已选中项的副本
     */
    public Set<Long> getCheckedItems() {
        // Callers get a copy, so changing it does not touch the adapter's selection.
        return new HashSet<Long>(checkedItems);
    }

    /**
     * 获取选中的对象
     */
    public ArrayList<T> getCheckedRealItems() {
        ArrayList<T> selectedItems = new ArrayList<T>();
        // Each checked position must still be a valid index into mDatas. HashSet order is
        // unspecified, so the result is not in list order.
        for (Long index : new HashSet<Long>(checkedItems)) {
            selectedItems.add(getItem(index.intValue()));
        }
        return selectedItems;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ignoreCheckedListener) {
            return;
        }
        // The tag is the position that initItemCheckbox stored when the row was bound.
        int position = (Integer) buttonView.getTag();
        if (isChecked) {
            if (isItemCheckable(position)) {
                setItemChecked(position, isChecked);
            } else {
                // Resetting the box fires this listener again with false, and unchecking a
                // position that is not checked does nothing.
                buttonView.setChecked(false);
            }
        } else {
            setItemChecked(position, isChecked);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The view's position counts header rows, so it is turned into a data index first.
        int position = correctPositionAccountingForHeader(parent, pos);
        // A negative index means a header was tapped, and nothing is toggled.
        if (position >= 0 && isItemCheckable(position)) {
            long selectionHandle = positionToSelectionHandle(position);
            setItemChecked(selectionHandle, !isChecked(selectionHandle));
            // The outer listener runs only for checkable data rows, after the toggle, and gets the
            // raw view position.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, pos, id);
            }
        }
    }

    public boolean isItemCheckable(int position) {
        return true;
    }

    @SuppressWarnings("UnusedParameters")
    public long positionToSelectionHandle(int pos) {
        return pos;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        pos = correctPositionAccountingForHeader(parent, pos);

        if (pos >= 0 && isItemCheckable(pos)) {
            long selectionHandle = positionToSelectionHandle(pos);
            setItemChecked(selectionHandle, !isChecked(selectionHandle));
        } else {
            // Returning false leaves the long click unconsumed for headers and rows that cannot be
            // checked.
            return false;
        }
        return true;
    }

    /**
     * Only a ListView has its headers subtracted: with 2 headers, view position 5 becomes data
     * index 3. Other AdapterViews keep the position as given.
     */
    private int correctPositionAccountingForHeader(AdapterView<?> adapterView, int pos) {
        int headerCount = 0;
        ListView listView = null;
        if (adapterView instanceof ListView) {
            listView = (ListView) adapterView;
            headerCount = listView.getHeaderViewsCount();
        }
        if (headerCount > 0) {
            pos = pos - ((ListView) adapterView).getHeaderViewsCount();
        }
        return pos;
    }

    private boolean itemIncludesCheckBox(View view) {
        // Null means not yet known. The first row checked decides for every later row, so all rows
        // are taken to share one layout.
        if (itemIncludesCheckBox == null) {
            if (!(view instanceof ViewGroup)) {
                itemIncludesCheckBox = false;
            } else {
                itemIncludesCheckBox = ((ViewGroup) view).findViewById(android.R.id.checkbox) != null;
            }
        }
        return itemIncludesCheckBox;
    }

    private void initItemCheckbox(int position, ViewGroup parent) {
        CheckBox checkBox = (CheckBox) parent.findViewById(android.R.id.checkbox);
        boolean isChecked = isChecked(position);
        // The tag is set before setChecked. A recycled box that still has this listener then
        // reports the new position, whose state already matches, so setItemChecked does nothing.
        checkBox.setTag(position);
        checkBox.setChecked(isChecked);
        checkBox.setOnCheckedChangeListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Called from onItemClick after a row is toggled.
        this.itemClickListener = listener;
    }

    public View getView(int position, View view) {
        if (view instanceof Checkable) {
            // The state is looked up through positionToSelectionHandle, the same mapping the click
            // handlers use.
            boolean isChecked = isChecked(positionToSelectionHandle(position));
            ignoreCheckedListener = true;
            ((Checkable) view).setChecked(isChecked);
            ignoreCheckedListener = false;
        }
        if (itemIncludesCheckBox(view)) {
            initItemCheckbox(position, (ViewGroup) view);
        }
        return view;
    }

}
