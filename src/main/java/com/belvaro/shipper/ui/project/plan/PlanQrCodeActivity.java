/*
 * Shows one project plan and its QR code, and saves two of the plan's scan settings. The plan
 * comes from the "data" extra and fills the text views, while loadQrCodeData fetches the QR data,
 * draws it as a bitmap and shows the payee. Changing the location-check toggle or the scan client
 * type each sends its own save request, and each finished request sets resultChanged.
 * closeWithResult turns that flag into RESULT_OK for the caller when the user leaves by the
 * title-bar button or the back key. Fleet users get a disabled toggle, a fleet-name row and a
 * payee row that does nothing.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvaro.common.constant.UserType;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.widget.qrcode.uitl.QRCodeHelper;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PlanQrCodeBean;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IPlanService;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目计划二维码
 */
public class PlanQrCodeActivity extends BaseTitleActivity {

    @ViewInject(R.id.startAddress)
    public TextView startAddressText;

    @ViewInject(R.id.endAddress)
    public TextView endAddressText;

    @ViewInject(R.id.startAddressDetail)
    public TextView startAddressDetailText;

    @ViewInject(R.id.endAddressDetail)
    public TextView endAddressDetailText;

    @ViewInject(R.id.goodName)
    public TextView goodNameText;

    @ViewInject(R.id.planName)
    public TextView planNameText;

    @ViewInject(R.id.selectScanDevice)
    public KeyValueView scanDeviceView;

    @ViewInject(R.id.v_fleet_name)
    public View fleetNameDivider;

    @ViewInject(R.id.ll_fleet_name)
    public View fleetNameContainer;

    @ViewInject(R.id.tv_fleet_name)
    public TextView fleetNameText;

    @ViewInject(R.id.qrCodeImage)
    public ImageView qrCodeImage;

    @ViewInject(R.id.toggleButton)
    public ToggleButton locationCheckToggle;

    @ViewInject(R.id.updateQrImage)
    public View updateQrView;

    @ViewInject(R.id.tv_receive_name)
    public TextView receiverNameText;

    @ViewInject(R.id.tv_receive_account_info)
    public TextView receiverAccountText;

    @ViewInject(R.id.img__more)
    public View   moreImageView;

