/*
 * Paged waybill list for an enterprise owner, built on RefreshLoadListViewActivity. initView hands
 * the refresh layout, the list view and the shared waybills list to the base class, which then
 * calls getData with a page number. Each page request filters by the trimmed plate text, and the
 * response goes back through dealRecvData or dealError so the base class handles paging and the
 * empty view. The search button calls refreshData, which reloads using the current text. Tapping a
 * row opens the detail screen for that waybill id.
 */
package com.belvaro.shipper.enterpriseowner.waybillmanager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.enterpriseowner.entity.WaybillEntity;
import com.belvaro.shipper.service.api.IWaybillService;
import com.obnotia.support.ui.activity.RefreshLoadListViewActivity;
import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业车主运单管理：分页列出运单，可按车牌号搜索，点击进入运单详情
 */
public class EownerWaybillmanagerActivity
        extends RefreshLoadListViewActivity<WaybillEntity, EownerWaybillmanagerActivity.ViewHolder> {

    /**
     * Created once per activity and reused for every page request.
     */
    public IWaybillService waybillService = HttpClient.createService(IWaybillService.class);
    /**
     * The same list instance is passed to bindView, so row click positions index straight into it.
     */
    public List<WaybillEntity> waybills = new ArrayList<>();
    public EditText etSearchPlate;

    @Override
    public int getLayout() {
        return R.layout.activity_enterprise_owner_waybillmanage;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_enterprise_owner_waybill;
    }

    @Override
    public void initView() {
        ListView list = (ListView) findViewById(R.id.list);
        bindView((PtrClassicFrameLayout) findViewById(R.id.refreshLoadView), list, waybills);
        setNoDataView(findViewById(R.id.noDataView));
        ((TitleBar) findViewById(R.id.mTitle)).setCenterContentText("运单管理");
        etSearchPlate = (EditText) findViewById(R.id.et_search_plate);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes the shared waybills list to find the waybill id for
                // the detail screen.
                EownerWaybillDetailDeptActivity.start(EownerWaybillmanagerActivity.this, waybills.get(position).getWaybillId());
            }
        });
    }

    @Override
    public void getData(int page, boolean firstCall) {
        long userId = ((CommonBaseApplication) getApplication()).getUserId_2();
        // The text is read again for every page, so later pages keep the filter that is typed at
        // the time they load.
        String plate = etSearchPlate.getText().toString().trim();
        // An empty search is sent as null so no plate filter applies. The last two filter
        // arguments are always null.
        HttpClient.sendRequest(null,
                waybillService.listPageWaybillTms(userId, page, plate.isEmpty() ? null : plate, null, null),
                new BaseHttpObserver<EntityListResp<WaybillEntity>>() {
                    @Override
                    public void handleResultOkResp(EntityListResp<WaybillEntity> resp) {
                        // hasMore tells the base class whether another page can be requested.
                        dealRecvData(resp.getData(), resp.hasMore());
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The observer's own error handling runs before dealError passes the
                        // message on to the list base class.
                        super.onError(errorMsg);
                        dealError(errorMsg);
                    }
                }.autoErrorToast(false));
    }

    @Override
    public ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void initializeViews(int position, WaybillEntity waybill, ViewHolder holder) {
        holder.tvWaybillNo.setText(waybill.getWaybillNo());
        holder.tvPlate.setText(waybill.getLicensePlateNo());
        holder.tvProject.setText(waybill.getProjectName());
        holder.tvRoute.setText(waybill.getDepartureCity() + " → " + waybill.getArrivalCity());
        holder.tvCargo.setText(waybill.getCargoType());
        // The creation time is shown to the minute with a 24-hour clock.
        holder.tvTime.setText(DateTimeUtils.formatDateTime(waybill.getCreateTime(), "yyyy-MM-dd HH:mm"));
    }

    /**
     * Finds the six row views once per item view, so initializeViews only sets text.
     */
    static class ViewHolder {
        public TextView tvWaybillNo;
        public TextView tvPlate;
        public TextView tvProject;
        public TextView tvRoute;
        public TextView tvCargo;
        public TextView tvTime;

        public ViewHolder(View itemView) {
            tvWaybillNo = (TextView) itemView.findViewById(R.id.tv_waybill_no);
            tvPlate = (TextView) itemView.findViewById(R.id.tv_licence_plate);
            tvProject = (TextView) itemView.findViewById(R.id.tv_project_name);
            tvRoute = (TextView) itemView.findViewById(R.id.tv_route);
            tvCargo = (TextView) itemView.findViewById(R.id.tv_cargo_type);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
