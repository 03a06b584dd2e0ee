/*
 * Lists the drivers that can be assigned to the vehicle given through setVehicleBean, and marks
 * one of them as chosen. setVehicleBean must be called before any load, because the request reads
 * the vehicle's fields. Drivers whose user ids are in the list passed to setCheckDrivers are
 * dropped from each response. searchDriver stores a name-or-phone filter and refreshes after a
 * short delay. Row taps go straight to the listener from setOnItemClickListener, and
 * updateCarDatas moves the check mark so each row's icon shows checked, busy or idle.
 */
package com.belvaro.shipper.ui.project.plan;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RegularListRetrofitFragment;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BuindCarDriverBean;
import com.belvaro.shipper.entity.CarDriver;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.service.api.ICarService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DriverListFragment extends RegularListRetrofitFragment<ListView, CarDriver,EntityResp<BuindCarDriverBean>> {
    /**
     * Stays null until searchDriver is called and is sent as the search filter on every request.
     */
    private String driverNameOrMobile;
    private List<String> checkDrivers;
    private VehicleBean mVehicleBean;
    /**
     * Must be set before any row is tapped, because onClick calls it without a null check.
     */
    private OnItemClickListener itemClickListener;

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<CarDriver>(getActivity(), mDatas,R.layout.item_driver) {
            @Override
            public void convert(ViewHolder helper, CarDriver driver) {
                helper.setText(R.id.driverName, driver.getDriverName());
                helper.setText(R.id.userPhone, driver.getMobileNo());
                ImageView sendCarImg = (ImageView) helper.getView(R.id.sendCarImg);
                setDriverIcon(driver, sendCarImg);
                // A new listener holding this row's driver is set on each bind, so a reused view
                // always reports the driver it currently shows.
                helper.getConvertView().setOnClickListener(new MyOnclickListener(driver));
            }
        };
    }

    class MyOnclickListener implements View.OnClickListener{
        private CarDriver driver;
        public MyOnclickListener(CarDriver driver) {
            this.driver=driver;
        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(driver);
        }
    }

    @Override
    public HttpServicesHolder<?, EntityResp<BuindCarDriverBean>> getHttpServicesHolder(final int type) {
        HttpServicesHolder<ICarService, EntityResp<BuindCarDriverBean>> holder = new HttpServicesHolder<ICarService, EntityResp<BuindCarDriverBean>>() {
            @Override
            public Observable<EntityResp<BuindCarDriverBean>> getHttpObservable(ICarService api) {
                return getMyHttpObservable(api,type);
            }
        };
        return holder;
    }
    public  Observable<EntityResp<BuindCarDriverBean>>  getMyHttpObservable(ICarService api,int type){
        // Stays null unless the vehicle is a fleet car; the request type is not used.
        Long logisticId = null;
        if(mVehicleBean.isFleetCar()){
            logisticId = mVehicleBean.getLogisticId();
        }
        return  api.getCarDriverInfo(app.getMainAccountId(),mVehicleBean.getVehicleId(), ProjectStore.getProjectId(getActivity()),driverNameOrMobile,logisticId,mVehicleBean.getAutoAssign(),null);
    }

    public void searchDriver(String driverNameOrMobile){
        this.driverNameOrMobile=driverNameOrMobile;
        // Refresh runs 150 ms later on the list view's thread instead of immediately.
        xListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        },150);

    }


    public void setCheckDrivers(List<String> checkDrivers) {
        this.checkDrivers = checkDrivers;
    }

    /**
     * Returns the input itself, null included, when there are no ids to exclude; otherwise a null
     * input gives an empty list. User ids are compared as decimal strings, and id "0" never causes
     * exclusion. Example: with ids ["12"], drivers 12 and 15 yield only 15.
     */
    private List<CarDriver> filterCheckedDrivers(List<CarDriver> drivers){
        List<CarDriver> uncheckedDrivers =new ArrayList<>();
        if(checkDrivers == null||checkDrivers.isEmpty()){
            return drivers;
        }
        if(drivers==null) return uncheckedDrivers;
        for(CarDriver driver :drivers){
            boolean needAdd=false;
            for(String id : checkDrivers){
                String driverId=""+driver.getUserId();
                if(id!=null&&driverId.equals(id)&&!"0".equals(driverId)){
                    needAdd=true;
                    break;
                }
            }
            if(!needAdd){
                uncheckedDrivers.add(driver);
            }
        }
        return uncheckedDrivers;
    }

    private void setDriverIcon(CarDriver driver, ImageView sendCarImg) {
        // The checked state takes priority; an unchecked driver with at least one running waybill
        // gets the busy icon.
        if(driver.isChecked()){
            sendCarImg.setImageResource(R.drawable.send_car_checked);
        }else{
            if(driver.getRunWaybill()>0){
                sendCarImg.setImageResource(R.drawable.car_runing_img);
            }else{
                sendCarImg.setImageResource(R.drawable.send_car_norm);
            }
        }
    }

    /**
     * Holds the last driver passed to updateCarDatas, so its check can be cleared on the next
     * call.
     */
    private CarDriver checkedDriver=null;
    public void updateCarDatas(CarDriver driver){
        // Clears the previous choice even if that object is no longer in mDatas.
        if(checkedDriver!=null&&checkedDriver.isChecked()){
            checkedDriver.setChecked(false);
        }

        checkedDriver=driver;
        for(CarDriver listedDriver:mDatas){
            // Matches by user id, so every row with that id is checked and every other row is
            // unchecked.
            if(listedDriver.getUserId() == driver.getUserId()){
                listedDriver.setChecked(true);
            }else{
                listedDriver.setChecked(false);
            }
        }
        notifyListDataSetChanged();
    }

    @Override
    public void renderListDatas(List<CarDriver> listResult, EntityResp<BuindCarDriverBean> bodyResp) {
        if(bodyResp.getData()!= null && bodyResp.getData().getCarDrivers()!=null){
            // Adds the filtered drivers to listResult without clearing it here.
            listResult.addAll(filterCheckedDrivers(bodyResp.getData().getCarDrivers()));
        }

    }



    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static interface OnItemClickListener{
        void onItemClick(CarDriver driver);
    }
    public void setVehicleBean(VehicleBean vehicleBean) {
        this.mVehicleBean = vehicleBean;
    }
}
