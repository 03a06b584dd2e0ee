/*
 * Screen for reviewing freight payments, with three tabbed lists for pending, in-progress and
 * history, plus a search panel that stays hidden under the title bar. The title's search icon
 * shows or hides the panel. The dates, pay type, sort order, project and text filters chosen there
 * are kept in this activity's fields. Pressing search copies the same filters into all three
 * fragments, then reloads page 1 only for the tab recorded in tabMenuBackground. The fragment
 * factories read projectId, so they see the value from the launching intent only if they run after
 * onTitleInflated.
 */
package com.belvaro.shipper.ui.finance.check;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.ui.ThreePagerSelectActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.views.viewentity.CustomItemButtonBean;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.project.ProjectManageActivity;
import com.belvaro.shipper.utils.InputFilterEmoji;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 支付运费复核
 */
public class PayTransporMoneyReviewActivity extends ThreePagerSelectActivity<PayTransportMoneyLeftFragment, PayTransportMoneyRightFragment, PayTransportMoneyRightFragment> {

    /**
     * Header panel holding every filter control. It starts GONE and is toggled from the title bar.
     */
    public View searchLayout;
    public TitleBar titleBar;
    public Long projectId;
    public String projectName;
    // 当前 tabs选择序号
    public int tabMenuBackground;

    @ViewInject(R.id.choiceReviewTime)
    public ChoiceTextItemView reviewTimeView;
    @ViewInject(R.id.choiceTime)
    public ChoiceTextItemView startTimeView;
    @ViewInject(R.id.payType)
    public ChoiceCustomItemView payTypeView;
    @ViewInject(R.id.choiceProject)
    public ChoiceTextItemView projectView;
    @ViewInject(R.id.sortType)
    public ChoiceCustomItemView sortTypeView;
    @ViewInject(R.id.inputDataET)
    public EditTextItemView searchInputView;
    @ViewInject(R.id.inputDataReceiveAccount)
    public EditTextItemView receiveAccountView;

    /**
     * Kept as a typed reference so the search handler can reach the left fragment's setters, which
     * are separate from the middle and right fragments of the shared right-fragment type.
     */
    public PayTransportMoneyLeftFragment leftFragment;

    /**
     * yyyy-MM-dd strings passed to the fragments as filters. They stay null until a date is
     * picked, so an untouched picker sends no date.
     */
    public String startTime;
    public String reviewStartTime;
    public String acceptMethod;
    public String acceptMethodDesc;
    /**
     * Epoch millis of the picked dates. 0 means none picked yet, and the search check only rejects
     * values later than now.
     */
    public long startTimeMillis;
    public long reviewTimeMillis;
    /**
     * Code of the chosen pay-type button. The default 0 matches the initially listed "全部" entry.
     */
    public Integer payType = 0;
    /**
     * Sort value sent to the fragments. It is only ever "asc" or "desc", taken from the sort
     * buttons' "sortType" info.
     */
    public String sortOrder = "asc";


