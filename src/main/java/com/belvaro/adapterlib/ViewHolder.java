package com.belvaro.adapterlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Per-row holder, stored as the row view's tag, that caches child views by id.
 */
public class ViewHolder {
    public Object attached;
    public Object attachedHolder;
    public View convertView;
    public int position;
    public final SparseArray<View> views;

    public ViewHolder(Context context, ViewGroup viewGroup, int i, int i2) {
        this.position = i2;
        this.views = new SparseArray<>();
        // The parent is passed so its layout params apply, but attachToRoot is false because the
        // list attaches the row itself.
        this.convertView = LayoutInflater.from(context).inflate(i, viewGroup, false);
        this.convertView.setTag(this);
    }

    /**
     * A recycled view must carry a ViewHolder tag from this class, or the cast fails. Position is
     * refreshed on reuse.
     */
    public static ViewHolder get(Context context, View view, ViewGroup viewGroup, int i, int i2) {
        if (view == null) {
            return new ViewHolder(context, viewGroup, i, i2);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.position = i2;
        return viewHolder;
    }

    /**
     * Only found views stay cached. An id that resolves to null is looked up again on the next
     * call. The cast is unchecked.
     */
    public <T extends View> T getView(int i) {
        View view = this.views.get(i);
        if (view == null) {
            view = this.convertView.findViewById(i);
            this.views.put(i, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return this.convertView;
    }

    public int getPosition() {
        return this.position;
    }

    public ViewHolder setText(int i, CharSequence charSequence) {
        // Null is replaced with an empty string, so the view is cleared.
        if (charSequence == null || "".equals(charSequence)) {
            charSequence = "";
        }
        ((TextView) getView(i)).setText(charSequence);
        return this;
    }

    public ViewHolder setImageByUrl(int i, String str) {
        ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(str, (ImageView) getView(i));
        return this;
    }

    public ViewHolder setTextColorRes(int i, int i2) {
        // An id of 0 or below leaves the current color unchanged.
        if (i2 > 0) {
            TextView textView = (TextView) getView(i);
            textView.setTextColor(textView.getResources().getColor(i2));
        }
        return this;
    }

    public ViewHolder setImageResource(int i, int i2) {
        ((ImageView) getView(i)).setImageResource(i2);
        return this;
    }

    public ViewHolder setTextColor(int i, int i2) {
        ((TextView) getView(i)).setTextColor(i2);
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

    public void setAttachedHolder(Object obj) {
        this.attachedHolder = obj;
    }

    public ViewHolder setImageBitmap(int i, Bitmap bitmap) {
        ((ImageView) getView(i)).setImageBitmap(bitmap);
        return this;
    }
}
