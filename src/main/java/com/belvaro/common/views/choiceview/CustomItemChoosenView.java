/*
 * Vertical layout that shows a title above a grid of choice entries, used as the picker panel
 * inside CustomItemChosenButton's popup. It inflates its own children in onFinishInflate. Callers
 * then feed it a list through setDataList, which the private adapter copies and renders as one
 * TextView per entry showing the entry's text. Column count, row limit and a height cap size the
 * grid, and click and long-click listeners go straight to the grid.
 */
package com.belvaro.common.views.choiceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * TODO  地址选择 和 列表选择View 封装
 */
public class CustomItemChoosenView extends LinearLayout {

    public TextView mTitle;
    public GridViewAdapter mGridViewAdapter;
    public GridView mGVCityChoosenGridview;
    /**
     * Defaults to -1. It is read only by setNumColumns, which hands it to ViewUtil with the column
     * count, so it must be set before that call to take effect.
     */
    public int maxRow = -1;

    public View mChoosenView;

    public CustomItemChoosenView(Context context) {
        super(context);
        onFinishInflate();
    }

    public CustomItemChoosenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomItemChoosenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public int getMaxRow() {
        return maxRow;
    }

    /**
     * // 隐藏标题栏
     */
    public void hiddenTitle(){
        if (mTitle != null){
            mTitle.setVisibility(GONE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The children and the adapter are created only here (called by the one-argument
        // constructor too) and only outside the layout editor; the setters below rely on them.
        if (!isInEditMode()) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            setOrientation(LinearLayout.VERTICAL);
            layoutInflater.inflate(R.layout.custom_item_choosen_view,
                    this, true);
            mGVCityChoosenGridview = (GridView) findViewById(R.id.gv_item_choosen_gridview);
            mTitle = (TextView) findViewById(R.id.tv_item_choosen_title);
            mGridViewAdapter = new GridViewAdapter(getContext());
            mGVCityChoosenGridview.setAdapter(mGridViewAdapter);
        }
    }

    /**
     * 初始化数据，集合内部复制到自己的数据集合中，并更新View
     *
     * @param itemList  数据集合，元素实现 CustomItemChoosenEntity 接口
     */
    public void setDataList(List<CustomItemChoosenEntity> itemList){
        // A null list is ignored and the grid keeps its entries. Otherwise the adapter copies the
        // items, so later changes to the caller's list show only after another call.
        if (itemList != null){
            mGridViewAdapter.setItems(itemList);
        }

    }


    /**
     * gridview 最大高度
     * @param maxHeight
     */
    public void setGridViewMaxHeight(int maxHeight){
        // Only lowers a fixed height: 800 with maxHeight 600 becomes 600, while 400 stays 400.
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so they are never greater and stay
        // unchanged.
        ViewGroup.LayoutParams lp = mGVCityChoosenGridview.getLayoutParams();
        if(lp.height > maxHeight){
            lp.height = maxHeight;
        }
        mGVCityChoosenGridview.setLayoutParams(lp);
        mGVCityChoosenGridview.invalidate();
    }

    /**
     * 设置最大行数
     *
     * @param maxRow
     */
    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
    }

    public void setNumColumns(int num){
        mGVCityChoosenGridview.setNumColumns(num);
        // Re-runs ViewUtil's height helper with the new column count and the current maxRow; the
        // button calls this again after each list load.
        ViewUtil.setGridViewHeightBasedOnChildren(mGVCityChoosenGridview, num,maxRow);
    }


    /**
     * 设置GridView ItemClick 事件监听
     * @param onItemClickListener
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        mGVCityChoosenGridview.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 设置选择View的标题，传null 将设置为""
     * @param title
     */
    public void setTitle(String title){
        if (title == null)
            title = "";
        mTitle.setText(title);
    }

    /**
     * 设置GridView长按事件监听
     * @param onItemLongClickListener
     */
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        mGVCityChoosenGridview.setOnItemLongClickListener(onItemLongClickListener);
    }

    /**
     * 选择View使用的适配器
     */
    private static class GridViewAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public List<CustomItemChoosenEntity> items = new ArrayList<>();

        public GridViewAdapter(Context context) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setItems(List<CustomItemChoosenEntity> itemList){
            // Clearing first makes each call a full replacement; a null list leaves the grid
            // empty.
            items.clear();
            if (itemList != null) {
                items.addAll(itemList);
            }
            notifyDataSetChanged();//刷新以使列表自动显示。
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CustomItemChoosenEntity getItem(int position) {
            // Out-of-range positions yield null instead of throwing, and getView then leaves that
            // cell's text unchanged.
            if (position >= 0 && position < getCount())
                return items.get(position);

            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every entry reports id 0, so the id given to item listeners carries nothing; the
            // button reads entries by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // The TextView is stored as the row's tag, so a recycled row skips the findViewById
            // lookup.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.custom_grid_item, parent, false);
                textView = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }
            CustomItemChoosenEntity entity = getItem(position);

            if (entity != null) {
                textView.setText(entity.getText());
            }

            return convertView;
        }
    }
}
