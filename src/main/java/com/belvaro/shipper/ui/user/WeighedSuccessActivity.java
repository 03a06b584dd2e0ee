/*
 * Confirmation screen shown after a successful weighing: resetScan opens the QR scan activity with
 * DEVICE_TYPE 3 and closes this screen, while back only closes it.
 */
package com.belvaro.shipper.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.scan.BrandQRScanHandleActivty;
import com.belvaro.shipper.R;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.event.OnClickEvent;

public class WeighedSuccessActivity extends CommonAbstractBaseActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weighed_success);
		ViewInjector.inject(this);
	}
	
	@OnClickEvent({"resetScan"})
	public void resetScan(View v){
		Intent intent = new Intent();
        intent.putExtra("DEVICE_TYPE", 3);
        intent.setClass(this, BrandQRScanHandleActivty.class);
        startActivity(intent);
		// Finishing here keeps the success screen out of the back stack once scanning starts
		// again.
		finish();
	}
	
	@OnClickEvent({"back"})
	public void back(View v){
		finish();
	}
}
