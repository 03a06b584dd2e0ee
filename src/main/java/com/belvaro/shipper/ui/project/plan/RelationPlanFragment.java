/*
 * Lists group configurations for the host activity's plan, keeps at most one row checked as the
 * group holding the plan, and saves that choice. Pages load through getRelationCons with the
 * current search keyword and the template's base id. renderListDatas records the first checked row
 * of a fresh load as both selectedConfig and the original id selectedConfigId. Tapping a row
 * toggles it and unchecks all others. saveConfig compares the selection with the original id, then
 * either just closes the activity or posts the chosen group, or a null groupId, through
 * saveOrRemoveProgramToGroup.
 */
package com.belvaro.shipper.ui.project.plan;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.service.api.IPlanService;
import com.belvaro.shipper.ui.project.plan.bean.RelationConfigBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class RelationPlanFragment extends RefreshListRetrofitFragment<XListView,RelationConfigBean,EntityListResp<RelationConfigBean> > {

    public RelationPlanActivity planActivity;
    public String searchKeyword;//搜索关键字
    public ProgramListBean programBean;
    /**
     * Row currently checked, or null when none is; changed by loads and taps.
     */
    public  RelationConfigBean selectedConfig;//当前选中的套餐
    /**
     * Id of the group found checked when the list was loaded, 0 if none; saveConfig compares
     * against it to detect a change.
     */
    public long selectedConfigId;//进入套餐id
    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<RelationConfigBean>(getActivity(),mDatas,R.layout.list_relation_config) {
            @Override
            public void convert(ViewHolder helper, final RelationConfigBean item) {
                // The checkbox only mirrors isProgramInCurrentGroup; a tap anywhere on the row
                // goes through onConfigItemClicked.
                CheckBox checkBox    = helper.getView(android.R.id.checkbox);
                helper.setText(R.id.configNameTv,item.getGroupName());
                helper.setText(R.id.configCarSizeTv, item.getVehicleNum()+"");
                checkBox.setChecked(item.isProgramInCurrentGroup());
                //配置item点击事件
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onConfigItemClicked(item);
                    }
                });
            }
        };
    }

    @Override
    public HttpServicesHolder<?, EntityListResp<RelationConfigBean>> getHttpServicesHolder( final long baseId) {
        return new HttpServicesHolder<IPlanService, EntityListResp<RelationConfigBean>>() {
            @Override
            public Observable<EntityListResp<RelationConfigBean>> getHttpObservable(IPlanService iPlanService) {
                // The plan is read from the activity on every request, so the query always uses
                // the host's current plan.
                programBean = planActivity.getProgramListBean();
                return  iPlanService.getRelationCons(programBean.getProjectId(),programBean.getId(),searchKeyword,baseId);
            }
        };
    }

    @Override
    public void updateXListViewAttribute(XListView listView) {
        super.updateXListViewAttribute(listView);
        listView.setDivider(null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(planActivity);
        if(activity != null){
            // The host is cast to RelationPlanActivity, so this fragment only works inside that
            // activity.
            planActivity = (RelationPlanActivity) activity;
            programBean = planActivity.getProgramListBean();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clearing the selection lets the next renderListDatas pick up the checked group again
        // from the fresh data.
        selectedConfig = null;
        selectedConfigId = 0;
    }

    /**
     * 搜索
     * */
    public void searchPlan(String keyword){
        searchKeyword = keyword;
        refreshData();
    }

    @Override
    public void renderListDatas( List<RelationConfigBean> datas, EntityListResp<RelationConfigBean> result) {
        if(result == null || result.getData() == null)
        {
            return;
        }
        List<RelationConfigBean> resultData = result.getData();
        for (RelationConfigBean item : resultData) {
            // Example: if rows A and C arrive checked, A becomes selected and C is unchecked; on
            // later pages, or after a tap has set a selection, every new row arrives unchecked.
            if(selectedConfig != null){//当第一条已经选中,则后面的数据默认不选中
                item.setProgramInCurrentGroup(false);
                continue;
            }
            if(item.isProgramInCurrentGroup()){
                selectedConfig = item;
                selectedConfigId = item.getId();
            }
        }
        datas.addAll(resultData);
    }

    public void saveConfig(){
        // Example: loaded with group 5 checked, the user taps 7 and then 5; selectedConfig is 5
        // again, so nothing is sent. With nothing checked before or after, selectedConfig is null
        // and a request with a null groupId is still sent.
        if(selectedConfig != null && selectedConfigId == selectedConfig.getId()){//没有做修改
            planActivity.finish();
            return;
        }
        // With no rows there is nothing to save, so the page just closes.
        if(mDatas == null || mDatas.isEmpty())
        {
            planActivity.finish();
            return;
        }

        //保存配置
        showLoadingDialog();
        HttpServicesHolder<IPlanService, BaseResp> saveConfig = new HttpServicesHolder<IPlanService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IPlanService iPlanService) {
                HashMap<String,Object> paramMap = new HashMap<>();
                // A null selection sends groupId null without a group name, while a selection
                // sends its id and name.
                if(selectedConfig == null){
                    paramMap.put("groupId", null);
                }
                else {
                    paramMap.put("groupId", selectedConfig.getId());
                    paramMap.put("groupName", selectedConfig.getGroupName());
                }
                if(programBean != null){
                    paramMap.put("projectId",programBean.getProjectId());
                    paramMap.put("programName",programBean.getProgramName());
                    paramMap.put("programId", programBean.getId());
                }
                return  iPlanService.saveOrRemoveProgramToGroup(paramMap);
            }
        };
        // The loading dialog shown above is dismissed in onComplete, and a successful response
        // shows its message and closes the activity.
        HttpClient.sendRequest(null,saveConfig, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                ToastUtil.showMessage(baseResp.getMessage());
                planActivity.finish();
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 根据套餐信息点击刷新页面
     * */
    private void onConfigItemClicked(RelationConfigBean selectedConfig){
        toggleConfig(selectedConfig);
    }
    /**
     * 修改套餐
     * @param selectConfig 选择的套餐信息
     * */
    private void toggleConfig(RelationConfigBean selectConfig){
        // Only the tapped row is toggled and every other row is unchecked. Example: tapping an
        // already checked row unchecks it and sets the selectedConfig field to null.
        for(RelationConfigBean item : mDatas){
            if(item.getId() == selectConfig.getId()){
                item.setProgramInCurrentGroup(!item.isProgramInCurrentGroup());
                if(item.isProgramInCurrentGroup()){
                    this.selectedConfig = item;
                    continue;
                }
                selectedConfig = null;
            }
            else{
                item.setProgramInCurrentGroup(false);
            }
        }
        // Redraws the rows so the checkboxes show the new state.
        notifyListDataSetChanged();
    }
}
