/*
 * Lets the user re-upload the receiving documents for a waybill on top of the inherited upload
 * screen, with the inherited viewMode flag set. onCreate reads the bill and its list position from
 * the launching intent. fill shows the bottom bar, and showImage loads up to four photos and
 * records which slots are empty in photoEmpty. Tapping a filled slot shows it enlarged, while
 * tapping an empty slot opens the picture picker for that slot. Commit uploads the image path
 * string as bill type 2 and hands the updated bill and position back with RESULT_OK.
 */
package com.belvaro.shipper.ui.certificates.documents.repair;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.UploadReBillRsp;
import com.belvaro.shipper.entity.UploadRefundReasonEntity;
import com.belvaro.shipper.entity.UploadTSFPicterBean;
import com.belvaro.shipper.model.PublicModel;
import com.belvaro.shipper.ui.certificates.documents.UploadReciveBillActivity;
import com.belvaro.shipper.ui.certificates.documents.Utils;

import java.util.HashMap;
import java.util.Map;

public class RepairReciveBillActivity extends UploadReciveBillActivity {
    public Bill bill;
    public int position;
    /**
     * Keys are the slot indexes 0 to 3. The value is true when the slot had no URL and false when
     * a photo was shown. A key has no entry until showImage runs with a non-null entity.
     */
    public Map<Integer,Boolean> photoEmpty=new HashMap<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set while the parent's onCreate
        // runs.
        viewMode=true;
        // The bill may be null if the caller sent no "data" extra. The position falls back to 0
        // when "pos" is missing.
        bill= (Bill) getIntent().getSerializableExtra("data");
        position=getIntent().getIntExtra("pos",0);
        super.onCreate(savedInstanceState);
        showNormTitleBar("补传收货单据");
        setTitleRightBtnText("历史记录");
    }
    private void showBottomView(){
        bottom_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void fill(AgreeBill agreeBill) {
        super.fill(agreeBill);
        // Runs after the parent has filled the screen, so the bottom bar only appears once data is
        // in place.
        showBottomView();
    }

    @Override
    public void showImage(UploadRefundReasonEntity refundReason) {
        // A null entity returns without touching photoEmpty, so later taps on any slot see no
        // entry and open the picker.
        if (refundReason == null)return;
        // On this screen slots 0 to 3 map to iv_reason_photo5 to iv_reason_photo8. For a blank URL
        // the view is left alone and the slot is only marked empty.
        if (StringUtils.isNotBlank(refundReason.getPhoto1Url())){
            photoEmpty.put(0,false);
            showImage(iv_reason_photo5, refundReason.getPhoto1Url());
        }else {
            photoEmpty.put(0,true);
        }

        if (StringUtils.isNotBlank(refundReason.getPhoto2Url())) {
            showImage(iv_reason_photo6, refundReason.getPhoto2Url());
            photoEmpty.put(1,false);
        }else {
            photoEmpty.put(1,true);
        }

        if (StringUtils.isNotBlank(refundReason.getPhoto3Url())) {
            showImage(iv_reason_photo7, refundReason.getPhoto3Url());
            photoEmpty.put(2,false);
        }else {
            photoEmpty.put(2,true);
        }

        if (StringUtils.isNotBlank(refundReason.getPhoto4Url())) {
            showImage(iv_reason_photo8, refundReason.getPhoto4Url());
            photoEmpty.put(3,false);
        }else {
            photoEmpty.put(3,true);
        }
    }

    @OnClick(R.id.btn_commit)
    @Override
    public void onCommitClicked(View view) {
        // A click that RepeatClickUtils flags is dropped, so a double tap cannot send two uploads.
        if (RepeatClickUtils.check())return;
        String path= Utils.getAllImagePath(refundReason);
        // With no image path a toast asks for pictures first, and no request or loading dialog
        // starts.
        if (TextUtils.isEmpty(path)){
            ToastUtil.showMessage("请先上传图片");
            return;
        }
        UploadTSFPicterBean bean=new UploadTSFPicterBean();
        // Type 2 pairs with setReceiveInvoice, where the send screen uses type 1 with
        // setSendInvoice.
        bean.setBillType(2);
        bean.setWaybillId(waybillId);
        bean.setReceiveInvoice(path);
        showLoadingDialog();
        PublicModel.uploadReShipperBill(app.getUserId_2(), bean, new ICallBack<EntityResp<UploadReBillRsp>>() {
            @Override
            public void onSuccess(EntityResp<UploadReBillRsp> result) {
                UploadReBillRsp data=result.getData();
                // The server's two re-upload flags are copied onto the bill only when both the
                // response data and the bill exist. Otherwise the bill goes back unchanged.
                if (data!=null&&getBill(RepairReciveBillActivity.this)!=null){
                    getBill(RepairReciveBillActivity.this).setOPenReUploadReceiveBill(data.isOPenReUploadReceiveBill());
                    getBill(RepairReciveBillActivity.this).setOPenReUploadSendBill(data.isOPenReUploadSendBill());
                }
                ToastUtil.showMessage(result.getMessage());
                // The result uses the same "data" and "pos" keys the activity was started with, so
                // the caller can put the bill back at its list position.
                Intent intent=new Intent();
                intent.putExtra("data", getBill(RepairReciveBillActivity.this));
                intent.putExtra("pos", getPosition(RepairReciveBillActivity.this));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onCompleted() {
                // Closes the dialog that was opened just before the request.
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String errorMsg) {
                // A failure only shows the message; the activity stays open so the user can try
                // again.
                ToastUtil.showMessage(errorMsg);
            }
        });
    }

    @Override
    public void onReasonPhotoClick(View view) {
        if (RepeatClickUtils.check())return;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_reason_photo5:
                String url = refundReason.getPhoto1Url();
                // Boolean.FALSE.equals treats a missing entry like an empty slot. Example: photo1
                // URL blank, so photoEmpty holds 0 to true; tapping iv_reason_photo5 skips the
                // preview and reaches the picker with currentIndex 0 and no URL.
                if (Boolean.FALSE.equals(photoEmpty.get(0))) {
                    showBigImageView(view,url);
                    return;
                }
                // A URL is sent to the picker only when it is non-blank, with HIDE_VIEW_Photo set
                // to false.
                if (StringUtils.isNotBlank(refundReason.getPhoto1Url())) {
                    bundle.putBoolean("HIDE_VIEW_Photo",false);
                    bundle.putString("URL",refundReason.getPhoto1Url());
                }
                // currentIndex records the tapped slot before SelectPicActivity starts with
                // request code 101.
                currentIndex=0;
                break;
            case R.id.iv_reason_photo6:
                url = refundReason.getPhoto2Url();
                if (Boolean.FALSE.equals(photoEmpty.get(1))) {
                    showBigImageView(view,url);
                    return;
                }
                if (StringUtils.isNotBlank(refundReason.getPhoto2Url())) {
                    bundle.putBoolean("HIDE_VIEW_Photo",false);
                    bundle.putString("URL",refundReason.getPhoto2Url());
                }
                currentIndex=1;
                break;
            case R.id.iv_reason_photo7:
                url = refundReason.getPhoto3Url();
                if (Boolean.FALSE.equals(photoEmpty.get(2))) {
                    showBigImageView(view,url);
                    return;
                }
                if (StringUtils.isNotBlank(refundReason.getPhoto3Url())) {
                    bundle.putBoolean("HIDE_VIEW_Photo",false);
                    bundle.putString("URL",refundReason.getPhoto3Url());
                }
                currentIndex=2;
                break;
            case R.id.iv_reason_photo8:
                url = refundReason.getPhoto4Url();
                if (Boolean.FALSE.equals(photoEmpty.get(3))) {
                    showBigImageView(view,url);
                    return;
                }
                if (StringUtils.isNotBlank(refundReason.getPhoto4Url())) {
                    bundle.putBoolean("HIDE_VIEW_Photo",false);
                    bundle.putString("URL",refundReason.getPhoto4Url());
                }
                currentIndex=3;
                break;
            // An unknown view id still opens the picker, with an empty bundle apart from the
            // button text and currentIndex left unchanged.
            default:
                break;
        }
        bundle.putString("btn_view_photo_text","查看大图");
        UIHelper.startActivityForResult(this,101, SelectPicActivity.class,bundle);
    }
    /**
     * Static accessors used by the upload callback to read the bill and position from the
     * enclosing activity.
     */
    public static Bill getBill(RepairReciveBillActivity activity){
        return activity.bill;
    }
    public static int getPosition(RepairReciveBillActivity activity){
        return activity.position;
    }

}
