/*
 * Lets the user pick a configuration kind name. Each key button sets RESULT_OK with the chosen
 * name under the extra UserDictionarie and finishes, while cancel finishes without setting a
 * result, so the caller gets the default RESULT_CANCELED.
 */
package com.belvaro.shipper.ui.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.shipper.R;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.event.OnClickEvent;

public class ConfigSelectActivity extends CommonAbstractBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_select);
        // Binds the OnClickEvent handlers below to views of the layout just set, so it must come
        // after setContentView.
        ViewInjector.inject(this);
    }

    @OnClickEvent("btn_cancel")
    public void onCancelClicked(View view) {
        finish();
    }

    @OnClickEvent("btn_key_1")
    public void onKey1Clicked(View view) {
        Intent data = new Intent();
        data.putExtra("UserDictionarie", ConfigEntity.CONFIG_FACTORY_NAME);
        setResult(-1, data);
        finish();
    }

    @OnClickEvent("btn_key_2")
    public void onKey2Clicked(View view) {
        Intent data = new Intent();
        data.putExtra("UserDictionarie", ConfigEntity.CONFIG_GRADE_NO);
        setResult(-1, data);
        finish();
    }
}
