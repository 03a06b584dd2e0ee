/*
 * Shows a paged balance history for one project, filtered by a chosen project and a start and end
 * date picked in a search panel under the title bar. A stored project is preloaded as the
 * selection and allows the first page to load at once; without one, automatic loading is off and
 * the panel opens. The project picker and date pickers fill shared fields, and submit checks them
 * before closing the panel and calling onRefresh. Each page request sends the account id,
 * projectId and the date texts, and each row also shows the payment channel and company.
 */
package com.belvaro.shipper.ui.mywallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BalanceHistoryBean;
import com.belvaro.shipper.entity.BalanceHistoryData;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.ui.project.ProjectManageActivity;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.utils.XListStyle;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

/**
 * 项目余额回查
 *
 */
public class BalanceHistoryActivity extends RefreshListRetrofitActivity<XListView, BalanceHistoryBean, BalanceHistoryData> {

    @ViewResource("choiceProject")
    public TextView projectTextView;

    @ViewResource("choiceStartTime")
    public TextView startTimeView;
    @ViewResource("choiceEndTime")
    public TextView endTimeView;

    /**
     * Epoch milliseconds from the pickers; 0 means not picked and makes the picker open at the
     * current time.
     */
    public long startTime;
    public long endTime;
    /**
     * Passed as-is to getBalanceHistory; they remain empty strings until a date is chosen.
     */
    public String startTimeText     = "";
    public String endTimeText       = "";
    /**
     * Sent with every page request; set from the store in onCreate and replaced by each project
     * pick.
     */
    public long   projectId;
    public View   searchHeaderView;
    public TitleBar titleBar;
    /**
     * Tracks whether the search panel is visible, for the title button toggle.
     */
    public boolean searchHeaderShown;
    /**
     * submit refuses to search while this is null.
     */
    public Projectline   selectedProject;

    @ViewResource("ll_project_select")
    public LinearLayout projectSelectLayout;

    @OnClickEvent("choiceEndTime")
    public void choiceEndTime(View view) {
        pickEndDate();
    }

    @OnClickEvent("choiceProject")
    public void choiceProject(View view) {
        // The extras ask ProjectManageActivity with is_save_project=false and
        // is_get_all_project=true; the choice returns under request code 0.
        Intent intent = new Intent();
        intent.putExtra("is_save_project",false);
        intent.setClass(this, ProjectManageActivity.class);
        intent.putExtra("is_get_all_project",true);
        startActivityForResult(intent, 0);
    }

    @OnClickEvent("choiceStartTime")
    public void choiceStartTime(View view) {
        pickStartDate();
    }


    @Override
    public BaseAdapter createTempBaseAdapter() {
        // Like the account version, but each row also shows the pay-info line, made visible and
        // filled as channel description and company name.
        return new CommonAdapter<BalanceHistoryBean>(this, mDatas, R.layout.list_balance_history_item) {

            @Override
            public void convert(ViewHolder mHolder, BalanceHistoryBean object) {
                mHolder.setText(R.id.balance_time, "" + DateTimeUtils.formatDateTime(object.getCreateTime(), "yyyy-MM-dd"));
                mHolder.setText(R.id.balance_num, Utils.formatTosepara3(object.getMoney()) + "元");
                mHolder.getView(R.id.tv_pay_info_lay).setVisibility(View.VISIBLE);
                // With "%s-%s", a channel description A and company B are shown as "A-B".
                mHolder.setText(R.id.tv_pay_info, String.format("%s-%s", object.getPaymentChannelDesc(), object.getCompanyName()));
            }

        };
    }

