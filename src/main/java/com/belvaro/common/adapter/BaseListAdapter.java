/*
 * List adapter that passes its list and context straight to the inherited base adapter of the same
 * name and adds nothing.
 */
package com.belvaro.common.adapter;

import android.content.Context;

import java.util.List;

/**
 * 列表适配器: T 为数据, H 为行的 holder (存于行视图的 tag); 与 obnotia 的同名适配器相同。
 */
public abstract class BaseListAdapter<T, H> extends com.obnotia.support.ui.adapter.BaseListAdapter<T, H> {

	public BaseListAdapter(List<T> list, Context context) {
		super(list, context);
	}
}
