/*
 * Shows the SystemConfigFragment list as a picker and handles taps on its rows. The fragment gets
 * its hint and query keys from this activity's intent. The "KV_1" extra marks the current choice
 * with a tick. Tapping a different row returns that entry with RESULT_OK and finishes; tapping the
 * marked one clears the mark and redraws the list.
 */
package com.belvaro.shipper.ui.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.request.UserDictionarie;

public class OtherConfigActivity extends CommonAbstractBaseActivity implements SystemConfigFragment.IConfigItemOperator {


    public ImageView addressImage;

    public SystemConfigFragment configFragment;

    public UserDictionarie selectedDictionarie = null;
    public final static String TITLE_TEXT = "KEY_TITLE_TEXT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_config);
        addressImage = (ImageView) findViewById(R.id.addAddressImg);
        addressImage.setVisibility(View.GONE);
        // Preselected entry; a null here means no row is ticked at first.
        this.selectedDictionarie = (UserDictionarie) getIntent().getSerializableExtra("KV_1");

        TemplateTitleUtil.setTitle(this, getIntent().getStringExtra(TITLE_TEXT));
        TemplateTitleUtil.registerBackEnvent(this);

        this.configFragment = (SystemConfigFragment) this.findFragmentById(R.id.fragmentAddressConfig);
        configFragment.initFromIntent(this.getIntent());
        configFragment.setIConfigItemOperator(this);

        configFragment.refreshData();
    }

    @Override
    public void onItemSelected(View view, UserDictionarie userDictionarie) {
        Intent intent = new Intent();
        // Uses UserDictionarie.equals to tell a new choice from a tap on the current one.
        if (!userDictionarie.equals(this.selectedDictionarie)) {
            this.selectedDictionarie = userDictionarie;

            intent.putExtra("UserDictionarie_Bean", userDictionarie);
            // Lets the fragment add extras to the result before it is returned.
            configFragment.attachUserDictionarieResp(intent);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            this.selectedDictionarie = null;
            this.configFragment.notifyDataSetChanged();
        }
    }

    @Override
    public boolean shouldSelect(UserDictionarie item) {
        // Matches on paramValue, so every row with the same value as the selection is ticked.
        return this.selectedDictionarie != null
                && this.selectedDictionarie.getParamValue().equals(item.getParamValue());
    }
}
