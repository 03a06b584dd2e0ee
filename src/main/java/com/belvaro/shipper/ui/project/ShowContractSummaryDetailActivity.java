/*
 * Shows the contract summary of the project whose id arrives as the "projectId" extra. onCreate
 * injects views, reads the id, builds a ShowContractSummaryPresenter bound to this activity and
 * then runs initView. initView sets up the title bar and asks the presenter for the details.
 * updateUI fills the nine text fields from a ContractSummaryDetailBean, trimming values and
 * turning null or empty ones into empty text.
 */
package com.belvaro.shipper.ui.project;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ContractSummaryDetailBean;
import com.belvaro.shipper.presenter.ShowContractSummaryPresenter;

public class ShowContractSummaryDetailActivity extends CommonAbstractBaseActivity {
    @ViewInject(R.id.contractNumber)
    public TextView contractNumberView;
    @ViewInject(R.id.consignName)
    public TextView consignNameView;
    @ViewInject(R.id.transportName)
    public TextView transportNameView;
    @ViewInject(R.id.goodName)
    public TextView goodNameView;
    @ViewInject(R.id.taxNumber)
    public TextView taxNumberView;
    @ViewInject(R.id.address)
    public TextView addressView;
    @ViewInject(R.id.phoneNum)
    public TextView phoneNumView;
    @ViewInject(R.id.bankName)
    public TextView bankNameView;
    @ViewInject(R.id.bankAccountNumber)
    public TextView bankAccountNumberView;
    /**
     * Falls back to 0 when the extra is absent.
     */
    public long projectId;
    public ShowContractSummaryPresenter presenter;
    /**
     * Looked up by id in initView, not injected like the fields above.
     */
    public TitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_contract_summary_detail);
        FunnyView.inject(this);
        projectId  = getIntent().getLongExtra("projectId",0);
        // Created before initView because initView immediately calls the presenter.
        presenter = new ShowContractSummaryPresenter(this);
        initView();
    }

    /**
     * Null or empty text becomes an empty string. Any other text is trimmed, so "  12345 " is
     * shown as "12345".
     */
    private void setTextOrEmpty(TextView tv,String value){
        if(TextUtils.isEmpty(value)){
            tv.setText("");
        }else {
            tv.setText(value.trim());
        }
    }
    private void initView(){
        // Registers the back event before the title bar is set up.
        TemplateTitleUtil.registerBackEnvent(this);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.showNormTitleBar();
        titleBar.setCenterContentText("合同信息");
        // The request is started last, after the title bar is ready.
        presenter.getContractSummaryDetail(projectId);
    }

    public void updateUI(ContractSummaryDetailBean contractSummaryDetailBean){
        // A null bean leaves every field showing what it had before.
        if(contractSummaryDetailBean!= null){
            setTextOrEmpty(contractNumberView,contractSummaryDetailBean.getContractNumber());
            setTextOrEmpty(consignNameView,contractSummaryDetailBean.getConsignName());
            setTextOrEmpty(transportNameView,contractSummaryDetailBean.getTransportName());
            setTextOrEmpty(goodNameView,contractSummaryDetailBean.getGoodName());
            setTextOrEmpty(taxNumberView,contractSummaryDetailBean.getTaxNumber());
            setTextOrEmpty(addressView,contractSummaryDetailBean.getAddress());
            setTextOrEmpty(phoneNumView,contractSummaryDetailBean.getPhoneNumber());
            setTextOrEmpty(bankNameView,contractSummaryDetailBean.getBankName());
            setTextOrEmpty(bankAccountNumberView,contractSummaryDetailBean.getBankAccountNumber());
        }
    }
}
