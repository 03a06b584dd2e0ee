/*
 * Lets the user re-upload the sending documents for a waybill on top of the inherited send-bill
 * upload screen. onCreate takes the bill and its position from the intent and sets the inherited
 * viewMode flag before the parent's onCreate. showImage fills slots iv_reason_photo1 to 4 and
 * notes in photoEmpty which ones are blank. A tap either enlarges a stored photo or opens the
 * picker for that slot. Commit sends the image path string as bill type 1 and returns the
 * refreshed bill and position to the caller.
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
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.UploadReBillRsp;
import com.belvaro.shipper.entity.UploadRefundReasonEntity;
import com.belvaro.shipper.entity.UploadTSFPicterBean;
import com.belvaro.shipper.model.PublicModel;
import com.belvaro.shipper.ui.certificates.documents.UploadSentBillActivity;
import com.belvaro.shipper.ui.certificates.documents.Utils;

import java.util.HashMap;
import java.util.Map;

public class RepairSendBillActivity extends UploadSentBillActivity {
    public Bill bill;
    public int position;
    /**
     * Maps slot index 0 to 3 to true when that slot had no photo URL and false when one was
     * displayed. The map stays empty until showImage receives a non-null entity.
     */
    public Map<Integer,Boolean> photoEmpty=new HashMap<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate, so the value is already in place while the parent's
        // setup runs.
        viewMode=true;
        bill= (Bill) getIntent().getSerializableExtra("data");
        // Defaults to 0 when the intent carries no "pos" extra.
        position=getIntent().getIntExtra("pos",0);
        super.onCreate(savedInstanceState);
        showNormTitleBar("补传发货单据");
        setTitleRightBtnText("历史记录");
    }

    private void showBottomView(){
        // This screen's button area is v_btn_container, which fill shows once the parent has
        // filled the data.
        v_btn_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void fill(AgreeBill agreeBill) {
        super.fill(agreeBill);
        showBottomView();
    }

    @Override
    public void showImage(UploadRefundReasonEntity refundReason) {
        // Returns early on null, leaving every slot without an entry.
        if (refundReason == null)return;
        // A blank URL leaves the image view as it was and marks slot 0 empty.
        if (StringUtils.isNotBlank(refundReason.getPhoto1Url())) {
            showImage(iv_reason_photo1, refundReason.getPhoto1Url());
            photoEmpty.put(0,false);
        }else {
            photoEmpty.put(0,true);
        }

        if (StringUtils.isNotBlank(refundReason.getPhoto2Url())) {
            showImage(iv_reason_photo2, refundReason.getPhoto2Url());
            photoEmpty.put(1,false);
        }else {
            photoEmpty.put(1,true);
        }

        if (StringUtils.isNotBlank(refundReason.getPhoto3Url())) {
            showImage(iv_reason_photo3, refundReason.getPhoto3Url());
            photoEmpty.put(2,false);
        }else {
            photoEmpty.put(2,true);
        }

        if (StringUtils.isNotBlank(refundReason.getPhoto4Url())) {
            showImage(iv_reason_photo4, refundReason.getPhoto4Url());
            photoEmpty.put(3,false);
        }else {
            photoEmpty.put(3,true);
        }
    }

    @Override
    public void onCommitClicked(View view) {
        // Throttled clicks return at once, so repeated taps send a single request.
        if (RepeatClickUtils.check())return;
        String path=Utils.getAllImagePath(refundReason);
        // An empty path stops here with a toast; no request is made.
        if (TextUtils.isEmpty(path)){
            ToastUtil.showMessage("请先上传图片");
            return;
        }
        UploadTSFPicterBean bean=new UploadTSFPicterBean();
        // Type 1 goes with setSendInvoice, matching the send side of the shared upload endpoint.
        bean.setBillType(1);
        bean.setWaybillId(waybillId);
        bean.setSendInvoice(path);
        showLoadingDialog();
        PublicModel.uploadReShipperBill(app.getUserId_2(), bean, new ICallBack<EntityResp<UploadReBillRsp>>() {
            @Override
            public void onSuccess(EntityResp<UploadReBillRsp> result) {
                UploadReBillRsp data=result.getData();
                // Both re-upload flags from the response replace the bill's own flags, but only
                // when both the data and the bill are non-null.
                if (data!=null&&getBill(RepairSendBillActivity.this)!=null){
                    getBill(RepairSendBillActivity.this).setOPenReUploadReceiveBill(data.isOPenReUploadReceiveBill());
                    getBill(RepairSendBillActivity.this).setOPenReUploadSendBill(data.isOPenReUploadSendBill());
                }
                ToastUtil.showMessage(result.getMessage());
                // Returns the bill under "data" and its original list index under "pos", the same
                // keys read in onCreate.
                Intent intent=new Intent();
                intent.putExtra("data",getBill(RepairSendBillActivity.this));
                intent.putExtra("pos",getPosition(RepairSendBillActivity.this));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onCompleted() {
                // Hides the loading dialog shown before the call.
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String errorMsg) {
                // On failure only the error message is shown; the screen stays open.
                ToastUtil.showMessage(errorMsg);
            }
        });
    }

    @Override
    public void onReasonPhotoClick(View view) {
        if (RepeatClickUtils.check())return;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_reason_photo1:
                // A missing map entry fails this check, so the slot is handled as empty and the
                // picker opens instead of the preview.
                if (Boolean.FALSE.equals(photoEmpty.get(0))) {
                    showBigImageView(view,refundReason.getPhoto1Url());
                    return;
                }
                // The existing URL is passed on only when non-blank, with HIDE_VIEW_Photo set to
                // false.
                if (StringUtils.isNotBlank(refundReason.getPhoto1Url())) {
                    bundle.putBoolean("HIDE_VIEW_Photo",false);
                    bundle.putString("URL",refundReason.getPhoto1Url());
                }
                // Example: tapping iv_reason_photo1 on a blank slot sets currentIndex to 0 and
                // then starts SelectPicActivity with request code 101.
                currentIndex=0;
                break;
            case R.id.iv_reason_photo2:
                if (Boolean.FALSE.equals(photoEmpty.get(1))) {
                    showBigImageView(view,refundReason.getPhoto2Url());
                    return;
                }
                if (StringUtils.isNotBlank(refundReason.getPhoto2Url())) {
                    bundle.putBoolean("HIDE_VIEW_Photo",false);
                    bundle.putString("URL",refundReason.getPhoto2Url());
                }

                currentIndex=1;
                break;
            case R.id.iv_reason_photo3:
                if (Boolean.FALSE.equals(photoEmpty.get(2))) {
                    showBigImageView(view,refundReason.getPhoto3Url());
                    return;
                }
                if (StringUtils.isNotBlank(refundReason.getPhoto3Url())) {
                    bundle.putBoolean("HIDE_VIEW_Photo",false);
                    bundle.putString("URL",refundReason.getPhoto3Url());
                }
                currentIndex=2;
                break;
            case R.id.iv_reason_photo4:
                if (Boolean.FALSE.equals(photoEmpty.get(3))) {
                    showBigImageView(view,refundReason.getPhoto4Url());
                    return;
                }
                if (StringUtils.isNotBlank(refundReason.getPhoto4Url())) {
                    bundle.putBoolean("HIDE_VIEW_Photo",false);
                    bundle.putString("URL",refundReason.getPhoto4Url());
                }
                currentIndex=3;
                break;
            // Any other id falls through and still opens the picker, with currentIndex unchanged.
            default:
                break;
        }
        bundle.putString("btn_view_photo_text","查看大图");
        UIHelper.startActivityForResult(this,101, SelectPicActivity.class,bundle);
    }

    /**
     * Static helpers that the anonymous upload callback uses to read this activity's bill and
     * position.
     */
    public static Bill getBill(RepairSendBillActivity activity){
        return activity.bill;
    }
    public static int getPosition(RepairSendBillActivity activity){
        return activity.position;
    }

}
