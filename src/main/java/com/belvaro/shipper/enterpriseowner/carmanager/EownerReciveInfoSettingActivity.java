/*
 * Sets who receives payment for the vehicles passed in the intent under "cars", and, when the car
 * owner receives, collects a bank card and an SMS code. The two check boxes act as one choice
 * through onViewClicked, and updateReciveType shows or hides the card selector and card details to
 * match. Picking a card opens a selection screen with request code 1000, whose reply fills
 * selectedBank and the read-only detail rows. Saving splits the vehicles by account status into
 * one update request and closes the screen with RESULT_OK once the server accepts it.
 */
package com.belvaro.shipper.enterpriseowner.carmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.utils.TextUtils;
import com.obnotia.engine.utils.util.SizeUtils;
import com.obnotia.support.ui.activity.BaseActivity;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.FkhTextUtils;
import com.belvaro.common.utils.StringHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Vehicle;
import com.belvaro.shipper.request.UpdateVehicleBankInfoReq;
import com.belvaro.shipper.service.api.IGetVehiclesService;
import com.belvaro.shipper.ui.pay.withdraw.SelectWithdrawCreditCardActivity;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

import java.util.ArrayList;

public class EownerReciveInfoSettingActivity extends BaseActivity{
    //车主收款
    @BindView(R.id.car_owner_recive)
    public CheckBox carOwnerRecive;

    //司机收款
    @BindView(R.id.drive_recive)
    public CheckBox driveRecive;


    //选择银行卡
    @BindView(R.id.selectBankCard)
    public KeyValueView selectBankCard;

    //银行卡账户
    @BindView(R.id.etiv_bank_account)
    public EditTextItemView etivBankAccount;

    //账户
    @BindView(R.id.etiv_account)
    public EditTextItemView etivAccount;

    //持卡人身份证
    @BindView(R.id.etiv_person_idcard)
    public EditTextItemView etivPersonIdcard;

    //分行
    @BindView(R.id.etiv_bank_center)
    public EditTextItemView etivBankCenter;

    //持卡人手机
    @BindView(R.id.etiv_person_mobile)
    public EditTextItemView etivPersonMobile;

    //银行卡信息
    @BindView(R.id.bankCardInfoLay)
    public LinearLayout bankCardInfoLay;

    //验证码
    @BindView(R.id.authCode)
    public EditText authCode;

    /**
     * Button that requests the SMS code; the countdown timer disables it and rewrites its label
     * during each one-minute wait.
     */
    @BindView(R.id.getAuhCode)
    public Button getAuhCode;


    /**
     * Shows the user's own formatted mobile number as the SMS destination; set once in initView.
     */
    @BindView(R.id.telTip)
    public TextView telTip;

    @BindView(R.id.saveBtn)
    public Button saveBtn;

    /**
     * Row holding selectBankCard; visible only in car-owner mode, while bankCardInfoLay also needs
     * a chosen card.
     */
    @BindView(R.id.selectBankCardLay)
    public View selectBankCardLay;

    public String mobileNo;

    /**
     * Cast from getApplication in initView and null before that; supplies the user id for both
     * requests and the number shown in telTip.
     */
    public CommonBaseApplication app;
    /**
     * Both service proxies are created when the activity object is constructed, before any view
     * exists.
     */
    public IGetSMSCodeService  smsCodeService = HttpClient.createService(IGetSMSCodeService.class);
    public IGetVehiclesService vehiclesService = HttpClient.createService(IGetVehiclesService.class);
    /**
     * Card returned by the selection screen; null until one is picked, and saving in car-owner
     * mode is refused while it is null.
     */
    public PayBankListEntity selectedBank;


    /**
     * Read from the "cars" extra in initView; save iterates it without a null check, so the
     * starting intent must supply this list.
     */
    public ArrayList<Vehicle> vehicles = null;


    @Override
    public int getLayout() {
        return R.layout.activity_enterprise_recive_setting;
    }

