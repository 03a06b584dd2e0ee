/*
 * Driver qualification screen that adapts the shared authenticator flow to the driver passed in
 * the "data" extra. onCreateHeaderView reads that driver, fills the header from it and loads the
 * driver's cached data into the base form. Several other overrides read driver fields without a
 * null check, so they rely on that step having run. The driver's qualification status decides
 * which pages are view-only and whether the id card picture must be uploaded again. driverAuth
 * submits the form and returns the saved driver to the caller.
 */
package com.belvaro.shipper.ui.driver.drivermanger;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaro.authenticator.domain.AuthDriverReq;
import com.belvaro.authenticator.domain.AuthRealNameRsp;
import com.belvaro.authenticator.domain.CacheEntity;
import com.belvaro.authenticator.widget.AuthenticationLabel;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.ocrtemplate.domain.OCRRecognizeEntity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Siji;
import com.belvaro.shipper.service.api.IAuthService;
import com.belvaro.shipper.widget.itemview.TextviewItemView;

import io.reactivex.Observable;

import java.io.Serializable;

public class AuthDriverActivity extends com.belvaro.authenticator.ui.AuthDriverActivity {

    public static final int RESULT_OK_AUTH_SUCESS = 500;  //司机认证成功

    /**
     * Intent key for the channel value; getChannelType reads it with a default of 0, and
     * driverAuth copies it into the request.
     */
    public static final String CHANNEL_TYPE = "ChannelType";

    public TextviewItemView phoneNumView;
    public TextviewItemView idCardNumView;
    public TextviewItemView driverNameView;
    public TextviewItemView carTypeView;
    public View headerView;
    /**
     * Driver being authenticated, set from the "data" extra in onCreateHeaderView and null until
     * then.
     */
    public Siji driver;

    @Override
    public String getTitleData() {
        return "驾驶员资格认证";
    }

    /**
     * 当前司机的认证状态
     */
    @Override
    public int getAuthState() {
        if (driver != null) {
            return driver.getQualificationStatus();
        }
        return 0;
    }

    @Override
    public int getChannelType() {
        return getIntent().getIntExtra(CHANNEL_TYPE, 0);
    }

    /**
     * 获取司机手机
     */
    @Override
    public String getRegisterMobile() {
        // When the driver has no mobile number, the sijiUserId is returned as text instead, so id
        // 1234 gives "1234". Expects driver to be set.
        if (StringUtils.isNotBlank(driver.getMobileNo())) {
            return driver.getMobileNo();
        }
        return String.valueOf(driver.getSijiUserId());
    }

    @Override
    public String getRejectInfo() {
        // A null driver and empty reject info both yield an empty string, never null.
        if (driver != null && !TextUtils.isEmpty(driver.getSijiRejectInfo())) {
            return driver.getSijiRejectInfo();
        }

        return "";
    }

    @Override
    public long getSijiId() {
        if (driver != null) {
            // Returns the driver's sijiUserId rather than getId(), or 0 when no driver is set.
            return driver.getSijiUserId();
        }

        return 0l;
    }

    private void fillDriverInfo() {

        phoneNumView.setText(driver.getMobileNo());
        idCardNumView.setText(driver.getIdCardNo());
        driverNameView.setText(driver.getDriverName());
        carTypeView.setText(driver.getLicenseType());

        if (!isAuthRealNameOk()) {
            //实名认证没有通过，隐藏头布局
            headerView.setVisibility(View.GONE);
        }
    }

    private void loadCacheData(CacheEntity data) {
        if (data != null) {
            initCacheData(data);
        } else {
            ToastUtil.showServerDataError();
        }
    }

    /**
     * Left empty: everything this screen shows comes from the intent's driver and its cached data,
     * not from a request.
     */
    @Override
    public void getData() {

    }


    @Override
    public void onCreateHeaderView(LinearLayout headerLayout) {
        // Read here rather than in onCreate; the cast expects the "data" extra to hold a Siji.
        driver = (Siji) getIntent().getSerializableExtra("data");
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_auth_driver_header, null);
        headerLayout.addView(headerView);

        //初始化
        this.headerView = headerView;
        phoneNumView = (TextviewItemView) headerView.findViewById(R.id.phoneNumTv);
        idCardNumView = (TextviewItemView) headerView.findViewById(R.id.idCardNumTv);
        driverNameView = (TextviewItemView) headerView.findViewById(R.id.driverName);
        carTypeView = (TextviewItemView) headerView.findViewById(R.id.carType);


