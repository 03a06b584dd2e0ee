/*
 * Holds the ordered menu items for one list row, plus a second index from positive ids to items;
 * viewType and position are set by the caller.
 */
package com.belvaro.common.views.swipemenulistview;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * MenuItem 作为 MenuLayout 容器。
 */
public class SwipeMenu {

	public Context context;
	public List<SwipeMenuItem> menuItems;
	public SparseArray<SwipeMenuItem> menuItemsById;

	public int viewType;
	public int position;

	public SwipeMenu(Context context) {
		this.context = context;
		this.menuItems = new ArrayList<SwipeMenuItem>();
		this.menuItemsById  = new SparseArray<SwipeMenuItem>();
	}

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
		// Ids of zero or below, including the default 0, stay only in the list, so
		// getOrCreateMenuItemById(0) misses every time and appends a new item on each call.
		if (item.getId() > 0) {
			menuItemsById.put(item.getId(), item);
		}
	}

	public Context getContext() {

		return context;
	}

	public SwipeMenuItem getMenuItem(int index) {

		return menuItems.get(index);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}

	public SwipeMenuItem getOrCreateMenuItemById(int id) {
		SwipeMenuItem item = menuItemsById.get(id);
		if (item == null) {
			item = new SwipeMenuItem(context);
			item.setId(id);
			addMenuItem(item);
		}
		return item;
	}

	public int getPosition() {
		return position;
	}

	public int getViewType() {

		return viewType;
	}

	public void removeMenuItem(SwipeMenuItem item) {
		menuItems.remove(item);
		if (item.getId() > 0) {
			// Removes the id entry even when it maps to a different item that was added later with
			// the same id.
			menuItemsById.remove(item.getId());
		}
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

}
