/*
 * Row holder for ListView adapters that caches child views by id under one root view. Each getter
 * looks the id up in the cache and falls back to findViewById on the root once, storing the
 * result. The setters fetch a view that way, apply one change and return the holder, so several
 * calls can be chained in a single statement.
 */
package com.obnotia.support.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvaro.common.views.keyvalueview.KeyValueView;

public class QuickListViewViewHolder {
    /**
     * Cache from view id to child view; SparseArray avoids boxing the int keys.
     */
    public final SparseArray<View> views;
    public View rootView;
    
    public QuickListViewViewHolder(View rootView) {
        this.views = new SparseArray<View>();
        this.rootView = rootView;
    }

    public CheckBox getCheckBox(int viewId) {
        return getView(viewId);
    }

    /**
     * Same cached lookup as getView, repeated inline with a fixed EditText cast.
     */
    public EditText getEditText(int viewId) {
        View view = views.get(viewId);
        if (null == view) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (EditText) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    /**
     * Caller-typed alias of getView; the type comes from the call site, as in
     * getItemView(R.id.title) assigned to a TextView.
     */
    public <T extends View> T getItemView(int viewId) {
        return getView(viewId);
    }

    public KeyValueView getKeyValueView(int viewId) {
        return getView(viewId);
    }

    public ProgressBar getProgressBar(int viewId) {
        View view = views.get(viewId);
        if (null == view) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (ProgressBar) view;
    }

    public View getRootView() {
        return rootView;
    }

    public TextView getTextView(int viewId) {
        View view = views.get(viewId);
        if (null == view) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (TextView) view;
    }

    /**
     * A missing id stores null, which the next call treats as a miss, so it searches again; the
     * generic cast is unchecked and only fails where the caller uses the result as the wrong type.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (null == view) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Returns the holder for chaining, as in holder.setText(a, "x").setVisibility(b, View.GONE).
     */
    public QuickListViewViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }
    public QuickListViewViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * The ImageView cast throws ClassCastException if the id names another kind of view.
     */
    public QuickListViewViewHolder setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
        return this;
    }
    public QuickListViewViewHolder setImageDrawable(@IdRes int viewId, Drawable drawable) {
        ((ImageView) getView(viewId)).setImageDrawable(drawable);
        return this;
    }
    public QuickListViewViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ((ImageView) getView(viewId)).setImageResource(imageResId);
        return this;
    }

    /**
     * The listener is set again on every call, replacing the previous one on that view.
     */
    @Deprecated
    public QuickListViewViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
    public QuickListViewViewHolder setText(@IdRes int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
    /**
     * The int here is a string resource id, so passing a number meant as text calls this overload
     * and looks it up as a resource.
     */
    public QuickListViewViewHolder setText(@IdRes int viewId, @StringRes int textId) {
        ((TextView) getView(viewId)).setText(textId);
        return this;
    }

    public QuickListViewViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        ((TextView) getView(viewId)).setTextColor(textColor);
        return this;
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public QuickListViewViewHolder setVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
