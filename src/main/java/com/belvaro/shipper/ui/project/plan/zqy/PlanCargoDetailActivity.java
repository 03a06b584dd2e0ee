/*
 * Lets the user edit a list of vehicle cargo entries, one card per vehicle, and returns the
 * finished list to the calling screen. The list arrives in the "data" extra, and the activity
 * result carries it back under the same key. A RecyclerView adapter defined inline binds each card
 * to its CarInfo, and each card's text watchers write every edit straight into that shared
 * carInfoList. The step button checks the entries in list order and returns RESULT_OK only when
 * every vehicle passes. Going back returns RESULT_CANCELED with no data.
 */
package com.belvaro.shipper.ui.project.plan.zqy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.textviews.TextWatcherImpl;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CarInfo;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.ArrayList;
import java.util.HashSet;

public class PlanCargoDetailActivity extends CommonAbstractBaseActivity {
    @ViewResource("recyclerView")
    public RecyclerView recyclerView;
    @ViewResource("ll_container")
    public View llContainer;

    /**
     * Single source of truth for the screen: the adapter reads from it, the card watchers write
     * into it, and it is the object put into the result Intent.
     */
    public ArrayList<CarInfo> carInfoList = new ArrayList<>();

    @OnClickEvent("add_cargo_detail")
    public void add_cargo_detail(View v) {
        if (RepeatClickUtils.check()) return;

        // A new blank CarInfo starts with empty fields, so validation rejects it until the user
        // fills it in.
        carInfoList.add(new CarInfo());
        // A full refresh rebinds every card, which recomputes each title and delete-button state
        // from its position.
        recyclerView.getAdapter().notifyDataSetChanged();
        // Re-checked after every add or delete because the container's visibility depends on the
        // list size.
        updateContainerVisibility();
    }

