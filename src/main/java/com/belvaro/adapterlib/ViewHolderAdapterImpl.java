/*
 * Base adapter where subclasses supply a row view and a ViewContainer that binds one item into it.
 * getView creates both only when forceNewViewInstance asks for it or no recycled view exists. For
 * each created view it runs initContentView and registerClickListener once and stores the
 * container in the view's tag. On every call it then sets the position, stores the item from
 * getItem and calls bindData. ViewContainer is an inner class, so each one holds a reference to
 * its adapter.
 */
package com.belvaro.adapterlib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public abstract class ViewHolderAdapterImpl<T> extends BaseAdapterImpl<T> {
    public abstract View instanceView(int position, ViewGroup viewGroup);

    public abstract ViewContainer<T> instanceViewContainer(View view);

    public ViewHolderAdapterImpl(Context context, List<T> list) {
        super(context, list);
    }

    /**
     * Returning true makes every getView call build a fresh view and container and ignore the
     * recycled one.
     */
    public boolean forceNewViewInstance() {
        return false;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View rowView;
        ViewContainer viewContainer;
        if (forceNewViewInstance() || view == null) {
            rowView = instanceView(position, viewGroup);
            if (rowView != null) {
                viewContainer = instanceViewContainer(rowView);
                if (viewContainer != null) {
                    viewContainer.initContentView();
                    viewContainer.registerClickListener();
                    rowView.setTag(viewContainer);
                }
            } else {
                // When instanceView gives null, the recycled view, which may itself be null, is
                // returned unbound.
                viewContainer = null;
                rowView = view;
            }
        } else {
            // Assumes the recycled view was tagged with a container by this method.
            viewContainer = (ViewContainer) view.getTag();
            rowView = view;
        }
        if (viewContainer != null) {
            viewContainer.setPosition(position);
            // setData runs before bindData, so bindData and click handlers can read getData for
            // the current item.
            Object item = getItem(position);
            viewContainer.setData(item);
            viewContainer.bindData(item);
        }
        return rowView;
    }

    public abstract class ViewContainer<Data> {
        public View content;
        public Data data;
        public int position;
        public SparseArray<View> views = new SparseArray<>();

        public abstract void bindData(Data data);

        public ViewContainer(View view) {
            this.content = view;
        }

        public void initContentView() {
        }

        public void registerClickListener() {
        }

        public int getPosition() {
            return this.position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public Data getData() {
            return this.data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        // Looks the view up once and caches it when found
        public View getView(int viewId) {
            View findViewById;
            View view = this.views.get(viewId);
            // Only found views are cached, so a missing id returns null and is searched again next
            // time. A null content returns the cached view or null.
            if (view != null || this.content == null || (findViewById = this.content.findViewById(viewId)) == null) {
                return view;
            }
            this.views.put(viewId, findViewById);
            return findViewById;
        }

        public <ViewType extends View> ViewType getTypeView(int viewId) {
            return (ViewType) getView(viewId);
        }

        public void setText(int viewId, int resId) {
            View view = getView(viewId);
            // A missing view and a view of the wrong type are logged separately under the tag
            // adapterlib, and the call then returns without effect.
            if (!(view instanceof TextView)) {
                if (view == null) {
                    Log.e("adapterlib", "没有找到TextView类型控件,id" + viewId);
                    return;
                }
                Log.e("adapterlib", "控件类型错误:不是TextView,id" + viewId);
                return;
            }
            TextView textView = (TextView) view;
            // A resource id of 0 leaves the existing text unchanged. The String overload instead
            // clears the text when given null or empty text.
            if (resId != 0) {
                textView.setText(resId);
            }
        }

        public void setText(int viewId, String text) {
            View view = getView(viewId);
            if (!(view instanceof TextView)) {
                if (view == null) {
                    Log.e("adapterlib", "没有找到TextView类型控件,id" + viewId);
                    return;
                }
                Log.e("adapterlib", "控件类型错误:不是TextView,id" + viewId);
                return;
            }
            ((TextView) view).setText(TextUtils.isEmpty(text) ? "" : text);
        }

        public View getContent() {
            return this.content;
        }
    }
}
