/*
 * Lets the user search platform vehicles for the current project and act on the results. The
 * search form's buttons are copied into the filter fields on submit, and every page request reads
 * those fields. Results fill an expandable list. Each row's menu opens the vehicle's detail or
 * marks it as a project vehicle, and a successful mark refreshes the list. onCreate needs a stored
 * project id and finishes the screen without one. Pull-to-load and pull-to-refresh stay off until
 * the first valid search.
 */
package com.belvaro.shipper.ui.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.cityview.CityChoosenButton;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.entity.VehicleDetailResp;
import com.belvaro.shipper.entity.VehicleEx;
import com.belvaro.shipper.model.CarModel;
import com.belvaro.shipper.request.SpecialDriverRequ;
import com.belvaro.shipper.resp.SpecialCarResp;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.service.api.ISpecialCarService;
import com.belvaro.shipper.utils.CommonUtils;
import com.belvaro.shipper.utils.XListStyle;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.List;

/**
 * The type arguments are the list widget, the row item type and the response type returned by each
 * page request.
 */
public class PlatformCarSearchActivity extends RefreshListRetrofitActivity<XListView, VehicleEx, SpecialCarResp> {

    @ViewResource("choiceAddress") public CityChoosenButton addressButton;
    @ViewResource("choiceCarNum")  public CustomItemChosenButton carNumButton;
    @ViewResource("choiceCarLenght")  public CustomItemChosenButton carLengthButton;
    @ViewResource("choiceCarKind")  public CustomItemChosenButton carKindButton;
    public View searchHeaderView;

    /**
     * Read by the title-bar search button to choose between showing and hiding the form; only
     * showSearchHeader and hideSearchHeader change it.
     */
    public boolean searchHeaderShown;
    /**
     * These filters stay empty until submit. Paging and refresh reuse the last submitted values,
     * not what the buttons show now.
     */
    public String carNum;
    public String carLength;
    public String carKind;
    public String address;
    /**
     * Taken from ProjectStore in onCreate; null there means no project is selected, and the screen
     * closes.
     */
    public Long projectId;
    public TitleBar titleBar;

