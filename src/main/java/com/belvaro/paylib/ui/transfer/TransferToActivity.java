/*
 * Activity that moves money from the current user's balance to one recipient. The recipient comes
 * from the launching intent. initViews starts a balance request, and its response fills
 * hasBalancePwd and normalBalance. onSubmitClick reads those two fields and runs the checks in
 * this order: minimum amount, sufficient balance, payment password present. Only then does it hand
 * a password dialog and an order request to PayServiceImpl.convert. Results from the
 * password-setup and recharge screens come back through onActivityResult, which updates the same
 * shared state.
 */
package com.belvaro.paylib.ui.transfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.FreeInputFilter;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.OrderType;
import com.belvaro.paylib.entity.GetUserBalanceResp;
import com.belvaro.paylib.entity.request.OrderCreateReq;
import com.belvaro.paylib.entity.response.TradereateResp;
import com.belvaro.paylib.payentity.TransferUserInfo;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.service.api.IBalanceService;
import com.belvaro.paylib.service.impl.PayServiceImpl;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.ui.recharge.RechargeActivity;
import com.belvaro.paylib.ui.security.ForgetPayPwdActivity;
import com.belvaro.paylib.ui.security.SetPayPasswdActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;

public class TransferToActivity extends CommonAbstractBaseActivity implements TextWatcher
{
	@ViewResource("tv_title")
	public TextView							titleView;

	@ViewResource("iv_transfer_to_user_icon")
	public ImageView							userIconView;
	@ViewResource("tv_transfer_to_user_name")
	public TextView							userNameView;
	@ViewResource("tv_transfer_to_user_phone")
	public TextView							userPhoneView;

	@ViewResource("et_transfer_to_balance")
	public EditText							balanceEdit;
	@ViewResource("et_transfer_to_memo")
	public EditText							memoEdit;

	@ViewResource("btn_transfer_to_submit")
	public Button								submitButton;

	public ImageDownLoader				imageDownLoader;

	/**
	 * Recipient read from the intent. Every later step assumes it is non-null, which initViews
	 * enforces by finishing early.
	 */
	public TransferUserInfo			transferUserInfo;
	/**
	 * Stays false until a successful balance response or a RESULT_OK from the password-setup
	 * screen sets it to true.
	 */
	public		boolean					hasBalancePwd;
	/**
	 * Holds 0.0 until the balance request succeeds, so any valid amount submitted before then
	 * opens the insufficient-balance dialog.
	 */
	public           double normalBalance;


