/*
 * Lists the waybills that belong to one invoice. getIntentParamter reads the invoice from the
 * "InvoiceEntity" extra, and each page request sends its id with the stored project id, so the
 * extra must be set before loading starts. Each row shows the waybill number, a short time, plate
 * and driver. Net weight and freight are shown as prefix/value/unit text with separate colours for
 * each part.
 */
package com.belvaro.shipper.ui.invoice;

import android.content.Intent;
import android.text.SpannableString;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.BillResp;
import com.belvaro.shipper.entity.InvoiceEntity;
import com.belvaro.shipper.service.api.IInvoiceService;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.List;

public class InvoiceWaybillActivity extends
        RefreshListRetrofitActivity<XListView, Bill, BillResp> {

    /**
     * Set only from the intent; if the "InvoiceEntity" extra is missing it is null, and
     * invoice.getId() in the request would throw.
     */
    public InvoiceEntity invoice;

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<Bill>(context, mDatas,
                R.layout.list_item_invoce_waybill) {

            @Override
            public void convert(ViewHolder helper, final Bill item) {
                helper.setText(R.id.tv_waybill_no, item.getWaybillNo());
                // A create time of zero or less leaves the time blank instead of formatting it.
                if (item.getCreateTime() > 0) {
                    helper.setText(
                            R.id.tv_time,
                            DateTimeUtils.formatDateTime(item.getCreateTime(),
                                    "MM-dd HH:mm"));
                } else {
                    helper.setText(R.id.tv_time, "");
                }
                helper.setText(R.id.tv_licence_plate, item.getLicensePlateNo());
                helper.setText(R.id.tv_driver_name, item.getDriverName());

                // Weight text comes from the raw net-weight string through DigitUtil, and the unit
                // comes from the bill itself.
                helper.setText(
                        R.id.tv_neg_weight,
                        buildColoredText("净重: ", DigitUtil.parseDoubleStringWithTrunk(item.getReceiveNetWeight()), item.getUnitString()));
                // The parsed numeric weight is stored on the bill in mDatas only while unset, so
                // later binds of the same row keep the first parsed value.
                if (item.getReceiveNetWeightValue() == null)
                    item.setReceiveNetWeightValue(DigitUtil.parseDouble(item.getReceiveNetWeight()));
                helper.setText(
                        R.id.tv_transport_free,
                        buildColoredText("运费: ", "" + Utils.formatTosepara3(item.getTotalPrice()), "元"));
            }

            // Builds a three-part span. Prefix and unit are black, and the value between them is
            // gray 666666. For freight, 运费: and 元 are black and the amount is gray.
            private SpannableString buildColoredText(String prefixText, String contentText, String unitText) {
                return SpannableStringUtil.buildSpannableString(prefixText, contentText, unitText, new SpannableStringUtil.PartBuilderr() {

                    @Override
                    public int getContentPartColor() {
                        return ResourceUtil.getColor(InvoiceWaybillActivity.this.context, R.color.color_666666_black);
                    }

                    @Override
                    public int getPrefixPartColor() {
                        return ResourceUtil.getColor(InvoiceWaybillActivity.this.context, R.color.color_000000_black);
                    }

                    @Override
                    public int getSuffixPartColor() {
                        return ResourceUtil.getColor(InvoiceWaybillActivity.this.context, R.color.color_000000_black);
                    }
                });
            }
        };
    }

    @Override
    public HttpServicesHolder<?, BillResp> getHttpServicesHolder(final int lastId) {
        return new HttpServicesHolder<IInvoiceService, BillResp>() {
            @Override
            public Observable<BillResp> getHttpObservable(IInvoiceService api) {
                // lastId is passed to the service as is, and the invoice id limits the results to
                // this invoice's waybills.
                return api.getInvoiceWaybillResp(ProjectStore.getProjectId(InvoiceWaybillActivity.this.context), invoice.getId(), lastId);
            }
        };
    }

    @Override
    public void getIntentParamter(Intent intent) {
        invoice = (InvoiceEntity) intent.getSerializableExtra("InvoiceEntity");
    }

    @Override
    public void initViews() {
        setTitle("开票运单");
    }

    @Override
    public void renderListDatas(List<Bill> renderList, BillResp entityListResp) {
        // Appends the response's bill list to renderList.
        addListToRenderList(entityListResp.getBills(), renderList);
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        XListStyle.setXListNewStyleV1(xListView, getResources());
    }
}
