/*
 * Callback contract typed by item data T: implementers bind a row's ItemView and FunctionView for
 * a position and data item, supply the function item views, handle row clicks and report whether
 * the function view is hidden.
 */
package com.belvaro.common.views.expandListItemView;

import android.view.View;

import java.util.List;

public interface IExpandListListener<T> {
    public abstract void	bindItemViewData(final ExpandListItemView.ItemView itemView, final int position, final T data);
    public abstract List<View> getFunctionItemViews(final ExpandListItemView.FunctionView fv);
    public abstract void	initFunctionItemListener(final ExpandListItemView.FunctionView fv, final int position, final T data);
    public abstract boolean isHiddenFunctionView();
    public abstract void	onItemViewClickListener(final ExpandListItemView.ItemView itemView, final int position, final T data);
    public abstract void	setFunctionView	(final ExpandListItemView.FunctionView fv, final int position, final T data);
}
