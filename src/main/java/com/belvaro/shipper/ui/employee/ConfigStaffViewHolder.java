/*
 * Caches the checkbox, detail icon and name text found in one list row's view, so the adapter
 * binds rows through these fields instead of looking up views on each bind.
 */
package com.belvaro.shipper.ui.employee;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.shipper.R;

public class ConfigStaffViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public ImageView detailIcon;
    public TextView nameText;

    public ConfigStaffViewHolder(View itemView) {
        super(itemView);
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_staff_select_cb);
        detailIcon = (ImageView) itemView.findViewById(R.id.tv_staff_detail);
        nameText = (TextView) itemView.findViewById(R.id.tv_item_name);
    }
}
