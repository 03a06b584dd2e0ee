/*
 * A popup menu entry: a title, an icon resource, a menu id and an enabled flag (true from
 * construction), plus a map for attaching arbitrary objects by key. OverflowAdapter shows the
 * title and any positive icon; setMenuStyle reads enabled.
 */
package com.belvaro.common.views.overflow;

import java.util.HashMap;

public class OverflowItem {
	public final HashMap<String, Object> attachments;
	public int icon;

	public int menuId;
	public CharSequence title;
	public boolean enabled = true;

	public OverflowItem(CharSequence menuText) {
		this.title = menuText;
		enabled = true;
		this.attachments = new HashMap<String, Object>();
	}

	/**
	 * Putting a key again replaces its earlier value.
	 */
	public void attachObject(String key, Object value) {
		attachments.put(key, value);
	}

	public Object getAttach(String key) {
		return attachments.get(key);
	}


	public int getIcon() {
		return icon;
	}


	public int getMenuId() {
		return menuId;
	}


	public CharSequence getTitle() {
		return title;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}
}