    @Override
    public void initView() {
        // Must come before telTip's text is built, since the mobile number is read from the
        // application.
        app = (CommonBaseApplication) getApplication();
        vehicles = (ArrayList<Vehicle>)getIntent().getSerializableExtra("cars");
        telTip.setText(String.format("短信验证码将下发至%s",FkhTextUtils.fromatePhoneNo(app.getUserMobile())));

        // Key column width is 76dp converted to pixels for the current screen density.
        selectBankCard.setKeyWidth(SizeUtils.dp2px(76));
        // Checks the owner box, then goes through onViewClicked exactly as a tap would, unchecking
        // the driver box and applying type 3; card details stay hidden because no card is picked
        // yet.
        carOwnerRecive.setChecked(true);
        onViewClicked(findViewById(R.id.car_owner_recive));

        // These four rows are display-only: showBankInfo fills them from selectedBank, and only
        // the card's id is sent on save.
        etivBankAccount.setEditorEnable(false);
        etivAccount.setEditorEnable(false);
        etivPersonIdcard.setEditorEnable(false);
        etivPersonMobile.setEditorEnable(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previously chosen card is kept.
        if(resultCode== Activity.RESULT_OK){
            // 1000 is the request code openBankCardSelect uses; the chosen card arrives in the
            // "PayBankListEntity" extra.
            if(requestCode==1000){
                selectedBank = (PayBankListEntity) data.getSerializableExtra("PayBankListEntity");
                showBankInfo();
            }else{
                // Any other request code that comes back with RESULT_OK ends this screen with
                // RESULT_OK as well, passing success up to its caller.
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Runs 60,000 ms with a tick every 1,000 ms; the label shows whole seconds by integer
     * division, so with 59,987 ms left it reads "59秒 重新获取".
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled on every tick and re-enabled only in onFinish.
            getAuhCode.setClickable(false);
            getAuhCode.setEnabled(false);
            getAuhCode.setText(millisUntilFinished / 1000 + "秒 重新获取");
        }

        @Override
        public void onFinish() {
            getAuhCode.setText("获取验证码");
            getAuhCode.setClickable(true);
            getAuhCode.setEnabled(true);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps pending ticks from touching views after destruction; nulling the field
        // also stops a late SMS response from restarting it, since onComplete checks for null.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.car_owner_recive, R.id.drive_recive,R.id.getAuhCode,R.id.saveBtn,R.id.selectBankCard})
    public void onViewClicked(View view) {
        // One handler serves all five bound views by dispatching on id; initView also calls it
        // directly to set the starting mode.
        switch (view.getId()) {
            case R.id.car_owner_recive:
                driveRecive.setChecked(false);
                updateReciveType(3);
                break;
            case R.id.drive_recive:
                // The driver box is set explicitly and the owner box cleared, so the two act as a
                // single choice; type 1 hides every card field.
                driveRecive.setChecked(true);
                carOwnerRecive.setChecked(false);
                updateReciveType(1);
                break;
            case R.id.selectBankCard:
                openBankCardSelect();
                break;
            case R.id.saveBtn:
                // Values sent in driver mode, where no card or code is collected: bankId -1 and a
                // null SMS code.
                long bankId = -1;
                String authCodeStr = null;
                // Mode is judged from driveRecive alone, so a card and a code are required
                // whenever the driver box is unchecked.
                if(!driveRecive.isChecked()){
                    // Card is checked first, then the code; each failure shows a toast and returns
                    // before any request is built.
                    if(selectedBank == null){
                        ToastUtil.showMessage("请选择银行卡");
                        return;
                    }
                    bankId = selectedBank.getId();
                    authCodeStr = authCode.getText().toString();
                    if(TextUtils.isEmpty(authCodeStr)){
                        ToastUtil.showMessage("请输入验证码");
                        return;
                    }
                }

                ArrayList<String> idPassList = new ArrayList();
                ArrayList<String> idNoPassList = new ArrayList();
                String[] idPass = null;
                String[] idNoPass = null;

                // Vehicles with accountStatus 1 go to the pass list and every other status to the
                // no-pass list; for ids 7 (status 1), 9 (status 0) and 12 (status 1), idPass holds
                // 7 and 12 and idNoPass holds 9, each group passed to StringHelper.join with ",".
                for(Vehicle vehicle : vehicles){
                    if(vehicle.getAccountStatus()==1){
                        idPassList.add(String.valueOf(vehicle.getId()));
                    }else{
                        idNoPassList.add(String.valueOf(vehicle.getId()));
                    }
                }

                idPass = idPassList.toArray(new String[idPassList.size()]);
                idNoPass = idNoPassList.toArray(new String[idNoPassList.size()]);

                UpdateVehicleBankInfoReq updateVehicleBankInfoReq = new UpdateVehicleBankInfoReq();
                updateVehicleBankInfoReq.setBankId(bankId);
                updateVehicleBankInfoReq.setSmsCode(authCodeStr);

                // toArray never returns null, so only the length test matters: an empty group
                // leaves its field unset on the request.
                if(idPass!=null&&idPass.length>0){
                    updateVehicleBankInfoReq.setIdPassStr(StringHelper.join(",", idPass));
                }

                if(idNoPass!=null&&idNoPass.length>0){
                    updateVehicleBankInfoReq.setIdNoPassStr(StringHelper.join(",", idNoPass));
                }

                // The dialog is shown before the call and hidden in onComplete; on success the
                // result is set to RESULT_OK, the screen finishes, then a toast confirms, while
                // errors go to the base observer's handling.
                LoadingDialog.show(this);
                HttpClient.sendRequest(vehiclesService.updateVehicleBankId(app.getUserId_2(),updateVehicleBankInfoReq), new BaseHttpObserver<BaseResp>() {

                    @Override
                    public void handleResultOkResp(BaseResp okResp) {
                        super.handleResultOkResp(okResp);
                        setResult(Activity.RESULT_OK);
                        finish();
                        ToastUtil.showMessage("收款信息设置成功");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingDialog.hide();
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
                break;
            case R.id.getAuhCode:
                // A tap that RepeatClickUtils.check() reports returns at once, a second guard on
                // top of the binding's debounce.
                if(RepeatClickUtils.check()){
                    return;
                }

                LoadingDialog.show(this);
                // The success handler only delegates to the base class; the countdown is restarted
                // in onComplete, after the dialog is hidden.
                HttpClient.sendRequest(null, smsCodeService.getSMSCode(app.getUserId_2(), 1L, null), new BaseHttpObserver<SysSMSCodeResp>() {
                    @Override
                    public void handleResultOkResp(SysSMSCodeResp okResp) {
                        super.handleResultOkResp(okResp);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingDialog.hide();
                        if(countDownTimer!=null){
                            // Cancelling before start resets a countdown already running, so each
                            // new request restarts the full minute.
                            countDownTimer.cancel();
                            countDownTimer.start();
                        }
                    }
                });
                break;
        }
    }

    private void openBankCardSelect(){
        // Hands the current card to the selection screen; its reply returns to onActivityResult
        // under code 1000.
        SelectWithdrawCreditCardActivity.startForResult(this,1000,selectedBank);
    }


    public void showBankInfo(){
        // Does nothing while no card is chosen; otherwise reveals the details panel and fills the
        // selector value and four rows, with getIdCard and getPreMobileNo passed through
        // FkhTextUtils formatting.
        if(selectedBank!=null){
            bankCardInfoLay.setVisibility(View.VISIBLE);
            selectBankCard.setValue(selectedBank.getBankName());
            etivBankAccount.setText(selectedBank.getBankAccountNo());
            etivAccount.setText(selectedBank.getBankAccountName());
            etivPersonIdcard.setText(FkhTextUtils.fromateIdCardNo(selectedBank.getIdCard()));
            etivPersonMobile.setText(FkhTextUtils.fromatePhoneNo(selectedBank.getPreMobileNo()));
        }
    }

    // 1: driver receives, 3: car owner receives
    private void updateReciveType(int type){
        // Any type other than 1 or 3 leaves visibility unchanged.
        switch (type){
            case 1:
                bankCardInfoLay.setVisibility(View.GONE);
                selectBankCardLay.setVisibility(View.GONE);
                break;
            case 3:
                // Details reappear only if a card was picked earlier, so switching to driver and
                // back to owner keeps an earlier choice on screen.
                bankCardInfoLay.setVisibility(selectedBank!=null?View.VISIBLE:View.GONE);
                selectBankCardLay.setVisibility(View.VISIBLE);
                break;
        }
    }
}
