/*
 * Shows a project's plan contacts in an embedded list fragment, with a keyword search over that
 * list and two modes that the launcher picks through intent extras. In pick mode a tap returns the
 * chosen contact to the caller and closes the screen. In edit mode a tap only moves the tick, and
 * the save button sends planId and the last tapped userId to the plan service, closing with
 * RESULT_OK once the response is ok. Extras are read in onCreate before the fragment is configured
 * and loaded.
 */
package com.belvaro.shipper.ui.project.plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.plan.PlanContactBean;
import com.belvaro.shipper.service.api.IPlanService;

import io.reactivex.Observable;

public class ChoicePlanContactActivity extends BaseTitleActivity {
    /**
     * Extra keys shared by the two static launchers and onCreate, so both sides must use these
     * constants.
     */
    public static final String USER_ID = "user_id";
    public static final String IS_SHOW_SAVE_BTN = "is_show_save_btn";
    public static final String PLAN_ID = "plan_id";
    public static final String PROJECT_ID = "projectId_id";


    /**
     * True only when launched through startEdiPlanContact; it decides whether a tap returns at
     * once or waits for save.
     */
    public boolean showSaveBtn;
    /**
     * Starts as the previously chosen contact, or 0 when the extra is absent, and in edit mode is
     * overwritten on every tap; submitPlanContact sends whatever it holds at that moment.
     */
    public long userId;
    public long planId;
    public long projectId;
    public ChoicePlanContactFragment planContactFragment;

    @ViewInject(R.id.et_search_keyword)
    public EditText searchKeywordInput;
    @ViewInject(R.id.btn_search)
    public Button searchBtn;
    @ViewInject(R.id.saveBtn)
    public Button saveBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_plan_contact);
        // Injection runs after setContentView so the annotated views resolve against the inflated
        // layout; initView relies on saveBtn being bound.
        FunnyView.inject(this);
        userId = getIntent().getLongExtra(USER_ID, 0L);
        showSaveBtn = getIntent().getBooleanExtra(IS_SHOW_SAVE_BTN, false);
        planId = getIntent().getLongExtra(PLAN_ID, 0L);
        projectId = getIntent().getLongExtra(PROJECT_ID, 0L);
        initView();
        showNormTitleBar("计划联系人");
        // The fragment comes from the layout, so the lookup must follow setContentView; projectId
        // and the old choice are set before refreshData because the request reads projectId and
        // each row reads the old choice.
        planContactFragment = (ChoicePlanContactFragment) (this.getSupportFragmentManager().findFragmentById(R.id.planContact));
        planContactFragment.setOldChoiceUserId(userId);
        planContactFragment.setProjectId(projectId);
        planContactFragment.refreshData();
        planContactFragment.setOnItemClickListener(new ChoicePlanContactFragment.OnItemClickListener() {
            @Override
            public void onItemClickListener(PlanContactBean planContact) {
                // The fragment already stored the tapped id before calling back, so updateView
                // just redraws to move the tick; nothing is sent until save.
                if (showSaveBtn) {
                    userId = planContact.getUserId();
                    planContactFragment.updateView();
                } else {
                    returnSelectedContact(planContact);
                }
            }
        });
    }

    /**
     * Only edit mode makes the save button visible; pick mode never changes it here.
     */
    private void initView() {
        if (showSaveBtn)
            saveBtn.setVisibility(View.VISIBLE);
    }


    /**
     * Pick-mode launcher: no IS_SHOW_SAVE_BTN or PLAN_ID is put, so they read as false and 0.
     */
    public static void startChoicePlanContact(Activity context, long userId, long projectId, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(USER_ID, userId);
        intent.putExtra(PROJECT_ID, projectId);
        intent.setClass(context, ChoicePlanContactActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Edit-mode launcher: planId is required here because the save request updates that plan.
     */
    public static void startEdiPlanContact(Activity context, long userId, long planId, long projectId, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(IS_SHOW_SAVE_BTN, true);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(PLAN_ID, planId);
        intent.putExtra(PROJECT_ID, projectId);
        intent.setClass(context, ChoicePlanContactActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.saveBtn)
    public void save(View view) {
        submitPlanContact();
    }

    /**
     * Filtering happens locally in the fragment; an empty keyword makes it reload from the server
     * instead.
     */
    @OnClick(R.id.btn_search)
    public void searchContact(View view) {
        String keyword = searchKeywordInput.getText().toString();
        planContactFragment.search(keyword);
    }

    /**
     * The contact travels as an intent extra under "data", so the caller must read that same key.
     */
    private void returnSelectedContact(PlanContactBean planContactBean) {
        Intent intent = new Intent();
        intent.putExtra("data", planContactBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only an ok response sets RESULT_OK and finishes; the result intent carries no contact, and
     * any other outcome leaves the screen open.
     */
    private void submitPlanContact() {
        HttpClient.sendRequest(this, new HttpServicesHolder<IPlanService, BaseResp>() {

            @Override
            public Observable<BaseResp> getHttpObservable(IPlanService apiService) {
                return apiService.updatePlanContact(planId, userId);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp result) {
                ChoicePlanContactActivity.this.setResult(RESULT_OK);
                ChoicePlanContactActivity.this.finish();
            }
        });
    }
}
