/*
 * Collects a withdrawal bank card: the user picks a bank from a selection screen or from card OCR,
 * enters card number, Chinese account name, 18-character ID number and reserved mobile, and
 * chooses a personal or enterprise account. Submitting checks the fields in order, stops at the
 * first bad one with a hint dialog and focus on that input, then builds a CreditCardRequ and
 * requests an SMS code. Once the code request succeeds, PayUtils.reqSendSms shows a PayPassDialog
 * whose callbacks either submit the card with the entered code or ask for a new code. A successful
 * bind sets RESULT_OK and finishes, which BankcardMgmtActivity answers by reloading its list.
 */
package com.belvaro.paylib.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.BlankInfoBean;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.KeyboardUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.viewentity.CodeNameEntity;
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.entity.response.mybank.BankcardMeatdata;
import com.belvaro.paylib.payentity.CreditCardRequ;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.service.api.ICreditCardService;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.belvaro.paylib.ui.bank.WYBankSelectListActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.tools.permission.interfaces.IPermissionCallback;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class AddCreditCardActivity extends CommonAbstractBaseActivity {
    /**
     * Request code for the OCR route. onActivityResult compares it with 1000 (bank selection), so
     * the two values must stay distinct.
     */
    public static final  int     OCR_BLANK_OCR = 0x01;
    /**
     * Boolean extra read in initView. Its default is true, so the checkbox row and its divider are
     * hidden unless the caller passes false.
     */
    public static final String HIDE_CHECKBOX_MASK = "hide_checkbox_mask";
    /**
     * Boolean extra in the OCR result. True means the daily recognition limit was hit, and the
     * recognized data is then ignored.
     */
    public static final String KEY_IS_OUT_SIZE = "key_is_out_size";
    @ViewResource("rg_type")
    public RadioGroup radioGroupType;
    @ViewResource("rg_type_person")
    public RadioButton personRadioButton;
    @ViewResource("rg_type_enterprise")
    public RadioButton enterpriseRadioButton;
    @ViewResource("ll_checkbox_layout")
    public View checkboxLayout;
    @ViewResource("v_line_1")
    public View lineOne;
    @ViewResource("tv_title")
    public TextView titleView;
    @ViewResource("sp_bank_name")
    public CustomItemChosenButton bankNameButton;
    @ViewResource("ll_card_bank")
    public View   cardBankLayout;
    @ViewResource("v_card_bank")
    public View   cardBankView;
    @ViewResource("et_credit_card_bank")
    public EditText cardBankInput;
    @ViewResource("et_credit_card_num")
    public EditText cardNumInput;
    @ViewResource("ll_credit_card_numa")
    public ViewGroup cardNumaLayout;
    @ViewResource("et_credit_card_numa")
    public EditText  cardNumaInput;
    @ViewResource("view_ag_line")
    public View      agreementLine;
    @ViewResource("et_user_name")
    public EditText userNameInput;
    @ViewResource("et_identity_card")
    public EditText identityCardInput;
    @ViewResource("et_bank_tel")
    public EditText bankTelInput;
    @ViewResource("btn_with_bluecolor")
    public Button   submitButton;
    @ViewResource("mainView")
    public View mainView;
    /**
     * Set either by the bank selection result or by OCR when both bank code and name were
     * recognized. While it is null, submission stops at the first check.
     */
    public BankcardMeatdata selectedBank;

    /**
     * When true, leaving through onBackEvent still reports RESULT_OK to the caller.
     */
    public boolean resultPending = false;
    /**
     * 1 means enterprise and 2 means personal. It starts from the "publicType" extra and follows
     * the radio group after that. Only 1 sends the branch address and public tag "Y".
     */
    public int publicType;

    @Override
    public void onUpdateUI(Object obj, boolean isRefresh) {

    }

    private void altDialog(String msg) {
        DialogUtils.showDefaultHintCustomDialog(this, msg);
    }

    @OnClickEvent("btn_back")
    public void btnBackOnClickListener(View v) {
        if (RepeatClickUtils.check()) {
            return;       //去除重复点击。
        }
        onBackEvent();
    }

    @OnClickEvent("btn_with_bluecolor")
    public void btnOnSubmitClick(View v) {
        if (RepeatClickUtils.check()) {
            return;       //去除重复点击。
        }
        if (null == selectedBank) {
            altDialog("请选择银行");
            return;
        }

        String bankCode = selectedBank.getBankCode();
        String bankName = selectedBank.getBankName();
        String cardBankStr = cardBankInput.getText().toString();
        String userName = userNameInput.getText().toString();
        String cardNum = cardNumInput.getText().toString();
        String identityCard = identityCardInput.getText().toString();
        String cardTel = bankTelInput.getText().toString();

        // Only the length decides here. For example, 15 or 20 characters fail, while 16 to 19
        // characters pass.
        if (TextUtils.isEmpty(cardNum) || cardNum.length() < 16
                || cardNum.length() > 19) {
            altDialog("请输入正确的银行卡号");
            cardNumInput.requestFocus();
            return;
        }

        // The name must be 2 to 40 characters. It may contain only CJK ideographs in
        // U+4E00–U+9FA5, half- and full-width parentheses and the listed dot characters.
        if (TextUtils.isEmpty(userName)
                || userName.length() < 2
                || userName.length() > 40
                || !ValidateUtils.validate(userName, "^[()（）•·.．\\u4e00-\\u9fa5]+$")) {
            altDialog("请输入2-40位中文户主姓名");
            userNameInput.requestFocus();
            return;
        }
        // The length check forces exactly 18 characters. The pattern allows only digits and x/X,
        // in any position.
        if (TextUtils.isEmpty(identityCard) || identityCard.length() != 18
                || !ValidateUtils.validate(identityCard, "^[0-9xX]{0,18}$")) {
            altDialog("请输入正确的身份证号");
            identityCardInput.requestFocus();
            return;
        }
        // Accepts 11 digits that start with 1 followed by a digit from 3 to 9. For example,
        // 13912345678 passes and 12912345678 fails.
        if (TextUtils.isEmpty(cardTel) || !ValidateUtils.validate(cardTel, "^(1[3456789][0-9]{9})$")) {
            altDialog("请输入正确的银行预留手机号");
            bankTelInput.requestFocus();
            return;
        }
        // Final because the SMS dialog callbacks below capture it. The same object is reused on
        // every code entry, so a retry after a wrong code overwrites its smsCode.
        final CreditCardRequ requ = new CreditCardRequ();
        requ.setBankName(bankName);
        requ.setBankCode(bankCode);
        requ.setBankAccountNo(cardNum);
        requ.setBankAccountName(userName);
        requ.setReservedMobile(cardTel);
        requ.setCertificateNO(identityCard);

        // The branch address text goes only into enterprise requests and is not checked. Any other
        // publicType, including 0, is sent as "N".
        if (publicType == 1) {
            requ.setBankAddress(cardBankStr);
            requ.setPublicTag("Y");
        } else {
            requ.setPublicTag("N");
        }
        // Requests an SMS code with the user id and 1L. Only on success does the code-entry dialog
        // open, and it is given the account's main mobile from PayContextHolder, not the reserved
        // mobile typed above.
        HttpClient.sendRequest(this, HttpClient.createService(IGetSMSCodeService.class)
                        .getSMSCodeService(PayContextHolder.getUserId(), 1L, null),
                new BaseHttpObserver<SysSMSCodeResp>() {
                    @Override
                    public void handleResultOkResp(SysSMSCodeResp resp) {
                        super.handleResultOkResp(resp);
                        String phone = PayContextHolder.getMainMobile();
                        PayUtils.reqSendSms(AddCreditCardActivity.this, phone, new PayUtils.CheckDialogListener.CheckIdentifyListener() {
                            @Override
                            public void onIdentifyCode(PayPassDialog payPassDialog, String authenCode) {
                                requ.setSmsCode(authenCode);
                                submitCreditCard(requ, payPassDialog);
                            }

                            @Override
                            public void onReSendIdentifyCode(PayPassDialog payPassDialog) {
                                resendSmsCode(payPassDialog);
                            }
                        });
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }
                });

    }

    /**
     * publicType is read only when the intent carries extras. Otherwise it stays 0, and initView's
     * switch handles 0 through its default branch as personal.
     */
    public void initExtras() {
        if (null != getIntent() && null != getIntent().getExtras()) {
            publicType = getIntent().getIntExtra("publicType", 2);
        }
    }

    public void initView() {
        boolean hideCheckbox = getIntent().getBooleanExtra(HIDE_CHECKBOX_MASK, true);
        if (hideCheckbox) {
            setVisibility(checkboxLayout, View.GONE);
            setVisibility(lineOne, View.GONE);
        }

        // The array resource fills the chosen button's item list, but the click listener set next
        // opens the selection screen instead.
        List<CodeNameEntity> bankList = CodeNameEntity.getCodeName(context, R.array.withdraw_banks);
        bankNameButton.setCustomItemList(bankList, false);
        // Opens WYBankSelectListActivity under request code 1000. When a bank is already selected,
        // its code is passed as checkBankCode.
        bankNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCreditCardActivity.this, WYBankSelectListActivity.class);
                if (selectedBank != null) {
                    intent.putExtra("checkBankCode", selectedBank.getBankCode());
                }
                startActivityForResult(intent, 1000);
            }
        });

        // This listener is registered before the switch below. If setChecked there changes the
        // checked button, the listener runs too, and both paths apply the same visibility.
        radioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rg_type_person) {
                    publicType = 2;
                    setBankVisibility(View.GONE);
                } else if (checkedId == R.id.rg_type_enterprise) {
                    publicType = 1;
                    setBankVisibility(View.VISIBLE);
                }
            }
        });

        // Any value other than 1 falls through to personal, which hides the branch-address row.
        switch (publicType) {
            case 1:
                enterpriseRadioButton.setChecked(true);
                setBankVisibility(View.VISIBLE);
                break;
            case 2:
            default:
                personRadioButton.setChecked(true);
                setBankVisibility(View.GONE);
                break;
        }

        // Uses the caller's TITLE_TEXT when it is non-empty and the default title otherwise.
        String titleText = getIntent().getStringExtra("TITLE_TEXT");
        if (TextUtils.isEmpty(titleText)) {
            titleText = "添加提现银行卡";
        }
        setText(titleView, titleText);

        setText(submitButton, "添加");

        // These filters limit what can be typed. The submit checks still run on the final text.
        KeyboardUtils.setInputTypeChineseName(userNameInput, RegexFilters.ChinesWordAndDot_40);
        RegexFilters.setInputTypeTelephone(bankTelInput);
        RegexFilters.setInputTypeIDCard(identityCardInput);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ViewInjector.inject binds the annotated views. initExtras
        // must run before initView, because initView's switch reads publicType.
        setContentView(R.layout.activity_add_credit_card);
        onInit();
        ViewInjector.inject(this);
        initExtras();
        initView();
    }

    @OnClickEvent("toOcrGetBlankNum")
    public void toOcrGetBlankNum(View v) {
        // The permission callback opens the OCR route for a result under OCR_BLANK_OCR. The result
        // comes back through onActivityResult.
        PermissionUtil.applyCameraPermission(this, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted, Set<String> deniedPermission) {
                ARouter.getInstance()
                        .build("/ocr_template/blank/card")
                        .navigation(AddCreditCardActivity.this, OCR_BLANK_OCR);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled picker, are ignored and leave the
        // form unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == OCR_BLANK_OCR) {//银行卡
                boolean isOutSize = data.getBooleanExtra(KEY_IS_OUT_SIZE, false);
                if (isOutSize) {
                    DialogUtils.showDefaultHintCustomDialog(this, "图片识别次数超过单日上限，请您手动填写相关信息。");
                } else {
                    applyBlankInfo(data);
                }
            } else if (requestCode == 1000) {
                // Replaces any earlier choice, including one filled in by OCR, with the bank the
                // selection screen returned.
                selectedBank = (BankcardMeatdata) data.getSerializableExtra("selectBank");
                bankNameButton.setText(selectedBank.getBankName());
            } else {
                // Any other request code that returns RESULT_OK ends this screen with RESULT_OK as
                // well, passing success up to the caller.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackEvent() {
        if (resultPending) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Shows or hides the branch-address input row and its companion view together, so they always
     * share one visibility.
     */
    private void setBankVisibility(int visibility) {
        cardBankLayout.setVisibility(visibility);
        cardBankView.setVisibility(visibility);

    }

    private void resendSmsCode(final PayPassDialog dialog) {
        // Sends the same SMS-code request as the first submit, but with no activity and with the
        // automatic error toast off. Loading is hidden on both success and error, and the dialog
        // stays open for entry.
        dialog.showLoading();
        HttpClient.sendRequest(null,
                HttpClient.createService(IGetSMSCodeService.class)
                        .getSMSCodeService(PayContextHolder.getUserId(), 1L, null),
                new BaseHttpObserver<SysSMSCodeResp>() {
                    @Override
                    public void handleResultOkResp(SysSMSCodeResp resp) {
                        super.handleResultOkResp(resp);
                        dialog.hideLoading();
                        ToastUtil.showMessage("重发验证码成功");
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        dialog.hideLoading();
                    }
                }.autoErrorToast(false));
    }

    private void submitCreditCard(final CreditCardRequ requ, final PayPassDialog dialog) {
        // On success the dialog closes and the screen finishes with RESULT_OK. On an error whose
        // message mentions the verification code, the dialog stays open showing the error so the
        // code can be retyped. Any other error closes the dialog and shows the message as a toast,
        // with the automatic error toast turned off.
        dialog.showLoading();
        HttpClient.sendRequest(null, false, new HttpServicesHolder<ICreditCardService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(ICreditCardService creditCardService) {
                return creditCardService.sendCreditCardRequest(app.getUserId_2(), app.getUserType(), requ);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                dialog.hideLoading();
                dialog.dismiss();
                toast("绑卡成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                dialog.hideLoading();
                if (isIdentifyCodeEror(errorMsg)) {
                    dialog.setError(errorMsg);
                } else {
                    dialog.dismiss();
                    ToastUtil.showMessage(errorMsg);
                }
            }
        }.setAutoErrorToast(false));
    }

    /**
     * 校验验证码是否错误
     */
    public boolean isIdentifyCodeEror(String msg) {
        // Null or empty messages give false. Any other message counts only if it contains the
        // Chinese word for "verification code".
        return !TextUtils.isEmpty(msg) && msg.contains("验证码");
    }

    /**
     * 应用银行卡Ocr识别数据
     */
    private void applyBlankInfo(Intent data) {
        // Returns early when there is no result data.
        if (data == null) {
            return;
        }
        BlankInfoBean blankInfoBean = (BlankInfoBean) data.getSerializableExtra("data");
        String bankAccountNo = blankInfoBean.getBankCardNumber();
        String bankCode = blankInfoBean.getBankCode();
        String bankName = blankInfoBean.getBankName();

        if (!TextUtils.isEmpty(bankAccountNo)) {
            // Strips spaces that OCR keeps between digit groups. For example, "6222 0000 1111"
            // becomes "622200001111".
            bankAccountNo = bankAccountNo.replace(" ", "").trim();
            cardNumInput.setText(bankAccountNo);
        }

        // The bank is replaced only when both code and name are non-empty. Otherwise any earlier
        // selection is kept. The stored name is trimmed, but the button shows the name as
        // received.
        if (!TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(bankName)) {
            selectedBank = new BankcardMeatdata();
            selectedBank.setBankName(bankName.trim());
            selectedBank.setBankCode(bankCode.trim());
            bankNameButton.setText(bankName);
        }
    }
}
