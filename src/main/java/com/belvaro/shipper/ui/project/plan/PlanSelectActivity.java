/*
 * Pages through the plans under parentId and returns the tapped plan to the caller as the
 * "Projectline" extra with RESULT_OK. Ids passed in the "ids" extra only pre-check the matching
 * rows. When ADD_ALL_PLAN is set, a "全部计划" row with id 0 is placed before the server items. With
 * DO_UPDATE_PROGRAM the search bar is shown, the request also carries the "programId" extra, and
 * nothing loads until a plan name has been entered. Subclasses can block a selection by overriding
 * onItemSelectCheck.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ProjectPlanBean;
import com.belvaro.shipper.service.api.IProjectService;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;

/**
 * 计划选择
 * 1个计划
 */
public class PlanSelectActivity extends RefreshListRetrofitActivity<XListView, ProgramListBean, EntityResp<ProjectPlanBean>>{
    public static final String ADD_ALL_PLAN = "add_all_plan"; //是否增加全部计划
    public SearchTitleBarManager  searchTitleBar = new SearchTitleBarManager();
    /**
     * Stays 0 until paramterFoundError reads the "parentId" extra; a 0 there is reported as a
     * parameter error.
     */
    public long  parentId = 0;

    public static final String      DO_UPDATE_PROGRAM = "do_update_program";        //将订单转移到计划
    /**
     * When the extra is absent, status 2 is sent.
     */
    public static final String      PLAN_STATUS = "plan_status";        //计划列表是根据状态


    /**
     * Used only to draw the check boxes; tapping any row returns that single plan, checked or not.
     */
    public HashSet<Long> selectedIds = new HashSet<>();
    /**
     * The search text sent with every page request; isRefresh clears it.
     */
    public String keyword = "";


    @Override
    public void initViews() {
        // Null when the caller passed no ids, in which case no row starts checked.
        long[] longs = getIntent().getLongArrayExtra("ids");
        if(longs != null) {
            for (long temp : longs) {
                selectedIds.add(temp);
            }
        }
        xListView.setEmptyStatus(true);
    }

    @Override
    public void isRefresh(boolean refresh) {
        keyword = "";
    }

    @Override
    public void onCreateContentTitle(ViewGroup rootContentView) {
        searchTitleBar.applyStyleBackAndSearchImg(context, rootContentView, "计划列表");
    }

    @Override
    public void onInitRootViewGroup(ViewGroup rootViewGroup) {
        if(getIntent().getBooleanExtra(DO_UPDATE_PROGRAM,false)){
            searchTitleBar.applyStyleVisibility(context, rootViewGroup, View.VISIBLE, "搜索计划名称");
        }else{
            searchTitleBar.applyStyleVisibility(context, rootViewGroup, View.GONE, "搜索计划名称");
        }

        searchTitleBar.setOnSearchBtnListener(new SearchView.OnSearchBtnListener() {
            @Override
            public void getSearchData(String searchWords) {
                // A search stores the words and reloads from page 1, so later pages use the same
                // keyword.
                keyword = searchWords;
                requestPageData(1);
            }
        });
    }

    @Override
    public HttpServicesHolder<?, EntityResp<ProjectPlanBean>> getHttpServicesHolder(final int page) {
        return new HttpServicesHolder<IProjectService, EntityResp<ProjectPlanBean>>() {
            @Override
            public Observable<EntityResp<ProjectPlanBean>> getHttpObservable(IProjectService iProjectService) {
                return getMyHttpObservable(iProjectService, page);
            }
        };
    }

    public Observable<EntityResp<ProjectPlanBean>> getMyHttpObservable(IProjectService iProjectService,int page) {
        // Only transfer mode sends programId (0 if missing); otherwise null is sent in that
        // position.
        if(getIntent().getBooleanExtra(DO_UPDATE_PROGRAM,false)){
            return iProjectService.getProjectPlanningList(app.getUserId_2(),parentId,
                    getIntent().getIntExtra(PLAN_STATUS,2),  getIntent().getLongExtra("programId", 0),keyword,page);
        }else{
            return iProjectService.getProjectPlanningList(app.getUserId_2(),parentId,getIntent().getIntExtra(PLAN_STATUS,2), null,keyword,page);
        }
    }


    @Override
    public boolean getRequestDateFlag() {
        if(getIntent().getBooleanExtra(DO_UPDATE_PROGRAM,false)){
            return false;
        }else{
            return super.getRequestDateFlag();
        }
    }

    @Override
    public boolean paramterFoundError() {
        // parentId is assigned here rather than in initViews; getMyHttpObservable reads the field
        // when it builds each request.
        parentId = getIntent().getLongExtra("parentId", 0);
        if(parentId == 0){
            toast(R.string.local_error_param);
            return true;
        }

        if(getIntent().getBooleanExtra(DO_UPDATE_PROGRAM,false)){
            // In transfer mode an empty keyword is an error, so the list stays empty until the
            // user searches.
            if(TextUtils.isEmpty(keyword)){
                toast("请输入计划名称");
                return true;
            }
        }
        return super.paramterFoundError();
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<ProgramListBean>(PlanSelectActivity.this, mDatas, R.layout.list_item_checkable_layout) {
            @Override
            public void convert(final ViewHolder holder, final ProgramListBean bean) {
                holder.setText(R.id.tv_company_name, bean.getProgramName());
                CheckBox checkB = (CheckBox) holder.getView(R.id.checkbox);
                // The checked state is set on every bind, because list rows are reused for other
                // plans.
                if(selectedIds.contains(bean.getId())){
                    checkB.setChecked(true);
                }else{
                    checkB.setChecked(false);
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The base check always passes; an override that returns false keeps the
                        // screen open.
                        if(!onItemSelectCheck(bean)){
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("Projectline", bean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
    }

    @Override
    public void renderListDatas(List<ProgramListBean> bindDatas, EntityResp<ProjectPlanBean> response) {
        // The "全部计划" entry is added only when bindDatas is still empty at this point, so it sits
        // ahead of the server items.
        if(bindDatas.isEmpty() && getIntent().getBooleanExtra(ADD_ALL_PLAN,false)){
            ProgramListBean bean = new ProgramListBean();
            bean.setProgramName("全部计划");
            bean.setId(0L);
            bindDatas.add(bean);
        }
        if (response != null && response.getData() != null) {
            // Server items are appended only when both the response and its data are present.
            addListToRenderList(response.getData().getProgramListBeens(), bindDatas);
        }
    }


    public boolean onItemSelectCheck(ProgramListBean bean) {
        return true;
    }

}
