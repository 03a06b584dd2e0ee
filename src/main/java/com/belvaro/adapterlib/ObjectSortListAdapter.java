/*
 * Shows a list kept in order by an optional comparator. The list is sorted when the adapter is
 * built and again on every notifyDataSetChanged. Each row can show a section title and a footer.
 * getView compares an item's title with its neighbours: a title shows when it differs from the
 * previous one, and a footer shows when the next item has the same title. Titles and footers come
 * from buildItemTitle and buildItemFoot and are cached in map keyed by item, so T's equals and
 * hashCode decide what is shared. The two visibility setters do nothing until a subclass overrides
 * them.
 */
package com.belvaro.adapterlib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.adapterlib.entity.ObjectHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 通用的排序适配器， 用于显示索引的排序(检查重复)以及脚布局的加载
 *
 * @param <T>
 */
public abstract class ObjectSortListAdapter<T> extends CommonAdapter<T> {
    /**
     * 对象比较器
     */
    public Comparator<T> mComparator = null;
    /**
     * 对象与其索引、脚信息的映射关系
     */
    public HashMap<T, ObjectHolder<T>> map = new HashMap<T, ObjectHolder<T>>();


    /**
     * 构造器
     *
     * @param context
     * @param mDatas
     * @param itemLayoutId item布局
     * @param mComparator  比较器，不为空时对数据进行排序
     */
    public ObjectSortListAdapter(Context context, List<T> mDatas,
                                 int itemLayoutId, Comparator<T> mComparator) {
        super(context, mDatas, itemLayoutId);
        this.mComparator = mComparator;
        // The caller's list is sorted in place; a null or empty list is left alone.
        if (mComparator != null) {
            if (mDatas != null && !mDatas.isEmpty()) {
                Collections.sort(mDatas, mComparator);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final T item = getItem(position);
        final ViewHolder viewHolder = getViewHolder(position, convertView,
                parent);
        convert(viewHolder, item);
        // Rows fall into first, middle (with a row on each side) and last. In a one-row list the
        // first branch runs and the footer is hidden. On the first row this code only ever sets
        // the title VISIBLE. Middle rows test the title against the previous item and the footer
        // against the next one. The last row tests its title against the previous item, and
        // shouldDisplayLastFooter decides its footer, false by default.
        if (position == 0) {
            if (shouldDisplayFirstHeader(position, item)) {
                // 显示
                setTitleVisibility(viewHolder, item, View.VISIBLE);
            }
            // 显示脚
            if (position < getCount() - 1) {//头部
                // The footer shows when the next item has the same title, which marks a row that
                // is not last in its section.
                if (shouldDisplayFooter(position, item, getItem(position + 1))) {
                    setFooterVisibility(viewHolder, item, View.VISIBLE);
                } else {
                    setFooterVisibility(viewHolder, item, View.GONE);
                }
            } else {
                // 不显示
                setFooterVisibility(viewHolder, item, View.GONE);
            }
        } else if (position > 0 && position < getCount() - 1) {// 非头部非尾部
            // 显示或则不显示索引
            if (shouldDisplayHeader(position, getItem(position - 1), item)) {
                // 显示
                setTitleVisibility(viewHolder, item, View.VISIBLE);
            } else {
                // 不显示
                setTitleVisibility(viewHolder, item, View.GONE);
            }
            // 显示或者不显示脚
            if (shouldDisplayFooter(position, item, getItem(position + 1))) {
                // 显示
                setFooterVisibility(viewHolder, item, View.VISIBLE);
            } else {
                // 不显示
                setFooterVisibility(viewHolder, item, View.GONE);
            }

        } else {// 尾部
            // 显示或则不显示索引
            if (shouldDisplayHeader(position, getItem(position - 1), item)) {
                // 显示
                setTitleVisibility(viewHolder, item, View.VISIBLE);
            } else {
                // 不显示
                setTitleVisibility(viewHolder, item, View.GONE);
            }
            // 显示或者不显示脚
            if (shouldDisplayLastFooter(position, item)) {
                // 显示
                setFooterVisibility(viewHolder, item, View.VISIBLE);
            } else {
                // 不显示
                setFooterVisibility(viewHolder, item, View.GONE);
            }
        }
        // The returned row is the holder's view, reused or newly inflated.
        return viewHolder.getConvertView();

    }

    /**
     * 创建ViewHolder
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    public ViewHolder getViewHolder(int position, View convertView,
                                    ViewGroup parent) {
        // mContext and mItemLayoutId are inherited from CommonAdapter.
        return ViewHolder.get(mContext, convertView, parent,
                mItemLayoutId, position);
    }


    /**
     * 判断是否显示索引
     *
     * @param o1
     * @param o2
     * @return
     */
    public boolean shouldDisplayHeader(int position, T o1, T o2) {
        // A title shows only when both titles are non-null and differ: "A" then "B" gives true,
        // "A" then "A" gives false.
        String compare2 = getItemTitle(o2);
        if (compare2 != null) {
            String compare1 = getItemTitle(o1);
            if (compare1 != null) {
                if (!compare1.equals(compare2)) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * 脚布局的规则
     *
     * @param o1
     * @param o2
     * @return
     */
    public boolean shouldDisplayFooter(int position, T o1, T o2) {
        // buildItemTitle must not return null for o1, because equals is called on title1. A null
        // title2 gives false.
        String title1 = getItemTitle(o1);
        String title2 = getItemTitle(o2);
        // 如果相同
        return title2 != null && title1.equals(title2);
    }

    /**
     * 去设置布局
     *
     * @param viewHolder
     * @param visibility
     */
    public void setTitleVisibility(ViewHolder viewHolder, T item,
                                   int visibility) {

    }

    /**
     * 去设置脚布局
     *
     * @param viewHolder
     * @param visibility
     */
    public void setFooterVisibility(ViewHolder viewHolder, T item,
                                    int visibility) {

    }

    /**
     * 第一行的索引是否显示
     *
     * @param index
     * @param o1
     * @return
     */
    public boolean shouldDisplayFirstHeader(int index, T o1) {
        // By default the first row always shows its title.
        return true;

    }

    /**
     * 脚是否显示
     *
     * @param index
     * @param o1
     * @return
     */
    public boolean shouldDisplayLastFooter(int index, T o1) {
        // By default the last row has no footer.
        return false;
    }


    @Override
    public void notifyDataSetChanged() {
        // The data is sorted before the base class refreshes, so every redraw reads items in
        // comparator order.
        if (mComparator != null && mDatas != null && !mDatas.isEmpty()) {
            Collections.sort(mDatas, mComparator);
        }
        super.notifyDataSetChanged();
    }


    /**
     * 自定义索引等
     *
     * @param item
     * @return
     */
    public String buildItemTitle(T item) {
        // With this default every item shares one title, so only the first row shows a title and
        // every row except the last shows a footer.
        return "#";
    }


    /**
     * 获得对应对象的索引
     *
     * @param item
     * @return
     */
    public final String getItemTitle(T item) {
        // buildItemTitle runs once for each distinct item key. A later change to an item that
        // would alter its title is not seen, because entries are not removed here.
        ObjectHolder<T> holder = map.get(item);
        if (holder != null) {
            return holder.getTitle();
        }
        holder = new ObjectHolder<T>();
        holder.setData(item);
        holder.setTitle(buildItemTitle(item));
        map.put(item, holder);
        return holder.getTitle();
    }


    /**
     * 自定义脚等
     *
     * @param item
     * @return
     */
    public String buildItemFoot(T item) {
        return "";
    }

    /**
     * 获得对应item的脚
     *
     * @param item
     * @return
     */
    public final String getItemFoot(T item) {
        ObjectHolder<T> holder = map.get(item);
        if (holder != null) {
            // A holder made by getItemTitle has no footer yet, so the footer is built the first
            // time it is asked for.
            if (holder.getFoot() == null) {
                holder.setFoot(buildItemFoot(item));
            }
            return holder.getFoot();
        }
        // An item not seen before gets its title and footer built and cached together.
        holder = new ObjectHolder<T>();
        holder.setData(item);
        holder.setTitle(buildItemTitle(item));
        holder.setFoot(buildItemFoot(item));
        map.put(item, holder);
        return holder.getFoot();
    }


}
