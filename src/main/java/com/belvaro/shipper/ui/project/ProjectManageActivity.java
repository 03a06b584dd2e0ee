/*
 * Lets the user pick a project, optionally under another tenant account, then either makes it the
 * current project or returns it to the caller. The start overloads pack options into intent
 * extras, and body creation passes them to a ProjectSelectList fragment. The header's
 * SignMainBodyView changes whose projects are listed and records the tenant chosen. In save mode,
 * a click first logs in as a different tenant if needed; callSelectProject then caches the choice
 * on the server, stores it, broadcasts and finishes with RESULT_OK. Otherwise the project is
 * returned in the result intent.
 */
package com.belvaro.shipper.ui.project;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnotia.engine.utils.util.SPUtils;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.interfaces.ICaller;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.net.NetworkService;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RegularSectionActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.message.service.PushMsgUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.LoginBean;
import com.belvaro.shipper.entity.ShipperLoginResp;
import com.belvaro.shipper.entity.TenantInfo;
import com.belvaro.shipper.entity.UserGloableProjectCfgResp;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.service.api.IUserService;
import com.belvaro.shipper.utils.ReloginUtilsImp;
import com.belvaro.shipper.utils.ShipperUtils;
import com.belvaro.shipper.widget.SignMainBodyView;

import io.reactivex.Observable;

@Route(path = "/project/list")
public class ProjectManageActivity extends RegularSectionActivity
{
	public static final String TRANSPORT_USERID = "transport_UserId";

	/**
	 * ProjectLogsActivity reads its project id under this key.
	 */
	public static final String KEY_PROJECT_ID = "key_project_id";

	public static final String KEY_PROJECT_TRANSPORT_ID = "key_project_transport_id";

	public static final String KEY_PROJECT_RECEIVE_ID = "key_project_receive_id";

	public static final String KEY_PROJECT_PUB_ID = "key_project_pub_id";

	public static final String KEY_PROJECT_FREIGHTDEPT_ID = "key_project_freightdept_id";

	public static final String KEY_PROJECT = "project";

	public static final String PROJECT_TYPE = "project_type";

	public static final String TEXT_ALL_PROJECT = "全部项目";

	public static final String IS_SAVE_PROJECT = "is_save_project";

	public static final String IS_GET_ALL_PROJECT = "is_get_all_project";

	public static final String ADD_ALL_PROJECT_AT_FIRST = "add_all_project_at_first";

	public static final String KEY_PROJECT_NAME = "key_project_name";

	public static final String IS_MOTORCADE_MGMT = "is_motorcade_mgmt";

	public static final String IS_SHOW_TITLE = "is_show_title";

	/**
	 * Set from the IS_SAVE_PROJECT extra; it decides both the header contents and what a project
	 * click does.
	 */
	public boolean mIsSaveProject = true;
	public boolean mIsShowTitle = true;

	public SignMainBodyView signMainBodyView;

	public ProjectSelectList mProjectSelectList;

	public static final String KEY_PROJECT_SELECT_MODE ="KEY_PROJECT_SELECT_MODE";

	/**
	 * Last tenant passed by the header search callback, or null; used by the next project click.
	 */
	public TenantInfo currentClickTenantInfo;

	/**
	 * Every overload ends in the nine-argument start. Example: start(a, true, false, true) becomes
	 * (a, true, false, true, null), then adds motorcade flag 0, title shown and project type 2,
	 * then request code 0. The int-flag overloads instead pass false for the all-project entry and
	 * default projectType to 0.
	 */
	public static void start(Activity activity, boolean isSavePrject, boolean isGetAllPrject, Boolean isAddAllProjectAtFirst) {
		start(activity, isSavePrject, isGetAllPrject, isAddAllProjectAtFirst, null);
	}

