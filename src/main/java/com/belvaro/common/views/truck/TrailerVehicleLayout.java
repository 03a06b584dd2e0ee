/*
 * Shows a line with the linked plate and a bind or unbind link for one vehicle, and runs the
 * network calls behind that link. Callers set ids and plate numbers through the chained setters,
 * then call setData, which picks the visibility and the link label and attaches the click handler.
 * Unbinding asks for confirmation and then calls bindCar with 0. Binding opens a searchable dialog
 * whose searches call getTrailerVehicleList to fill it, and choosing a row calls bindCar with 1.
 * The dialog is held in itemSelectDialog, which the response handlers read and the dismiss
 * listener sets back to null.
 */
package com.belvaro.common.views.truck;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.driverbean.Vehicle;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.ItemSearchSelectDialog;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.commonlib.R;

import java.util.ArrayList;

/**
 * 挂车包含的车辆信息
 */
public class TrailerVehicleLayout extends FrameLayout {

    /**
     * Optional callback told about each successful bind or unbind; nothing is reported when it is
     * null.
     */
    @Nullable
    public OptionListener optionListener;

    /**
     * roleType and userId must both be non-zero, as checked by NumberUtils.isZero, before a search
     * is sent; userId is also a path value in every request.
     */
    public Integer roleType;
    public Long userId;
    // 车牌号
    public String licensePlateNo;
    // 挂车牌号
    public String bindingLicensePlateNo;
    // 所属物流ID、外部项目ID
    public Long logisticId = 0L, projectId = logisticId;

    public ITruckService truckService = HttpClient.createService(ITruckService.class);

    public TextView linkGua, bindCar;
    public View guaOpLayRoot;

    /**
     * Non-null only while a search dialog is open; the response handlers check it, so a response
     * that arrives after dismissal does not touch a dialog.
     */
    public ItemSearchSelectDialog<Vehicle> itemSelectDialog = null;

    public TrailerVehicleLayout(Context context) {
        this(context, null);
    }

    public TrailerVehicleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View layoutView = View.inflate(context, R.layout.view_trailer_vehicle, this);

        guaOpLayRoot = layoutView.findViewById(R.id.guaOpLayRoot);
        linkGua = (TextView) layoutView.findViewById(R.id.linkGua);
        bindCar = (TextView) layoutView.findViewById(R.id.bindCar);

