/*
 * Lets the user pick one of three driver form options, coded 0, 1 and 2. The incoming CHOICE_TYPE
 * decides which option shows its tick, and tapping an option returns its code under "data" with
 * RESULT_OK and closes the screen.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;

public class ChoicePlanDriverFullDataActivity extends BaseTitleActivity {
    public static final String CHOICE_TYPE = "choice_type";
    public int choiceType;
    @ViewInject(R.id.driverNotFullImage)
    public ImageView driverNotFullImage;
    @ViewInject(R.id.fullSendDataImage)
    public ImageView fullSendDataImage;
    @ViewInject(R.id.fullReviceImage)
    public ImageView fullReviceImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoice_driver_full_data_type);
        FunnyView.inject(this);
        // A missing extra reads as 0, ticking the first option.
        choiceType = getIntent().getIntExtra(CHOICE_TYPE, 0);
        showNormTitleBar("司机填单");
        initData();
    }

    private void initData() {
        // Any value other than 0 or 1 ticks the third option; for example 5 shows fullReviceImage.
        if (choiceType == 0) {
            driverNotFullImage.setVisibility(View.VISIBLE);
        } else if (choiceType == 1) {
            fullSendDataImage.setVisibility(View.VISIBLE);
        } else {
            fullReviceImage.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.driverNotFullData)
    public void onDriverNotFullData(View v) {
        returnResult(0);
    }

    @OnClick(R.id.fullSendData)
    public void onfullSendData(View v) {
        returnResult(1);
    }

    @OnClick(R.id.fullReviceData)
    public void onFullReviceData(View v) {
        returnResult(2);
    }

    /**
     * The returned codes match those checked in initData, so passing the result back in as
     * CHOICE_TYPE ticks the same option.
     */
    private void returnResult(int data) {
        Intent intent = new Intent();
        intent.putExtra("data",data);
        setResult(RESULT_OK,intent);
        finish();
    }
}
