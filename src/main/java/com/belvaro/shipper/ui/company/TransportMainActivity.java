/*
 * Lists the transport companies of the current project so one can be picked; tapping a row returns
 * that TransportEntity under "data" with RESULT_OK and finishes. Each load requests the whole list
 * for the project id, puts two fixed entries, "全部" with user id -1 and "个人" with user id 0, ahead
 * of the server's shippers when the list starts empty, and copies the result into allEntities.
 * Searching then filters that copy locally by company name without a new request, and loading more
 * pages is switched off.
 */
package com.belvaro.shipper.ui.company;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.TransportEntity;
import com.belvaro.shipper.entity.TransportEntityResp;
import com.belvaro.shipper.service.api.IShipperService;
import com.belvaro.shipper.utils.Utils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TransportMainActivity extends
        RefreshListRetrofitActivity<XListView, TransportEntity, EntityResp<TransportEntityResp>> {
    public SearchTitleBarManager searchBarManager = new SearchTitleBarManager();
    /**
     * Unfiltered snapshot of the last rendered list; searchProject filters from here so clearing
     * the search can restore every row.
     */
    public List<TransportEntity> allEntities = new ArrayList<>();

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<TransportEntity>(context, mDatas, R.layout.list_item_single_text) {
            @Override
            public void convert(ViewHolder viewHolder, final TransportEntity itemModel) {
                viewHolder.setText(R.id.tv_name, itemModel.getCompanyName());
                // The listener is set again on every convert call, so a recycled row view always
                // returns the item it currently shows.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("data", itemModel);
                        TransportMainActivity.this.getActivity().setResult(Activity.RESULT_OK, intent);
                        TransportMainActivity.this.getActivity().finish();
                    }
                });
            }
        };
    }

    @Override
    public HttpServicesHolder<?, EntityResp<TransportEntityResp>> getHttpServicesHolder(int page) {
        return new HttpServicesHolder<IShipperService, EntityResp<TransportEntityResp>>() {

            @Override
            public Observable<EntityResp<TransportEntityResp>> getHttpObservable(IShipperService api) {
                // The page argument is not used; the request depends only on the project id.
                return api.getTransportEntityResp(ProjectStore.getProjectId(context));
            }
        };
    }

    @Override
    public void onCreateContentTitle(ViewGroup container) {
        searchBarManager
                .applyStyleBackAndSearchImg(context, container, Utils.getCarrierLabel(context));
    }

    @Override
    public void onInitRootViewGroup(ViewGroup rootViewGroup) {
        searchBarManager.applyStyleVisibility(context, rootViewGroup, View.GONE, "请搜索运输公司名称");
        // The search button passes the typed text to searchProject.
        searchBarManager.setOnSearchBtnListener(new SearchView.OnSearchBtnListener() {
            @Override
            public void getSearchData(String param) {
                searchProject(param);
            }

        });
    }

    /**
     * 展示搜索到的项目列表
     */
    public void searchProject(String searchText) {
        // mDatas is rebuilt from allEntities on every search: empty text restores all rows,
        // otherwise rows whose company name contains the text (case-sensitive) are kept, the two
        // fixed entries included. Searching "物流" keeps only names containing that substring.
        mDatas.clear();
        List<TransportEntity> newList = new ArrayList<>();
        if (!TextUtils.isEmpty(searchText)) {
            for (TransportEntity item : allEntities) {
                if (item.getCompanyName().contains(searchText)) {
                    newList.add(item);
                }
            }
            mDatas.addAll(newList);
        } else {
            mDatas.addAll(allEntities);
        }

        notifyListDataSetChanged();
    }

    @Override
    public void setPullLoadEnable(boolean enable) {
        // The argument is ignored and false is always passed on, so pull-to-load-more never turns
        // on.
        super.setPullLoadEnable(false);
    }

    @Override
    public void renderListDatas(List<TransportEntity> mDatas, EntityResp<TransportEntityResp> result) {
        // The fixed entries are only added to an empty list, so they sit above the server's
        // shippers and are not added twice to a list that already has rows.
        if (mDatas.isEmpty()) {
            TransportEntity all = new TransportEntity();
            all.setUserId(-1L);
            all.setCompanyName("全部");
            mDatas.add(all);

            TransportEntity personal = new TransportEntity();
            personal.setUserId(0L);
            personal.setCompanyName("个人");
            mDatas.add(personal);
        }
        TransportEntityResp data = result.getData();
        if (data != null) {
            addListToRenderList(data.getShippers(), mDatas);
        }

        // The snapshot is taken after the fixed entries and shippers are merged, so search covers
        // both.
        allEntities.clear();
        allEntities.addAll(mDatas);
    }
}