        // attrs is null from the one-argument constructor, and then the inflated styling is kept.
        // The colour, black by default, is applied only to linkGua. The size uses -1 to mean unset
        // and applies to both texts. Recycling first is fine because the values are already copied
        // out.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrailerVehicleLayout);
            int color = typedArray.getColor(R.styleable.TrailerVehicleLayout_tvlTextColor, Color.parseColor("#000000"));
            int textSize = typedArray.getDimensionPixelSize(R.styleable.TrailerVehicleLayout_tvlTextSize, -1);
            typedArray.recycle();
            linkGua.setTextColor(color);
            if (-1 != textSize) {
                linkGua.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                bindCar.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    /**
     * 绑定挂车
     * @param optType 参数值为0时，接口执行解绑挂车逻辑；参数值为1时，接口执行绑定挂车逻辑
     * @param licensePlateNo 车牌号
     * @param bindingLicensePlateNo 挂车牌号
     */
    public void bindCar(Integer optType, String licensePlateNo, String bindingLicensePlateNo) {
        // The loading dialog opened here is closed in onComplete.
        LoadingDialog.show(getContext());
        HttpClient.sendRequest(truckService.bindVehicleTrailer(optType, userId, licensePlateNo, bindingLicensePlateNo), new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                super.handleResultOkResp(baseResp);

                if (getOptionListener() != null) {
                    // An unbind reports an empty plate. This handler does not update
                    // bindingLicensePlateNo, so the label changes only when the caller calls
                    // setBindingLicensePlateNo and setData again.
                    getOptionListener().onBind(optType, optType == 0 ? "" : bindingLicensePlateNo);
                }

                // The dialog is closed only on success, so after a failed bind the user can pick
                // another row; closing it runs the dismiss listener, which sets the field to null.
                if (itemSelectDialog != null) {
                    itemSelectDialog.dismiss();
                }

                ToastUtil.showMessage(optType == 0 ? "解绑成功" : "绑定成功");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                LoadingDialog.hide();
            }
        });
    }

    public OptionListener getOptionListener() {
        return optionListener;
    }

    /**
     * 后台筛选可绑定挂车的车辆列表
     */
    public void getTrailerVehicleList(String plateNo) {
        LoadingDialog.show(getContext());
        HttpClient.sendRequest(truckService.getTrailerVehicleList(roleType, userId, logisticId, projectId, plateNo), new BaseHttpObserver<EntityListResp<Vehicle>>() {
            @Override
            public void handleResultNoDataResp(EntityListResp<Vehicle> vehicleEntityListResp) {
                super.handleResultNoDataResp(vehicleEntityListResp);
                if (itemSelectDialog != null) {
                    // A no-data reply replaces the rows with an empty list, so results from an
                    // earlier search do not stay on screen.
                    itemSelectDialog.setItems(new ArrayList<Vehicle>());
                }
            }

            @Override
            public void handleResultOkResp(EntityListResp<Vehicle> vehicleEntityListResp) {
                super.handleResultOkResp(vehicleEntityListResp);

                if (itemSelectDialog != null) {
                    itemSelectDialog.setItems(vehicleEntityListResp.getData());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();

                LoadingDialog.hide();
            }
        }.autoErrorToast(false));
    }

    private void bindCarSearch() {
        // A new dialog is built on each bind click, and each row shows its vehicle's plate number.
        itemSelectDialog = new ItemSearchSelectDialog<Vehicle>(getContext()) {
            @Override
            public void initializeViews(Vehicle vehicle, int position,
                    ItemSelectDialog<Vehicle>.ItemSelectAdapter.ViewHolder holder) {
                super.initializeViews(vehicle, position, holder);

                holder.tvContent.setText(vehicle.getLicensePlateNo());
            }
        };
        // With auto-dismiss off, picking a row leaves the dialog open; bindCar's success handler
        // closes it.
        itemSelectDialog.setAutoDismiss(false);
        itemSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                itemSelectDialog = null;
            }
        });
        itemSelectDialog.show();
        itemSelectDialog.setTitle("请选择绑定的挂车");
        itemSelectDialog.setOnItemSelectListener(new ItemSelectDialog.OnItemSelectListener<Vehicle>() {
            @Override
            public void onSelect(Vehicle vehicle) {

                // Binds the current licensePlateNo to the chosen vehicle's plate, with optType 1.
                bindCar(1, licensePlateNo, vehicle.getLicensePlateNo());
            }
        });
        itemSelectDialog.setOnSearchListener(new ItemSearchSelectDialog.OnSearchListener() {
            @Override
            public void onSearch(String plateNo) {

                // When roleType or userId is zero, the search is not sent and a toast is shown
                // instead.
                if (!NumberUtils.isZero( roleType) && !NumberUtils.isZero(userId)) {
                    getTrailerVehicleList(plateNo);
                } else {
                    ToastUtil.showMessage("roleType或userId为空");
                }
            }
        });

        itemSelectDialog.supportCar();
    }

    public void setBindCarShow(boolean isShow){
        if (bindCar != null){
            bindCar.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    public TrailerVehicleLayout setBindingLicensePlateNo(String bindingLicensePlateNo) {
        this.bindingLicensePlateNo = bindingLicensePlateNo;
        return this;
    }

    /**
     * The whole layout is visible when isTaking or isCopy is true; the link shows only when
     * isTaking is true and isCopy is false. For example, isTaking=false and isCopy=true shows the
     * plate line without the link, and both false hide everything. The label reads the plate now,
     * but the click handler reads it when tapped.
     */
    public void setData(boolean isTaking, boolean isCopy){

        ViewUtil.setText(linkGua, String.format("关联车辆：%s", StringUtils.isBlank(bindingLicensePlateNo) ? "-" : bindingLicensePlateNo));
        setVisibility(!isTaking && !isCopy ? GONE : VISIBLE);
        bindCar.setVisibility(isTaking && !isCopy ? VISIBLE : GONE);
        ViewUtil.setTextUnderLine(bindCar);
        ViewUtil.setText(bindCar, StringUtils.isNotEmpty(bindingLicensePlateNo) ? "解绑" : "绑定");
        bindCar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-empty plate means one is already bound, so the click asks for confirmation
                // and unbinds; otherwise it opens the bind search.
                if (StringUtils.isNotEmpty(bindingLicensePlateNo)) {
                    DialogUtils.alert(getContext(), true, "提示", "是否确认解绑挂车？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            bindCar(0, licensePlateNo, bindingLicensePlateNo);
                        }
                    }, null);
                }else {
                    bindCarSearch();
                }
            }
        });
    }

    public TrailerVehicleLayout setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
        return this;
    }

    public TrailerVehicleLayout setLogisticId(Long logisticId) {
        this.logisticId = logisticId;
        return this;
    }

    public TrailerVehicleLayout setOptionListener(@Nullable OptionListener optionListener) {
        this.optionListener = optionListener;
        return this;
    }

    public TrailerVehicleLayout setProjectId(Long projectId) {
        this.projectId = projectId;
        return this;
    }

    public TrailerVehicleLayout setRoleType(Integer roleType) {
        this.roleType = roleType;
        return this;
    }

    public TrailerVehicleLayout setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    /**
     * optType is 0 after an unbind and 1 after a bind; after an unbind the plate passed is empty.
     */
    public interface OptionListener{
        void onBind(int optType, String bindingLicensePlateNo);
    }
}
