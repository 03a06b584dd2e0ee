/*
 * Hosts a two-tab review screen: the left page lists pending pay-flow reviews and the right page
 * lists processed ones, under a filter panel that can be opened and closed. The launching intent's
 * function_type picks the title, the numeric review type and which filters are shown, and extras
 * give the starting project. Filter values live in this activity's fields and are changed by
 * clicks, the date picker and the project picker's result. They reach the fragments only through
 * setSearch, when each fragment is created and when search is pressed. The search panel is added
 * to the container before FunnyView.inject runs, so the injected filter views and click handlers
 * are bound after the panel exists.
 */
package com.belvaro.shipper.ui.finance.check;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.ui.PagerSelectActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.views.viewentity.CustomItemButtonBean;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.Permission;
import com.belvaro.shipper.ui.project.ProjectManageActivity;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description:流水复核
 */
public class PayFlowReviewActivity extends PagerSelectActivity<PayFlowWithoutHandleFragment,PayFlowWithOkHandleFragment>   {

    /**
     * Filter panel; it starts hidden, is toggled by the title bar's right icon and is closed again
     * by a search.
     */
    public View searchLayout;
    public TitleBar titleBar;
    @ViewInject(R.id.payType)
    public ChoiceCustomItemView payTypeView;
    @ViewInject(R.id.selectProject)
    public KeyValueView projectView;
    @ViewInject(R.id.applyTime)
    public KeyValueView applyTimeView;
    @ViewInject(R.id.lin1)
    public View filterLayout;
    @ViewInject(R.id.btn_search)
    public Button searchButton;

    /**
     * 0 is used both when the intent has no project and after reset, and is paired with the
     * all-projects label.
     */
    public Long projectId;
    public String projectName;
    public String applyDate;//查询的申请时间
    /**
     * Null until a pay type choice is picked; picking 全部 stores code 0, not null.
     */
    public Integer payType;
    public Integer reviewType;//复核类型(2-转入，3-转出，4-预付款，5-提现)
    public PayFlowWithoutHandleFragment leftFragment;
    public PayFlowWithOkHandleFragment rightFragment;
    /**
     * Millisecond time of the chosen apply date, 0 when none is chosen; it is kept next to
     * applyDate so search can compare it with the current time.
     */
    public long applyTimeMillis;

    @Override
    public void onCreateContentContainer(ViewGroup contentContainer) {
        // Extras give the starting project filter; a missing id gives 0.
        projectId = this.getIntent().getLongExtra("key_project_id",0);
        projectName = this.getIntent().getStringExtra("key_project_name");
        searchLayout = ViewUtil.inflate(this, R.layout.view_search_review, contentContainer,false);
        searchLayout.setVisibility(View.GONE);
        contentContainer.addView(searchLayout);

        // Injection runs after the panel is in the view tree, and init then uses views such as
        // payTypeView that injection fills in.
        FunnyView.inject(this);
        init();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refresh();
    }

