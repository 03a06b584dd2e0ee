/*
 * Collects bank card details, validates them as either a personal or a corporate account, and
 * binds the card after an SMS code check. publicType (1 corporate, otherwise personal) decides
 * which input views are shown and which validation branch the submit handler runs. The bank, city
 * and branch choices come back through onActivityResult or the city dialog callback and are kept
 * in selectedBank, cityArea and selectedSubBank. Choosing a new bank or city clears the branch.
 * Submitting requests an SMS code, opens a PayPassDialog through PayUtils.reqSendSms, attaches the
 * entered code and sends the request through bindCard. OCR results can prefill the card number and
 * bank.
 */
package com.belvaro.shipper.ui.mywallet.card;

import android.app.Activity;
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
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.KeyboardUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.cityview.CityChoosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.viewentity.CodeNameEntity;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.entity.response.WYAreaEntity;
import com.belvaro.paylib.entity.response.WYAreaSubEntity;
import com.belvaro.paylib.entity.response.mybank.BankcardMeatdata;
import com.belvaro.paylib.payentity.CreditCardRequ;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.service.api.ICreditCardService;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.belvaro.paylib.ui.bank.WYBankSelectListActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.R;
import com.tools.permission.interfaces.IPermissionCallback;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

/**
 * 添加银行卡
 */
public class AddBlankCardActivity extends CommonAbstractBaseActivity {

	/**
	 * Request code for the OCR route opened by toOcrGetBlankNum; onActivityResult matches it to
	 * read the recognized card data.
	 */
	public static final int OCR_BLANK_OCR = 0x79;
	/**
	 * 公募/私募 公用属性
	 */
	@ViewResource("rg_type")
    private RadioGroup                             bankTypeGroup;			//公私募Group
	@ViewResource("rg_type_person")
	private RadioButton personRadio;
	@ViewResource("rg_type_enterprise")
	private RadioButton enterpriseRadio;
	/**
	 * Hidden together with line1 by initView unless the caller passes HIDE_CHECKBOX_MASK as false.
	 */
	@ViewResource("ll_checkbox_layout")
	private View checkboxLayout;
	@ViewResource("v_line_1")
	private View line1;
	/**
	 * Intent extra read by initView with a default of true, so the checkbox row and its divider
	 * stay hidden unless the caller passes false.
	 */
	public static final String HIDE_CHECKBOX_MASK = "hide_checkbox_mask";
	/**
	 * Boolean extra on the OCR result; when true, onActivityResult only shows the daily-limit hint
	 * and fills nothing.
	 */
	public static final String KEY_IS_OUT_SIZE = "key_is_out_size";
	//标题
	@ViewResource("tv_title")
	private TextView titleView;
	//银行
	@ViewResource("sp_bank_name")
    private CustomItemChosenButton              bankNameButton;			//银行选择器
	@ViewResource("ll_card_bank")
    private View                                cardBankLayout;			//银行账户layout
	@ViewResource("v_card_bank")
    private View                                cardBankLine;			//银行账户下线
	@ViewResource("et_credit_card_bank")
    private EditText                            bankAddressInput;		//银行地址输入框
	//银行卡号
	@ViewResource("et_credit_card_num")
    private EditText                            cardNumberInput;		//卡号输入框
	@ViewResource("ll_credit_card_numa")
    private ViewGroup                           cardNumaLayout;			//重复卡号layout
	@ViewResource("et_credit_card_numa")
    private EditText                            cardNumaInput;			//重复卡号
	@ViewResource("view_ag_line")
    private View                                agreementLine;			//合同下线
	//公募私募
	@ViewResource("toPublic")
	private View toPublicView;					//公募视图
	@ViewResource("toPrivate")
	private View toPrivateView;					//私募视图
	@ViewResource("choosen_city")
	private CityChoosenButton cityButton;		//城市
	@ViewResource("et_user_name")
	private EditText userNameInput;				//户主姓名
	@ViewResource("btn_with_bluecolor")
	private Button submitButton;				//提交按钮
	@ViewResource("ll_sub_bank_address")
	private View subBankLayout;					//子银行选择layout
	//私募私人卡
	@ViewResource("et_identity_card")
	private EditText identityCardInput;			//身份证
	@ViewResource("et_bank_tel")
	private EditText bankTelInput;				//银行预留手机
	@ViewResource("et_sub_bank_address")
    private TextView subBankAddressView;			//子银行

	/**
	 * Read only by onBackEvent: when true, leaving through the back button reports RESULT_OK to
	 * the caller.
	 */
	private boolean resultChanged;

