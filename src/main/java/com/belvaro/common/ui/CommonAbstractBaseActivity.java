/*
 * Base screen for the app's activities: onCreate runs a fixed order of overridable hooks, and the
 * lifecycle callbacks report to the shared CommonBaseApplication, tracking the shown activity, a
 * stopped flag and accumulated online time. Every activity except login screens registers a
 * receiver that finishes it when the app-wide exit broadcast arrives, and sendBroadcast sends that
 * broadcast. Network results flow through DefaultNetResultHandler, which decodes a response,
 * routes it by result code to overridable callbacks, or hands the raw JSON to onUpdateUI.
 * checkInput validates EditText values for blankness, length, regex and numeric range, and reports
 * the first failure in an alert.
 */
package com.belvaro.common.ui;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.interfaces.LoginActivityInterface;
import com.belvaro.common.logic.NetResultHandler;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.PromptInfoUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.logUtils.LoggerCapture;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.fkhcommonui.R;
import com.belvaro.runtime.context.ContextEngine;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * Subclasses customise behaviour by overriding the empty hooks below; the unchecked suppression
 * covers the generic casts in getView and restoreFragment.
 */
@SuppressWarnings("unchecked")
public abstract class CommonAbstractBaseActivity extends FragmentActivity implements View.OnClickListener,INetObserver,IActivityResultHandler {
	public CommonBaseApplication app;
	/**
	 * Assigned in onCreate to this same instance, for inner classes and subclasses that need the
	 * activity reference.
	 */
	public CommonAbstractBaseActivity mThisActivity;// Context activity

	/**
	 * Static reference set in onResume to the most recently resumed instance;
	 * saveTopActivityOnlineTime reads it.
	 */
	public static CommonAbstractBaseActivity mTopActivity;
	
	/**
	 * Epoch millis of the last onResume; zero means no time is pending, and saveOnlineTime resets
	 * it to zero after adding the elapsed span.
	 */
	public long pageLoadTime;//页面加载时间

