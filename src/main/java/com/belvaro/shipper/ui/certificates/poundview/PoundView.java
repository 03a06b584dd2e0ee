/*
 * Displays a PoundDifferenceBean as an editable or read-only form: the pound-difference mode, the
 * ratio or fixed-value input, the weighing-basis texts, and an embedded DunPoundView for types 4
 * and 5. Construction inflates the layout, injects the annotated views and installs default input
 * filters. showView then sets the value filter by unit, stores the bean and toggles section
 * visibility so that only the branch for the bean's type shows. differenceBean is shared state
 * read by getBounDiffentZhi, showWeightValue and showWeightValueforDun, so it must be stored
 * before dispatch. Callers read entered numbers back through getBounDiffentZhi and
 * getBoundPersentBi.
 */
package com.belvaro.shipper.ui.certificates.poundview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PoundDifferenceBean;
import com.belvaro.shipper.widget.itemview.EditTextItemView;
import com.belvaro.shipper.widget.itemview.TextviewItemView;

public class PoundView extends LinearLayout{
    public Context context;
    @ViewInject(R.id.poundDiffentType)
    public CustomItemChosenButton poundType;

    @ViewInject(R.id.boundInfoValue)
    public CustomItemChosenButton boundInfoValue;
    @ViewInject(R.id.poundJisuanType)
    public TextView poundJisuanTypeTv;
    @ViewInject(R.id.poundJisuanTypeLin)
    public View poundJisuanTypeLin;
    @ViewInject(R.id.bounPersent)
    public LinearLayout mBounPersent;

    @ViewInject(R.id.boundPersentZhi)
    public LinearLayout boundPersentZhi;

    @ViewInject(R.id.bounDiffentZhiNum)
    public EditTextItemView bounDiffentZhiNum;
    @ViewInject(R.id.boundPersentBi)
    public EditTextItemView boundPersentBi;

    /**
     * The last bean passed to showView; it is null until then, which makes getBounDiffentZhi
     * return an empty string.
     */
    public PoundDifferenceBean differenceBean;

    @ViewInject(R.id.notPoundDiffInfo)
    public LinearLayout notPoundDiffInfo;
    @ViewInject(R.id.dunPoundDiffInfo)
    public LinearLayout dunPoundDiffInfo;

    @ViewInject(R.id.choicePoundCalcType)
    public TextviewItemView choicePoundCalcType;
    @ViewInject(R.id.choicePoundCalcTypeLay)
    public View choicePoundCalcTypeLay;
    /**
     * Replaced by a new instance on every type 4 or 5 display; null before the first one.
     */
    public DunPoundView dunPoundView;


