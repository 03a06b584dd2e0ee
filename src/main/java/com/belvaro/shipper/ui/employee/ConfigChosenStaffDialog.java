/*
 * Shows a dialog that lists the chosen staff, each row with its own delete action. showDialog
 * copies the given entities into staffList before showing the dialog. When the view is built, an
 * adapter is set up over that same list. Tapping a row's detail view first tells the delete
 * listener, then removes the entity, closes the dialog once the list is empty, and refreshes the
 * adapter.
 */
package com.belvaro.shipper.ui.employee;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ShipperInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class ConfigChosenStaffDialog extends DialogFragment {

    /**
     * The fully qualified class name serves as the fragment tag when the dialog is shown.
     */
    public static final String DIALOG_TAG = ConfigChosenStaffDialog.class.getName() ;
    @ViewInject(R.id.btn_close)
    public Button closeButton;
    @ViewInject(R.id.lv_chosen_staff_list)
    public ListView listView;
    public CommonAdapter<ShipperInfoEntity> adapter ;
    public View mView ;
    public List<ShipperInfoEntity> staffList;
    public OnDeleteStaffListener deleteListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the inflated layout supply the dialog's whole
        // look.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mView  = inflater.inflate(R.layout.fragment_config_chosen_staff_dialog, container, false);
        FunnyView.inject(this, mView);
        initData();
        return mView ;
    }

    private void initData(){
        // If setDatas was not called before the view is built, the adapter gets an empty list
        // instead of null.
        if( staffList == null ) {
            staffList = new ArrayList<>() ;
        }

        setupAdapter();
    }

    private void setupAdapter(){
        adapter = new CommonAdapter<ShipperInfoEntity>(
                getActivity(), staffList, R.layout.config_chosen_staff_item) {
            @Override
            public void convert(ViewHolder holder, final ShipperInfoEntity entity) {
                // The department part, in brackets, is added only when the department name is a
                // valid string.
                String dialogName = "" ;
                if (CommonUtils.isStringValid(entity.getUserDMName())){
                    dialogName  = "(" + entity.getUserDMName() + ")" ;
                }
                // the department part after the name is shown in a lighter colour
                SpannableString dialogNameSpan = new SpannableString(entity.getShipperName() + dialogName) ;
                // The colour span starts where the shipper name ends. For example, name "Li" with
                // department "Ops" gives "Li(Ops)", with indexes 2 to 7 coloured. With no
                // department, the span is empty.
                dialogNameSpan.setSpan(new ForegroundColorSpan(ConfigChosenStaffDialog.this.getResources().getColor(R.color.font_time)), entity.getShipperName().length(),dialogNameSpan.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.setText(R.id.tv_item_name,dialogNameSpan);

                // The listener is set again on each bind and captures that row's entity, so a
                // reused row view deletes its current item.
                holder.getView(R.id.tv_staff_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeStaff(entity);
                    }
                });
            }
        };

        listView.setAdapter(adapter);
    }

    /**
     * Fills staffList in place after clearing it. The list object the adapter holds stays the
     * same, and removals here do not touch the caller's list.
     */
    public void setDatas(List<ShipperInfoEntity> list) {
        if( staffList == null ) {
            staffList = new ArrayList<>() ;
        } else {
            staffList.clear() ;
        }

        if( list != null ) {
            staffList.addAll(list) ;
        }
    }

    public void setOnDeleteStaffListener(OnDeleteStaffListener listener) {
        this.deleteListener = listener ;
    }

    @OnClick(R.id.btn_close)
    public void onCloseClick(View view) {
        // dismissAllowingStateLoss does not throw if the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    public void showDialog(FragmentManager fragmentManager, List<ShipperInfoEntity> shipperInfoEntities) {
        setDatas(shipperInfoEntities) ;
        show(fragmentManager, DIALOG_TAG) ;
    }

    /**
     * The listener is told before the entity leaves the list. Removal goes by equals, and once the
     * last row is gone the dialog closes before the adapter refreshes.
     */
    private void removeStaff(ShipperInfoEntity entity) {
        if( deleteListener != null ) {
            deleteListener.onDeleteStaff(entity) ;
        }

        staffList.remove(entity) ;
        if (staffList.size() == 0) {
            dismissAllowingStateLoss();
        }
        adapter.notifyDataSetChanged();
    }

    public interface OnDeleteStaffListener {
        void onDeleteStaff(ShipperInfoEntity entity) ;
    }
}
