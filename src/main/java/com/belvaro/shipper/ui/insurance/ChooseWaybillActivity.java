/*
 * Shows a paged, pull-to-refresh list of the main account's waybills from getInsuranceWaybills and
 * hands the tapped waybill back to the caller. onRefresh loads page 1, and onLoadMore asks for the
 * page after the one stored in pageInfo. Both turn off the pull gestures before a request, and
 * onCompleted turns them back on, so only one request runs at a time. mDatas is the list the
 * adapter renders. Every response handler changes it and then calls notifyDataSetChanged. A row
 * tap puts that waybill's fields into the result intent with RESULT_OK and finishes.
 */
package com.belvaro.shipper.ui.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.WaybillStatus;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.entity.waybill.Waybill;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.WaybillResp;
import com.belvaro.shipper.service.api.IShipperService;
import com.belvaro.shipper.utils.CacheCleanerHelper;
import com.belvaro.shipper.utils.CommonUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/chooseWayBill")
public class ChooseWaybillActivity extends CommonAbstractBaseActivity implements XListView.IXListViewListener{
    public static final String WaybillStatusStr = "waybillStatus";
    public static final String ParentProjectId = "parentProjectId";
    @ViewInject(R.id.lv_waybill_mgmt)
    public XListView lv_waybill_mgmt;
    @ViewInject(R.id.tv_no_content)
    public TextView  tv_no_content;
    @ViewInject(R.id.btn_back)
    public Button btn_back;
    public CommonAdapter<Waybill> mAdapter;
    public List<Waybill> mDatas = new ArrayList<Waybill>();
    public int currentPage= -1;
    public int mQueryType = 1;
    /**
     * Paging info from the last successful response. It stays null until the first one, and
     * onLoadMore uses it to pick the next page number.
     */
    public PageInfo pageInfo = null;
    public Long waybillId;
    public Integer wbcarStatus;
    public Integer pos;
    public int waybillStatus;
    public long parentProjectId;
    /**
     * On RESULT_OK, reads the returned extras and drops the row at the returned position. The
     * bounds check keeps an out-of-range position from throwing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK){
            Bundle bundle = data.getExtras();
            waybillId = bundle.getLong("waybillId");
            wbcarStatus = bundle.getInt("waybillCarStatus");
            pos = bundle.getInt("position");
            if (pos != null && pos >= 0 && pos < mDatas.size()){
                mDatas.remove((int)pos);
            }
            mAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_waybill);
        // onInit runs before injection. FunnyView.inject must come before initViews, which uses
        // the injected list view. onRefresh comes last because it needs the adapter in place.
        onInit();
        FunnyView.inject(this);
        initViews();
        onRefresh();
    }

    @Override
    public void initViews() {
        lv_waybill_mgmt.setPullLoadEnable(true);
        initAdapter();
        lv_waybill_mgmt.setXListViewListener(this);
    }

    private void initAdapter() {
        // The adapter shares mDatas directly, so any change to that list is shown after
        // notifyDataSetChanged.
        mAdapter = new CommonAdapter<Waybill>(this.getActivity(), mDatas, R.layout.project_waybill_list_item) {
            @Override
            public void convert(ViewHolder holder, Waybill model) {
                holder.setText(R.id.tv_waybill_time, DateTimeUtils.formatDateTime(model.getLastUpdateTime(), "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.tv_waybill_status, WaybillStatus.getWaybillStatus(model.getWaybillStatus()));
                CargoCityLayout mCargoCityView = (CargoCityLayout) holder.getView(R.id.view_cargo_city_layout);
                mCargoCityView.setStartCity(model.getDepartureCity());
                mCargoCityView.setEndCity(model.getArrivalCity());
                mCargoCityView.setStartDetailedAddr(model.getDeparturePoint());
                mCargoCityView.setEndDetailedAddr(model.getArrivalPoint());
                holder.setText(R.id.tv_cargo_type, model.getCargoType());

                String cargoNum = model.getCargoNum();
                // When the cargo count equals the placeholder literal, a longer label is shown in
                // its place. Any other value, including empty, is shown as it is.
                if (StringUtils.isNotEmpty(cargoNum) && cargoNum.equals("不详")) {
                    holder.setText(R.id.tv_cargo_weight, "数量不详");
                } else {
                    holder.setText(R.id.tv_cargo_weight, model.getCargoNum());
                }

                String freight = model.getFreight();
                if (StringUtils.isNotEmpty(freight) && freight.equals("面议")) {
                    holder.setText(R.id.tv_cargo_freight, "运费面议");
                } else {
                    holder.setText(R.id.tv_cargo_freight, model.getFreight());
                }

                String carLength = model.getCarLength();
                // Reversed test: an empty car length or the "no limit" literal both show the
                // combined "no limit" label, and anything else shows the raw length.
                if (!StringUtils.isEmpty(carLength) && !carLength.equals("不限")) {
                    holder.setText(R.id.tv_carlength, carLength);
                } else {
                    holder.setText(R.id.tv_carlength, "车长不限");
                }
                // A new listener on each bind captures this row's model, so a recycled view always
                // returns the waybill it currently shows.
                holder.getConvertView().setOnClickListener(new MyOnClickListener(model));
            }
        };
        lv_waybill_mgmt.setAdapter(mAdapter);
    }

    /**
     * A plain page request counts as a refresh.
     */
    private void requestPageData(final int pageNum) {
        requestPageData(pageNum, true);
    }

