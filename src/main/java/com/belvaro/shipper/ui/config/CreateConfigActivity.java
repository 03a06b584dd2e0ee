/*
 * Form for creating or editing one site entry: a name typed by the user plus a center address and
 * radius picked on a map. In edit mode, the entry passed in the "UserDictionarie" extra pre-fills
 * the request and the address, reverse-geocoding the stored coordinates when no address text was
 * stored. Tapping the address row asks for location permission, then opens LocationActivity. Its
 * result updates selectedPoint, the center fields and the radius. Confirm copies the form into
 * configRequest, validates it, and sends addOrModifyUserConfig; success sets resultSaved so that
 * onBackEvent reports RESULT_OK to the caller.
 */
package com.belvaro.shipper.ui.config;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.entity.FkhLatLng;
import com.belvaro.common.entity.SelectPiontEntity;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.LocationActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.UserDictionarieRequ;
import com.belvaro.shipper.request.UserDictionarie;
import com.belvaro.shipper.service.api.IConfigService;
import com.tools.permission.interfaces.IPermissionCallback;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.Set;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class CreateConfigActivity extends CommonAbstractBaseActivity {

    /**
     * Sent as the param key of every request built by onConfigClicked, whatever entry is being
     * edited.
     */
    public static final String FACTORY_NAME_KEY = "factoryName";

    @ViewResource("et_config_type")
    public TextView configTypeText;

    @ViewResource("et_config_attribute")
    public EditText configAttributeEdit;

    @ViewResource("btn_confirm")
    public Button confirmButton;


    @ViewResource("addressLay")
    public LinearLayout addressLayout;
    @ViewResource("config_address")
    public TextView addressText;
    @ViewResource("configLine")
    public View configLine;

    /**
     * Entry being edited, or null when creating; onCreate decides the title, button text and
     * pre-filled fields from this.
     */
    public UserDictionarie editingDictionarie;
    /**
     * Last point returned by the map picker; stays null until a pick, or until choiceAddress seeds
     * it from editingDictionarie.
     */
    public SelectPiontEntity selectedPoint;

    /**
     * Request object that accumulates id, key, value, radius and center; restored from saved state
     * so a recreated activity keeps edits.
     */
    public UserDictionarieRequ configRequest;

    /**
     * Center latitude; 0 is read by validateRequest as "no address chosen yet".
     */
    public double centerLat;
    public double centerLng;
    /**
     * Set only after the server accepts the request; onBackEvent reads it to choose the activity
     * result.
     */
    public boolean resultSaved = false;

    @OnClickEvent("btn_confirm")
    public void onConfigClicked(View view) {
        // A click that RepeatClickUtils.check() flags is dropped, so one tap cannot send two
        // requests.
        if (RepeatClickUtils.check()) {
            return;
        }

        try {
            configRequest.setParamKey(FACTORY_NAME_KEY);//固定
            configRequest.setParamValue(configAttributeEdit.getText().toString());
            configRequest.setCenterLat(centerLat);
            configRequest.setCenterLng(centerLng);
            LogUtil.d("new: " + centerLat + ": " + centerLng);
            configRequest.setCenterAddress(addressText.getText().toString());

            // Throws with a user-facing message on the first missing field; the catch below shows
            // that message in a dialog and nothing is sent.
            this.validateRequest(configRequest);

            HttpClient.sendRequest(this, new HttpServicesHolder<IConfigService, BaseResp>() {
                @Override
                public Observable<BaseResp> getHttpObservable(IConfigService iService) {
                    // Reads the configRequest field when the observable is built, so it sends the
                    // values set just above.
                    return iService.addOrModifyUserConfig(app.getMainAccountId(), configRequest);
                }
            }, new BaseHttpObserver<BaseResp>() {
                @Override
                public void handleResultOkResp(BaseResp resp) {
                    toast("操作成功");
                    resultSaved = true;
                    // Going back right after the flag is set makes onBackEvent return RESULT_OK to
                    // the caller.
                    onBackEvent();
                }
            });
        } catch (Exception e) {
            DialogUtils.showDefaultHintCustomDialog(this, e.getMessage());
        }
    }

    /**
     * Checks fields in order key, value, center and reports only the first failure; for example,
     * an empty name and no address yields only the name message.
     */
    private void validateRequest(UserDictionarieRequ request) throws Exception {
        if (StringUtils.isBlank(request.getParamKey())) {
            throw new Exception("请选择配置项");
        }
        if (StringUtils.isBlank(request.getParamValue())) {
            throw new Exception("请输入工地名称");
        }
        // Coordinates are only ever set from a pick or from the edited entry, so a latitude of
        // exactly 0 counts as unset.
        if (centerLat == 0) {
            throw new Exception("请选择配置地址");
        }
    }

    @OnClickEvent("choiceAddress")
    public void onChoiceAddress(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }

        // The callback ignores the granted flag, so the picker opens whether or not location
        // permission was given.
        PermissionUtil.applyLocationPermission(this, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean b, Set<String> set) {
                handleSuccess();
            }
        });

    }

    public void choiceAddress() {
        Intent intent = new Intent();

        // When editing and nothing has been picked yet, the stored center, address and radius are
        // wrapped into a point so the picker opens on the saved place.
        if (this.editingDictionarie != null && this.selectedPoint == null) {
            selectedPoint = new SelectPiontEntity();
            selectedPoint.setRadius(this.editingDictionarie.getRadius());
            selectedPoint.setAddress(this.editingDictionarie.getCenterAddress());
            selectedPoint.setAvailable(true);
            selectedPoint.setLatLng(editingDictionarie.getCenterLat(), editingDictionarie.getCenterLng());
        }

        intent.putExtra("SelectPiontEntity", selectedPoint);
        intent.putExtra("SELECT_MODE", true);
        intent.setClass(this, LocationActivity.class);
        // Request code 1 is the only code onActivityResult accepts.
        startActivityForResult(intent, 1);
    }

    /**
     * PermissionGen routes results for request code 100 here and to handleFailure via
     * onRequestPermissionsResult; both paths open the picker.
     */
    @PermissionSuccess(requestCode = 100)
    public void handleSuccess() {
        choiceAddress();
    }

    @PermissionFail(requestCode = 100)
    public void handleFailure() {
        choiceAddress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or with no data, leave the current address untouched;
        // the result code itself is not checked.
        if (requestCode != 1 || data == null) {
            return;
        }
        selectedPoint = (SelectPiontEntity) data.getSerializableExtra("SelectPiontEntity");
        // The address text and center change only when the picked point has an address, and the
        // coordinates only when it also has a location.
        if (!TextUtils.isEmpty(selectedPoint.getAddress())) {
            addressText.setText(selectedPoint.getAddress());
            FkhLatLng fkhLatLng = selectedPoint.getFkhLatLng();
            if (fkhLatLng != null) {
                this.centerLng = fkhLatLng.getLng();
                this.centerLat = fkhLatLng.getLat();
            }
        }
        // The radius is copied on every accepted result, even when the address was empty.
        configRequest.setRadius(selectedPoint.getRadius());
    }

    @Override
    public void onBackEvent() {
        // Without a successful save the result is left unset, so the caller sees the default
        // result.
        if (resultSaved) {
            setResult(RESULT_OK);
        }
        super.onBackEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_config);
        // Injection must run before any field view is used below.
        ViewInjector.inject(this);
        TemplateTitleUtil.registerBackEnvent(this);

        // Caps the name at 20 characters; the first pattern covers Latin letters, digits, the
        // symbols . + = - and the common CJK ideograph range, the second matches text containing
        // CR or LF characters.
        configAttributeEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20),
                new RegexInputFilter("^[A-Za-z0-9.+=\\-\\u4e00-\\u9fa5]+$", true),
                new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false),});

        this.editingDictionarie = (UserDictionarie) getIntent().getSerializableExtra("UserDictionarie");

        if (this.editingDictionarie != null) {
            TemplateTitleUtil.setTitle(this, "修改装卸货地");
            confirmButton.setText("修改");
        } else {
            TemplateTitleUtil.setTitle(this, "新增装卸货地");
            confirmButton.setText("新增");
        }

        // A restored request takes precedence: configRequest is then non-null and the edit
        // pre-fill below is skipped.
        if (null != savedInstanceState) {
            configRequest = (UserDictionarieRequ) savedInstanceState.getSerializable("UserDictionarieRequ");
            centerLat = savedInstanceState.getDouble("centerLat");
            centerLng = savedInstanceState.getDouble("centerLng");
            addressText.setText(savedInstanceState.getString("centerAddress"));
        }
        // First creation: start an empty request and, in edit mode, copy id, key, radius, center
        // and name from the edited entry.
        if (null == configRequest) {
            configRequest = new UserDictionarieRequ();
            if (null != this.editingDictionarie) {
                configRequest.setId(this.editingDictionarie.getId());
                configRequest.setParamKey(this.editingDictionarie.getParamKey());
                centerLat = this.editingDictionarie.getCenterLat();
                centerLng = this.editingDictionarie.getCenterLng();
                configRequest.setRadius(this.editingDictionarie.getRadius());
                showCenterAddress();

                configRequest.setParamValue(this.editingDictionarie.getParamVlue());

                setText(configTypeText, ConfigEntity.getValueName(this.editingDictionarie.getParamKey()));
                setText(configAttributeEdit, this.editingDictionarie.getParamVlue());
            }
        }
    }

    /**
     * Shows the stored address when there is one; otherwise falls back to reverse-geocoding the
     * stored coordinates.
     */
    private void showCenterAddress() {
        if (null == this.editingDictionarie || TextUtils.isEmpty(this.editingDictionarie.getCenterAddress())) {
            resolveCenterAddress();
        } else {
            this.addressText.setText(this.editingDictionarie.getCenterAddress());
        }
    }

    private void resolveCenterAddress() {
        GeocoderService.degeocode(this.editingDictionarie.getCenterLat(), this.editingDictionarie.getCenterLng(), new IResultListener<AddressEntity>() {
            @Override
            public void onResult(final AddressEntity addressEntity) {
                // A failed lookup leaves the address text as it was.
                if (null == addressEntity) {
                    return;
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Writing the address back onto editingDictionarie also lets choiceAddress
                        // seed the picker with it later.
                        editingDictionarie.setCenterAddress(addressEntity.getAddress());
                        addressText.setText(editingDictionarie.getCenterAddress());
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps id, key, value, radius, center and address across recreation.
        outState.putSerializable("UserDictionarieRequ", this.configRequest);
        outState.putDouble("centerLat", this.centerLat);
        outState.putDouble("centerLng", this.centerLng);
        // The address is kept on its own because it lives only in the TextView, not in
        // configRequest; onCreate puts it back.
        outState.putString("centerAddress", addressText.getText().toString());
    }
}
