/*
 * Holds a label, a drawable resource id and a click handler for one item; the constructor sets all
 * three and the getters return them unchanged.
 */
package com.belvaro.shipper.ui.mywallet.payment;

import android.view.View;

public class FinalItem {

	public String itemName;
	public int itemDrawable;

	public View.OnClickListener itemClickListener;

	public FinalItem(String itemName, int itemDrawable, View.OnClickListener itemClickListener) {
		super();
		this.itemName = itemName;
		this.itemDrawable = itemDrawable;
		this.itemClickListener = itemClickListener;
	}

	public View.OnClickListener getItemClickListener() {
		return itemClickListener;
	}

	public int getItemDrawable() {
		return itemDrawable;
	}

	public String getItemName() {
		return itemName;
	}

}
