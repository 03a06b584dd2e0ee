/*
 * Screen that adds a driver to a project by phone number. Each edit of the phone field that leaves
 * exactly 11 characters triggers a driver lookup for the current user. The result is kept in
 * driverExitData and decides which of the found and not-found layouts shows and whether submit is
 * enabled. Submit posts projectId, the operating user id and the found driver's user id. On
 * success it shows a dialog, and confirming that dialog finishes the screen with RESULT_OK.
 */
package com.belvaro.shipper.ui.fleet.driver;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.driver.RegisterDriverExitData;
import com.belvaro.shipper.service.api.IDriverService;
import com.belvaro.shipper.service.api.IcarqueueService;

import java.util.HashMap;

public class DriverEditActivity extends CommonAbstractBaseActivity {

    @BindView(R.id.tvPhone)
    public EditText tvPhone;//手机号
    @BindView(R.id.driverInfoLay)
    public View driverInfoLay;

    @BindView(R.id.driverNoInfoLay)
    public View driverNoInfoLay;

    @BindView(R.id.driverName)
    public KeyValueView driverName;//司机姓名

    @BindView(R.id.driverStatus)
    public KeyValueView driverStatus;//司机状态

    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    /**
     * One service instance per activity, created when the field is initialised.
     */
    public IcarqueueService icarqueueService = HttpClient.createService(IcarqueueService.class);

    public IDriverService driverService = HttpClient.createService(IDriverService.class);

    /**
     * Read from the launching intent; it is 0 when the extra is missing.
     */
    public long projectId;

    /**
     * Set by every successful lookup, even one with no driver, and reset to null whenever the
     * phone text is not 11 characters.
     */
    public RegisterDriverExitData driverExitData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_driver_edit);
        ButterKnife.bind(this);
        projectId = getIntent().getLongExtra("projectId", 0);
        tvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This reads the field's current text, which holds the same content as the
                // Editable passed in.
                String phone = tvPhone.getText().toString();
                // A lookup fires on each change that leaves exactly 11 characters, such as typing
                // the 11th digit; 10 or 12 characters take the reset branch.
                if(!TextUtils.isEmpty(phone)&&phone.length()==11) {
                    queryDriver(phone);
                }else{
                    // Clearing the result and disabling submit here means a driver found for an
                    // earlier number cannot be submitted after the number changes.
                    btnSubmit.setEnabled(false);
                    driverInfoLay.setVisibility(View.GONE);
                    driverNoInfoLay.setVisibility(View.GONE);
                    driverExitData = null;
                }

            }
        });
    }

    public void queryDriver(String phone) {
        HttpClient.sendRequest(this, driverService.getDriver(app.getUserId_2(), phone, 1), new BaseHttpObserver<RegisterDriverExitData>() {
            @Override
            public void handleResultOkResp(RegisterDriverExitData registerDriverExitData) {
                super.handleResultOkResp(registerDriverExitData);
                // The response is stored before the driver check, so driverExitData can be
                // non-null while getDriver() is null; submit stays disabled in that case.
                driverExitData = registerDriverExitData;
                // Submit is enabled only when both the response and its driver are present, which
                // is the precondition addDriver relies on.
                if (registerDriverExitData != null&&registerDriverExitData.getDriver()!=null) {
                    btnSubmit.setEnabled(true);
                    driverNoInfoLay.setVisibility(View.GONE);
                    driverInfoLay.setVisibility(View.VISIBLE);
                    driverName.setValue(registerDriverExitData.getDriver().getDriverName());
                    // The raw status passes through DriverUtils.getUserState before it is shown.
                    driverStatus.setValue(DriverUtils.getUserState(registerDriverExitData.getDriver().getStatus()));
                }else{
                    btnSubmit.setEnabled(false);
                    driverNoInfoLay.setVisibility(View.VISIBLE);
                    driverInfoLay.setVisibility(View.GONE);
                }
            }

            // Errors only go to the parent handler, so the layouts and button keep the state they
            // had before the request.
            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }
        });
    }
    /**
     * Four views route here, but only the submit button has an action; clicks on the others fall
     * to default.
     */
    @OnClick({R.id.btn_submit, R.id.driverName, R.id.driverStatus, R.id.tvPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // This guards the case where the number was never looked up or was reset by the
                // text watcher.
                if(driverExitData==null){
                    ToastUtil.showMessage("请输入正确的司机号码");
                }else{
                    addDriver();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires driverExitData with a non-null driver, which only a lookup that also enabled the
     * submit button provides.
     */
    private void addDriver() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("operateUserId", app.getUserId_2());
        // The driver's user id is sent under the key sijiUserId.
        params.put("sijiUserId", driverExitData.getDriver().getUserId());
        HttpClient.sendRequest(this, icarqueueService.addProjectDriver(params), new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                super.handleResultOkResp(baseResp);
                DialogUtils.alertSure(DriverEditActivity.this, "提示", "新增司机成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // RESULT_OK is only set after the user confirms the success dialog, so a
                        // caller waiting for the result sees it once the screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }
        });
    }
}