	private void doSelectedFinished() {
		sendBroadcast(new Intent("com.belvaro.notify.project.changed"));
		this.setResult(RESULT_OK);
		finish();
	}
	/**
	 * Asks the server to cache projectline for userId. Only on an OK response is it saved to
	 * ProjectStore, the callback run and the screen finished, in that order, so the callback runs
	 * before the broadcast and finish.
	 */
	public void callSelectProject(INetObserver netObserver, final long userId, final Projectline projectline, IResultListener<EntityResp<UserGloableProjectCfgResp>> callback) {
		final Projectline finalProjectline =projectline;
		HttpClient.sendRequest(netObserver, new HttpServicesHolder<IProjectService, EntityResp<UserGloableProjectCfgResp>>() {
			@Override
			public Observable<EntityResp<UserGloableProjectCfgResp>> getHttpObservable(IProjectService service) {
				return service.cacheUserProject(userId, projectline.getId());
			}
		}, new BaseHttpObserver<EntityResp<UserGloableProjectCfgResp>>() {
			@Override
			public void handleResultOkResp(EntityResp<UserGloableProjectCfgResp> resp) {
				ProjectStore.saveProjectline(netObserver.getContent(), finalProjectline);
				if (null != callback) {
					callback.onResult(resp);
				}
				doSelectedFinished();
			}
		});
	}
		

	public static void start(Activity activity, boolean isSavePrject, boolean isGetAllPrject, Boolean isAddAllProjectAtFirst, String headProjectlineName) {
		start(activity, isSavePrject, isGetAllPrject, isAddAllProjectAtFirst, headProjectlineName, 0, true, 2);
	}

	public static void start(Activity activity, boolean isSavePrject, boolean isGetAllPrject, int isMotorcadeMgmt, boolean isShowTitle) {
		start(activity, isSavePrject, isGetAllPrject, false, null, isMotorcadeMgmt, isShowTitle, 0);
	}

	public static void start(Activity activity, boolean isSavePrject, boolean isGetAllPrject, int isMotorcadeMgmt, boolean isShowTitle, int projectType) {
		start(activity, isSavePrject, isGetAllPrject, false, null, isMotorcadeMgmt, isShowTitle, projectType);
	}

	public static void start(Activity activity, boolean isSavePrject, boolean isGetAllPrject, Boolean isAddAllProjectAtFirst, String headProjectlineName, int isMotorcadeMgmt) {
		start(activity, isSavePrject, isGetAllPrject, isAddAllProjectAtFirst, headProjectlineName, isMotorcadeMgmt, true, 2);
	}

	public static void start(Activity activity, boolean isSavePrject, boolean isGetAllPrject, Boolean isAddAllProjectAtFirst, String headProjectlineName, int isMotorcadeMgmt, boolean isShowTitle, int projectType) {
		start(activity, 0, isSavePrject, isGetAllPrject, isAddAllProjectAtFirst, headProjectlineName, isMotorcadeMgmt, isShowTitle, projectType);
	}

