/*
 * Gives every IExpandListListener callback an empty default, so subclasses override only what they
 * need; getFunctionItemViews returns null and isHiddenFunctionView returns false unless
 * overridden.
 */
package com.belvaro.common.views.expandListItemView;

import android.view.View;

import java.util.List;

public abstract class BaseExpandListListener<T> implements IExpandListListener<T> {
	@Override
	public void setFunctionView(ExpandListItemView.FunctionView functionView, int position,
			T data) {

	}

	@Override
	public List<View> getFunctionItemViews(ExpandListItemView.FunctionView functionView) {
		// Callers receive null, not an empty list, unless a subclass overrides this.
		return null;
	}

	@Override
	public void onItemViewClickListener(ExpandListItemView.ItemView itemView, int position,
			T data) {

	}

	@Override
	public void initFunctionItemListener(ExpandListItemView.FunctionView functionView,
			int position, T data) {

	}

	@Override
	public boolean isHiddenFunctionView() {

		return false;
	}
}
