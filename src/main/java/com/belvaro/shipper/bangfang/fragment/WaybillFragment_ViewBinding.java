/*
 * Butter Knife binding for WaybillFragment: the constructor looks up each required view in the
 * inflated layout, casts it and stores it on the fragment, and routes three clickable views to
 * onViewClicked through debouncing listeners. unbind reverses this by clearing every field the
 * constructor set and detaching the three listeners, and a second call to it throws.
 */
package com.belvaro.shipper.bangfang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.shipper.R;

public class WaybillFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a repeated call.
     */
    public WaybillFragment target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    public View deleteImgView;
    public View statusLayView;
    public View searchLayView;

    @UiThread
    public WaybillFragment_ViewBinding(final WaybillFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field description when the layout lacks the id or the
        // view has another type.
        target.searchImg = Utils.findRequiredViewAsType(source, R.id.searchImg, "field 'searchImg'", ImageView.class);
        target.inputData = Utils.findRequiredViewAsType(source, R.id.inputData, "field 'inputData'", EditText.class);
        // deleteImg, statusLay and searchLay all call onViewClicked, which switches on the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.deleteImg, "field 'deleteImg' and method 'onViewClicked'");
        target.deleteImg = Utils.castView(view, R.id.deleteImg, "field 'deleteImg'", ImageView.class);
        deleteImgView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
        // dialog or screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.searchPart = Utils.findRequiredViewAsType(source, R.id.search_part, "field 'searchPart'", RelativeLayout.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.searchTv, "field 'searchTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.statusLay, "field 'statusLay' and method 'onViewClicked'");
        target.statusLay = view;
        statusLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rightLay = Utils.findRequiredViewAsType(source, R.id.rightLay, "field 'rightLay'", LinearLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        target.refreshLoadView = Utils.findRequiredViewAsType(source, R.id.refreshLoadView, "field 'refreshLoadView'", PtrClassicFrameLayout.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
        // searchLay has no field on the fragment; only its listener is bound, and the view is kept
        // here so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.searchLay, "method 'onViewClicked'");
        searchLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WaybillFragment target = this.target;
        // A second unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment release its views once its view is torn down.
        target.searchImg = null;
        target.inputData = null;
        target.deleteImg = null;
        target.searchPart = null;
        target.searchTv = null;
        target.statusTv = null;
        target.statusLay = null;
        target.rightLay = null;
        target.list = null;
        target.refreshLoadView = null;
        target.noDataView = null;

        // Removing the listeners drops their references back to the fragment.
        deleteImgView.setOnClickListener(null);
        deleteImgView = null;
        statusLayView.setOnClickListener(null);
        statusLayView = null;
        searchLayView.setOnClickListener(null);
        searchLayView = null;
    }
}
