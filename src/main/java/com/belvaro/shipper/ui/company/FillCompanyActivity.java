/*
 * Collects a company's name, manager name, phone and address, checks them on the device, then asks
 * the server whether the name is already taken before returning the filled NewCompanyInfo to the
 * caller with RESULT_OK. A NewCompanyInfo passed in under the same extra key pre-fills the form
 * and is updated in place on save; without one, a new object is created at save time. Input
 * filters limit what can be typed, while validateInput enforces lengths and formats on save,
 * throwing an Exception whose message onSaveClicked shows in an alert. Leaving by back reports
 * RESULT_CANCELED instead.
 */
package com.belvaro.shipper.ui.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.filters.RegexConstant;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.NewCompanyInfo;
import com.belvaro.shipper.service.api.IProjectService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

public class FillCompanyActivity extends CommonAbstractBaseActivity {
		@ViewResource("tv_company_name")
		public EditText companyNameInput;
		@ViewResource("tv_manager_name")
		public EditText managerNameInput;
		@ViewResource("tv_phone_num")
		public EditText phoneInput;
		@ViewResource("tv_company_addr")
		public EditText addressInput;
		@ViewResource("btn_step")
		public Button saveButton;

		public NewCompanyInfo companyInfo;

		@Override
		public void onBackEvent()
		{
			// Report cancellation before the base class closes the screen, so the caller gets no
			// company data from a back press.
			setResult(Activity.RESULT_CANCELED);
			super.onBackEvent();
		}

		/**
		 * 设置公司名称、联系电话和联系地址的输入过滤
		 */
		private void setInputFilters() {
				InputFilter[] yhNameInputFilter = new InputFilter[2];
				// Android runs filters in array order, each on the previous one's output, so this
				// regex check sees typed text before the 30-character cap trims it.
				yhNameInputFilter[0] = new RegexInputFilter("^[A-Za-z0-9()\uff08\uff09\\u4e00-\\u9fa5-\u2014]+$", true); // 字母、汉字、加粗横线、-
				yhNameInputFilter[1] = new InputFilter.LengthFilter(30);
				companyNameInput.setFilters(yhNameInputFilter);

				// Phone input is capped at 11 characters and limited to digits; validateInput
				// still checks the full phone format on save.
				InputFilter[] shipInputFilter11 = new InputFilter[2]; // 位数限制
				shipInputFilter11[0] = new InputFilter.LengthFilter(11);
				shipInputFilter11[1] = new RegexInputFilter("^\\d+$", true);
				phoneInput.setFilters(shipInputFilter11); // 设置输入过滤条件

				// This local array shadows the addressInput field, which is why the EditText must
				// be reached as this.addressInput below.
				InputFilter[] addressInput = new InputFilter[3];
				addressInput[0] = new InputFilter.LengthFilter(30);
				addressInput[1] = new RegexInputFilter("^[A-Za-z0-9 \uff0c,\\u4e00-\\u9fa5-\u2014]+$", true);
				addressInput[2] = new RegexInputFilter(" ", false);
				this.addressInput.setFilters(addressInput);
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.activity_fill_company);
				ViewInjector.inject(this);
				TemplateTitleUtil.setTitle(this, "添加公司");
				TemplateTitleUtil.registerBackEnvent(this);
				setText(saveButton, "保存");

				setInputFilters();
				// The extra key matches the one returnResult writes, so a caller can pass a
				// previously returned company back in for editing.
				companyInfo = (NewCompanyInfo) getIntent().getSerializableExtra("NewCompanyInfo");
				managerNameInput.setFilters(RegexFilters.nameInputFilter20); // 设置输入过滤条件