	public Context context;
	/**
	 * Stays null for activities implementing LoginActivityInterface, because registerReceiver
	 * returns early for them.
	 */
	public ExitappReceiver mReceiver = null;
	/**
	 * Intent extra keys: when ChangeOrientation is true, ORIENTATION holds one of LANDSCAPE,
	 * PORTRAIT or UNSPECIFIED.
	 */
	public static final String ChangeOrientation = "ChangeDefaultOrientation";
	public static final String ORIENTATION = "ORIENTATION";
	public static final int LANDSCAPE = 0;
	public static final int PORTRAIT = 1;
	public static final int UNSPECIFIED = -1;
	public ProgressDialog progres_dialog = null;
	/**
	 * Dismisses the loading dialog for every message; arg1 == 0 marks an error whose obj is a
	 * numeric code string. Any exception, such as a non-numeric code failing Integer.parseInt
	 * inside promptDefaultErr, is swallowed.
	 */
	public Handler baseHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try{
			dismissLoadingDialog();
			if(msg.arg1==0){
				String errCode = (String)msg.obj ;
				promptDefaultErr(errCode);
			}
			}catch(Exception ex){
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run first: the later steps call this.app (onActivityCreate, registerReceiver,
		// logVisitPageCount) and would fail if it were still null.
		installAppContext(this.getApplication());
		startHardwareAccelerated();

		PermissionUtil.checkFileUrlPermission();

		this.context = this;
		this.mThisActivity = this;

		UIHelper.supportMaxScreen(this);
		// Runs before super.onCreate, so an override may read intent extras but must not touch
		// views or fragments yet.
		this.getIntentParamter(this.getIntent());
		super.onCreate(savedInstanceState);

		/*
		 * 对Activity的默认方向进行切换。
		 */
		if (getIntent().getBooleanExtra(ChangeOrientation, false)) {
			int orientation = getIntent().getIntExtra(ORIENTATION, UNSPECIFIED);
			// The requested orientation is changed only when the current configuration value
			// differs from the requested one; any value other than PORTRAIT or LANDSCAPE falls to
			// UNSPECIFIED.
			if (getResources().getConfiguration().orientation != orientation) {
				switch (orientation) {
				case PORTRAIT:
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					break;
				case LANDSCAPE:
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					break;
				case UNSPECIFIED:
				default:
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					break;
				}
			}
		}

		// A true result means the extras are unusable: the screen toasts and finishes before any
		// later hook runs, so the app is never told of its creation and no receiver is registered.
		if (this.checkExtraData()) {
			this.toast(R.string.local_error_param);
			this.finish();
			return;
		}
	
		// Hook order: doInitSubOnCreate, initActivityParam, app registration, receiver, visit
		// logging, initDataFromExtras, then doRequestNetApiForUI, so a network request starts only
		// after the data from the extras is ready.
		this.doInitSubOnCreate(savedInstanceState, this.getIntent());
		this.initActivityParam(savedInstanceState);
		this.app.onActivityCreate(this);
		this.registerReceiver();
		this.logVisitPageCount();
		this.initDataFromExtras();
		this.doRequestNetApiForUI();
	}

	private void logVisitPageCount(){
		this.app.logVisitPageCount(this);
	}

	@Override
	public void onDestroy() {
		this.dismissLoadingDialog();
		// Unregistering and nulling the receiver keeps a finished activity from being called back
		// by the exit broadcast.
		if (this.mReceiver != null) {
			LoggerCapture.i("ExitappReceiver unregisterReceiver: "+this.getClass().getSimpleName());
			this.unregisterReceiver(this.mReceiver);
			this.mReceiver = null;
		}
		this.app.onActivityDestroy(this);
				
		super.onDestroy();
	}

	@Override
	public void onStop() {
		// Clears the shown activity only when it is this one. When A starts B, B's onStart sets B
		// as shown before A's onStop, so A leaves it untouched and the app is marked stopped only
		// when no screen is shown.
		if (this.app.getShownActivity() == this) {
			this.app.setShownActivity(null);
		}

		this.app.onActivityStop(this);

		this.app.setStoped(this.app.getShownActivity() == null);

		super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Marks the app as in the foreground and this screen as shown before the application's
		// start callback runs.
		this.app.setStoped(false);
		this.app.setShownActivity(this);

		this.app.onActivityStart(this);
	}

	/**
	 * 销毁activity
	 */
	public void onBackEvent() {
		this.finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Adds the time since the last onResume to the app's online total before the screen leaves
		// the foreground.
		this.saveOnlineTime();
		this.app.onActivityPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		mTopActivity = this;
		// Starts a new online-time span; saveOnlineTime closes it.
		this.pageLoadTime = System.currentTimeMillis();
		this.app.onActivityResume(this);
	}

	@Override
	public Context getContent() {
		return this.context;
	}

	class ExitappReceiver extends BroadcastReceiver {
		public ExitappReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter registers only this action, so the comparison just confirms it before
			// finishing the outer activity.
			if (intent.getAction().equals(app.getExitAppBroadCastName())) {
				CommonAbstractBaseActivity.this.finish();
			}
		}
	}

	private void registerReceiver() {
		// Login screens never register, so the exit broadcast does not close them.
		if (this instanceof LoginActivityInterface) {
			return;
		}
		IntentFilter filter = new IntentFilter();
		try {
			// Any previously registered receiver is removed first so one instance never holds two
			// registrations; failures while unregistering are ignored.
			if (this.mReceiver != null) {
				LoggerCapture.i("ExitappReceiver unregisterReceiver: " + this.getClass().getSimpleName());
				this.unregisterReceiver(this.mReceiver);
			}
		} catch (Exception e) {
		}
		this.mReceiver = new ExitappReceiver();
		filter.addAction(this.app.getExitAppBroadCastName());
		LoggerCapture.i("ExitappReceiver registerReceiver: " + this.getClass().getSimpleName());
		this.registerReceiver(this.mReceiver, filter);
		
	}

	public void alertMessage(String message) {
		DialogUtils.alert(this,message);
	}

