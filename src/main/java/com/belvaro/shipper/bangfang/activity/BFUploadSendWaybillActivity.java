/*
 * Sending-side variant of the waybill upload screen: it retitles the screen and builds a send
 * invoice from the inherited form fields.
 */
package com.belvaro.shipper.bangfang.activity;

import com.obnotia.engine.utils.util.GsonUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.entity.req.BFUploadSendInvoiceEntity;
import com.belvaro.shipper.ui.certificates.documents.ViewUtil;
import com.belvaro.shipper.upload.UploadInvoiceEntity;

public class BFUploadSendWaybillActivity extends BFUploadWaybillActivity {
    @Override
    public UploadInvoiceEntity getUploadInvoice(String uuid) {
        String pond[] = ViewUtil.getPoundDifference(pandNo.getClearEditText());
        BFUploadSendInvoiceEntity uploadSendInvoiceEntity = new BFUploadSendInvoiceEntity(uuid);
        uploadSendInvoiceEntity.setLoadingTime(pandTime.getValueText());
        uploadSendInvoiceEntity.setGrossWeightBySend(NumberUtils.getDoubleValue(maozhong.getValue()));
        uploadSendInvoiceEntity.setTareWeightBySend(NumberUtils.getDoubleValue(pizhong.getValue()));
        uploadSendInvoiceEntity.setNetWeightBySend(NumberUtils.getDoubleValue(jinZhong.getValue()));
        uploadSendInvoiceEntity.setThirdNo(GsonUtils.toJson(pond));
        return uploadSendInvoiceEntity;
    }

    @Override
    public void initViewsEx() {
        // Runs the parent setup first, so the send title and loading label set here replace its
        // text.
        super.initViewsEx();
        tv_title.setText(getResources().getString(R.string.submit_send_bill));
        billLable.setText("装货信息");
    }
}
