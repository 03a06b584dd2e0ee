/*
 * Base activity for a pull-to-refresh list whose rows each hold a main part and an expandable
 * part, inside a shared wrapper layout. ViewHolder inflates the subclass's item and expand layouts
 * into that wrapper and asks the subclass for a holder for each part. The three-argument
 * initializeViews applies the expand rule and the top and bottom spacer lines, then hands both
 * holders to the subclass's four-argument initializeViews. expandPosition is shared between the
 * click listener installed by bindView and the row binding. Because bindView checks expandAction
 * only once, the mode must be set before bindView runs.
 */
package com.obnotia.support.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.obnotia.support.ui.R;
import com.obnotia.support.ui.widget.cptr.PtrFrameLayout;

import java.util.List;

/********************************************
 * 功能说明: 具有【展开】【撤回】功能的列表公共类
 *****************************************/
public abstract class RefreshLoadListViewExpandItemActivity<T, ItemViewHolder, ExpandItemViewHolder> extends RefreshLoadListViewActivity<T, RefreshLoadListViewExpandItemActivity<T, ItemViewHolder, ExpandItemViewHolder>.ViewHolder> {
    /**
     * Mode read by bindView and initializeViews: OnlyOne keeps at most one row open, None keeps
     * every expand part hidden, and Normal leaves the expand part's visibility to the layout and
     * subclass.
     */
    public ExpandAction expandAction = ExpandAction.Normal;
    /**
     * Position of the one open row in OnlyOne mode; -1 means no row is open, since list positions
     * start at 0.
     */
    public int expandPosition = -1;
    /**
     * When true, the headLine view is shown on the first row only.
     */
    public boolean headLineSpace = true;
    /**
     * When true, the footLine view is shown on the last row only.
     */
    public boolean footLineSpace = true;

    /**
     * 数据绑定操作
     *
     * @param refreshLayout 下拉刷新布局
     * @param listView      列表视图
     * @param mDatas        要绑定的数据
     */
    @Override
    public void bindView(PtrFrameLayout refreshLayout, AbsListView listView, List<T> mDatas) {
        super.bindView(refreshLayout, listView, mDatas);
        // Only OnlyOne needs a click handler; in Normal and None, row clicks are left to whatever
        // listener the list already has.
        if(this.expandAction == ExpandAction.OnlyOne){
            // The listener is attached on a later pass of the UI loop, so it replaces any item
            // click listener set on listView before that pass runs.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Tapping the open row closes it, and tapping another row opens that
                            // one; for example, with row 2 open, tapping row 5 sets 5, and tapping
                            // 5 again sets -1.
                            if(expandPosition == position){
                                expandPosition = -1;
                            } else {
                                expandPosition = position;
                            }
                            // Redrawing every row lets initializeViews hide the row that was open
                            // and show the new one.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getListAdapterItemLayout() {
        // The wrapper layout holds the itemLayout and itemExpandLayout containers and the headLine
        // and footLine views that ViewHolder looks up.
        return R.layout.item_list_expand_wapper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The subclass holders are kept as Object because an inner class cannot use the outer class's
     * type parameters here; initializeViews casts them back.
     */
    public class ViewHolder {
        public ViewGroup itemView;
        public Object itemViewHolder;
        public ViewGroup itemExpandView;
        public Object itemExpandViewHolder;
        public View headLine;
        public View footLine;

        public ViewHolder(View view){
            this.itemView = (ViewGroup)view.findViewById(R.id.itemLayout);
            // getItemLayout supplies the row's main content, which goes into the wrapper's
            // itemLayout container before the subclass builds its holder from it.
            this.itemView.addView(View.inflate(RefreshLoadListViewExpandItemActivity.this, getItemLayout(), null));
            this.itemViewHolder = getItemViewHolder(this.itemView);

            this.itemExpandView = (ViewGroup)view.findViewById(R.id.itemExpandLayout);
            // getItemExpandLayout supplies the content of the expandable part, added to the
            // itemExpandLayout container in the same way.
            this.itemExpandView.addView(View.inflate(RefreshLoadListViewExpandItemActivity.this, getItemExpandLayout(), null));
            this.itemExpandViewHolder = getItemExpandViewHolder(this.itemExpandView);

            this.headLine = view.findViewById(R.id.headLine);
            this.footLine = view.findViewById(R.id.footLine);
        }
    }

    public abstract ItemViewHolder getItemViewHolder(View view);

    public abstract int getItemExpandLayout();

    public abstract ExpandItemViewHolder getItemExpandViewHolder(View view);

    public enum ExpandAction {
        OnlyOne,
        Normal,
        None,
    }

    @Override
    public RefreshLoadListViewExpandItemActivity<T, ItemViewHolder, ExpandItemViewHolder>.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void setExpandAction(ExpandAction expandAction){
        this.expandAction = expandAction;
    }

    /**
     * Subclass hook that fills one row, receiving the holders it returned from getItemViewHolder
     * and getItemExpandViewHolder.
     */
    public abstract void initializeViews(final int position, final T info, final ItemViewHolder holder, final ExpandItemViewHolder expand);

    @Override
    public void initializeViews(final int position, final T info, final ViewHolder holder) {
        // In Normal mode neither branch runs, so the expand part keeps whatever visibility the
        // layout or subclass last gave it.
        if (this.expandAction == ExpandAction.OnlyOne) {
            holder.itemExpandView.setVisibility(expandPosition == position ? View.VISIBLE :View.GONE);
        }else if(this.expandAction == ExpandAction.None){
            holder.itemExpandView.setVisibility(View.GONE);
        }

        holder.headLine.setVisibility(headLineSpace && position == 0 ? View.VISIBLE :View.GONE);
        // For a list of 5 items, only position 4 shows the footLine; an empty list never gets here
        // because there is no row to bind.
        holder.footLine.setVisibility(footLineSpace && position == this.mData.size() - 1 ? View.VISIBLE : View.GONE);
        // These casts hold only if getItemViewHolder and getItemExpandViewHolder return
        // ItemViewHolder and ExpandItemViewHolder instances.
        initializeViews(position, info, (ItemViewHolder)holder.itemViewHolder, (ExpandItemViewHolder)holder.itemExpandViewHolder);
    }
}
