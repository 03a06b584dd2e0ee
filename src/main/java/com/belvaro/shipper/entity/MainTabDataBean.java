/*
 * Describes one main tab by title, type, view id and a Class reference, with plain accessors. The
 * four constants are distinct int values from 1 to 4.
 */
package com.belvaro.shipper.entity;

public class MainTabDataBean{
	
	public static final int HOME=1;
	public static final int PROJECT=2;
	public static final int DAIBAN=3;
	public static final int JIANKONG=4;
	
	
	public String title;
	public int type;
	public int viewId;
	public Class activityClass;
	
	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public int getViewId() {
		return viewId;
	}
	
	/**
	 * The getaClass and setaClass pair reads and writes the activityClass field.
	 */
	public Class getaClass() {
		return activityClass;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	public void setViewId(int viewId) {
		this.viewId = viewId;
	}

	public void setaClass(Class activityClass) {
		this.activityClass = activityClass;
	}
	

	
	
	
}
