/*
 * Shows a paged, refreshable list of log entries for one project whose id arrives in the launching
 * intent. A hidden search panel sits under the list and is toggled from the title-bar icon. It
 * collects a keyword and a start and end time; the date pickers store millisecond values in
 * startTime and endTime and show them formatted. Pressing search checks both shown times, stores
 * the keyword, hides the panel and refreshes, and each page request reads projectId, keyWord,
 * startTime and endTime as they are at that moment.
 */
package com.belvaro.shipper.ui.project;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.resp.ProjectLogEntity;
import com.belvaro.shipper.resp.ProjectLogsResp;
import com.belvaro.shipper.service.api.IProjectService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

/**
 * 项目日志列表
 */
public class ProjectLogsActivity extends RefreshListRetrofitActivity<XListView, ProjectLogEntity, ProjectLogsResp> {
    /**
     * Fields tagged ViewResource are assigned by ViewInjector from the search panel in
     * onCreateContentBody, so they are null before that method runs.
     */
    @ViewResource("startTime")
    public KeyValueView      startTimeView;
    @ViewResource("applyTime")
    public KeyValueView      applyTimeView;
    @ViewResource("btn_search")
    public Button            searchButton;
    @ViewResource("keywordsEdit")
    public EditText          keywordsEditText;
    @ViewResource("keywords")
    public KeyValueView      keywordsView;

    public ImageView         titleSearchImage;

    public View              searchLayout;
    public long              projectId;
    public String            keyWord;

    /**
     * Zero means not chosen, and the values are sent unchanged with every page request, so an
     * unset bound goes out as 0.
     */
    public long              startTime = 0;
    public long              endTime   = 0;

    public static void goBack(ProjectLogsActivity activity) {
        activity.onBackEvent();
    }

    public static long getProjectId(ProjectLogsActivity activity) {
        return activity.projectId;
    }

    /**
     * Returns true when the project id extra was absent, since getIntentParamter then leaves
     * projectId at its default of 0.
     */
    @Override
    public boolean checkExtraData() {
        return (projectId == 0);
    }

