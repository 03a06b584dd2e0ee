/*
 * Callback that receives a tapped list position and the item at that position.
 */
package com.obnotia.support.ui.dialog;

public  interface OnListViewItemClickListener<T> {

    public void onClickListener(int position, T data);
}
