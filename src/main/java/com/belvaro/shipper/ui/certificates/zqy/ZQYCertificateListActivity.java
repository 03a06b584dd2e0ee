/*
 * Lists the cars of one waybill with how many certificate photos each has out of the expected
 * count, and opens CertificatePicerActivity for a car that has any. The "type" extra selects
 * shipping (1) or receiving (2) counts and is also sent with the request. renderListDatas keeps
 * the whole response in listResp because rows read its upload count, program id and URL prefix.
 */
package com.belvaro.shipper.ui.certificates.zqy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.InventorieBean;
import com.belvaro.shipper.entity.InventorieBeanResp;
import com.belvaro.shipper.service.api.IWaybillService;
import com.belvaro.shipper.ui.bill.BillUpdateHistoryActivity;
import com.belvaro.shipper.utils.Utils;

import io.reactivex.Observable;

import java.util.List;

public class ZQYCertificateListActivity extends RefreshListRetrofitActivity<XListView, InventorieBean,
        InventorieBeanResp> {

    /**
     * Set in renderListDatas before the rows are added; row titles and the click handler read it.
     */
    public InventorieBeanResp listResp;
    public int type = 0;
    public long waybillId = 0;

    @Override
    public void initViews() {
        setTitle("货物明细");
        // The history button appears only when the ShowBtn extra is true.
        if (getIntent().getBooleanExtra("ShowBtn", false)) {
            setFunctionButtonVisibility(View.VISIBLE);
            setFunctionButtonText("历史记录");
        }
    }

    @Override
    public void onFunctionButtonClicked() {
        Intent intent = new Intent();
        intent.putExtra("id", waybillId);
        intent.setClass(this, BillUpdateHistoryActivity.class);
        startActivity(intent);
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<InventorieBean>(this, mDatas, R.layout.item_carinfo_config_v2) {

            @Override
            public void convert(ViewHolder helper, final InventorieBean item) {
                // Titles show the 1-based position and the uploaded/expected count. For example,
                // position 0 with 3 images and an upload count of 5 reads "车辆1(3/5)", or
                // "车辆1(3/6)" when a "20_T" image exists.
                if (type == 1) {
                    // a handover slip image adds one to the expected upload count
                    if (item.getImageNames().get("20_T") == null) {
                        helper.setText(R.id.tv_title, "车辆" + (helper.getPosition() + 1) + "(" + item.getImageCount() + "/" + listResp.getConfigUploadCount() + ")");
                    } else {
                        helper.setText(R.id.tv_title, "车辆" + (helper.getPosition() + 1) + "(" + item.getImageCount() + "/" + (listResp.getConfigUploadCount() + 1) + ")");
                    }
                } else {
                    // Receiving counts never include the handover slip.
                    helper.setText(R.id.tv_title, "车辆" + (helper.getPosition() + 1) + "(" + item.getReceiveImageCount() + "/" + listResp.getConfigUploadCount() + ")");
                }
                helper.setText(R.id.tv_car_struct_number, item.getCarFrameNum());
                helper.setText(R.id.tv_car_color_info, item.getColor() + "  " + item.getBrand() + "  " + item.getCarType());
                helper.setText(R.id.tv_car_sale_price, Utils.formatTosepara(item.getPrice()) + " 元"
                );
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the viewer only when the car has images for the current type;
                        // otherwise a toast is shown.
                        if ((type == 2 && item.getReceiveImageCount() <= 0) || (type == 1 && item.getImageCount() <= 0)) {
                            ToastUtil.showMessage("没有上传图片!");
                        } else {
                            Bundle bundle = UIHelper.getExtras(ZQYCertificateListActivity.this.getActivity());
                            bundle.putSerializable("InventorieBean", item);
                            // The viewer reads "type" (default 0), "ProgramId", "imageUrlPrefix"
                            // and "InventorieBean" under the same keys used here.
                            bundle.putInt("type", ZQYCertificateListActivity.this.getIntent().getIntExtra("type", 0));
                            bundle.putSerializable("ProgramId", listResp.getProgramId());
                            bundle.putSerializable("imageUrlPrefix", listResp.getImageUrlPrefix());
                            ActivityUtils.gotoModel(ZQYCertificateListActivity.this.context, CertificatePicerActivity.class, bundle);
                        }
                    }
                });
            }
        };
    }


    @Override
    public HttpServicesHolder<?, InventorieBeanResp> getHttpServicesHolder(final int taskId) {
        return new HttpServicesHolder<IWaybillService, InventorieBeanResp>() {
            @Override
            public Observable<InventorieBeanResp> getHttpObservable(IWaybillService service) {
                // Sends the waybill id, the current user id and the type with each load.
                return service.getWaybillCargoDetail(waybillId, app.getUserId_2(),type);
            }
        };
    }

    @Override
    public void getIntentParamter(Intent intent) {
        super.getIntentParamter(intent);
        type = intent.getIntExtra("type", 0);
        waybillId = intent.getLongExtra("wayBillId", 0);
    }

    @Override
    public boolean checkExtraData() {
        // True for any type other than 1 or 2; for those two, true when the waybill id is zero or
        // the base check is true.
        if (type == 1 || type == 2) {
            return (waybillId == 0 || super.checkExtraData());
        }
        return true;
    }

    @Override
    public void renderListDatas(List<InventorieBean> result, InventorieBeanResp inventorieBeanResp) {
        // Must be assigned before rows are added, since convert reads listResp for every row.
        listResp = inventorieBeanResp;
        addListToRenderList(inventorieBeanResp.getInventories(), result);
    }
}
