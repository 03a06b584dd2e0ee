/*
 * Edits the pound-difference fields of a plan request passed as "data" and returns the request as
 * "data" with RESULT_OK. On open, the six pound fields are copied into draftPlanRequest. Leaving
 * by the back key or the title-bar back icon asks for confirmation, and on confirmation the draft
 * values are copied back onto planRequest before returning. Save takes the request from the pound
 * view, checks it with PlanHolder.checkInputPoundData, and finishes only when no error message
 * comes back.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.ui.project.plan.view.poundview.ChoicePoundDifferenceView;

/*
* 计划扣重
*/
public class PoundDiffentActivity extends BaseTitleActivity {
    @ViewInject(R.id.choiceBoundDiffent)
    public ChoicePoundDifferenceView poundDifferenceView;
    public CreatePlanRequ planRequest;
    /**
     * Holds only the six pound fields copied in initView; copyPoundFields leaves its other fields
     * untouched.
     */
    public CreatePlanRequ draftPlanRequest = new CreatePlanRequ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pound_diff);
        showNormTitleBar("磅差信息");
        FunnyView.inject(this);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            altDialog();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }


    private void altDialog(){
        DialogUtils.showCustomDialog(context, "取消", "直接返回", "当前磅差信息未保存，是否返回？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Writes the opening values back onto planRequest; after a failed save,
                // planRequest is the view's object, so the values land on that object.
                copyPoundFields(draftPlanRequest, planRequest);
                setResultAndFinish();
            }
        });
    }


    private void altErrorDialog(String message){
        DialogUtils.showDefaultHintCustomDialog(context, message);
    }


    private void initView() {
        planRequest = (CreatePlanRequ)getIntent().getSerializableExtra("data");
        // The snapshot is taken before the view shows the request, so the draft keeps the values
        // passed in.
        copyPoundFields(planRequest, draftPlanRequest);
        poundDifferenceView.showView(planRequest);
        mTitleBar.setBackImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                altDialog();
            }
        });
    }

    @OnClick(R.id.save)
    public void save(View view) {
        CreatePlanRequ createPlanRequ = poundDifferenceView.getCreatePlanRequ();
        // planRequest is replaced before validation and stays replaced if validation fails.
        planRequest = createPlanRequ;
        LogUtil.printBigLog("createPlanRequ: " + planRequest.toString());
        String errorMessage = PlanHolder.checkInputPoundData(planRequest);
        // An empty message means the input is valid; otherwise the dialog shows it and the screen
        // stays open.
        if (!TextUtils.isEmpty(errorMessage)) {
            altErrorDialog(errorMessage);
            return;
        }
        setResultAndFinish();
    }


    private void copyPoundFields(CreatePlanRequ sourceRequ, CreatePlanRequ targetRequ) {
        targetRequ.setPoundValue(sourceRequ.getPoundValue());
        targetRequ.setDownLevel(sourceRequ.getDownLevel());
        targetRequ.setPoundKey(sourceRequ.getPoundKey());
        targetRequ.setUpType(sourceRequ.getUpType());
        targetRequ.setIsDeductPound(sourceRequ.getIsDeductPound());
        targetRequ.setPoundLesser(sourceRequ.getPoundLesser());
    }

    private void setResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("data", planRequest);
        setResult(RESULT_OK, intent);
        finish();
    }

}