				if (companyInfo != null){
						fillFields(companyInfo);
				}
		}

		@OnClickEvent("btn_step")
		public void onSaveClicked(View v) {
				// A true result drops this tap, so a quick double tap cannot start two existence
				// checks.
				if (RepeatClickUtils.check()) {
						return;
				}

				// Order matters: fields are copied into companyInfo first so validation reads the
				// current text, and validation runs before the request so a bad form never reaches
				// the server. Only exceptions thrown synchronously land in this catch; the
				// server's answer is handled in the observer.
				try {
						collectInput();
						validateInput();
						checkCompanyExists(companyInfo.getCompanyName());
				} catch (Exception e) {
						DialogUtils.alert(this, "提示", e.getMessage(), "确定", null);
				}
		}

		/**
		 * The manager field maps to shipperName, matching collectInput.
		 */
		private void fillFields(NewCompanyInfo info){
				setText(this.companyNameInput,info.getCompanyName());
				setText(this.managerNameInput,info.getShipperName());
				setText(this.phoneInput,info.getCompanyTel());
				setText(this.addressInput,info.getCompanyAddr());
		}

		/**
		 * Calls super.onBackEvent directly, skipping this class's override, which would otherwise
		 * replace RESULT_OK with RESULT_CANCELED.
		 */
		private void returnResult() {
				Intent data = new Intent();
				data.putExtra("NewCompanyInfo", companyInfo);
				setResult(Activity.RESULT_OK, data);
				super.onBackEvent();
		}

		/**
		 * Values are stored untrimmed; validateInput trims only for its checks, so saved text may
		 * keep surrounding spaces.
		 */
		private void collectInput(){
				if (companyInfo == null){
						companyInfo = new NewCompanyInfo();
				}
				companyInfo.setShipperName(managerNameInput.getText().toString());
				companyInfo.setCompanyName(companyNameInput.getText().toString());
				companyInfo.setCompanyTel(phoneInput.getText().toString());
				companyInfo.setCompanyAddr(addressInput.getText().toString());
		}

		/**
		 * Rules are checked in order and the first failure wins: company name at least 5
		 * characters after trimming (e.g. "ABCD" fails), manager name 2 to 20 trimmed characters
		 * passing checkChainessResult, phone optional but validated when not blank, address 5 to
		 * 30 trimmed characters.
		 */
		private void validateInput()throws Exception{
				if (StringUtils.isBlank(companyInfo.getCompanyName())
								|| companyInfo.getCompanyName().trim().length() < 5) {
						throw new Exception(getResources().getString(R.string.company_name_error_nt));
				}
				if (StringUtils.isBlank(companyInfo.getShipperName())
								|| companyInfo.getShipperName().trim().length() < 2
								|| companyInfo.getShipperName().trim().length() > 20
								|| !RegexConstant.checkChainessResult(companyInfo.getShipperName())) {
						throw new Exception("请输入2-20字负责人姓名");
				}
				if (!StringUtils.isBlank(companyInfo.getCompanyTel())
								&& !ValidateUtils.validateIsPhone(companyInfo.getCompanyTel().trim())) {
						throw new Exception("联系电话格式错误");
				}
				if (StringUtils.isBlank(companyInfo.getCompanyAddr())
								|| companyInfo.getCompanyAddr().trim().length() < 5
								|| companyInfo.getCompanyAddr().trim().length() > 30) {
						throw new Exception("请填写5-30字联系地址");
				}
		}

		/**
		 * Shows a loading dialog, sends the current user id and the name, and on an OK response
		 * returns the result only when the data reports isOk; otherwise the user sees a hint that
		 * the company exists and stays on the form.
		 */
		private void checkCompanyExists(final String companyName){

				showLoadingDialog();
				HttpClient.sendRequest(null, new HttpServicesHolder<IProjectService, EntityResp<ChecCompanyResultData>>()
                {
                        @Override
                        public Observable<EntityResp<ChecCompanyResultData>> getHttpObservable(IProjectService api)
                        {
                                return api.checkCompanyIsExit(app.getUserId_2(), companyName);
                        }

                }, new BaseHttpObserver<EntityResp<ChecCompanyResultData>>()
                {
                        @Override
                        public void handleResultOkResp(EntityResp<ChecCompanyResultData> resp)
                        {
                                if (resp.getData().isOk()) {
                                        returnResult();
                                } else {
                                        DialogUtils.showDefaultHintCustomDialog(getActivity(), "该公司已存在，请重新输入");
                                }
                        }

                        @Override
                        public void onCompleted()
                        {
                                // Closes the loading dialog opened at the start of
                                // checkCompanyExists.
                                dismissLoadingDialog();
                        }

                });
		}
}
