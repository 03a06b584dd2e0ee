/*
 * Loads, validates and saves a contract summary for an activity derived from
 * CommonAbstractBaseActivity. getContractSummary delivers the fetched summary only through
 * OnShowViewListener. setOnShowViewListener must therefore be called before the response arrives,
 * or the data is dropped. checkData is a local pre-save check returning the first failing message,
 * and saveContractSummary sends the edited request and finishes the activity on success. Both
 * network calls show the loading dialog and close it in onCompleted.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.entity.ContractSummaryData;
import com.belvaro.shipper.request.ProjectLoadLineListReq;
import com.belvaro.shipper.request.UpdateContractSummaryReq;
import com.belvaro.shipper.service.api.IcontractSummary;

import io.reactivex.Observable;

import java.util.List;

public class ContractSummaryPresenter {
    private Context context;
    private CommonAbstractBaseActivity activity;
    private OnShowViewListener listener;

    /**
     * The context must extend CommonAbstractBaseActivity, because it is cast and used to show and
     * close the loading dialog and to finish the screen.
     */
    public ContractSummaryPresenter(Context context) {
        this.context = context;
        this.activity = (CommonAbstractBaseActivity) context;
    }

    /**
     * Receives the fetched summary; the presenter holds at most one listener, and each
     * setOnShowViewListener call replaces it.
     */
    public interface OnShowViewListener {
        void showView(ContractSummaryData data);
    }

    public void getContractSummary(final long id) {
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IcontractSummary, ContractSummaryData>() {

            @Override
            public Observable<ContractSummaryData> getHttpObservable(IcontractSummary iService) {
                return iService.getContractSummary(id);
            }
        }, new BaseHttpObserver<ContractSummaryData>() {
            @Override
            public void handleResultOkResp(ContractSummaryData entity) {
                super.handleResultOkResp(entity);
                if (listener != null) {
                    listener.showView(entity);
                }
            }

            @Override
            public void handleResultOtherResp(ContractSummaryData entity) {
                super.handleResultOtherResp(entity);
                ToastUtil.showMessage(entity.getMessage());
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                activity.dismissLoadingDialog();
            }
        });
    }

    /**
     * Checks fields in a fixed order and returns the message of the first check that fails; an
     * empty string means every check passed. For example, a request with names and goods filled,
     * price 0 and one route stops at the price check. Route entries are examined one by one, so
     * the first incomplete route decides the message.
     */
    public String checkData(UpdateContractSummaryReq reqBean) {
        if (TextUtils.isEmpty(reqBean.getConsignName())) {
            return "请填写甲方名称";
        }
        if (TextUtils.isEmpty(reqBean.getTransportName())) {
            return "请填写乙方名称";
        }
        if (TextUtils.isEmpty(reqBean.getGoodName())) {
            return "请填写货物品类";
        }
        // Zero and negative prices are both rejected.
        if (reqBean.getGoodPrice() <= 0D) {
            return "货物单价金额不能为0";
        }
        List<ProjectLoadLineListReq> list = reqBean.getProjectLoadLineListReqs();
        // The route list must not be null; an empty list fails here, before the loop.
        if (list.isEmpty()) {
            return "请输入路线";
        }
        for (ProjectLoadLineListReq bean : list) {
            if (TextUtils.isEmpty(bean.getArrivalPoint())) {
                return "请填写装货地址";
            }
            if (TextUtils.isEmpty(bean.getDeparturePoint())) {
                return "请填写收货地址";
            }
        }
        return "";
    }

    public void saveContractSummary(final UpdateContractSummaryReq req) {
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IcontractSummary, BaseResp>() {

            @Override
            public Observable<BaseResp> getHttpObservable(IcontractSummary iService) {
                return iService.updateContractSummary(req);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp entity) {
                // On success the fixed message is toasted and the activity finished, so the screen
                // closes right after saving.
                super.handleResultOkResp(entity);
                ToastUtil.showMessage("保存成功");
                activity.finish();
            }

            @Override
            public void handleResultOtherResp(BaseResp entity) {
                super.handleResultOtherResp(entity);
                ToastUtil.showMessage(entity.getMessage());
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                activity.dismissLoadingDialog();
            }
        });
    }

    public void setOnShowViewListener(OnShowViewListener listener) {
        this.listener = listener;
    }
}
