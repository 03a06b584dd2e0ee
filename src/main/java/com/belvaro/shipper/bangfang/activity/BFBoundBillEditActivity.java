/*
 * Reopens an existing pound bill in the upload form so it can be viewed or changed. onCreate takes
 * billId from the intent and posts loadBillDetail. The response is stored in poundBillDetail and
 * then copied into the form by fillFields. On submit, the entity gets billId as its id before the
 * parent's submission runs. When the loaded status is 3, the form becomes read-only: submit is
 * hidden, the fields are locked, images open full size on tap, and preventClickEvent reports true.
 */
package com.belvaro.shipper.bangfang.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.obnotia.engine.utils.util.ToastUtils;
import com.obnotia.support.ui.utils.ImagePickUtils;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.shipper.bangfang.entity.PoundBillDetailEntity;
import com.belvaro.shipper.bangfang.entity.PoundBillEntity;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.utils.RetrofitHelperUtils;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class BFBoundBillEditActivity extends BFBoundBillUploadActivity {

    /**
     * Null until the detail request returns; both preventClickEvent and fillFields read it.
     */
    public PoundBillDetailEntity poundBillDetail;
    public Long                  billId;

    @Override
    public void initView() {
        super.initView();
        mTitleBar.setTitleText("修改磅单");
        submit.setText("确认修改");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This is 0 when the extra is missing, and it is read before super.onCreate runs.
        billId = getIntent().getLongExtra("billId", 0L);
        super.onCreate(savedInstanceState);
		// Posting queues the load on the UI thread, so it starts after onCreate has finished.
		submit.post(new Runnable() {
			@Override
			public void run () {
				loadBillDetail();
			}
		});

    }

    @Override public void onPoundBillSubmit(PoundBillEntity entity) {
        // Gives the submitted entity the loaded bill's id before the parent handles the
        // submission.
        entity.setId(this.billId);
        super.onPoundBillSubmit(entity);
    }

    @Override public boolean preventClickEvent() {
        // Returns false before the detail arrives, so clicks stay allowed until status 3 is known.
        return poundBillDetail != null && poundBillDetail.getStatus() == 3;
    }

    public void loadBillDetail() {
        RetrofitHelperUtils.sendRequest(this, bfPoundBillService.poundDataDetail(billId),
                new ResponseOkListener<EntityResp<PoundBillDetailEntity>>() {
                    @Override
                    public void onResponse(EntityResp<PoundBillDetailEntity> entityResp) {
                        setPoundBillDetail(BFBoundBillEditActivity.this, entityResp.getData());
                        fillFields();
                    }
                });
    }

    public void fillFields() {

		// This relies on poundBillDetail being set, which holds because the only call comes after
		// the response stores it.
		submit.setVisibility(poundBillDetail.getStatus() == 3 ? View.GONE:View.VISIBLE);
		etLicensePlate.setText(StringUtils.getLicensePlateNoNoSplitLine(poundBillDetail.getPlateNo()));
        etLicensePlate.notifyTextSetChanged();
        planSelect.setValue(poundBillDetail.getProgramName());
        calReason.setValue(poundBillDetail.getSettlementBasis());
        remark.setValue(poundBillDetail.getMaterialName());
        maozhongBf.setValue(poundBillDetail.getGrossWeight());
        pizhongBf.setValue(poundBillDetail.getTareWeight());
        jingzhongBf.setValue(poundBillDetail.getNetWeight());
        pandNo.setValue(poundBillDetail.getThirdNo());
        pandTime.setValue(poundBillDetail.getWeighingTime());

        // The plan is rebuilt from the detail, so it carries the loaded program's id and name even
        // if the user never picks one.
        plan = new ProgramListBean();
        plan.setId(poundBillDetail.getProgramId());
        plan.setProgramName(poundBillDetail.getProgramName());

        uploadImagesHolder.setImageUrlPrefix(poundBillDetail.getInvoicePrefix());
        uploadImagesHolder.setPhotos(poundBillDetail.getInvoice());
        String invoiceAtta = poundBillDetail.getInvoice();

        // Uses the same four-slot split as the read-only screen. For example, three names fill
        // slots 0 to 2. Slot 3 is made INVISIBLE only for status 3; in other statuses it is left
        // as it was.
        if (StringUtils.isNotEmpty(invoiceAtta)) {
            String[] invoiceAttaArr = invoiceAtta.split(",");
            for (int i = 0; i < 4; i++) {
                if (i < invoiceAttaArr.length) {
                    final String imageUrl = StringUtils.fullUrl(poundBillDetail.getInvoicePrefix(), invoiceAttaArr[i]);
                    ImageUtils.showImage(uploadImageViews.get(i), imageUrl);
                    // Tap-to-enlarge is attached only in the read-only state.
                    if(poundBillDetail.getStatus() == 3){
                        uploadImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                com.belvaro.common.utils.ImageUtils.showBigImageView(BFBoundBillEditActivity.this, imageUrl);
                            }
                        });
                    }
                } else if (poundBillDetail.getStatus() == 3) {
					uploadImageViews.get(i).setVisibility(View.INVISIBLE);
				}
			}
		}

		//若为装卸货项目磅单
        if(StringUtils.isNotEmpty(poundBillDetail.getSettlementBasis()) && poundBillDetail.getSettlementBasis().contains("以发")){
            billLable.setText("装货信息");
        } else if (StringUtils.isNotEmpty(poundBillDetail.getSettlementBasis()) && poundBillDetail.getSettlementBasis().contains("以收")){
            billLable.setText("卸货信息");
        } else {
            // Reached when the settlement basis is empty or contains neither marker.
            billLable.setText("磅单信息");
        }



        // Locks every editable control and replaces the label chosen above, so this block has to
        // stay after the label choice.
        if(poundBillDetail.getStatus() == 3){
			this.pandTime.setRightImageResource(-1);
			this.planSelect.setRightImageResource(-1);
			this.maozhongBf.setEditEnable(false);
			this.pizhongBf.setEditEnable(false);
			this.jingzhongBf.setEditEnable(false);
			this.pandNo.setEditEnable(false);
			this.remark.setEditEnable(false);
            etLicensePlate.setEnabled(false);
            etLicensePlate.setFocusable(false);
            billLable.setText("凭证信息");
		}

    }

    /**
     * Assigns the entity to the activity and returns that same entity; the detail response
     * callback uses it.
     */
    public static PoundBillDetailEntity setPoundBillDetail(BFBoundBillEditActivity activity, PoundBillDetailEntity entity) {
        activity.poundBillDetail = entity;
        return entity;
    }

    @Override
    @PermissionSuccess(requestCode = 100) public void perSucccess() {
        ImagePickUtils.pickOneImage(this);
    }

    @Override
    @PermissionFail(requestCode = 100) public void perFail() {
        ToastUtils.showLong("缺少必要权限，无法上传图片");
    }
}
