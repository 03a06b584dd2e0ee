/*
 * Caches a row's child views for list adapters. get either inflates a new row, whose tag points
 * back to the new holder, or takes the holder from a recycled view's tag and updates its position.
 * The chained setters reach children through getView, which calls findViewById once per found id.
 * attached and attachedHolder carry any extra objects the caller wants kept with the row.
 */
package com.belvaro.adapterlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    public Object attached;
    public Object attachedHolder;
    public View convertView;
    public int position;
    public final SparseArray<View> views;

    public ViewHolder(Context context, ViewGroup viewGroup, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        // Inflated against the parent with attachToRoot false, so layout params come from the
        // parent while the adapter still adds the view itself.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        this.convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View view, ViewGroup viewGroup, int layoutId, int position) {
        if (view == null) {
            return new ViewHolder(context, viewGroup, layoutId, position);
        }
        // Relies on the recycled view having been created by this class, since the constructor
        // sets the tag.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.position = position;
        return viewHolder;
    }

    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.convertView.findViewById(viewId);
            // The lookup result is stored even when null, but a null entry is searched again on
            // the next call.
            this.views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return this.convertView;
    }

    public int getPosition() {
        return this.position;
    }

    public ViewHolder setText(int viewId, CharSequence charSequence) {
        // Null or empty text is shown as "", so old text is cleared.
        if (charSequence == null || "".equals(charSequence)) {
            charSequence = "";
        }
        ((TextView) getView(viewId)).setText(charSequence);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(url, (ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int colorRes) {
        // A colorRes of 0 or below leaves the current color untouched.
        if (colorRes > 0) {
            TextView textView = (TextView) getView(viewId);
            textView.setTextColor(textView.getResources().getColor(colorRes));
        }
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public <T> void setAttached(T t) {
        this.attached = t;
    }

    public <T> T getAttached() {
        return (T) this.attached;
    }

    public Object getAttachedHolder() {
        return this.attachedHolder;
    }

    public void setAttachedHolder(Object attachedHolder) {
        this.attachedHolder = attachedHolder;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
        return this;
    }
}
