/*
 * A title-less dialog fragment with a transparent window that shows a list of chosen staff and a
 * close button. Its layout is inflated in onCreateView, and then the annotated fields and click
 * handler are bound to it by FunnyView.inject. A delete-staff listener can be stored through its
 * setter, and showDialog adds the fragment under a fixed tag.
 */
package com.belvaro.shipper.ui.department;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ShipperInfoEntity;

public class EditDepartmentDialog extends DialogFragment {
	public View mView;
	@ViewInject(R.id.lv_chosen_staff_list)
	public ListView chosenStaffList;
	@ViewInject(R.id.btn_close)
	public Button closeButton;
	public OnDeleteStaffListener deleteStaffListener;
	public static final String DIALOG_TAG = "com.belvaro.shipper.ui.department.EditDepartmentDialog";

	public EditDepartmentDialog () {
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The title must be removed here, before the content view is returned, and the transparent
		// background lets the layout's own shape show.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mView = inflater.inflate(R.layout.fragment_config_chosen_staff_dialog, container, false);
		FunnyView.inject(this,mView);
		initViews();
		return mView;
	}

	private void initViews() {
	}

	/**
	 * dismissAllowingStateLoss closes the dialog even if the host's state has already been saved,
	 * where a plain dismiss would throw.
	 */
	@OnClick(R.id.btn_close)
	public void onCloseClick(View view) {
		dismissAllowingStateLoss();
	}

	public void setOnDeleteStaffListener(OnDeleteStaffListener listener) {
		this.deleteStaffListener = listener;
	}

	/**
	 * Uses the class's fixed tag, so the fragment manager can find this dialog again by
	 * DIALOG_TAG.
	 */
	public void showDialog(FragmentManager fragmentManager) {
		show(fragmentManager, DIALOG_TAG);
	}

	public interface OnDeleteStaffListener {
		void onDeleteStaff(ShipperInfoEntity member);
	}
}
