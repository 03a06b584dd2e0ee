/*
 * An abstract adapter base that splits getView into building a row view and binding data to it.
 * getView looks up the position's view type and builds a new view through buildViewByType only
 * when isNullContentView rejects the recycled one. It then calls bindData on whichever view it
 * returns, so subclasses supply only those two steps.
 */
package com.belvaro.common.views.overflow;

import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class CommAdapter extends BaseAdapter
{

    /**
     * {@inheritDoc}
     * 
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public android.view.View getView(int position, android.view.View convertView, ViewGroup parent)
    {
        int viewType = getItemViewType(position);
        if (isNullContentView(convertView, viewType))
        {
            convertView = buildViewByType(position, parent, viewType);
        }
        bindData(convertView, position, viewType);
        return convertView;
    }

    /**
     * Here only a null convertView counts as unusable. Subclasses can override this to also reject
     * recycled views of another type.
     */
    public boolean isNullContentView(android.view.View convertView, int viewType)
    {
        return convertView == null;
    }

    public abstract android.view.View buildViewByType(int position, ViewGroup parent,
                                                      int viewType);

    public abstract void bindData(android.view.View convertView, int position, int viewType);

}