	/**
	 * Any value other than 1 is handled as personal, both by the default branch of initView's
	 * switch and by the else branch in btnOnSubmitClick.
	 */
	private int publicType;										//筛选银行类型 传参 1:公募 2:私募
	/**
	 * Set from the 1001 result and cleared whenever the bank or city changes; only the corporate
	 * branch of submit requires it.
	 */
	private WYAreaSubEntity selectedSubBank;					//获取当前子行
	/**
	 * Holds the city half of the chosen province and city pair; branch selection and corporate
	 * submission both require it.
	 */
	private WYAreaEntity cityArea;								//选择城市
	/**
	 * Comes from the bank list (request 1000) or is built by fillFromOcr; submission and branch
	 * selection stop with a hint while it is null.
	 */
	private BankcardMeatdata selectedBank;						//选择的银行

	@OnClickEvent("btn_back")
	public void btnBackOnClickListener(View v) {
		// A tap that RepeatClickUtils.check reports as repeated is ignored, here and in the other
		// click handlers.
		if (RepeatClickUtils.check())
			return;
		onBackEvent();
	}

	@OnClickEvent("submit")
	public void btnOnSubmitClick(View v) {
		if (RepeatClickUtils.check())
			return;
		// Bank code and name are read from selectedBank just below, so this check must come first
		// to avoid dereferencing null.
		if (selectedBank == null) {
			DialogUtils.alert(this, "提示", "请选择银行", "确定", null);
			return;
		}
		String bankCode = selectedBank.getBankCode();				//银行代码
		String bankName = this.selectedBank.getBankName();			//银行名称
		String bankAdress = bankAddressInput.getText().toString();	//银行地址
		String bankAccountName = userNameInput.getText().toString();	//户主姓名
		String bankAccountNo = cardNumberInput.getText().toString();	//银行卡号
		String identityCard = identityCardInput.getText().toString(); //身份证
		String bankTel = bankTelInput.getText().toString();			  //银行预留手机

		// Only the length is checked here: 16 to 19 characters inclusive, so 15 digits is rejected
		// and 19 is accepted.
		if (StringUtils.isEmpty(bankAccountNo) || bankAccountNo.length() < 16 || bankAccountNo.length() > 19) {
			showHintDialog("请输入正确的银行卡号");
			cardNumberInput.requestFocus();
			return;
		}
		// Fires before the name and identity checks, so it is recorded even when validation later
		// fails.
		app.handleTCEvent(this, "添加银行卡");
		final CreditCardRequ creditCardRequ = new CreditCardRequ();

		creditCardRequ.setBankName(bankName);
		creditCardRequ.setBankCode(bankCode);
		creditCardRequ.setBankAccountNo(bankAccountNo);
		creditCardRequ.setBankAccountName(bankAccountName);

		// Corporate path: the bank address is sent only here, and the name must be 4 to 30
		// characters made of CJK ideographs, brackets or dot-like marks; a 3-character name is
		// rejected.
		if (publicType == 1) {
			creditCardRequ.setBankAddress(bankAdress);
			creditCardRequ.setPublicTag("Y");
			if (StringUtils.isEmpty(bankAccountName) || bankAccountName.length() < 4 || bankAccountName.length() > 30 || !ValidateUtils
					.validate(bankAccountName, "^[()（）•·.．\\u4e00-\\u9fa5]+$")) {
				showHintDialog("请输入4-30位中文户主姓名");
				userNameInput.requestFocus();
				return;
			}
			// City is checked before branch, matching btnSelectSubBank, which needs a city to open
			// the branch list.
			if (cityArea == null) {
				showHintDialog("请选择支行城市");
				return;
			}
			if (selectedSubBank == null) {
				showHintDialog("请选择支行");
				return;
			}
			creditCardRequ.setBankLineNO(selectedSubBank.getBranchNO());
			creditCardRequ.setBankBranch(selectedSubBank.getBankName());
		}else {
			// Personal path uses the same character set with a 2 to 20 length range, so a
			// 25-character name passes the corporate rule but fails here.
			if (StringUtils.isEmpty(bankAccountName) || bankAccountName.length() < 2 || bankAccountName.length() > 20 || !ValidateUtils
					.validate(bankAccountName, "^[()（）•·.．\\u4e00-\\u9fa5]+$")) {
				showHintDialog("请输入2-20位中文户主姓名");
				userNameInput.requestFocus();
				return;
			}
			//私募私人卡
			creditCardRequ.setPublicTag("N");
			// The pattern alone allows 0 to 18 digits or x/X, so the exact length of 18 is what
			// rules out shorter numbers.
			if (TextUtils.isEmpty(identityCard) || identityCard.length() != 18 || !ValidateUtils.validate(identityCard, "^[0-9xX]{0,18}$")) {
				showHintDialog("请输入正确的身份证号");
				identityCardInput.requestFocus();
				return;
			}
			// Eleven digits: 1, then 3 to 9, then nine more; 13812345678 passes, 12812345678
			// fails.
			if (TextUtils.isEmpty(bankTel) || !ValidateUtils.validate(bankTel, "^(1[3456789][0-9]{9})$")) {
				showHintDialog("请输入银行预留手机号");
				bankTelInput.requestFocus();
				return;
			}
			creditCardRequ.setCertificateNO(identityCard);
			creditCardRequ.setReservedMobile(bankTel);
		}
		// First asks the server for an SMS code; only on success does the code dialog open for the
		// main mobile. The dialog's entered code goes into the captured creditCardRequ and on to
		// bindCard, and the resend option goes to requestSmsCode.
		HttpClient.sendRequest(this, HttpClient.createService(IGetSMSCodeService.class)
				.getSMSCodeService(PayContextHolder.getUserId(), 1L, null), new BaseHttpObserver<SysSMSCodeResp>() {

			@Override public void handleResultOkResp(SysSMSCodeResp baseResp) {
				super.handleResultOkResp(baseResp);
				String phone = PayContextHolder.getMainMobile();
				PayUtils.reqSendSms(AddBlankCardActivity.this, phone, new PayUtils.CheckDialogListener.CheckIdentifyListener() {
					@Override public void onIdentifyCode(final PayPassDialog payPassDialog, String code) {
						creditCardRequ.setSmsCode(code);
						bindCard(creditCardRequ, payPassDialog);
					}

					@Override public void onReSendIdentifyCode(PayPassDialog payPassDialog) {
						requestSmsCode(payPassDialog);
					}
				});
			}

			@Override public void onError(String msg) {
				super.onError(msg);
			}
		});
	}

