/*
 * Shows a paged, refreshable list of fleet cars for one project, built on
 * RefreshListRetrofitFragment. getHttpServicesHolder builds each page request, renderListDatas
 * appends the returned vehicles, and the adapter binds one FleetPayeeCar per row. setSearchData
 * sets projectId and searchKey together and refreshes, and every request reads both fields when it
 * is made. Tapping a row fetches the vehicle detail and then opens CarDetailActivity; any OK
 * result that comes back refreshes the list.
 */
package com.belvaro.shipper.ui.fleet.carmag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.authenticator.utils.AuthUtils;
import com.belvaro.authenticator.utils.CarUtils;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.truck.TrailerVehicleLayout;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleDetailResp;
import com.belvaro.shipper.resp.FleetPayeeCar;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.utils.CommonUtils;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.List;

public class CarMangerFragment extends
        RefreshListRetrofitFragment<XListView, FleetPayeeCar, FleetPayeeCarResp> {


    /**
     * Both are 0 and null until setSearchData runs; the request sends them as they are.
     */
    public long projectId;
    public String searchKey;
    /**
     * Set by the activity through setAccountStatus.
     */
    public int accountStatus = 1;

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<FleetPayeeCar>(this.getActivity(),
                mDatas, R.layout.list_fleet_car_item) {
            @Override
            public void convert(final ViewHolder holder, final FleetPayeeCar car) {
                holder.setText(R.id.tv_licence_plate, car.getLicensePlateNo());

                // The plate background and the text colour both come from the car's plate colour
                // code, so each row's plate matches its colour.
                holder.getView(R.id.tv_licence_plate).setBackgroundResource(CarUtils.getPlateColorValue16Bg(getContext(),car.getPlateColor()));
                ViewUtil.setTextColor((TextView) holder.getView(R.id.tv_licence_plate), CarUtils.getPlateColorValue16(car.getPlateColor()));

                holder.setText(R.id.carOwer,"所有人: "+car.getHolderName());
                holder.setText(R.id.tv_car_type, car.getCarType());
                holder.setText(R.id.tv_car_alex,car.getAxleNum() );
                holder.setText(R.id.tv_car_lenght, car.getCarLength());
                holder.setText(R.id.tv_car_tonnage, car.getCargoTonnage());
                holder.setText(R.id.tv_car_type_desc, StringUtils.empty2NoLimitText(car.getCargoTonnage()));


                TextView carState = (TextView) holder.getView(R.id.carState);
                // Only isFree == 1 shows the idle label in red; any other value shows the
                // in-transit label in blue.
                if (car.getIsFree() == 1) {
                    holder.setText(R.id.carState, "空闲");
                    carState.setTextColor(getResources().getColor(R.color.color_status_red));
                } else {
                    holder.setText(R.id.carState, "运输中");
                    carState.setTextColor(getResources().getColor(R.color.color_status_blue));
                }

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail is fetched on every tap, and the detail page opens only from
                        // a successful response.
                        CommonUtils.getVehicleDetail(getActivity(), car.getVehicleId(), new ResponseOkListener<VehicleDetailResp>() {
                            @Override
                            public void onResponse(VehicleDetailResp response) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), CarDetailActivity.class);
                                intent.putExtra("vehicleDetail", response);
                                intent.putExtra("projectId", projectId);
                                // Calling the fragment's own startActivityForResult sends the
                                // result to this fragment's onActivityResult rather than the
                                // activity's.
                                CarMangerFragment.this.startActivityForResult(intent, 1);
                            }
                        });
                    }
                });

                TextView tvOverTime = (TextView) holder.getView(R.id.tvOverTime);
                ViewUtil.hideTextDrawble(tvOverTime);

                // The expiry block is shown only when the car reports an expiring licence;
                // otherwise it takes no space.
                holder.getView(R.id.expireLay).setVisibility(car.existLicenseExpire() ? View.VISIBLE : View.GONE);
                TrailerVehicleLayout trailerLayout = (TrailerVehicleLayout) holder.getView(R.id.guaOpLay);
                trailerLayout.setRoleType(3)
                        .setUserId(app.getUserId_2())
                        .setOptionListener((position, trailerNumber) -> {

                            ((FleetPayeeCar)mDatas.get(holder.getPosition())).setBindingLicensePlateNo(trailerNumber);
                            notifyDataSetChanged();
                        })
                        .setLicensePlateNo(car.getLicensePlateNo())
                        .setBindingLicensePlateNo(car.getBindingLicensePlateNo())
                        .setProjectId(projectId);
                trailerLayout.setData(car.isQianYin(),car.isGua());
                // The bind-trailer control is shown only for a tractor that is not itself a
                // trailer and whose authentication passes.
                trailerLayout.setBindCarShow(
                        car.isQianYin()
                                &&!car.isGua()
                                && AuthUtils.isCheckPass(car.getAuthentication()));

            }
        };
    }



    @Override
    public HttpServicesHolder<?, FleetPayeeCarResp> getHttpServicesHolder(long pageIndex) {


        return new HttpServicesHolder<ICarService,FleetPayeeCarResp>(){
            @Override
            public Observable<FleetPayeeCarResp> getHttpObservable(ICarService service) {
                // pageIndex comes from the base class for each page; the last argument is always
                // null here.
                return service.getFleetCars(app.getUserId_2(),projectId,searchKey, pageIndex,null);
            }
        };
    }

    @Override
    public void renderListDatas(List<FleetPayeeCar> datas, FleetPayeeCarResp resp) {
        // A null response or null vehicle list adds nothing, so that page leaves the list
        // unchanged.
        if(resp!=null&&resp.getVehicleList()!=null)
            datas.addAll(resp.getVehicleList());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every RESULT_OK refreshes the list, whatever the request code.
        if(resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    /**
     * The boxed projectId is unboxed into a long field, so it must not be null; the refresh then
     * requests the first page with the new filter.
     */
    public void setSearchData(Long projectId,String key){
        this.projectId = projectId;
        this.searchKey = key;
        refreshData();
    }


    @Override
    public void updateXListViewAttribute(XListView xListView) {
        XListStyle.setXListNewStyleV1(xListView,getResources());
    }
}
