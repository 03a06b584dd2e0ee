package com.belvaro.shipper.contract.presenter;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.contract.UploadPaymentContract;
import com.belvaro.shipper.resp.SupportBankResp;
import com.belvaro.shipper.service.api.IInvoiceService;

import io.reactivex.Observable;

public class UploadPaymentCertificatePresenter extends BasePresenter<UploadPaymentContract.View> implements UploadPaymentContract.Presenter {

    public UploadPaymentCertificatePresenter(UploadPaymentContract.View view) {
        super(view);
    }

    @Override
    public void getSupportBank() {
        // Shown before the request is sent. Both the success and the error callbacks hide it, so
        // it is cleared whichever way the request ends.
        view.showLoading("正在获取银行列表...");
        HttpClient.sendRequest(null,
                new HttpServicesHolder<IInvoiceService, SupportBankResp>() {
                    @Override
                    public Observable<SupportBankResp> getHttpObservable(IInvoiceService iService) {
                        return iService.getSupportBank();
                    }
                },
                new BaseHttpObserver<SupportBankResp>() {
                    @Override
                    public void handleResultOkResp(SupportBankResp respMessage) {
                        // The loader is hidden before the bank list is handed to the view.
                        view.hideLoading();
                        view.showSupportBank(respMessage);
                    }

                    @Override
                    public void onError(String msg) {
                        // Base error handling runs first, then the loader is dismissed.
                        // showSupportBank is not called on error.
                        super.onError(msg);
                        view.hideLoading();
                    }
                });
    }

}
