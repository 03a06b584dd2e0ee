/*
 * Lists the vehicles currently reporting GPS positions for one project line and opens a vehicle's
 * track when its row is tapped. setProjectLine must be called before a load starts, because both
 * the parameter check and the request read projectLine. Each load calls
 * ICarService.getVehicleLocation with the app user id, a null middle argument and the line id. The
 * response's vehicle list is passed to addListToRenderList. The track screen gets a time window
 * from the vehicle's transport start until the moment of the tap.
 */
package com.belvaro.shipper.ui.project;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RegularListRetrofitFragment;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleGpsEntity;
import com.belvaro.shipper.entity.VehicleMonitoringResp;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.ui.car.CarTrailActivity;
import com.belvaro.shipper.ui.certificates.documents.ViewUtil;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.List;

public class TransportListFragment extends RegularListRetrofitFragment<ListView,VehicleGpsEntity , VehicleMonitoringResp>{
    /**
     * Supplied from outside through setProjectLine; stays null until that is called.
     */
    public Projectline projectLine ;

    @Override
    public void onCreateContentBody(ViewGroup parentView) {
        super.onCreateContentBody(parentView);
        // Sets the text of the empty-state view created by the parent class.
        ViewUtil.setText(tv_no_content,"暂无内容");
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<VehicleGpsEntity>(
                getActivity(), mDatas, R.layout.list_item_transport_detail){
            @Override
            public void convert(ViewHolder helper, final VehicleGpsEntity item) {
                helper.setText(R.id.tv_license_plate_num,item.getPlateNo());
                helper.setText(R.id.tv_driver_name,item.getDriverName());
                helper.setText(R.id.tv_plan_name,item.getPlanName());
                // The "MM-dd HH:mm" pattern shows month, day, hour and minute, with no year.
                helper.setText(R.id.tv_time, DateTimeUtils.formatDateTime(item.getUpdateDate(),"MM-dd HH:mm"));
                helper.setText(R.id.tv_address,item.getLocation());

                helper.getConvertView().setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KV_1",item.getPlateNo());
                        bundle.putSerializable("KV_2",item);
                        bundle.putLong("carId",item.getVehicleId());
                        // These setters change the list item itself, so the row keeps the new
                        // start and end dates after the click.
                        item.setStartDate(item.getTransportBeginDate());
                        // The track window ends at the current device time, not at the last GPS
                        // update; that update time is sent separately as lastUpdateTime.
                        item.setEndDate(System.currentTimeMillis());
                        // "yyyyMMddHHmmss" gives a 14-digit string such as four year digits
                        // followed by two digits each for month, day, hour, minute and second.
                        bundle.putString("startTime", DateTimeUtils.formatDateTime(item.getStartDate(), "yyyyMMddHHmmss"));
                        bundle.putString("endTime", DateTimeUtils.formatDateTime(item.getEndDate(), "yyyyMMddHHmmss"));
                        bundle.putString("lastUpdateTime", DateTimeUtils.formatDateTime(item.getUpdateDate(), "yyyyMMddHHmmss"));
                        bundle.putInt("waybillStatus", 3);
                        ActivityUtils.gotoModel(TransportListFragment.this.getActivity(),CarTrailActivity.class, bundle);
                    }
                });
            }
        };
    }

    @Override
    public boolean paramterFoundError() {
        // A missing line shows the local parameter-error toast and reports an error before the
        // parent class's own checks run.
        if(projectLine == null) {
            ToastUtil.showMessage(R.string.local_error_param);
            return true;
        }
        return super.paramterFoundError();
    }

    public void setProjectLine(Projectline projectLine) {
        this.projectLine = projectLine;
    }

    @Override
    public void updateXListViewAttribute(ListView listView) {
        // Replaces the parent's list styling entirely, since the super method is not called.
        XListStyle.setXListNewStyleV1(listView,getResources());
    }

    @Override
    public HttpServicesHolder<?, VehicleMonitoringResp> getHttpServicesHolder(int what) {
        return new HttpServicesHolder<ICarService, VehicleMonitoringResp>(){

            @Override
            public Observable<VehicleMonitoringResp> getHttpObservable(ICarService service) {
                return service.getVehicleLocation(app.getUserId_2(), null, projectLine.getId());
            }
        };
    }

    @Override
    public void renderListDatas(List<VehicleGpsEntity> datas, VehicleMonitoringResp resp) {
        addListToRenderList(resp.getVehicles(),datas);
    }
}
