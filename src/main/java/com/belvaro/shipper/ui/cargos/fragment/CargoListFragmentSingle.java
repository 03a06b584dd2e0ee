/*
 * Reuses the cargo list unchanged; both overrides only repeat CargoListFragment's content body and
 * XListView style.
 */
package com.belvaro.shipper.ui.cargos.fragment;

import android.view.ViewGroup;

import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.utils.XListStyle;

public class CargoListFragmentSingle extends CargoListFragment {
	@Override
	public void onCreateContentBody(ViewGroup container) {
		super.onCreateContentBody(container);
	}

	@Override
	public void updateXListViewAttribute(final XListView view)
	{
		XListStyle.setXListNewStyleV1(view, getResources());
	}

}