    /**
     * 选择复核时间
     */
    @OnClick(R.id.choiceReviewTime)
    public void choiceReviewTime(View view) {
        // Sets an unset stored value to now. The picker itself always opens on today's date,
        // trimmed to day precision.
        if (this.reviewTimeMillis <= 0) {
            this.reviewTimeMillis = System.currentTimeMillis();
        }
        Date date = DateTimeUtils.parseTimeMillis2Date(System.currentTimeMillis(), "yyyy-MM-dd");
        DateYyyyMmDdPickerDialog dateTimePickerDialog = new DateYyyyMmDdPickerDialog(this, date);
        dateTimePickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
            @Override
			public void OnDateTimeSet(AlertDialog dialog, long timeMillis) {
                // Only the day part is kept as the filter string, while the raw millis are stored
                // next to it.
                String mStartTime = DateTimeUtils.formatDateTime(timeMillis, "yyyy-MM-dd");
                reviewTimeMillis = timeMillis;
                reviewStartTime = mStartTime;
                reviewTimeView.setText(reviewStartTime);
            }
        });
        dateTimePickerDialog.show();
    }

    /**
     * 申请时间选择
     */
    @OnClick(R.id.choiceTime)
    public void choiceTime(View view) {
        // Same flow as the review-date picker, but it fills the application-date fields, which the
        // search button also validates.
        if (this.startTimeMillis <= 0) {
            this.startTimeMillis = System.currentTimeMillis();
        }
        Date date = DateTimeUtils.parseTimeMillis2Date(System.currentTimeMillis(), "yyyy-MM-dd");
        DateYyyyMmDdPickerDialog dateTimePickerDialog = new DateYyyyMmDdPickerDialog(this, date);
        dateTimePickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long timeMillis) {
                String mStartTime = DateTimeUtils.formatDateTime(timeMillis, "yyyy-MM-dd");
                startTimeMillis = timeMillis;
                startTime = mStartTime;
                startTimeView.setText(startTime);
            }
        });
        dateTimePickerDialog.show();
    }

    /**
     * 选择项目
     */
    @OnClick(R.id.choiceProject)
    public void choiceProject(View view) {
        // Opens the project chooser with "全部项目" as its label. The chosen project comes back
        // through onActivityResult.
        ProjectManageActivity.start(this, false, true, true, "全部项目");
    }



    /**
     * requestCode is not checked, so any OK result carrying a "project" extra updates the project
     * filter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /** 项目选择 */
        if (resultCode == Activity.RESULT_OK && data != null) {
            Projectline selectProject = (Projectline) data.getSerializableExtra("project");
            if (selectProject != null) {
                // A positive id sets the filter. Any other id stores null, so the fragments
                // receive no project restriction while the label still shows the returned name.
                if (selectProject.getId() > 0) {
                    projectId = selectProject.getId();
                } else {
                    projectId = null;
                }
                projectView.setText(selectProject.getProjectName());
            }
        }
    }


    @Override
    public void onCreateHeader(ViewGroup contentView) {
        // The panel is inflated without a parent and added to the header hidden.
        searchLayout = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_pay_transport_review, null);
        searchLayout.setVisibility(View.GONE);
        contentView.addView(searchLayout);
        // Injection runs after the panel is attached so its annotated ids can be resolved.
        // initFilterViews and the project label use those injected fields, so they must come after
        // it.
        FunnyView.inject(this);
        initFilterViews();
        if (!TextUtils.isEmpty(projectName)) {
            projectView.setText("" + projectName);
        } else {
            projectView.setText("全部项目");
        }
        searchLayout.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects an application date later than the current time. For example, picking
                // tomorrow shows the toast and applies nothing. An unpicked date (0) passes.
                if (startTimeMillis > System.currentTimeMillis()) {
                    ToastUtil.showMessage("申请时间不能大于当前时间");
                    return;
                }
                hideSearchLayout();
                // Every fragment gets the same keyword, dates, sort order, pay type, project and
                // receive-account text, so switching tabs later shows results for the same
                // filters.
                leftFragment.setSearchKey(searchInputView.getText(), startTime, sortOrder, payType, projectId);
                leftFragment.setReviewStartTime(reviewStartTime);
                leftFragment.setAcceptMethodDesc(receiveAccountView.getText());
                middleFragment.setSearchKey(searchInputView.getText(), startTime, sortOrder, payType, projectId);
                middleFragment.setReviewStartTime(reviewStartTime);
                middleFragment.setAcceptMethodDesc(receiveAccountView.getText());
                rightFragment.setSearchKey(searchInputView.getText(), startTime, sortOrder, payType, projectId);
                rightFragment.setReviewStartTime(reviewStartTime);
                rightFragment.setAcceptMethodDesc(receiveAccountView.getText());
                // Only the visible tab reloads immediately, starting from page 1. Index 0 is left,
                // 1 is middle, and anything else goes to the right tab.
                if (tabMenuBackground == 0) {
                    leftFragment.requestPageData(1L);
                } else if (tabMenuBackground == 1) {
                    middleFragment.requestPageData(1L);
                } else {
                    rightFragment.requestPageData(1L);
                }
            }
        });

        // The emoji filter is applied to the keyword field only, not the receive-account field.
        searchInputView.setFilters(new InputFilter[]{new InputFilterEmoji()});
    }

    @Override
    public void onTabMenuInitialization(ViewGroup tabMenuView) {
        super.onTabMenuInitialization(tabMenuView);
        setLeftTabText("待复核");
        setMiddleTabText("复核中");
        setRightTabText("复核历史");
    }

    @Override
    public void onTitleInflated(ViewGroup titleView) {
        // A missing extra yields 0L here, unlike the null stored when the project chooser returns
        // a non-positive id.
        projectId = getIntent().getLongExtra("key_project_id", 0L);
        projectName = getIntent().getStringExtra("key_project_name");
        titleBar = new TitleBar(this);
        titleView.addView(titleBar);
        titleBar.setRightImg(R.drawable.title_search);
        titleBar.setTitleText("运费复核");
        titleBar.setRightImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel and swaps the title icon to a close image while it is open.
                // hideSearchLayout restores the search icon.
                if (searchLayout.getVisibility() == View.GONE) {
                    searchLayout.setVisibility(View.VISIBLE);
                    titleBar.setRightImg(R.drawable.cha);
                } else {
                    hideSearchLayout();
                }
            }
        });
    }

    @Override
    public void setTabMenuBackground(int tabMenuBackground) {
        // The index is recorded before delegating so the search button can tell which fragment to
        // reload.
        this.tabMenuBackground = tabMenuBackground;
        super.setTabMenuBackground(tabMenuBackground);
        setTabBackground(tabMenuBackground);
    }

    @Override
    public PayTransportMoneyLeftFragment initLeftPagerFragment() {
        leftFragment = new PayTransportMoneyLeftFragment();
        leftFragment.setProjectId(projectId);
        return leftFragment;
    }

    @Override
    public PayTransportMoneyRightFragment initMiddlePagerFragment() {
        middleFragment = new PayTransportMoneyRightFragment();
        // The middle and right tabs share one fragment class and differ only in their arguments.
        // The middle tab gets this screen's projectId and 3.
        middleFragment.initParmeter(projectId, 3);
        return middleFragment;
    }

    @Override
    public PayTransportMoneyRightFragment initRightPagerFragment() {
        rightFragment = new PayTransportMoneyRightFragment();
        // The history tab takes its project id from ProjectStore instead of the intent, and passes
        // null as the second argument.
        rightFragment.initParmeter(ProjectStore.getProjectId(getActivity()), null);
        return rightFragment;
    }

    /**
     * 初始化筛选条件视图
     */
    private void initFilterViews() {
        // The list order (all, balance payment, waybill finished) differs from the codes 0, 2 and
        // 1. The listener stores the clicked item's code, not its index.
        List<CustomItemChoosenEntity> payTypes = new ArrayList<>();
        CustomItemButtonBean payTypeAll = new CustomItemButtonBean(0, "全部");
        CustomItemButtonBean flag = new CustomItemButtonBean(2, "余额支付");
        CustomItemButtonBean payTypeFinish = new CustomItemButtonBean(1, "运单完结");
        payTypes.add(payTypeAll);
        payTypes.add(flag);
        payTypes.add(payTypeFinish);
        payTypeView.setCustomItemList(payTypes, true);
        payTypeView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton view, int buttonIndex, CustomItemChoosenEntity item) {
                CustomItemButtonBean selectItem = (CustomItemButtonBean) item;
                // The cast holds because every item added to this list is a CustomItemButtonBean.
                payType = selectItem.code;
            }
        });

        // Each sort item carries its API value under "sortType", and the listener reads it back
        // from there.
        List<CustomItemChoosenEntity> sortTypes = new ArrayList<>();
        sortTypes.add(new CustomItemChoosenEntityImpl("正序").putInfo("sortType", "asc"));
        sortTypes.add(new CustomItemChoosenEntityImpl("倒序").putInfo("sortType", "desc"));
        sortTypeView.setCustomItemList(sortTypes, true);
        sortTypeView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton view, int buttonIndex, CustomItemChoosenEntity item) {
                CustomItemChoosenEntityImpl selectItem = (CustomItemChoosenEntityImpl) item;
                sortOrder = (String) selectItem.getInfo("sortType");
            }
        });
    }

    /**
     * Shared by the search button and the title toggle, so the panel and the icon always change
     * together.
     */
    private void hideSearchLayout() {
        searchLayout.setVisibility(View.GONE);
        titleBar.setRightImg(R.drawable.title_search);
    }
}
