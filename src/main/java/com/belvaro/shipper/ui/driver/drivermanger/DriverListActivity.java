/*
 * Shows a paged list of the drivers in the selected project, with a search panel that filters by
 * name, mobile number and licence-expiry status, and actions on each row to edit, remove,
 * authenticate or view a driver. getHttpServicesHolder builds each request from projectId,
 * searchName, searchMobile and filterStatus, so those fields must be set before refreshData runs.
 * getRequestDateFlag stops requests while no project is chosen. Results from child screens return
 * through onActivityResult, which either refreshes the whole list or replaces one row of mDatas in
 * place. A broadcast receiver, registered in onCreate and unregistered in onDestroy, patches rows
 * in the same way.
 */
package com.belvaro.shipper.ui.driver.drivermanger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.obnotia.support.ui.web.h5.FkhAppH5TransportPool;
import com.belvaro.authenticator.utils.AuthUtils;
import com.belvaro.common.constant.AppCfgConstant;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.EnumEntity;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonDynamicUrlWebActivity;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.ui.web.CommonAbstractListAdapter;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.expandListItemView.BaseExpandListListener;
import com.belvaro.common.views.expandListItemView.ExpandListItemView;
import com.belvaro.common.views.expandListItemView.ExpandListItemViewBuilder;
import com.belvaro.common.views.searchview.DropdownSearchView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.views.viewentity.SearchViewBean;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Siji;
import com.belvaro.shipper.service.api.IDriverService;
import com.belvaro.shipper.ui.project.ProjectManageActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 司机管理模块
 *
 */
public class DriverListActivity extends RefreshListRetrofitActivity<XListView, Siji, EntityListResp<Siji>>{
	/**
	 * Broadcast action handled by UpdateListViewReceiver; the intent carries a Siji under "data"
	 * and the row index under POSITION.
	 */
	public static final String ACTION_UPDATE_LIST = "action_update_list" ;
	/**
	 * Extra key for the row index; it is put when the edit and auth screens are opened and read
	 * back in onActivityResult and the receiver.
	 */
	public static final String POSITION="position";
	/**
	 * Type values for registerOrAddDriver; REGISTER_DRIVER selects the "注册司机" title and any other
	 * value selects "添加司机".
	 */
	public static final int REGISTER_DRIVER=2;
	public static final int ADD_DRIVER=3;


	public UpdateListViewReceiver updateReceiver;
	/**
	 * REQUEST_CODE_UPDATE expects result code 11 and a "sijiModify" extra to patch a single row;
	 * the other codes lead to a full refresh.
	 */
	public static final int REQUEST_CODE_UPDATE = 1112;
	public static final int REQUEST_CODE_ADD = 1111;
	public static final int REQUEST_CODE__DRIVER_AUTH = 1113;
	public static final int UPDATE_DRIVER = 1114;

	public DropdownSearchView searchView;
	public TitleBar titleBar;
	public DriverListActPre presenter;

	/**
	 * Values of zero or below mean no project is chosen, which blocks adding, searching and list
	 * requests; the value is replaced when a project is picked.
	 */
	public long projectId;
	public String searchMobile;
	public String searchName;
	/**
	 * Null means no expiry filter ("全部"); the dialog sets 1 or 0. It takes effect only with the
	 * next request.
	 */
	public Integer filterStatus=null;
	public FkhAppH5TransportPool h5Transport = FkhAppH5TransportPool.create();

