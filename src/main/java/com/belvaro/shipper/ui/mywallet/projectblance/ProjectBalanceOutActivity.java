/*
 * Screen for moving money out of one project's balance, fed by the project and balance entity that
 * start() puts in the Intent. onCreate reads both extras, initView shows the project, company and
 * balances, and the text watcher keeps the resulting balance line in step with the typed amount.
 * onConfirm checks the amount, the balance password and the remark in turn, then hands a PayOrder
 * to ProjectBlanceTransferOut to carry out the payment.
 */
package com.belvaro.shipper.ui.mywallet.projectblance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectBalanceEntity;
import com.belvaro.shipper.entity.ProjectData;
import com.belvaro.shipper.resp.PbProjectListResp;
import com.belvaro.shipper.ui.pay.toolbox.impl.ProjectBlanceTransferOut;
import com.belvaro.shipper.widget.itemview.TextviewItemView;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ProjectBalanceOutActivity extends BaseTitleActivity {

    // 项目名称
    @ViewInject(R.id.projectName)
    public TextviewItemView projectNameView;
    // 项目余额
    @ViewInject(R.id.projectBlance)
    public TextView projectBalanceView;
    // 转出金额等待输入
    @ViewInject(R.id.inputDataET)
    public EditText amountInput;
    // 主账户余额
    @ViewInject(R.id.mainAccuntBlance)
    public TextviewItemView mainAccountBalanceView;
    // 转入余额后余额
    @ViewInject(R.id.blance)
    public TextviewItemView balanceView;
    @ViewInject(R.id.payCompany)
    public TextviewItemView payCompanyView;
    @ViewInject(R.id.et_remark)
    public EditText remarkInput;

    /**
     * Set from the "project" extra in onCreate and read by initView and onConfirm, so it must be
     * non-null before either runs.
     */
    public PbProjectListResp.Project project;
    public ProjectBalanceEntity balanceEntity;
    /**
     * Per-account limits read by onConfirm only when accountKey is non-empty; with accountKey left
     * null that check is skipped.
     */
    public HashMap<String, Double> balanceMap = new LinkedHashMap<>();
    public String accountKey = null;

    @OnClick(R.id.btn_confirm)
    public void onConfirm(View v) {
        // Each check below shows a dialog and returns at the first failure, so no order is built
        // until all of them pass.
        String amount = amountInput.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            altDialog("请输入大于0的转出金额");
            return;
        }
        // Amounts under one cent are rejected: for example, "0.005" parses to 0.005, which is
        // below 0.01.
        double money = Double.parseDouble(amount);
        if (money < 0.01) {
            altDialog("请输入大于0的转出金额");
            return;
        }
        // The transfer may not exceed the project balance: with a balance of 50, entering 50.01
        // shows the insufficient-balance dialog.
        if (money > project.getAmount()) {
            altDialog("余额不足");
            return;
        }
        if (!TextUtils.isEmpty(accountKey)) {
            if (money > balanceMap.get(accountKey)) {
                altDialog("余额不足");
                return;
            }
        }
        // Without a balance password set, the user is sent to the dialog that leads to setting
        // one, and no payment starts.
        if (!app.getHasBalancePwd()) {
            PayUtils.displayJumpSettingPasswordDialog(this);
            return;
        }

        String remark = ViewUtil.getText(remarkInput);
        // The remark is optional, but a non-empty one needs at least 2 characters; the upper
        // length is left to the input filter set in initView.
        if (!StringUtils.isEmpty(remark)) {
            if (remark.length() < 2) {
                DialogUtils.alert(ProjectBalanceOutActivity.this, "提示", "请输入2-20字备注信息");
                return;
            }
        }

        // The order carries the project name and the amount, and the remark goes into its data
        // bundle under "remark" for the transfer class to read.
        PayOrder order = new PayOrder("", "", project.getProjectName(), money, null);
        order.data.putString("remark", remark);
        new ProjectBlanceTransferOut(context, order, project).pay();
    }

    private void altDialog(String msg) {
        DialogUtils.showDefaultHintCustomDialog(this, msg);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_balance_out);
        FunnyView.inject(this);
        showNormTitleBar("项目余额转出");

        // The keys "project" and "projectData" match those written by start(); the second extra is
        // cast to ProjectBalanceEntity, so the object passed there must be one.
        project = (PbProjectListResp.Project) getIntent().getSerializableExtra("project");
        balanceEntity = (ProjectBalanceEntity) getIntent().getSerializableExtra("projectData");
        initView();
        setListener();
    }

    private void initView() {
        // 金额输入限制
        amountInput.setFilters(RegexFilters.SInputFilter_number_Big2);
        projectNameView.setText(project.getProjectName());

        projectBalanceView.setText(NumberUtils.getMoneyWithUnitStrig(project.getAmount()));
        mainAccountBalanceView.setText(NumberUtils.getMoneyWithUnitStrig(balanceEntity.getFkhUserBalance()));

        // Starts at the main account balance, and the watcher then adds the typed amount to it.
        balanceView.setText(NumberUtils.getMoneyWithUnitStrig(balanceEntity.getFkhUserBalance()));
        remarkInput.setFilters(RegexFilters.RemarkFilter_20);
        payCompanyView.setText(project.getCompanyName());
    }

    private void setListener() {
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                if (!TextUtils.isEmpty(money)) {
                    // Example: a main balance of 100 and an input of 25.5 show 125.5; clearing the
                    // field skips the update, so the last figure stays on screen.
                    double sum = Double.parseDouble(money);
                    double blance = NumberUtils.addDouble(balanceEntity.getFkhUserBalance(), sum);
                    balanceView.setText(NumberUtils.getMoneyWithUnitStrig(blance));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Use this to open the screen so the extras carry the keys that onCreate reads.
     */
    public static void start(Context context, PbProjectListResp.Project project, ProjectData data) {
        final Intent intent = new Intent(context, ProjectBalanceOutActivity.class);
        intent.putExtra("project", project);
        intent.putExtra("projectData", data);
        context.startActivity(intent);
    }

}
