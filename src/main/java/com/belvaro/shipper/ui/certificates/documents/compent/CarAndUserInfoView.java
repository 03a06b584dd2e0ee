/*
 * A LinearLayout that inflates view_car_and_user_info, binds its annotated child views through
 * FunnyView.inject, and then shows one AgreeBill's plate number, driver name, driver phone and
 * rejection reasons. showView is the entry point. It stores the bill and activity, draws the
 * fields at once, sends a car-remark request whose callbacks draw them again, and fills the reason
 * row for the chosen display mode. The click handler reads the stored bill and activity to open
 * WaybillDetailActivity for that bill, so until showView has run a click does nothing.
 */
package com.belvaro.shipper.ui.certificates.documents.compent;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.resp.RemarkResp;
import com.belvaro.shipper.service.api.ISpecialCarService;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;
import com.belvaro.shipper.widget.itemview.TextviewItemView35;

import io.reactivex.Observable;

public class CarAndUserInfoView extends LinearLayout {

    /**
     * Display modes for the reason row: 1 shows both reasons, 2 shows only the send reason and 3
     * only the receive reason. Any other value leaves the text empty, which hides the row.
     */
    public static final int SHOW_ALL    = 1;
    public static final int SHOW_SEND   = SHOW_ALL + 1;
    public static final int SHOW_REVICE = SHOW_SEND + 1;

    /**
     * These fields are filled by FunnyView.inject in initView from the R.id in each annotation, so
     * they are null until initView has run.
     */
    @ViewInject(R.id.carNumber)     public TextView             carNumberTv;
    @ViewInject(R.id.driverName)    public TextviewItemView35   driverNameView;
    @ViewInject(R.id.phoneNum)      public TextviewItemView35   phoneNumberView;
    @ViewInject(R.id.reason)        public TextviewItemView35   reasonView;
    @ViewInject(R.id.showWayBillDetail)   public TextView            showWayBillDetail;   //显示运单详情的按钮

    //当前显示车辆的奥单
    public Activity      activity;
    /**
     * Set by showView. The remark callback and the click handler both read this field, so they act
     * on the bill that was shown most recently.
     */
    public AgreeBill     mAgreeBill;

    public CarAndUserInfoView(Context context) {
        super(context);
        initView(context);
    }

    public CarAndUserInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated into this view first so that the annotated ids have views to bind
        // to.
        LayoutInflater.from(context).inflate(R.layout.view_car_and_user_info, this);
        FunnyView.inject(this);
    }

    private void showNoPassReason(AgreeBill billEntity, int showType) {
        String sendReason = billEntity.getCheckSendBillReason();
        String reviceReason = billEntity.getCheckReceiveBillReason();

        // Starts empty, so a missing reason or an unknown showType ends in the GONE branch below.
        String showText = "";
        switch (showType) {
            case SHOW_ALL:
                // With both reasons the text is two lines, such as "[发]A\n[收]B". With only the
                // receive reason the text begins with the newline.
                if (!TextUtils.isEmpty(sendReason)) showText = "[发]" + sendReason;
                if(!TextUtils.isEmpty(reviceReason))
                    showText += "\n[收]" + reviceReason;
                break;
            case SHOW_SEND:
                if (!TextUtils.isEmpty(sendReason)) showText = "[发]" + sendReason;
                break;
            case SHOW_REVICE:
                if (!TextUtils.isEmpty(reviceReason)) showText = "[收]" + reviceReason;
                break;
        }
        if (!TextUtils.isEmpty(showText)) {
            reasonView.setVisibility(VISIBLE);
            reasonView.setText(showText);
        }else {
            reasonView.setVisibility(GONE);
        }
    }

    private void showUserAndCarInfo(AgreeBill billEntity) {
        // A null bill leaves the current texts as they are.
        if (billEntity == null) return;
        carNumberTv.setText(billEntity.getLicensePlateNo());
        driverNameView.setText(billEntity.getDriverName());
        phoneNumberView.setText(billEntity.getDriverMobileNo());
    }

    /**
     * Asks ISpecialCarService for the car's remark. On an OK response the remark is appended to
     * the bill's plate in parentheses, so plate X with remark Y becomes "X(Y)", and that value is
     * written back into mAgreeBill before the fields are drawn again.
     */
    private void getCarInfo(final long accountId, final long projectId, final long carInfoId) {
        HttpClient.sendRequest(null, new HttpServicesHolder<ISpecialCarService, RemarkResp>() {
            @Override
            public Observable<RemarkResp> getHttpObservable(ISpecialCarService iSpecialCarService) {
                return iSpecialCarService.getCarRemark(accountId, projectId, carInfoId);
            }
        }, new BaseHttpObserver<RemarkResp>() {
            @Override
            public void handleResultOkResp(RemarkResp resp) {
                // If any exception is thrown while reading the response or the bill, the plate is
                // not changed, but the fields are still drawn again below.
                try {
                    String carCode = mAgreeBill.getLicensePlateNo();
                    String changedCarCode = "";
                    String remark = resp.getRemark();
                    if(!TextUtils.isEmpty(remark)) {
                        changedCarCode = carCode + "(" + remark + ")";
                    } else {
                        changedCarCode = carCode;
                    }
                    mAgreeBill.setLicensePlateNo(changedCarCode);
                } catch (Exception e) {
                    // XXX 获取车辆备注失败
                }
                showUserAndCarInfo(mAgreeBill);
            }

            @Override
            public void handleResultOtherResp(RemarkResp resp) {
                // A response that is not OK draws the fields again with the plate unchanged.
                showUserAndCarInfo(mAgreeBill);
            }
        });
    }

    public void hiddenshowWayBillDetail() {
        showWayBillDetail.setVisibility(GONE);
    }

    /**
     * 设置要显示的装形式
     * @param billEntity 当前显示的运单
     * @param which      显示配置关键字
     * @param mApplication        应用全局管理类
     * @param activity    context背景
     */
    public void showView(AgreeBill billEntity,int which, CommonBaseApplication mApplication, Activity activity) {
        this.activity     =activity;
        this.mAgreeBill     = billEntity;
        // Made visible on every call, so a view whose button showView2 hid earlier shows the
        // button again.
        showWayBillDetail.setVisibility(VISIBLE);   // XXX  显示运单详情
        // billEntity and mApplication must not be null here, because both are dereferenced. The
        // request is sent before the immediate draw, and the callbacks draw again from mAgreeBill
        // when they run.
        getCarInfo(mApplication.getMainAccountId(), billEntity.getProjectId(), billEntity.getCarInfoId());
        showUserAndCarInfo(billEntity);
        showNoPassReason(billEntity, which);
    }

    /**
     * 第二种显示方式,隐藏运单信息
     * @param billEntity
     * @param which
     * @param mApplication
     * @param activity
     */
    public void showView2(AgreeBill billEntity,int which, CommonBaseApplication mApplication, Activity activity) {
        // Runs the full showView and then hides the waybill detail button that showView just made
        // visible.
        showView(billEntity,which,mApplication,activity);
        hiddenshowWayBillDetail();
    }



    @OnClick({R.id.showWayBillDetail})
    public void showWayBillDetail(View view) {
        // The detail screen opens only when RepeatClickUtils.check() returns false and a bill has
        // been set.
        if (!RepeatClickUtils.check() ) {
            if (mAgreeBill != null) {
                WaybillDetailActivity.openActivity(activity,mAgreeBill.getWaybillId(),mAgreeBill.getFreightDeptId(),mAgreeBill.getMaterialType());
            }
        }
    }
}