    @OnClickEvent("btn_step")
    public void btn_step(View v) {
        if (RepeatClickUtils.check()) return;

        if (CollectionUtil.isEmpty(carInfoList)) {
            showConfigDialog("至少需要配置一个货物明细");
        }
        // Holds the space-stripped VINs of vehicles already checked. Because it fills as the loop
        // runs, the later copy of a duplicate is the one reported: if vehicles 1 and 3 share a
        // VIN, the message names vehicle 3.
        HashSet<String> vehicleCodeSet = new HashSet<>();
        int cargoCount = carInfoList.size();
        for (int i = 0; i < cargoCount; i++) {
            CarInfo carInfo = carInfoList.get(i);
            if (StringUtils.isEmpty(carInfo.getVehicleIdentityCode())) {
                showConfigDialog("请填写车辆" + (i+1) + "的车架号");
                return;
            }
            // Spaces are removed before the length and duplicate checks, so "ABC 123..." and
            // "ABC123..." count as the same 17-character code.
            String vehicleIdentityCode = carInfo.getVehicleIdentityCode().replaceAll(" ", "");
            if (vehicleIdentityCode.length() != 17) {
                showConfigDialog("请填写车辆" + (i+1) + "的17位车架号");
                return;
            }
            if(vehicleCodeSet.contains(vehicleIdentityCode)){
                showConfigDialog("车辆" + (i+1) + "的车架号重复");
                return;
            }
            vehicleCodeSet.add(vehicleIdentityCode);
            if (StringUtils.isEmpty(carInfo.getCarBrand())) {
                showConfigDialog("请填写车辆" + (i+1) + "的车辆品牌");
                return;
            }
            if (StringUtils.isEmpty(carInfo.getCarType())) {
                showConfigDialog("请填写车辆" + (i+1) + "的车辆型号");
                return;
            }
            if (StringUtils.isEmpty(carInfo.getCarColor())) {
                showConfigDialog("请填写车辆" + (i+1) + "的车辆颜⾊");
                return;
            }
            // strPrice catches an empty field. salePrice is the parsed number the next check uses.
            // For example, "0.00" passes this check but parses to 0.0, so it is rejected below.
            if (StringUtils.isEmpty(carInfo.getStrPrice())) {
                showConfigDialog("请填写车辆" + (i+1) + "的货物销售单价");
                return;
            }
            if (carInfo.getSalePrice() < 0.01) {
                showConfigDialog("车辆" + (i+1) + "的货物销售单价不能为0");
                return;
            }
        }
        // Reached only when every vehicle passes all checks. The first failing field of the first
        // failing vehicle shows a dialog and stops the step.
        Intent data = new Intent();
        // The list travels as a Serializable extra, the same key and form that getIntentParamter
        // reads.
        data.putExtra("data", carInfoList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void getIntentParamter(Intent intent) {
        super.getIntentParamter(intent);
        // The unchecked cast assumes the caller put an ArrayList of CarInfo under "data". When the
        // extra is absent, the list stays as it was.
        ArrayList<CarInfo> params = (ArrayList<CarInfo>) intent.getSerializableExtra("data");
        if (params != null) {
            carInfoList.addAll(params);
        }
    }

    @Override
    public void onBackEvent() {
        // The result is set before the base back handling so the caller sees a cancel rather than
        // stale data.
        setResult(RESULT_CANCELED);
        super.onBackEvent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_plan_cargo_detail);
        ViewInjector.inject(this);
        TemplateTitleUtil.setTitle(this, "货物明细");
        TemplateTitleUtil.registerBackEnvent(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each card holds a reference to its own list element, so edits need no explicit save
        // step. Validation reads the same objects.
        recyclerView.setAdapter(new RecyclerView.Adapter() {

            @Override
            public int getItemCount() {
                return carInfoList.size();
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                CarInfoViewHolder carInfoHolder = (CarInfoViewHolder) holder;
                carInfoHolder.bind(carInfoList.get(position), position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.item_plan_cargo_detail, parent, false);
                return new CarInfoViewHolder(view);
            }

            // The card view holder. Views are injected from the inflated item layout, and filters
            // and listeners are attached once per holder, not once per bind.
            class CarInfoViewHolder extends RecyclerView.ViewHolder {
                @ViewResource("tv_title")
                public TextView titleView;
                @ViewResource("tv_delete")
                public TextView deleteView;
                @ViewResource("et_car_struct_number")
                public EditText vehicleCodeEdit;
                @ViewResource("et_car_color")
                public EditText colorEdit;
                @ViewResource("et_car_sale_price")
                public EditText priceEdit;
                @ViewResource("et_car_brand")
                public EditText brandEdit;
                @ViewResource("et_car_type")
                public EditText typeEdit;

                /**
                 * Set on every bind. A recycled holder therefore redirects its watchers to the
                 * CarInfo it currently shows.
                 */
                public CarInfo carInfo;
                /**
                 * True only while bind writes model values into the fields. The watchers check it
                 * so that only user typing updates the model.
                 */
                public boolean updating = false;

                public CarInfoViewHolder(View itemView) {
                    super(itemView);
                    ViewInjector.inject(this, itemView);
                    setupInputs();
                }

                private void setupInputs() {
                    // Input rules per field: VIN letters and digits up to 17 characters, color
                    // Chinese characters up to 5, brand letters or Chinese characters up to 20,
                    // and model letters, digits or Chinese characters up to 20.
                    vehicleCodeEdit.setFilters(new InputFilter[]{
                            new RegexInputFilter("^[A-Za-z0-9]+$", true),
                            new InputFilter.LengthFilter(17)
                    });
                    colorEdit.setFilters(new InputFilter[]{
                            new RegexInputFilter("^[\\u4e00-\\u9fa5]+$", true),
                            new InputFilter.LengthFilter(5)
                    });
                    brandEdit.setFilters(new InputFilter[]{
                            new RegexInputFilter("^[A-Za-z\\u4e00-\\u9fa5]+$", true),
                            new InputFilter.LengthFilter(20)
                    });
                    typeEdit.setFilters(new InputFilter[]{
                            new RegexInputFilter("^[A-Za-z0-9\\u4e00-\\u9fa5]+$", true),
                            new InputFilter.LengthFilter(20)
                    });
                    priceEdit.setFilters(RegexFilters.SInputFilter_number_price);

                    vehicleCodeEdit.addTextChangedListener(new TextWatcherImpl() {
                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (!updating) {
                                carInfo.setVehicleIdentityCode(ViewUtil.getText(vehicleCodeEdit));
                            }
                        }
                    });
                    colorEdit.addTextChangedListener(new TextWatcherImpl() {

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (!updating) {
                                carInfo.setCarColor(ViewUtil.getText(colorEdit));
                            }
                        }
                    });
                    // The text and its parsed value are stored together so that rebinding can
                    // restore the exact typed text while validation compares the number.
                    priceEdit.addTextChangedListener(new TextWatcherImpl() {
                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (!updating) {
                                String carSalePrice = ViewUtil.getText(priceEdit);
                                carInfo.setStrPrice(carSalePrice);
                                carInfo.setSalePrice(DigitUtil.parseDouble(carSalePrice));
                            }
                        }
                    });
                    brandEdit.addTextChangedListener(new TextWatcherImpl() {
                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (!updating) {
                                carInfo.setCarBrand(ViewUtil.getText(brandEdit));
                            }
                        }
                    });
                    typeEdit.addTextChangedListener(new TextWatcherImpl() {
                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (!updating) {
                                carInfo.setCarType(ViewUtil.getText(typeEdit));
                            }
                        }
                    });

                    deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick (View v){
                            // Removal looks the entry up in the shared list, and the full refresh
                            // then renumbers the remaining titles to match the numbers used in
                            // validation messages.
                            carInfoList.remove(carInfo);
                            notifyDataSetChanged();
                            updateContainerVisibility();
                        }
                    });
                }

                public void bind(CarInfo carInfo, int position) {
                    try {
                        /* 注意：以下代码中每次更改值的时候都会触发监听器，
                            所以下面代码中的值改变都要包裹在 updating=true 中以避免问题
                        */
                        this.carInfo = carInfo;
                        updating = true;
                        // Titles count from 1 to match the "vehicle i+1" wording of the validation
                        // dialogs.
                        ViewUtil.setText(titleView, "车辆" + (position + 1));
                        ViewUtil.setText(vehicleCodeEdit, carInfo.getVehicleIdentityCode());
                        ViewUtil.setText(colorEdit, carInfo.getCarColor());
                        ViewUtil.setText(priceEdit, carInfo.getStrPrice());
                        ViewUtil.setText(brandEdit, carInfo.getCarBrand());
                        ViewUtil.setText(typeEdit, carInfo.getCarType());
                    } catch (Exception e) {

                    } finally {
                        updating = false;
                    }

                    // The first card never shows a delete button, so at least one card stays on
                    // screen through the card controls.
                    if (position == 0) {
                        deleteView.setVisibility(View.GONE);
                    } else {
                        deleteView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // If the list is still empty at this point, one blank entry is added so the form opens
        // with a card to fill in.
        if (carInfoList.isEmpty()) {
            carInfoList.add(new CarInfo());
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Every validation failure goes through this single-button alert. The null argument means no
     * extra action is passed when it is confirmed.
     */
    public void showConfigDialog(String op){
        DialogUtils.alert(this, "提示", op, "确定", null);
    }

    /**
     * 设置包含货物明细信息试图的显示或隐藏
     */
    private void updateContainerVisibility() {

        // Visible while fewer than 10 entries exist. For example, adding the tenth entry (size 10)
        // hides the container, and deleting back to 9 shows it again.
        if (carInfoList.size() < 10) {
            ViewUtil.setViewVisibility(llContainer, View.VISIBLE);
        } else {
            ViewUtil.setViewVisibility(llContainer, View.GONE);
        }
    }

}
