/*
 * Pools item views taken out of a WheelView's items layout for reuse. Views whose index lies in
 * the adapter's range, or any view on a cyclic wheel, go to recycledViews, the rest to
 * outOfRangeViews. getItem and getEmptyItem hand views back oldest first, and clearAll empties
 * both. Each list is created on its first add, so either may be null before that.
 */
package com.obnotia.support.ui.widget.picktime.view;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel recycle stuff
 */
public class WheelRecycle {
	// Cached items
	public List<View> recycledViews;
	public List<View> outOfRangeViews;

	// Wheel view
	public WheelView wheelView;

	public WheelRecycle(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	private List<View> addToList(View view, List<View> list) {
		if (list == null) {
			list = new LinkedList<View>();
		}
		list.add(view);
		return list;
	}

	// Recycles item from specified items layout
	public int recycleItems(LinearLayout layout, int firstItem, ItemsRange range) {
		int index = firstItem;
		// Child i is item firstItem+i. After a removal, i stays put because later children shift
		// down, and removing the head child moves firstItem on. Example: firstItem 3, four
		// children, range 5..6 returns 5.
		for (int i = 0; i < layout.getChildCount();) {
			if (!range.contains(index)) {
				recycleView(layout.getChildAt(i), index);
				layout.removeViewAt(i);
				if (i == 0) { // first item
					firstItem++;
				}
			} else {
				i++; // go next
			}
			index++;
		}
		return firstItem;
	}

	private void recycleView(View view, int index) {
		int count = wheelView.getViewAdapter().getItemsCount();

		if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
			// put view to unlimited cache
			outOfRangeViews = addToList(view, outOfRangeViews);
		} else {
			while (index < 0) {
				index += count;
			}
			index %= count;
			recycledViews = addToList(view, recycledViews);
		}
	}

	private View takeFirstView(List<View> views) {
		if (views != null && views.size() > 0) {
			View view = views.get(0);
			views.remove(0);
			return view;
		}
		return null;
	}

	// Gets new item view
	public View getItem() {
		return takeFirstView(recycledViews);
	}

	// Gets empty item view
	public View getEmptyItem() {
		return takeFirstView(outOfRangeViews);
	}

	// Clears all views
	public void clearAll() {
		if (recycledViews != null) {
			recycledViews.clear();
		}
		if (outOfRangeViews != null) {
			outOfRangeViews.clear();
		}
	}
}