	/**
	 * Request codes passed to startActivityForResult, so onActivityResult can tell the
	 * password-setup return from the recharge return.
	 */
	public static final int			REQUST_CODE_PAY_PASS	= 1001;
	public static final int			REQUST_CODE_RECHARGE	= 1002;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_to);
		// initViews uses the annotated view fields, so it runs after the content view is set and
		// this injection call.
		ViewInjector.inject(this);
		onInit();
		initViews();
	}

	@Override
	public void initViews()
	{
		if( getIntent() != null )
		{
			transferUserInfo = (TransferUserInfo) getIntent().getSerializableExtra("KV_1");
		}

		// Without a recipient the screen closes. The return stops the code below from
		// dereferencing the null field.
		if( transferUserInfo == null )
		{
			ToastUtil.showMessage("转账参数错误，请重试！");
			finish();
			return;
		}
		// The button stays disabled until afterTextChanged sees an amount of at least 50.
		submitButton.setEnabled(false);
		this.setText(titleView, "转账到余额");
		imageDownLoader = new ImageDownLoader(this);

		this.setText(userNameView, transferUserInfo.getAcceptUsername());
		this.setText(userPhoneView, transferUserInfo.getAcceptUserMobileNo());
		imageDownLoader.setImageView(userIconView, transferUserInfo.getAcceptUserIcon(), R.drawable.common_user_avatar, false);

		balanceEdit.setFilters(new InputFilter[]{
				new FreeInputFilter(2)
		});
		// The first pattern lists the characters a memo may use: letters, digits, space, the CJK
		// range and the listed punctuation. The second pattern matches text containing carriage
		// returns or newlines. LengthFilter caps the memo at 20 characters.
		memoEdit.setFilters(new InputFilter[]{
				new RegexInputFilter("^[A-Za-z0-9 \\n\\r，。,.！!、~～?？“”()（）\\[\\]【】\\u4e00-\\u9fa5-—]+$", true),
				new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false),
				new InputFilter.LengthFilter(20)
		});
		balanceEdit.addTextChangedListener(this);
		getBalance();
	}

	/**
	 * Requests the user's balance with the user id and the current time. Only rescode 1200 updates
	 * the cached fields. Any other code goes through onError, and the previous values are kept.
	 */
	private void getBalance()
	{

		HttpClient.sendRequest(this,
			new HttpServicesHolder<IBalanceService, GetUserBalanceResp>()
			{
				@Override
				public Observable<GetUserBalanceResp> getHttpObservable(IBalanceService balanceService)
				{
					return balanceService.getUserBlance(PayContextHolder.getUserId(), DateTimeUtils.getCurrentTimeMillis());
				}
			},
			new BaseHttpObserver<GetUserBalanceResp>()
			{
				@Override
				public void onNext(GetUserBalanceResp response)
				{
					if( response.getRescode() == 1200 )
					{
						// The password flag is a nullable Boolean, and null is treated as false.
						hasBalancePwd = ( response.isHasBalancePwd() != null && response.isHasBalancePwd() );
						normalBalance = response.getNormalBalance();

					}
					else
					{
						onError(response.getMessage());
					}
				}

				@Override
				public void onError(String message)
				{
					// Confirming the dialog calls getBalance again. No listener is passed for the
					// other button, so retries repeat only as long as the user keeps confirming.
					DialogUtils.alert(TransferToActivity.this, true, "提示", message + "\n是否重试？", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							getBalance();
						}
					}, null);
				}
			});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if( REQUST_CODE_PAY_PASS == requestCode )
		{
			// After a successful password setup the flag is set locally, without requesting the
			// balance again.
			if( resultCode == RESULT_OK )
			{
				hasBalancePwd = true;
			}

		}
		else if( REQUST_CODE_RECHARGE == requestCode )
		{
			// After a successful recharge the balance is fetched again, so the next submit
			// compares against the new amount.
			if( resultCode == RESULT_OK )
			{
				getBalance();
			}
		}
	}

	@OnClickEvent("btn_back")
	public void onBackClicked(View view)
	{
		onBackEvent();
	}

	@OnClickEvent("btn_transfer_to_submit")
	public void onSubmitClick(View view)
	{
		// Returns before any work when the check returns true.
		if (RepeatClickUtils.check()) return;
		String balanceStr = balanceEdit.getText().toString();
		memoEdit.getText().toString();
		BigDecimal money;
		try
		{
			// Rounds half-up to two decimals. For example, "50.005" becomes 50.01 and "12.344"
			// becomes 12.34. Text that cannot be parsed falls to 0 and then fails the minimum
			// check below.
			money = new BigDecimal(balanceStr).setScale(2, RoundingMode.HALF_UP);

		}
		catch (Exception e)
		{
			money = new BigDecimal(0);
		}
		if (money.doubleValue() < 50.0)
		{
			DialogUtils.alert(this, "提示", "转账金额不能低于50元");
			balanceEdit.requestFocus();
			return;
		}


		// Compares against the cached balance from the last successful getBalance, not a fresh
		// value.
		if( money.doubleValue() > normalBalance)
		{
			showBalanceInsufficientDialog();
			return;
		}
		if( !hasBalancePwd )
		{
			showGoPayDialog();
			return;
		}

		// Kept final so the success callback can format the same amount for the result screen.
		final double e = money.doubleValue();
		// The same formatted string is shown in the password dialog and sent as the order amount,
		// so both always match.
		String showMoney = DataFormatUtil.DF_31_22.format(e);
		// The order is created with the transfer order type, the current user as payer and the
		// recipient's accept id as payee.
		PayServiceImpl.convert(
			new PayPassDialog.Builder(context).passTitle("请输入支付密码").passMessage("余额支付").passMoney(showMoney).passMoneySuffix("元"),
			app.getUserId_2(), OrderCreateReq.createConvert(OrderType.TRANSFER_TO_DRIVER.getTypeCode(), showMoney, app.getUserId_2(), transferUserInfo.getAcceptUserId()),
			new BaseHttpObserver<TradereateResp>()
			{
				@Override
				public void handleResultNoDataResp(TradereateResp response)
				{
					// Responses without data take the same path as error responses.
					handleErrorBaseResp(response);
				}

				@Override
				public void handleResultOkResp(TradereateResp response)
				{
					// LinkedHashMap keeps the result rows in insertion order: order number,
					// recipient, payment type, amount.
					LinkedHashMap resultParams = new LinkedHashMap<>();
					resultParams.put("订单编号", response.getOrderNo());
					resultParams.put("收款对象", transferUserInfo.getAcceptUsername() + "-" + transferUserInfo.getAcceptUserMobileNo());
					resultParams.put("支付类型", "转账");
					resultParams.put("支付金额", DataFormatUtil.RMB_Flex.format(e));
					PayUtils.jumpToPayResultActivity(mThisActivity, OrderType.TRANSFER_TO_DRIVER, response.getTransactionId(), new KeyValuePayResultActivity.Builder().isSucess(true).setTitle("转账结果").payResultMsg("转账成功").params(resultParams));
					// Sets RESULT_OK for the caller and finishes, so going back does not return to
					// a completed transfer.
					TransferToActivity.this.setResult(RESULT_OK);
					TransferToActivity.this.finish();
				}

				@Override
				public void handleResultOtherResp(TradereateResp response)
				{
					handleErrorBaseResp(response);
				}

				@Override
				public void handleErrorBaseResp(BaseResp resultResp)
				{
					int code = resultResp.getRescode();
					// A missing password leads to the setup dialog, and a wrong or locked password
					// leads to the forgot-password dialog. Every other code falls to onError with
					// the server message.
					if( code == ResultCode.USER_BALANCE_PWD_NOT_EXIST.getId() )
					{
						TransferToActivity.this.showGoPayDialog();
					}
					else if( ResultCode.USER_PAY_PASSWORD_ERROR.getId() == code || ResultCode.USER_PAY_PASSWORD_LOCK.getId() == code )
					{
						showForgetPayPasswordDialog(resultResp.getMessage());
					}
					else
					{
						onError(resultResp.getMessage());
					}
				}

				@Override
				public void onCompleted()
				{
					super.onCompleted();
				}
			});
	}

	/**
	 * Opens the password-setup screen with setFlag 2. Its result comes back under
	 * REQUST_CODE_PAY_PASS.
	 */
	public void showGoPayDialog()
	{
		DialogUtils.showSettingPayPassword(context, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				Intent intent = new Intent(TransferToActivity.this, SetPayPasswdActivity.class);
				intent.putExtra("setFlag", 2);
				startActivityForResult(intent, REQUST_CODE_PAY_PASS);
			}
		});
	}

	private void showBalanceInsufficientDialog()
	{
		// Driver and vehicle user types must recharge on the PC side
		if (FkhApplicationHolder.getFkhApplication().getUserType() == 3|| FkhApplicationHolder.getFkhApplication().getUserType() ==31  ||FkhApplicationHolder.getFkhApplication().getUserType() == 7||FkhApplicationHolder.getFkhApplication().getUserType() ==71 )
		{
			DialogUtils.alert(this, "余额不足", "请尽快到PC端充值以便完成交易");
		}
		else
		{
			// For all other user types the dialog offers the recharge screen. A RESULT_OK from it
			// triggers getBalance.
			DialogUtils.showBalanceNotFree(this, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Intent intent = new Intent(TransferToActivity.this, RechargeActivity.class);
					startActivityForResult(intent, REQUST_CODE_RECHARGE);
				}
			});
		}
	}

	private void showForgetPayPasswordDialog(String msg)
	{
		// A null or empty message is passed on as an empty string.
		DialogUtils.showForgetPayPassword(this, StringUtils.isEmpty(msg) ? "" : msg, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				ActivityUtils.gotoModel(context, ForgetPayPwdActivity.class, null);
			}
		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Null or invalid text disables submit. Otherwise the unrounded value decides the button
		// state: "50" enables it, while "49.9" and unparsable text such as "." (read as 0) disable
		// it.
		if( s == null || StringUtils.isStringInvalid(s.toString()) )
		{
			submitButton.setEnabled(false);
		}
		else
		{
			BigDecimal money;
			try
			{
				money = new BigDecimal(s.toString());
			}
			catch (Exception e)
			{
				money = new BigDecimal(0);
			}
			submitButton.setEnabled(money.doubleValue() >= 50);

		}
	}
}