    /**
     * Opens the picker at the current end time, or at now if none is set. endTime is set to now
     * before the dialog shows, so after the first open it is nonzero even if no date is then
     * confirmed.
     */
    public void choiceEndTime() {
        if (0 == endTime) {
            endTime = System.currentTimeMillis();
        }
        DateYyyyMmDdHhMmSsPickerDialog dateTimePicker = new DateYyyyMmDdHhMmSsPickerDialog(context, new Date(endTime));
        dateTimePicker.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {

            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                endTime = date;
                // This local String shadows the long field startTime for the rest of the callback;
                // here it only holds the formatted end time shown in the applyTime row.
                String startTime = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                applyTimeView.setValue(startTime);
            }

        });
        dateTimePicker.show();
    }

    public void choiceStartTime() {
        if (0 == startTime) {
            startTime = System.currentTimeMillis();
        }
        DateYyyyMmDdHhMmSsPickerDialog dateTimePicker = new DateYyyyMmDdHhMmSsPickerDialog(context, new Date(startTime));
        dateTimePicker.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {

            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // Assigns the outer long field, because the local String declared on the next line
                // is not yet in scope; after that line the name refers to the String.
                startTime = date;
                String startTime = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                ProjectLogsActivity.this.startTimeView.setValue(startTime);
            }

        });
        dateTimePicker.show();
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // Rows come from mDatas, which the base class fills through renderListDatas. The time cell
        // is set only when createTime is positive, so a zero time leaves the cell's existing text
        // unchanged.
        return new CommonAdapter<ProjectLogEntity>(context, mDatas, R.layout.project_log_list_item) {
            @Override
            public void convert(ViewHolder helper, ProjectLogEntity item) {
                helper.setText(R.id.tv_operator_name, item.getUsername());
                helper.setText(R.id.tv_log_title, item.getDetail());
                if (item.getCreateTime() > 0) {
                    helper.setText(R.id.tv_log_time, DateTimeUtils.formatDateTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            }
        };
    }

    @Override
    public HttpServicesHolder<?, ProjectLogsResp> getHttpServicesHolder(final int pageNo) {
        // The fields are read when getHttpObservable runs, not when the holder is built, so a
        // refresh after a search sends the newly stored keyword and times with the requested page.
        return new HttpServicesHolder<IProjectService, ProjectLogsResp>() {
            @Override
            public Observable<ProjectLogsResp> getHttpObservable(IProjectService service) {
                return service.getProjectLogs(ProjectLogsActivity.getProjectId(ProjectLogsActivity.this), pageNo, keyWord, startTime, endTime);
            }
        };
    }

    @Override
    public void getIntentParamter(Intent intent) {
        super.getIntentParamter(intent);
        projectId = getIntent().getLongExtra(ProjectManageActivity.KEY_PROJECT_ID, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackEvent();
                break;
            case R.id.btn_search:

                // The check uses the text shown in the rows, not the long fields, so a bound
                // counts as chosen only once a picker has confirmed a value.
                if (TextUtils.isEmpty(startTimeView.getValueText())) {
                    DialogUtils.alert(this, "提示", "请选择开始时间");
                    return;
                }

                if (TextUtils.isEmpty(applyTimeView.getValueText())) {
                    DialogUtils.alert(this, "提示", "请选择结束时间");
                    return;
                }

                keyWord = keywordsEditText.getText().toString();

                toggleSearchLayout();

                // Posting runs the refresh on a later pass of the main thread's message queue,
                // after this handler and the panel toggle have finished.
                searchButton.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                });

                break;
            case R.id.startTime:
                choiceStartTime();
                break;
            case R.id.applyTime:
                choiceEndTime();
                break;
        }
    }

    @Override
    public void onCreateContentBody(ViewGroup parent) {
        super.onCreateContentBody(parent);

        // Inflated without attaching so the layout params come from parent, then added by hand; it
        // starts hidden until toggleSearchLayout shows it.
        searchLayout = LayoutInflater.from(context).inflate(R.layout.view_search_project_log, parent, false);
        searchLayout.setVisibility(View.GONE);

        parent.addView(searchLayout);
        // Injection must come before the listener setup below, because it assigns searchButton,
        // keywordsView, startTimeView and applyTimeView.
        ViewInjector.inject(this, searchLayout);

        searchButton.setOnClickListener(this);
        keywordsView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        applyTimeView.setOnClickListener(this);

    }

    @Override
    public void onCreateContentTitle(ViewGroup parent) {
        // With a non-null root, View.inflate attaches the layout to parent and returns parent, so
        // the lookups below search all of parent.
        View titleView = View.inflate(this, R.layout.frame_title_right_with_imageview, parent);

        btn_back = (Button) titleView.findViewById(R.id.btn_back);
        titleText = (TextView) titleView.findViewById(R.id.tv_title);

        titleSearchImage = (ImageView) titleView.findViewById(R.id.imageView);
        titleSearchImage.setImageResource(R.drawable.title_search);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(ProjectLogsActivity.this);
            }
        });

        titleSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearchLayout();
            }
        });

        ViewUtil.setText(titleText, "项目日志");
        ViewUtil.setViewVisibility(titleSearchImage, View.VISIBLE);
    }

    /**
     * Keeps the title icon in step with the panel: title_search while hidden, cha while shown.
     */
    public void toggleSearchLayout() {
        if (ViewUtil.isViewVisible(searchLayout)) {
            ViewUtil.setViewVisibility(searchLayout, View.GONE);
            titleSearchImage.setImageResource(R.drawable.title_search);
        } else {
            ViewUtil.setViewVisibility(searchLayout, View.VISIBLE);
            titleSearchImage.setImageResource(R.drawable.cha);
        }
    }

    @Override
    public void renderListDatas(List<ProjectLogEntity> renderList, ProjectLogsResp resp) {
        // Each response adds its getLogs() entries to renderList through the base helper.
        addListToRenderList(resp.getLogs(), renderList);
    }
}
