/*
 * Plain activity that only shows the activity_oil_add layout when created.
 */
package com.belvaro.shipper.ui.oil;

import android.os.Bundle;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.shipper.R;

public class OilAddActivity extends CommonAbstractBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_add);
    }

}
