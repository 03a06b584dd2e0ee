/*
 * Lets the user pick how pound differences are handled for a plan and writes the choice back into
 * a shared CreatePlanRequ. A caller first runs showDunAndFang, showTaiAndCount or showCarView,
 * which store the request and its unit and fill the pound-type tag list with a preselected item.
 * Selecting a pound type stores its value as the pound key. Then, by unit and item type, it either
 * shows the up/down level view or fills a second tag list of settlement methods, whose selection
 * may store a pound value and show a typed-difference input. getCreatePlanRequ, getPoundBean and
 * getPoundInfo merge those inputs back and return the result.
 */
package com.belvaro.shipper.ui.project.plan.view.poundviews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.filters.RegexInputFilter;
import com.belvaro.common.views.flowLayoutView.FlowLayout;
import com.belvaro.common.views.flowLayoutView.TagAdapter;
import com.belvaro.common.views.flowLayoutView.TagFlowLayout;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.entity.PoundInfo;

import java.util.List;

public class PoundView extends LinearLayout{
    public Context mContext;
    @ViewInject(R.id.transportMoneyView)
    public View transportMoneyView;
    @ViewInject(R.id.transportMoneyInput)
    public EditText                                   transportMoneyInput;
    @ViewInject(R.id.transportMoneyUnit)
    public TextView                                   transportMoneyUnit;

    @ViewInject(R.id.computeTypeLin)
    public View computeTypeLin;
    @ViewInject(R.id.jiesuanTypeView)
    public TagFlowLayout jiesuanTypeView;
    @ViewInject(R.id.poundDiffValueLin)
    public View poundDiffValueLin;
    @ViewInject(R.id.poundDiffValueEd)
    public EditText poundDiffValueEd;
    @ViewInject(R.id.poundValueUnitTv)
    public TextView poundValueUnitTv;
    @ViewInject(R.id.poundTypeView)
    public TagFlowLayout poundTypeView;
    @ViewInject(R.id.dunBoundDiffentValueView)
    public DunBoundDiffentValueView dunBoundDiffentValueView;

