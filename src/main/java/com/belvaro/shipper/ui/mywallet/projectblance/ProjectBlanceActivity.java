/*
 * Paged, searchable list of the user's project balances, loaded through IPayInfoService by the
 * base refresh-list activity. Each page request sends the user id, page number and current
 * keyword, and renderListDatas appends the returned projects to the list. When the
 * project-transfer-out feature is on, rows show an arrow, and tapping a project with a balance
 * fetches its balance-with-channel data and opens ProjectBalanceOutActivity with it.
 */
package com.belvaro.shipper.ui.mywallet.projectblance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.ui.web.CommonAbstractListAdapter;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectBalanceEntity;
import com.belvaro.shipper.resp.PbProjectListResp;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.utils.RetrofitHelperUtils;
import com.belvaro.shipper.utils.Utils;

import io.reactivex.Observable;

import java.util.List;

/**
 * 项目余额总览
 */
public class ProjectBlanceActivity extends
        RefreshListRetrofitActivity<XListView, PbProjectListResp.Project, PbProjectListResp> {
    public SearchTitleBarManager searchManager = new SearchTitleBarManager();
    /**
     * Sent with every page request; replaced by the search box, and the first page is then
     * reloaded.
     */
    public String keyword = "";
    public IPayInfoService payService = HttpClient.createService(IPayInfoService.class);

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAbstractListAdapter<PbProjectListResp.Project>(this, mDatas) {
            @Override
            public View getView(PbProjectListResp.Project item, View convertView, int position) {
                return buildItemView(item);
            }
        };
    }

    @Override
    public HttpServicesHolder<?, PbProjectListResp> getHttpServicesHolder(int pageNo) {
        return new HttpServicesHolder<IPayInfoService, PbProjectListResp>() {
            @Override
            public Observable<PbProjectListResp> getHttpObservable(IPayInfoService iUserService) {
                // Reads the keyword field at request time, so a new search affects every page
                // requested after it.
                return iUserService.getProjectList(app.getUserId_2(), pageNo, keyword);
            }
        };
    }

    @Override
    public void onCreateContentTitle(ViewGroup root) {
        searchManager.applyStyleBackAndSearchImg(context, root, "项目余额总览");
    }

    @Override
    public void onInitRootViewGroup(ViewGroup root) {
        searchManager.applyStyleVisibility(context, root, View.GONE, "请搜索项目名称");
        searchManager.setOnSearchBtnListener(new SearchView.OnSearchBtnListener() {
            @Override
            public void getSearchData(String key) {
                keyword = key;
                // A new search starts again from page 1 so results for the old keyword are not
                // paged onward.
                requestPageData(1);
            }
        });
    }

    @Override
    public void onItemClickListener(PbProjectListResp.Project item, int position) {
        super.onItemClickListener(item, position);
        // Taps do nothing when this feature check fails, matching the hidden arrow in
        // buildItemView.
        if (FunctionUtils.isProjectOutShow(app)) {
            // A balance below 0.001, for example 0.0005, counts as nothing to transfer, and no
            // request is sent.
            if(item.getAmount()< 0.001f){
                ToastUtil.showMessage("无可用转出余额");
                return;
            }
            // The transfer screen opens only after this request succeeds, taking the tapped item
            // and the returned balance entity.
            RetrofitHelperUtils.sendRequest(false, this,
                    payService.getProjectBalanceWithChannel(app.getUserId_2(), item.getId()),
                    new ResponseOkListener<EntityResp<ProjectBalanceEntity>>() {
                        @Override
                        public void onResponse(EntityResp<ProjectBalanceEntity> resp) {
                            ProjectBalanceOutActivity.start(ProjectBlanceActivity.this, item, resp.getData());
                        }
                    });
        }
    }

    @Override
    public void renderListDatas(List<PbProjectListResp.Project> destList, PbProjectListResp sourceResp) {
        // A null response adds nothing; otherwise the page's projects are appended to destList.
        if (sourceResp != null) {
            destList.addAll(sourceResp.getData());
        }
    }

    private View buildItemView(PbProjectListResp.Project item) {
        // A new row view is inflated for every call; convertView is not reused.
        View lay = LayoutInflater.from(this).inflate(R.layout.item_project_balance_san, null);
        ImageView ivRightImage = (ImageView) lay.findViewById(R.id.ivRightImage);
        TextView tvKey = (TextView) lay.findViewById(R.id.tvKey);
        TextView companyName = (TextView) lay.findViewById(R.id.tv_company_name);
        TextView tvValue = (TextView) lay.findViewById(R.id.tvValue);
        companyName.setText(item.getCompanyName());
        bindItemViews(tvKey, tvValue, item);

        // 允许项目余额转出
        if (FunctionUtils.isProjectOutShow(app)) {
            ivRightImage.setVisibility(View.VISIBLE);
        } else {
            ivRightImage.setVisibility(View.GONE);
        }

        return lay;
    }

    private void bindItemViews(TextView tvKey, TextView tvValue, PbProjectListResp.Project item) {
        tvKey.setText(item.getProjectName());
        // The amount is formatted with Utils.DF_41_22 and suffixed with the yuan sign.
        tvValue.setText(Utils.DF_41_22.format(item.getAmount()) + "元");
    }
}
