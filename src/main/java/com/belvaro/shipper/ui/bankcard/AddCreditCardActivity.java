/*
 * Screen for adding a bank card: it validates the chosen bank, the card number entered twice and
 * the account holder name, then asks for an SMS verification code before the card is saved.
 * btnOnSubmitClick writes the validated values into the shared blankReq, and getCode then requests
 * the code through AddBlankCardPresenter. toAddCard adds the entered code to that same blankReq
 * and submits it. updateView finishes the screen with result ADD_BLANK_SUCCESS, passing back the
 * returned bean and the list position the screen was opened for.
 */
package com.belvaro.shipper.ui.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.ui.input.InputFilterEmoji;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.viewentity.CodeNameEntity;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.presenter.AddBlankCardPresenter;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.List;

public class AddCreditCardActivity extends BaseTitleActivity {
    @ViewResource("sp_bank_name")
    public CustomItemChosenButton bankNameButton;// 银行名称
    @ViewResource("et_credit_card_bank")
    public EditText    cardNumberEdit;       // 卡号
    @ViewResource("et_credit_card_bank2")
    public EditText    repeatCardNumberEdit; // 确认卡号
    @ViewResource("et_user_name")
    public EditText    userNameEdit;
    /**
     * Result code the caller receives when a card was added; the result Intent carries "data" and
     * "pos".
     */
    public static final int ADD_BLANK_SUCCESS = 100;
    public AddBlankCardPresenter addBlankCardPresenter;
    /**
     * Passed in under "data"; its id is used for both the SMS request and blankReq, so the screen
     * must be started with it.
     */
    public ReviceMoneyUserBean userBean;
    public int position;
    /**
     * Reused across submits: each submit overwrites the same fields, and the SMS code is added
     * later by toAddCard.
     */
    public final AddBlankReq blankReq = new AddBlankReq();

    @OnClickEvent(value = "addCard")
    public void btnOnSubmitClick(View view) {
        // Returns early on a repeated click as judged by RepeatClickUtils, so one tap does not
        // request two codes.
        if (RepeatClickUtils.check()) {
            return;
        }
        CodeNameEntity codeName = (CodeNameEntity) bankNameButton.getChoosenItem();
        if (codeName == null) {
            DialogUtils.alert(AddCreditCardActivity.this, "提示", "请选择银行","确定", null);
            return;
        }
        String bankCode = codeName.getCode();
        String bankName = codeName.getName();

        String cardNumber = cardNumberEdit.getText().toString();
        String cardNumberRepeat = repeatCardNumberEdit.getText().toString();
        String userName = userNameEdit.getText().toString();

        if (StringUtils.isStringInvalid(cardNumber)) {
            showHintDialog("银行卡号码不能为空");
            cardNumberEdit.requestFocus();
            return;
        }else if(cardNumber.length() < 15 || cardNumber.length() > 25){
            showHintDialog("请输入15-25位的银行卡号码");
            return;
        }

        if (StringUtils.isStringInvalid(cardNumberRepeat)) {
            showHintDialog("请输入重复卡号");
            repeatCardNumberEdit.requestFocus();
            return;
        }

        // Exact string equality, checked only after both fields passed their own checks, so a
        // stray space in one copy makes them differ.
        if (!cardNumber.equals(cardNumberRepeat)) {
            showHintDialog("两次输入银行卡号不一致");
            return;
        }

        if (StringUtils.isEmpty(userName)) {
            showHintDialog("户主姓名不能为空");
            return;
        }
        if(!ValidateUtils.validate(userName, "^[()（）•·.．\\u4e00-\\u9fa5]+$")){
            showHintDialog("户主姓名必须为中文");
            return;
        }
        // Fields are written only after every check has passed, so a rejected submit leaves
        // blankReq as it was.
        blankReq.setId(userBean.getId());
        blankReq.setOperateId(app.getUserId_2());
        blankReq.setBankName(bankName);
        blankReq.setBankCode(bankCode);
        blankReq.setBankAccountNo(cardNumber);
        blankReq.setBankAccountName(userName);
        // 获取短信验证码
        getCode();

    }

    private void showHintDialog(String content) {
        DialogUtils.showDefaultHintCustomDialog(this, content);
    }

    public void getCode(){
        // Uses PayContextHolder.getUserId() with type 1 and the bean id, while the add request
        // itself later uses app.getUserId_2().
        addBlankCardPresenter.getSMSCode(PayContextHolder.getUserId(), 1, userBean.getId());
    }

    public void initView() {
        userNameEdit.setFilters(new InputFilter[]{new InputFilterEmoji()});
        List<CodeNameEntity> banksArray = CodeNameEntity.getCodeName(context, R.array.withdraw_banks);
        bankNameButton.setCustomItemList(banksArray, false);
        showNormTitleBar("添加银行卡");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit_card);
        userBean = (ReviceMoneyUserBean) getIntent().getSerializableExtra("data");
        // Defaults to 0 when no "pos" extra was given.
        position = getIntent().getIntExtra("pos",0);
        ViewInjector.inject(this);
        addBlankCardPresenter = new AddBlankCardPresenter(this);
        onInit();
        ViewInjector.inject(this);
        initView();
    }

    public void updateView(EntityResp<ReviceMoneyUserBean> entityResp){
        dismissLoadingDialog();
        ToastUtil.showMessage(entityResp.getMessage());
        Intent mIntent = new Intent();
        mIntent.putExtra("data", entityResp.getData());
        mIntent.putExtra("pos", position);
        // 设置结果，并进行传送
        this.setResult(ADD_BLANK_SUCCESS, mIntent);
        finish();
    }

    public void toAddCard(String payPassword){
        // The parameter is stored as the SMS code; the rest of blankReq must already have been
        // filled by btnOnSubmitClick.
        blankReq.setSmsCode(payPassword);
        addBlankCardPresenter.addCard(app.getUserId_2(), blankReq);
    }

    @OnClickEvent(value = "toOcrGetBlankNum")
    public void ocrGetBlankNum(View v){
    }
}
