/*
 * Receiving-side variant of the waybill upload screen: it retitles the screen and builds a receive
 * invoice from the inherited form fields.
 */
package com.belvaro.shipper.bangfang.activity;

import com.obnotia.engine.utils.util.GsonUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.entity.req.BFUploadReceiveInvoiceEntity;
import com.belvaro.shipper.ui.certificates.documents.ViewUtil;
import com.belvaro.shipper.upload.UploadInvoiceEntity;

public class BFUploadReceiveWaybillActivity extends BFUploadWaybillActivity {
    @Override
    public UploadInvoiceEntity getUploadInvoice(String uuid) {
        String pond[] = ViewUtil.getPoundDifference(pandNo.getClearEditText());
        BFUploadReceiveInvoiceEntity uploadReceiveInvoiceEntity = new BFUploadReceiveInvoiceEntity(uuid);
        uploadReceiveInvoiceEntity.setReceiveTime(pandTime.getValueText());
        uploadReceiveInvoiceEntity.setReceiveGrossWeight(NumberUtils.getDoubleValue(maozhong.getValue()));
        uploadReceiveInvoiceEntity.setReceiveTareWeight(NumberUtils.getDoubleValue(pizhong.getValue()));
        uploadReceiveInvoiceEntity.setReceiveNetWeight(NumberUtils.getDoubleValue(jinZhong.getValue()));
        uploadReceiveInvoiceEntity.setThirdNo(GsonUtils.toJson(pond));
        return uploadReceiveInvoiceEntity;
    }

    @Override
    public void initViewsEx() {
        // The parent setup runs first, so the title and section label set here replace its text.
        super.initViewsEx();
        tv_title.setText(getResources().getString(R.string.submit_receive_bill));
        billLable.setText("卸货信息");
    }
}