    /**
     * Copied from the request by each show method; the handlers and getCreatePlanRequ all switch
     * on it, so a show method must run first, because switching on a null String throws.
     */
    public String unit;
    public CreatePlanRequ mCreatePlanRequ;
    public PoundItemBean computeTypeBean;  //结算方式
    /**
     * Last selected pound-type item; its type 2 together with a settlement type of 100 enables the
     * typed-difference input and its write-back.
     */
    public PoundItemBean poundTypeData;
    /**
     * True until a show method returns or a pound-type selection is handled; while true, a
     * selection keeps the request's stored pound value and levels, so values loaded for editing
     * are not reset.
     */
    public boolean isFirstShowView = true;
    public boolean isFirstShowPoundValueInput = true;
    public PoundView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public PoundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Inflation comes before FunnyView.inject so the views named by the @ViewInject ids
        // already exist under this layout.
        LayoutInflater.from(mContext).inflate(R.layout.view_pound, this);
        FunnyView.inject(this);
    }

    /**
     * 获取吨、方扣磅属性配置
     */
    public void showDunAndFang(CreatePlanRequ requ){
        mCreatePlanRequ = requ;
        unit = requ.getUnits();

        int checkedPoundType;
        // Both branches share the same checked-position lookup and differ only in the list: cubic
        // units get the three-item list without the ratio option, so key 5 preselects position 1
        // for "吨" but position 0 for "方".
        if(unit.equals("方") || unit.equals("立方米")){
            checkedPoundType = PoundViewUtils.getPoundTypeChecked(requ);
            showPoundTypeView(PoundViewUtils.getFangPoundTypeItems(), checkedPoundType);
        }else {
            checkedPoundType = PoundViewUtils.getPoundTypeChecked(requ);
            showPoundTypeView(PoundViewUtils.getDunPoundTypeItems(), checkedPoundType);
        }
        isFirstShowView = false;
    }

    /**
     * 获取台、车数的扣磅属性配置
     */
    public void showTaiAndCount(CreatePlanRequ requ){
        mCreatePlanRequ = requ;
        unit = requ.getUnits();
        int checkedPoundType = PoundViewUtils.getPoundTypeChecked(requ);
        showPoundTypeView(PoundViewUtils.getTaiAndCountPoundTypeItems(), checkedPoundType);
        // Only this path restricts the difference input, and only for the count units, to digits
        // of at most five characters.
        setInitInputLimit();
        isFirstShowView = false;
    }

    /**
     * 获取车数的扣磅属性配置
     */
    public void showCarView(CreatePlanRequ requ){
        mCreatePlanRequ = requ;
        unit = requ.getUnits();
        showPoundTypeView(PoundViewUtils.getCarPoundTypeItems(), 0);
        isFirstShowView = false;
    }

    /**
     * Every call installs a new adapter, dropping the earlier tags and listener, then marks
     * chectedPos, an index into typeItems, as selected.
     */
    public void showPoundTypeView(List<PoundItemBean> typeItems,final int chectedPos) {
        poundTypeView.setAdapter(new TagAdapter<PoundItemBean>(typeItems){
            @Override
            public View getView(FlowLayout parent, int position, PoundItemBean data) {
                TextView tagView = (TextView) LayoutInflater.from(mContext).inflate(R.layout
                        .view_item_pound_type,null);
                tagView.setText(data.getText());
                return tagView;
            }

            @Override
            public void onSelected(int position, PoundItemBean data, View view) {
                // The item's value becomes the pound key; after the first display the pound value
                // is reset to "0" so a value tied to the previous pound type does not carry over.
                mCreatePlanRequ.setPoundKey(data.getValue());
                if(!isFirstShowView){
                    mCreatePlanRequ.setPoundValue("0");
                }
                // Set before dispatch because the settlement-method handler reads its type.
                poundTypeData = data;
                handlePoundTypeViewOnSelected(position,data,view);
                isFirstShowView = false;
            }
        });
        poundTypeView.getAdapter().setSelectedList(chectedPos);
    }

    /**
     * 处理扣磅方式选择逻辑
     */
    private void handlePoundTypeViewOnSelected(int position, PoundItemBean data, View view) {
        // Weight and volume units switch between the level view (types 1 and 2) and a settlement
        // list (types 3 and 4); count units use only settlement lists and the difference input; 车
        // always gets the not-weighed list; any other unit changes nothing.
        switch (unit){
            case "方":
            case "吨":
            case "立方米":{
                int type = data.getType();
                if(type == 2){
                    showDunAndFangPoundValue();
                }else if(type == 1){
                    showDunAndFangPoundValue();
                }else if(type == 3){
                    showComputeByNotTakeOffPound();
                    dunBoundDiffentValueView.setVisibility(View.GONE);
                }else if(type == 4){
                    showComputeByNotWeigh();
                    dunBoundDiffentValueView.setVisibility(View.GONE);
                }
                break;
            }
            case "箱":
            case "台":
            case "件":
            case "趟":{
                int type = data.getType();
               // Type 2 keeps the stored levels, while types 3 and 4 also hide and empty the
               // difference input.
               if(type == 2){
                   showComputeByPoundValue();
               }else if(type == 3){
                   showComputeByNotTakeOffPound();
                   hidenPoundValueInputView();
               }else if(type == 4){
                   showComputeByNotWeigh();
                   hidenPoundValueInputView();
               }
                break;
            }
            case "车":{
                showComputeByNotWeigh();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Levels are cleared because these modes have no up/down levels; the not-weighed list has one
     * entry, hence index 0.
     */
    private void showComputeByNotWeigh(){
        clearnLevelData();
        showComputeTypeView(PoundViewUtils.getComputeTypeNotWeighItems(),0);
    }

    private void showComputeByNotTakeOffPound() {
        clearnLevelData();
        // The preselected method comes from the stored key and value, e.g. key 3 with value "-2"
        // selects index 2.
        int checkedIndex = PoundViewUtils.getComputeTypeChecked(mCreatePlanRequ);
        showComputeTypeView(PoundViewUtils.getComputeByNotTakeOffPoundValueItems(), checkedIndex);
    }

    private void clearnLevelData() {
        mCreatePlanRequ.setUpLevel(null);
        mCreatePlanRequ.setDownLevel(null);
    }

    private void showComputeByPoundValue() {
        int checkedIndex = PoundViewUtils.getComputeTypeChecked(mCreatePlanRequ);
        showComputeTypeView(PoundViewUtils.getComputeByPoundValueItems(), checkedIndex);
    }

    private void setInitInputLimit() {
        //输入限制
        switch (unit) {
            case "箱":
            case "台":
            case "件":
            case "趟": {
                poundDiffValueEd.setFilters(new InputFilter[]{new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter
                        (5)});
                break;
            }
        }

    }

    private void showDunAndFangPoundValue() {
        hidenComputeTypeView();
        dunBoundDiffentValueView.setVisibility(View.VISIBLE);
        // Levels are cleared only after the first display, so a request opened for editing keeps
        // its stored levels when the child view is shown.
        if (!isFirstShowView) {
            mCreatePlanRequ.setUpLevel(null);
            mCreatePlanRequ.setDownLevel(null);
        }
        dunBoundDiffentValueView.showView(mCreatePlanRequ);
    }
    /**
     * 展示结算方式View
     * @param computeTypeList 结算方式列表
     * @param index 选中项
     */
    public void showComputeTypeView(List<PoundItemBean> computeTypeList, int index) {
        computeTypeLin.setVisibility(View.VISIBLE);
        jiesuanTypeView.setAdapter(new TagAdapter<PoundItemBean>(computeTypeList){
            @Override
            public View getView(FlowLayout parent, int position, PoundItemBean data) {
                TextView tagView = (TextView) LayoutInflater.from(mContext).inflate(R.layout
                        .view_item_pound_type,null);
                tagView.setText(data.getText());
                return tagView;
            }

            @Override
            public void onSelected(int position, PoundItemBean data, View view) {
                computeTypeBean = data;

                // A zero value is not written, so for the count-unit "以较小净重结算" item (value 0) the
                // pound value instead comes from the typed difference read in getCreatePlanRequ.
                if(data.getValue() != 0){
                    mCreatePlanRequ.setPoundValue(data.getValue()+"");
                }

                handleComputeTypeOnSelected(position,data,view);
            }
        });
        jiesuanTypeView.getAdapter().setSelectedList(index);
    }

    /**
     * 输入差补分
     */
    private void handleComputeTypeOnSelected(int position, PoundItemBean data, View view) {

        switch (unit) {
            case "箱":
            case "趟":
            case "台":
            case "件": {
                // The input appears only for settlement type 100 under pound type 2, the one
                // combination whose typed value getCreatePlanRequ reads; every other case hides
                // and empties it.
                if(data.getType() == 100 && poundTypeData.getType() == 2){
                    //用户填写差值的情况下展示
                    showPoundValueInputView();
                }else {
                    hidenPoundValueInputView();
                }

                break;
            }
            default:
                hidenPoundValueInputView();
                break;
        }
    }
    /**
     * 隐藏结算View
     */
    private void hidenComputeTypeView() {
        computeTypeLin.setVisibility(View.GONE);
    }
    /**
     * 隐藏磅差值输入View
     */
    private void hidenPoundValueInputView() {
        poundDiffValueLin.setVisibility(View.GONE);
        poundDiffValueEd.setText("");
    }

    private void showPoundValueInputView() {
        poundDiffValueLin.setVisibility(View.VISIBLE);
        if(isFirstShowPoundValueInput){
            String poundValue = mCreatePlanRequ.getPoundValue();
            if(!TextUtils.isEmpty(poundValue)){
                try{
                    int value = Integer.parseInt(poundValue);
                    // Only non-negative integers are prefilled: a negative code stored by a
                    // settlement item, such as "-4", leaves the field blank, while "12" is shown.
                    if(value >= 0){
                        poundDiffValueEd.setText(poundValue);
                    }
                }catch (Exception e){
                    // 非数字的磅差值不回填
                }
            }
        }
        poundValueUnitTv.setText(unit);
        isFirstShowPoundValueInput = false;
    }

    /**
     * Merges the current inputs into the shared request and returns that same object; for 车 or any
     * other unit it is returned as the selections left it.
     */
    public CreatePlanRequ getCreatePlanRequ(){
        switch (unit) {
            case "箱":
            case "台":
            case "件":
            case "趟": {
                if(poundTypeData != null && poundTypeData.getType() == 2){
                    if(computeTypeBean != null && computeTypeBean.getType() == 100){
                        String diffentValue = poundDiffValueEd.getText().toString();
                        if(!TextUtils.isEmpty(diffentValue)){
                            mCreatePlanRequ.setPoundValue(diffentValue);
                        }else {
                            // An empty field stores an empty string rather than keeping the
                            // earlier pound value.
                            mCreatePlanRequ.setPoundValue("");
                        }
                    }
                }
                break;
            }
            case "吨":
            case "方":
            case "立方米":
            {
                // Levels are copied only when the child view returns a request; a null result
                // leaves the existing levels unchanged.
                CreatePlanRequ requ = dunBoundDiffentValueView.getCreatePlanRequ();
                if(requ != null){
                    mCreatePlanRequ.setUpLevel(requ.getUpLevel());
                    mCreatePlanRequ.setDownLevel(requ.getDownLevel());
                }
                break;
            }

        }

        return mCreatePlanRequ;
    }

    /**
     * Either selected item is null if no selection of that kind was handled.
     */
    public PoundBean getPoundBean() {
        PoundBean poundBean = new PoundBean();
        poundBean.setCreatePlanRequ(getCreatePlanRequ());
        poundBean.setComputeTypeBean(computeTypeBean);
        poundBean.setPoundTypeBean(poundTypeData);
        return poundBean;
    }

    public PoundInfo getPoundInfo() {
        CreatePlanRequ creatPlanReq = getCreatePlanRequ();
        PoundInfo poundInfo = new PoundInfo();
        poundInfo.setPoundValue(creatPlanReq.getPoundValue());
        poundInfo.setUnits(creatPlanReq.getUnits());
        poundInfo.setPoundKey(creatPlanReq.getPoundKey());
        poundInfo.setUpLevel(creatPlanReq.getUpLevel());
        poundInfo.setDownLevel(creatPlanReq.getDownLevel());
        return poundInfo;
    }
}
