/*
 * Pages through project tasks filtered by processStatus (0 for undone, 1 for done), fetching each
 * page with IProjectService.getProjectTask for the current user and appending its tasks to the
 * list. Rows open AgencyDetailsActivity, except done tasks that carry a handler name. After
 * updateUI sets needsRefresh, the next activity result reloads the list through onRefresh.
 */
package com.belvaro.shipper.ui.task;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectTaskEntity;
import com.belvaro.shipper.resp.GetProjectTaskResp;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.agency.AgencyDetailsActivity;

import io.reactivex.Observable;

import java.util.List;

/**
 * 任务列表 fragment
 *
 */
public class ProjectTaskFragment extends RefreshListRetrofitFragment<XListView, ProjectTaskEntity, GetProjectTaskResp> {

    /**
     * Status sent with every page request and used when drawing rows; change it through
     * setProcessStatus.
     */
    public int processStatus = TASK_PROCESS_STATUS_UNDO;

    public static final int TASK_PROCESS_STATUS_UNDO = 0;
    public static final int TASK_PROCESS_STATUS_DONE = 1;

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<ProjectTaskEntity>(context, mDatas, R.layout.project_task_list_item) {
            @Override
            public void convert(ViewHolder holder, ProjectTaskEntity task) {
                holder.setText(R.id.tv_task_title, task.getTitle(getActivity()));
                holder.setText(R.id.tv_task_desc, task.getTaskDesc());
                // The time line is filled only when getLastUpdateTime is positive, and it shows
                // the creation time formatted by DateTimeUtils.
                if(task.getLastUpdateTime() > 0) {
                    holder.setText(R.id.tv_task_time, DateTimeUtils.format(task.getCreateTime()));
                }
                // Done tasks with a handler name show the "处理人" line and get no click listener;
                // every other row, including done tasks without a name, opens the details screen.
                if(processStatus == ProjectTaskFragment.TASK_PROCESS_STATUS_DONE && StringUtils.isNotEmpty(task.getUsername())) {
                    holder.setText(R.id.tv_task_done, "处理人：" + task.getUsername());
                    holder.getView(R.id.tv_task_done).setVisibility(View.VISIBLE);
                    holder.getConvertView().setOnClickListener(null);
                } else {
                    holder.getView(R.id.tv_task_done).setVisibility(View.GONE);
                    holder.getConvertView().setOnClickListener(new MyOnClickListener(task));
                }

                TextView tvName = (TextView) holder.getView(R.id.tv_task_title);
                int color = getResources().getColor(R.color.color_0085ff);
                tvName.setTextColor(color);
            }

            class MyOnClickListener implements View.OnClickListener {

                public ProjectTaskEntity task;

                public MyOnClickListener(ProjectTaskEntity task) {
                    super();
                    this.task = task;
                }

                @Override
                public void onClick(View v) {
                    // A tap that RepeatClickUtils.check reports as a repeat is dropped.
                    if (RepeatClickUtils.check()) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), AgencyDetailsActivity.class);
                    intent.putExtra("data", task);
                    // Request code 0; the result arrives in onActivityResult below, where the list
                    // reloads only if needsRefresh was set.
                    startActivityForResult(intent, 0);
                }
            }
        };
    }

    @Override
    public HttpServicesHolder<?, GetProjectTaskResp> getHttpServicesHolder(final long pageIndex) {
        return new HttpServicesHolder<IProjectService, GetProjectTaskResp>(){

            @Override
            public Observable<GetProjectTaskResp> getHttpObservable(IProjectService iProjectService) {
                // pageIndex comes from the enclosing call, while processStatus is read when the
                // observable is built.
                return iProjectService.getProjectTask(app.getUserId_2(), processStatus, pageIndex);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only if updateUI ran since the last result; the flag is cleared on every result,
        // so one updateUI causes at most one reload.
        if(needsRefresh) {
            onRefresh();
        }
        needsRefresh = false;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    /**
     * Set by updateUI and consumed by onActivityResult.
     */
    public boolean needsRefresh;

    public void updateUI() {
        needsRefresh = true;
    }

    @Override
    public void renderListDatas(List<ProjectTaskEntity> mDatas,GetProjectTaskResp resp) {
        // Appends this page's tasks to mDatas through addListToRenderList.
        addListToRenderList(resp.getTasks(), mDatas);
    }

}