    /**
     * Filters start as empty strings rather than null, so they hold a non-null value before any
     * search.
     */
    public PlatformCarSearchActivity(){
        carNum = "";
        carLength = "";
        carKind = "";
        address = "";
        projectId = null ;
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // The adapter is bound to mDatas, which renderListDatas appends each page's vehicles to.
        MenuHolderAdapterImpl<VehicleEx> adapter = new MenuHolderAdapterImpl<VehicleEx>(getActivity(), mDatas) {
            @Override
            public void onInitItemExpandMenu(ItemExpandMenu itemExpandMenu) {
                itemExpandMenu.setItemContentView(R.layout.list_find_car_litem);
                itemExpandMenu.setItemMenuView(R.layout.menu_find_car_layout);
            }

            @Override
            public MenuViewContainer<VehicleEx> instanceViewContainer(View view) {
                return new MyMenuView(view);
            }

            @Override
            public boolean forceNewViewInstance() {
                return true;
            }

            class MyMenuView extends MenuViewContainer<VehicleEx>{
                public MyMenuView(View view) {
                    super(view);
                }

                /**
                 * Joins four parts with no separator, putting a placeholder in for empty or "不限"
                 * values; tonnage also treats "不详" as unknown. For example, type "高栏", empty axle,
                 * length "9.6米" and tonnage "不详" give "高栏车轴不限9.6米核载不详".
                 */
                private String buildCarInfo(VehicleEx vehicle) {
                    StringBuilder builder = new StringBuilder();
                    if (TextUtils.isEmpty(vehicle.getCarType()) || "不限".equals(vehicle.getCarType())) {
                        builder.append("车型不限");
                    } else {
                        builder.append(vehicle.getCarType());
                    }
                    if (TextUtils.isEmpty(vehicle.getAxleNum()) || "不限".equals(vehicle.getAxleNum())) {
                        builder.append("车轴不限");
                    } else {
                        builder.append(vehicle.getAxleNum());
                    }
                    if (TextUtils.isEmpty(vehicle.getCarLength()) || "不限".equals(vehicle.getCarLength())) {
                        builder.append("车长不限");
                    } else {
                        builder.append(vehicle.getCarLength());
                    }
                    if (TextUtils.isEmpty(vehicle.getCargoTonnage()) || "不限".equals(vehicle.getCargoTonnage())
                            || "不详".equals(vehicle.getCargoTonnage())) {
                        builder.append("核载不详");
                    } else {
                        builder.append(vehicle.getCargoTonnage());
                    }
                    return builder.toString();
                }

                @Override
                public void onPrepareItemContent(VehicleEx vehicle) {
                    setText(R.id.carNum, "" + vehicle.getLicensePlateNo());
                    setText(R.id.carInfo, buildCarInfo(vehicle));

                    // The badge is shown only for special cars. Both branches set visibility, so a
                    // reused row does not keep the previous item's state.
                    TextView typeView = (TextView) getTypeView(R.id.car_state);
                    if (vehicle.isSpecialCar()) {
                        typeView.setVisibility(View.VISIBLE);
                    } else {
                        typeView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void registerMenuItemClickListener(ItemExpandMenu itemExpandMenu) {
                    // The listeners call getData() at click time, so they act on the vehicle bound
                    // to the row when it is tapped.
                    itemExpandMenu.registerMenuItemClickListener(R.id.showCarInfo, new ShowCarInforlListener());
                    itemExpandMenu.registerMenuItemClickListener(R.id.gl_rating_waybill, new MarkCarListener());
                }

                @Override
                public void onPrepareItemMenu(ItemExpandMenu itemExpandMenu,VehicleEx vehicle) {
                    super.onPrepareItemMenu(itemExpandMenu, vehicle);
                    // Every branch sets the enabled state, icon and label, so a special car's mark
                    // item is disabled and can't be marked twice. Other vehicles get an enabled
                    // "mark" entry.
                    TextView typeView = (TextView) getTypeView(R.id.markMyCar);
                    if (vehicle.isSpecialCar()) {
                        itemExpandMenu.setMenuAndParentEnabled(R.id.markMyCar, false);
                        ViewUtil.setCompoundDrawables(PlatformCarSearchActivity.this
                                , typeView, 2, R.drawable.zhuanche_y);
                        typeView.setText("已是项目车辆");
                    } else {
                        itemExpandMenu.setMenuAndParentEnabled(R.id.markMyCar, true);
                        ViewUtil.setCompoundDrawables(PlatformCarSearchActivity.this
                                , typeView, 2, R.drawable.zhuanche_n);
                        typeView.setText("标记项目车辆");
                    }
                }

                class ShowCarInforlListener implements View.OnClickListener {

                    @Override
                    public void onClick(View v) {
                        openVehicleDetail(getData());
                    }
                }

                class MarkCarListener implements View.OnClickListener {

                    @Override
                    public void onClick(View v) {
                        markVehicle(getData());
                    }
                }
            }
        };
        return adapter;
    }

    @Override
    public HttpServicesHolder<?, SpecialCarResp> getHttpServicesHolder(final int page) {
        return new HttpServicesHolder<ICarService, SpecialCarResp>() {
            @Override
            public Observable<SpecialCarResp> getHttpObservable(ICarService service) {
                return service.getPlatformCarResp(app.getUserId_2(), address, carNum, carLength, carKind, projectId, page);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before either super.onCreate call, so the base class already sees it during its
        // own setup.
        mAutoGetDataFlag = false;
        projectId = ProjectStore.getProjectId(this);
        // With no project, super.onCreate is still called before finish, because Android requires
        // every Activity's onCreate to call through to super.
        if (projectId == null) {
            super.onCreate(savedInstanceState);
            ToastUtil.showMessage("请先选择项目");
            finish();
            return;
        }
        super.onCreate(savedInstanceState);

        // Pulling is off until submit turns it on, so no request runs with the empty initial
        // filters.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        xListView.setFooterViewUnClick();
    }

    @Override
    public void onCreateContentHeader(ViewGroup contentHeaderLayout) {
        // Inflated without a parent and then added to the header container supplied by the base
        // class.
        searchHeaderView = LayoutInflater.from(this).inflate(R.layout.view_search_platform_car,null);
        contentHeaderLayout.addView(searchHeaderView);

        // This empty listener consumes taps on this area, so they do not reach the views
        // underneath.
        searchHeaderView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 屏蔽非区域点击隐藏搜索面板
            }
        });
        // Runs after the header is added, because the annotated buttons used below belong to that
        // layout.
        ViewInjector.inject(this);
        addressButton.setThirdLevelFlag(false);
        // City selection stops at the second level and allows an unlimited choice.
        addressButton.setCityUnLimitedFlag(true);
        carNumButton.resetData("");
        carLengthButton.resetData("");
        carKindButton.resetData("");
        // The screen opens with the search form visible, and the title button shows its close
        // icon.
        showSearchHeader();
    }

    @Override
    public void onCreateContentTitle(ViewGroup titleLayout) {
        super.onCreateContentTitle(titleLayout);
        titleBar = new TitleBar(this);
        titleLayout.addView(titleBar);
        titleBar.setCenterContentText("平台搜车");
        titleBar.showNormTitleBar();
        titleBar.setRightImg(R.drawable.title_search);
        // Toggles the search form; the icon changes in show/hide so it always matches
        // searchHeaderShown.
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (searchHeaderShown) {
                    hideSearchHeader();
                } else {
                    showSearchHeader();
                }
            }
        });
    }

    @OnClickEvent(value = "submit")
    public void submit(final View v) {
        // Address is the only required filter. The other buttons may be empty and are sent as they
        // are.
        address = addressButton.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showMessage("请选择车辆归属地");
            return;
        }
        // The filter fields must be set before requestPageData(1), because the request reads them;
        // the page then restarts at 1.
        xListView.setEnabled(true);
        carNum = carNumButton.getText().toString();
        carLength = carLengthButton.getText().toString();
        carKind = carKindButton.getText().toString();
        xListView.setHintContent("暂无内容");
        requestPageData(1);
        // Pull gestures are enabled only here, after a search has valid filters, and remain so for
        // later pages.
        hideSearchHeader();
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
    }

    @Override
    public void renderListDatas(List<VehicleEx> mDatas, SpecialCarResp resp) {
        // Appends this page's vehicles to the shared list rather than replacing it, so paging
        // accumulates rows.
        addListToRenderList(resp.getVehicleList(), mDatas);
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        XListStyle.setXListNewStyleV1(xListView, getResources());
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
    }

    /**
     * Hiding restores the search icon, and showing switches it to the close icon, keeping icon,
     * visibility and flag in step.
     */
    private void hideSearchHeader() {
        searchHeaderView.setVisibility(View.GONE);
        titleBar.setRightImg(R.drawable.title_search);
        searchHeaderShown = false;
    }

    private void showSearchHeader() {
        searchHeaderView.setVisibility(View.VISIBLE);
        titleBar.setRightImg(R.drawable.cha_image);
        searchHeaderShown = true;
    }

    /**
     * The request identifies the vehicle by its userId and sends the current project id. The
     * loading dialog shown here is closed in onCompleted rather than in onSuccess or onFail.
     */
    private void markVehicle(final VehicleEx vehicle) {
        showLoadingDialog();
        SpecialDriverRequ req = new SpecialDriverRequ();
        req.setId(vehicle.getUserId());
        req.setEditCar(false);
        req.setProjectId(projectId);
        req.setFrom(ISpecialCarService.FROM_TYPE_2);
        CarModel.markCar(app.getUserId_2(), req, new ICallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // Only rescode 1200 counts as success. It triggers onRefresh so the row's
                // special-car badge and menu state are reloaded; other codes show the server's
                // message.
                if (baseResp.getRescode() == 1200) {
                    ToastUtil.showMessage("标记项目车辆成功");
                    PlatformCarSearchActivity.this.onRefresh();
                } else {
                    ToastUtil.showMessage(baseResp.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                PlatformCarSearchActivity.this.dismissLoadingDialog();
            }

            // Shows the failure message; the dialog is dismissed separately in onCompleted.
            @Override
            public void onFail(String message) {
                ToastUtil.showMessage(message);
            }
        });
    }

    /**
     * The detail is fetched first, and CarDetailActivity starts only once the response arrives,
     * with the fetched detail passed as an extra.
     */
    private void openVehicleDetail(final VehicleEx vehicle) {
        CommonUtils.getVehicleDetail(this, vehicle.getUserId(), new ResponseOkListener<VehicleDetailResp>() {
            @Override
            public void onResponse(VehicleDetailResp vehicleDetailResp) {
                Intent intent = new Intent();
                intent.putExtra("key_driver_id", vehicle.getUserId());
                intent.setClass(getActivity(), CarDetailActivity.class);
                intent.putExtra("KEY_HIDE_LOCATION", true);
                intent.putExtra("KEY_HIDE_PUSH", true);
                intent.putExtra("isShow", true);
                intent.putExtra("vehicleDetail", vehicleDetailResp);
                // isBuildCar is true only when specialcarType equals 1, so 0, 2 or any other value
                // give false.
                intent.putExtra("isBuildCar", 1 == vehicle.getSpecialcarType());
                PlatformCarSearchActivity.this.startActivity(intent);
            }
        });
    }
}