        fillDriverInfo();
        CacheEntity cacheEntity = driver.getCacheData();
        loadCacheData(cacheEntity);
    }

    @Override
    public void showAuthStateView() {
        super.showAuthStateView();
        // Statuses 1 and 4 make the whole form view-only; other statuses keep what the base class
        // set.
        if (driver.getQualificationStatus() == 1 || driver.getQualificationStatus() == 4) {
            showOnlyLook(true);  //不可编辑状态
        }
    }

    @Override
    public void updateAuthLabelView(AuthenticationLabel label, OCRRecognizeEntity entity, boolean isNeedAuth) {
        super.updateAuthLabelView(label, entity, isNeedAuth);
    }

    /**
     * 实名认证成功后通知列表更新司机信息
     */
    @Override
    public void authRealNameFinish(EntityResp<AuthRealNameRsp> resp) {
        super.authRealNameFinish(resp);
        // Only rescode 1200 with success 1 triggers the broadcast. The Siji sent holds just the id
        // card number, picture and name read from idCardEntity, plus authentication 2. Receivers
        // of action_update_list get the list position, which is -1 when none was passed.
        if (resp.getRescode() == 1200 && resp.getData() != null && resp.getData().getSuccess() == 1) {
            Siji siji = new Siji();
            siji.setIdCardNo(idCardEntity.getWordItem("公民身份号码"));
            siji.setIdCardPicture(idCardEntity.getImageUrl());
            siji.setDriverName(idCardEntity.getWordItem("姓名"));
            siji.setAuthentication(2);
            Intent intent = new Intent();
            intent.putExtra("position", getPosition());
            intent.putExtra("data", siji);
            intent.setAction("action_update_list");
            sendBroadcast(intent);
        }
    }

    /**
     * 司机身份实名认证是否已经通过
     */
    @Override
    public boolean isAuthRealNameOk() {
        // True once the base flag marks real-name done in this session, or when the driver already
        // had authentication 2.
        return isRealNameAuthOk || driver.getAuthentication() == 2;
    }


    @Override
    public void onIdCardDescClick() {
        if (isAuthRealNameOk()) {
            startComfirmIdInfoActivity(true);   //不可编辑
        } else {
            startComfirmIdInfoActivity(false);
        }

    }

    @Override
    public void onDriverBookFrontDescClick() {
        if (isDriverAuthingOrAuthOk()) {
            startConfigDriveBookActiivty(true);
        } else {
            startConfigDriveBookActiivty();
        }
    }

    @Override
    public void onCarBusinessDescClick() {
        if (isDriverAuthingOrAuthOk()) {
            startConfirmBussinessInfoActivity(true);
        } else {
            startConfirmBussinessInfoActivity();
        }
    }

    /**
     * 提交司机资格认证
     */
    @Override
    public void driverAuth() {

        HttpClient.sendRequest(this, new HttpServicesHolder<IAuthService, EntityResp<Siji>>() {
            @Override
            public Observable<EntityResp<Siji>> getHttpObservable(IAuthService httpService) {
                // The request is built inside getHttpObservable, so it reflects the form at send
                // time, with the intent's channel type added.
                AuthDriverReq authDriverReq = createAuthDriverReq();
                authDriverReq.setChannelType(getChannelType());
                return httpService.driverAuthV2(authDriverReq);
            }
        }, new BaseHttpObserver<EntityResp<Siji>>() {
            @Override
            public void handleResultOkResp(final EntityResp<Siji> resp) {
                // The result is set only when the dialog button is pressed. -1 equals
                // Activity.RESULT_OK, and the intent carries the returned driver as "sijiAuth"
                // plus the list position.
                DialogUtils.showDefaultHintCustomDialog(AuthDriverActivity.this, "资格认证信息已提交，我们将尽快为您审核。", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("sijiAuth", (Serializable) resp.getData());
                        intent.putExtra("position", getPosition());
                        setResult(-1, intent);
                        finish();
                    }
                });
            }

            @Override
            public void handleResultOtherResp(EntityResp<Siji> resp) {
                // Any other response only shows the server message and leaves the screen open.
                ToastUtil.showMessage(resp.getMessage());
            }
        });

    }

    /**
     * 司机资格是否正在认证或已认证通过
     */
    public boolean isDriverAuthingOrAuthOk() {
        // Status 1 or 2 opens the licence and business pages view-only. Status 5, for example,
        // returns false and keeps them editable.
        return driver.getQualificationStatus() == 2 || driver.getQualificationStatus() == 1;
    }

    /**
     * 是否重新提交上传证件图片
     */
    @Override
    public boolean isUploadIdCarPic() {
        if (driver == null) {
            return false;
        }
        // Only status 5 asks for the id card picture again; a null driver never does.
        if (driver.getQualificationStatus() == 5) {
            return true;
        }
        return false;
    }

    @Override
    public void initIdCardEntity(CacheEntity data) {
        super.initIdCardEntity(data);
        // Stores the cached name and id number under the same word keys that authRealNameFinish
        // reads back.
        idCardEntity.putWordItem("姓名", data.getDriverName());
        idCardEntity.putWordItem("公民身份号码", data.getIdCardNo());
        idCardEntity.setImageUrl(data.getIdCardPicture());
    }

    @Override
    public boolean isCheckInputDataOk() {
        return super.isCheckInputDataOk();
    }

    private int getPosition(){
        // -1 when the caller passed no position; the value is echoed in both the broadcast and the
        // result intent.
        return getIntent().getIntExtra("position",-1);
    }
}
