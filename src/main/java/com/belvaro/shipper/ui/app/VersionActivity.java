/*
 * Shows the installed version name and, from an update-info JSON string passed in the
 * "app_update_json" extra, the latest version number and its description. The same JSON goes to
 * CommonUpdateChecker when the check-update button is tapped. mHandler dismisses the loading
 * dialog and dispatches on the status code in arg1 of each message it receives.
 */
package com.belvaro.shipper.ui.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaro.common.builder.BaseEntityBuilder;
import com.belvaro.common.entity.AppVersion;
import com.belvaro.common.entity.UpdateInfoResp;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.update.CommonUpdateChecker;
import com.belvaro.common.utils.PromptInfoUtils;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.config.Constants;

/**
 * 版本更新页面
 */
public class VersionActivity extends CommonAbstractBaseActivity {

	@ViewInject(R.id.btn_back)
	public Button backButton;
	@ViewInject(R.id.btn_check_update)
	public Button checkUpdateButton;
	@ViewInject(R.id.tv_current_version)
	public TextView currentVersionText;
	@ViewInject(R.id.tv_latest_version)
	public TextView latestVersionText;
	@ViewInject(R.id.tv_update_desc)
	public TextView updateDescText;
	
	/**
	 * Read once in initViews and shared by showVersionInfo and the check-update button.
	 */
	public String updateJson;

	@OnClick(R.id.btn_back)
	public void btnBackOnClickListener(View v){
		if(RepeatClickUtils.check())
			return;
		this.onBackEvent();
	}

	@OnClick(R.id.btn_check_update)
	public void btnCheckUpdateOnClickListener(View v){
		if(RepeatClickUtils.check())
			return;
		
		CommonUpdateChecker updateChecker = new CommonUpdateChecker(this, updateJson, 1);
		updateChecker.checkForUpdates();
	}
	
	@Override
	public void initViews() {
		this.updateJson = getIntent().getExtras().getString("app_update_json");
		
		showVersionInfo();
	}

	@Override
	public void onBackEvent() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_version);
		onInit();
		FunnyView.inject(this);
		initViews();
	}

	@Override
	public void onUpdateUI(Object result, boolean isUpdate) {
		
	}
	
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);	
			try {
				dismissLoadingDialog();
				// 200 and 304 pass msg.obj as a String to onUpdateUI, 202 only prints a marker
				// line, and any other code is mapped to a prompt by PromptInfoUtils and shown as a
				// short toast.
				if (msg.arg1 == 200 || msg.arg1 == 304) {// 200为新获取数据,304为无。

					String json = (String) msg.obj;

					onUpdateUI(json, true);
				} else if (msg.arg1 == 202) {

					System.out.println("+++++++");
				} else {
					String prompt = PromptInfoUtils.getDefaultErrorPrompt(msg.arg1);
					Toast.makeText(context, prompt, Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				// Stack traces are printed only in dev mode; otherwise the failure is silent.
				if(Constants.isDevMode){
					e.printStackTrace();
				}
			}
		}
	};

	private void showVersionInfo(){
		try{
			String versionName = SystemUtils.getVersionName(context);
			
			// Set before parsing, so the current version still shows if the JSON cannot be read.
			currentVersionText.setText("v" + versionName);
			
			UpdateInfoResp appUpdateInfo = BaseEntityBuilder.getTemplateResult(updateJson, UpdateInfoResp.class);
			
			// Only response code 1200 fills in the latest version; any exception is swallowed and
			// the labels keep their layout text.
			if(appUpdateInfo.getRescode() == 1200){
				AppVersion appVersion = appUpdateInfo.getAppVersion();
				int versionNo = appVersion.getVersionNo();
				String versionName2 = appVersion.getVersionDescription();
				appVersion.getDownloadUrl();
				// A version number of 0 leaves both latest-version labels unchanged.
				if(versionNo != 0){
					latestVersionText.setText(appVersion.getAppVersionNo());
					updateDescText.setText(versionName2);
				}
			}
		}catch(Exception ex){
			
		}
	}
}
