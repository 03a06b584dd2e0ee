/*
 * Shows the vehicles attached to the current project as a paged list and lets the user search,
 * add, register, edit, annotate, view and remove them. Each page is fetched through
 * getHttpServicesHolder using the shared fields projectId, mLicensePlateNo and expireFilter. Those
 * fields are filled by onCreate, the search panel and the project picker's result, and
 * renderListDatas appends each page's vehicles to mDatas. Each row is an expandable item:
 * VehicleContainer draws its content and onPrepareItemMenu wires its menu actions. Screens started
 * for a result report back through onActivityResult, which either patches one row in place or
 * reloads the list.
 */
package com.belvaro.shipper.ui.car;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.support.ui.web.h5.FkhAppH5TransportPool;
import com.belvaro.authenticator.utils.AuthUtils;
import com.belvaro.authenticator.utils.CarUtils;
import com.belvaro.common.constant.AppCfgConstant;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.EnumEntity;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.ui.CommonDynamicUrlWebActivity;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.truck.TrailerVehicleLayout;
import com.belvaro.common.widget.InputCarNumberView;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.entity.FrequentlyUsedVehiclesResp;
import com.belvaro.shipper.entity.Vehicle;
import com.belvaro.shipper.entity.VehicleDetailEntity;
import com.belvaro.shipper.entity.VehicleEx;
import com.belvaro.shipper.service.api.IGetVehiclesService;
import com.belvaro.shipper.ui.job.SaveWaybillCommentActivity;
import com.belvaro.shipper.ui.project.ProjectManageActivity;
import com.belvaro.shipper.utils.RetrofitHelperUtils;
import com.belvaro.shipper.utils.XListStyle;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialCarMgmtActivity extends RefreshListRetrofitActivity<XListView, VehicleEx, FrequentlyUsedVehiclesResp> {

    /**
     * Request code for the remark editor started from a row menu; its result carries the new
     * remark and the row position, so only that row is changed.
     */
    public static final int UPDATE = 11122;
    /**
     * Request code shared by the add-vehicle screen, the plate-colour registration flow and
     * openRegisterPage; an OK result reloads the list.
     */
    public static final int REQUEST_CODE_ADD = 1111;
    public static final int REQUEST_CODE_UPDATE_CAR = 1112;
    /**
     * Not a request code: passed to loadVehicleDetail as authLevel so that the fetched detail
     * opens the update screen instead of the read-only detail screen.
     */
    public static final int UPDATE_CAR = 10;

    public ImageView registCarImg;

    public ImageView addCarImg;


    @ViewResource("ll_car_select_type")
    public View carSelectTypeView;

    @ViewResource("search_condition")
    public TextView searchConditionText;
    @ViewResource("selectProject")
    public KeyValueView projectSelectView;
    /**
     * Current project filter, sent with every list request; a null value makes paramterFoundError
     * report an error and blocks the search, register and add actions.
     */
    public Long projectId;
    /**
     * Plate number filter, set only by onSearchCarSelected after normalising the typed text.
     */
    public String mLicensePlateNo;
    public InputCarNumberView searchPlateNo;

    public View searchView;

    public ImageView title_search;
    public IGetVehiclesService vehiclesService = HttpClient.createService(IGetVehiclesService.class);

    public View toolBarRightButton;
    /**
     * Licence-expiry filter chosen in the search panel: null for all, 1 for yes, 0 for no, sent
     * unchanged to the list request.
     */
    public Integer expireFilter = null;

    public FkhAppH5TransportPool transportPool = FkhAppH5TransportPool.create();

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new MenuHolderAdapterImpl<VehicleEx>(context, mDatas) {
            @Override
            public void onInitItemExpandMenu(ItemExpandMenu itemExpandMenu) {
                itemExpandMenu.setItemContentView(R.layout.list_item_platform_car_layout);
                // The menu layout comes from getExpandLayout, so a subclass can supply another
                // popup layout without touching the adapter.
                itemExpandMenu.setItemMenuView(getExpandLayout());
            }

            class VehicleContainer extends MenuViewContainer<VehicleEx> {
                public VehicleContainer(View view) {
                    super(view);
                }

                @Override
                public void registerMenuItemClickListener(ItemExpandMenu mItemExpandMenu) {

                }

                @Override
                public void onPrepareItemMenu(ItemExpandMenu itemExpandMenu, VehicleEx data) {
                    super.onPrepareItemMenu(itemExpandMenu, data);
                    itemExpandMenu.setMenuText(R.id.view, "查看");
                    itemExpandMenu.setMenuText(R.id.tv_delete, "移除");
                    itemExpandMenu.setMenuIcon(R.id.tv_delete, R.drawable.icon_remove);
                    // Delegates to the activity so that the click handlers receive this row's
                    // position and data when the menu is prepared.
                    SpecialCarMgmtActivity.this.onPrepareItemMenu(itemExpandMenu, getPosition(), getData());
                }

                @Override
                public void onPrepareItemContent(VehicleEx data) {
                    setText(R.id.tv_licence_plate, data.getPlateNo());
                    // The plate background and text colour both come from the vehicle's plate
                    // colour, so a plate is drawn in its real colours.
                    getView(R.id.tv_licence_plate).setBackgroundResource(CarUtils.getPlateColorValue16Bg(getActivity(), data.getPlateColor()));
                    ViewUtil.setTextColor((TextView) getView(R.id.tv_licence_plate), CarUtils.getPlateColorValue16(data.getPlateColor()));

                    TextView remarkView = (TextView) getView(R.id.tv_remark);
                    setItemRemarkView(remarkView, data);
                    setText(R.id.tv_holdername, String.format("所有人:%s", data.getHolderName()));
                    setText(R.id.tv_info, data.getOwnerName());
                    ViewUtil.setTextAndNotShowEmpty((TextView) getView(R.id.tv_car_type), data.getCarType());
                    ViewUtil.setTextAndNotShowEmpty((TextView) getView(R.id.tv_car_alex), data.getAxleNum());
                    ViewUtil.setTextAndNotShowEmpty((TextView) getView(R.id.tv_car_lenght), data.getCarLength());
                    ViewUtil.setTextAndNotShowEmpty((TextView) getView(R.id.tv_car_tonnage), data.getCargoTonnage());
                    ViewUtil.setTextAndNotShowEmpty((TextView) getView(R.id.tv_car_type_desc), StringUtils.empty2NoLimitText(data.getVehicleTypeDesc()));

                    TextView authStateView = (TextView) getView(R.id.authStateTv);
                    // Hidden before styling, so the status label stays invisible and only its
                    // colour is set.
                    authStateView.setVisibility(View.GONE);
                    setItemStatusView(authStateView, data);
                    ViewUtil.setTextUnderLine((TextView) getView(R.id.tvOverTime));

                    // The expiry notice appears only when the vehicle reports an expired licence;
                    // tapping it opens the expiry re-authentication flow with the licence and
                    // operating states of that vehicle.
                    getView(R.id.expireLay).setVisibility(data.existLicenseExpire() ? View.VISIBLE : View.GONE);
                    getView(R.id.expireLay).setOnClickListener(view -> AuthUtils.toVehicleExpireAuthPre(getActivity(), data.getLicenceStatus(), data.getOperatingStatus(), data.getVehicleId(), data.getLicensePlateNo(), data.getVehicleOperatingNo(), app.getAppChannelType()));

                    TrailerVehicleLayout optionLayout = (TrailerVehicleLayout) getView(R.id.guaOpLay);
                    // The option listener writes the new binding plate into the mDatas entry at
                    // this row's position and redraws the list, so the change shows without a
                    // reload.
                    optionLayout.setRoleType(5)
                            .setUserId(app.getUserId_2())
                            .setProjectId(ProjectStore.getProjectId(getActivity()))
                            .setOptionListener((type, bindingPlateNo) -> {
                                mDatas.get(getPosition()).setBindingLicensePlateNo(bindingPlateNo);
                                notifyListDataSetChanged();
                            })
                            .setLicensePlateNo(data.getLicensePlateNo())
                            .setBindingLicensePlateNo(data.getBindingLicensePlateNo());
                    optionLayout.setData(data.isQianYin(), data.isGua());
                    // The bind-vehicle control appears only when isQianYin is true, isGua is false
                    // and AuthUtils.isCheckPass accepts the authentication value.
                    optionLayout.setBindCarShow(data.isQianYin() && !data.isGua() && AuthUtils.isCheckPass(data.getAuthentication()));
                }

                private String buildDriverInfo(Vehicle carEntity) {
                    StringBuilder builder = new StringBuilder();
                    boolean isDriverNameNull = StringUtils.isEmpty(carEntity.getSijiName());
                    boolean isDriverPhoneNull = StringUtils.isEmpty(carEntity.getSijiMobileNo());

                    if (!isDriverNameNull && !isDriverPhoneNull) {
                        builder.append(carEntity.getSijiName()).append(" " + carEntity.getSijiMobileNo());
                    } else {
                        if (isDriverNameNull && isDriverPhoneNull) {
                            builder.append("未绑定司机");
                        } else if (isDriverNameNull) {
                            builder.append(carEntity.getSijiName());
                        } else {
                            builder.append(carEntity.getSijiMobileNo());
                        }
                    }

                    return builder.toString();
                }
            }

            @Override
            public MenuViewContainer<VehicleEx> instanceViewContainer(View view) {
                return new VehicleContainer(view);
            }
        };
    }

    @Override
    public HttpServicesHolder<?, FrequentlyUsedVehiclesResp> getHttpServicesHolder(final int page) {
        return new HttpServicesHolder<IGetVehiclesService, FrequentlyUsedVehiclesResp>() {
            @Override
            public Observable<FrequentlyUsedVehiclesResp> getHttpObservable(IGetVehiclesService iHttpService) {
                // The page number comes from the caller; the project, plate and expiry filters are
                // read at request time, so changing a field and then requesting page 1 applies the
                // new filter.
                return iHttpService.listFrequentlyUsedVehicle(app.getMainAccountId(), projectId, page, mLicensePlateNo, expireFilter);
            }
        };
    }

    @Override
    public boolean getRequestDateFlag() {
        // Data is requested automatically only when a project is stored, the same condition under
        // which onCreate fills projectId.
        if (ProjectStore.isStoredProject(this))
            return true;
        return false;
    }

    public void initSearchView(ViewGroup group) {
        // Inflated from getSearchLayout so a subclass can swap the search layout.
        searchView = LayoutInflater.from(context).inflate(getSearchLayout(), group, false);
        searchPlateNo = (InputCarNumberView) searchView.findViewById(R.id.searchPlateNo);

        searchView.findViewById(R.id.selectZhengExpireLay).setVisibility(View.VISIBLE);

        searchPlateNo.init(this);
        // Any touch on the panel hides the custom plate keyboard; returning false lets the touch
        // continue to the panel's children.
        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (searchPlateNo != null) {
                    searchPlateNo.hideKeyboardView(SpecialCarMgmtActivity.this);
                }
                return false;
            }
        });

        KeyValueView zhengExpire = (KeyValueView) searchView.findViewById(R.id.selectZhengExpire);
        // Each tap builds a three-item picker; the chosen value goes to expireFilter and its label
        // to the field, but the list only reloads when the search button is pressed.
        zhengExpire.setOnClickListener(view -> {
            List<EnumEntity> spinnerItems = new ArrayList<>();
            spinnerItems.add(new EnumEntity("全部", null));
            spinnerItems.add(new EnumEntity("是", 1));
            spinnerItems.add(new EnumEntity("否", 0));
            new ItemSelectDialog<>(getActivity(), spinnerItems, true, integerEnumEntity -> {
                expireFilter = integerEnumEntity.getValue();
                zhengExpire.setValue(integerEnumEntity.getKey());
            }).show();
        });
        zhengExpire.setValue("全部");

        // title_search must already have been bound by onCreateContentTitle before this runs, or
        // this call fails.
        title_search.setImageResource(R.drawable.cha);

        group.addView(searchView);
        // Injection runs after the panel is inflated and added so that the annotated fields,
        // including projectSelectView used below, and the click handlers bind to views inside the
        // panel.
        ViewInjector.inject(this, searchView);
        searchView.setVisibility(View.GONE);

        // With no project or no stored project name the panel opens at once so the user can pick a
        // project; otherwise it stays closed and shows the stored project's name.
        if (projectId == null || TextUtils.isEmpty(ProjectStore.getProjectName(this))) {
            searchView.setVisibility(View.VISIBLE);
            title_search.setImageResource(R.drawable.cha);

        } else {
            searchView.setVisibility(View.GONE);
            title_search.setImageResource(R.drawable.title_search);
            projectSelectView.setValue(ProjectStore.getProjectName(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // For a remark edit the returned position indexes mDatas directly and only that row's
            // remark is replaced before the list is redrawn.
            if (requestCode == UPDATE) {
                //备注更新
                String remark = data.getStringExtra("remark");
                int position = data.getIntExtra("position", -1);
                mDatas.get(position).setRemark(remark);
                notifyListDataSetChanged();
            } else if (requestCode == REQUEST_CODE_UPDATE_CAR) {
                refreshData();
            } else if (requestCode == REQUEST_CODE_ADD) {
                refreshData();
            } else if (requestCode == 5001) {
                refreshData();
            }
        }
        // Checked for every OK result regardless of request code: whenever a Projectline arrives
        // under "project", it becomes the new filter and label, but the list is not reloaded here;
        // the next search applies it.
        if (resultCode == RESULT_OK && data != null) {
            Projectline line = (Projectline) data.getSerializableExtra("project");
            if (line != null) {
                projectId = line.getId();
                projectSelectView.setValue(line.getProjectName());
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Assigned before super.onCreate so that any setup or request the superclass starts while
        // creating already sees the stored project.
        if (ProjectStore.isStoredProject(this)) projectId = ProjectStore.getProjectId(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateContentBody(ViewGroup bodyLayoutContainer) {
        View view = View.inflate(getActivity(), R.layout.frame_project_list_body_layout,
                bodyLayoutContainer);
        xListView = (XListView) view
                .findViewById(R.id.lv_list_coupon);
        // Rows are drawn as separate cards, so the list divider is removed.
        xListView.setDivider(null);

        registCarImg = (ImageView) view.findViewById(R.id.img_add_car);

        addCarImg = (ImageView) view.findViewById(R.id.img_createProject);
        addCarImg.setImageResource(R.drawable.icon_car_add);
        addCarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a vehicle needs a project; when NumberUtils.isZero reports no project, a
                // hint is shown instead of opening the add screen.
                if (NumberUtils.isZero(projectId)) {
                    showSelectProjectHint();
                } else {
                    Intent intent = new Intent(getActivity(), AddProjectCarActivity.class);
                    intent.putExtra("projectId", projectId);
                    ActivityUtils.startActivityForResult(getActivity(), REQUEST_CODE_ADD, intent);
                }
            }
        });

        // The register button is wired up but starts hidden.
        registCarImg.setVisibility(View.GONE);
        registCarImg.setImageResource(R.drawable.icon_regist_car);
        registCarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectId == null) {
                    showSelectProjectHint();
                } else {
                    registerCar();
                }
            }
        });

        initSearchView(bodyLayoutContainer);
    }

    @Override
    public void onCreateContentTitle(ViewGroup titleLayoutContainer) {
        View view = View.inflate(this, R.layout.frame_title_right_with_imageview,
                titleLayoutContainer);
        btn_back = (Button) view.findViewById(R.id.btn_back);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        title_search = (ImageView) view.findViewById(R.id.imageView);
        toolBarRightButton = view.findViewById(R.id.btn_top_right);
        title_search.setImageResource(R.drawable.title_search);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackEvent();
            }
        });

        toolBarRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the search panel; the title icon is the close icon while the panel is
                // open and the search icon while it is closed, the same pairing kept everywhere
                // else in this activity.
                if (ViewUtil.isViewVisible(searchView)) {
                    ViewUtil.setViewVisibility(searchView, View.GONE);
                    title_search.setImageResource(R.drawable.title_search);
                } else {
                    ViewUtil.setViewVisibility(searchView, View.VISIBLE);
                    title_search.setImageResource(R.drawable.cha);
                }
            }
        });

        ViewUtil.setText(titleText, "项目车辆");
        ViewUtil.setViewVisibility(title_search, View.VISIBLE);
    }

    public void onPrepareItemMenu(ItemExpandMenu itemExpandMenu, int position, VehicleEx vehicle) {
        // Remark edit opens the comment screen with remarkType 2, the row's id, its current remark
        // and its position; the result comes back under UPDATE.
        itemExpandMenu.registerMenuItemClickListener(R.id.tv_remark, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("remarkType", 2);
                bundle.putLong("carInfoId", vehicle.getFrequentlyUsedVehicleId());
                bundle.putString("remark", vehicle.getRemark());
                bundle.putString("TITLE_TEXT", "备注信息");
                bundle.putInt("position", position);
                bundle.putString("comment_hint", "请输入20字以内的备注");
                UIHelper.startActivityForResult(getActivity(), UPDATE, SaveWaybillCommentActivity.class, bundle);
            }
        });
        itemExpandMenu.registerMenuItemClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal asks for confirmation first; only the confirm button calls
                // deleteFrequentVehicle, while cancel passes no listener.
                DialogUtils.alert(context, true,
                        ViewUtil.getPrompt(),
                        "是否移除项目车辆",
                        "确定",
                        "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteFrequentVehicle(vehicle);
                            }
                        },
                        null);
            }
        });

        itemExpandMenu.registerMenuItemClickListener(R.id.updateCarTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing first fetches the full detail; the update screen gets the position and
                // reports back under REQUEST_CODE_UPDATE_CAR, which reloads the list.
                loadVehicleDetail(vehicle.getFrequentlyUsedVehicleId(), UPDATE_CAR, position);
            }
        });

        itemExpandMenu.registerMenuItemClickListener(R.id.tv_look, view -> transportPool.goLookCar(getActivity(), vehicle.getVehicleId()));
    }

    @OnClickEvent("btn_search")
    public void onSearchCarSelected(View view) {
        // Returns early when RepeatClickUtils.check reports a repeated click, so a double tap
        // cannot start two searches.
        if (RepeatClickUtils.check()) return;

        if (projectId == null) {
            showSelectProjectHint();
            return;
        }

        // The typed text is normalised by StringUtils.getLicensePlateNo before it is stored as the
        // plate filter; then the panel closes and the list restarts from page 1.
        mLicensePlateNo = searchPlateNo.getText().toString();
        mLicensePlateNo = StringUtils.getLicensePlateNo(mLicensePlateNo);
        ViewUtil.setViewVisibility(searchView, View.GONE);
        title_search.setImageResource(R.drawable.title_search);
        requestPageData(1);
    }

    @OnClickEvent("search_condition")
    public void onSearchConditionClicked(View view) {
        if (RepeatClickUtils.check()) return;

        // Toggles the vehicle-type filter area open or closed.
        if (ViewUtil.isViewVisible(carSelectTypeView)) {
            ViewUtil.setViewVisibility(carSelectTypeView, View.GONE);
        } else {
            ViewUtil.setViewVisibility(carSelectTypeView, View.VISIBLE);
        }
    }

    @OnClickEvent("fl_search_root")
    public void onSearchRootClicked(View view) {
        if (RepeatClickUtils.check()) return;
        ViewUtil.setViewVisibility(carSelectTypeView, View.GONE);
        ViewUtil.setViewVisibility(searchView, View.GONE);
        title_search.setImageResource(R.drawable.title_search);
    }

    @OnClickEvent("selectProject")
    public void onSelectProject(View v) {
        if (RepeatClickUtils.check()) return;
        // Opens the project picker; the chosen project comes back through onActivityResult as the
        // "project" extra.
        ProjectManageActivity.start(this, false, true, false, null, 0, false, 0);
    }

    @Override
    public boolean paramterFoundError() {
        // A missing project always counts as an error; otherwise the superclass check decides.
        return projectId == null ? true : super.paramterFoundError();
    }

    @Override
    public void isRefresh(boolean hasMore) {
    }

    public void registerCar() {
        // The user first picks a plate colour; its value is passed to the registration flow under
        // REQUEST_CODE_ADD, so a successful registration reloads the list.
        CarUtils.showSelectPlateColor(this, (property) -> {
            transportPool.goRegisterCar(getActivity(), REQUEST_CODE_ADD, property.getValue(), app.getUserMobile(), app.getAppChannelType());
        }).setTitle("选择车牌颜色");
    }

    public int getExpandLayout() {
        return R.layout.popup_layout_special_car_handle;
    }

    public void setItemRemarkView(TextView remarkView, VehicleEx data) {
        if (StringUtils.isNotEmpty(data.getRemark())) {
            // A non-empty remark is shown in parentheses, for example "abc" becomes "( abc )"; an
            // empty remark clears the view so a reused row shows no old text.
            remarkView.setText("( " + data.getRemark() + " )");
        } else {
            remarkView.setText("");
        }
    }

    public void setItemStatusView(TextView textView, VehicleEx data) {
        // The authentication value is matched against 0, 1 or 4, 3 and 2, with a final branch for
        // anything else.
        if (data.getAuthentication() == 0) {
            textView.setTextColor(getResources().getColor(R.color.color_status_gray));
        } else if (data.getAuthentication() == 1 || data.getAuthentication() == 4) {
            textView.setTextColor(getResources().getColor(R.color.color_status_gray));
        } else if (data.getAuthentication() == 3) {
            textView.setTextColor(getResources().getColor(R.color.color_status_gray));
        } else if (data.getAuthentication() == 2) {
            textView.setTextColor(getResources().getColor(R.color.color_status_gray));
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_status_gray));
        }
    }

    public int getSearchLayout() {
        return R.layout.view_search_common_cars;
    }

    @Override
    public void renderListDatas(List<VehicleEx> listDatas, FrequentlyUsedVehiclesResp data) {
        // Each page's vehicles are added to the list being rendered rather than replacing it.
        addListToRenderList(data.getVehicles(), listDatas);
    }

    @Override
    public void updateXListViewAttribute(XListView mXListView) {
        XListStyle.setXListNewStyleV1(mXListView, getResources());
    }


    private void openRegisterPage(String type) {
        HashMap<String, String> params = new HashMap<>();

        // The session token is encoded with AppCfgConstant.encode before being passed as a page
        // parameter.
        params.put("token", "" + AppCfgConstant.encode(app.getToken()));
        params.put("type", type);
        params.put("projectId", projectId + "");
        // The type chooses the page title: "add" gives the add title and any other value gives the
        // register title.
        String titl = "add".equals(type) ? "添加车辆" : "注册车辆";
        // The page address is looked up by the given key, and the result returns under
        // REQUEST_CODE_ADD.
        CommonDynamicUrlWebActivity.startForWithClearCacheResult(this, REQUEST_CODE_ADD, params, titl, "REGISTER_FREQUENTLY_USED_VEHICLE_URL");
    }

    private void showSelectProjectHint() {
        ToastUtil.showMessage("请选择项目");
    }


    private void showVehicleDetail(long vehicleId, int authLevel) {

        // A position of -1 marks that no row is involved; with any authLevel other than UPDATE_CAR
        // the position is not used.
        loadVehicleDetail(vehicleId, authLevel, -1);
    }

    private void loadVehicleDetail(long vehicleId, int authLevel, int position) {
        HttpClient.sendRequest(this, vehiclesService.getFrequentlyUsedVehicleDetail(vehicleId), new BaseHttpObserver<EntityResp<VehicleDetailEntity>>() {
            @Override
            public void handleResultOkResp(EntityResp<VehicleDetailEntity> layoutResp) {
                // A null response stops here, so no screen is opened.
                if (layoutResp == null) return;

                // Only UPDATE_CAR opens the editable screen with the row position; every other
                // level opens the read-only detail.
                if (authLevel == UPDATE_CAR) {
                    UpdateSpecialCarActivity.startForResult(getActivity(), REQUEST_CODE_UPDATE_CAR, position, layoutResp.getData());
                } else {
                    CarDetailActivity.start(getActivity(), layoutResp.getData());
                }
            }
        });
    }

    private void deleteFrequentVehicle(VehicleEx vehicle) {
        RetrofitHelperUtils.sendRequest(this, vehiclesService.deleteFrequentlyUsedVehicleRemark(app.getMainAccountId(), vehicle.getFrequentlyUsedVehicleId()), new ResponseOkListener<BaseResp>() {
            @Override
            public void onResponse(BaseResp object) {
                // The server's message is shown first, then the same object is removed from mDatas
                // and the list is redrawn without another request.
                ToastUtil.showMessage(object.getMessage());
                if (vehicle != null && mDatas != null) {
                    mDatas.remove(vehicle);
                }
                notifyListDataSetChanged();
            }
        });
    }
}
