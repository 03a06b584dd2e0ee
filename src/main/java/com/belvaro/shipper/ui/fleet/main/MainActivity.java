package com.belvaro.shipper.ui.fleet.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.net.encrypt.TDESDigestUtils;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.update.UpdateUtils;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.listviews.MyGridView;
import com.belvaro.message.domain.PushMsgCargoDetailResp;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.fleet.message.MainMessageActivity;
import com.belvaro.shipper.ui.fleet.presenter.MainActivityPre;
import com.belvaro.shipper.ui.fleet.setting.SettingActivity;
import com.belvaro.shipper.utils.CompanydiffHandleHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fleet home screen with three menu grids, the user header and the unread message count.
 */
public class MainActivity extends CommonAbstractBaseActivity {

	@ViewInject(R.id.gridView1)
	public MyGridView statementGrid; // 对账单GRID

	@ViewInject(R.id.gridView2)
	public MyGridView operationGrid; // 运营管理GRID

	@ViewInject(R.id.list_transport_grid)
	public MyGridView transportGrid; // 车务GRID

	public List<IMainMenu> statementMenus = new ArrayList<IMainMenu>();
	public List<IMainMenu> operationMenus= new ArrayList<IMainMenu>();
	public List<IMainMenu> transportMenus= new ArrayList<IMainMenu>();

	@ViewInject(R.id.fleetName)
	public TextView fleetNameText; // 车队名称

	@ViewInject(R.id.userName)
	public TextView userNameText; // 负责人

	@ViewInject(R.id.phoneNum)
	public TextView phoneText; // 电话

	@ViewInject(R.id.photoImg)
	public ImageView avatarImage; // 头像

	@ViewInject(R.id.msgSizeTv)
	public TextView unreadMsgText; // 未读消息数量

	public long lastBackPressTime;
	public MainActivityPre presenter;
	public FkhApplication shipperApp;

	/**
	 * Appends without clearing, so calling this twice shows every entry twice.
	 */
	public void loadJobFunctionData(List<IMainMenu> functionEntityList){
		transportMenus.addAll(functionEntityList);
	}

	public void loadOperationFunctionData(List<IMainMenu> functionEntityList){
		operationMenus.addAll(functionEntityList);
	}

	public void loadStatementFunctionData(List<IMainMenu> functionEntityList){
		statementMenus.addAll(functionEntityList);
	}

	/**
	 * Order matters: inject binds the view fields before bindUserInfo uses them, and initData runs
	 * before the grids get their adapters.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ProjectStore.clearProjectInfo(this);
		setContentView(R.layout.activity_fleet_main);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestRequiredPermissions();
		}
		checkUpdate();
		init();
		shipperApp = (FkhApplication) app;
		presenter = new MainActivityPre(this);
		presenter.initData();
		FunnyView.inject(this);
		bindUserInfo();
		checkWeakPassword();
	}

	/**
	 * Back is consumed here so that exit() can require a second press.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Refreshed on every resume so the badge and avatar reflect changes made in other screens.
	 */
	@Override public void onResume() {
		super.onResume();
		presenter.getUnReadMsgSize(app.getUserId_2());
		loadAvatar();
	}

	private void checkUpdate() {
		UpdateUtils.checkForUpdate(this, CompanydiffHandleHelper.getAppVersionType(this), null);
	}