	private void startHardwareAccelerated() {
		try {
			// The window flag is applied only on API 21 and above, and any exception is ignored.
			if (Build.VERSION.SDK_INT >= 21) {
				this.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * send the message by alert
	 * 
	 * @param msg
	 * @param focus
	 */
	private void showError(String msg, final EditText focus) {
		// Focuses the offending field first so the user lands on it after closing the alert. If
		// the window token is no longer valid, the alert throws BadTokenException and a short
		// toast is shown instead.
		if (focus != null) {
			focus.requestFocus();
		}
		try {
	        ActivityUtils.alert(this,"提示",msg);

		} catch (WindowManager.BadTokenException e) {
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * var:最大最小值
	 * 
	 * @param edit
	 * @param nullable
	 * @param numMin
	 * @param numMax
	 * @param item
	 * @param alertName
	 * @param editValue
	 * @return boolean
	 */
	public boolean checkInput(EditText edit, boolean nullable, String numMin, String numMax, String item, String alertName, String editValue) {
		// Overload for a numeric range only: zero lengths disable the length check and null regex
		// arguments disable the pattern check.
		return this.checkInput(edit, nullable, 0, 0, numMin, numMax, item, null, null, alertName, editValue);
	}


	
	public boolean checkInput(EditText edit, boolean nullable, String regex, String errMsg, String alertName, String editValue) {
		// Overload for a regex check with a custom error suffix; no length or range limits.
		return this.checkInput(edit, nullable, 0,0,null,null,null, regex, errMsg, alertName, editValue);
	}
	
	public boolean checkInput(EditText edit, boolean nullable, String regex, String alertName, String editValue) {
		// Overload for a regex check that uses the generic "请输入正确的" prompt on failure.
		return this.checkInput(edit, nullable, 0, 0, null, null, null, regex, null, alertName, editValue);
	}
	
	/**
	 * 长度验证
	 * 
	 * @param edit
	 * @param nullable
	 * @param minLeng
	 * @param maxLeng
	 * @param alertName
	 * @param editValue
	 * @return
	 */
	public boolean checkInput(EditText edit, boolean nullable, int minLeng,
			int maxLeng, String alertName, String editValue) {
		// Overload for a length check only; a zero for either limit disables that side.
		return this.checkInput(edit, nullable, minLeng, maxLeng, null, null, null, null, null, alertName, editValue);
	}

	
	/**
	 * @param edit
	 * @param nullable
	 * @param minLeng
	 * @param maxLeng
	 * @param numMin
	 * @param numMax
	 * @param item
	 * @param regex
	 * @param regexErrMsg
	 * @param alertName
	 * @param editValue
	 * @return boolean
	 */
	public boolean checkInput(EditText edit, boolean nullable, int minLeng, int maxLeng, String numMin, String numMax,
			String item, String regex, String regexErrMsg, String alertName, String editValue) {
		// 验证为空
		if (StringUtils.isBlank(editValue)) {
			// A blank value passes only when nullable is true, and the prompt appears only for a
			// required field.
			if (!nullable) {
				this.showError("请输入" + alertName, edit);
			}
			return nullable;
		}
		
		BigDecimal min = null, max = null;
		// Bounds are parsed before any check, so a non-numeric numMin or numMax throws
		// NumberFormatException out to the caller.
		if (StringUtils.isNotBlank(numMin)) {
			min = new BigDecimal(numMin);
		}
		
		if (StringUtils.isNotBlank(numMax)) {
			max = new BigDecimal(numMax);
		}

		int len = editValue.length();
		// Example: minLeng 6, maxLeng 0, value "abcd" (length 4) fails and shows "请输入长度大于6位的"
		// followed by alertName; with both limits set, the range form "长度为6-12" is used.
		if ((minLeng > 0 && len < minLeng) || (maxLeng > 0 && len > maxLeng)) {
			String tipLeng = "请输入";
			if (minLeng > 0 && !(maxLeng > 0)) {
				tipLeng = tipLeng + "长度大于" + minLeng;
			} else if (maxLeng > 0 && !(minLeng > 0)) {
				tipLeng = tipLeng + "长度不超过" + maxLeng;
			} else {
				tipLeng = tipLeng + "长度为" + minLeng + "-" + maxLeng;
			}
			tipLeng += "位的" + alertName;
			this.showError(tipLeng, edit);
			return false;
		}
		
		if (StringUtils.isNotBlank(regex)) {
			// matches() requires the whole value to fit the pattern; a custom message is appended
			// after alertName.
			if (!Pattern.compile(regex).matcher(editValue).matches()) {
				this.showError(
						StringUtils.isBlank(regexErrMsg) ? "请输入正确的" + alertName : alertName +regexErrMsg, edit);
				return false;
			}
		}
		
		if (min != null || max != null) {

			// editValue must parse as a number whenever a bound is set. Non-numeric input gets
			// the generic prompt.
			BigDecimal cur;
			try {
				// Any bound makes numeric parsing mandatory, so non-numeric text fails before the
				// range test.
				cur = new BigDecimal(editValue);
			} catch (NumberFormatException e) {
				this.showError("请输入正确的" + alertName, edit);
				return false;
			}
			// Example: numMin "1", numMax "100", value "150" gives compareTo > 0, so the prompt
			// becomes "请输入1-100以内" plus item, "的" and alertName.
			if ((min != null && cur.compareTo(min) < 0) || (max != null && cur.compareTo(max) > 0)) {

				String tip = "请输入";
				if (min != null && max == null) {
					tip += "大于" + numMin;
				} else if (min == null) {
					tip += "不超过" + numMax;
				} else {
					tip += numMin + "-" + numMax + "以内";
				}
				if (!StringUtils.isBlank(item))
					tip += item;
				this.showError(tip + "的" + alertName, edit);
				return false;
			}
		}
		
		return true;
	}



	/**
	 * Called before doInitSubOnCreate function.
	 * 
	 */
	public void installAppContext(Application app) {
		// Casts without a check, so the Application must be a CommonBaseApplication or onCreate
		// fails with ClassCastException.
		this.app = (CommonBaseApplication) app;
	}

	public void doInitSubOnCreate(Bundle savedInstanceState, Intent intent) {
	}

	public void getIntentParamter(Intent it){}

	public boolean checkExtraData() {
		return false;
	}

	/**
	 * 初始化页面的数据,子类中需覆写。
	 * 
	 */
	public void initActivityParam(Bundle savedInstanceState) {

	}

	public void initDataFromExtras() {
	}
	
	/**
	 * 根据服务端或者本地端返回的错误码，提示相应的错误信息
	 */
	public void promptDefaultErr(String errCode) {
		// A non-numeric errCode makes parseInt throw here; the alert's listener uses action 0 and
		// so does nothing on click.
		String errMsg = PromptInfoUtils.getDefaultErrorPrompt(Integer
				.parseInt(errCode));
        try {
            ActivityUtils.alert(this,"Error",errMsg,"OK",new NetworkBrokenAlert_OnClickListener(null, 0, null));
        } catch (WindowManager.BadTokenException e) {
        }
	}

	class NetworkBrokenAlert_OnClickListener implements DialogInterface.OnClickListener {
		public View view;
		public int action;
		public Object tag;

		public NetworkBrokenAlert_OnClickListener(View view, int action,
				Object tag) {
			this.view = view;
			this.action = action;
			this.tag = tag;
		}

		@Override
		public void onClick(DialogInterface dlg, int btnIndex) {
            // Clicks arriving inside RepeatClickUtils' repeat window are dropped; only action 1
            // has a branch, and it just prints.
            if(RepeatClickUtils.check()){
                return;
            }
			switch (this.action) {
			case 1:
				//提示操作不再执行 
				System.out.println("do nothing....");
				break;
			}

		}
	}

	/**
	 * 默认空处理Listenr ， 当需要其他处理的时候，覆写该方法即可。
	 */

	public DialogInterface.OnClickListener empyDlgClickImpl = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog,
				int which) {
		}
	};

	/**
	 * Default result handler; screens replace or subclass it to override onDecodeFromJson and the
	 * response callbacks.
	 */
	public DefaultNetResultHandler handler = new DefaultNetResultHandler() {
	};

	public void onInit() {
	}

	/*
	 * 显示正则加载中，防止用户点击。
	 */
	@Override
	public Dialog showLoadingDialog() {
		// Passing null picks the String overload, since null cannot be a boolean.
		return this.showLoadingDialog(null);
	}

	public Dialog showLoadingDialog(boolean cancel){
		return LoadingDialog.show(this,cancel);
	}

	public Dialog showLoadingDialog(String msg) {
		return LoadingDialog.show(this,msg);
	}

	/*
	 * 隐藏正在加载中，防止用户点击。
	 */
	@Override
	public void dismissLoadingDialog() {
		LoadingDialog.hide();
	}

	
	/**
	 * 显示Toast prompt.
	 */
	@Override
	public void showToast(String prompt){
		ToastUtil.showMessage(prompt);
	}

	
	@Override
	public void showApiMessage(String apiMessage) {
		ToastUtil.showApiMessage(apiMessage);
	}

	public class DefaultNetResultHandler extends NetResultHandler {
		/**
		 * 上报异常信息并提示默认错误
		 */
		@Override
		public void excpetionOccuredOnHandle(Message msg, Exception exception) {
			// Reports a non-empty string error code with the user name, and the +"" turns a null
			// name into "null". It then toasts the prompt for code 0 and prints the stack trace
			// only in debug builds.
			if(msg != null){
				Object obj = msg.obj;
				if(obj != null && obj instanceof  String){
					String errCode = (String)obj;
					if(StringUtils.isNotEmpty(errCode)){
						ExceptionCollecter.collect(CommonAbstractBaseActivity.this.context, errCode, CommonAbstractBaseActivity.this.app.getUserName()+"");
					}

				}
			}
			String errMsg = PromptInfoUtils.getDefaultErrorPrompt(0);
			Toast.makeText(CommonAbstractBaseActivity.this.context, errMsg, Toast.LENGTH_SHORT).show();
			if (ContextEngine._Debug) {
				exception.printStackTrace();
			}
		}

		@Override
		public void onRecived202ResultData(Message msg) {
			System.out.println("+++++++");
		}

		@Override
		public void onRecivedUnknowResponse(Message msg) {
			// The prompt text is looked up from msg.arg1, whatever the response's content.
			String errCode = PromptInfoUtils.getDefaultErrorPrompt(msg.arg1);
			Toast.makeText(CommonAbstractBaseActivity.this.context, errCode,
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onRecivedResultData(Message msg) {
			// When no BaseResp is decoded, the raw JSON string goes to onUpdateUI, with success
			// meaning msg.what == 1.
			if (!onHandleRecivedData(msg)) {
				String jsonStr = (String) msg.obj;
				CommonAbstractBaseActivity.this.onUpdateUI(jsonStr, msg.what == 1);
			}
		}

		public BaseResp onDecodeFromJson(String jsonStr) {
			// Returning null by default sends every response to onUpdateUI; an override that
			// returns a BaseResp switches to result-code routing.
			return null;
		}

		@Override
		public void onNetResponsed(Message msg){
			CommonAbstractBaseActivity.this.dismissLoadingDialog();
		}

		public boolean onHandleRecivedData(Message msg) {
			BaseResp baseResp = this.onDecodeFromJson((String) msg.obj);
			if (baseResp != null) {
				// PASS_OK goes to onResponseWithData and NO_DATA to onResponseWithoutData; any
				// other code goes to NetResultHandler.handleBaseResp.
				if (baseResp.getRescode() == ResultCode.PASS_OK.getId()) {
					// 查询成功
					this.onResponseWithData(baseResp);
				} else if (baseResp.getRescode() == ResultCode.NO_DATA.getId()) {
					this.onResponseWithoutData(baseResp);
				} else {
					NetResultHandler.handleBaseResp(this, baseResp);
				}
				// Any decoded response counts as handled, so onUpdateUI is skipped for it.
				return true;
			}
			return false;
		}
		
		public void onResponseWithData(BaseResp baseResp){
			
		}
		
		/*
		 * 默认处理
		 */
		public void onResponseWithoutData(BaseResp baseResp) {
			// Default for an empty result is a toast with the no_content string; override to show
			// an empty state instead.
			ToastUtil.showMessage(R.string.no_content);
		}
	};



	public void setVisibility(View view, int visibility) {
		if (view == null) {
			return;
		}

		// A null view is ignored, and any value other than GONE, VISIBLE or INVISIBLE makes the
		// view VISIBLE.
		switch (visibility) {
			case View.GONE:
			case View.VISIBLE:
			case View.INVISIBLE:
				view.setVisibility(visibility);
				break;
			default:
				view.setVisibility(View.VISIBLE);
				break;

		}
	}

	public void setOnClickListener(View view, View.OnClickListener click) {
		if (view == null) {
			return;
		}
		view.setOnClickListener(click);
	}

	public void toast(int toastStrId) {
		// Resource-id toast is short and uses the stored context; the String overload below is
		// long.
		Toast.makeText(this.context, toastStrId, Toast.LENGTH_SHORT).show();
	}

	public void toast(String toastStrId) {
		Toast.makeText(this, toastStrId, Toast.LENGTH_LONG).show();
	}

	public void setText(TextView textView, String content) {
		if (textView == null) {
			return;
		}
		// Both empty text and the literal string "null" clear the view, so a serialised null never
		// appears on screen.
		if (TextUtils.isEmpty(content) || "null".equals(content)) {
			textView.setText("");
		} else {
			textView.setText(content);
		}
	}


	public void sendBroadcast() {
		// Every registered activity, this one included, receives the exit action and finishes;
		// login screens stay open.
		Intent intent = new Intent();
		intent.setAction(this.app.getExitAppBroadCastName());
		this.sendBroadcast(intent);
	}

	@Override
	public void onClick(View v) {
		// Default click behaviour is the same as back; subclasses override it to dispatch on the
		// view.
		this.onBackEvent(); // 默认功能
	}

	public void initViews() {
	}

	public void onUpdateUI(Object uiData, boolean success) {

	}

	/**
	 * 获取缓存的目录
	 * @return
	 */
	public String getAppCacheUrl(){
		return AppCacheUtils.getExternalCacheDir(this);
	}


	/*
	 * Default Impl : this method can override to by self
	 */
	public void doRequestNetApiForUI() {

	}

	/**
	 * windod点击menu键时不执行onCreateOptionsMenu。
	 * 
	 * @param keyCode
	 * @param event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and routed to onBackEvent; the menu key is then swallowed by
		// filterKeyKeyEvent.
		if (keyCode == event.KEYCODE_BACK) {
			this.onBackEvent(); // 默认功能
			return true;
		}
		if (filterKeyKeyEvent(keyCode, event))
			return true;

		return super.onKeyDown(keyCode, event);
	}

	/*
	 * Disable the menu key event.
	 */
	public boolean filterKeyKeyEvent(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return false;
	}

	public boolean isListPageDate(PageInfo pageInfo) {
		// True means there are no more pages: a null page counts as the last page, and totalPages
		// 3 with currentPage 3 returns true.
		if(pageInfo == null){
			return true;
		}else{
			if(pageInfo.getTotalPages()  <= pageInfo.getCurrentPage())
			return true;
			return false;
		}
	}

    /**
     * 当是第一页的加载，或者为总数为0的时候，需要清空页面的数据
     *
     * @param pageInfo
     * @return
     */
    public boolean shouldCleanListPageInfo(PageInfo pageInfo){
        // True for null info, zero total results or page 1, so a first-page or empty load replaces
        // the list instead of appending.
        if(pageInfo == null){
            return true;
        }if(pageInfo.getTotalResults() == 0){
            return true;
        }else if(pageInfo.getCurrentPage() == 1){
            return true;
        }
        return false;
    }

	public CommonAbstractBaseActivity getActivity() {
		return this;
	}

	public CommonBaseApplication getAttachedApp() {
		return app;
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionGen so its annotated success and failure callbacks on
        // this activity run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void performPermission(int requestCode,int resultCode,Intent data) {
        // Routes permission results through the normal onActivityResult path.
        this.onActivityResult(requestCode,resultCode,data);
    }

	public static void saveTopActivityOnlineTime() {
		if (mTopActivity != null) {
			mTopActivity.saveOnlineTime();
		}

	}

	public void saveOnlineTime() {
		// The zero guard keeps a span from being counted twice when both onPause and
		// saveTopActivityOnlineTime call this. Example: resumed at t, saved at t+5000 adds 5000
		// ms.
		if (this.pageLoadTime > 0) {
			this.app.setOnlineTime(this.app.getOnlineTime() + (System.currentTimeMillis() - this.pageLoadTime));
				this.pageLoadTime = 0;
				
			}
	}

	public final <E extends View> E getView(int id) {
		try {
			return (E) findViewById(id);
		} catch (ClassCastException ex) {
			return null;
		}
	}


	public Fragment findFragmentById(int id) {
		return this.getSupportFragmentManager().findFragmentById(id);
	}


	public <T extends Fragment> T restoreFragment(Bundle savedInstanceState,
			String key) {
		FragmentManager fm = this.getSupportFragmentManager();
		// Unchecked cast: the caller's type must match the fragment saved under the key.
		return (T) fm.getFragment(savedInstanceState, key);
	}

	/**
	 * 
	 * 
	 * @param savedInstanceState
	 * @param key
	 * @param fragment
	 */
	public void saveFragment(Bundle savedInstanceState, String key,
			Fragment fragment) {
		// Fragments that are null or not added are skipped, since the FragmentManager can only
		// store an added fragment.
		if (fragment == null || fragment.isAdded() == false) {
			return;
		}
		FragmentManager fm = this.getSupportFragmentManager();
		fm.putFragment(savedInstanceState, key, fragment);

	}
}