    /**
     * Read from the intent in onCreate and used without null checks by the binding code and every
     * request, so the activity expects the caller to always pass it.
     */
    public ProgramListBean programBean;
    /**
     * Null until a load returns data, and null again if a later load returns no data;
     * rl_receive_area checks it before opening the payee screen.
     */
    public PlanQrCodeBean qrCodeBean;
    /**
     * Set only in the save observers' onComplete, and read by closeWithResult when the screen
     * closes.
     */
    public boolean resultChanged;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_qr_code);
        showNormTitleBar("计划二维码");
        FunnyView.inject(this);
        programBean = (ProgramListBean) getIntent().getSerializableExtra("data");
        // The request is asynchronous, so bindPlanDetails still runs first and the QR views are
        // updated later from the response.
        loadQrCodeData();
        bindPlanDetails();
        // The title-bar back button goes through closeWithResult, so the caller still learns about
        // saved changes.
        mTitleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWithResult();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key and returns true, so the default finish never runs without the
        // result being set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithResult();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.rl_receive_area)
    public void rl_receive_area(View view) {
        // Returns early when RepeatClickUtils.check reports a repeated click.
        if (RepeatClickUtils.check()) {
            return;
        }
        // Fleet users cannot change the payee; bindPlanDetails also hides the more icon for them.
        if(UserType.isFleet(app.getUserType())){
            return;
        }
        if (qrCodeBean == null) {
            ToastUtil.showMessage("服务端返回数据异常");
            return;
        }

        Intent intent = new Intent(this, SetRecevierActivity.class);
        intent.putExtra("programId", programBean.getId());
        intent.putExtra("SerialData", qrCodeBean);
        // Request code 10 is matched in onActivityResult, which reloads the QR data after an OK
        // result.
        startActivityForResult(intent, 10);

    }

    @OnClick(R.id.selectScanDevice)
    public void selectScanDeviceClick(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        List<String> dataTemps = new ArrayList<String>();
        dataTemps.add("APP和小程序扫码领单");
        dataTemps.add("APP扫码领单");
        dataTemps.add("小程序扫码领单");
        // The label order matches the scan client type codes 0, 1 and 2, and scanClientTypeLabel
        // maps the same codes back to these labels.
        ItemSelectDialog<String> selectDialog = new ItemSelectDialog<>(PlanQrCodeActivity.this, dataTemps, true);
        selectDialog.setOnItemSelectPositionListener(new ItemSelectDialog.OnItemSelectPositionListener<String>() {
            @Override
            public void onPosition(int position, String item) {
                // The label is shown at once, before the server answers, and it stays even if the
                // save fails.
                scanDeviceView.setValue(item);
                // Each position is sent as the code with the same number; for example, tapping
                // "APP扫码领单" (position 1) saves type 1.
                if (position == 0) {
                    saveScanClientType(0);
                } else if (position == 1) {
                    saveScanClientType(1);
                } else if (position == 2) {
                    saveScanClientType(2);
                }

            }
        });
        selectDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payee screen uses code 10; the reload shows the new payee and the new QR
        // content.
        if (requestCode == 10) {//收款人员修改
            if (resultCode == RESULT_OK) {
                loadQrCodeData();
            }
        }
    }

    //  保存位置校验状态
    private void saveLocationCheck(final boolean isChecked) {
        HttpClient.sendRequest(this, new HttpServicesHolder<IPlanService, BaseResp>() {
            @Override
            public io.reactivex.Observable<BaseResp> getHttpObservable(IPlanService service) {
                // The toggle state is sent as 1 for on and 0 for off.
                return service.changeLocationCheck(programBean.getId(), isChecked ? 1 : 0);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp response) {
                ToastUtil.showMessage(response.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Setting the flag in onComplete rather than in handleResultOkResp marks the
                // result as changed once the request stream finishes.
                resultChanged = true;
            }
        });
    }

    // 改变扫描器型号
    private void saveScanClientType(final Integer scanClientType) {
        HttpClient.sendRequest(this, new HttpServicesHolder<IPlanService, BaseResp>() {
            @Override
            public io.reactivex.Observable<BaseResp> getHttpObservable(IPlanService service) {
                // The type comes first and the plan id second, which is the reverse of the order
                // changeLocationCheck uses.
                return service.changeScanClientType(scanClientType, programBean.getId());
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp response) {
                ToastUtil.showMessage(response.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                resultChanged = true;
            }
        });
    }

    //    绑定数据
    private void bindPlanDetails() {
        startAddressText.setText(programBean.getDepartureCity());
        endAddressText.setText(programBean.getArrivalCity());
        startAddressDetailText.setText(programBean.getLoadAddressValue());
        endAddressDetailText.setText(programBean.getArrivalAddressValue());
        goodNameText.setText(programBean.getModelTypeValue());
        planNameText.setText(programBean.getProgramName());

        // The checked state is set before the listener is attached, so showing the stored value
        // does not send a save request.
        locationCheckToggle.setChecked(programBean.isOpenLocationCheck());
        locationCheckToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveLocationCheck(isChecked);
            }
        });

        // updateQrView is shown only after a failed load and works as a retry button.
        updateQrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadQrCodeData();
            }
        });

        if(UserType.isFleet(app.getUserType())){
            ViewUtil.enableView(locationCheckToggle,false);
            ViewUtil.setVisibility(fleetNameDivider, true);
            // INVISIBLE hides the icon but keeps its layout space, so the row does not shift.
            ViewUtil.setVisibility(moreImageView, View.INVISIBLE);
            ViewUtil.setVisibility(fleetNameContainer,true);
            ViewUtil.setText(fleetNameText,((FkhApplication)app).getCompanyName());
        }

        // Shows the type stored on the plan; any value other than 1 or 2 shows the combined label.
        scanDeviceView.setValue(scanClientTypeLabel(programBean.getScanClientType()));
    }

