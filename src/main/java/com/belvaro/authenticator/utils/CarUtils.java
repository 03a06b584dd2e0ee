/*
 * Vehicle helpers for plate colours, operating types and usage types built on CarConstants enums,
 * plus a process-wide cache of vehicle type names. prepareData loads the cache through
 * loadCarTypes only when it is empty. loadCarTypes shows a loading dialog and replaces the cache
 * contents from the vehicle dictionary service. The plate colour helpers wrap ItemSelectDialog and
 * forward the chosen entry to a listener.
 */
package com.belvaro.authenticator.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.obnotia.support.ui.R;
import com.belvaro.authenticator.Constans.CarConstants;
import com.belvaro.authenticator.api.ICacheService;
import com.belvaro.authenticator.entity.VehicleDictionaryEntity;
import com.belvaro.common.entity.EnumEntity;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.EnumUtils;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CarUtils {

    /**
     * Shared mutable cache; both getters below return this same instance, so callers see later
     * reloads, and a change made through either getter is seen by every user of the list.
     */
    public static ArrayList<String> carTypeList = new ArrayList<>();

    public static ArrayList getCachedCarTypes() {
        return carTypeList;
    }

    public static ArrayList<String> getCarTypeList() {
        return carTypeList;
    }

    public static List<EnumEntity> getOperatingTypeList(){
        return CarConstants.OperatingType.toEnumList();
    }

    /**
     * Looks up the numeric value for a plate colour key in the PlateColor list, passing null where
     * getPlateColorString passes "" for its reverse lookup.
     */
    public static Integer getPlateColorInt(String key) {
        return EnumUtils.findValue(key, null, getPlateColorList());
    }

    public static List<EnumEntity> getPlateColorList() {
        return CarConstants.PlateColor.toEnumList();
    }

    public static String getPlateColorString(Integer value) {
        return EnumUtils.findKey(value, "", getPlateColorList());
    }

    /**
     * Text colour for a plate: white on blue and green plates, black for every other value,
     * including null.
     */
    public static Integer getPlateColorValue16(Integer value) {
        if (Integer.valueOf(CarConstants.PlateColor.BLUE.getValue()).equals(value)) {
            return Color.parseColor("#ffffff");
        } else if (Integer.valueOf(CarConstants.PlateColor.GREEN.getValue()).equals(value)) {
            return Color.parseColor("#ffffff");
        } else {
            return Color.parseColor("#000000");
        }
    }

    /**
     * Background drawable that pairs with getPlateColorValue16: blue and green get their own
     * backgrounds, and any other value, including null, gets the yellow one.
     */
    public static Integer getPlateColorValue16Bg(Context context, Integer value) {
        if (Integer.valueOf(CarConstants.PlateColor.BLUE.getValue()).equals(value)) {
            return R.drawable.bg_plate_blue;
        } else if (Integer.valueOf(CarConstants.PlateColor.GREEN.getValue()).equals(value)) {
            return R.drawable.bg_plate_green;
        } else {
            return R.drawable.bg_plate_yellow;
        }
    }

    public static List<EnumEntity> getUserForList() {
        return CarConstants.UserFor.toEnumList();
    }

    public static boolean isBluePlateCar(Integer plateColor) {
        // Null gives false; otherwise the boxed value is unboxed and compared with the blue enum
        // value.
        return plateColor != null && plateColor == CarConstants.PlateColor.BLUE.getValue();
    }

    /**
     * 缓存为空时才请求车辆类型
     */
    public static void prepareData(Context context ) {
        // An empty or failed load leaves the list empty, so the next call sends the request again.
        if (CollectionUtil.isEmpty(carTypeList)){
            loadCarTypes(context);
        }
    }


    /**
     * Returns the shown dialog so the caller can dismiss it.
     */
    public static ItemSelectDialog showSelectPlateColor(Activity activity, final ResponseOkListener<EnumEntity> listener) {
        ItemSelectDialog itemSelectDialog = new ItemSelectDialog<>(activity, CarUtils.getPlateColorList(), true, new ItemSelectDialog.OnItemSelectListener<EnumEntity>() {
            @Override
            public void onSelect(EnumEntity item) {
                listener.onResponse(item);
            }
        });
        itemSelectDialog.show();
        return itemSelectDialog;
    }

    public static void supportSelectPlateColor(final Activity activity, final TextView view, final ResponseOkListener<EnumEntity> listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen key is written to the view before the caller's listener runs, so the
                // listener already sees the updated text.
                showSelectPlateColor(activity, new ResponseOkListener<EnumEntity>() {
                    @Override
                    public void onResponse(EnumEntity item) {
                        view.setText(item.getKey());
                        listener.onResponse(item);
                    }
                });
            }
        });
    }

    public static void loadCarTypes(Context activity) {
        // The loading dialog is shown at once and hidden in onComplete.
        LoadingDialog.show(activity);
        BaseHttpObserver<EntityResp<VehicleDictionaryEntity>> httpObserver = new BaseHttpObserver<EntityResp<VehicleDictionaryEntity>>() {
            @Override
            public void handleResultOkResp(EntityResp<VehicleDictionaryEntity> vehicleDictionaryEntityEntityResp) {
                super.handleResultOkResp(vehicleDictionaryEntityEntityResp);
                // Clears before filling, so an OK response without a vehicle type list leaves the
                // cache empty rather than holding old entries.
                getCachedCarTypes().clear();
                if (vehicleDictionaryEntityEntityResp != null
                        && vehicleDictionaryEntityEntityResp.getData() != null
                        && vehicleDictionaryEntityEntityResp.getData().getVehicleStaticInfo() != null
                        && CollectionUtil.isNotEmpty(vehicleDictionaryEntityEntityResp.getData().getVehicleStaticInfo().getVehicleTypeList())
                        )
                {
                    getCachedCarTypes().addAll(vehicleDictionaryEntityEntityResp.getData().getVehicleStaticInfo().getVehicleTypeList());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                LoadingDialog.hide();
            }
        };

        HttpClient.sendRequest(HttpClient.createService(ICacheService.class).vehicleDictionary(-1), httpObserver);
    }
}
