/*
 * Binds a list of PayActionBean rows to item_payaction views in a RecyclerView and reports each
 * tap through OnItemClickListener with the bean and its position. The adapter holds the caller's
 * list by reference, so items the owner adds appear after notifyDataSetChanged. The tap listener
 * is optional, and a null one makes row taps do nothing.
 */
package com.belvaro.paylib.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.paylib.R;
import com.belvaro.paylib.view.PayActionDialog.PayActionBean;

import java.util.List;

public class PayActionAdapter extends RecyclerView.Adapter<PayActionAdapter.MyViewHolder> {

    /**
     * Assigned by reference in the constructor; PayActionDialog passes its own payActions list
     * here.
     */
    public List<PayActionBean> items;

    public OnItemClickListener itemClickListener;
    
    public PayActionAdapter(List<PayActionBean> urlList, Context context,
    		final OnItemClickListener itemClickListener) {
        this.items = urlList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payaction, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
    	// The bean and position are captured at bind time, so a tap reports the position from the
    	// row's last bind.
    	final PayActionBean bean = items.get(position);
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
                if (itemClickListener != null) {
                    itemClickListener.onClickListener(bean, position);
                }
            }
        });
        holder.contentText.setText(bean.content);
        holder.bankTypeText.setText(bean.bankType);
        // bean.icon is used directly as a drawable resource id.
        holder.iconView.setImageResource(bean.icon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText, bankTypeText;
        public View lineView, itemRoot;
        public ImageView iconView;

        public MyViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.content);
            bankTypeText = (TextView) itemView.findViewById(R.id.bankType);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            lineView = itemView.findViewById(R.id.line);
            // The whole inflated row is the tap target.
            itemRoot = itemView;
        }
    }

    @Override
    public void onViewRecycled(PayActionAdapter.MyViewHolder holder) {
        holder.itemView.setOnLongClickListener(null);
        super.onViewRecycled(holder);
    }

    public static interface OnItemClickListener {
        void onClickListener(PayActionBean data, int position);
    }

    /**
     * Redraws every row through notifyDataSetChanged; the adapter itself keeps no selection state.
     */
    public void setPosition(int position) {
        PayActionAdapter.this.notifyDataSetChanged();
    }
}
