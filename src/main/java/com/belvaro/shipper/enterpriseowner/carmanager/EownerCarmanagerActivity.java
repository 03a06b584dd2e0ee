/*
 * Lists an enterprise owner's vehicles with pull-to-refresh paging, a status filter and keyword
 * search, plus an edit mode for choosing vehicles to send to a receipt-settings screen. getData
 * fetches pages for the vehicles list, which initializeViews renders row by row. selectedVehicles
 * holds the current picks, and it is mirrored in each row's checkbox, the select-all icon and the
 * count in the settings button label. Outside edit mode a row tap loads that vehicle's details and
 * opens EownerCarDetailActivity. Adding a car and saving receipt settings both come back through
 * request code 100, which leaves edit mode and reloads.
 */
package com.belvaro.shipper.enterpriseowner.carmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnotia.support.ui.activity.RefreshLoadListViewActivity;
import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.common.constant.GlobalConstant;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.utils.viewUtils.KeyboardUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleDetailResp;
import com.belvaro.shipper.entity.VehicleEx;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EownerCarmanagerActivity
        extends RefreshLoadListViewActivity<VehicleEx, EownerCarmanagerActivity.ViewHolder> {
    @BindView(R.id.accountStatuKv)
    public KeyValueView accountStatuKv;
    @BindView(R.id.et_search_keyword)
    public EditText etSearchKeyword;
    @BindView(R.id.editModeLay)
    public View editModeLay;
    @BindView(R.id.noDataView)
    public TextView noDataView;
    @BindView(R.id.list)
    public ListView list;
    @BindView(R.id.mTitle)
    public TitleBar mTitle;
    @BindView(R.id.optionLay)
    public View optionLay;
    @BindView(R.id.reciveSettingBtn)
    public Button reciveSettingBtn;
    @BindView(R.id.refreshLoadView)
    public PtrClassicFrameLayout refreshLoadView;
    @BindView(R.id.selectAll)
    public ImageView selectAll;
    public final int certifiedFilter = 2;
    public CommonBaseApplication application;
    public ICarService carService = HttpClient.createService(ICarService.class);
    /**
     * Null means no status filter; the status dialog sets 1 or 0, and getData sends whatever value
     * is current with every page request.
     */
    public Integer authFilter = null;
    /**
     * Backing list given to bindView; row click positions, the footer test and the select-all
     * count all index or measure this same list.
     */
    public List<VehicleEx> vehicles = new ArrayList<>();
    /**
     * Vehicles picked in edit mode; emptied by setEditMode, by a page arriving while in edit mode,
     * and by select-all when everything is already picked.
     */
    public ArrayList<VehicleEx> selectedVehicles = new ArrayList<>();
    public boolean editMode = false;
    public View searchView;
    public String searchKeyword;
    public final int uncertifiedFilter = 3;

    @Override
    public void getData(final int pageNumber, final boolean deleteOld) {
        // The keyword is read from the field on every call, so a refresh or next page uses
        // whatever text is in the box at that moment, searched or not.
        long userId = application.getUserId_2();
        String keyword = etSearchKeyword.getText().toString();
        HttpClient.sendRequest(null,
                carService.vehicleList(userId, 2, keyword, authFilter, pageNumber),
                new BaseHttpObserver<EntityListResp<VehicleEx>>() {
                    @Override
                    public void handleResultOkResp(
                            EntityListResp<VehicleEx> entityListResp) {
                        dealRecvData(entityListResp.getData(), entityListResp.hasMore());
                        // A new page replaces what the picks referred to, so in edit mode they are
                        // dropped and the icon and label reset, for example to "收款设置(0)".
                        if (editMode) {
                            selectedVehicles.clear();
                            selectAll.setImageResource(R.drawable.checkbox_norm);
                            reciveSettingBtn.setText(String.format("收款设置(%s)", selectedVehicles.size()));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        // Failures are handed to dealError, so the error is reported there.
                        dealError(errorMsg);
                    }
                }.autoErrorToast(false));
    }

    @Override
    public void initBinderPre() {
        super.initBinderPre();
        // The search panel is inflated with attachToRoot false and then added by hand as the last
        // child of the FrameLayout, so it sits on top of the other content and starts hidden.
        final FrameLayout rootLayout = (FrameLayout) findViewById(R.id.rootView);
        searchView = LayoutInflater.from(this).inflate(R.layout.view_enterprise_carmanagement_search, rootLayout, false);
        searchView.setVisibility(View.GONE);
        rootLayout.addView(searchView);
    }

    @Override
    public void initView() {
        bindView(refreshLoadView, list, vehicles);
        setNoDataView(noDataView);
        mTitle.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSearchBar();
            }
        });
        // Precondition: the list has no header rows, because position is used directly as an index
        // into vehicles.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                VehicleEx vehicle = vehicles.get(position);
                if (editMode) {
                    toggleSelection(vehicle);
                } else {
                    // Details are fetched first and the detail screen opens only from a successful
                    // response, carrying it under the "vehicle" key that EownerCarDetailActivity
                    // reads.
                    CommonUtils.getVehicleDetail(EownerCarmanagerActivity.this,
                            vehicle.getId(),
                            new ResponseOkListener<VehicleDetailResp>() {
                                @Override
                                public void onResponse(VehicleDetailResp detailResp) {
                                    Intent intent = new Intent(EownerCarmanagerActivity.this, EownerCarDetailActivity.class);
                                    intent.putExtra("vehicle", detailResp);
                                    startActivity(intent);
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used for both adding a car and receipt settings, so either one
        // leaves edit mode and reloads.
        if ((resultCode == RESULT_OK) && (requestCode == 100)) {
            setEditMode(false);
            selectAll.setImageResource(R.drawable.checkbox_norm);
            // setEditMode has already emptied the picks, so this always shows a count of 0.
            reciveSettingBtn.setText(String.format("收款设置(%s)", selectedVehicles.size()));
            // The reload runs on the UI thread 100 ms later rather than inline in the result
            // callback.
            reciveSettingBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EownerCarmanagerActivity.this.refreshData();
                }
            }, 100L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so getData can already read the user id from it if the
        // base onCreate path reaches getData.
        application = ((CommonBaseApplication)getApplication());
        super.onCreate(savedInstanceState);
    }

    /**
     * The switch below compares each clicked view's id with R.id constants; a click from a view
     * whose id matches no case does nothing.
     */
    @OnClick({2131298595, 2131298596, 2131298422, 2131296481, 2131296561, 2131297377, 2131297420, 2131297419,
            2131296285})
    public void onViewClicked(final View v) {
        switch (v.getId()) {
            case R.id.accountStatuKv:
                List<String> filterStrings = new ArrayList<>();
                filterStrings.add("全部状态");
                filterStrings.add("已认证通过");
                filterStrings.add("未认证通过");
                // Choosing an option only updates the label and authFilter; the list keeps its
                // current rows until the next getData call uses the new filter.
                new ItemSelectDialog<>(this, filterStrings, true, new ItemSelectDialog.OnItemSelectListener<String>() {
                    @Override
                    public void onSelect(String status) {
                        accountStatuKv.setValue(status);
                        // Labels map to filter values: the first option listed clears the filter,
                        // and the other two set 1 and 0.
                        if ("已认证通过".equals(status)) {
                            authFilter = 1;
                        } else if ("未认证通过".equals(status)) {
                            authFilter = 0;
                        } else {
                            authFilter = null;
                        }
                    }
                }).show();
                break;
            case R.id.btn_cancle:
                setEditMode(false);
                selectAll.setImageResource(R.drawable.checkbox_norm);
                reciveSettingBtn.setText(String.format("收款设置(%s)", selectedVehicles.size()));
                break;
            case R.id.btn_search:
                searchKeyword = etSearchKeyword.getText().toString();
                toggleSearchBar();
                // Posting lets the keyboard hide and the refresh run on a later pass of the UI
                // thread, after the panel has been toggled.
                searchView.post(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.hideKeyboard(etSearchKeyword);
                        refreshData();
                    }
                });
                break;
            case R.id.img_add_car:
                // Shares request code 100 with the receipt-settings screen, so onActivityResult
                // treats both returns the same way.
                ActivityUtils.startActivityForResult(this, 100, EownerRegistCarActivity.class);
                break;
            case R.id.img_recive_setting:
                setEditMode(true);
                break;
            case R.id.reciveSettingBtn:
                // Opening the settings screen with no vehicles chosen is blocked with an alert.
                if (selectedVehicles.isEmpty()) {
                    DialogUtils.alert(this, "请选择车辆");
                    return;
                }
                Intent intent = new Intent(this, EownerReciveInfoSettingActivity.class);
                intent.putExtra("cars", selectedVehicles);
                startActivityForResult(intent, 100);
                break;
            case R.id.selectAll:
            case R.id.selectAlltv:
                // With 3 vehicles loaded: 3 picked gives true, so the picks clear and the label
                // reads "(0)"; 2 picked gives false, so all 3 are picked and the label reads
                // "(3)". With nothing loaded, the size check makes it false.
                boolean isSelectAll = selectedVehicles.size() != 0 && selectedVehicles.size() == vehicles.size();
                if (isSelectAll) {
                    selectedVehicles.clear();
                } else {
                    selectedVehicles.clear();
                    selectedVehicles.addAll(vehicles);
                }
                adapter.notifyDataSetChanged();
                selectAll.setImageResource(isSelectAll ? R.drawable.checkbox_norm : R.drawable.checkbox_select);
                reciveSettingBtn.setText(String.format("收款设置(%s)", selectedVehicles.size()));
                break;
        }
    }

    /**
     * Picks are cleared when entering and when leaving edit mode; the select-all icon and button
     * label are not touched here, so callers reset them.
     */
    public void setEditMode(boolean enabled) {
        editMode = enabled;
        adapter.notifyDataSetChanged();
        editModeLay.setVisibility(enabled ? View.VISIBLE : View.GONE);
        optionLay.setVisibility(enabled ? View.GONE : View.VISIBLE);
        selectedVehicles.clear();
        adapter.notifyDataSetChanged();
        mTitle.setRightImgVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void initializeViews(int position, final VehicleEx vehicle, ViewHolder holder) {
        holder.tvLicencePlate.setText(vehicle.getLicensePlateNo());
        holder.tvCarAlex.setText(vehicle.getAxleNum());
        holder.tvCarLenght.setText(vehicle.getCarLength());
        holder.tvCarTonnage.setText(vehicle.getCargoTonnage());
        holder.tvCarType.setText(vehicle.getCarType());
        holder.tvInfo.setText(vehicle.getBankCardInfo());
        // Rows read editMode and selectedVehicles only while being bound, so every change to
        // either must be followed by notifyDataSetChanged to show up.
        holder.checkButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkButton.setImageResource(selectedVehicles.contains(vehicle) ? R.drawable.checkbox_select : R.drawable.checkbox_norm);
        // A new listener is set on every bind, capturing this position's vehicle, so a reused row
        // view never toggles the vehicle it showed before.
        holder.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSelection(vehicle);
            }
        });
        // Only the last row shows the footer; with 5 vehicles loaded that is position 4.
        holder.footer.setVisibility(position == vehicles.size() - 1 ? View.VISIBLE : View.GONE);
        holder.status.setText(GlobalConstant.setColoredAuthenticationStatus(vehicle.getAuthentication()));
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_enterprise_owner_carmanager;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_enterprise_owner_carmanage;
    }

    /**
     * The title's right icon follows the panel: the search icon while hidden, and the other icon
     * while shown.
     */
    public void toggleSearchBar() {
        if (ViewUtil.isViewVisible(searchView)) {
            ViewUtil.setViewVisibility(searchView, View.GONE);
            mTitle.setRightImg(R.drawable.title_search);
        } else {
            ViewUtil.setViewVisibility(searchView, View.VISIBLE);
            mTitle.setRightImg(R.drawable.cha);
        }
    }

    /**
     * Membership uses List.contains and remove, so VehicleEx.equals decides whether a tap adds or
     * removes. With 4 vehicles and 3 picked, adding the fourth turns the select-all icon checked
     * and the label reads "(4)".
     */
    private void toggleSelection(VehicleEx vehicleEx) {
        if (!this.selectedVehicles.contains(vehicleEx)) {
            this.selectedVehicles.add(vehicleEx);
        } else {
            this.selectedVehicles.remove(vehicleEx);
        }
        this.adapter.notifyDataSetChanged();
        boolean isSelectAll = (this.selectedVehicles.size() != 0) && (this.selectedVehicles.size() == this.vehicles.size());
        this.selectAll.setImageResource(isSelectAll ? R.drawable.checkbox_select : R.drawable.checkbox_norm);
        this.reciveSettingBtn.setText(String.format("收款设置(%s)", this.selectedVehicles.size()));
    }

    /**
     * Row views are looked up once per inflated row through ButterKnife, which fills these fields
     * by the ids in their annotations.
     */
    static class ViewHolder {
        @BindView(R.id.checkButton)
        public ImageView checkButton;
        @BindView(R.id.footer)
        public View footer;
        @BindView(R.id.itemView)
        public RelativeLayout itemView;
        @BindView(R.id.status)
        public TextView status;
        @BindView(R.id.tv_car_alex)
        public TextView tvCarAlex;
        @BindView(R.id.tv_car_lenght)
        public TextView tvCarLenght;
        @BindView(R.id.tv_car_tonnage)
        public TextView tvCarTonnage;
        @BindView(R.id.tv_car_type)
        public TextView tvCarType;
        @BindView(R.id.tv_info)
        public TextView tvInfo;
        @BindView(R.id.tv_licence_plate)
        public TextView tvLicencePlate;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
