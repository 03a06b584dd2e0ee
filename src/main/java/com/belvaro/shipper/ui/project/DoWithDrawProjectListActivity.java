/*
 * Lists the user's projects and their balances and hands the tapped one back to the caller.
 * getHttpServicesHolder supplies the request, renderListDatas appends the response to mDatas, and
 * the adapter binds each row with a click handler. A click copies the project's id, name and both
 * balances into a ProjectData, returns it as the data extra with RESULT_OK, and finishes.
 */
package com.belvaro.shipper.ui.project;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.DoWithDrawProjectListBean;
import com.belvaro.shipper.entity.ProjectData;
import com.belvaro.shipper.service.api.IProjectService;

import io.reactivex.Observable;

import java.util.List;

public class DoWithDrawProjectListActivity extends RefreshListRetrofitActivity<XListView, DoWithDrawProjectListBean,
        EntityResp<List<DoWithDrawProjectListBean>>> {



    @Override
    public void initViews() {
        setTitle("选择项目");
    }

    @Override
    public void onCreateContentHeader(ViewGroup contentHeader) {
        // Inflates project_title into the header and shows the project name kept by ProjectStore;
        // when none is stored, the layout's own text remains.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.project_title, contentHeader);
        TextView projectNameView = (TextView) view.findViewById(R.id.projectName);
        String projectName = ProjectStore.getProjectName(getActivity());
        if(!TextUtils.isEmpty(projectName)){
            projectNameView.setText(projectName);
        }
    }

    @Override
    public HttpServicesHolder<?, EntityResp<List<DoWithDrawProjectListBean>>> getHttpServicesHolder(int page) {
        return new HttpServicesHolder<IProjectService, EntityResp<List<DoWithDrawProjectListBean>>>() {
            @Override
            public Observable<EntityResp<List<DoWithDrawProjectListBean>>> getHttpObservable(IProjectService httpService) {
                return httpService.getAllProjectBalance(DoWithDrawProjectListActivity.this.app.getUserId_2());
            }
        };
    }

    @Override
    public void setPullLoadEnable(boolean enableLoadMore) {
        // Forces load-more off whatever value is passed, because one response holds the full list.
        super.setPullLoadEnable(false);
    }

    @Override
    public CommonAdapter<DoWithDrawProjectListBean> createTempBaseAdapter() {
        CommonAdapter<DoWithDrawProjectListBean> adapter = new CommonAdapter<DoWithDrawProjectListBean>(this, mDatas, R.layout.list_item_frame_project_select) {
            @Override
            public void convert(ViewHolder viewHolder, final DoWithDrawProjectListBean item) {
                TextView projectNameView = (TextView) viewHolder.getView(R.id.tv_project_name);
                // Hides the type section of the shared row layout, leaving only the project name.
                viewHolder.getView(R.id.typeLin).setVisibility(View.GONE);
                projectNameView.setText(item.getProjectName());
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openProjectData(DoWithDrawProjectListActivity.this, item);
                    }
                });
            }
        };
        return adapter;
    }



    @Override
    public void renderListDatas(List<DoWithDrawProjectListBean> adapterDatas,
                                EntityResp<List<DoWithDrawProjectListBean>> resp) {
        // A null response or null data leaves the list as it is instead of throwing.
        if(resp != null && resp.getData() != null){
            adapterDatas.addAll(resp.getData());
        }
    }

    /**
     * Builds the result from the tapped list item, copying the balances as they were loaded, not
     * refreshed.
     */
    private void returnProjectResult(DoWithDrawProjectListBean projectList) {

        Intent data = new Intent();
        ProjectData project = new ProjectData();
        project.setProjectId(projectList.getProjectId());
        project.setProjectName(projectList.getProjectName());
        project.setTradeBalance(projectList.getTradeBalance());
        project.setRechargeBalance(projectList.getRechargeBalance());
        data.putExtra("data", project);
        setResult(RESULT_OK, data);
        finish();
    }


    public  static void openProjectData(DoWithDrawProjectListActivity activity,DoWithDrawProjectListBean project){
        activity.returnProjectResult(project);
    }

}
