/*
 * Generic RecyclerView adapter that leaves only the row layout and row filling to subclasses.
 * onCreateViewHolder inflates getItemLayout and wraps it with getViewHolder; onBindViewHolder
 * passes the position, the item at that position and the holder to initializeViews.
 */
package com.obnotia.support.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class QuickRecyclerViewAdapter<T, ViewHolder extends QuickRecyclerViewViewHolder> extends
        RecyclerView.Adapter<ViewHolder> {
    public List<T> mDatas;
    public Context mContext;

    public QuickRecyclerViewAdapter(Context context, List<T> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        // mDatas must not be null; the count follows the list as it is at each call.
        return mDatas.size();
    }

    abstract public int getItemLayout();

    abstract public void initializeViews(final int position, final T info, final ViewHolder holder);

    /**
     * Subclasses using their own holder type must override this, or the cast fails where the
     * holder is used.
     */
    public ViewHolder getViewHolder(View view) {
        return (ViewHolder) new QuickRecyclerViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        initializeViews(position, mDatas.get(position), holder);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout parameters without
        // attaching it, since RecyclerView attaches rows itself.
        ViewHolder holder = getViewHolder(LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false));
        return holder;
    }
}