	/**
	 * All four permissions are requested together when any one of them is missing; 1 is the
	 * request code.
	 */
	private void requestRequiredPermissions() {
		if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, 1);
		}
	}

	private void init() {
		ProjectStore.clearProjectInfo(this);
	}

	/**
	 * Must run after FunnyView.inject, because every field used here is bound by it.
	 */
	private void bindUserInfo() {
		fleetNameText.setText(shipperApp.getCompanyName());
		userNameText.setText(shipperApp.getUserName());
		phoneText.setText(shipperApp.getUserMobile() + "");
		setupStatementGrid();
		setupOperationGrid();
		setupTransportGrid();
	}

	/**
	 * 检测弱密码
	 */
	private void checkWeakPassword() {
		if (!shipperApp.isAlreadyCheckPwd()) {
			CommonUtils.detectWeakPassword(shipperApp, this, getDecPWd(this));
		}
	}

	private void loadAvatar() {
		ImageUtils.showImage(avatarImage, app.getUserAvatar(), ImageUtils.getOptions(10, R.drawable.fleet_def_touxiang));
	}

	/**
	 * A second back press within 2000 ms exits, for example presses at t=0 and t=1500 ms. A press
	 * at t=2500 ms only shows the toast and restarts the window.
	 */
	private void exit() {
		if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			app.setAlreadyCheckPwd(false);
			finish();
			System.exit(0);
			sendBroadcast();
		}
	}

	/**
	 * Returns the stored password decrypted with TDES, or "" when nothing is stored or decryption
	 * gives an empty result.
	 */
	public static String getDecPWd(Context context) {
		String s = SharePrefsFileUtils.getSharePrefsFileValue(context,
				"com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "b3e21fb97433f48616d1172655a2638a");
		if (StringUtils.isNotEmpty(s)) {
			String decryptResult = TDESDigestUtils.decrypt("bab58ccfa2f2ba179b7475ebfb278b88", s);
			if (StringUtils.isNotEmpty(decryptResult)) {
				return decryptResult;
			}
		}

		return "";
	}

	private void setupStatementGrid(){
		statementGrid.setAdapter(new CommonAdapter<IMainMenu>(this,statementMenus,R.layout.main_function_item) {
			@Override public void convert(ViewHolder holder, IMainMenu item) {
				 bindItem(holder,item);
			}
		});
	}

	private void setupOperationGrid(){
		operationGrid.setAdapter(new CommonAdapter<IMainMenu>(this,operationMenus,R.layout.main_function_item) {
			@Override public void convert(ViewHolder holder, IMainMenu item) {
				bindItem(holder,item);
			}
		});
	}

	private void setupTransportGrid(){
		transportGrid.setAdapter(new CommonAdapter<IMainMenu>(this,transportMenus,R.layout.main_function_item) {
			@Override public void convert(ViewHolder holder, IMainMenu item) {
				bindItem(holder,item);
			}
		});
	}

	/**
	 * The item view is forced visible because views may be reused between rows.
	 */
	private void bindItem(ViewHolder holder,final  IMainMenu menu){
		holder.getConvertView().setVisibility(View.VISIBLE);
		ImageView imageView= (ImageView) holder.getView(R.id.payItemImage);
		holder.setText(R.id.payItemTitle,menu.getTitle());
		imageView.setImageResource(menu.getIcon());
		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				openMenu(MainActivity.this,menu);
			}
		});
	}

	private static void openMenu(MainActivity mainActivity,IMainMenu menu){
		mainActivity.navigateTo(menu);
	}

	/**
	 * Menus whose getActivity is null do nothing on tap.
	 */
	private void navigateTo(final IMainMenu menu) {
		final Intent intent = new Intent();
		if (menu.getActivity() != null) {
			intent.setClass(this, menu.getActivity());
			// Identity comparison works because enum constants are singletons. For this entry the
			// screen opens only once the account-opening flow reports back, whatever the Boolean
			// result is.
			if (menu == OperationMagItems.CAIWU_MAG) {
				PayUtils.handleClickToOpenAccount(this, app.getUserId_2(), new IResultListener<Boolean>() {
					@Override public void onResult(Boolean result) {
						startActivity(intent);
					}
				});
			} else {
				startActivity(intent);
			}
		}
	}

	/**
	 * A null response leaves the badge unchanged, and empty text counts as 0. Counts above 99 are
	 * capped, for example "5" shows "(5)" and "120" shows "(99+)".
	 */
	public void updateUnReadMsg(PushMsgCargoDetailResp msgResp){
		if(msgResp != null){
			String unReadSizeStr = msgResp.getNoReadCount();
			int unReadSize = StringUtils.isEmpty(unReadSizeStr) ? 0 : Integer.parseInt(unReadSizeStr);
			if(unReadSize > 0){
				unreadMsgText.setVisibility(View.VISIBLE);
				unreadMsgText.setText(String.format("(%s)", unReadSize > 99 ? "99+" : String.valueOf(unReadSize)));
			} else {
				unreadMsgText.setVisibility(View.GONE);
			}
		}
	}

	@OnClick(R.id.userNameView)
	public void showUserInfo(View view){
		startActivity(new Intent(this, UserInfoActivity.class));
	}

	@OnClick(R.id.settingBtn)
	public void showSetting(View view){
		startActivity(new Intent(this, SettingActivity.class));
	}

	@OnClick(R.id.btn1)
	public void showMessage(View view) {
		startActivity(new Intent(this, MainMessageActivity.class));
	}
}