    @Override
    public void onTitleInflated(ViewGroup parent) {
        titleBar = new TitleBar(this);
        parent.addView(titleBar);
        titleBar.setRightImg(R.drawable.title_search);
        titleBar.setRightImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon follows the panel: the search icon while it is hidden, the close icon
                // while it is shown.
                if (searchLayout.getVisibility() == View.GONE){
                    searchLayout.setVisibility(View.VISIBLE);
                    titleBar.setRightImg(R.drawable.cha);
                } else {
                    searchLayout.setVisibility(View.GONE);
                    titleBar.setRightImg(R.drawable.title_search);
                }
            }
        });

        // The title depends on the intent, so it is set only after the title bar exists.
        initTitle();
        setLeftTabText("待处理");
        setRightTabText("已处理");
    }

    @Override
    public void setTabMenuBackground(int itemIndex) {
        setTabBackground(itemIndex);
    }

    private void initTitle(){
        String title = "复核";
        // Any function_type that matches none of the four review permissions keeps the generic
        // title.
        int type = getIntent().getIntExtra("function_type",0);
        if (type == Permission.REVIEW_BALANCE_IN.getPosition()){
            title = "转入复核";
        } else if (type == Permission.REVIEW_BALANCE_OUT.getPosition()){
            title = "转出复核";
        } else if (type == Permission.REVIEW_PRE_PAY.getPosition()){
            title = "预付款复核";
        } else if (type == Permission.REVIEW_WITHDRAW.getPosition()){
            title = "提现复核";
        }
        titleBar.setTitleText(title);
    }

    /**
     * Maps function_type to reviewType and adjusts the panel: transfer-in and transfer-out show
     * the project label and hide the filter layout and pay type row; pre-pay shows the project
     * label and builds the pay type chooser; withdrawal hides those two rows and the project row
     * as well. An unknown type leaves reviewType null and hides nothing.
     */
    public void init(){
        int type = getIntent().getIntExtra("function_type",0);
        if (type == Permission.REVIEW_BALANCE_IN.getPosition()){
            reviewType = 2;
            initProjectValue();
            hideFilterViews();
        } else if (type == Permission.REVIEW_BALANCE_OUT.getPosition()){
            reviewType = 3;
            initProjectValue();
            hideFilterViews();
        } else if (type == Permission.REVIEW_PRE_PAY.getPosition()){
            reviewType = 4;
            initProjectValue();
            initPayTypeList();
        } else if (type == Permission.REVIEW_WITHDRAW.getPosition()){
            reviewType = 5;
            hideFilterViews();
            hideProjectView();
        }
    }

    private void initProjectValue(){
        // An empty or missing name falls back to the all-projects label.
        if (!TextUtils.isEmpty(projectName)) {
            projectView.setValue(projectName);
        } else {
            projectView.setValue("全部项目");
        }
    }

    private void hideFilterViews(){
        filterLayout.setVisibility(View.GONE);
        payTypeView.setVisibility(View.GONE);
    }

    private void hideProjectView(){
        projectView.setVisibility(View.GONE);
    }

    //初始化预付款类型列表
    private void initPayTypeList(){
        // The codes are what payType receives: 0 for all, then 22, 24 and 21, shown in the order
        // they are added here.
        List<CustomItemChoosenEntity> payTypeList = new ArrayList<>();
        CustomItemButtonBean tempAllBean = new CustomItemButtonBean(0,"全部");
        CustomItemButtonBean payGoodsBean = new CustomItemButtonBean(22,"支付货款");
        CustomItemButtonBean addLinePayBean = new CustomItemButtonBean(24,"车队预付款");
        CustomItemButtonBean carrierAdvancePayBean = new CustomItemButtonBean(21,"承运方预付款");
        payTypeList.add(tempAllBean);
        payTypeList.add(payGoodsBean);
        payTypeList.add(addLinePayBean);
        payTypeList.add(carrierAdvancePayBean);//添加预付款类型，并添加筛选tab列表
        payTypeView.setCustomItemList(payTypeList, true);
        payTypeView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton customItemChosenButton, int i, CustomItemChoosenEntity customItemChoosenEntity) {
                CustomItemButtonBean bean = (CustomItemButtonBean) customItemChoosenEntity;
                // Only payType changes here; the fragments see it at the next search.
                payType = bean.code;
            }
        });
    }

    @OnClick({R.id.selectProject, R.id.btn_search, R.id.applyTime, R.id.btn_reset})
    public void onFilterClick(View view) {
        switch (view.getId()) {
            case R.id.selectProject:
                // Opens the project picker, whose choice comes back through onActivityResult.
                ProjectManageActivity.start(this,false,true, true,"全部项目",0,false,0);
                break;

            case R.id.applyTime:
                // With no date chosen yet, the picker opens on today.
                if (applyTimeMillis <= 0){
                    applyTimeMillis = System.currentTimeMillis();
                }
                Date date = DateTimeUtils.parseTimeMillis2Date(applyTimeMillis,"yyyy-MM-dd");
                DateYyyyMmDdPickerDialog dialog = new DateYyyyMmDdPickerDialog(this,date);
                dialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
                    @Override
                    public void OnDateTimeSet(AlertDialog dialog, long date) {
                        // Both forms are stored: the yyyy-MM-dd text goes to the query, and the
                        // millis go to the future-date check in search.
                        applyTimeMillis = date;
                        String time = TimeUtils.millis2String(date,new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                        applyTimeView.setValue(time);
                        applyDate = time;
                    }
                });
                dialog.show();
                break;
            case R.id.btn_reset:
                // Reset clears only this activity's fields and labels; the fragments keep their
                // old filters and list until search is pressed.
                projectId = 0L;
                projectView.setValue("全部项目");
                payType = null;
                // Only pre-pay mode builds a pay type list, so only that mode rebuilds it.
                if (reviewType != null && reviewType == 4){
                    initPayTypeList();
                }
                applyTimeMillis = 0;
                applyDate = null;
                applyTimeView.setValue("");
                break;
            case R.id.btn_search:
                // A date later than now is refused with a toast; with no date, applyTimeMillis is
                // 0 and the check passes.
                if (applyTimeMillis > System.currentTimeMillis()){
                    ToastUtil.showMessage("申请时间不能大于当前时间");
                    return;
                }
                searchLayout.setVisibility(View.GONE);
                titleBar.setRightImg(R.drawable.title_search);
                // Both tabs receive the same filters for their next load, but only the tab that
                // mCurrentIndex marks as visible is reloaded now.
                leftFragment.setSearch(projectId,payType,reviewType,applyDate);
                rightFragment.setSearch(projectId,payType,reviewType,applyDate);
                if (mCurrentIndex == 0){
                    leftFragment.refreshData();
                } else if (mCurrentIndex == 1){
                    rightFragment.refreshData();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result that carries a project sets the project id and label.
        if(Activity.RESULT_OK == resultCode && data != null){
            Projectline projectline = (Projectline)data.getSerializableExtra("project");
            if(projectline != null){
                projectId = projectline.getId();
                projectView.setValue(projectline.getProjectName());
            }
        }
    }

    @Override
    public PayFlowWithoutHandleFragment initLeftPagerFragment() {
        // The left list is built with the no-argument constructor, so its status stays 0, the
        // pending state.
        leftFragment = new PayFlowWithoutHandleFragment();
        leftFragment.setSearch(projectId,payType,reviewType,applyDate);
        return leftFragment;
    }

    @Override
    public PayFlowWithOkHandleFragment initRightPagerFragment() {
        // Argument status 1 becomes the status sent in this tab's list query.
        rightFragment = PayFlowWithOkHandleFragment.newInstance(1);
        rightFragment.setSearch(projectId,payType,reviewType,applyDate);
        return rightFragment;
    }
}
