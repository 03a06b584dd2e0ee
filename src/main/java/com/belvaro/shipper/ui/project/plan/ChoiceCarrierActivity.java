/*
 * Lets the user pick a carrier for a project. The list comes from one request to getAllShipperList
 * using the user id and the "projectId" extra. The response fills two sets: the displayed list
 * from getShippers, and a separate search pool from getAllShippers. When enabled, a pseudo
 * "personal" entry with user id 0 is put first in both. Searching filters the pool locally, and
 * clearing the keyword restores a cached copy of the displayed list. Tapping a row returns that
 * entity with result code GET_CARRIER_OK and closes the screen.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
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

/**
 * 选择承运商
 */

public class ChoiceCarrierActivity extends RefreshListRetrofitActivity<XListView, TransportEntity, TransportEntityResp> {
    public static final String IS_SHOW_PERSONAL = "is_show_Personal";
    /**
     * Search pool, which can hold more carriers than the list first shown.
     */
    public List<TransportEntity> allCarriers = new ArrayList<>();
    public SearchTitleBarManager searchTitleBarManager = new SearchTitleBarManager();
    public static final int SEARCH_LIMIT = 20;
    public boolean showPersonal = true;
    /**
     * Pseudo entry placed first in both lists when showPersonal is true.
     */
    public TransportEntity personalCarrier = new TransportEntity();
    public static final int GET_CARRIER_OK = 1012;
    /**
     * Snapshot of the list shown after loading, restored when the search keyword is empty.
     */
    public List<TransportEntity> carrierCache = new ArrayList<>();
    public long projectId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPersonal = getIntent().getBooleanExtra(IS_SHOW_PERSONAL, true);
        init();
    }

    private void init() {
        personalCarrier.setUserId(0L);
        personalCarrier.setCompanyName("司机收款");
    }


    @Override
    public void onCreateContentTitle(ViewGroup rootViewGroup) {
        searchTitleBarManager.applyStyleBackAndSearchImg(context, rootViewGroup, Utils.getCarrierLabel(context));
    }

    @Override
    public void onInitRootViewGroup(ViewGroup contentViewGroup) {
        searchTitleBarManager.applyStyleVisibility(context, contentViewGroup, View.GONE, "请搜索运输公司名称");
        searchTitleBarManager.setOnSearchBtnListener(new SearchView.OnSearchBtnListener() {
            @Override
            public void getSearchData(String keyWord) {
                searchProject(keyWord);
            }
        });
    }

    @Override
    public boolean paramterFoundError() {
        return super.paramterFoundError();
    }

    /**
     * Matches by case-sensitive substring of the company name, in allCarriers order, and stops at
     * SEARCH_LIMIT. With 25 matches only the first 20 are shown.
     */
    public void searchProject(String keyWord) {
        mDatas.clear();
        List<TransportEntity> target = new ArrayList<>();
        if (!TextUtils.isEmpty(keyWord)) {
            for (TransportEntity carrier : allCarriers) {
                if (!carrier.getCompanyName().contains(keyWord)) {
                    continue;
                }

                if (target.size() >= SEARCH_LIMIT) {
                    break;
                }

                target.add(carrier);
            }
            mDatas.addAll(target);
        } else {
            mDatas.addAll(carrierCache);
        }

        notifyListDataSetChanged();
    }

    @Override
    public void setLoadAndRefreshEnable(boolean enable) {
        // Pull-to-load stays off whatever the argument, so the single request is the whole list.
        xListView.setPullLoadEnable(false);
    }

    @Override
    public void setPullLoadEnable(boolean enable) {
        super.setPullLoadEnable(false);
    }

    @Override
    public HttpServicesHolder<?, TransportEntityResp> getHttpServicesHolder(final int httpFlag) {
        HttpServicesHolder<IShipperService, TransportEntityResp> result;
        result = new HttpServicesHolder<IShipperService, TransportEntityResp>() {
            @Override
            public Observable<TransportEntityResp> getHttpObservable(IShipperService iService) {
                // Re-read on every request; without the extra the project id is 0.
                projectId = getIntent().getLongExtra("projectId", 0L);
                return iService.getAllShipperList(app.getUserId_2(),projectId);
            }
        };

        return result;
    }

    @Override
    public void renderListDatas(List<TransportEntity> mDatas, TransportEntityResp resp) {
        // Both lists are rebuilt from scratch on each response, with the personal entry added
        // ahead of the server results.
        allCarriers.clear();
        mDatas.clear();
        if (mDatas.isEmpty() && showPersonal) {
            mDatas.add(personalCarrier);
            allCarriers.add(personalCarrier);
        }

        if(resp != null){
            if (resp.getShippers() != null) {
                mDatas.addAll(resp.getShippers());
            }

            if (resp.getAllShippers() != null) {
                allCarriers.addAll(resp.getAllShippers());
            }
        }

        // Copied last so the cache includes the personal entry and the server list.
        carrierCache.clear();
        carrierCache.addAll(mDatas);
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<TransportEntity>(this.getActivity(), mDatas, R.layout.list_carrier_item) {
            @Override
            public void convert(ViewHolder holder, final TransportEntity shipper) {
                // Rows without a shipper name are shown as personal, with the company name on the
                // user line and the phone row hidden.
                if (TextUtils.isEmpty(shipper.getShipperName())) {
                    holder.setText(R.id.carrier_company, "个人");
                    holder.getView(R.id.lable1).setVisibility(View.GONE);
                    holder.setText(R.id.carrier_user, shipper.getCompanyName());
                    holder.getView(R.id.lay2).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.carrier_company, shipper.getCompanyName());
                    holder.getView(R.id.lable1).setVisibility(View.VISIBLE);
                    holder.setText(R.id.carrier_user, shipper.getShipperName());
                    holder.getView(R.id.lay2).setVisibility(View.VISIBLE);
                    holder.setText(R.id.userPhone, shipper.getMobileNo());
                }
                // The whole entity goes back under "data", so the caller can read the user id,
                // including 0 for the personal entry.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("data", shipper);
                        getActivity().setResult(GET_CARRIER_OK, intent);
                        getActivity().finish();
                    }
                });
            }
        };
    }

}