	@Override
	public void onCreateContentTitle(ViewGroup rootView) {
		// Read here because the add button, the search panel and getRequestDateFlag all depend on
		// it.
		projectId = ProjectStore.getProjectId(this);

		titleBar = new TitleBar(this);
		titleBar.setTitleText("项目司机");
		titleBar.setRightImg(R.drawable.title_search);
		titleBar.setRightImgOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The icon toggles with the panel: a close image while the panel is open, the
				// search image while it is hidden.
				if (searchView.getVisibility() == View.VISIBLE) {
					titleBar.setRightImg(R.drawable.title_search);
					searchView.hiden();
				} else {
					titleBar.setRightImg(R.drawable.cha_image);
					searchView.show();
				}
			}
		});

		rootView.addView(titleBar);
	}

	@Override
	public void onCreateContentBody(ViewGroup parent) {
		View rootView = LayoutInflater.from(this).inflate(R.layout.activity_driver_list, parent);

		xListView = (XListView) rootView.findViewById(R.id.lv_list_coupon);
		ImageView addDriverImage = (ImageView) rootView.findViewById(R.id.addDriverImage);
		addDriverImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Adding a driver needs a project id for the next screen, so with none chosen the
				// user only gets the prompt.
				if(projectId<=0){
					promptSelectProject();
					return ;
				}
				
				Intent intent = new Intent(getActivity(), AddProjectDriverActivity.class);
				intent.putExtra("projectId", projectId);
				ActivityUtils.startActivityForResult(getActivity(), REQUEST_CODE_ADD, intent);
			}
		});


		// The register button stays hidden, but its listener is still attached.
		rootView.findViewById(R.id.icon_regist_driver).setVisibility(View.GONE);
		rootView.findViewById(R.id.icon_regist_driver).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				registerDriver();
			}
		});

		initSearchView(parent);

	}
	
	public void registerDriver(){
		h5Transport.goRegisterDriver(getActivity(),100,app.getUserMobile(), app.getAppChannelType());
	}
	
	public void registerOrAddDriver(int type){
		HashMap<String,String> paramMap=new HashMap<String,String>();
		// The token is encoded through AppCfgConstant.encode before it goes into the parameters;
		// projectId is added only when it is non-zero.
		paramMap.put("token", ""+ AppCfgConstant.encode(app.getToken()));
		paramMap.put("type", ""+type);
		if(NumberUtils.isNotZero(projectId)){
			paramMap.put("projectId", ""+projectId);//项目Id不为空
		}
		paramMap.put("has_check_filestore_permiss", "true");
		// Uses REQUEST_CODE_ADD, so any result from this screen triggers a refresh in
		// onActivityResult.
		CommonDynamicUrlWebActivity.startForResult(this, REQUEST_CODE_ADD, paramMap,
				type==REGISTER_DRIVER?"注册司机":"添加司机", "REGISTER_SIMPLE_SIJI_URL");
	}
	/**
	 * 搜索提示框，如果没选项目 则提示请选择项目
	 */
	private void promptSelectProject(){
		ToastUtil.showMessage("请选择项目");
	}
	
	public void initSearchView(ViewGroup rootView) {
		SearchViewBean searchViewBean = new SearchViewBean();
		searchView = new DropdownSearchView(this);
		searchView.setEditTextGravity(Gravity.RIGHT);
		searchView.setEditText21Gravity(Gravity.RIGHT);
		searchView.setEdInputFillter(RegexFilters.ChinesWordAndDot);
		searchViewBean.setTitle1("选择项目");
		
		String projectName = ProjectStore.getProjectName(this);
		if(!TextUtils.isEmpty(projectName)){
			searchView.setItem1Text(projectName);
		}
		searchViewBean.setTitle2("司机姓名");
		searchViewBean.setHint2("请输入司机姓名");

		searchViewBean.setTitle21("司机手机号");
		searchViewBean.setHint21("请输入司机手机号");

		searchViewBean.setTitle3("是否证照过期");
		searchViewBean.setHint3("请选择是否证照过期");

		rootView.addView(searchView);
		// The name field is limited to 20 characters, and the mobile field to 11 characters with a
		// numeric keyboard.
		searchView.mInputKey.setFilters(RegexFilters.getLengthFilter(20));
		searchView.mInputKey21.setFilters(RegexFilters.getLengthFilter(11));
		searchView.mInputKey21.setInputType(InputType.TYPE_CLASS_NUMBER);
		searchView.showSearchView(searchViewBean, titleBar.getRightImg(),projectId<=0,true);
		//项目选择时跳转项目列表 不需要接口回调
		searchView.chosenButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picked project comes back through the last branch of onActivityResult, which
				// reads the "project" extra.
				ProjectManageActivity.start(getActivity(),false,true,false,null,0,
						false,0);
			}
		});
		
		// Opens the expiry-status choice; the button label shows the current choice and starts as
		// "全部".
		searchView.chosenButton2.setCustomOnClickListener(v -> showProjectFilterDialog());
		searchView.chosenButton2.setText("全部");

		// keys[0] holds the name and keys[1] holds the mobile number. Both are stored
		// before refreshData so the next request uses them, and then the panel collapses.
		searchView.setOnSearchKeysListener(keys -> {
			   if(projectId<=0){
				   promptSelectProject();
				   return;
			   }
				searchName = keys[0];
				searchMobile = keys[1];
				refreshData();
				resetSearchView();
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver must be registered here because onDestroy unregisters it without any check.
		presenter = new DriverListActPre(this);
		updateReceiver = new UpdateListViewReceiver();
		registerUpdateReceiver();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branch order matters. REQUEST_CODE_UPDATE with result 11 patches one row.
		// REQUEST_CODE_ADD, or result code 10 from any request not matched earlier, refreshes the
		// list. Any other RESULT_OK that carries data is treated as a project selection.
		if (requestCode == REQUEST_CODE__DRIVER_AUTH) {
			if (resultCode == RESULT_OK) {
				refreshData();
			}
		}else if(requestCode == UPDATE_DRIVER){
			if(resultCode == RESULT_OK){
				refreshData();
			}
		}else if(requestCode == 5001 ){
			if(resultCode == RESULT_OK){
				refreshData();
			}
		}else if(requestCode==REQUEST_CODE_UPDATE && resultCode==11){
			// The returned driver takes the old row's id, so the row keeps its server id. Example:
			// position 3 replaces mDatas[3] with the edited Siji, which now has the old mDatas[3]
			// id. Position -1 leaves the list unchanged.
			Siji siji = (Siji)data.getSerializableExtra("sijiModify");
			int position=data.getIntExtra(POSITION, -1);
			if(position==-1){
				return;
			}
			siji.setId(mDatas.get(position).getId());
			mDatas.set(position,siji);
			notifyListDataSetChanged();
		}else if(requestCode==REQUEST_CODE_ADD || resultCode == 10){
			refreshData();
		}else if(resultCode==RESULT_OK && data!=null) {
			// Changes only projectId and the label; the list reloads when the next search is
			// submitted.
			Projectline projectline = (Projectline)data.getSerializableExtra("project");
			if(projectline!=null) {
				projectId = projectline.getId();
				searchView.setItem1Text(projectline.getProjectName());
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(updateReceiver);
	}

	@Override
	public BaseAdapter createTempBaseAdapter() {
		// getView ignores the entity it is passed and reads mDatas by position instead.
		return new CommonAbstractListAdapter<Siji>(getActivity(), mDatas) {

			@Override
			public View getView(Siji entity, View convertView, int position) {
				return createItemView(position, mDatas.get(position));
			}

		};
	}

	private View createItemView(int position, Siji mSiJi) {
		// The layouts come from the overridable getItemLayout and getExpandLayout; the list size
		// is passed so the builder knows how many rows there are.
		return new ExpandListItemViewBuilder<Siji>().build(getActivity(), position, getItemLayout(), getExpandLayout(), mDatas.size(),
				xListView, mSiJi, new BaseExpandListListener<Siji>() {
					@Override
					public void bindItemViewData(ExpandListItemView.ItemView itemView, int position, Siji siji) {
						itemView.setText(R.id.driverName, siji.getDriverName());
						itemView.setText(R.id.driverPhone, siji.getMobileNo());
						itemView.setText(R.id.carType, "准驾车型:" + siji.getLicenseType());
						ViewUtil.setTextUnderLine(itemView.getTextView(R.id.tvOverTime));

						// The expiry row is shown only when existLicenseExpire is true; tapping it
						// opens the expiry authentication flow with the driver's status and
						// identity fields.
						itemView.getItemView(R.id.expireLay).setVisibility(siji.existLicenseExpire() ? View.VISIBLE : View.GONE);
						itemView.getItemView(R.id.expireLay).setOnClickListener(v -> AuthUtils.toDriverExpireAuthPre(getActivity(),
								siji.getEffectiveEndDateStatus(),siji.getEndTimeStatus(),siji.getIdCardEndDateStatus(),siji.getUserId(),
								siji.getDriverName(),siji.getIdCardNo(),siji.getLicenceo(),app.getAppChannelType()));
						// The real-name badge is shown only when authentication equals 2.
						itemView.getItemView(R.id.realNameAuthStateIv).setVisibility(siji.getAuthentication() == 2 ? View.VISIBLE : View.GONE);
						// Lets subclasses add their own row bindings after the standard ones.
						DriverListActivity.this.bindItemViewData(itemView, position ,siji);
					}

					@Override
					public void initFunctionItemListener(ExpandListItemView.FunctionView functionView, final int position, final Siji siji) {
						bindFunctionItemListener(functionView,position,siji);
					}

					@Override
					public void setFunctionView(ExpandListItemView.FunctionView functionView, int position, Siji siji) {
						bindFunctionView(functionView, position, siji);
					}

				});
	}

	/**
	 * Empty hook, called for each row after the standard bindings.
	 */
	public void bindItemViewData(ExpandListItemView.ItemView itemView, int position, Siji data){

	}

	public int getExpandLayout() {
		return R.layout.popup_layout_manger_driver;
	}


	public void bindFunctionItemListener(ExpandListItemView.FunctionView functionView, final int position, final Siji item){
		functionView.bindListener(R.id.updateDriverView,
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Fetches a fresh driver detail before the editor opens; a failure is
						// silently ignored and nothing opens.
						presenter.getDriverDetail(item.getSijiUserId(), new ICallBack<Siji>() {
							@Override
							public void onSuccess(Siji result) {
								startUpdateDriverInfoAct(getActivity(), result, position);
							}

							@Override
							public void onFail(String errorMessage) {

							}

							@Override
							public void onCompleted() {

							}
						});
					}
				});
		functionView.bindListener(R.id.deleteDriver, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks for confirmation first; the presenter receives both the entity and its id.
				DialogUtils.DoubleButtonStyle.showDialog(context, "移除司机后此项目将不可再使用该司机进行派单及扫码领单，是否确认移除此司机？", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						presenter.deleteDriver(item, item.getId());
					}
				});
			}
		});
		functionView.bindListener(R.id.authDriverRe, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("data",item);
				intent.putExtra(POSITION,position);
				intent.putExtra("ChannelType", 7);
				intent.setClass(getActivity(), AuthDriverActivity.class);
				// RESULT_OK from this screen refreshes the list.
				startActivityForResult(intent,REQUEST_CODE__DRIVER_AUTH);
			}
		});
		
		functionView.getFunctionView(R.id.tv_view).setOnClickListener(v -> h5Transport.goLookDriver(getActivity(), item.getSijiUserId()));
	}

	public void bindFunctionView(ExpandListItemView.FunctionView func, int position, Siji data) {
		// Example: authentication 2 and qualification 2 show the edit action and hide
		// re-authentication; authentication 2 with qualification 1 does the opposite.
		if (data.getAuthentication() == 2 && (data.getQualificationStatus() == 2)) {
			func.hindFunctionView(R.id.authDriverRe);
			func.showFunctionView(R.id.updateDriverView);
		} else {
			func.showFunctionView(R.id.authDriverRe);
			func.hindFunctionView(R.id.updateDriverView);
		}
	}
	
	public int getItemLayout(){
		return R.layout.list_driver_item;
	}

	@Override
	public boolean getRequestDateFlag() {
		// While no project is chosen no request is made and the list stays empty.
		return projectId > 0;
	}

	@Override
	public HttpServicesHolder<?, EntityListResp<Siji>> getHttpServicesHolder(final int page) {
		return new HttpServicesHolder<IDriverService, EntityListResp<Siji>>(){
			@Override
			public Observable<EntityListResp<Siji>> getHttpObservable(IDriverService service) {
				// The page number comes from the base class; null name, mobile or filter values
				// are passed as they are, and a null filter means all drivers.
				return service.getDrivers(app.getMainAccountId(),projectId,page,searchName,searchMobile, filterStatus);
			}
		};
	}

	@Override
	public void renderListDatas(List<Siji> datas, EntityListResp<Siji> result) {
		// Appends the rows; a null data field adds nothing.
		if (result.getData() != null) {
			datas.addAll(result.getData());
		}
	}

	private void registerUpdateReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_UPDATE_LIST);
		registerReceiver(updateReceiver, filter);
	}

	public void startUpdateDriverInfoAct(Context context, Siji siji, int position) {
		Intent intent = new Intent();
		intent.setClass(context, UpdateDriverInfoActivity.class);
		intent.putExtra("data", siji);
		intent.putExtra(POSITION, position);
		startActivityForResult(intent, REQUEST_CODE_UPDATE);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	class UpdateListViewReceiver extends BroadcastReceiver {
		public UpdateListViewReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			// Ignores intents whose extra is not a Siji or whose index is outside mDatas. Only
			// four fields are copied onto the existing row, and its other fields are kept.
			Object extra = intent.getSerializableExtra("data");
			if (!(extra instanceof Siji)) {
				return;
			}
			Siji newSiJi = (Siji) extra;
			int position = intent.getIntExtra(POSITION, -1);
			if (position < 0 || mDatas == null || position >= mDatas.size()) {
				return;
			}
			Siji oldSiJi = mDatas.get(position);
			oldSiJi.setAuthentication(newSiJi.getAuthentication());
			oldSiJi.setIdCardPicture(newSiJi.getIdCardPicture());
			oldSiJi.setIdCardNo(newSiJi.getIdCardNo());
			oldSiJi.setDriverName(newSiJi.getDriverName());
			notifyListDataSetChanged();
		}
	}

	/**
	 * List.remove matches by equals; if no row matches, the list is unchanged but the message
	 * still shows.
	 */
	public void deleteDriverSuccess(Siji siji, String msg) {
		ToastUtil.showMessage(msg);
		mDatas.remove(siji);
		notifyListDataSetChanged();
	}

	/**
	 * Restores the search icon so it matches the hidden panel, as the title toggle expects.
	 */
	private void resetSearchView() {
		titleBar.setRightImg(R.drawable.title_search);
		searchView.hiden();
	}

	public void showProjectFilterDialog(){
		List<EnumEntity> list=new ArrayList<>();

		// A null value clears the filter; "是" sends 1 and "否" sends 0.
		list.add(new EnumEntity("全部",null));
		list.add(new EnumEntity("是",1));
		list.add(new EnumEntity("否",0));
		ItemSelectDialog<EnumEntity> itemSelectDialog=new ItemSelectDialog<>(getActivity(),list,true,entity ->{
			// Updates only the field and the label; the list is not refreshed until a search is
			// submitted.
			filterStatus=entity.getValue();
			searchView.chosenButton2.setText(entity.getKey());
				  });

		itemSelectDialog.show();
	}
}
