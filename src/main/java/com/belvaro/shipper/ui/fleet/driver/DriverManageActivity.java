/*
 * Lists the drivers of a selected project in a pull-to-refresh list. A tapped row expands to show
 * call and remove actions. The project comes from the stored project, or from a picker result that
 * is then saved. A search panel adds a keyword filter. getData sends projectId, userId, keywords
 * and the page number to the service, and passes the result to the base class. Adding, importing
 * or registering a driver first needs a selected project, and each of these ends in refreshData
 * when its screen returns.
 */
package com.belvaro.shipper.ui.fleet.driver;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnotia.support.ui.activity.RefreshLoadListViewExpandOneItemActivity;
import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.obnotia.support.ui.widget.cptr.PtrFrameLayout;
import com.belvaro.common.constant.AppCfgConstant;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CallActivity;
import com.belvaro.common.ui.CommonDynamicUrlWebActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.resp.FleetDriver;
import com.belvaro.shipper.resp.FleetDriversResp;
import com.belvaro.shipper.service.api.IcarqueueService;
import com.belvaro.shipper.ui.project.ProjectManageActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * The three type arguments are the row item, the collapsed row holder and the holder for the
 * expanded part of a row.
 */
public class DriverManageActivity extends RefreshLoadListViewExpandOneItemActivity<FleetDriver,
        DriverManageActivity.ViewHolder, DriverManageActivity.ExpandViewHolder> {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.refreshLoadView)
    PtrClassicFrameLayout refreshLoadView;
    @BindView(R.id.noDataView)
    TextView noDataView;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    private EditText keywordsEdit;
    private KeyValueView projectView;
    /**
     * This is null until a project is chosen. It gates every action, and when set it supplies
     * projectId in getData.
     */
    Projectline selectedProject;
    Long userId;
    /**
     * This starts as the stored project id, and getData replaces it with the selected project's
     * id.
     */
    Long projectId;
    /**
     * This is the backing list that the base class fills and displays. It is created in the
     * constructor so that bindView in initView receives a non-null list.
     */
    ArrayList<FleetDriver> drivers;
    private IcarqueueService icarqueueService;
    /**
     * This remembers the driver whose call action was tapped last. The dial-permission success
     * handler reads its number.
     */
    private FleetDriver selectedDriver;
    public static final int REQUEST_CODE_ADD = 1000;
    /**
     * This stays null until a search is submitted, and it is then sent with every page request.
     */
    private String keywords;
    /**
     * This equals REQUEST_CODE_ADD, so both codes come back through the same branches of
     * onActivityResult.
     */
    public static final int REQUEST_CODE_REGEST = 1000;

    /**
     * The service proxy and the driver list are created here, before initView uses them.
     */
    public DriverManageActivity() {
        icarqueueService = HttpClient.createService(IcarqueueService.class);
        drivers = new ArrayList<>();
    }

    /**
     * Inflates the search panel into submitEntity and wires the panel to the title bar's right
     * image. The image shows the search icon while the panel is hidden and the close icon while it
     * is shown. The panel starts hidden only when a project is already selected, so a user without
     * one sees the project picker first.
     */
    public View applyPlateNoSearchSupport(final ViewGroup submitEntity, final TitleBar
            searchPanelTitle) {
        final View searchView = LayoutInflater.from(this).inflate(R.layout.view_search_fleet_driver,
                submitEntity, false);
        submitEntity.addView(searchView);
        // These lookups go through the activity's own views, so they work only because searchView
        // has just been attached under submitEntity.
        projectView = (KeyValueView) findViewById(R.id.selectProject);
        keywordsEdit = (EditText) findViewById(R.id.keywordsEdit);
        if (selectedProject != null) {
            projectView.setValue(selectedProject.getProjectName());
            ViewUtil.setVisibility(searchView, false);
        } else {
            ViewUtil.setVisibility(searchView, true);
        }
        searchPanelTitle.setRightImg(searchView.getVisibility() == View.GONE ? R.drawable.title_search : R.drawable.close);
        // Tapping the panel background closes the panel only when a project is set, so the panel
        // cannot be dismissed before a project is chosen.
        searchView.findViewById(R.id.search_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatClickUtils.check()) {
                    return;
                }
                if (selectedProject == null) {
                    return;
                }
                ViewUtil.setViewVisibility(searchView, View.GONE);
                searchPanelTitle.setRightImg(searchView.getVisibility() == View.GONE ? R.drawable.title_search : R.drawable.close);
            }

        });
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProjectManage();
            }
        });
        // Submitting needs a project. It closes the panel, stores the keyword text, and reloads
        // the list from the first page through refreshData.
        searchView.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatClickUtils.check()) {
                    return;
                }
                if (selectedProject == null) {
                    ToastUtil.showMessage("请先选择项目");
                    return;
                }
                ViewUtil.setViewVisibility(searchView, View.GONE);
                searchPanelTitle.setRightImg(searchView.getVisibility() == View.GONE ? R.drawable.title_search : R.drawable.close);
                keywords = keywordsEdit.getText().toString() ;
                refreshData();
            }
        });
        // This toggles the panel no matter whether a project is selected, and then keeps the icon
        // in step with the new visibility.
        searchPanelTitle.setRightImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setVisibility(searchView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                searchPanelTitle.setRightImg(searchView.getVisibility() == View.GONE ? R.drawable.title_search : R.drawable.close);
            }
        });
        return searchView;
    }

    private void openProjectManage(){
       ProjectManageActivity.start(this,false,false, 1,true);
    }

    /**
     * Requests one page of drivers. A selected project overrides the stored projectId. The type
     * argument is null and the keyword filter is whatever the last search stored. A success hands
     * the driver list to dealRecvData with false, and an error goes to dealError.
     */
    @Override
    public void getData(int currentPage, final boolean clearBeforeAdd) {

        if (selectedProject != null) {
            projectId = selectedProject.getId();
        }
        BaseHttpObserver<FleetDriversResp> observer = new BaseHttpObserver<FleetDriversResp>()
        {
            @Override
            public void handleResultOkResp(FleetDriversResp baseResp) {
                super.handleResultOkResp(baseResp);
                dealRecvData(baseResp.getDrivers(), false);

            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                dealError(errorMessage);
            }

        };
        HttpClient.sendRequest(icarqueueService.listPageFleetDrivers(projectId,
                userId, null, keywords, currentPage), observer.autoErrorToast(false));
    }


    @Override
    public void initView() {
        super.initView();
        // A stored project becomes the selection only when its logistic status is 0. Otherwise the
        // user must pick one again.
        if (ProjectStore.isStoredProject(this)) {
            Projectline projectline = ProjectStore.getProjectline(this);
            if (projectline != null && projectline.getLogisticStatus() == 0) {
                selectedProject = projectline;
            }
        }
        // Auto refresh is switched on only when a project is stored, so without one nothing loads
        // until a search or a pick.
        setAutoRefresh(ProjectStore.isStoredProject(this));
        projectId = ProjectStore.getProjectId(this);
        userId = ((CommonBaseApplication) getApplication()).getUserId_2();
        // These assignments fill the base class's refresh and list fields, and they must come
        // before bindView hands them over together with drivers.
        swipeRefreshLayout = (PtrFrameLayout) findViewById(R.id.refreshLoadView);
        listView = (AbsListView) findViewById(R.id.list);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        setNoDataView(findViewById(R.id.noDataView));
        bindView(swipeRefreshLayout, listView, drivers);
        // This must run before the next lines, because projectView is assigned only inside
        // applyPlateNoSearchSupport.
        applyPlateNoSearchSupport((ViewGroup) findViewById(R.id.rootView), titleBar);
        if (selectedProject != null)
            projectView.setValue(selectedProject.getProjectName());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 0 carrying a "project" extra becomes the selection and is
        // saved, so initView picks it up next time. It does not reload the list.
        if (requestCode == 0&&resultCode ==RESULT_OK
                &&data!=null){
            selectedProject = (Projectline) data.getSerializableExtra("project");
            if (selectedProject!=null){
                ProjectStore.saveProjectline(this,selectedProject);
                projectView.setValue(selectedProject.getProjectName());
            }
        }else if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK) {
            refreshData();
        } else if (requestCode == 5001 && resultCode == RESULT_OK) {
            refreshData();
        }else if(REQUEST_CODE_REGEST==requestCode){
            refreshData();
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_fleet_driver_manage;
    }

    /**
     * All three buttons need a selected project. Import and edit both return under
     * REQUEST_CODE_ADD, and registration goes through registerDriver with type "1".
     */
    @OnClick({R.id.img_add_otherproject_car, R.id.img_add_car, R.id.img_regist_driver})
    public void onViewClicked(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.img_add_otherproject_car:
                if (selectedProject == null) {
                    ToastUtil.showMessage("请先选择需要操作的项目!");
                    return;
                }
                intent = new Intent(this, ImportOtherDriversActivity.class);
                intent.putExtra("projectId", selectedProject.getId());
                startActivityForResult(intent, REQUEST_CODE_ADD);
                break;
            case R.id.img_add_car:
                if (selectedProject == null) {
                    ToastUtil.showMessage("请先选择需要操作的项目!");
                    return;
                }
                intent = new Intent(this, DriverEditActivity.class);
                intent.putExtra("projectId", selectedProject.getId());
                startActivityForResult(intent, REQUEST_CODE_ADD);
                break;
            case R.id.img_regist_driver:
                if (selectedProject == null) {
                    ToastUtil.showMessage("请先选择需要操作的项目!");
                    return;
                }
               registerDriver("1");
                break;
        }
    }


    @PermissionFail(requestCode = 100)
    public void perFail() {
        ToastUtil.showMessage("缺少拨号权限，无法拨打电话");
    }

    /**
     * Runs after permission 100 is granted and dials selectedDriver's number in a new task.
     */
    @PermissionSuccess(requestCode = 100)
    public void perSucccess() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + selectedDriver.getMobileNo()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public ExpandViewHolder getItemExpandViewHolder(View view) {
        return new ExpandViewHolder(view);
    }

    @Override
    public ViewHolder getItemViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_driver_manage;
    }

    /**
     * Fills one row. A driver with isFree equal to 1 shows the idle label in red and can be
     * removed. Any other value shows the in-transport label in blue and hides the remove action.
     * The expire layout is shown only when existLicenseExpire is true.
     */
    @Override
    public void initializeViews(int position, final FleetDriver driver, ViewHolder viewHolder, ExpandViewHolder expandViewHolder) {
        Log.i("td", "");
        viewHolder.tvName.setText(driver.getDriverName());
        viewHolder.tvStatus.setText(driver.getIsFree() == 1 ? "空闲" : "运输中");
        viewHolder.tvStatus.setTextColor(driver.getIsFree() == 1 ? getResources().getColor(R.color.color_status_red) : getResources().getColor(R.color.color_status_blue));
        viewHolder.tvPhone.setText(driver.getMobileNo());
        expandViewHolder.tvDelete.setVisibility(driver.getIsFree() == 1 ? View.VISIBLE : View.GONE);
        ImageUtils.showImage(viewHolder.avatarIv, driver.getDriverIcon());
        expandViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "您确定要移除该司机吗？\n" + driver.getDriverName();
                // Removal goes through a confirmation dialog. Only the confirm button calls
                // deleteDriver, and cancel has no listener.
                DialogUtils.alert2(DriverManageActivity.this, true, "提示", message, "取消", "确定", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDriver(driver);
                    }
                });

            }
        });
        expandViewHolder.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The driver is stored first so that the permission callback can dial the same
                // number. An empty number shows a toast and places no call.
                selectedDriver = driver;

                if (!TextUtils.isEmpty(selectedDriver.getMobileNo())) {
                    CallActivity.makeCall(DriverManageActivity.this, ("tel:" + driver.getMobileNo()));
                } else {
                    ToastUtil.showMessage("错误的电话号码");
                }
            }
        });
        // The overtime text has its drawable hidden on every bind, because rows are reused.
        ViewUtil.hideTextDrawble(viewHolder.tvOverTime);
        viewHolder.expireLay.setVisibility(driver.existLicenseExpire() ? View.VISIBLE : View.GONE);
    }
    

    @Override
    public int getItemExpandLayout() {
        return R.layout.item_driver_manage_expand;
    }

    /**
     * Shows a loading dialog, asks the service to remove the driver from the project, and hides
     * the dialog on both success and error. Only a success shows a toast and reloads the list.
     */
    private void deleteDriver(FleetDriver driver) {
        LoadingDialog.show(this);
        BaseHttpObserver<BaseResp> observer= new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp resp) {
                super.handleResultOkResp(resp);
                LoadingDialog.hide();
                ToastUtil.showMessage("已删除项目司机");
                refreshData();

            }
            @Override
            public void onError(String errorMessage) {
                LoadingDialog.hide();
                super.onError(errorMessage);
            }
        };
        HttpClient.sendRequest(icarqueueService.deleteProjectDriver(driver.getId()),observer);

    }

    /**
     * 注册司机
     * @param type
     */
    private void registerDriver(String type){
        // Uses the id of selectedProject, which the caller has checked is set.
        HashMap<String, String> params = new HashMap<>();
        // The session token is encoded before it is sent. The selected project id and a file-store
        // permission flag are added next to the type.
        params.put("token", "" + AppCfgConstant.encode(((CommonBaseApplication) getApplication()).getToken()));
        params.put("type", type);
        params.put("projectId",""+selectedProject.getId());
        params.put("has_check_filestore_permiss","true");
        // The page opens for a result under REQUEST_CODE_REGEST, so returning from it reloads the
        // list.
        CommonDynamicUrlWebActivity.startForResult(this,REQUEST_CODE_REGEST,params,null,"REGISTER_SIMPLE_SIJI_URL");
    }


    /**
     * These fields are filled by the matching ViewHolder binding when ButterKnife.bind runs in the
     * constructor.
     */
    class ViewHolder {
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.infoLay)
        LinearLayout infoLay;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvOverTime)
        TextView tvOverTime;
        @BindView(R.id.expireLay)
        View expireLay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * This holds the call and remove actions of the expanded row, bound the same way as
     * ViewHolder.
     */
    class ExpandViewHolder {
        @BindView(R.id.tv_view)
        TextView tvView;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        ExpandViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
