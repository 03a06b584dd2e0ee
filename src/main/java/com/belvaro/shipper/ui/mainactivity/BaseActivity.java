/*
 * Base activity whose onCreate inflates whatever layout id the subclass returns from getLayout,
 * right after superclass setup.
 */
package com.belvaro.shipper.ui.mainactivity;

import android.os.Bundle;

import com.belvaro.common.ui.CommonAbstractBaseActivity;

public abstract class BaseActivity extends CommonAbstractBaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout());
	}


	public abstract int getLayout();
}