    public PoundView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_pound_diffent_enable,this);
        FunnyView.inject(this);
        // Defaults applied once at construction. setFilter later replaces the value field's filter
        // for some units, while the ratio field always keeps this one.
        boundPersentBi.setFilters(RegexFilters.SInputFilter_number_value_3);
        bounDiffentZhiNum.setFilters(RegexFilters.SInputFilter_number_value_40);
    }

    public String getBounDiffentZhi() {
        // Returns an empty string until a bean has been shown; getBoundPersentBi has no such
        // guard.
        if(differenceBean==null){
            return "";
        }
        return bounDiffentZhiNum.getText();
    }

    public String getBoundPersentBi() {
        return boundPersentBi.getText().toString();
    }

    public void setViewEnable(boolean isEable){
        ViewUtil.setViewClickable(boundPersentBi,isEable);
        ViewUtil.setViewClickable(bounDiffentZhiNum,isEable);
        boundPersentBi.setEditorEnable(isEable);
        bounDiffentZhiNum.setEditorEnable(isEable);

    }

    /**
     * 调价计算方式展示
     */
    public void showPoundCalcType(Integer poundCalcType) {
        // A null calc type leaves the row as the layout or an earlier call left it. 0 shows the
        // sales-unit-price text, and any other value shows the cost-unit-price text.
        if (poundCalcType != null) {
            choicePoundCalcTypeLay.setVisibility(VISIBLE);
            choicePoundCalcType.setContent(poundCalcType == 0 ? "以销售单价计算" : "以成本单价计算");
        }
    }

    public void showView(PoundDifferenceBean differenceBean) {
        // setFilter switches on the unit string, and a null String switch throws
        // NullPointerException, so the bean's unit must be non-null.
        setFilter(differenceBean.getUnit());
        this.differenceBean = differenceBean;
        String unit = differenceBean.getUnit();
        int type = differenceBean.getPoundDifferenceType();
        // Hidden first so that only the type 4/5 branch turns it back on; no other branch touches
        // it.
        dunPoundDiffInfo.setVisibility(GONE);
        switch (type) {
            case 1:
                //扣磅差比
                showWeightDifference(differenceBean.getPonudDiffBi());
                break;
            case 2:
                if(differenceBean.getOperatorType() == 0){
                    showNotWeight();
                }else{
                    showNotWeightDiff(differenceBean.getOperatorType(), differenceBean.getPoundLesser());
                }
                break;
            case 3:
                //扣磅差值
                showWeightValue(unit);
                break;
            case 4:
            case 5:
                showWeightValueforDun(type);
                break;
            default:
                showNotWeight();
                break;
        }
        // Only this overload refreshes the calc-type row; the two-argument overload leaves it as
        // it was.
        showPoundCalcType(differenceBean.getPoundCalcType());

    }


    /**
     * Same dispatch as the one-argument overload, preceded by enabling or disabling both inputs
     * and making this view visible.
     */
    public void showView(PoundDifferenceBean differenceBean,boolean isEnable) {
        setViewEnable(isEnable);
        setVisibility(VISIBLE);
        setFilter(differenceBean.getUnit());
        this.differenceBean = differenceBean;
        String unit = differenceBean.getUnit();
        int type = differenceBean.getPoundDifferenceType();
        dunPoundDiffInfo.setVisibility(GONE);
        switch (type) {
            case 1:
                //扣磅差比
                showWeightDifference(differenceBean.getPonudDiffBi());
                break;
            case 2:
                if(differenceBean.getOperatorType() == 0){
                    showNotWeight();
                }else{
                    showNotWeightDiff(differenceBean.getOperatorType(), differenceBean.getPoundLesser());
                }
                break;
            case 3:
                //扣磅差值
                showWeightValue(unit);
                break;
            case 4:
            case 5:
                showWeightValueforDun(type);
                break;
            default:
                showNotWeight();
                break;
        }
    }
    private void setFilter(String unit){
        // Units without a case keep whatever filter is already installed, either value_40 from
        // initView or the one a previous call set. "台" and the count units share value_11.
        switch (unit) {
            case "方":
            case "立方米":
                bounDiffentZhiNum.setFilters(RegexFilters.SInputFilter_number_value_13);
                break;
            case "台":
                bounDiffentZhiNum.setFilters(RegexFilters.SInputFilter_number_value_11);
                break;
            case "趟":
            case "箱":
            case "件":
                bounDiffentZhiNum.setFilters(RegexFilters.SInputFilter_number_value_11);
                break;
        }
    }

    /**
     * 不过磅展示
     */
    private void showNotWeight() {
        // Every detail section is hidden, leaving only the mode label.
        mBounPersent.setVisibility(GONE);
        boundPersentZhi.setVisibility(GONE);
        notPoundDiffInfo.setVisibility(GONE);
        poundJisuanTypeLin.setVisibility(GONE);
        poundType.setText("不过磅");
    }

    /**
     *  不扣磅差展示
     * @param operatorType 1 以发货方过磅信息为准，其他 以收货方过磅信息为准
     * @param lesser 0 以磅差选择方式为准，其他 以较小过磅值为准
     */
    private void showNotWeightDiff(int operatorType, int lesser) {
        mBounPersent.setVisibility(GONE);
        boundPersentZhi.setVisibility(GONE);
        // poundJisuanTypeLin is shown only in the receiver branch below; the sender branch leaves
        // its visibility as it was.
        notPoundDiffInfo.setVisibility(VISIBLE);
        poundType.setText("不扣磅差");
        if(operatorType == 1){
            boundInfoValue.setText("以发货方过磅信息为准");
        }else{
            boundInfoValue.setText("以收货方过磅信息为准");
            poundJisuanTypeLin.setVisibility(VISIBLE);
            if(lesser ==0){
                poundJisuanTypeTv.setText("以磅差选择方式为准");
            }else{
                poundJisuanTypeTv.setText("以较小过磅值为准");
            }
        }
    }
    /**
     * 百分比设置数据显示
     * @param ponudDiffBi
     */
    private void showWeightDifference(String ponudDiffBi) {
        poundType.setText("扣磅差比");
        // Formatted through NumberUtils.subZeroAndDot, the same call the read-only summary view
        // uses for the ratio.
        boundPersentBi.setText(NumberUtils.subZeroAndDot(ponudDiffBi));
        boundPersentZhi.setVisibility(GONE);
        notPoundDiffInfo.setVisibility(GONE);
        mBounPersent.setVisibility(VISIBLE);
        poundJisuanTypeLin.setVisibility(GONE);
    }

    /**
     * 固定值扣磅值展示
     * @param unit
     */
    private void showWeightValue(String unit) {
        poundType.setText("扣磅差值");
        mBounPersent.setVisibility(GONE);
        notPoundDiffInfo.setVisibility(GONE);
        boundPersentZhi.setVisibility(VISIBLE);
        poundJisuanTypeLin.setVisibility(GONE);
        // Reads the value from the stored differenceBean rather than a parameter, so the field
        // must be assigned before this runs.
        bounDiffentZhiNum.setText(NumberUtils.subZeroAndDot(differenceBean.getPoundDifferenceValue()));
        // "吨" is shown as kg and any other unit as given; for example, "方" gives the title
        // "扣磅差值(方)".
        String unitD = unit.equals("吨") ? "kg" : unit;
        bounDiffentZhiNum.setTitle("扣磅差值(" + unitD+ ")");
    }
    /**
     * Each call replaces the contents of dunPoundDiffInfo with a new DunPoundView, which the
     * field keeps.
     */
    private void showWeightValueforDun(int type) {
        // Type 4 gets the value label; 5 is the only other type routed here and gets the ratio
        // label.
        if(4==type) {
            poundType.setText("扣磅差值");
        }else{
            poundType.setText("扣磅差比");
        }
        mBounPersent.setVisibility(GONE);
        boundPersentZhi.setVisibility(GONE);
        notPoundDiffInfo.setVisibility(GONE);
        dunPoundDiffInfo.setVisibility(VISIBLE);
        poundJisuanTypeLin.setVisibility(GONE);
        // The child is filled from differenceBean before it is attached, which works because
        // DunPoundView needs only its context to build its rows.
        dunPoundView = new DunPoundView(context);
        dunPoundView.showView(differenceBean);
        dunPoundDiffInfo.removeAllViews();
        dunPoundDiffInfo.addView(dunPoundView);
    }

    public PoundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // Every constructor stores context before initView, since inflation and later child
        // creation both use it.
        initView();
    }

    public PoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }


}
