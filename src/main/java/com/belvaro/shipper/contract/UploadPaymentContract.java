package com.belvaro.shipper.contract;

import com.belvaro.shipper.contract.view.BaseView;
import com.belvaro.shipper.resp.SupportBankResp;

/**
 * Groups the view and presenter interfaces used to fetch the supported banks.
 */
public class UploadPaymentContract {

    public interface View extends BaseView {
        /**
         * Receives the successful reply only; on failure it is not called.
         */
        void showSupportBank(SupportBankResp respMessage);

    }

    public interface Presenter {
        void getSupportBank();

    }

}
