/*
 * Fragment that only inflates the fragment_empty layout and adds no behaviour of its own.
 */
package com.belvaro.shipper.ui.mainactivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.shipper.R;

public class EmptyFragment extends CommonAbstractBaseFragment {
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with no root, so the root's layout params are not resolved against container
		// here.
		View view = inflater.inflate(R.layout.fragment_empty, null);
		return view;
	}
}
