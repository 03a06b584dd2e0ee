/*
 * Collects a freight payment (amount, payer name, card number, phone to notify) for a project and
 * submits it through AddPayInfoPresenter. onCreate creates the presenter and injects the views. It
 * then sets input filters, loads the stored project and shows its name. Picking another project
 * goes through ProjectManageActivity, and onActivityResult swaps in the returned project. submit
 * copies the form and project into the shared request, asks the presenter for a validation
 * message, and only sends the request when that message is empty. addSuccess opens the result
 * screen, refreshes the list screen if it is alive, and closes this one.
 */
package com.belvaro.shipper.transportpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.transportpay.bean.AddPayInfoResult;
import com.belvaro.shipper.transportpay.bean.TransportPayInfoBeanRequest;
import com.belvaro.shipper.transportpay.presenter.AddPayInfoPresenter;
import com.belvaro.shipper.ui.project.ProjectManageActivity;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

public class AddPayInfoActivity extends BaseTitleActivity {

    @ViewInject(R.id.choiceProject)
    public ChoiceTextItemView    choiceProjectView;
    @ViewInject(R.id.payMoney)
    public EditTextItemView      payMoneyView;
    @ViewInject(R.id.payUserName)
    public EditTextItemView      payUserNameView;
    @ViewInject(R.id.payBlankNum)
    public EditTextItemView      payBlankNumView;
    @ViewInject(R.id.phoneNum)
    public EditTextItemView      phoneNumView;
    public   AddPayInfoPresenter       presenter;
    public Projectline projectline;

    /**
     * One request object is reused for every submit on this screen, so each submit overwrites its
     * fields in place.
     */
    public TransportPayInfoBeanRequest request = new TransportPayInfoBeanRequest();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_to_pay);
        presenter = new AddPayInfoPresenter(this);
        showNormTitleBar("付款");
        // Must run before initFilters and initView, which use the injected item views and would
        // otherwise see null fields.
        FunnyView.inject(this);
        initFilters();
        initData();
        initView();

    }

    private void initFilters() {
        payMoneyView.setFilters(RegexFilters.SInputFilter_number_72);
        payUserNameView.setFilters(RegexFilters.PayUserNameFilter);
        // The card number accepts digits only, up to 30 characters.
        payBlankNumView.setFilters(new InputFilter[]{new RegexInputFilter("^\\d+$",true),new InputFilter.LengthFilter(30)});
        phoneNumView.setFilters(RegexFilters.phoneInputFilter);
    }

    private void initData() {
        // projectline starts as the project held in ProjectStore and is replaced only by a
        // non-error result in onActivityResult.
        projectline = ProjectStore.getProjectline(this);
    }

    private void initView() {
        choiceProjectView.setSingleLine(false);
        choiceProjectView.setText(projectline.getProjectName());
        choiceProjectView.setContentMargin(0,40);
    }

    @OnClick(R.id.choiceProject)
    public void choiceProject(View view){
        // A true result from check() means the tap counts as a repeat, so it is ignored.
        if (RepeatClickUtils.check()){
            return;
        }
        // The chosen project comes back in onActivityResult under the "project" extra.
        ProjectManageActivity.start(this,false,false,false);
    }

    @OnClick(R.id.submit)
    public void submit(View view){
        if (RepeatClickUtils.check()){
            return;
        }
        request.setPayerCardNumber(payBlankNumView.getText());
        String payMoney = payMoneyView.getText();
        // An empty amount is written to the request as is, so no value from an earlier submit on
        // this screen stays in place.
        if (!TextUtils.isEmpty(payMoney)){
            request.setAmount(NumberUtils.subZeroAndDot(payMoney));
        } else {
            request.setAmount(payMoney);
        }
        request.setPayerCardName(payUserNameView.getText());
        request.setNotifyPhoneNumber(phoneNumView.getText());
        // Project fields are written only when a project is present; otherwise they keep whatever
        // the request already held.
        if (projectline != null){
            request.setProjectId(projectline.getId());
            request.setProjectName(projectline.getProjectName());
            request.setAcceptUserId(projectline.getTransportUserId());
        }

        // The presenter returns an error message, and null or empty means the input passed, since
        // TextUtils.isEmpty treats both as empty.
        String inputOk = presenter.isInputDataOk(request);
        if (!TextUtils.isEmpty(inputOk)){
            ToastUtil.showMessage(inputOk);
            return;
        }
        presenter.addPayInfo(app.getUserId_2(),request);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted, and only RESULT_OK with data is handled. A result without
        // a "project" extra sets projectline to null and leaves the shown name unchanged.
        if(resultCode == RESULT_OK && data != null){
            projectline = (Projectline) data.getSerializableExtra("project");
            if (projectline != null){
                choiceProjectView.setText(projectline.getProjectName());
            }
        }
    }

    /**
     * Public so code outside this class can report a successful add with the server's result.
     */
    public void addSuccess(AddPayInfoResult result) {
        startResultActivity(result);
    }

    private void startResultActivity(AddPayInfoResult result) {
        Intent intent = new Intent();
        // AddPayInfoResultActivity reads the result back as a Serializable under this same "data"
        // key.
        intent.putExtra("data",result);
        intent.setClass(this,AddPayInfoResultActivity.class);
        startActivity(intent);
        // No result is set before finish, so the list's onActivityResult never sees RESULT_OK. The
        // list is refreshed here through its static reference instead, when that reference is set.
        if (TransportPayListActivity.activity != null){
            TransportPayListActivity.activity.refreshData();
        }
        finish();
    }

}