//    加载二维码信息
    private void loadQrCodeData() {
        HttpClient.sendRequest(this, new HttpServicesHolder<IPlanService, EntityResp<PlanQrCodeBean>>() {
            @Override
            public io.reactivex.Observable<EntityResp<PlanQrCodeBean>> getHttpObservable(IPlanService service) {
                //车队登录
                if(UserType.isFleet(app.getUserType())){
                    // Fleet users pass their user id as the second argument, while shipper users
                    // pass null.
                    return service.getQrCodeData(programBean.getId(), app.getUserId_2());
                }
                //货主登录
                return service.getQrCodeData(programBean.getId(), null);
            }
        }, new BaseHttpObserver<EntityResp<PlanQrCodeBean>>() {
            @Override
            public void handleResultOkResp(EntityResp<PlanQrCodeBean> response) {
                qrCodeBean = response.getData();
                // A response without data counts as a failure and shows the retry view.
                if (qrCodeBean != null) {
                    toggleQrVisibility(false);
                    renderQrCode(qrCodeBean);
                    renderPayee(qrCodeBean);
                } else {
                    toggleQrVisibility(true);
                }
            }

            @Override
            public void handleResultOtherResp(EntityResp<PlanQrCodeBean> response) {
                // A reply whose result code is not OK also falls back to the retry view after the
                // base handling.
                super.handleResultOtherResp(response);
                toggleQrVisibility(true);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                toggleQrVisibility(true);
            }
        });
    }

    /**
     * Exactly one of the retry view and the QR image is visible; true means the load failed and
     * shows the retry view.
     */
    private void toggleQrVisibility(boolean isLoadError) {
        if (isLoadError) {
            updateQrView.setVisibility(View.VISIBLE);
            qrCodeImage.setVisibility(View.GONE);
        } else {
            updateQrView.setVisibility(View.GONE);
            qrCodeImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 渲染二维码
     */
    private void renderQrCode(PlanQrCodeBean qrCodeBean) {
        // With empty content nothing is drawn, and the image view stays visible with whatever
        // bitmap it already held.
        if (qrCodeBean != null && !TextUtils.isEmpty(qrCodeBean.getQrContent())) {
            try {
                // The content string is encoded into a QR bitmap, with 300 passed as the size.
                Bitmap qrBitmap = QRCodeHelper.createQRCode(qrCodeBean.getQrContent(), 300);
                qrCodeImage.setImageBitmap(qrBitmap);
            } catch (WriterException e) {
                // If encoding fails, the retry view replaces the image.
                toggleQrVisibility(true);
                e.printStackTrace();
            }
        }
    }

    private void renderPayee(PlanQrCodeBean qrCodeBean) {
        // A payee id of 0 means no fixed payee: the driver picks one, so only a hint is shown and
        // the account line is hidden.
        if (qrCodeBean.getPayeeId() == 0) {
            //   默认收款人
            ViewUtil.setText(receiverNameText, "司机选择收款人");
            ViewUtil.setVisibility(receiverAccountText, false);
        } else {
            //   车队收款人
            ViewUtil.setText(receiverNameText, qrCodeBean.getMotorcadeName());
            ViewUtil.setText(receiverAccountText, qrCodeBean.getComposeAccountInfo());
            ViewUtil.setVisibility(receiverAccountText, true);
        }
    }

    private void closeWithResult() {
        // Without a saved change no result is set, so the caller gets Android's default
        // RESULT_CANCELED.
        if (resultChanged) setResult(RESULT_OK);
        finish();
    }

    /**
     * Maps 1 and 2 to their labels; 0 and any other value give the combined label, the inverse of
     * the dialog positions.
     */
    private String scanClientTypeLabel(final int scanClientType) {
        if (1 == scanClientType) {
            return "APP扫码领单";
        } else if (2 == scanClientType) {
            return "小程序扫码领单";
        }
        return "APP和小程序扫码领单";
    }
}
