/*
 * RecyclerView holder that caches child views of its item view by id. Each getter checks the cache
 * first and calls findViewById only on a miss, storing what it found. The setters use that lookup,
 * change one property and return the holder, so calls can be chained.
 */
package com.obnotia.support.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class QuickRecyclerViewViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache from view id to child; it is filled lazily and lives as long as the holder, which the
     * RecyclerView reuses across positions.
     */
    public final SparseArray<View> views;


    public QuickRecyclerViewViewHolder(View view) {
        super(view);
        views = new SparseArray<>();
    }

    // 通过view的id来获取对应的控件，如果没有则加入views
    public ImageView getImageView(int viewId) {
        View view = views.get(viewId);
        //如果界面上ID为viewId图件没有加入过views，那么会返回空
        //也就是view为null
        if (view == null) {
            //找到这个控件
            view = itemView.findViewById(viewId);
            //并把这个ID为viewid的控件，加入views
            views.put(viewId, view);
        }
        return (ImageView) view;
    }

    /**
     * Same cached lookup as getImageView, with a TextView cast.
     */
    public TextView getTextView(int viewId) {
        View view = views.get(viewId);
        if (null == view) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (TextView) view;
    }

    /**
     * Unchecked generic cast: the result type comes from the caller, and a mismatch fails where
     * the value is used; an id not in the item view is cached as null and searched again on the
     * next call.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (null == view) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Returns this so setters chain, for example holder.setText(id, "a").setTextColor(id, color).
     */
    public QuickRecyclerViewViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public QuickRecyclerViewViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public QuickRecyclerViewViewHolder setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    public QuickRecyclerViewViewHolder setImageDrawable(@IdRes int viewId, Drawable drawable) {
        ((ImageView) getView(viewId)).setImageDrawable(drawable);
        return this;
    }

    public QuickRecyclerViewViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ((ImageView) getView(viewId)).setImageResource(imageResId);
        return this;
    }

    @Deprecated
    public QuickRecyclerViewViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        // Because holders are reused, the listener from the last bound position stays until this
        // is called again.
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public QuickRecyclerViewViewHolder setText(@IdRes int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * textId is a string resource id, not text; a plain number would be looked up as a resource.
     */
    public QuickRecyclerViewViewHolder setText(@IdRes int viewId, @StringRes int textId) {
        ((TextView) getView(viewId)).setText(textId);
        return this;
    }

    public QuickRecyclerViewViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        ((TextView) getView(viewId)).setTextColor(textColor);
        return this;
    }

    /**
     * visibility should be View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public QuickRecyclerViewViewHolder setVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