    private void requestPageData(final int pageNum, final boolean isRefresh) {
        // isRefresh is passed to HttpClient and also decides whether an empty result clears the
        // list.
        showLoadingDialog();
        HttpClient.sendRequest(ChooseWaybillActivity.this, isRefresh, new HttpServicesHolder<IShipperService, WaybillResp>() {
            @Override
            public Observable<WaybillResp> getHttpObservable(IShipperService service) {
                return service.getInsuranceWaybills(app.getMainAccountId(), pageNum);
            }
        }, new BaseHttpObserver<WaybillResp>() {
            @Override
            public void onNext(WaybillResp waybill) {
                // Clears the cached waybill list for this account before the base observer handles
                // the response.
                CommonUtils.clearHttpCache(context, CacheCleanerHelper.getWaybillListCacheKey(app.getMainAccountId()));
                super.onNext(waybill);
            }

            @Override
            public void handleResultOkResp(WaybillResp waybillEntity) {
                pageInfo = waybillEntity.getPageinfo();
                // The list is cleared only when shouldCleanListPageInfo says so for this page.
                // Otherwise the new waybills are added after the existing ones.
                if (shouldCleanListPageInfo(pageInfo)){
                    mDatas.clear();
                }
                mDatas.addAll(waybillEntity.getWaybills());
                mAdapter.notifyDataSetChanged();
            }


            @Override
            public void handleResultNoDataResp(WaybillResp resp) {
                // An empty result on refresh empties the list. On load-more the rows already shown
                // are kept.
                if (isRefresh) {
                    mDatas.clear();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // Ends both pull animations and turns both gestures back on. This undoes what
                // onRefresh and onLoadMore switched off.
                lv_waybill_mgmt.stopRefresh();
                lv_waybill_mgmt.stopLoadMore();
                lv_waybill_mgmt.setPullLoadEnable(true);
                lv_waybill_mgmt.setPullRefreshEnable(true);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Both gestures are turned off so a refresh cannot overlap this page request.
        lv_waybill_mgmt.setPullLoadEnable(false);
        lv_waybill_mgmt.setPullRefreshEnable(false);
        if (pageInfo != null) {
            // Example: on page 3 of 3, no request is sent, so onCompleted never runs and the
            // gestures are turned back on here. On page 2 of 3, page 3 is requested.
            if (pageInfo.getCurrentPage() == pageInfo.getTotalPages()) {
                lv_waybill_mgmt.stopLoadMore();
                ToastUtil.showMessage(R.string.already_last_page);
                lv_waybill_mgmt.setPullLoadEnable(true);
                lv_waybill_mgmt.setPullRefreshEnable(true);
            } else {
                requestPageData(pageInfo.getCurrentPage() + 1, false);
            }
        } else {
            // With no paging info yet, page 1 is loaded as a load-more, so its rows are appended
            // rather than replacing the list.
            requestPageData(1, false);
        }
    }

    @Override
    public void onRefresh() {
        lv_waybill_mgmt.setPullLoadEnable(false);
        lv_waybill_mgmt.setPullRefreshEnable(false);
        requestPageData(1);
    }


    @Override
    public void onBackEvent() {
        this.finish();
    }

    @OnClick(R.id.btn_back)
    public void btnBackOnClickListener(View view){
        // The tap is ignored when RepeatClickUtils.check() returns true.
        if (RepeatClickUtils.check()){
            return;
        }
        onBackEvent();
    }

    /**
     * Sends the chosen waybill's id, number, cities and cargo fields back as result extras with
     * RESULT_OK, then closes the screen.
     */
    public class MyOnClickListener implements View.OnClickListener {
        public Waybill waybill;

        public MyOnClickListener(Waybill waybill) {
            this.waybill = waybill;
        }

        @Override
        public void onClick(View v) {
            if (RepeatClickUtils.check()){
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("waybillId", waybill.getId());
            intent.putExtra("waybillNo", waybill.getWaybillNo());
            intent.putExtra("departureCity", waybill.getDepartureCity());
            intent.putExtra("arrivalCity", waybill.getArrivalCity());
            intent.putExtra("cargoType", waybill.getCargoType());
            intent.putExtra("cargoNum", waybill.getCargoNum());
            intent.putExtra("cargoDesc", waybill.getCargoDesc());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
