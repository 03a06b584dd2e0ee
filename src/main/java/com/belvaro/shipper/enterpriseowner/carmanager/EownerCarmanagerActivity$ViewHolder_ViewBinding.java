/*
 * Fills each field of an EownerCarmanagerActivity.ViewHolder from one inflated list row, and
 * clears them all on unbind. The ViewHolder constructor's ButterKnife.bind call reaches this
 * class, so every row layout must contain all ten ids. The fields set here are the ones that
 * initializeViews writes to. The target reference is the only state kept, and it marks whether the
 * bindings are still live.
 */
package com.belvaro.shipper.enterpriseowner.carmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaro.shipper.R;

public class EownerCarmanagerActivity$ViewHolder_ViewBinding implements Unbinder {
    public EownerCarmanagerActivity.ViewHolder target;

    @UiThread
    public EownerCarmanagerActivity$ViewHolder_ViewBinding(EownerCarmanagerActivity.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup is required: a missing id or a view of another type throws while the row is
        // being created rather than later in initializeViews.
        viewHolder.checkButton = Utils.findRequiredViewAsType(view, R.id.checkButton, "field 'checkButton'", ImageView.class);
        viewHolder.tvLicencePlate = Utils.findRequiredViewAsType(view, R.id.tv_licence_plate, "field 'tvLicencePlate'", TextView.class);
        viewHolder.tvCarType = Utils.findRequiredViewAsType(view, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        viewHolder.tvCarAlex = Utils.findRequiredViewAsType(view, R.id.tv_car_alex, "field 'tvCarAlex'", TextView.class);
        viewHolder.tvCarLenght = Utils.findRequiredViewAsType(view, R.id.tv_car_lenght, "field 'tvCarLenght'", TextView.class);
        viewHolder.tvCarTonnage = Utils.findRequiredViewAsType(view, R.id.tv_car_tonnage, "field 'tvCarTonnage'", TextView.class);
        viewHolder.tvInfo = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
        viewHolder.itemView = Utils.findRequiredViewAsType(view, R.id.itemView, "field 'itemView'", RelativeLayout.class);
        viewHolder.status = Utils.findRequiredViewAsType(view, R.id.status, "field 'status'", TextView.class);
        // The footer is looked up without a type check because the holder only toggles its
        // visibility, which any View supports.
        viewHolder.footer = Utils.findRequiredView(view, R.id.footer, "field 'footer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EownerCarmanagerActivity.ViewHolder viewHolder = this.target;
        // Unbinding twice is rejected, since target is already null after the first call.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first makes any later unbind fail fast; the field clears below then
        // release the row's views from the holder.
        this.target = null;
        viewHolder.checkButton = null;
        viewHolder.tvLicencePlate = null;
        viewHolder.tvCarType = null;
        viewHolder.tvCarAlex = null;
        viewHolder.tvCarLenght = null;
        viewHolder.tvCarTonnage = null;
        viewHolder.tvInfo = null;
        viewHolder.itemView = null;
        viewHolder.status = null;
        viewHolder.footer = null;
    }
}
