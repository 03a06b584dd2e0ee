/*
 * Splits a waybill across several cars for DismantlingActivity. getAddress and getProgramCarcfg
 * are two loads that share the count field, so the loading dialog closes only after both have
 * completed. initCarData validates the car views and flattens them into delimited strings on a
 * DivideWaybillReq, which divideWaybill then sends. On success divideWaybill toasts the server
 * message and calls divideWaybillOk.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.shipper.entity.AddressBean;
import com.belvaro.shipper.entity.ProgramCarcfgBean;
import com.belvaro.shipper.model.SendCarModel;
import com.belvaro.shipper.request.DivideWaybillReq;
import com.belvaro.shipper.service.api.IWaybillService;
import com.belvaro.shipper.ui.job.carjob.CarDismantLingBean;
import com.belvaro.shipper.ui.job.carjob.CarDismantlingView;
import com.belvaro.shipper.ui.job.carjob.DismantlingActivity;
import com.belvaro.shipper.ui.job.carjob.ProductBean;
import com.belvaro.shipper.utils.Utils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DismantlingPresenter {
    private DismantlingActivity activity;
    private Context context;
    private SendCarModel sendCarModel;
    /**
     * The context must be a DismantlingActivity; each presenter creates its own SendCarModel.
     */
    public DismantlingPresenter(Context context) {
        this.context = context;
        this.activity = (DismantlingActivity) context;
        sendCarModel = new SendCarModel();
    }

    public void divideWaybill(final long waybillId, final DivideWaybillReq req) {
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IWaybillService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IWaybillService iService) {
                return iService.divideWaybill(waybillId, req);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp entity) {
                ToastUtil.showMessage(entity.getMessage());
                activity.divideWaybillOk();
            }

            @Override
            public void handleResultOtherResp(BaseResp entity) {
                if (entity!=null){
                    ToastUtil.showMessage(entity.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                activity.dismissLoadingDialog();
            }
        });
    }

    /**
     * Fetches the waybill address. Only the ok path updates the screen; other responses are
     * ignored without a message.
     */
    public void getAddress(final long waybillId) {
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IWaybillService, AddressBean>() {

            @Override
            public Observable<AddressBean> getHttpObservable(IWaybillService iService) {
                return iService.getAddress(waybillId);

            }
        }, new BaseHttpObserver<AddressBean>() {

            @Override
            public void handleResultOkResp(AddressBean entity) {
                activity.showAddress(entity);
            }

            @Override
            public void handleResultOtherResp(AddressBean entity) {

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Counts toward the pair of loads. For example, if the address finishes first,
                // count becomes 1 and the dialog stays open. The car config completion then makes
                // it 2, closes the dialog and resets count to 0 for the next pair.
                count++;
                if (count >= 2) {
                    activity.dismissLoadingDialog();
                    count = 0;
                }
            }
        });

    }

    /**
     * Loads the program's car configuration and converts each ProgramCarcfgBean to a ProductBean
     * before passing the list to the activity. A failure toasts the message and finishes the
     * activity.
     */
    public void getProgramCarcfg(Long projectId,Long programId) {
        activity.showLoadingDialog();
        sendCarModel.getProgramCarcfg(projectId, programId, new ICallBack<EntityListResp<ProgramCarcfgBean>>() {
            @Override
            public void onSuccess(EntityListResp<ProgramCarcfgBean> entity) {
                List<ProductBean> list = new ArrayList<>();
                for (ProgramCarcfgBean programCarcfgBean : entity.getData()) {
                    list.add(programCarcfgBean.toProductBean());
                }
                activity.updateView(list);
            }

            @Override
            public void onCompleted() {
                // Shares count with getAddress, so the dialog closes only when the second of the
                // two loads completes.
                count++;
                if (count >= 2) {
                    activity.dismissLoadingDialog();
                    count = 0;
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showMessage(msg);
                activity.finish();
            }
        });
    }
    /**
     * Throws an Exception whose message is the first validation failure, so callers can show it
     * directly. The request is filled only when every view passes, and the list must be non-empty.
     */
    public void initCarData(DivideWaybillReq req,List<CarDismantlingView> list) throws Exception {
        if (list==null||list.isEmpty()){
            throw new Exception("请添加车辆");
        }
        List<String> sijiIds = new ArrayList<>();
        List<String> vehicleIds = new ArrayList<>();
        List<String> logisticIds = new ArrayList<>();
        List<String> productIds = new ArrayList<>();
        List<String> cargoNums = new ArrayList<>();
        List<String> driverNames = new ArrayList<>();
        for (CarDismantlingView view:list){
            CarDismantLingBean bean = view.getCarDismantLingBean();
            // A transport id of 0 passes this check, while the getSijiId value and the cargo
            // number must be above 0 and the product id non-empty.
            if (bean.getTransportId()<0) {
                throw new Exception(Utils.getNoChiceCarrierNt(context));
            }
            if (bean.getSijiId() <= 0) {
                throw new Exception("请选择车辆");
            }
            if (bean.getCargoNum() <=0) {
                throw new Exception("请选择货物明细");
            }
            if (TextUtils.isEmpty(bean.getProductId())) {
                throw new Exception("请选择货物明细");
            }
            if (bean!=null){
                // Each view adds one entry to every list, so all six lists keep the same order and
                // length.
                sijiIds.add(bean.getSijiId()+"");
                vehicleIds.add(bean.getVehicleId()+"");
                logisticIds.add(bean.getTransportId()+"");
                productIds.add(bean.getProductId()+"");
                // Cargo numbers carry a unit suffix, so a count of 3 becomes "3" followed by that
                // suffix.
                cargoNums.add(bean.getCargoNum()+"台");
                driverNames.add(bean.getDriverName());
            }
        }
        req.setLogisticIds(StringUtils.makeStringFromList(logisticIds,","));
        req.setSijiIds(StringUtils.makeStringFromList(sijiIds,","));
        req.setVehicleIds(StringUtils.makeStringFromList(vehicleIds,","));
        // Product ids are joined with # while the other lists use commas. For example, two views
        // with getSijiId values 5 and 7 give "5,7".
        req.setProductIds(StringUtils.makeStringFromList(productIds,"#"));
        req.setCargoNums(StringUtils.makeStringFromList(cargoNums,","));
        req.setDriverNames(StringUtils.makeStringFromList(driverNames,","));
    }

    // Number of finished loading requests; the dialog closes once both are done.
    private int count;


}
