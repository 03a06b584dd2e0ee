/*
 * Builds ExpandListItemView objects in several overloads. Every build creates the view, packs its
 * arguments into an ExpandViewItemData through the matching constructor, and calls init with the
 * context, that data and the listener before returning it. The first overload takes a ready-made
 * ExpandViewItemData instead. The listener must be passed to init, because the view receives it
 * only there.
 */
package com.belvaro.common.views.expandListItemView;

import android.content.Context;
import android.widget.ListView;

public class ExpandListItemViewBuilder<T> {
    /**
     * Use this when the item data is already assembled; it is passed to init unchanged.
     */
    public ExpandListItemView<T> build(Context context,ExpandViewItemData<T> data,BaseExpandListListener listener) {
        ExpandListItemView<T> itemView = new ExpandListItemView<T>(context);
        itemView.init(context, data, listener);
        return itemView;
    }

    /**
     * The only overload that accepts any IExpandListListener; the others need a
     * BaseExpandListListener.
     */
    public ExpandListItemView<T> build(Context context,int itemType,int itemViewResId,int closeImg,int openImg,ListView listView,T data,IExpandListListener listener) {
        ExpandListItemView<T> itemView = new ExpandListItemView<T>(context);
        ExpandViewItemData<T> expandViewItemData = new ExpandViewItemData<T>(itemType,data,listView,itemViewResId,closeImg,openImg);
        itemView.init(context, expandViewItemData, listener);
        return itemView;
    }

    public ExpandListItemView<T> build(Context context,int itemType,int resId1,int resId2,T data,BaseExpandListListener listener) {
        ExpandListItemView<T> itemView = new ExpandListItemView<T>(context);
        itemView.init(context,new ExpandViewItemData<T>(itemType,data,resId1,resId2),listener);
        return itemView;
    }

    public ExpandListItemView<T> build(Context context,int itemType,int resId1,T data,BaseExpandListListener listener) {
        ExpandListItemView<T> itemView = new ExpandListItemView<T>(context);
        // This ExpandViewItemData constructor takes data before itemType, the reverse of the order
        // in the other overloads.
        itemView.init(context,new ExpandViewItemData<T>(data,itemType,resId1),listener);
        return itemView;
    }

    public ExpandListItemView<T> build(Context context,int itemType,int itemViewResId,int openOpenImg,ListView listView,T data,BaseExpandListListener listener) {
        ExpandListItemView<T> itemView = new ExpandListItemView<T>(context);
        // Passes -1 in the slot where the six-argument ListView form passes closeImg, so only the
        // open image comes from the caller.
        ExpandViewItemData<T> expandViewItemData = new ExpandViewItemData<T>(itemType,data,listView,itemViewResId,-1,openOpenImg);
        itemView.init(context, expandViewItemData, listener);
        return itemView;
    }

    /**
     * Same as the ListView form with both images, but it uses an ExpandViewItemData constructor
     * that takes no ListView.
     */
    public ExpandListItemView<T> build(Context context,int itemType,int itemViewResId,int closeImg,int openImg,T data,BaseExpandListListener listener){
        ExpandListItemView<T> itemView = new ExpandListItemView<T>(context);
        ExpandViewItemData<T> expandViewItemData = new ExpandViewItemData<T>(itemType,data,itemViewResId,closeImg,openImg);
        itemView.init(context, expandViewItemData, listener);
        return itemView;
    }
}