    @Override
    public HttpServicesHolder<?, BalanceHistoryData> getHttpServicesHolder(final int page) {
        return new HttpServicesHolder<IPayInfoService, BalanceHistoryData>() {
            @Override
            public Observable<BalanceHistoryData> getHttpObservable(IPayInfoService httpService) {
                // projectId and the date texts are read when the observable is built, so a later
                // pick affects the next page or refresh.
                return httpService.getBalanceHistory(app.getMainAccountId(), projectId, startTimeText, endTimeText, page);
            }
        };
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result counts as a project pick, whatever the request code; it updates the
        // label, the selection and projectId together.
        if (resultCode == RESULT_OK) {
            selectedProject = (Projectline) data.getSerializableExtra("project");
            projectTextView.setText(selectedProject.getProjectName());
            projectId = selectedProject.getId();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing stored project disables automatic loading; a stored one is rebuilt into
        // selectedProject so submit's project check passes.
        if(!ProjectStore.isStoredProject(this)){
            mAutoGetDataFlag = false;
        }else{
            selectedProject = new Projectline();
            selectedProject.setProjectName(ProjectStore.getProjectName(this));
            selectedProject.setId(ProjectStore.getProjectId(this));
        }
        // Taken from the store in both branches.
        projectId = ProjectStore.getProjectId(this);
        super.onCreate(savedInstanceState);
        xListView.setPullLoadEnable(true);
        // Shows the project row in the search panel so the project can be changed.
        projectSelectLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateContentHeader(ViewGroup parentView) {
        super.onCreateContentHeader(parentView);
        // inflate with a non-null root attaches the layout and returns parentView, so this field
        // holds that container.
        searchHeaderView = LayoutInflater.from(this).inflate(R.layout.view_search__history_trade, parentView);
        searchHeaderView.findViewById(R.id.lay2).setVisibility(View.GONE);
        // An empty listener still makes the view clickable, so it takes taps on itself.
        searchHeaderView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Must follow the inflate so that the annotated fields and @OnClickEvent methods bind to
        // the panel's views.
        ViewInjector.inject(this);
        // Opens the panel when nothing can load automatically; otherwise hides it and shows the
        // stored project name.
        if(!ProjectStore.isStoredProject(this)){
            showSearchHeader();
        }else{
            hideSearchHeader();
            projectTextView.setText(ProjectStore.getProjectName(this));
        }
    }

    @Override
    public void onCreateContentTitle(ViewGroup parentView) {
        // Must exist before hideSearchHeader or showSearchHeader runs, since both set its right
        // icon.
        titleBar = new TitleBar(this);
        parentView.addView(titleBar);
        titleBar.setCenterContentText("项目余额回查");
        titleBar.showNormTitleBar();
        titleBar.setRightImg(R.drawable.title_search);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the panel using searchHeaderShown.
                if (searchHeaderShown) {
                    hideSearchHeader();
                } else {
                    showSearchHeader();
                }
            }
        });
    }

    @OnClickEvent("submit")
    public void submit(View view) {
        // Checks run in order, and each failure stops the submit with the panel still open; the
        // project is checked first.
        if (selectedProject == null) {
            ToastUtil.showMessage("请选择项目");
            return;
        }
        // Both dates must pass DateTimeUtils.beforeToday; an unpicked date is passed as 0.
        if (!DateTimeUtils.beforeToday(new Date(startTime))) {
            ToastUtil.showMessage("开始时间必须是今天之前");
            return;
        }
        if (!DateTimeUtils.beforeToday(new Date(endTime))) {
            ToastUtil.showMessage("结束时间必须是今天之前");
            return;
        }
        // When Utils.check3MouthTime rejects the range, submit returns with no toast of its own.
        if (!Utils.check3MouthTime(startTime, endTime)) {
            return;
        }
        // Hides the panel, then reloads the list with the current project and dates.
        hideSearchHeader();
        onRefresh();
    }

    /**
     * Visibility, icon and flag are changed together so the toggle stays consistent.
     */
    private void hideSearchHeader() {
        searchHeaderView.setVisibility(View.GONE);
        titleBar.setRightImg(R.drawable.title_search);
        searchHeaderShown = false;
    }

    private void showSearchHeader() {
        searchHeaderView.setVisibility(View.VISIBLE);
        titleBar.setRightImg(R.drawable.cha_image);
        searchHeaderShown = true;
    }


    /**
     * 日期选择
     */
    private void pickStartDate() {
        Date d = new Date();
        d.setTime(System.currentTimeMillis());
        // Trace: with startTime 0 the dialog starts at now; once a date is set, reopening starts
        // at that date.
        if (startTime > 0) {
            d.setTime(startTime);
        }
        DateYyyyMmDdPickerDialog dialog = new DateYyyyMmDdPickerDialog(this, d);
        dialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // Sets the request text, the label and the millisecond value checked by submit.
                startTimeText = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd");
                startTimeView.setText(startTimeText);
                startTime = date;
            }
        });
        dialog.show();
    }

    private void pickEndDate() {
        Date d = new Date();
        d.setTime(System.currentTimeMillis());
        // Mirrors pickStartDate for the end-date fields.
        if (endTime > 0) {
            d.setTime(endTime);
        }
        DateYyyyMmDdPickerDialog dialog = new DateYyyyMmDdPickerDialog(this, d);
        dialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {

            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                endTimeText = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd");
                endTimeView.setText(endTimeText);
                endTime = date;
            }
        });
        dialog.show();
    }

    @Override
    public void renderListDatas(List<BalanceHistoryBean> renderList, BalanceHistoryData httpDatas) {
        // A null response leaves renderList unchanged; otherwise the page's items are added
        // straight to it.
        if (httpDatas != null) {
            renderList.addAll(httpDatas.getDatas());
        }
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        // Uses the shared list style with this activity's resources.
        XListStyle.setXListNewStyleV3(xListView,getResources());
    }

    /**
     * Empty override: this method ignores its argument, and load-more is enabled on xListView in
     * onCreate instead.
     */
    @Override
    public void setPullLoadEnable(boolean enable) {
    }
}
