/*
 * Models one navigation drawer entry with a menu id, a title, an icon int and a counter flag. It
 * is built by one of four constructors or filled by Gson.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class NavDrawerItem {
	@SerializedName("menuId")
	public int  menuId;

	@SerializedName("title")
	public String title;

	@SerializedName("icon")
	public int icon;

	/**
	 * The JSON key is isCounterVisible while the field is counterVisible, and the accessors are
	 * getCounterVisibility and setCounterVisibility. The field starts false, so any constructor
	 * that does not take the flag leaves the counter hidden.
	 */
	@SerializedName("isCounterVisible")
	public boolean counterVisible = false;

	public NavDrawerItem() {
	}
	
	public int getMenuId() {
		return menuId;
	}
	


	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	/**
	 * menuId stays 0 here and in the three-argument form. Only the four-argument constructor or
	 * setMenuId sets it.
	 */
	public NavDrawerItem(String title, int icon){
        this.title = title;
        this.icon = icon;
    }

	public NavDrawerItem(String title, int icon, boolean isCounterVisible){
		this.title = title;
		this.icon = icon;
		this.counterVisible = isCounterVisible;
	}

    public NavDrawerItem(int  menuId,String title, int icon, boolean isCounterVisible){
		this.menuId=menuId;
        this.title = title;
        this.icon = icon;
        this.counterVisible = isCounterVisible;
    }

	public String getTitle(){
		return this.title;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public boolean getCounterVisibility(){
		return this.counterVisible;
	}

	public void setCounterVisibility(boolean counterVisible){
		this.counterVisible = counterVisible;
	}

}
