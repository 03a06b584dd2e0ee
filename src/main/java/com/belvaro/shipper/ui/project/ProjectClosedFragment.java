/*
 * Lists closed projects in an XListView, requesting each page from IProjectService.getProject with
 * the page index and rendering each response's project lines through ProjectClosedAdapter. The
 * searchKeyword field is shared by three methods. search() sets it and reloads page 1, the request
 * builder sends it, and isRefresh() clears it. Package-private accessors expose inherited fields
 * to the adapter.
 */
package com.belvaro.shipper.ui.project;

import android.content.Context;
import android.widget.BaseAdapter;

import com.belvaro.common.entity.Projectline;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.entity.ProjectListResp;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.List;

public class ProjectClosedFragment extends RefreshListRetrofitFragment<XListView, Projectline, ProjectListResp> {

    /**
     * Stays null until isRefresh or search assigns it, so the first request may send null.
     */
    public String searchKeyword;

    // Accessors used by ProjectClosedAdapter, which cannot reach the inherited fields directly
    CommonBaseApplication getApplicationInstance() {
        return app;
    }

    Context getFragmentContext() {
        return context;
    }

    BaseAdapter getListBaseAdapter() {
        return mBaseAdapter;
    }

    CommonAbstractBaseFragment getHostBaseFragment() {
        return getBaseFragment();
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new ProjectClosedAdapter(this,context,mDatas);
    }

    @Override
    public HttpServicesHolder<?, ProjectListResp> getHttpServicesHolder(long index) {
        return new HttpServicesHolder<IProjectService, ProjectListResp>(){
            @Override
            public Observable<ProjectListResp> getHttpObservable(IProjectService iProjectService) {
                // The page index passed in by the base class is forwarded; the other arguments are
                // fixed for every request.
                return iProjectService    .getProject(app.getUserId_2(), 1, searchKeyword, index, null, 10, 0);
            }
        };
    }

    @Override
    public void isRefresh(boolean needRefresh) {
        // The keyword is cleared whatever needRefresh is, so a refresh drops any active search.
        searchKeyword = "";
    }

    public void search(String SearchMsg) {
        searchKeyword = SearchMsg;
        // The new keyword takes effect because requestPageData restarts at page 1 and builds a
        // fresh holder that reads the field.
        requestPageData(1);
    }

    @Override
    public void updateXListViewAttribute(XListView XListView) {
        XListStyle.setXListNewStyleV1(XListView, getResources());
    }

    @Override
    public void renderListDatas(List<Projectline> listToBeRenderDatas, ProjectListResp projectListResp) {
        // Each response's project lines are added to the list that the base class renders.
        addListToRenderList( projectListResp.getProjectlines(), listToBeRenderDatas);
    }
}