	/**
	 * isAddAllProjectAtFirst is a Boolean object, so putExtra takes the Serializable overload; a
	 * null is read back later as false. headProjectlineName is stored only when non-empty.
	 */
	public static void start(Activity activity, int requestCode, boolean isSavePrject, boolean isGetAllPrject, Boolean isAddAllProjectAtFirst, String headProjectlineName, int isMotorcadeMgmt, boolean isShowTitle, int projectType)
	{
		Intent intent = new Intent();
		intent.putExtra(IS_SAVE_PROJECT, isSavePrject);
		intent.putExtra(IS_MOTORCADE_MGMT, isMotorcadeMgmt);
		intent.setClass(activity, ProjectManageActivity.class);
		intent.putExtra(ADD_ALL_PROJECT_AT_FIRST, isAddAllProjectAtFirst);
		intent.putExtra(IS_GET_ALL_PROJECT, isGetAllPrject);
		intent.putExtra(IS_SHOW_TITLE, isShowTitle);
		intent.putExtra(PROJECT_TYPE, projectType);
		if(!TextUtils.isEmpty(headProjectlineName)){
			intent.putExtra("headProjectlineName", headProjectlineName);
		}
		activity.startActivityForResult(intent, requestCode);
	}
	@Override
	public void getIntentParamter(Intent data) {
		 // Only the save flag is read here; the other extras are read from getIntent() when the
		 // body and header are built.
		 mIsSaveProject = data.getBooleanExtra(IS_SAVE_PROJECT, true);
	}
	@Override
	public void onBackEvent() {
		// In select mode a back press reports RESULT_CANCELED before the base back handling.
		if(getIntent().getBooleanExtra(KEY_PROJECT_SELECT_MODE,false))setResult(RESULT_CANCELED);
		super.onBackEvent();
	}
	@Override
	public void onCreateContentBody(ViewGroup parent) {
		View.inflate(context, R.layout.activity_project_select_list, parent);
		mProjectSelectList = (ProjectSelectList) findFragmentById(R.id.fragment_project_list);
		// Absent extras give motorcade flag 0 and project type 2; the fragment's own title is
		// always hidden.
		mProjectSelectList.setIsMotorcadeMgmt(getIntent().getIntExtra(IS_MOTORCADE_MGMT,0));
		mProjectSelectList.setIsShowTitle(false);
		mProjectSelectList.setProjectType(getIntent().getIntExtra(PROJECT_TYPE,2));
		mProjectSelectList.setProjectOwnerId(app.getUserId_2());
		mProjectSelectList.setMainAccountId(app.getMainAccountId());
		if (getIntent().getBooleanExtra(IS_GET_ALL_PROJECT, false)) {
			mProjectSelectList.setIsGetAllProject(true);
		}
		String headProjectlineName = getIntent().getStringExtra("headProjectlineName");
		// The all-project entry is added only on request, using the head name when one was given.
		if(getIntent().getBooleanExtra(ADD_ALL_PROJECT_AT_FIRST, false)){
			if(!TextUtils.isEmpty(headProjectlineName)){
				mProjectSelectList.setAddAllProjectAtFirst(true, headProjectlineName);
			}else {
				mProjectSelectList.setAddAllProjectAtFirst(true);
			}
		}
		mProjectSelectList.setItemClickedListener(new IResultListener<Projectline>() {
			@Override
			public void onResult(final Projectline projectline) {
				if (mIsSaveProject) {
					// A header tenant whose user id differs from the current one needs a
					// tenant-switch login first; a null tenant or the same user goes straight to
					// callSelectProject.
					if(currentClickTenantInfo != null && currentClickTenantInfo.getUserId() != app.getUserId_2()){
						final LoginBean loginBean =new LoginBean();
						loginBean.setUserId(currentClickTenantInfo.getUserId());
						loginBean.setDeviceId(CommonUtils.getImei(context));
						loginBean.setClientVersion(SystemUtils.getVersionName(context));
						loginBean.setApiVersion("v2.0");
						loginBean.setClientName(SystemUtils.getAppName(app));
	
						// Location is sent as province, city, district and street joined with "|".
						loginBean.setLocality(app.getCurrentProvince() + "|" + app.getCurrentCity() + "|" + app.getDistrict() + "|"
								+ app.getStreet());
						loginBean.setNetworkType(NetworkService.checkMobileNetworkStatus(context).name());
						loginBean.setPlatformType(ValueHelper.buildPlatformType());
						loginBean.setLongitude(app.getLongitude());
						loginBean.setLatitude(app.getLatitude());
						loginBean.setSimOperatorCode(SystemUtils.getNetworkCode());	
						HttpClient.sendRequest(null, new HttpServicesHolder<IUserService, ShipperLoginResp>() {
							@Override
							public Observable<ShipperLoginResp> getHttpObservable(IUserService service) {
								return service.changeTenantLogin(loginBean);
							}
						}, new BaseHttpObserver<ShipperLoginResp>() {

							@Override	
							public void handleResultOkResp(ShipperLoginResp resp) {
								// Push is stopped with the user id read before handleLoginResp
								// runs, and restarted only when ShipperUtils.isAgree holds.
								PushMsgUtils.stopPushService(context, null, app.getUserId_2(), null);
								ReloginUtilsImp.handleLoginResp((FkhApplication) app, resp, false);
								if (ShipperUtils.isAgree(context)) {
									PushMsgUtils.startPushService(context);
								}
								// Stores "1" only when the flag is exactly 1; any other value
								// becomes "0".
								SPUtils.getInstance().put("isReceiveTodo",resp.getIsReceiveTodo()==1?"1":"0");
								// The user id is read again here, after handleLoginResp, rather
								// than reused from before the login.
								callSelectProject(getActivity(), app.getUserId_2(), projectline, new IResultListener<EntityResp<UserGloableProjectCfgResp>>() {
									@Override
									public void onResult(EntityResp<UserGloableProjectCfgResp> resp) {
										// A main account recomputes the global project type
										// itself; a sub-account takes it from the response, or 0
										// when the response has no data.
										if (app.getUserId_2() == app.getMainAccountId()) {
											ProjectStore.computeGlobalProjectTypeV2(app);
										} else {
											if (resp.getData() != null) {
												ProjectStore.setGlobalProjectType(getActivity(), resp.getData().getGlobalProjectType());
											} else {
												ProjectStore.setGlobalProjectType(getActivity(), 0);
											}
										}
									}
								});
							}

							@Override
							public void onCompleted() {
								
							}

							@Override
							public void onError(String error) {
								// A failed tenant switch only shows the error; no project is
								// cached and the screen stays open.
								ToastUtil.showMessage(error);
							}
						}, false);
					}else {
						callSelectProject(getActivity(), app.getUserId_2(), projectline, new IResultListener<EntityResp<UserGloableProjectCfgResp>>() {
							@Override
							public void onResult(EntityResp<UserGloableProjectCfgResp> resp) {
								if (app.getUserId_2() == app.getMainAccountId()) {
									ProjectStore.computeGlobalProjectTypeV2(app);
								} else {
									if (resp.getData() != null) {
										ProjectStore.setGlobalProjectType(getActivity(), resp.getData().getGlobalProjectType());
									} else {
										ProjectStore.setGlobalProjectType(getActivity(), 0);
									}
								}
							}
						});
					}

				} else {
					// Without saving, the chosen project goes back to the caller under KEY_PROJECT
					// with RESULT_OK.
					Intent intent = new Intent();
				    intent.putExtra(KEY_PROJECT, projectline);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		});
		mProjectSelectList.refreshDataDelayed();

	}

	@Override
	public void onCreateContentHeader(ViewGroup parent) {
		signMainBodyView = new SignMainBodyView(context);
		parent.addView(signMainBodyView);
		signMainBodyView.setIsShowTitle(getIntent().getBooleanExtra(IS_SHOW_TITLE, true));
		// In save mode the header lists tenants for the login account and tenant id; otherwise its
		// sign-body parameters are hidden.
		if (mIsSaveProject) {
			signMainBodyView.listTenant(this, app.getLoginAccount(), app.getTenantId());
		} else {
			signMainBodyView.setSingBodyParamVisibility(View.GONE);
		}
        signMainBodyView.setOnSearchListener(new ICaller() {
			@Override
			public Object call(Object... params) {
				// params[0] is the chosen TenantInfo or null, and params[1] the keyword. Null
				// resets owner and main account to the signed-in user's. Either way the list
				// reloads from page 1 with the keyword, and the tenant is kept for the next click.
				currentClickTenantInfo=(TenantInfo) params[0];
				if(currentClickTenantInfo!=null){
					mProjectSelectList.setProjectOwnerId(currentClickTenantInfo.getUserId());
					mProjectSelectList.setMainAccountId(currentClickTenantInfo.getOwnerId());
				}else {
					mProjectSelectList.setProjectOwnerId(app.getUserId_2());
					mProjectSelectList.setMainAccountId(app.getMainAccountId());
				}
				mProjectSelectList.setKeyWord(params[1].toString());
				mProjectSelectList.requestPageData(1);
				return null;
			}
		});
	}

	@Override
	public void onCreateContentTitle(ViewGroup parent) {
		// Assigns the toolBar field declared at the end of the class.
		toolBar = new ToolBar(context);
		toolBar.setTitle("选择项目");
		parent.addView(toolBar);
	}

	public ToolBar toolBar;

}
