/*
 * Flattens a list of groups, each made of header, item and footer rows, into one RecyclerView
 * position range and sends each position to the matching create and bind hooks. getItemCount
 * builds a cached array with one ItemFlagCache per position, walking the groups in order and,
 * inside each group, its headers, then its items, then its footers. getItemViewType,
 * onBindViewHolder and the subclass callbacks all read from that array. The cache is shared state:
 * the inner observer sets it to null on every data notification and onAttachedToRecyclerView
 * clears it, so the next getItemCount rebuilds it from the group counting methods. Subclasses must
 * supply getGroupItemCount, onCreateItemViewHolder and onBindItemViewHolder.
 */
package com.belvaro.shipper.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 分组的合并的列表Adapter
 * <p>
 * 支持支持header和footer,支持列表+ 网格两种样式,GridLaayoutManager的情况下,使用页眉和页脚时,为了完美效果,请将ItemView置为沾满整行的跨距
 * 支持网格（或瀑布流）形式请实现SpanSizeLookup接口
 * <p>
 * 本类无法单独使用,在继承时一定要实现onCreateItemViewHolder和onBindItemViewHolder方法
 *
 */
public abstract class SectionedRecyclerViewAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 固定配置值-条目类型标识-头部
     */
    public final static int ITEM_TYPE_HEADER = 1;
    /**
     * 固定配置值-条目类型标识-列表
     */
    public final static int ITEM_TYPE_ITEM = 2;
    /**
     * 固定配置值-条目类型标识-尾部
     */
    public final static int ITEM_TYPE_FOOTER = 3;

    /**
     * One entry per adapter position, indexed by that position; null means it is stale or not
     * built yet, and getItemCount rebuilds it on demand.
     */
    public ItemFlagCache[] itemFlagCaches;
    /**
     * Once registered, it clears itemFlagCaches on every data change; registration happens in
     * onAttachedToRecyclerView and is undone in onDetachedFromRecyclerView.
     */
    public ItemFlagCacheObserver observer = new ItemFlagCacheObserver();

    /**
     * Rebuilds itemFlagCaches from the overridable count and view type methods. Example: group 0
     * with 1 header and 2 items, plus group 1 with 1 item and 1 footer, gives 5 entries. Index 0
     * is the header, and 1 and 2 are the items of group 0 (listStart 0, position 0 and 1). Index 3
     * is the item and 4 the footer of group 1 (listStart 3, position 0 each). Zero groups give an
     * empty array, not null.
     */
    private void buildItemFlagCaches() {

        int groupCount = getGroupCount();
        int listPosition = 0;
        // listPosition advances once per group and marks where that group starts; allPosition
        // advances once per row and becomes each entry's listIndex.
        int allPosition = 0;

        List<ItemFlagCache> cacheList = new ArrayList<>();

        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {

            // 头部条目
            int groupHeaderCount = getGroupHeaderCount(groupIndex);
            // position restarts at 0 for each of the header, item and footer runs, so it is an
            // index within that run only, not within the group.
            for (int position = 0; position < groupHeaderCount; position++) {

                ItemFlagCache itemTypeFlagEx = new ItemFlagCache();
                itemTypeFlagEx.itemType = getGroupHeaderViewType(groupIndex,
                        position);// 头部类型
                itemTypeFlagEx.listStart = listPosition;// 该组在总列表中开始的位置
                itemTypeFlagEx.listIndex = allPosition;// 组及条目的总索引位置
                itemTypeFlagEx.groupIndex = groupIndex;
                itemTypeFlagEx.position = position;

                cacheList.add(itemTypeFlagEx);

                allPosition++;
            }

            // 列表
            int groupItemCount = getGroupItemCount(groupIndex);
            for (int position = 0; position < groupItemCount; position++) {

                ItemFlagCache itemTypeFlagEx = new ItemFlagCache();
                itemTypeFlagEx.itemType = getGroupItemViewType(groupIndex, position);// 条目类型
                itemTypeFlagEx.listStart = listPosition;// 该组在总列表中开始的位置
                itemTypeFlagEx.listIndex = allPosition;// 组及条目的总索引位置
                itemTypeFlagEx.groupIndex = groupIndex;
                itemTypeFlagEx.position = position;

                cacheList.add(itemTypeFlagEx);

                allPosition++;
            }

            // 尾部条目
            int groupFooterCount = getGroupFooterCount(groupIndex);
            for (int position = 0; position < groupFooterCount; position++) {

                ItemFlagCache itemTypeFlagEx = new ItemFlagCache();
                itemTypeFlagEx.itemType = getGroupFooterViewType(groupIndex,
                        position);// 尾部类型
                itemTypeFlagEx.listStart = listPosition;// 该组在总列表中开始的位置
                itemTypeFlagEx.listIndex = allPosition;// 组及条目的总索引位置
                itemTypeFlagEx.groupIndex = groupIndex;
                itemTypeFlagEx.position = position;

                cacheList.add(itemTypeFlagEx);

                allPosition++;
            }

            // Advanced only after all three runs, so every row of a group shares the same
            // listStart, the flat index of the group's first row.
            listPosition += groupHeaderCount;
            listPosition += groupItemCount;
            listPosition += groupFooterCount;
        }

        // listPosition now equals the total row count and cacheList.size(), so toArray fills this
        // exact-size array in place.
        itemFlagCaches = new ItemFlagCache[listPosition];

        cacheList.toArray(itemFlagCaches);
    }

    /**
     * 获取条目总数,这里一般不需要额外处理
     *
     * @return 返回条目总数
     */
    @Override
    public final int getItemCount() {

        // Lazy rebuild: the first call after construction or after any invalidation recomputes the
        // whole layout in one pass over all groups.
        if (itemFlagCaches == null) {
            buildItemFlagCaches();
        }

        if (itemFlagCaches != null) {
            return itemFlagCaches.length;
        } else {
            return 0;
        }
    }

    /**
     * 允许的分组数
     *
     * @return 分组数
     */
    public int getGroupCount() {
        // Defaults to a single group, so a subclass that only overrides getGroupItemCount gets a
        // plain list of items.
        return 1;
    }

    /**
     * 分组中的头部数
     *
     * @return 头部数
     */
    public int getGroupHeaderCount(int groupIndex) {
        return 0;
    }

    /**
     * 分组中的条目数
     *
     * @return 条目数
     */
    public abstract int getGroupItemCount(int groupIndex);

    /**
     * 分组中的尾部数
     *
     * @return 尾部数
     */
    public int getGroupFooterCount(int groupIndex) {
        return 0;
    }

    /**
     * 分组中头部类型
     *
     * @return 类型ID
     */
    public int getGroupHeaderViewType(int groupIndex, int position) {
        // Any value other than the three ITEM_TYPE constants returned by these type methods is
        // routed to onCreateContentViewHolder and onBindContentViewHolder.
        return ITEM_TYPE_HEADER;
    }

    /**
     * 分组中的条目类型
     *
     * @return 类型ID
     */
    public int getGroupItemViewType(int groupIndex, int position) {
        return ITEM_TYPE_ITEM;
    }

    /**
     * 分组中尾部类型
     *
     * @return 类型ID
     */
    public int getGroupFooterViewType(int groupIndex, int position) {
        return ITEM_TYPE_FOOTER;
    }

    /**
     * 获取当前条目类型(这里你可以继承实现特别指定),在这里一定要有一个初化过程
     *
     * @return
     */
    @Override
    public int getItemViewType(int position) {

        // Calling getItemCount builds the cache if it was invalidated since the last count.
        if (itemFlagCaches == null) {
            getItemCount();
        }

        if (itemFlagCaches == null) {
            Log.e("fkh", "ItemTypeFlag init error!");
            return super.getItemViewType(position);
        } else {
            // position must lie in 0..length-1 of the current cache; a position outside that range
            // throws ArrayIndexOutOfBoundsException.
            return itemFlagCaches[position].itemType;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // The observer is registered only while the adapter is attached to a RecyclerView.
            // Notifications sent before attachment are not seen, so the cache is dropped here.
            registerAdapterDataObserver(observer);
            itemFlagCaches = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // If the cache is null at bind time, the position is left unbound. Otherwise the stored
        // itemType picks the bind hook, and the entry itself is passed so the subclass gets
        // groupIndex and position without recomputing them.
        if (itemFlagCaches != null) {
            ItemFlagCache itemFlagCache = itemFlagCaches[position];

            switch (itemFlagCache.itemType) {
                case ITEM_TYPE_HEADER:
                    onBindHeaderViewHolder(holder, itemFlagCache);
                    break;
                case ITEM_TYPE_ITEM:
                    onBindItemViewHolder(holder, itemFlagCache);
                    break;
                case ITEM_TYPE_FOOTER:
                    onBindFooterViewHolder(holder, itemFlagCache);
                    break;
                default:
                    onBindContentViewHolder(holder, itemFlagCache);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        RecyclerView.ViewHolder holder;
        // Dispatches on the same itemType values that are stored in the cache; the header, footer
        // and content create methods return null unless a subclass overrides them.
        switch (viewType) {
            case ITEM_TYPE_HEADER:
                holder = onCreateHeaderViewHolder(parent, viewType);
                break;
            case ITEM_TYPE_ITEM:
                holder = onCreateItemViewHolder(parent, viewType);
                break;
            case ITEM_TYPE_FOOTER:
                holder = onCreateFooterViewHolder(parent, viewType);
                break;
            default:
                holder = onCreateContentViewHolder(parent, viewType);
                break;
        }

        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        try {
            // Pairs with the registration in onAttachedToRecyclerView; any exception is printed
            // rather than passed on.
            unregisterAdapterDataObserver(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取头部ItemView,在一般情况下,你不用使用它
     *
     * @param parent   当前view父对象
     * @param viewType 条目类型
     * @return
     */
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent,
                                                            int viewType) {
        return null;
    }

    /**
     * 获取列表ItemView
     *
     * @param parent   当前view父对象
     * @param viewType 条目类型
     * @return
     */
    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(
            ViewGroup parent, int viewType);

    /**
     * 获取尾部ItemView,在一般情况下,你不用使用它
     *
     * @param parent   当前view父对象
     * @param viewType 条目类型
     * @return
     */
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent,
                                                            int viewType) {
        return null;
    }

    /**
     * 获取通用ItemView,在一般情况下,你不用使用它
     *
     * @param parent   当前view父对象
     * @param viewType 条目类型
     * @return
     */
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent,
                                                             int viewType) {
        return null;
    }

    /**
     * 呈现UIHeader视图
     *
     * @param holder        当前viewHolder对象
     * @param itemFlagCache 当前项的itemflag缓存对象
     */
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder,
                                       ItemFlagCache itemFlagCache) {

    }

    /**
     * 呈现Item数据
     *
     * @param holder        当前viewHolder对象
     * @param itemFlagCache 当前项的itemflag缓存对象
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder,
                                              ItemFlagCache itemFlagCache);

    /**
     * 呈现UIFooter视图
     *
     * @param holder        当前viewHolder对象
     * @param itemFlagCache 当前项的itemflag缓存对象
     */
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder,
                                       ItemFlagCache itemFlagCache) {

    }

    /**
     * 呈现通用UI视图
     *
     * @param holder        当前viewHolder对象
     * @param itemFlagCache 当前项的itemflag缓存对象
     */
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder,
                                        ItemFlagCache itemFlagCache) {

    }

    /**
     * Every callback, including the range and payload variants, discards the whole cache instead
     * of patching the affected range, because an insert or remove shifts the flat positions of all
     * later rows.
     */
    private class ItemFlagCacheObserver extends RecyclerView.AdapterDataObserver {

        public void onChanged() {
            itemFlagCaches = null;
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            itemFlagCaches = null;
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            itemFlagCaches = null;
        }

        public void onItemRangeMoved(int fromPosition, int toPosition,
                                     int itemCount) {
            itemFlagCaches = null;
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            itemFlagCaches = null;
        }

        public void onItemRangeChanged(int positionStart, int itemCount,
                                       Object payload) {
            itemFlagCaches = null;
        }

    }

    /**
     * 项目类型标识缓存
     */
    protected class ItemFlagCache {

        public int itemType;// 条目类型及标识
        public int listStart;// 该组在总列表中开始的位置
        public int listIndex;// 组及组中条目的总索引
        /**
         * Index of the owning group, from 0 to getGroupCount() - 1.
         */
        public int groupIndex;
        /**
         * Index within the header, item or footer run of that group, not within the whole group.
         */
        public int position;

        public ItemFlagCache() {
        }
    }

}