	/**
	 * The branch picker receives both the city and the bank as extras, so both must be chosen
	 * first; its result returns under request code 1001.
	 */
	@OnClickEvent("ll_sub_bank_address")
	public void btnSelectSubBank(View v){
		if (RepeatClickUtils.check())
			return;
		if (selectedBank == null) {
			showHintDialog("请选择银行");
			return;
		}
		if (cityArea == null) {
			showHintDialog("请选择支行城市");
			return;
		}
		Intent intent = new Intent(this, WYSelectSubBankActivity.class);
		intent.putExtra("wyAreaEntity", cityArea);
		intent.putExtra("selectBank", selectedBank);
		startActivityForResult(intent, 1001);
	}

    /**
     * Defaults to 2 only when the intent carries some extras; with none, publicType stays 0 and is
     * handled as personal. It must run before initView, whose switch reads publicType.
     */
    public void initExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            publicType = intent.getIntExtra("publicType", 2);
        }
    }

	public void initView() {
        boolean hideMask = getIntent().getBooleanExtra(HIDE_CHECKBOX_MASK, true);
        if (hideMask) {
			setVisibility(checkboxLayout, View.GONE);
			setVisibility(line1, View.GONE);
        }
        //城市选择不使用三级联动
		cityButton.setThirdLevelFlag(false);
		// The button is filled from a resource array, but its click is replaced so that the choice
		// comes from WYBankSelectListActivity. The current bank code and the corporate flag are
		// sent under the keys "checkBankCode" and "toPulic".
		List<CodeNameEntity> banks =  CodeNameEntity.getCodeName(context, R.array.withdraw_banks);
		bankNameButton.setCustomItemList(banks, false);
		bankNameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddBlankCardActivity.this, WYBankSelectListActivity.class);
				if (selectedBank != null) {
					intent.putExtra("checkBankCode", selectedBank.getBankCode());
				}
				intent.putExtra("toPulic", publicType == 1);
				startActivityForResult(intent, 1000);
			}
		});

		// Keeps publicType in step with the radio buttons. applyAccountType uses the opposite
		// numbering: 1 for personal and 2 for corporate, while publicType uses 1 for corporate.
		bankTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(RadioGroup radioGroup, int i) {
				if (i == R.id.rg_type_person) {		//私人银行卡
					publicType = 2;
					setSubBankVisibility(View.GONE);
					applyAccountType(1);
				} else if (i == R.id.rg_type_enterprise) { //对公银行卡
					publicType = 1;
					// The branch row appears only once a city has been picked, because the branch
					// list needs cityArea.
					if( !TextUtils.isEmpty(cityButton.getText())) {
						subBankLayout.setVisibility(View.VISIBLE);
					}
					setSubBankVisibility(View.VISIBLE);
					applyAccountType(2);
				}
			}
		});

		// Applies the same view state as the listener for the starting type; setChecked may also
		// fire the listener above.
		switch (publicType) { //设置公私募
		case 1:
			enterpriseRadio.setChecked(true);
			if( !TextUtils.isEmpty(cityButton.getText())) {
				subBankLayout.setVisibility(View.VISIBLE);
			}
			setSubBankVisibility(View.VISIBLE);
			applyAccountType(2);
			break;
		case 2:
			personRadio.setChecked(true);
			setSubBankVisibility(View.GONE);
			applyAccountType(1);
			break;
		default:
			personRadio.setChecked(true);
			setSubBankVisibility(View.GONE);
			applyAccountType(1);
			break;
		}

		// A caller may override the title with the TITLE_TEXT extra; an empty or missing value
		// falls back to the default text.
		String title = getIntent().getStringExtra("TITLE_TEXT");
		if (TextUtils.isEmpty(title)) {
			title = "添加提现银行卡";
		}
		setText(titleView, title);
		setText(submitButton, "添加");

		RegexFilters.setInputTypeTelephone(bankTelInput); //仅手机号可输入
		RegexFilters.setInputTypeIDCard(identityCardInput); //仅身份证号可输入
	}

	@Override
	public void onUpdateUI(Object t, boolean isSuccess) {

	}


    /**
     * The layout must be set before ViewInjector.inject can find views by id. initExtras then sets
     * publicType before initView reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_blank_cards);
        onInit();
        // 查找并注入View
        ViewInjector.inject(this); 
        initExtras();
        initView();
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled, so a cancelled picker leaves the current bank,
		// branch and fields unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1000) { //从银行选择结束
				// A new bank clears the branch, because the branch chosen before belongs to the
				// previous bank.
				selectedBank = (BankcardMeatdata) data.getSerializableExtra("selectBank");
				bankNameButton.setText(selectedBank.getBankName());
				selectedSubBank = null;
				subBankAddressView.setText("");
			} else if (requestCode == 1001) { //从子银行选择结束
				selectedSubBank = (WYAreaSubEntity) data.getSerializableExtra("selectSubBank");
				subBankAddressView.setText(selectedSubBank.getBankName());
			} else if (requestCode == OCR_BLANK_OCR) {
				boolean isOutSize = data.getBooleanExtra(KEY_IS_OUT_SIZE, false);
				if (isOutSize) {
					DialogUtils.showDefaultHintCustomDialog(this, "图片识别次数超过单日上限，请您手动填写相关信息。");
				} else {
					fillFromOcr(data);
				}
			} else { //选择结束
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onBackEvent() {
		if (resultChanged) {
			setResult(Activity.RESULT_OK);
		}
		finish();
	}

	@OnClickEvent("choosen_city")
	public void subBankRegionOnClick(View v) {
		if (RepeatClickUtils.check())
			return;
		// The callback shows the choice as "province-city", keeps the city in cityArea and clears
		// the branch, because branches depend on the city.
		WYBankCityChooseHelper
				.showCityChooseDialog(this, new WYBankCityChooseHelper.OnClickListener() {
					@Override
					public void onCitySelected(WYAreaEntity province, WYAreaEntity city) {
						cityButton.setText(
								province.getDistrictName() + "-" + city.getDistrictName());
						if( !TextUtils.isEmpty(cityButton.getText())) {
							subBankLayout.setVisibility(View.VISIBLE);
						}
						cityArea = city;
						selectedSubBank = null;
						subBankAddressView.setText("");
					}
				});
	}
	@OnClickEvent("toOcrGetBlankNum")
	public void toOcrGetBlankNum(View v) {
		// When the camera permission callback returns, the OCR card route opens; its result comes
		// back in onActivityResult under OCR_BLANK_OCR.
		PermissionUtil.applyCameraPermission(this, new IPermissionCallback() {
			@Override
			public void onPermissionResult(boolean hasPermission, Set<String> permissions) {
				ARouter.getInstance()
					.build("/ocr_template/blank/card")
					.navigation(AddBlankCardActivity.this, OCR_BLANK_OCR);
			}
		});
	}

	private void setSubBankVisibility(int visibility){
	}

	/**
	 * Type 1 (personal) shows the private fields and sets the ChinesWordAndDot filter on the name.
	 * Any other value shows the public fields and sets the ChinesWordAndDot_30 filter.
	 */
	private void applyAccountType(int type) {
		if (1 == type) {
			KeyboardUtils.setInputTypeChineseName(userNameInput, RegexFilters.ChinesWordAndDot);
			toPublicView.setVisibility(View.GONE);
			toPrivateView.setVisibility(View.VISIBLE);
		} else {
			KeyboardUtils.setInputTypeChineseName(userNameInput, RegexFilters.ChinesWordAndDot_30);
			toPublicView.setVisibility(View.VISIBLE);
			toPrivateView.setVisibility(View.GONE);
		}
	}

	private void showHintDialog(String hintMsg) {
		DialogUtils.showDefaultHintCustomDialog(this, hintMsg);
	}

	/**
	 * Resends the code while the dialog shows a loading state, which is hidden on both success and
	 * error. Automatic error toasts are turned off for this call.
	 */
	private void requestSmsCode(final PayPassDialog dialog) {
		dialog.showLoading();
		HttpClient.sendRequest(null, HttpClient.createService(IGetSMSCodeService.class)
				.getSMSCodeService(PayContextHolder.getUserId(), 1L, null), new BaseHttpObserver<SysSMSCodeResp>() {

			@Override public void handleResultOkResp(SysSMSCodeResp baseResp) {
				super.handleResultOkResp(baseResp);
				dialog.hideLoading();
				ToastUtil.showMessage("重发验证码成功");
			}

			@Override public void onError(String msg) {
				super.onError(msg);
				dialog.hideLoading();
			}
		}.autoErrorToast(false));
	}

	/**
	 * Treats a server message that contains the characters for "verification code" as a code
	 * error; bindCard uses this to show the error inside the dialog, where the user can retype the
	 * code.
	 */
	public boolean isIdentifyCodeEror(String msg) {
		return !TextUtils.isEmpty(msg) && msg.contains("验证码");
	}

	/**
	 * Sends the filled request using the user id and type from app. On success it closes the
	 * dialog and finishes with RESULT_OK. On error it either marks the dialog or toasts, since the
	 * automatic error toast is turned off.
	 */
	private void bindCard(final CreditCardRequ creditCardRequ, final PayPassDialog dialog) {
		dialog.showLoading();
		HttpClient.sendRequest(null, false, new HttpServicesHolder<ICreditCardService, BaseResp>() {
			@Override
			public Observable<BaseResp> getHttpObservable(ICreditCardService iNewAccountService) {
				return iNewAccountService
						.sendCreditCardRequest(app.getUserId_2(), app.getUserType(),
								creditCardRequ);
			}
		}, new BaseHttpObserver<BaseResp>() {
			@Override
			public void handleResultOkResp(BaseResp baseResp) {
				dialog.hideLoading();
				dialog.dismiss();
				toast("绑卡成功");
				setResult(Activity.RESULT_OK);
				finish();
			}

			@Override
			public void onError(String msg) {
				super.onError(msg);
				dialog.hideLoading();
				// A code error stays inside the still-open dialog, so the user can enter or resend
				// a code without filling in the form again.
				if (isIdentifyCodeEror(msg)) {
					dialog.setError(msg);
				} else {
					ToastUtil.showMessage(msg);
				}
			}
		}.setAutoErrorToast(false));
	}

	/**
	 * Fills fields from the BlankInfoBean under the "data" extra. The card number has its spaces
	 * removed, so "6222 0000 1111" becomes "622200001111".
	 */
	private void fillFromOcr(Intent result) {
		if (result == null) return;
		//支持的信息有可能只有卡号
		BlankInfoBean blankInfoBean = ((BlankInfoBean) result
				.getSerializableExtra("data"));
		//在此取出，填充对应的内容
		String bankCardNubmer = blankInfoBean.getBankCardNumber();
		String bankCode = blankInfoBean.getBankCode();
		String bankName = blankInfoBean.getBankName();
		String parentBranchNO = blankInfoBean.getParentBranchNO();

		if (!TextUtils.isEmpty(bankCardNubmer)) {
			String cardNumberT = bankCardNubmer.replace(" ", "").trim();
			cardNumberInput.setText(cardNumberT);
		}
		// The bank is replaced only when code, name and parent branch number are all present. A
		// new bank invalidates any branch, so the branch is cleared as well.
		if (!TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(parentBranchNO)) {
			selectedBank = new BankcardMeatdata();
			selectedBank.setBankName(bankName.trim());
			selectedBank.setBankCode(bankCode.trim());
			selectedBank.setParentBranchNO(parentBranchNO);
			bankNameButton.setText(bankName);
			selectedSubBank = null;
			subBankAddressView.setText("");
		}
	}

}
